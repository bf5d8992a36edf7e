/*
 * A shield item that blocks hits for a configured parry window and marks its stack with an
 * "Active" boolean in the stack's tag while it is in use. m_7203_ sets the flag, starts use in the
 * hand and sets the user's f_20936_ to the parry duration. The flag is cleared on release, on
 * finishing, or when the inventory tick finds the stack no longer in use. The static onBlock and
 * onBlockProjectile methods handle a blocked hit: they spend durability for server players and
 * then either push a melee attacker back or send a projectile back the way the user is looking.
 */
package ca.midenex.headintheclouds.world.item;

import ca.midenex.headintheclouds.client.particle.ColorSparkOptions;
import ca.midenex.headintheclouds.client.renderer.item.HITCItemRenderer;
import ca.midenex.headintheclouds.config.HITCClientConfig;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCreativeTab;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.world.entity.CosmicFireball;
import ca.midenex.headintheclouds.world.entity.FloatingItemEntity;
import ca.midenex.headintheclouds.world.item.extension.FastUseItem;
import ca.midenex.util.R;

import com.mojang.math.Vector3f;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.Vanishable;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.ForgeEventFactory;

public class ValleniteShieldItem extends Item implements FastUseItem, Vanishable {
    public static final TagKey<Item> VALLENITE_ITEMS = HITCTags.VALLENITE_ITEMS;

    public static final float MINIMUM_DURABILITY_DAMAGE = 3F;
    /**
     * Colour channels on a 0–255 scale, given as the low and high ends of the spark colour range;
     * the _FJ pair replaces them whenever HITCClientConfig.isFoolsDay() returns true.
     */
    public static final Vector3f COLOR_SPARK_MIN = new Vector3f(255, 180, 0);
    public static final Vector3f COLOR_SPARK_MAX = new Vector3f(255, 255, 4);
    public static final Vector3f COLOR_SPARK_MIN_FJ = new Vector3f(128, 255, 128);
    public static final Vector3f COLOR_SPARK_MAX_FJ = new Vector3f(255, 255, 255);

    public ValleniteShieldItem() {
        super(new Properties().m_41491_(HITCCreativeTab.ITEMS)
                .m_41487_(1)
                .m_41497_(Rarity.UNCOMMON)
                .m_41503_(512)
                .m_41499_(512));

        // Registers this item with DispenserBlock using the same behaviour object ArmorItem
        // exposes as f_40376_.
        DispenserBlock.m_52672_(this, ArmorItem.f_40376_);
    }

    @Override
    public String m_5671_(ItemStack item) {
        return super.m_5671_(item);
    }


    @Override
    public UseAnim m_6164_(ItemStack item) {
        return UseAnim.BLOCK;
    }

    /**
     * Six ticks longer than the f_20936_ value m_7203_ sets, so with a parryDuration of 20 this
     * returns 26.
     */
    @Override
    public int m_8105_(ItemStack item) {
        return HITCCommonConfig.get().weapons.crudeValleniteShield.parryDuration.get() + 6;
    }

    /**
     * Besides whatever super allows, accepts every BREAKABLE-category enchantment and
     * Enchantments.f_44980_, whose level also scales knockback in onBlock and redirect speed in
     * onBlockProjectile.
     */
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return super.canApplyAtEnchantingTable(stack, enchantment) || (enchantment.f_44672_ == EnchantmentCategory.BREAKABLE || enchantment == Enchantments.f_44980_);
    }

    /**
     * The key check comes first, so a stack whose tag lacks "Active" reads as false rather than
     * relying on a default.
     */
    public static boolean isActive(ItemStack item) {
        CompoundTag nbt = item.m_41784_();
        return nbt.m_128441_("Active") && nbt.m_128471_("Active");
    }

    public static void setActive(ItemStack item, boolean active) {
        item.m_41784_().m_128379_("Active", active);
    }

    /**
     * The flag is set before use starts, so the inventory-tick check in m_6883_ sees a stack that
     * is already being used. The counter set here is the same field getArmPose reads to pick the
     * BLOCK pose. The same stack is returned.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player user, InteractionHand hand) {
        ItemStack item = user.m_21120_(hand);
        setActive(item, true);
        user.m_6672_(hand);
        user.f_20936_ = HITCCommonConfig.get().weapons.crudeValleniteShield.parryDuration.get();

        user.m_9236_().m_6269_(null, user, HITCSounds.ITEM_VALLENITE_SHIELD_ACTIVATE.get(), SoundSource.PLAYERS, 0.7F, R.t(user.m_217043_(), 1F, 0.1F));

        return InteractionResultHolder.m_19096_(item);
    }

    @Override
    public void m_5551_(ItemStack item, Level world, LivingEntity user, int charge) {
        super.m_5551_(item, world, user, charge);
        setActive(item, false);
    }

    /**
     * Clears a leftover flag when a living holder is not using an item, or when the stack in its
     * used hand is not this exact instance (reference comparison). Holders that are not
     * LivingEntity keep the flag.
     */
    @Override
    public void m_6883_(ItemStack item, Level world, Entity entity, int slot, boolean held) {
        super.m_6883_(item, world, entity, slot, held);

        if (isActive(item) && entity instanceof LivingEntity living && (!living.m_6117_() || (living.m_21120_(living.m_7655_()) != item))) {
            setActive(item, false);
        }
    }

    /**
     * Non-player users only get the flag cleared. For players, a cooldown is applied only when the
     * configured value is above zero, the burn-out sound plays, and sparks are sent only on a
     * ServerLevel.
     */
    @Override
    public ItemStack m_5922_(ItemStack item, Level world, LivingEntity user) {
        setActive(item, false);

        if (user instanceof Player player) {
            int cooldown = HITCCommonConfig.get().weapons.crudeValleniteShield.cooldown.get();

            if (cooldown > 0) {
                player.m_36335_().m_41524_(this, cooldown);
            }

            user.m_9236_().m_6269_(null, user, HITCSounds.ITEM_VALLENITE_SHIELD_BURN_OUT.get(), SoundSource.PLAYERS, 1F, R.t(user.m_217043_(), 1F, 0.1F));
            if (world instanceof ServerLevel world1) {
                boolean fj = HITCClientConfig.isFoolsDay();

                world1.m_8767_(new ColorSparkOptions(fj ? COLOR_SPARK_MIN_FJ : COLOR_SPARK_MIN, fj ? COLOR_SPARK_MAX_FJ : COLOR_SPARK_MAX), user.m_20185_(), user.m_20227_(0.5), user.m_20189_(), 30, 0, 0.25, 0, 0.5);
            }
        }
        return item;
    }

    @Override
    public boolean m_6832_(ItemStack item, ItemStack repairment) {
        // Any stack tagged VALLENITE_ITEMS repairs this shield. Other stacks fall back to super.
        return repairment.m_204117_(VALLENITE_ITEMS) || super.m_6832_(item, repairment);
    }

    /**
     * Answers only from Forge's default shield action set, so no action outside it is reported.
     */
    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        return ToolActions.DEFAULT_SHIELD_ACTIONS.contains(toolAction);
    }

    /**
     * Reads the stack from the user's m_7655_ hand without checking its type, so callers must
     * invoke this while the user is still using the shield. The effect f_19596_ is applied for 100
     * ticks at amplifier 1 whether or not durability is spent.
     */
    public static void onBlock(LivingEntity user, DamageSource source, float damage) {
        user.m_9236_().m_6269_(null, user, HITCSounds.ITEM_VALLENITE_SHIELD_BLOCK.get(), SoundSource.PLAYERS, 1F, 0.8F + user.m_9236_().m_213780_().m_188501_() * 0.4F);

        user.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 1));
        InteractionHand hand = user.m_7655_();
        ItemStack item = user.m_21120_(hand);

        boolean isProj = source.m_19360_();

        // Only non-projectile sources whose m_7640_ is a LivingEntity are pushed. Strength is the
        // configured knockback plus 0.3 per level of f_44980_, so 1.0 at level 2 gives 1.6. The
        // direction comes from the x and z gaps between the user and the attacker.
        if (!isProj && source.m_7640_() instanceof LivingEntity sourceEntity) {
            sourceEntity.m_147240_(HITCCommonConfig.get().weapons.crudeValleniteShield.knockback.get() + (item.getEnchantmentLevel(Enchantments.f_44980_) * .3F), user.m_20185_() - sourceEntity.m_20185_(), user.m_20189_() - sourceEntity.m_20189_());
        }
        if (user instanceof ServerPlayer player) {
            // The damage is converted to an int by Mth.m_14143_ and added straight to the stack's
            // damage value. The callback then drops the hand's item and fires Forge's
            // player-destroy-item event for that hand.
            item.m_41721_(item.m_41773_() + Mth.m_14143_(damage));
            item.m_41622_(1, user, (e) -> {
                e.m_21190_(hand);
                ForgeEventFactory.onPlayerDestroyItem(player, item, hand);
            });

            // When the attacker's m_213824_ is true, the player gets a 100-tick cooldown on the
            // registered VALLENITE_SHIELD item, not on this instance, along with the break sound
            // and a spark burst.
            if (!isProj && source.m_7640_() instanceof LivingEntity sourceEntity && sourceEntity.m_213824_()) {
                player.m_36335_().m_41524_(HITCItems.VALLENITE_SHIELD.get(), 100);

                ServerLevel world = player.m_9236_();
                world.m_6269_(null, player, HITCSounds.ITEM_VALLENITE_SHIELD_BREAK.get(), SoundSource.PLAYERS, 1F, R.t(sourceEntity.m_217043_(), 1F, 0.1F));
                boolean fj = HITCClientConfig.isFoolsDay();

                world.m_8767_(new ColorSparkOptions(fj ? COLOR_SPARK_MIN_FJ : COLOR_SPARK_MIN, fj ? COLOR_SPARK_MAX_FJ : COLOR_SPARK_MAX), player.m_20185_(), player.m_20227_(0.5), player.m_20189_(), 30, 0, 0.25, 0, 0.5);
            }
        }

        // Runs last in both block handlers, after sounds, effects and durability have been
        // handled.
        user.m_5810_();
    }

    /**
     * The shooter gets no knockback. Instead the projectile itself is turned, and durability is
     * charged the same way as in onBlock.
     */
    public static void onBlockProjectile(LivingEntity user, Projectile projectile, float damage) {
        user.m_9236_().m_6269_(null, user, HITCSounds.ITEM_VALLENITE_SHIELD_BLOCK.get(), SoundSource.PLAYERS, 1F, 0.8F + user.m_9236_().m_213780_().m_188501_() * 0.4F);

        user.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 1));
        InteractionHand hand = user.m_7655_();
        ItemStack item = user.m_21120_(hand);

        if (user instanceof ServerPlayer player) {
            item.m_41721_(item.m_41773_() + Mth.m_14143_(damage));
            item.m_41622_(1, user, (e) -> {
                e.m_21190_(hand);
                ForgeEventFactory.onPlayerDestroyItem(player, item, hand);
            });
        }

        user.m_5810_();
        projectile.f_19812_ = true;
        Vec3 newDir = user.m_20156_();
        // The new velocity is the user's m_20156_ vector scaled by the m_82553_ value of the
        // projectile's current m_20184_, times configured knockback, times (1.3 + 0.5 per f_44980_
        // level). For a value of 2 with knockback 1 this gives 2.6 at level 0 and 4.6 at level 2.
        projectile.m_20256_(newDir.m_82490_(projectile.m_20184_().m_82553_() * HITCCommonConfig.get().weapons.crudeValleniteShield.knockback.get() * (1.3F + item.getEnchantmentLevel(Enchantments.f_44980_) * .5F)));

        if (projectile instanceof AbstractHurtingProjectile fireball) {
            // pow is the square root of a sum built from the three f_3681x fields, so the
            // rewritten fields keep that size while pointing along the user's look.
            double pow = Math.sqrt(Mth.m_144952_(fireball.f_36813_) + Mth.m_144952_(fireball.f_36814_) + Mth.m_144952_(fireball.f_36815_));

            Vec3 newPow = newDir.m_82490_(pow);
            fireball.f_36813_ = newPow.f_82479_;
            fireball.f_36814_ = newPow.f_82480_;
            fireball.f_36815_ = newPow.f_82481_;

            // Only these two subclasses receive m_5602_ with the user; other hurting projectiles
            // are just redirected.
            if (projectile instanceof LargeFireball largeFireball) {
                largeFireball.m_5602_(user);
            }

            if (projectile instanceof CosmicFireball cosmicFireball) {
                cosmicFireball.m_5602_(user);
            }
        }
    }

    /**
     * Returning true makes the game call createEntity below, so a dropped stack of this item is
     * spawned as a FloatingItemEntity.
     */
    @Override
    public boolean hasCustomEntity(ItemStack stack) {
        return true;
    }

    @Nullable
    @Override
    public Entity createEntity(Level world, Entity location, ItemStack stack) {
        return new FloatingItemEntity(world, location, stack);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        super.initializeClient(consumer);
        // The renderer is the shared hitcBEWLR. The arm pose shows BLOCK while f_20936_ is above
        // zero, the value m_7203_ sets from parryDuration, and ITEM otherwise.
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return HITCItemRenderer.hitcBEWLR;
            }

            @Nullable
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                return entityLiving.f_20936_ > 0 ? HumanoidModel.ArmPose.BLOCK : HumanoidModel.ArmPose.ITEM;
            }
        });
    }
}
