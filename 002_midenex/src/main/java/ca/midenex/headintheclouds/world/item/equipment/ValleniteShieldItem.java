/*
 * Makes a parry shield whose use time comes from config. m_7203_ flags the stack Active in its
 * tag, calls m_6672_ and sets f_20936_ to the parry duration. The Active flag is cleared by
 * m_5551_, by m_5922_, or by m_6883_ once the holder no longer uses this exact stack. The static
 * onBlock and onBlockProjectile each play a sound, give the blocker an effect and, for server
 * players, charge durability scaled by the blocked damage. After that, onBlock knocks back living
 * melee attackers, and onBlockProjectile turns the projectile along the blocker's m_20156_
 * direction. On the client, the arm pose follows f_20936_ and a custom renderer is set.
 */
package ca.midenex.headintheclouds.world.item.equipment;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.renderer.item.HITCItemRenderer;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.network.packets.clientbound.ShoveProjectilePacket;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.world.entity.misc.FloatingItemEntity;
import ca.midenex.headintheclouds.world.entity.projectile.AbstractMagicProjectile;
import ca.midenex.headintheclouds.world.item.extension.FastUseItem;
import ca.midenex.headintheclouds.world.particles.ColorSparkOptions;
import ca.midenex.util.R;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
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
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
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
import net.minecraftforge.network.PacketDistributor;

public class ValleniteShieldItem extends Item implements FastUseItem, Vanishable {
    public static final float MINIMUM_DURABILITY_DAMAGE = 3F;

    public ValleniteShieldItem(Item.Properties pProperties) {
        super(pProperties);
        // Registers ArmorItem.f_40376_ as this item's dispenser behaviour.
        DispenserBlock.m_52672_(this, ArmorItem.f_40376_);
    }

    @Override
    public String m_5671_(ItemStack pStack) {
        return super.m_5671_(pStack);
    }

    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BLOCK;
    }

    public int m_8105_(ItemStack pStack) {
        // Use length is the configured parry duration plus 6, e.g. 20 gives 26, so it always
        // exceeds the f_20936_ value that m_7203_ sets.
        return HITCCommonConfig.get().weapons.crudeValleniteShield.parryDuration.get().intValue() + 6;
    }

    /**
     * Returns 0 unless the player's m_21211_ stack is this item. Otherwise 13 times m_21212_ over
     * the parry duration goes through Mth.m_14143_ and is capped at 13. Example: with a duration
     * of 20, an m_21212_ of 10 gives 6.5 before m_14143_, and 26 gives 16.9, which is capped to
     * 13.
     */
    public int getSpinBar(ItemStack itemStack, Player player) {
        if (!player.m_21211_().m_150930_(this)) return 0;
        return Math.min(13, Mth.m_14143_(13F * ((float)player.m_21212_() / HITCCommonConfig.get().weapons.crudeValleniteShield.parryDuration.get().floatValue())));
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Beyond super, this accepts every BREAKABLE-category enchantment and f_44980_, which the
        // block handlers also read for extra knockback.
        return super.canApplyAtEnchantingTable(stack, enchantment) ||
                enchantment.f_44672_ == EnchantmentCategory.BREAKABLE ||
                enchantment == Enchantments.f_44980_;
    }

    public static boolean isActive(ItemStack stack) {
        // A missing key counts as inactive; both this and setActive work on the m_41784_ tag of
        // the same stack.
        CompoundTag tag = stack.m_41784_();
        return tag.m_128441_("Active") && tag.m_128471_("Active");
    }

    public static void setActive(ItemStack stack, boolean active) {
        stack.m_41784_().m_128379_("Active", active);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Active is set before use starts, so m_6883_ sees a consistent state. f_20936_ keeps the
        // BLOCK arm pose while it is above 0.
        setActive(stack, true);
        player.m_6672_(hand);
        player.f_20936_ = HITCCommonConfig.get().weapons.crudeValleniteShield.parryDuration.get();
        player.m_9236_().m_6269_(null, player, HITCSounds.ITEM_VALLENITE_SHIELD_ACTIVATE.get(), SoundSource.PLAYERS, 0.7F, R.t(player.m_217043_(), 1.0F, 0.1F));
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity, int pTimeCharged) {
        super.m_5551_(pStack, pLevel, pLivingEntity, pTimeCharged);
        // The flag is cleared after the base release logic, so releasing early also ends the
        // Active state.
        setActive(pStack, false);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(stack, level, entity, pSlotId, pIsSelected);
        // Clears Active when a living holder has stopped using the item or holds a different stack
        // in its m_7655_ hand. The comparison is by identity, so an equal copy does not count, and
        // non-living holders never clear the flag here.
        if (isActive(stack) && entity instanceof LivingEntity living && (!living.m_6117_() || living.m_21120_(living.m_7655_()) != stack))
            setActive(stack, false);

    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving) {
        // Active is cleared for any entity, but the cooldown, sound and particles apply only to
        // players. A configured cooldown of 0 or less skips m_41524_, and the 30 NOVA_SHIELD
        // sparks spawn only on a ServerLevel.
        setActive(pStack, false);
        if (pEntityLiving instanceof Player player) {
            int cooldown = HITCCommonConfig.get().weapons.crudeValleniteShield.cooldown.get();
            if (cooldown > 0)
                player.m_36335_().m_41524_(this, cooldown);
            pEntityLiving.m_9236_().m_6269_(null, pEntityLiving, HITCSounds.ITEM_VALLENITE_SHIELD_BURN_OUT.get(), SoundSource.PLAYERS, 1.0F, R.t(pEntityLiving.m_217043_(), 1.0F, 0.1F));
            if (pLevel instanceof ServerLevel server)
                server.m_8767_(new ColorSparkOptions(ColorSparkOptions.Presets.NOVA_SHIELD), player.m_20185_(), player.m_20227_(0.5), player.m_20189_(), 30, 0, 0.25, 0, 0.5);
        }
        return pStack;
    }

    @Override
    public boolean m_6832_(ItemStack pToRepair, ItemStack pRepair) {
        // Super's repair rule still applies, and VALLENITE_INGOT is accepted as well.
        return super.m_6832_(pToRepair, pRepair) || pRepair.m_150930_(HITCItems.VALLENITE_INGOT.get());
    }

    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        // Answers tool-action queries only from DEFAULT_SHIELD_ACTIONS, ignoring super.
        return ToolActions.DEFAULT_SHIELD_ACTIONS.contains(toolAction);
    }

    /**
     * Every call plays the block sound and applies effect f_19596_ for 100 ticks at amplifier 1.
     * The stack that pays durability is whatever sits in the blocker's m_7655_ hand.
     */
    public static void onBlock(LivingEntity blocker, DamageSource damageSource, float damage) {
        blocker.m_9236_().m_6269_(null, blocker, HITCSounds.ITEM_VALLENITE_SHIELD_BLOCK.get(), SoundSource.PLAYERS, 1.0F, 0.8F + blocker.m_9236_().m_213780_().m_188501_() * 0.4F);
        blocker.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 1));
        InteractionHand hand = blocker.m_7655_();
        ItemStack item = blocker.m_21120_(hand);

        // Sources tagged f_268524_ skip both the attacker knockback and the 100-tick cooldown
        // below.
        boolean isProj = damageSource.m_269533_(DamageTypeTags.f_268524_);

        // Strength is the config knockback plus 0.3 per f_44980_ level, so 1.0 with level 2 gives
        // 1.6. The direction arguments are blocker minus attacker on x and z.
        if (!isProj && damageSource.m_7640_() instanceof LivingEntity living)
            living.m_147240_(HITCCommonConfig.get().weapons.crudeValleniteShield.knockback.get().doubleValue() + (float)(item.getEnchantmentLevel(Enchantments.f_44980_)) * 0.3F, blocker.m_20185_() - living.m_20185_(), blocker.m_20189_() - living.m_20189_());

        // Does not brick if it's a projectile (arrows etc)
        if (blocker instanceof ServerPlayer player) {
            // The stack's damage value is raised by Mth.m_14143_(damage) before the single-point
            // m_41622_ call.
            item.m_41721_(item.m_41773_() + Mth.m_14143_(damage));
            // The break callback runs m_21190_ for the same hand and fires Forge's destroy-item
            // event for the player.
            item.m_41622_(1, blocker, breaker -> {
                breaker.m_21190_(hand);
                ForgeEventFactory.onPlayerDestroyItem(player, item, hand);
            });

            // A living melee attacker whose m_213824_ is true puts HITCItems.VALLENITE_SHIELD on a
            // 100-tick cooldown, with a break sound and 30 sparks.
            if (!isProj && damageSource.m_7640_() instanceof LivingEntity living && living.m_213824_()) {
                player.m_36335_().m_41524_(HITCItems.VALLENITE_SHIELD.get(), 100);
                ServerLevel level = player.m_284548_();
                level.m_6269_(null, player, HITCSounds.ITEM_VALLENITE_SHIELD_BREAK.get(), SoundSource.PLAYERS, 1.0F, R.t(living.m_217043_(), 1.0F, 0.1F));
                level.m_8767_(new ColorSparkOptions(ColorSparkOptions.Presets.NOVA_SHIELD), player.m_20185_(), player.m_20227_(0.5), player.m_20189_(), 30, 0, 0.25, 0, 0.5);
            }
        }

        // m_5810_ runs only when the level's f_46443_ is false.
        if (!blocker.m_9236_().f_46443_)
            blocker.m_5810_();
    }

    /**
     * Shares onBlock's sound, effect and server-player durability charge but applies no attacker
     * knockback; the projectile itself is redirected instead.
     */
    public static void onBlockProjectile(LivingEntity blocker, Projectile projectile, float damage) {
        blocker.m_9236_().m_6269_(null, blocker, HITCSounds.ITEM_VALLENITE_SHIELD_BLOCK.get(), SoundSource.PLAYERS, 1.0F, 0.8F + blocker.m_9236_().m_213780_().m_188501_() * 0.4F);
        blocker.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 1));
        InteractionHand hand = blocker.m_7655_();
        ItemStack item = blocker.m_21120_(hand);

        if (blocker instanceof ServerPlayer player) {
            item.m_41721_(item.m_41773_() + Mth.m_14143_(damage));
            item.m_41622_(1, blocker, breaker -> {
                breaker.m_21190_(hand);
                ForgeEventFactory.onPlayerDestroyItem(player, item, hand);
            });
        }

        projectile.f_19812_ = true;
        Vec3 newDir = blocker.m_20156_();
        // The new velocity is the blocker's m_20156_ direction times the old speed times the
        // config knockback times (1.3 plus 0.5 per f_44980_ level). Example: speed 2.0, knockback
        // 1.0 and level 1 give 2.0 * 1.0 * 1.8 = 3.6.
        projectile.m_20256_(
                newDir.m_82490_(projectile.m_20184_().m_82553_() *
                HITCCommonConfig.get().weapons.crudeValleniteShield.knockback.get() *
                (1.3F + (float)(item.getEnchantmentLevel(Enchantments.f_44980_)) * 0.5F))
        );

        if (projectile instanceof AbstractHurtingProjectile hurtingProjectile) {
            // The f_36813_–f_36815_ components are pointed along the same direction and scaled by
            // their old magnitude; e.g. (0.03, 0, 0.04) has magnitude 0.05.
            double pow = Math.sqrt(
                    Mth.m_144952_(hurtingProjectile.f_36813_) +
                            Mth.m_144952_(hurtingProjectile.f_36814_) +
                            Mth.m_144952_(hurtingProjectile.f_36815_)
            );
            Vec3 newPow = newDir.m_82490_(pow);
            hurtingProjectile.f_36813_ = newPow.f_82479_;
            hurtingProjectile.f_36814_ = newPow.f_82480_;
            hurtingProjectile.f_36815_ = newPow.f_82481_;

            // Only the server side sends ShoveProjectilePacket, to the clients tracking this
            // projectile.
            if (!hurtingProjectile.m_9236_().f_46443_)
                HITCMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY.with(() -> hurtingProjectile), new ShoveProjectilePacket(hurtingProjectile));

            // Only hurting projectiles reach this hook, which receives the blocker, the shield
            // stack and false.
            if (projectile instanceof AbstractMagicProjectile fireball) {
                fireball.onBlock(blocker, item, false);
            }
        }

        // Projectile types in the OWNER_CHANGE_PROJECTILE tag get m_5602_ with the blocker; all
        // others are left unchanged.
        if (projectile.m_6095_().m_204039_(HITCTags.OWNER_CHANGE_PROJECTILE))
            projectile.m_5602_(blocker);

        if (!blocker.m_9236_().f_46443_)
            blocker.m_5810_();
    }

    @Override
    public boolean hasCustomEntity(ItemStack stack) {
        // Together with createEntity below, this makes a dropped stack spawn as a
        // FloatingItemEntity.
        return true;
    }

    @Nullable
    public Entity createEntity(Level level, Entity location, ItemStack itemstack) {
        return new FloatingItemEntity(level, location, itemstack);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        super.initializeClient(consumer);

        consumer.accept(new IClientItemExtensions() {

            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return HITCItemRenderer.hitcBEWLR;
            }

            @Nullable
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // BLOCK while f_20936_ is above 0, which m_7203_ sets to the parry duration;
                // otherwise the plain ITEM pose.
                return entityLiving.f_20936_ > 0 ? HumanoidModel.ArmPose.BLOCK : HumanoidModel.ArmPose.ITEM;
            }
        });
    }
}
