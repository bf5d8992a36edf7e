/*
 * A bundle-like compass that holds up to 10 needle items as compound entries in its "Needles" list
 * tag, with the selected entry's index under "Needle". Right-click transfers in inventory slots
 * insert a needle with add or take out the selected one with remove. Using the item in the air
 * cycles the selection. The selected needle supplies the bar colour, the glint, the target
 * position from getPos and, for a glowstone needle, binding on use. Each read rebuilds needles
 * from the tag as new stacks, so a change to a needle lasts only if it is written back into the
 * list.
 */
package ca.midenex.headintheclouds.world.item.navigation;

import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.inventory.CompassTooltip;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.Vanishable;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class CaeruliteCompassItem extends Item implements Vanishable {

	private static final String TAG_INDEX = "Needle";
	private static final String TAG_NEEDLES = "Needles";
	/**
	 * Fallback bar colour for when no needle is selected or the selected entry is not a
	 * CompassNeedleItem.
	 */
	private static final int BAR_COLOR_EMPTY = Mth.m_14159_(0.0f, 0.0f, 0.2f);

	public CaeruliteCompassItem(Item.Properties props) {
		super(props);
	}

	public static float getFullnessDisplay(ItemStack stack) {
		// Fraction of the 10-needle capacity. For example, 4 stored needles give 0.4.
		return getNeedlesCount(stack) / (float)10;
	}

	@Override
	public boolean m_142207_(ItemStack stack, Slot slot, ClickAction click, Player player) {
		// Only secondary clicks do anything. An empty slot takes the selected needle out, and a
		// needle in the slot is put in.
		if (click != ClickAction.SECONDARY) {
			return false;
		} else {
			ItemStack itemstack = slot.m_7993_();
			if (itemstack.m_41619_()) {
				if (this.getNeedlesCount(stack) == 0) {
					return false;
				} else {
					Optional<ItemStack> optional = this.remove(stack);
					if (!optional.isEmpty()) {
						this.playRemoveOneSound(player);
						// The slot returns whatever it could not accept. That remainder goes back
						// into the compass, and add ignores it when it is empty.
						this.add(stack, slot.m_150659_(optional.get()), player);
						return true;
					} else {
						return false;
					}
				}
			} else if (isCompassNeedle(itemstack) && this.getNeedlesCount(stack) < 10) {
				// The whole stack in the slot is saved as one entry, and then the slot is emptied.
				this.add(stack, slot.m_7993_(), player);
				slot.m_5852_(ItemStack.f_41583_);
				this.playInsertSound(player);
				return true;
			} else {
				return false;
			}
		}
	}
	
	private boolean isCompassNeedle(ItemStack item) {
		return item.m_41720_() instanceof CompassNeedleItem;
	}
	
	private CompassNeedleItem asCompassNeedle(ItemStack item) {
		// Returns null for anything that is not a needle, so callers check isCompassNeedle first.
		return item.m_41720_() instanceof CompassNeedleItem needle ? needle : null;
	}

	@Override
	public boolean m_142305_(ItemStack compass, ItemStack needleStack, Slot slot, ClickAction action, Player player, SlotAccess access) {
		// Here the compass sits in the slot and needleStack is the carried stack. The slot must
		// pass m_150651_ for the player.
		if (action == ClickAction.SECONDARY && slot.m_150651_(player)) {
			if (needleStack.m_41619_()) {
				Optional<ItemStack> optional = this.remove(compass);
				if (optional.isEmpty()) {
					return false;
				}
				this.playRemoveOneSound(player);
				access.m_142104_(optional.get());
				return true;
			} else if (isCompassNeedle(needleStack) && this.getNeedlesCount(compass) < 10) {
				int i = this.add(compass, needleStack, player);
				this.playInsertSound(player);
				// add returns 1 on success, so the carried stack shrinks by one.
				needleStack.m_41774_(i);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean m_142522_(ItemStack stack) {
		return true;
	}

	@Override
	public int m_142158_(ItemStack stack) {
		// The bar has only two widths, 1 when empty and 13 with any needle at all, whatever the
		// count.
		return getNeedlesCount(stack) == 0 ? 1 : 13;
	}

	@Override
	public int m_142159_(ItemStack stack) {
		// Uses the selected needle's own colour when it is a CompassNeedleItem, otherwise
		// BAR_COLOR_EMPTY.
		return getNeedle(stack).isEmpty() || !isCompassNeedle(getNeedle(stack).get()) ? BAR_COLOR_EMPTY : (isCompassNeedle(getNeedle(stack).get()) ? asCompassNeedle(getNeedle(stack).get()).getColor() : BAR_COLOR_EMPTY);
	}

	/**
	 * Returns 0 for an empty stack, -1 when 10 needles are already stored, and 1 once the stack is
	 * appended. Inserting at the current count puts the new entry at the end.
	 */
	private static int add(ItemStack compass, ItemStack needle, Player player) {
		if (!needle.m_41619_()) {
			CompoundTag compoundtag = compass.m_41784_();
			if (!compoundtag.m_128441_(TAG_NEEDLES))
				compoundtag.m_128365_(TAG_NEEDLES, new ListTag());
			if (getNeedlesCount(compass) < 10) {
				CompoundTag compoundtag2 = new CompoundTag();
				needle.m_41739_(compoundtag2);
				ListTag listtag = compoundtag.m_128437_(TAG_NEEDLES, Tag.TAG_COMPOUND);
				listtag.m_7614_(getNeedlesCount(compass), compoundtag2);
				// getNeedleIndex gives -1 here when remove has stored -1 after taking out the last
				// needle. The first new needle then becomes selected.
				if (getNeedleIndex(compass) == -1)
					setNeedleIndex(compass, 0);
				
				//This needs to be put in a server event or something because the player isn't always a serverplayer
				
				if (player != null && player instanceof ServerPlayer player2) {
					Advancement adv = player2.f_8924_.m_129889_().m_136041_(new ResourceLocation("head_in_the_clouds", "stratos/navigation_by_the_stars"));
					AdvancementProgress ap = player2.m_8960_().m_135996_(adv);
					if (!ap.m_8193_()) {
						for(String s : ap.m_8219_()) {
							player2.m_8960_().m_135988_(adv, s);
						}
					}
				}
				
				return 1;
			} else
				return -1;
		} else {
			return 0;
		}
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		Optional<ItemStack> optional = this.getNeedle(stack);
		// The compass glints if the parent says so or if the selected needle glints, as a bound
		// glowstone needle does.
		return super.m_5812_(stack) || !optional.isEmpty() && optional.get().m_41720_().m_5812_(optional.get());
	}

	private static Optional<ItemStack> remove(ItemStack compass) {
		CompoundTag compoundtag = compass.m_41784_();
		if (!compoundtag.m_128441_(TAG_NEEDLES))
			return Optional.empty();
		// needleIndex also repairs the stored index before it is used.
		int index = needleIndex(compass);
		if (index == -1)
			return Optional.empty();
		ListTag listtag = compoundtag.m_128437_(TAG_NEEDLES, Tag.TAG_COMPOUND);
		ItemStack itemstack = ItemStack.m_41712_((CompoundTag) listtag.get(index));
		listtag.remove(listtag.get(index));
		// Keeps the selection in range after removal. With 3 needles and index 2, removing leaves
		// 2 needles, so the index becomes 1. Removing the only needle stores -1.
		if (index >= getNeedlesCount(compass)) {
			compoundtag.m_128405_(TAG_INDEX, getNeedlesCount(compass) - 1);
		}
		return Optional.of(itemstack);
	}

	@Deprecated
	private static Optional<ItemStack> replace(ItemStack compass, ItemStack needleStack) {
		CompoundTag compoundtag = compass.m_41784_();
		if (!compoundtag.m_128441_(TAG_NEEDLES))
			return Optional.empty();
		if (needleStack.m_41619_())
			return Optional.empty();
		else {
			CompoundTag compoundtag2 = compoundtag.m_128469_(TAG_NEEDLES);
			ItemStack itemstack = ItemStack.m_41712_(compoundtag2);
			needleStack.m_41739_(compoundtag2);
			needleStack.m_41764_(0);
			return Optional.of(itemstack);
		}
	}

	@Override
	public InteractionResult m_6225_(UseOnContext ctx) {
		ItemStack itemstack = ctx.m_43722_();
		Optional<ItemStack> optional = getNeedle(itemstack);
		if (optional.isEmpty())
			return super.m_6225_(ctx);
		// getNeedle returns a copy built from the tag, so the binding is written back into the
		// selected list entry below.
		if (optional.get().m_41720_() instanceof CompassNeedleGlowstoneItem glowstoneNeedle) {
			Level level = ctx.m_43725_();
			BlockPos blockpos = ctx.m_8083_();
			if (level.m_8055_(blockpos).m_60713_(Blocks.f_50729_)) {
				level.m_5594_((Player) null, blockpos, SoundEvents.f_12107_, SoundSource.PLAYERS, 1.0F, 1.0F);
				glowstoneNeedle.addLodestoneTags(level.m_46472_(), blockpos, optional.get().m_41784_());
				// write the bound needle back into its slot of the needle list
				itemstack.m_41783_().m_128437_(TAG_NEEDLES, Tag.TAG_COMPOUND).set(getNeedleIndex(itemstack), optional.get().m_41739_(new CompoundTag()));
				// Binding runs on both sides. m_19078_ picks the result from the f_46443_ flag.
				return InteractionResult.m_19078_(level.f_46443_);
			}
		}
		return super.m_6225_(ctx);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		int count = getNeedlesCount(itemstack);
		if (count > 1) {
			// Moves forward, or back when m_36341_ is true, and wraps around. With 3 needles,
			// index 0 backward gives -1 % 3 = -1, which becomes 2. Index 2 forward gives 3 % 3 =
			// 0.
			int index = (getNeedleIndex(itemstack) + (player.m_36341_() ? -1 : 1)) % count;
			setNeedleIndex(itemstack, index >= 0 ? index : count - 1);
			this.playIndexSound(player);
			return InteractionResultHolder.m_19090_(itemstack);
		}
		return super.m_7203_(level, player, hand);
	}

	public static boolean hasNeedle(ItemStack stack) {
		return getNeedle(stack).isPresent();
	}

	public static Optional<ItemStack> getNeedle(ItemStack stack) {
		return getNeedle(stack, getNeedleIndex(stack));
	}

	public static Optional<ItemStack> getNeedle(ItemStack stack, int index) {
		// -1 marks "no selection" and gives an empty result.
		if (index == -1)
			return Optional.empty();
		CompoundTag compoundtag = stack.m_41783_();
		if (compoundtag == null)
			return Optional.empty();
		// A missing "Needles" key reads as an empty list, so the compass then counts as holding
		// nothing.
		ListTag listtag = compoundtag.m_128437_(TAG_NEEDLES, Tag.TAG_COMPOUND);
		if (!listtag.isEmpty() && listtag.get(index) instanceof CompoundTag) {
			CompoundTag compoundtag2 = (CompoundTag) listtag.get(index);
			return Optional.of(ItemStack.m_41712_(compoundtag2));
		} else {
			return Optional.empty();
		}
	}

	public static int getNeedlesCount(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		// With no tag at all the count is 0.
		if (tag == null)
			return 0;
		else
			return tag.m_128437_(TAG_NEEDLES, Tag.TAG_COMPOUND).size();
	}

	public static int getNeedleIndex(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		if (tag == null)
			return -1;
		// A missing "Needle" key reads as 0, so a fresh compass with needles selects the first
		// one.
		int index = getNeedleIndexTag(stack);
		if (index < 0)
			return -1;
		// Clamps only values above the count. For example, a stored 5 with 2 needles gives 1.
		if (index > getNeedlesCount(stack))
			index = getNeedlesCount(stack) - 1;
		return index;
	}
	
	public static int getNeedleIndexTag(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		if (tag == null)
			return -1;
		return tag.m_128451_(TAG_INDEX);
	}

	/**
	 * Unlike getNeedleIndex, this turns -1 into 0 when needles exist and writes any corrected
	 * value back to the stack.
	 */
	public static int needleIndex(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		if (tag == null)
			return -1;
		int index = getNeedleIndex(stack);
		if (index == -1 && getNeedlesCount(stack) > 0)
			index = 0;
		if (index != tag.m_128451_(TAG_INDEX))
			setNeedleIndex(stack, index);
		return index;
	}

	public static void setNeedleIndex(ItemStack stack, int index) {
		stack.m_41784_().m_128405_(TAG_INDEX, index);
	}

	@Override
	public Optional<TooltipComponent> m_142422_(ItemStack stack) {
		// Lists every stored non-empty needle for the tooltip image, together with the selected
		// index.
		NonNullList<ItemStack> nonnulllist = NonNullList.m_122779_();
		for (int c = 0; c < getNeedlesCount(stack); c++) {
			Optional<ItemStack> optional = this.getNeedle(stack, c);
			// Only non-empty needles are shown, with the selected one marked.
			if (!(optional.isEmpty() || optional.get().m_41619_()))
				nonnulllist.add(optional.get());
		}

		return Optional.of(new CompassTooltip(nonnulllist, getNeedleIndex(stack)));
	}

	@Nullable
	public GlobalPos getPos(Level world, ItemStack stack, Entity entity) {
		Optional<ItemStack> optional = this.getNeedle(stack);
		// The target comes from the selected needle's getPos, or is null without a usable needle.
		return optional.isEmpty() || !isCompassNeedle(optional.get()) ? null : asCompassNeedle(optional.get()).getPos(world, stack, entity, optional.get());
	}

	@Override
	public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flagIn) {
		// Shows the count out of 10 with the bundle fullness text. The parent tooltip is not
		// added.
		tooltip.add(Component.m_237110_("item.minecraft.bundle.fullness", getNeedlesCount(stack), 10).m_130940_(ChatFormatting.GRAY));
	}

	private static Stream<ItemStack> getContents(ItemStack stack) {
		CompoundTag compoundtag = stack.m_41783_();
		if (compoundtag == null)
			return Stream.empty();
		ListTag listtag = compoundtag.m_128437_(TAG_NEEDLES, Tag.TAG_COMPOUND);
		// Each entry is cast to CompoundTag, which holds because every list entry was written as a
		// compound.
		return listtag.stream().map(CompoundTag.class::cast).map(ItemStack::m_41712_);
	}

	@Override
	public void m_142023_(ItemEntity entity) {
		// Passes every stored needle, rebuilt from the list, to ItemUtils.m_150952_ together with
		// the item entity.
		ItemUtils.m_150952_(entity, getContents(entity.m_32055_()));
	}

	private void playRemoveOneSound(Entity entity) {
		// Each of the three sounds uses volume 0.8 and a pitch from 1.0 up to about 1.2, drawn
		// from the level's random source.
		entity.m_5496_(HITCSounds.ITEM_CAERULITE_COMPASS_REMOVE.get(), 0.8F, 1.0F + entity.m_9236_().m_213780_().m_188501_() * 0.2F);
	}

	private void playInsertSound(Entity entity) {
		entity.m_5496_(HITCSounds.ITEM_CAERULITE_COMPASS_ADD.get(), 0.8F, 1.0F + entity.m_9236_().m_213780_().m_188501_() * 0.2F);
	}

	private void playIndexSound(Entity entity) {
		entity.m_5496_(HITCSounds.ITEM_CAERULITE_COMPASS_INDEX.get(), 0.8F, 1.0F + entity.m_9236_().m_213780_().m_188501_() * 0.2F);
	}
}
