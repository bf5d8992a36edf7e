/*
 * Throwable, repairable knife item. Holding use charges a throw, and releasing it spawns a
 * ThrownKnife whose speed grows with hold time, while the KNIFE_BARRAGE enchantment makes every
 * use throw at once at fixed power. The use handler either starts the 21-tick use or calls the
 * release handler directly, and onUsingTick forces the release on the last tick. Release damages
 * the held stack and gives the thrown copy a damage value derived from that loss. On the client,
 * rotation drives the hand transform, while in melee the knife carries main-hand attribute
 * modifiers.
 */
package ca.midenex.headintheclouds.world.item;

import ca.midenex.headintheclouds.client.renderer.item.HITCItemRenderer;
import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;
import ca.midenex.headintheclouds.registry.HITCPoses;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.world.entity.ThrownKnife;
import ca.midenex.headintheclouds.world.item.extension.FastUseItem;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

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
     * Minimum ticks of holding before a release throws: with the 21-tick duration, remainingTime
     * must be 14 or less.
     */
    public static final int THROW_THRESHOLD_TIME = 7;
    public static final float BASE_DAMAGE = 8;
    public static final float SHOOT_POWER = 2.5F;
    /**
     * Built once in the constructor and handed out only for the main hand.
     */
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public ThrowingKnifeItem(Item.Properties properties) {
        super(properties.m_41499_(256));
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // Both modifiers add a flat amount (+2 and −2) under the inherited f_41374_ and f_41375_
        // modifier ids.
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", 2.0D, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", -2.0D, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = builder.build();
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        int baseVal = super.getMaxDamage(stack);
        return baseVal;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity owner) {
        super.m_7579_(stack, target, owner);
        // Each hit costs one point of damage, and when the stack breaks the owner runs m_21166_
        // for the main hand.
        stack.m_41622_(1, owner, brokenEntity -> brokenEntity.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    @Override
    public boolean m_6832_(ItemStack knife, ItemStack other) {
        // Any stack tagged KNIFE_REPAIR_ITEMS counts as repair material.
        return other.m_204117_(HITCTags.KNIFE_REPAIR_ITEMS);
    }

    @Override
    public boolean isRepairable(ItemStack stack) {
        return true;
    }

    /**
     * Only Blocks.f_50033_ gets the special block treatment here.
     */
    public boolean m_8096_(BlockState state) { return state.m_60713_(Blocks.f_50033_); }

    /**
     * Returns false whenever player.m_7500_() is true.
     */
    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) { return !player.m_7500_(); }

    public UseAnim m_6164_(ItemStack stack) { return UseAnim.CUSTOM; }

    /**
     * Use duration of 21 ticks; both the throw power and the client rotation are measured against
     * it.
     */
    public int m_8105_(ItemStack item) {
        return 21;
    }

    @OnlyIn(Dist.CLIENT)
    public float rotation(LivingEntity entity, ItemStack item, float subTick) {
        float cooldown = 0.0f;
        float useRotation = 0.0f;

        if (entity instanceof Player player && player.m_36335_().m_41519_(item.m_41720_()))
            cooldown = player.m_36335_().m_41521_(item.m_41720_(), subTick);

        // Compared by identity, so use progress counts only when the hand in use holds this very
        // stack object.
        if (entity.m_6117_() && entity.m_21120_(entity.m_7655_()) == item)
            useRotation = (entity.m_21252_() + subTick) / this.m_8105_(item);

        return cooldown + useRotation;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        super.initializeClient(consumer);

        consumer.accept(new IClientItemExtensions() {
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return HITCItemRenderer.hitcBEWLR;
            }

            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                float rotation = ThrowingKnifeItem.this.rotation(player, itemInHand, partialTick);
                // The arm turns only for a positive value, by rotation × 13 about f_122223_; 0.5
                // becomes 6.5.
                if (rotation > 0.0f)
                    poseStack.m_85845_(Vector3f.f_122223_.m_122240_(rotation * 13));
                return IClientItemExtensions.super.applyForgeHandTransform(poseStack, player, arm, itemInHand, partialTick, equipProcess, swingProcess);
            }

            public @Nullable HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // Every hand gets the THROWING pose, whatever the stack.
                return HITCPoses.THROWING;
            }
        });
    }

    protected void hurtAndUse(int amount, ItemStack stack, LivingEntity owner) {
        // Unlike the melee path, breaking here runs an empty callback.
        stack.m_41622_(amount, owner, breaker -> {});
    }

    @Override
    public void m_5551_(ItemStack item, Level level, LivingEntity entity, int remainingTime) { //onPlayerStoppedUsing
        // Dead entities throw nothing.
        if (!entity.m_6084_())
            return;
        if (entity instanceof Player player) {
            // Elapsed hold ticks: release with remainingTime 11 gives 21 − 11 = 10, which passes
            // the threshold of 7.
            int time = this.m_8105_(item) - remainingTime;
            if (time >= THROW_THRESHOLD_TIME) {
                // The server spawns the knife, while the other side (f_46443_ true) only records
                // Stats.f_12982_ for this item.
                if (!level.f_46443_) {
                    // A 3-tick cooldown, which also feeds the rotation shown on the client.
                    player.m_36335_().m_41524_(this, 3);

                    // Power scales hold time over 20: 10 ticks give 0.5, the forced release at 20
                    // gives 1.0, and the barrage path's 21 gives 1.05.
                    float power = (float)time / (float)(this.m_8105_(item) - 1);
                    float deviation = 0.0F;

                    // Barrage throws ignore hold time and use power 0.7 with 4.7 deviation.
                    if (EnchantmentHelper.getTagEnchantmentLevel(HITCEnchantments.KNIFE_BARRAGE.get(), item) > 0) {
                        power = 0.7F;
                        deviation = 4.7F;
                    }

                    // The copy and the two values are taken before the stack is damaged, so the
                    // thrown knife starts from the pre-throw state.
                    ItemStack thrownItem = item.m_41777_();
                    int oldDamage = item.m_41773_();
                    int oldMax = item.m_41776_();

                    // Only when player.m_150110_().f_35937_ is false does a throw cost 16 damage.
                    if (!player.m_150110_().f_35937_)
                        this.hurtAndUse(16, item, entity);

                    // The thrown copy's value is oldMax minus the damage just taken: oldMax 256,
                    // oldDamage 40, new damage 56 gives 256 − 16 = 240; with f_35937_ set, no
                    // damage is taken and the result is 256.
                    int thrownDamage = oldMax - Math.abs(Math.min(item.m_41773_(), oldMax) - oldDamage);
                    ThrownKnife knife = new ThrownKnife(level, player, thrownItem, power);
                    // The else branch runs when item.m_41776_() reads 0 after the damage step. It
                    // stores oldMax − thrownDamage instead and calls setNotTransient on the knife.
                    if (item.m_41776_() != 0)
                        thrownItem.m_41721_(thrownDamage);
                    else {
                        thrownItem.m_41721_(oldMax - thrownDamage);
                        knife.setNotTransient();
                    }
                    // The speed argument is 2.8 × power, so power 0.5 gives 1.4 and a barrage
                    // throw gives 1.96, aimed along the player's m_146909_ and m_146908_.
                    knife.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.8F * power, deviation);

                    // With f_35937_ set, pickup becomes CREATIVE_ONLY.
                    if (player.m_150110_().f_35937_)
                        knife.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;

                    level.m_7967_(knife);
                    level.m_6269_(null, knife, HITCSounds.ENTITY_THROWN_KNIFE_THROW.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                } else
                    player.m_36246_(Stats.f_12982_.m_12902_(this));

            }
        }
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Beyond the base rules, the table also accepts Enchantments.f_44982_ and any enchantment
        // in the THROWING_KNIFE or VANISHABLE category.
        return super.canApplyAtEnchantingTable(stack, enchantment)
                ||
                enchantment == Enchantments.f_44982_
                ||
                enchantment.f_44672_ == HITCEnchantmentCategories.THROWING_KNIFE
                ||
                enchantment.f_44672_ == EnchantmentCategory.VANISHABLE
                ;
    }

    @Override
    public void onUsingTick(ItemStack stack, LivingEntity player, int count) {
        super.onUsingTick(stack, player, count);
        // On the last tick (count 1) the release runs by itself, giving time 21 − 1 = 20 and full
        // power 1.0.
        if (count == 1)
            m_5551_(stack, player.f_19853_, player, count);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { //use
        ItemStack itemstack = player.m_21120_(hand);

        // With barrage the knife is thrown at once with remainingTime 0 (time 21, past the
        // threshold); otherwise use begins and release comes later.
        if (EnchantmentHelper.getTagEnchantmentLevel(HITCEnchantments.KNIFE_BARRAGE.get(), itemstack) > 0)
            m_5551_(itemstack, level, player, 0);
        else
            player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(itemstack);
    }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Every slot but the main hand gets an empty multimap.
        return slot == EquipmentSlot.MAINHAND ? this.defaultModifiers : ImmutableMultimap.of();
    }

    public boolean m_8120_(ItemStack stack) { return true; }

    /**
     * Enchantability value 5 for every stack.
     */
    public int getEnchantmentValue(ItemStack stack) { return 5; }
}
