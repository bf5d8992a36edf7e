/*
 * Makes a throwable knife that loses durability on melee hits and throws. Each throw spawns a
 * ThrownKnife carrying a stack taken before the throw's durability cost. m_7203_ either throws at
 * once when the stack has KNIFE_BARRAGE or calls m_6672_ on the hand. m_5929_ forces the throw
 * when the remaining count reaches 1, and m_5551_ measures the charge against the fixed 21 from
 * m_8105_. Spawning, cooldown and durability run only on the server branch, while the client
 * branch awards a Stats entry. On the client, rotation() tilts the held knife by cooldown plus
 * charge progress, and the arm pose and custom renderer are set.
 */
package ca.midenex.headintheclouds.world.item.equipment;

import ca.midenex.headintheclouds.client.renderer.item.HITCItemRenderer;
import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;
import ca.midenex.headintheclouds.registry.HITCPoses;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.world.entity.projectile.ThrownKnife;
import ca.midenex.headintheclouds.world.item.extension.FastUseItem;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.Vanishable;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

public class ThrowingKnifeItem extends Item implements Vanishable, FastUseItem {
    /**
     * Minimum charge in ticks before m_5551_ throws; since the charge is 21 minus the remaining
     * count, any remaining count above 14 makes the release do nothing.
     */
    public static final int THROW_THRESHOLD_TIME = 7;
    public static final float BASE_DAMAGE  = 8.0F;
    public static final float SHOOT_POWER = 2.5F;
    /**
     * Built once in the constructor and returned by m_7167_ only for the main-hand slot.
     */
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public ThrowingKnifeItem(Item.Properties pProperties) {
        super(pProperties.m_41499_(256));
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", 2.0, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", -2f, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = builder.build();
    }

    @Override
    public int getMaxDamage(ItemStack pStack) {
        return super.getMaxDamage(pStack);
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        super.m_7579_(pStack, pTarget, pAttacker);
        // Each hit costs one point through m_41622_, with a callback that passes MAINHAND to the
        // attacker's m_21166_; the method reports true for every hit.
        pStack.m_41622_(1, pAttacker, item -> item.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    @Override
    public boolean m_6832_(ItemStack pToRepair, ItemStack pRepair) {
        // Only the KNIFE_REPAIR_ITEMS tag decides the repair material; the stack being repaired is
        // not consulted.
        return pRepair.m_204117_(HITCTags.KNIFE_REPAIR_ITEMS);
    }

    @Override
    public boolean isRepairable(ItemStack pStack) {
        return true;
    }

    @Override
    public boolean m_8096_(BlockState pState) {
        return pState.m_60713_(Blocks.f_50033_);
    }

    @Override
    public boolean m_6777_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer) {
        return !pPlayer.m_7500_();
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.CUSTOM;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // Fixed charge length of 21 ticks that m_5551_, m_5929_ and rotation all derive their
        // timing from.
        return 21;
    }

    @OnlyIn(Dist.CLIENT)
    public float rotation(LivingEntity pLivingEntity, ItemStack item, float pPartialTicks) {
        float cooldownPercent = 0.0F;
        float chargePercent = 0.0F;
        if (pLivingEntity instanceof Player player &&  player.m_36335_().m_41519_(item.m_41720_())) {
            cooldownPercent = player.m_36335_().m_41521_(item.m_41720_(), pPartialTicks);
        }
        if (pLivingEntity.m_6117_() && pLivingEntity.m_21120_(pLivingEntity.m_7655_()) == item) {
            chargePercent = (pLivingEntity.m_21252_() + pPartialTicks) / this.m_8105_(item);
        }
        return cooldownPercent + chargePercent;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        super.initializeClient(consumer);

        consumer.accept(new IClientItemExtensions() {

            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return HITCItemRenderer.hitcBEWLR;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player,
                                                   HumanoidArm arm, ItemStack itemInHand, float partialTick,
                                                   float equipProcess, float swingProcess) {
                float rotation = rotation(player, itemInHand, partialTick);
                // The tilt angle is rotation times 13, so 0.5 gives 6.5; at zero no extra rotation
                // is pushed, and the default Forge hand transform runs in both cases.
                if (rotation > 0.0F) {
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(rotation * 13.0F));
                }
                return IClientItemExtensions.super.applyForgeHandTransform(poseStack, player, arm, itemInHand, partialTick, equipProcess, swingProcess);
            }

            @Nullable
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // The THROWING pose is returned for every entity, hand and stack, charging or not.
                return HITCPoses.THROWING;
            }
        });
    }

    /**
     * Durability loss with an empty break callback, so a throw that breaks the stack triggers
     * nothing extra here, unlike the melee path's callback.
     */
    protected void hurtAndUse(int pAmount, ItemStack pStack, LivingEntity entity) {
        pStack.m_41622_(pAmount, entity, broken -> {
        });
    }

    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving, int pTimeCharged) {
        // Nothing happens unless m_6084_ holds, and only Player users ever throw.
        if (!pEntityLiving.m_6084_()) return;

        if (pEntityLiving instanceof Player player) {
            // The charge is 21 minus the remaining count. A remaining count of 10 gives 11, past
            // the threshold of 7; a remaining count of 15 gives 6, and the method returns.
            int time = this.m_8105_(pStack) - pTimeCharged;
            if (time < THROW_THRESHOLD_TIME) {
                return;
            }

            if (pLevel.f_46443_) {
                player.m_36246_(Stats.f_12982_.m_12902_(this));
            } else {
                boolean barrage = EnchantmentHelper.getTagEnchantmentLevel(HITCEnchantments.KNIFE_BARRAGE.get(), pStack) > 0;
                // A barrage throw puts the item on a 5-tick cooldown, and a normal throw on a
                // 3-tick one.
                player.m_36335_().m_41524_(this, barrage ? 5 : 3);
                // Power is the charge over 20: 11 ticks give 0.55, and the forced throw from
                // m_5929_ (20 ticks) gives 1.0. The barrage path's charge of 21 would give 1.05,
                // but it is replaced by a fixed 0.7 with 4.7 deviation.
                float power = (float) time / ((float) this.m_8105_(pStack) - 1);
                float deviation = 0.0F;
                if (barrage) {
                    power = 0.7F;
                    deviation = 4.7F;
                }

                // These are read before the durability cost, so thrownItem reflects the pre-throw
                // stack and the cost can be measured afterwards.
                ItemStack thrownItem = pStack.m_41777_();
                int oldDamage = pStack.m_41773_();
                int oldMax = pStack.m_41776_();
                // Players with f_35937_ set pay no durability, which makes thrownDamage below
                // equal oldMax.
                if (!player.m_150110_().f_35937_) {
                    hurtAndUse(16, pStack, pEntityLiving);
                }

                // oldMax minus the damage the throw actually added. Example: oldMax 256, with
                // damage 40 before and 56 after, gives 256 - 16 = 240; the min caps a post-throw
                // damage above oldMax.
                int thrownDamage = oldMax - java.lang.Math.abs(java.lang.Math.min(pStack.m_41773_(), oldMax) - oldDamage);



                ThrownKnife knife = new ThrownKnife(pLevel, player, thrownItem, power);

                // This branches on pStack's m_41776_ after the cost. When it is nonzero,
                // thrownItem gets thrownDamage (e.g. 240); when it is zero, thrownItem gets oldMax
                // - thrownDamage (e.g. 16) and the knife is marked not transient.
                if (pStack.m_41776_() != 0)
                    thrownItem.m_41721_(thrownDamage);
                else {
                    thrownItem.m_41721_(oldMax - thrownDamage);
                    knife.setNotTransient();
                }
                // Launch speed is 2.8 times power: 0.55 gives 1.54, and a barrage's 0.7 gives
                // 1.96, with its 4.7 deviation.
                knife.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F,  2.8F * power, deviation);
                if (((Player) pEntityLiving).m_150110_().f_35937_) {
                    knife.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                }

                pLevel.m_7967_(knife);
                pLevel.m_6269_(null, knife, HITCSounds.ENTITY_THROWN_KNIFE_THROW.get(),
                        SoundSource.PLAYERS, 1.0F, 1.0F);
            }
        }
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Beyond super, this accepts f_44982_ and any enchantment in the THROWING_KNIFE or
        // VANISHABLE category.
        return super.canApplyAtEnchantingTable(stack, enchantment) || enchantment == Enchantments.f_44982_ || enchantment.f_44672_ == HITCEnchantmentCategories.THROWING_KNIFE
                || enchantment.f_44672_ == EnchantmentCategory.VANISHABLE;
    }

    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pTimeCharged) {
        super.m_5929_(pLevel, pLivingEntity, pStack, pTimeCharged);
        // When the remaining count reaches 1, the throw fires with a charge of 20 and power 1.0,
        // without waiting for release.
        if (pTimeCharged == 1) {
            this.m_5551_(pStack, pLivingEntity.m_9236_(), pLivingEntity, pTimeCharged);
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // With barrage, m_5551_ gets a remaining count of 0 (a charge of 21, past the threshold),
        // and m_6672_ is never called.
        if (EnchantmentHelper.getTagEnchantmentLevel(HITCEnchantments.KNIFE_BARRAGE.get(), itemstack) > 0) {
            this.m_5551_(itemstack, level, player, 0);
        } else {
            player.m_6672_(hand);
        }
        return InteractionResultHolder.m_19096_(itemstack);
    }


    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Every slot other than MAINHAND gets an empty multimap, so the attack modifiers apply
        // only there.
        return slot == EquipmentSlot.MAINHAND ? this.defaultModifiers : ImmutableMultimap.of();
    }

    public boolean m_8120_(ItemStack pStack) {
        return true;
    }

    @Override
    public int getEnchantmentValue(ItemStack stack) {
        return 5;
    }
}
