/*
 * Implements a ranged weapon item that fires fireballs, loads and fires duster shots, or charges a
 * disruptor projectile when it carries the disruptor enchantment, all fed from meteor dust kept in
 * the stack's scrapshot capability. m_7203_ picks the mode. Sneaking starts a use whose loading
 * happens in m_5929_, and loaded shots fire at once. Disruptor cannons start a timed charge that
 * m_5929_, m_5551_ and m_5922_ finish, and any other cannon spawns a CosmicFireball gated by an
 * NBT "Cooldown" counter that m_6883_ lowers on each call. Firing adds heat through the
 * HeatedWeapon methods, and failureChance and onFail set the penalty once heat passes the maximum.
 * The slot-click methods near the end move dust in and out through add, removeOne and
 * removeExactly, capped at MAX_DUST stacks of 64.
 */
package ca.midenex.headintheclouds.world.item.equipment;

import ca.midenex.headintheclouds.capabilities.item.IHeated;
import ca.midenex.headintheclouds.capabilities.item.IScrapshot;
import ca.midenex.headintheclouds.client.renderer.item.HITCItemRenderer;
import ca.midenex.headintheclouds.client.sound.ChargeAttackSoundInstance;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.EntityEvents;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;
import ca.midenex.headintheclouds.world.entity.projectile.CosmicFireball;
import ca.midenex.headintheclouds.world.entity.projectile.Disruptor;
import ca.midenex.headintheclouds.world.inventory.DustTooltip;
import ca.midenex.headintheclouds.world.item.extension.HeatedWeapon;
import ca.midenex.headintheclouds.world.level.attack.CosmicExplosion;
import ca.midenex.headintheclouds.world.level.attack.DusterShot;
import ca.midenex.headintheclouds.world.particles.ColorSparkOptions;
import ca.midenex.headintheclouds.world.particles.DisruptorOptions;
import ca.midenex.util.R;
import ca.midenex.util.T;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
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
import net.minecraftforge.common.util.LazyOptional;

import org.apache.commons.lang3.mutable.MutableInt;
import org.jetbrains.annotations.Nullable;

public class ScrapshotCannonItem extends ProjectileWeaponItem implements HeatedWeapon {

    /**
     * Flat bonus of 2 to the cosmic fireball damage attribute, used by getAttributeModifiers for a
     * non-disruptor, non-overclocked cannon in the main hand.
     */
    protected static final Map<EquipmentSlot, AttributeModifier> RANGED_DAMAGE_DEFAULT = Map.of(
            EquipmentSlot.MAINHAND, new AttributeModifier("Scrapshot Cosmic Fireball damage", 2.0D, AttributeModifier.Operation.ADDITION),
            EquipmentSlot.OFFHAND, new AttributeModifier("Scrapshot Cosmic Fireball damage", 2.0D, AttributeModifier.Operation.ADDITION)
    );
    /**
     * Overclocked counterpart, adding 4 instead of 2.
     */
    protected static final Map<EquipmentSlot, AttributeModifier> RANGED_DAMAGE_OVERCLOCKED = Map.of(
            EquipmentSlot.MAINHAND, new AttributeModifier("Scrapshot Cosmic Fireball damage", 4.0D, AttributeModifier.Operation.ADDITION),
            EquipmentSlot.OFFHAND, new AttributeModifier("Scrapshot Cosmic Fireball damage", 4.0D, AttributeModifier.Operation.ADDITION)
    );

    /**
     * Dust capacity in stacks of 64, so the cannon holds 4 * 64 = 256 dust. add, m_142207_, the
     * bar width and the tooltip all derive their limit from it.
     */
    public static int MAX_DUST = 4;

    /**
     * Packed color from three float components, returned by m_142159_ for the dust bar.
     */
    private static final int BAR_COLOR = Mth.m_14159_(0.6F, 0.0F, 0.54F);

    protected static final Pair<Optional<ItemStack>, ItemStack> EMPTY = Pair.of(Optional.empty(), ItemStack.f_41583_);

    public ScrapshotCannonItem(Item.Properties props) {
        super(props);
    }

    /**
     * Disruptor cannons hold one loaded duster shot and others hold two. m_7203_ refuses further
     * loading once the loaded count reaches this value.
     */
    public int getMaxDusterShots(ItemStack cannon) {
        return isDisruptor(cannon) ? 1 : 2;
    }

    /**
     * Sends the item to the shared custom renderer and picks the arm pose and first-person
     * transform on the client.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        super.initializeClient(consumer);
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return HITCItemRenderer.hitcBEWLR;
            }

            // Crossbow-hold pose while m_6117_ is true for the user or the cannon has at least one
            // loaded shot, and the plain item pose otherwise.
            @Nullable
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity user, InteractionHand hand, ItemStack stack) {
                return user.m_6117_() || stack.getCapability(HITCCapabilities.ITEM_SCRAPSHOT).filter(c -> c.getLoadedShots() > 0).isPresent() ? HumanoidModel.ArmPose.CROSSBOW_HOLD : HumanoidModel.ArmPose.ITEM;
            }

            // Hands the transform to the shared renderer, passing the hand the player reports
            // through m_7655_.
            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm humanoidArm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                return HITCItemRenderer.hitcBEWLR.applyScrapshotTransform(poseStack, player, humanoidArm, player.m_7655_(), itemInHand, equipProcess, partialTick, swingProcess);
            }
        });
    }

    /**
     * Same test as the client arm pose, except the first half also requires the stack in the given
     * hand to be a scrapshot cannon. The second half checks the passed cannon's loaded shots
     * whatever the hand.
     */
    public static boolean holdThreateningly(LivingEntity user, InteractionHand hand, ItemStack cannon) {
        return (user.m_6117_() && user.m_21120_(hand).m_150930_(HITCItems.SCRAPSHOT_CANNON.get()))
                || cannon.getCapability(HITCCapabilities.ITEM_SCRAPSHOT).filter(c -> c.getLoadedShots() > 0).isPresent();
    }

    /**
     * Heat data is written through HeatedWeapon first, then the scrapshot capability is nested
     * under "ScrapshotData". loadData reads that same key back, so the two must stay in step.
     */
    @Override
    public CompoundTag saveData(ItemStack stack, CompoundTag nbt) {
        HeatedWeapon.super.saveData(stack, nbt);
        stack.getCapability(HITCCapabilities.ITEM_SCRAPSHOT).ifPresent(c -> nbt.m_128365_("ScrapshotData", c.serialize()));
        return nbt;
    }

    @Override
    public void loadData(ItemStack stack, CompoundTag nbt) {
        HeatedWeapon.super.loadData(stack, nbt);
        stack.getCapability(HITCCapabilities.ITEM_SCRAPSHOT).ifPresent(c -> c.deserialize(nbt.m_128469_("ScrapshotData")));
    }

    /**
     * Starts from the parent's tag, or a fresh one when that is null, then appends heat and
     * scrapshot data so capability state travels with the stack.
     */
    @Nullable
    @SuppressWarnings("deprecation")
    @Override
    public CompoundTag getShareTag(ItemStack stack) {
        CompoundTag nbt = Optional.ofNullable(super.getShareTag(stack)).orElseGet(CompoundTag::new);
        saveData(stack, nbt);
        return nbt;
    }

    @Override
    public void readShareTag(ItemStack stack, @Nullable CompoundTag nbt) {
        super.readShareTag(stack, nbt);
        // A null tag skips loadData and leaves the capability state as it was.
        if (nbt == null) return;
        loadData(stack, nbt);
    }

    /**
     * Runs with a counter i during a held use. Sneaking players load one duster shot, play the
     * start sound and spend getAmmoCount dust only on the call where i equals getDusterWarmup
     * exactly. A non-sneaking player drives the disruptor timing through f_20936_.
     */
    @Override
    public void m_5929_(Level level, LivingEntity user, ItemStack cannon, int i) {
        if (user instanceof Player player && player.m_36341_()) {
            // Sneaking loads a duster shot once the warmup has passed
            if (i == getDusterWarmup(cannon)) {
                cannon.getCapability(HITCCapabilities.ITEM_SCRAPSHOT).ifPresent(cn ->
                        cn.setLoadedShots(cn.getLoadedShots() + 1));
                level.m_6269_(null, user, HITCSounds.ITEM_SCRAPSHOT_DUSTER_LOAD_START.get(), SoundSource.PLAYERS, 0.7F, 1.0F);
                expendAmmo(player, cannon, getAmmoCount(cannon));
            }
        } else if (user instanceof Player player) {
            // Once f_20936_ exceeds the disruptor duration, the server stops the use through
            // m_5810_ and m_7203_ is entered again with the hand from m_7655_.
            if (player.f_20936_ > getDisruptorDuration(cannon)) {
                if (!level.f_46443_) user.m_5810_();
                this.m_7203_(level, player, player.m_7655_());
            }
            // One disruptor particle is sent from the server when f_20936_ equals duration minus
            // warmup, for example 80 - 10 = 70, or 60 - 10 = 50 when overclocked.
            if (player.f_20936_ == getDisruptorDuration(cannon) - getDisruptorWarmup(cannon) && !level.f_46443_) {
                Vec3 vec3 = DisruptorOptions.Transformer.PLAYER.getPos(player, player.m_20252_(0.0F), 0.0F, 0.0F);
                ((ServerLevel) level).m_8767_(new DisruptorOptions(player, DisruptorOptions.Transformer.PLAYER, isOverclocked(cannon)),
                        vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, 1, 0, 0, 0, 0);
            }
        }
    }

    /**
     * Modes are checked in priority order: sneaking with the capability starts or refuses duster
     * loading, then any loaded shot fires a duster, then a disruptor cannon begins a charge, and
     * otherwise a fireball fires.
     */
    @SuppressWarnings("deprecation")
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player user, InteractionHand hand) {
        ItemStack cannon = user.m_21120_(hand);
        LazyOptional<IScrapshot> cap = cannon.getCapability(HITCCapabilities.ITEM_SCRAPSHOT);
        if (cap.isPresent()) {
            IScrapshot scrapshot = cap.resolve().get();
            int shots = scrapshot.getLoadedShots();
            if (user.m_36341_()) {
                // Loading is refused with a finish sound when the shot count already reaches
                // getMaxDusterShots or hasAmmo fails. Otherwise the use begins and m_5929_ does
                // the loading.
                if (shots >= getMaxDusterShots(cannon) || !hasAmmo(user, cannon, getAmmoCount(cannon))) {
                    level.m_6269_(null, user, HITCSounds.ITEM_SCRAPSHOT_DUSTER_LOAD_FINISH.get(), SoundSource.PLAYERS, 0.7F, 1.2F);
                    return InteractionResultHolder.m_19098_(cannon);
                }
                user.m_6672_(hand);
                return InteractionResultHolder.m_19096_(cannon);
            }
            // Loaded shots take precedence over the disruptor and the fireball. Overclocked
            // cannons gain 20 heat per duster shot.
            if (shots > 0) {
                fireDuster(level, user, cannon, scrapshot, shots);
                if (isOverclocked(cannon)) increaseHeat(cannon, user, 20);
                return InteractionResultHolder.m_19096_(cannon);
            }
        }
        if (isDisruptor(cannon)) {
            // The charge needs ammo. It then starts the use, sets f_20936_ to the full duration
            // that m_5929_ compares against, and sends event 9 with the overclock flag.
            if (!hasAmmo(user, cannon, 2)) return InteractionResultHolder.m_19100_(cannon);
            user.m_6672_(hand);
            user.f_20936_ = getDisruptorDuration(cannon);
            EntityEvents.send(9, user, isOverclocked(cannon));
        } else {
            // Fireballs fire only from the main hand, so an off-hand call returns without acting.
            if (hand == InteractionHand.OFF_HAND) return InteractionResultHolder.m_19098_(cannon);
            if (!hasAmmo(user, cannon, 1)) return InteractionResultHolder.m_19100_(cannon);
            // While the "Cooldown" counter is non-zero the call reports success but fires nothing.
            // A shot resets the counter to 8, or 3 when overclocked.
            int cooldown = rapidFireCooldown(cannon);
            if (cooldown > 0) return InteractionResultHolder.m_19096_(cannon);
            cannon.m_41784_().m_128405_("Cooldown", getRapidfireCooldown(cannon));

            // The spawn point is pulled back to the first block hit within 0.75 blocks along the
            // view direction, or placed 0.5 blocks ahead when nothing is hit, so the fireball does
            // not start inside a block.
            Vec3 dir = user.m_20252_(1.0F);
            Vec3 start = user.m_146892_();
            BlockHitResult result = level.m_45547_(new ClipContext(start, start.m_82549_(dir.m_82490_(0.75D)),
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null));
            start = result.m_6662_() != HitResult.Type.MISS ? result.m_82450_() : start.m_82549_(dir.m_82490_(0.5D));

            CosmicFireball fireball = new CosmicFireball(level, user, dir.f_82479_, dir.f_82480_, dir.f_82481_);
            fireball.m_146884_(start);
            fireball.m_20256_(dir);
            // Dual-wielding halves the damage of each shot
            fireball.setDamage((float) user.m_21133_(HITCAttributes.COSMIC_FIREBALL_DAMAGE.get()) * (user
                    .m_21120_(hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND)
                    .m_150930_(this) ? 0.5F : 1.0F));
            level.m_7967_(fireball);
            // Each fireball adds 6 heat, or 8 when overclocked, and spends one dust.
            increaseHeat(cannon, user, isOverclocked(cannon) ? 8 : 6);

            expendAmmo(user, cannon, 1);
            level.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(), HITCSounds.ITEM_SCRAPSHOT_COSMIC.get(),
                    SoundSource.PLAYERS, 1.3F, R.t(user.m_217043_(), 1.0F, 0.2F));
        }
        return InteractionResultHolder.m_19096_(cannon);
    }

    /**
     * Counter stored under "Cooldown": m_7203_ sets it and m_6883_ lowers it by one until it
     * reaches 0.
     */
    protected int rapidFireCooldown(ItemStack cannon) {
        return T.i(cannon.m_41784_(), "Cooldown", 0);
    }

    /**
     * Overclocked cannons play the short charge sound and others the long one. The first supplier
     * holds only while m_21224_ and m_213877_ are false, m_6117_ is true, and the stack in the
     * m_7655_ hand is a disruptor scrapshot cannon. The second supplier gives m_146892_ as the
     * position.
     */
    @OnlyIn(Dist.CLIENT)
    public void playDisruptorCharge(Player user, boolean overclocked) {
        Minecraft.m_91087_().m_91106_().m_120372_(new ChargeAttackSoundInstance(
                overclocked ? HITCSounds.ITEM_SCRAPSHOT_DISRUPTOR_CHARGE_SHORT.get() : HITCSounds.ITEM_SCRAPSHOT_DISRUPTOR_CHARGE_LONG.get(),
                SoundSource.PLAYERS, user.m_217043_().m_213769_(), 80,
                () -> !user.m_21224_() && !user.m_213877_() && user.m_6117_() && user.m_21120_(user.m_7655_()).m_150930_(HITCItems.SCRAPSHOT_CANNON.get()) && isDisruptor(user.m_21120_(user.m_7655_())),
                () -> user.m_146892_()
        ));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Only a non-disruptor cannon in the main hand replaces the parent modifiers, using a
        // single fireball damage bonus of 2, or 4 when overclocked. Every other case falls back to
        // the parent.
        if (isDisruptor(stack) || slot != EquipmentSlot.MAINHAND) return super.getAttributeModifiers(slot, stack);
        HashMultimap<Attribute, AttributeModifier> res = HashMultimap.create();
        res.put(HITCAttributes.COSMIC_FIREBALL_DAMAGE.get(), (isOverclocked(stack) ? RANGED_DAMAGE_OVERCLOCKED : RANGED_DAMAGE_DEFAULT).get(slot));
        return res;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // getDusterWarmup subtracts from this value, so changing it moves the counter value at
        // which m_5929_ loads a shot.
        return 252528;
    }

    /**
     * Counter value that triggers loading, for example 252528 - 20 = 252508, or 252528 - 10 =
     * 252518 when overclocked.
     */
    public int getDusterWarmup(ItemStack stack) {
        return m_8105_(stack) - (isOverclocked(stack) ? 10 : 20);
    }

    /**
     * Full disruptor charge length compared against f_20936_: 80, or 60 when overclocked.
     */
    public int getDisruptorDuration(ItemStack stack) {
        return isOverclocked(stack) ? 60 : 80;
    }

    /**
     * Subtracted from the duration for the particle trigger in m_5929_, and for both the
     * early-release threshold and the charge fraction in m_5551_.
     */
    public int getDisruptorWarmup(ItemStack stack) {
        return 10;
    }

    public int getDisruptorCooldown(ItemStack stack) {
        return 10;
    }

    public int getRapidfireCooldown(ItemStack stack) {
        return isOverclocked(stack) ? 3 : 8;
    }

    /**
     * Any level of the disruptor enchantment switches the cannon to disruptor mode, which changes
     * shot capacity, the attribute bonus and the use path in m_7203_.
     */
    public static boolean isDisruptor(ItemStack cannon) {
        return cannon.getEnchantmentLevel(HITCEnchantments.SCRAPSHOT_DISRUPTOR.get()) > 0;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    /**
     * Dust spent per duster load in m_5929_ and passed to hasAmmo in m_7203_.
     */
    public int getAmmoCount(ItemStack stack) {
        return 1;
    }

    /**
     * A sneaking user hears the load-finish sound from the server when ticks is at or below the
     * duster warmup. A disruptor cannon fires when duration - ticks > warmup. For example, with
     * duration 80 and warmup 10, ticks = 35 gives 45 > 10 and a charge of 35 / 70 = 0.5.
     */
    @Override
    public void m_5551_(ItemStack cannon, Level level, LivingEntity user, int ticks) {
        super.m_5551_(cannon, level, user, ticks);
        // Returns early when m_21224_ or m_5833_ is true for the user.
        if (user.m_21224_() || user.m_5833_()) return;
        if (user.m_6047_() && ticks <= getDusterWarmup(cannon) && !level.f_46443_) {
            level.m_6269_(null, user, HITCSounds.ITEM_SCRAPSHOT_DUSTER_LOAD_FINISH.get(), SoundSource.PLAYERS, 0.7F, 1.0F);
        }
        // Releasing early fires the disruptor with partial charge
        int duration = getDisruptorDuration(cannon), warmup = getDisruptorWarmup(cannon);
        if (duration - ticks > warmup && isDisruptor(cannon)) {
            fireDisruptor(level, user, cannon, ((float) ticks) / (duration - warmup));
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level pLevel, LivingEntity pEntityLiving) {
        // A disruptor fires here with a charge fraction of 0 before the parent handles the stack.
        if (isDisruptor(stack)) fireDisruptor(pLevel, pEntityLiving, stack, 0);
        return super.m_5922_(stack, pLevel, pEntityLiving);
    }

    @Override
    public void m_6883_(ItemStack cannon, Level level, Entity entity, int slot, boolean inHand) {
        super.m_6883_(cannon, level, entity, slot, inHand);
        // Lowers "Cooldown" by one per call until 0. When the game time is a multiple of 20 and
        // the holder is living, the cannon cools by 1.
        int cooldown = rapidFireCooldown(cannon);
        if (cooldown > 0) {
            cannon.m_41784_().m_128405_("Cooldown", cooldown - 1);
        }
        if (level.m_46467_() % 20 == 0L && entity instanceof LivingEntity user) {
            cool(cannon, user, 1);
        }
    }

    @Override
    public int getDefaultMaxHeat(ItemStack stack) {
        // Default heat cap of 200, so onFail cools by 100 when this default is the max.
        return 200;
    }

    @Override
    public boolean canAbsorbHeatDrop(ItemStack stack, int drop) {
        // Accepts a heat drop only when current heat is strictly greater than the drop.
        return getHeat(stack) > drop;
    }

    @Override
    public int absorbHeatDrop(ItemStack stack, LivingEntity user, int drop) {
        // Doubles the drop before the HeatedWeapon handling, so a drop of 5 is absorbed as 10.
        return HeatedWeapon.super.absorbHeatDrop(stack, user, drop * 2);
    }

    @Override
    public float failureChance(ItemStack stack, LivingEntity user, IHeated cap, int currentHeat, int maxHeat) {
        // Chance grows linearly with heat above the max and is scaled by overclock level. With max
        // 200, heat 250 and level 1, it is 50 * 2 / 400 = 0.25. Heat at or below the max gives
        // zero or a negative value.
        float oc = stack.getEnchantmentLevel(HITCEnchantments.HEATED_OVERCLOCK.get());
        return (currentHeat - maxHeat) * (1 + oc) / (maxHeat * 2);
    }

    @Override
    public void onFail(ItemStack stack, LivingEntity user, IHeated cap, int currentHeat, int maxHeat) {
        int oc = stack.getEnchantmentLevel(HITCEnchantments.HEATED_OVERCLOCK.get());
        if (user instanceof Player player) {
            // Players get 100 * (1 + oc) registered for this item on m_36335_ (for example 200 at
            // level 1), lose half the max heat and send event 4 with 13.
            player.m_36335_().m_41524_(this, 100 * (1 + oc));
            cool(stack, user, Math.round(getMaxHeat(stack) * 0.5F));
            EntityEvents.send(4, user, 13);
        }
        // Overclocked cannons discharge loaded shots and explode on failure
        if (oc > 0) stack.getCapability(HITCCapabilities.ITEM_SCRAPSHOT).filter(c -> c.getLoadedShots() > 0).ifPresent(c -> {
            // The filter limits this branch to cannons with loaded shots, and it casts the level
            // to ServerLevel, so it must run on the server. The explosion sits 0.25 blocks along
            // the view from m_20182_, and event 4 is sent again with -13.
            fireDuster(user.m_9236_(), user, stack, c, c.getLoadedShots());
            Vec3 pos = user.m_20182_().m_82549_(user.m_20252_(1.0F).m_82490_(0.25D));
            new CosmicExplosion(HITCSounds.BLOCK_COSMIC_EXPLOSION.get(), SoundSource.PLAYERS, HITCDamageSources::scrapshotFail, user)
                    .setSelfDamage(1.0F)
                    .finalizeExplode((ServerLevel) user.m_9236_(), pos, user, 1.4F, 0, 10.0F);
            EntityEvents.send(4, user, -13);
        });
    }

    public void fireDuster(Level level, LivingEntity user, ItemStack cannon, IScrapshot scrapshot, int shots) {
        // The loaded count drops by one before shooting, so callers pass the current count. The
        // shot spawns only on the server, while recoil runs on both sides.
        scrapshot.setLoadedShots(shots - 1);
        Vec3 dir = user.m_20252_(1.0F);
        int kb = cannon.getEnchantmentLevel(Enchantments.f_44989_);
        if (!level.f_46443_) DusterShot.shoot((ServerLevel) level, user.m_146892_(), dir, user, kb, (float) user.m_21133_(HITCAttributes.DUSTER_SHOT_DAMAGE.get()));
        user.m_183634_();
        // Recoil pushes the user backwards
        dir = dir.m_82490_((kb + 1) * -0.3F);
        user.m_5997_(dir.f_82479_, dir.f_82480_, dir.f_82481_);
    }

    public void fireDisruptor(Level level, LivingEntity user, ItemStack cannon, float chargePercentage) {
        // Players spend 2 dust on both sides, and everything after the next line runs only on the
        // server.
        if (user instanceof Player player) expendAmmo(player, cannon, 2);
        if (level.f_46443_) return;
        level.m_6269_(null, user, HITCSounds.ITEM_SCRAPSHOT_DISRUPTOR_FIRE.get(), SoundSource.PLAYERS, 2.0F, 1.2F - chargePercentage * 0.3F);
        // Heat added is max heat divided by 4 (3 when overclocked) minus 2 * charge^1.5. With max
        // 200, charge 1 gives 200 / 2 = 100 and charge 0 gives 50. Overclocked at full charge it
        // is 200 / 1 = 200.
        increaseHeat(cannon, user, Math.round(getMaxHeat(cannon) / ((isOverclocked(cannon) ? 3.0F : 4.0F) - ((float) Math.pow(chargePercentage, 1.5D)) * 2)));

        // Projectile velocity is the view vector scaled by 0.1 + 0.9 * charge, so 0 charge still
        // moves at 0.1.
        Vec3 dir = user.m_20252_(1.0F), dir2 = dir.m_82490_(chargePercentage * 0.9F + 0.1F);
        Vec3 start = user.m_146892_();
        // The spawn point is 1.75 blocks along the view and 0.25 lower, pulled back to the first
        // block hit so the projectile and sparks start outside blocks.
        Vec3 ideal = start.m_82549_(dir.m_82490_(1.75D)).m_82492_(0, 0.25D, 0);
        BlockHitResult result = level.m_45547_(new ClipContext(start, ideal,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null));
        ideal = result.m_6662_() != HitResult.Type.MISS ? result.m_82450_() : ideal;
        level.m_220400_(user, GameEvent.f_157778_, ideal);

        Disruptor disruptor = new Disruptor(level, user, dir2.f_82479_, dir2.f_82480_, dir2.f_82481_);
        disruptor.m_146884_(ideal);
        disruptor.m_20256_(dir2);
        disruptor.m_6686_(dir2.f_82479_, dir2.f_82480_, dir2.f_82481_, 0, 0);
        // Damage comes from the common config, not from an attribute.
        disruptor.setDamage(HITCCommonConfig.get().weapons.scrapshotCannon.disruptorDamage.get().floatValue());
        level.m_7967_(disruptor);

        ((ServerLevel) level).m_8767_(new ColorSparkOptions(ColorSparkOptions.Presets.DISRUPTOR, user.m_217043_().m_213769_()),
                ideal.f_82479_, ideal.f_82480_, ideal.f_82481_, 15, 0.1F, 0.1D, 0.1F,
                0.15F + chargePercentage * 0.3F);
    }

    public boolean hasAmmo(Player user, ItemStack cannon, int ammo) {
        // Passes when the f_35937_ ability flag is set or the f_44952_ enchantment is present.
        // Otherwise any stored dust passes.
        if (user.m_150110_().f_35937_ || cannon.getEnchantmentLevel(Enchantments.f_44952_) > 0) return true;
        return cannon.getCapability(HITCCapabilities.ITEM_SCRAPSHOT).filter(c -> c.getDust() > 0).isPresent();
    }

    public void expendAmmo(Player user, ItemStack cannon, int ammo) {
        // Uses the same two exemptions as hasAmmo, checked separately, and otherwise removes
        // exactly the given count through the capability.
        if (cannon.getEnchantmentLevel(Enchantments.f_44952_) > 0) return;
        if (!user.m_150110_().f_35937_) removeExactly(cannon, ammo);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack pStack, Enchantment pEnchantment) {
        // Widens the parent's table rules to the f_44989_ enchantment and the heated,
        // heated-weapon and scrapshot categories.
        return super.canApplyAtEnchantingTable(pStack, pEnchantment) || pEnchantment == Enchantments.f_44989_
                || pEnchantment.f_44672_ == HITCEnchantmentCategories.HEATED
                || pEnchantment.f_44672_ == HITCEnchantmentCategories.HEATED_WEAPON
                || pEnchantment.f_44672_ == HITCEnchantmentCategories.SCRAPSHOT;
    }

    public boolean m_8120_(ItemStack pStack) {
        return true;
    }

    public Predicate<ItemStack> m_6437_() {
        // Only meteor dust counts as ammo, and m_142207_ and m_142305_ use this same test to
        // accept items.
        return i -> i.m_150930_(HITCItems.METEOR_DUST.get());
    }

    public int m_6615_() {
        return 1;
    }

    /**
     * Acts on a secondary click with a single cannon on a slot that is empty or holds meteor dust.
     * An empty slot receives one dust from the cannon, and anything the slot rejects goes back in.
     * A dust slot gives up as much as fits; for example, 200 loaded leaves room for 256 - 200 =
     * 56. Returns true whenever it took the click, even if nothing moved.
     */
    public boolean m_142207_(ItemStack cannon, Slot slot, ClickAction pAction, Player user) {
        if (cannon.m_41613_() == 1 && pAction == ClickAction.SECONDARY && (slot.m_7993_().m_41619_() || this.m_6437_().test(slot.m_7993_()))) {
            ItemStack itemstack = slot.m_7993_();
            if (itemstack.m_41619_()) {
                playRemoveOneSound(user);
                ItemStack itemstack1 = removeOne(cannon);
                if (!itemstack1.m_41619_()) {
                    add(cannon, slot.m_150659_(itemstack1));
                }
            } else if (itemstack.m_41720_().m_142095_()) {
                int i = MAX_DUST * 64 - getLoadedDust(cannon);
                int j = add(cannon, slot.m_150647_(itemstack.m_41613_(), i, user));
                if (j > 0) {
                    playInsertSound(user);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles the reverse direction, with the carried stack clicked onto the cannon. An empty
     * carried stack takes one dust into the hand, and carried meteor dust is added, with add
     * limiting it to the remaining room.
     */
    public boolean m_142305_(ItemStack cannon, ItemStack pStack, Slot slot, ClickAction pAction, Player user, SlotAccess hand) {
        if (cannon.m_41613_() == 1 && pAction == ClickAction.SECONDARY && slot.m_150651_(user)) {
            if (pStack.m_41619_()) {
                ItemStack itemstack1 = removeOne(cannon);
                if (!itemstack1.m_41619_()) {
                    playRemoveOneSound(user);
                    hand.m_142104_(itemstack1);
                }
            } else if (m_6437_().test(pStack)) {
                int i = add(cannon, pStack);
                if (i > 0) {
                    playInsertSound(user);
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public boolean m_142522_(ItemStack pStack) {
        return true;
    }

    public int m_142158_(ItemStack cannon) {
        // Bar width runs from 1 to 13 in proportion to loaded dust. 128 of 256 gives 1 + (int) (12
        // * 0.5) = 7, and a full cannon reaches 13.
        return Math.min(1 + (int) (12.0F * (float) getLoadedDust(cannon) / (float) (MAX_DUST * 64)), 13);
    }

    public int m_142159_(ItemStack pStack) {
        return BAR_COLOR;
    }

    /**
     * Returns the number of items added, which is 0 for an empty stack, a full cannon or a missing
     * capability. The room check uses MAX_DUST * 64 minus current dust, and the actual transfer is
     * left to addDust with MAX_DUST.
     */
    public static int add(ItemStack cannon, ItemStack dust) {
        if (dust.m_41619_()) return 0;
        MutableInt added = new MutableInt();
        cannon.getCapability(HITCCapabilities.ITEM_SCRAPSHOT).ifPresent(c -> {
            int i = getLoadedDust(cannon);
            int j = Math.min(dust.m_41613_(), MAX_DUST * 64 - i);
            if (j == 0) {
                added.setValue(0);
                return;
            }
            added.setValue(c.addDust(dust, MAX_DUST));
        });
        return added.getValue();
    }

    private static ItemStack removeOne(ItemStack cannon) {
        // Returns the empty stack when the capability is missing.
        return cannon.getCapability(HITCCapabilities.ITEM_SCRAPSHOT).map(IScrapshot::removeDust).orElse(ItemStack.f_41583_);
    }

    private static ItemStack removeExactly(ItemStack cannon, int count) {
        return cannon.getCapability(HITCCapabilities.ITEM_SCRAPSHOT).map(c -> c.removeDust(count)).orElse(ItemStack.f_41583_);
    }

    private static Stream<ItemStack> getContents(ItemStack cannon) {
        // Stream from the capability's getDust(9), empty without the capability, feeding both the
        // tooltip image and m_142023_.
        return cannon.getCapability(HITCCapabilities.ITEM_SCRAPSHOT).map(c -> c.getDust(9)).orElse(Stream.empty());
    }

    public Optional<TooltipComponent> m_142422_(ItemStack cannon) {
        NonNullList<ItemStack> nonnulllist = NonNullList.m_122779_();
        getContents(cannon).forEach(nonnulllist::add);
        return Optional.of(new DustTooltip(nonnulllist));
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pIsAdvanced) {
        // Shows the loaded dust against 64 * MAX_DUST = 256 in gray, followed by a fixed second
        // line.
        pTooltip.add(Component.m_237110_("item.head_in_the_clouds.scrapshot_cannon.loaded_dust", getLoadedDust(pStack), 64 * MAX_DUST).m_130940_(ChatFormatting.GRAY));
        pTooltip.add(Component.m_237115_("item.head_in_the_clouds.not_yet_obtainable"));
    }

    public void m_142023_(ItemEntity pEntity) {
        // Hands the stored dust stream to ItemUtils.m_150952_ for this item entity's stack.
        ItemUtils.m_150952_(pEntity, getContents(pEntity.m_32055_()));
    }

    private static void playRemoveOneSound(Entity pEntity) {
        pEntity.m_5496_(SoundEvents.f_12331_, 0.8F, 1.0F + pEntity.m_9236_().m_213780_().m_188501_() * 0.4F);
    }

    public static void playInsertSound(Entity pEntity) {
        pEntity.m_5496_(SoundEvents.f_12334_, 0.8F, 1.0F + pEntity.m_9236_().m_213780_().m_188501_() * 0.4F);
    }

    static int getLoadedDust(ItemStack cannon) {
        // Total loaded dust, or 0 without the capability.
        return cannon.getCapability(HITCCapabilities.ITEM_SCRAPSHOT).map(IScrapshot::getDust).orElse(0);
    }

}
