/*
 * Implements a charge-and-release mortar that stores up to MAX_DISBANDERS disbander items as a
 * list under the "Disbanders" key of its stack tag, fires them as Disbander projectiles, and
 * tracks heat through HeatedWeapon. Loading goes through the inventory click handlers into add and
 * addDisbander, and the tooltip, bar and arm pose read the same list back. Firing starts in
 * m_7203_, which only begins use when hasAmmo passes, and ends in m_5551_, which turns held time
 * into a charge for fireDisbander. Heat rises there and falls in m_6883_ and onFail, and wasFail
 * carries a failure into the shot's spread.
 */
package ca.midenex.headintheclouds.world.item.equipment;

import ca.midenex.headintheclouds.capabilities.item.IHeated;
import ca.midenex.headintheclouds.capabilities.item.IShield;
import ca.midenex.headintheclouds.client.renderer.item.HITCItemRenderer;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.EntityEvents;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;
import ca.midenex.headintheclouds.world.entity.projectile.Disbander;
import ca.midenex.headintheclouds.world.inventory.DisbanderTooltip;
import ca.midenex.headintheclouds.world.item.extension.HeatedWeapon;
import ca.midenex.headintheclouds.world.level.attack.CosmicExplosion;
import ca.midenex.util.T;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

public class MeteorMortarItem extends ProjectileWeaponItem implements HeatedWeapon {

    /**
     * Capacity of the stored list; add, m_142207_, the bar width and the tooltip all measure
     * against it.
     */
    public static int MAX_DISBANDERS = 8;
    private static final int BAR_COLOR = Mth.m_14159_(0.8F, 0.0F, 0.54F);

    public MeteorMortarItem(Item.Properties properties) {
        super(properties);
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

            @Nullable
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // A loaded mortar is drawn with the crossbow-style hold; an empty one uses the
                // plain item pose.
                if(getLoadedDisbanders(itemStack) > 0) return HumanoidModel.ArmPose.CROSSBOW_HOLD;
                return HumanoidModel.ArmPose.ITEM;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack,
                                                   LocalPlayer player, HumanoidArm arm,
                                                   ItemStack itemInHand, float partialTick,
                                                   float equipProcess, float swingProcess) {
                return HITCItemRenderer.hitcBEWLR.applyMortarTransform(poseStack, player, arm,
                        player.m_7655_(), itemInHand, equipProcess, partialTick, swingProcess);
            }
        });
    }

    //get a copy of the contained stacks
    public List<ItemStack> getDisbanders(ItemStack mortar) {
        // Decodes the whole list on every call, so each entry is a fresh stack built from its
        // compound; an absent or non-list entry yields an empty list.
        CompoundTag tag = mortar.m_41784_();
        if(!tag.m_128425_("Disbanders", Tag.TAG_LIST))
            return List.of();
        // Stream.toList and List.of both return unmodifiable lists, which is why every mutating
        // caller wraps the result in Lists.newArrayList first.
        return tag.m_128437_("Disbanders", Tag.TAG_COMPOUND).stream()
                .map(t -> (CompoundTag) t)
                .map(ItemStack::m_41712_).toList();
    }

    /**
     * Returns how many entries were added, and 0 for a null, empty or non-disbander stack.
     */
    public int addDisbander(ItemStack mortar, ItemStack disbander) {
        if(disbander == null || disbander.m_41619_() || !disbander.m_150930_(HITCItems.DISBANDER.get())) {
            return 0;
        }

        List<ItemStack> disbanders = Lists.newArrayList(getDisbanders(mortar));

        int out = 0;

        // Walks at most MAX_DISBANDERS positions, appending past the end or replacing null or
        // empty entries with a one-item split from the incoming stack. For example, with 3 loaded
        // and an incoming stack that stays non-empty, positions 3 to 7 are appended and out is 5.
        for(int d = 0; d < MAX_DISBANDERS && !disbander.m_41619_(); ++d) {
            if(d >= disbanders.size()) {
                disbanders.add(disbander.m_41620_(1));
                out++;
            } else {
                ItemStack d1 = disbanders.get(d);
                if(d1 == null || d1.m_41619_()) {
                    disbanders.set(d, disbander.m_41620_(1));
                    out++;
                }
            }
        }

        // The tag is only rewritten when something was added, so a full mortar leaves its data
        // untouched.
        if(out != 0) {
            ListTag tag = new ListTag();
            disbanders.forEach(d -> tag.add(d.m_41739_(new CompoundTag())));
            mortar.m_41783_().m_128365_("Disbanders", tag);
        }

        return out;
    }

    public ItemStack removeDisbander(ItemStack mortar) {
        List<ItemStack> disbanders = Lists.newArrayList(getDisbanders(mortar));

        if(disbanders.isEmpty()) {
            return ItemStack.f_41583_;
        }

        // Takes the front entry, so the first disbander loaded is the first one fired or pulled
        // out.
        ItemStack result = disbanders.remove(0);

        ListTag tag = new ListTag();
        disbanders.forEach(d -> tag.add(d.m_41739_(new CompoundTag())));
        mortar.m_41783_().m_128365_("Disbanders", tag);

        return result;
    }

    /**
     * Requires stack to hold a MeteorMortarItem, since the second test casts its item without a
     * check; the first test only looks at the hand's item.
     */
    public static boolean holdThreateningly(LivingEntity mortarMan, InteractionHand hand, ItemStack stack) {
        return (mortarMan.m_6117_() && mortarMan.m_21120_(hand).m_150930_(HITCItems.METEOR_MORTAR.get()))
                || ((MeteorMortarItem) stack.m_41720_()).getLoadedDisbanders(stack) > 0;
    }

    @Nullable
    @Override
    public CompoundTag getShareTag(ItemStack stack) {
        // Starts from the inherited share tag, or a new one when that is null, so saveData always
        // has a tag to write into before it is sent to clients.
        CompoundTag s = Optional.ofNullable(super.getShareTag(stack)).orElseGet(CompoundTag::new);
        saveData(stack, s);
        return s;
    }

    @Override
    public void readShareTag(ItemStack stack, @Nullable CompoundTag nbt) {
        super.readShareTag(stack, nbt);
        if(nbt == null) return;
        loadData(stack, nbt);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Without ammo, use is never started, so m_5551_ and fireDisbander do not run for this
        // click.
        if (!this.hasAmmo(player, player.m_21120_(hand)))
            return InteractionResultHolder.m_19100_(stack);

        player.m_6672_(hand);

        return InteractionResultHolder.m_19096_(stack);
    }

    protected int rapidFireCooldown(ItemStack stack) {
        // Reads the Cooldown entry of the stack tag, with 0 as the fallback; m_6883_ counts it
        // down.
        return T.i(stack.m_41784_(), "Cooldown", 0);
    }

    public int m_8105_(ItemStack stack) {
        // The value remaining counts down from in m_5551_: 72000, one hour at 20 ticks per second.
        return 20*60*60;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    protected int getChargeDuration(ItemStack mortar) {
        return 20;
    }

    public int getAmmoCount(ItemStack mortar) {
        return 1;
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity player, int remaining) {
        super.m_5551_(stack, level, player, remaining);

        if (player.m_5833_() || player.m_21224_()) return;
        // Elapsed ticks are capped at 20 and divided by the charge duration of 20, so charge runs
        // from 0 to 1. For example, releasing when remaining is 71990 gives 10 elapsed ticks and a
        // charge of 0.5.
        float velocity = (float) Math.min(this.m_8105_(stack) - remaining, 20) / (float) this.getChargeDuration(stack);
        this.fireDisbander(level, player, stack, velocity);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        super.m_6883_(stack, level, entity, slot, selected);
        // Every inventory tick lowers Cooldown by one until it reaches 0.
        int cooldown = rapidFireCooldown(stack);
        if(cooldown > 0) stack.m_41784_().m_128405_("Cooldown", cooldown-1);
        // When the level time is a multiple of 20, a living holder sheds 1 heat, roughly once per
        // second.
        if(level.m_46467_() % 20 == 0 && entity instanceof LivingEntity living) {
            cool(stack, living, 1);
        }
    }

    @Override
    public int getDefaultMaxHeat(ItemStack stack) {
        return 200;
    }

    @Override
    public boolean canAbsorbHeatDrop(ItemStack stack, int value) {
        // Only heat strictly above the drop's value can absorb it, so a mortar at exactly that
        // value cannot.
        return getHeat(stack) > value;
    }

    @Override
    public int absorbHeatDrop(ItemStack stack, LivingEntity holder, int heat) {
        // The inherited handling receives double the amount given.
        return HeatedWeapon.super.absorbHeatDrop(stack, holder, heat*2);
    }

    @Override
    public float failureChance(ItemStack stack, LivingEntity holder, IHeated cap, int currentHeat, int maxHeat) {
        float overclock = stack.getEnchantmentLevel(HITCEnchantments.HEATED_OVERCLOCK.get());
        // Zero or negative while heat is at or below max. For example, max 200 and heat 250 give
        // 50/400 = 0.125, and an overclock level of 1 doubles this to 0.25.
        return (currentHeat-maxHeat)*(1.0f+overclock)/(2.0f*maxHeat);
    }

    /**
     * Stored on the item rather than the stack; read by fireDisbander to widen the spread of the
     * shot fired after a failure.
     */
    private boolean wasFail = false;

    @Override
    public void onFail(ItemStack stack, LivingEntity holder, IHeated cap, int currentHeat, int maxHeat) {
        int overclock = stack.getEnchantmentLevel(HITCEnchantments.HEATED_OVERCLOCK.get());
        // Without overclock a failure puts a 100 cooldown on this item for players and sheds half
        // of max heat (100 at the default 200).
        if(overclock == 0) {
            if (holder instanceof Player player) {
                player.m_36335_().m_41524_(this, 100);
            }
            EntityEvents.send(4, holder, -13);
            cool(stack, holder, Math.round(0.5f*getMaxHeat(stack)));
        } else {
            // With overclock, an explosion that can hurt the holder goes off a quarter unit ahead
            // along the look vector, then a quarter of max heat is shed. The ServerLevel cast
            // means this branch must only run server-side.
            Vec3 pos = holder.m_146892_().m_82549_(holder.m_20252_(1f).m_82490_(0.25));
            new CosmicExplosion(HITCSounds.BLOCK_COSMIC_EXPLOSION.get(), SoundSource.PLAYERS,
                    HITCDamageSources::mortarFail, holder)
                    .setSelfDamage(1f)
                    .finalizeExplode((ServerLevel) holder.m_9236_(), pos, holder, 1.4f, 0, 10f);
            cool(stack, holder, Math.round(0.25f*getMaxHeat(stack)));
        }
        wasFail = true;
    }

    @Override
    public void increaseHeat(ItemStack stack, LivingEntity holder, int heat) {
        // Cleared before the inherited heating runs, so a true value seen afterwards in
        // fireDisbander can only come from an onFail call made since this reset.
        wasFail = false;
        HeatedWeapon.super.increaseHeat(stack, holder, heat);
    }

    public void fireDisbander(Level level, LivingEntity player, ItemStack stack, float charge) {
        // Ammo is spent for players on both sides before the client returns, keeping the stored
        // list in step on each side.
        if (player instanceof Player p)
            this.expendAmmo(p, stack);

        if (level.f_46443_)
            return;

        // Remaps charge from 0–1 to 0.6–1.0, so even an instant release fires; the sound pitch
        // then ranges from 1.02 down to 0.9.
        charge = charge*0.4f + 0.6f;
        level.m_6269_(null, player, HITCSounds.ENTITY_DISBANDER_FIRE.get(), SoundSource.PLAYERS, 2F, 1.2F - charge*0.3f + 0f);
        // Heat added is max heat divided by (12, or 7 when overclocked) minus 2·charge^1.5. At max
        // 200, full charge gives 200/10 = 20, or 40 when overclocked; the minimum charge of 0.6
        // gives about 200/11.07 ≈ 18.
        this.increaseHeat(stack, player, Math.round(getMaxHeat(stack)/((isOverclocked(stack) ? 7.0f : 12.0F)-(2.0f*(float)Math.pow(charge,1.5)))));

        Vec3 facing = player.m_20252_(1f);

        Vec3 inertia = facing;
        Vec3 pos = player.m_146892_();

        // Casts a short ray of 0.75 along the facing against block colliders, ignoring fluids.
        // When it hits, the projectile spawns at the hit point instead of past the block face.
        BlockHitResult hit = level.m_45547_(new ClipContext(pos,
                pos.m_82549_(facing.m_82490_(0.75f)), ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, null));

        if (hit.m_6662_() != HitResult.Type.MISS) {
            pos = hit.m_82450_();
        } else {
            pos = pos.m_82549_(facing.m_82490_(0.75f));
        }

        level.m_220400_(player, GameEvent.f_157778_, pos);

        Disbander disbander = new Disbander(level, player);

        disbander.m_146884_(pos);

        disbander.m_20256_(inertia);
        // Speed is charge·1.5, from 0.9 to 1.5; the last argument is 1.5 instead of 1.0 right
        // after a failure.
        disbander.m_6686_(inertia.f_82479_, inertia.f_82480_, inertia.f_82481_, charge*1.5f, wasFail ? 1.5f : 1.0f);

        disbander.setDamage(HITCCommonConfig.get().weapons.meteorMortar.disbanderDamage.get().floatValue());

        disbander.setPunch(stack.getEnchantmentLevel(Enchantments.f_44989_));

        // A drop is marked for non-players and for players whose f_35937_ ability flag is false.
        if (!(player instanceof Player pl) || !pl.m_150110_().f_35937_) {
            disbander.setHasDrop();
        }

        // Prefers the main hand's shield capability that can crit, then the offhand's.
        // onHit(false) is only called on the one chosen, and the crit is applied only if that call
        // returns true.
        player.m_21205_().getCapability(HITCCapabilities.ITEM_SHIELD)
                .filter(IShield::canCrit)
                .or(() -> player.m_21206_().getCapability(HITCCapabilities.ITEM_SHIELD)
                        .filter(IShield::canCrit))
                .filter(c -> c.onHit(false))
                .ifPresent(c -> disbander.setCrit());

        if(isOverclocked(stack)) {
            disbander.setOverclocked();
        }

        level.m_7967_(disbander);

        if(player instanceof ServerPlayer p)
            p.m_36335_().m_41524_(this, 10);

        ((ServerLevel)level).m_8767_(HITCParticleTypes.COSMIC_BURST.get(), pos.f_82479_, pos.f_82480_, pos.f_82481_, 4,
                0.1f, 0.1, 0.1f, 0.05f + charge*0.125f);
    }

    public boolean hasAmmo(Player player, ItemStack mortar) {
        // Any of three conditions is enough: the f_35937_ ability, an Enchantments.f_44952_ level
        // above 0, or at least one loaded disbander.
        return (player.m_150110_().f_35937_ || mortar.getEnchantmentLevel(Enchantments.f_44952_) > 0 || getLoadedDisbanders(mortar) > 0);
    }

    public void expendAmmo(Player player, ItemStack weapon) {
        // The same two conditions that let hasAmmo pass with an empty mortar also skip removal, so
        // nothing is taken from the list.
        if(weapon.getEnchantmentLevel(Enchantments.f_44952_) > 0) return;
        if (!player.m_150110_().f_35937_) {
            removeDisbander(weapon);
        }
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return super.canApplyAtEnchantingTable(stack, enchantment) ||
                enchantment == Enchantments.f_44989_ ||
                enchantment.f_44672_ == HITCEnchantmentCategories.HEATED ||
                enchantment.f_44672_ == HITCEnchantmentCategories.HEATED_WEAPON;
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return true;
    }

    @Override
    public Predicate<ItemStack> m_6437_() {
        return (candidate) -> candidate.m_150930_(HITCItems.DISBANDER.get());
    }

    @Override
    public int m_6615_() {
        return 1;
    }

    @Override
    public boolean m_142207_(ItemStack mortar, Slot other, ClickAction click, Player user) {
        // Only a single mortar, on a secondary click, over a slot whose stack passes the disbander
        // predicate, takes over the click; otherwise vanilla handling proceeds.
        if (mortar.m_41613_() != 1 || click != ClickAction.SECONDARY || !m_6437_().test(other.m_7993_())) {
            return false;
        } else {
            ItemStack itemstack = other.m_7993_();
            if (itemstack.m_41619_()) {
                playRemoveOneSound(user);
                ItemStack pulled = removeOne(mortar);
                if (!pulled.m_41619_()) {
                    add(mortar, other.m_150659_(pulled));
                }
            } else if (itemstack.m_41720_().m_142095_()) {
                // Offers the slot at most the free capacity, 8 minus the loaded count.
                int i = MAX_DISBANDERS - getLoadedDisbanders(mortar);
                int j = add(mortar, other.m_150647_(itemstack.m_41613_(), i, user));
                if (j > 0) {
                    playInsertSound(user);
                }
            }

            return true;
        }
    }

    public boolean m_142305_(ItemStack mortar, ItemStack hold, Slot slot, ClickAction click, Player user, SlotAccess hand) {
        // The mortar must be a lone stack and the slot must allow the user to take from it.
        if (mortar.m_41613_() != 1 || click != ClickAction.SECONDARY || !slot.m_150651_(user)) {
            return false;
        } else {
            // An empty carried stack pulls the front disbander into the cursor; a carried
            // disbander is loaded instead.
            if (hold.m_41619_()) {
                ItemStack pulled = removeOne(mortar);
                if (!pulled.m_41619_()) {
                    playRemoveOneSound(user);
                    hand.m_142104_(pulled);
                }
            } else if (m_6437_().test(hold)) {
                int i = add(mortar, hold);
                if (i > 0) {
                    playInsertSound(user);
                }
            }

            return true;
        }
    }

    public boolean m_142522_(ItemStack mortar) {
        return true;
    }

    public int m_142158_(ItemStack mortar) {
        // Scales the loaded count to a 13-wide bar, capped at 13. For example, 3 of 8 gives 4.875
        // before Mth.m_14167_ rounds it.
        return Math.min(Mth.m_14167_(13.0F * ((float)getLoadedDisbanders(mortar) / (float) MAX_DISBANDERS)), 13);
    }

    public int m_142159_(ItemStack mortar) {
        return BAR_COLOR;
    }

    public int add(ItemStack mortar, ItemStack disbander) {
        if (disbander.m_41619_()) return 0;

        // Here count only serves to return 0 when no space is left; addDisbander then applies its
        // own cap of MAX_DISBANDERS positions.
        int max = MAX_DISBANDERS - getLoadedDisbanders(mortar);
        int count = Math.min(disbander.m_41613_(), max);
        if (count == 0) return 0;
        return addDisbander(mortar, disbander);
    }

    private ItemStack removeOne(ItemStack mortar) {
        return removeDisbander(mortar);
    }

    private Stream<ItemStack> getContents(ItemStack mortar) {
        return getDisbanders(mortar).stream();
    }

    public Optional<TooltipComponent> m_142422_(ItemStack mortar) {
        // Copies every stored entry into the list shown by DisbanderTooltip.
        NonNullList<ItemStack> nonnulllist = NonNullList.m_122779_();
        this.getContents(mortar).forEach(nonnulllist::add);
        return Optional.of(new DisbanderTooltip(nonnulllist));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag isAdvanced) {
        // Shows loaded and maximum counts, for example "3" and "8", through the translation key.
        tooltip.add(Component.m_237110_("item.head_in_the_clouds.meteor_mortar.loaded_disbanders", getLoadedDisbanders(stack), MAX_DISBANDERS).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.head_in_the_clouds.not_yet_obtainable"));
    }

    public void m_142023_(ItemEntity entity) {
        // Hands every stored disbander, with the item entity, to ItemUtils.m_150952_ when that
        // entity is handled by m_142023_.
        ItemUtils.m_150952_(entity, getContents(entity.m_32055_()));
    }

    private static void playRemoveOneSound(Entity player) {
        // Pitch varies randomly between 1.0 and 1.4.
        player.m_5496_(SoundEvents.f_12331_, 0.8F, 1.0F + player.m_9236_().m_213780_().m_188501_() * 0.4F);
    }

    public static void playInsertSound(Entity player) {
        player.m_5496_(HITCSounds.ENTITY_DISBANDER_IMPACT.get(), 0.8F, 1.0F + player.m_9236_().m_213780_().m_188501_() * 0.4F);
    }

    int getLoadedDisbanders(ItemStack stack) {
        // Decodes the full list just to count it, so the result always matches what getDisbanders
        // returns.
        return getDisbanders(stack).size();
    }
}
