/*
 * A sword that stores heat in its stack through HeatedWeapon and spends that heat on each hit as
 * bonus zap damage. Heat is written into the network share tag so clients receive it, and it cools
 * by 1 every 20 game ticks while the item sits in a living holder's inventory. An overclocked
 * blade halves its effective cap, zaps only when user.m_6144_() holds, and can fire a Discharge
 * projectile on a sneaking use by paying half the maximum heat. failureChance reports certain
 * failure at twice the maximum heat, and onFail then either zaps the user or starts a 100-tick
 * cooldown before resetting heat to the maximum.
 */
package ca.midenex.headintheclouds.world.item.equipment;

import ca.midenex.headintheclouds.capabilities.entity.ILiving;
import ca.midenex.headintheclouds.capabilities.item.IHeated;
import ca.midenex.headintheclouds.client.renderer.item.HITCItemRenderer;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.EntityEvents;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;
import ca.midenex.headintheclouds.registry.HITCTiers;
import ca.midenex.headintheclouds.world.entity.projectile.Discharge;
import ca.midenex.headintheclouds.world.item.extension.HeatedWeapon;
import ca.midenex.util.R;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

public class ProngswordItem extends SwordItem implements HeatedWeapon {

	public ProngswordItem(Properties properties) {
		super(HITCTiers.PRONG, 5, -2.4f, properties);
	}
	
	@Override 

	public void m_7373_(ItemStack stack, Level level, List<Component> components, TooltipFlag flag) {
		components.add(Component.m_237115_("item.head_in_the_clouds.not_yet_obtainable"));
	}
	
	@Override
	public @Nullable CompoundTag getShareTag(ItemStack stack) {
        // The parent may return null, so a fresh tag is used so that saveData always has a target
        // and heat travels with the synced stack.
        CompoundTag tag = Optional.ofNullable(super.getShareTag(stack)).orElseGet(CompoundTag::new);
        this.saveData(stack, tag);
		return tag;
	}
	
	@Override
	public void readShareTag(ItemStack stack, @Nullable CompoundTag nbt) {
		super.readShareTag(stack, nbt);
		// A null tag carries no heat data, so the stack keeps its current heat.
		if (nbt == null) return;
		loadData(stack, nbt);
	}
	
	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity user) {
		// The 100-tick cooldown set in onFail blocks the whole hit, so there is no zap and no
		// durability loss.
		if (user instanceof Player player && player.m_36335_().m_41519_(this)) return false;
		
		boolean overclock = isOverclocked(stack);
		int heat = getHeat(stack);
		// Overclocking halves the cap, so the default 128 becomes 64.
		int max = (int) (getMaxHeat(stack) * (overclock ? 0.5f : 1f));

		// Saved before the zap so the target's own value can be put back afterwards.
		int inv = target.f_19802_;
		
		if (target.m_21224_()) return false;

		DamageSource dmg = HITCDamageSources.zapAttack(user);
		if (target.m_21275_(dmg)) return false;
		
		Optional<ILiving> l = target.getCapability(HITCCapabilities.ENTITY_LIVING).resolve();
		// Marks the target through its ILiving capability even when no zap follows.
		l.ifPresent(c -> c.setDropsHeat(true));
		
		if (heat > 0 && (!overclock || user.m_6144_())) {
			// Example: 64 heat gives 64/32 = 2.0 damage, or 2.5 when overclocked.
			float damage = ((float) heat / 32f) * (overclock ? 1.25f : 1f);
			// bypass invulnerability frames for the zap, then restore them
			target.f_19802_ = 0;
			target.m_6469_(dmg, damage);
			target.f_19802_ = inv;
			
			// Heat spent is the rounded-up damage scaled by (4 - reclaiming)/4, then floored.
			// Example: 100 heat while overclocked gives 3.90625 damage; ceil is 4, so with
			// reclaiming 0 the new heat is 96, and with reclaiming 2 it is 98.
			int newHeat = Mth.m_14143_(heat - Mth.m_14207_(damage) * (4 - getReclaiming(stack)) / 4f);
			setHeat(stack, newHeat);
			
			// Without overclocking, excess over the cap is clamped away unless the target has
			// died; overclocked blades keep it. Either way the target is zapped with the excess,
			// capped at 50 (max 128, heat 200 gives 72, then 50), and negated under the user-state
			// check.
			if (newHeat > max) {
				if (!overclock && !target.m_21224_()) {
					setHeat(stack, max);
				}
				
				l.ifPresent(c -> {
					c.setZapped(Math.min(newHeat - max, 50) * (!user.m_20096_() && !user.m_20069_() && user.f_19789_ > 0f ? -1 : 1)); 
				});
			}
		}
        // Every hit that gets this far costs 2 durability, whether or not a zap fired.
        stack.m_41622_(2, user, (entity) -> {
            entity.m_21166_(EquipmentSlot.MAINHAND);
        });
		return true;
	}
	
	@Override
	public int getReclaiming(ItemStack stack) {
		// Keeping reclaiming within 0 to 3 keeps the factor (4 - reclaiming) in the hit between 1
		// and 4, so a zap always spends some heat.
		return Mth.m_14045_(HeatedWeapon.super.getReclaiming(stack), 0, 3);
	}
	
	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		return super.canApplyAtEnchantingTable(stack, enchantment) || 
				enchantment.f_44672_ == HITCEnchantmentCategories.HEATED_WEAPON || enchantment.f_44672_ == HITCEnchantmentCategories.HEATED;
	}
	
	@Override
	public void m_6883_(ItemStack stack, Level level, Entity holder, int slot, boolean selected) {
		super.m_6883_(stack, level, holder, slot, selected);
		// Cooling runs whether or not the item is selected, for any living holder.
		if (level.m_46467_() % 20L == 0L && holder instanceof LivingEntity living) cool(stack, living, 1); 
	}
	
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		InteractionResultHolder<ItemStack> sup = super.m_7203_(level, player, hand);
		// Only server side, only when the parent use passed, and only when player.m_36341_()
		// holds.
		if (!level.f_46443_ && sup.m_19089_() == InteractionResult.PASS && player.m_36341_()) {
			ItemStack prong = player.m_21120_(hand);
			if (isOverclocked(prong)) {
				int heat = player.m_21215_() == player.f_19797_ ? getLastHeat(prong) : getHeat(prong);
				int max = getMaxHeat(prong);
				int threshold = max / 2;
				// Example: with max 128 the threshold is 64; 96 heat leaves 32, power 0.25, a
				// launch scale of max(1, 0.55) = 1, and 3 damage; 256 heat leaves 192, power 1.5,
				// scale 1.8, and 18 damage.
				if (heat >= threshold) {
					heat -= threshold;
					setHeat(prong, heat);
					float power = (float) heat / max;
					Vec3 normal = player.m_20156_().m_82490_(Math.max(1, power + .3f));
					Discharge discharge = new Discharge(level, player, normal.f_82479_, normal.f_82480_, normal.f_82481_);
					discharge.setDamage(12 * power);
					discharge.m_146884_(player.m_146892_().m_82549_(normal.m_82490_(0.25)));
					discharge.m_20256_(normal);
					level.m_7967_(discharge);
					level.m_6263_(
							null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
							HITCSounds.ITEM_PRONGSWORD_DISCHARGE.get(), SoundSource.PLAYERS, 1.3f, R.t(player.m_217043_(), 1, 0.2f));
					return InteractionResultHolder.m_19090_(prong);
				} else {
					// Below the threshold no heat is spent and no projectile is made.
					return InteractionResultHolder.m_19100_(prong);
				}
			}			
		}
		
		return sup;
	}
	
	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// False keeps frequent heat updates to the stack's data from replaying the re-equip
		// animation.
		return false;
	}
	
	@Override
	public int getDefaultMaxHeat(ItemStack stack) {
		// The overclocked cap used in the hit and in canZap is half of this.
		return 128;
	}

	@Override
	public float failureChance(ItemStack stack, LivingEntity user, IHeated cap, int currentHeat, int maxHeat) {
		// 0 below twice the maximum and 1 at or above it; for example, with max 128 the switch
		// happens at 256.
		return currentHeat < (maxHeat * 2) ? 0f : 1f;
	}
	
	@Override
	public void onFail(ItemStack stack, LivingEntity user, IHeated cap, int currentHeat, int maxHeat) {
		if (isOverclocked(stack)) {
			user.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(given -> {
				given.setZapped(Math.min(currentHeat - maxHeat, 50));
			});

			// Self-zap damage is the excess over the maximum divided by 32. Whether or not the
			// hurt call succeeds, heat ends at the maximum.
			if (!user.m_6469_(HITCDamageSources.selfZap(null, user.m_21214_(), user.m_9236_(), user.m_20182_().m_82546_(user.m_20156_())), ((float) currentHeat - maxHeat) / 32f)) {
				cap.setHeat(maxHeat);
				return;
			}
		} else {
			if (user instanceof Player player) {
				// The hit method checks this 100-tick cooldown before doing anything.
				player.m_36335_().m_41524_(this, 100);
				EntityEvents.send(4, user, 24);
			}
		}
		cap.setHeat(maxHeat);
	}
	
	@Override
	@OnlyIn(Dist.CLIENT)
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		consumer.accept(new IClientItemExtensions() {
			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return HITCItemRenderer.hitcBEWLR;
			}
		});
	}
	
	@Override
	public boolean canAbsorbHeatDrop(ItemStack stack, int value) {
		return true;
	}
	
	@Override
	public int absorbHeatDrop(ItemStack stack, LivingEntity user, int value) {
		// The raw drop value is converted by getHeatValue before it is added, and the resulting
		// heat is returned.
		increaseHeat(stack, user, getHeatValue(stack, value));
		return getHeat(stack);
	}
	
	@Override
	public void playOverheatSound(ItemStack stack, LivingEntity user) {
		// Only overclocked blades play the overheat sound.
		if (isOverclocked(stack))
			user.m_9236_().m_6269_(null, user, HITCSounds.ITEM_OVERHEAT.get(), SoundSource.PLAYERS, .4f, 1f);
	}
	
	public boolean canZap(ItemStack weapon) {
		// Strictly above the effective cap: with max 128 while overclocked, 65 heat can zap but 64
		// cannot.
		return getHeat(weapon) > (getMaxHeat(weapon) * (isOverclocked(weapon) ? 0.5f : 1f));
	}

}
