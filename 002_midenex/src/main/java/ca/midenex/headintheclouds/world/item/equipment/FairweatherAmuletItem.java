/*
 * Gives a held or worn amulet a damage-triggered cooldown, stored as two integers in the stack's
 * tag. Damage events call onEntityDamaged, which starts or lengthens the cooldown on every
 * matching stack in either hand and, when Curios is loaded, in Curios slots. Each tick through
 * m_6883_ lowers the remaining count by one, and onEntityRespawn clears it. While the count is
 * zero, the hand attribute bonuses apply and shouldDrift is true; the bar methods report progress.
 * Equip changes add or remove a drifting modifier on the entity's IDrifter capability.
 */
package ca.midenex.headintheclouds.world.item.equipment;

import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.compat.HITCCompat;
import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.world.entity.misc.FloatingItemEntity;
import ca.midenex.util.T;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

public class FairweatherAmuletItem extends Item {
    public static final float DRIFTING_AMOUNT = 0.65f;
    /**
     * Each hand gets its own Modifiers instance, so main-hand and off-hand bonuses are distinct
     * modifier objects. Slots missing from this map get no bonus in getAttributeModifiers.
     */
    public static final Map<EquipmentSlot, Modifiers> HAND_MODIFIERS = Map.of(
            EquipmentSlot.MAINHAND, new Modifiers(),
            EquipmentSlot.OFFHAND, new Modifiers()
    );

    protected static final String TAG_COOLDOWN = "Cooldown";
    protected static final String TAG_COOLDOWN_LENGTH = "CooldownLength";

    public FairweatherAmuletItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // The animation plays only when the superclass asks for it and ItemStack.m_41656_ does not
        // hold for the old and new stacks.
        return super.shouldCauseReequipAnimation(oldStack, newStack, slotChanged) && !ItemStack.m_41656_(oldStack, newStack);
    }

    @Override
    public int getDefaultTooltipHideFlags(@NotNull ItemStack stack) {
        return 10;
    }

    @Override
    public boolean hasCustomEntity(ItemStack stack) {
        return true;
    }

    @Nullable
    @Override
    public Entity createEntity(Level level, Entity location, ItemStack stack) {
        // Used because hasCustomEntity returns true: a dropped amulet becomes a FloatingItemEntity
        // built from the original entity and stack.
        return new FloatingItemEntity(level, location, stack);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Bonuses need all three conditions: a hand-type slot, no active cooldown, and a slot
        // present in HAND_MODIFIERS. Otherwise the superclass result is returned unchanged.
        if(slot.m_20743_() == EquipmentSlot.Type.HAND && !isOnCooldown(stack) && HAND_MODIFIERS.containsKey(slot)) {
            Modifiers mods = HAND_MODIFIERS.get(slot);
            // The superclass entries are copied into the builder first, so the two bonuses are
            // added to them rather than replacing them.
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.<Attribute, AttributeModifier>builder().putAll(super.getAttributeModifiers(slot, stack));
            builder.put(Attributes.f_22279_, mods.MOVEMENT_SPEED);
            builder.put(HITCAttributes.AIR_CONTROL.get(), mods.AIR_CONTROL);
            return builder.build();
        }
        return super.getAttributeModifiers(slot, stack);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotIndex, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotIndex, isSelected);
        // Cooldown only counts down when the level's f_46443_ flag is false and the holder is a
        // LivingEntity.
        if(level.f_46443_ || !(entity instanceof LivingEntity living)) return;
        tickCooldown(stack, living);
    }

    public void onEquipmentChange(Boolean previous, Boolean next, LivingEntity user, EquipmentSlot slot) {
        // Nothing happens when the two flags are the same. Otherwise next decides between adding
        // and removing the drifting modifier of the Modifiers registered for this slot.
        if(previous != next)
            user.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(drifter -> equipmentChange(next, HAND_MODIFIERS.get(slot).DRIFTING, drifter));
    }

    protected void equipmentChange(boolean equipped, IDrifter.Modifier modifier, IDrifter drifter) {
        if(equipped)
            drifter.addTransientModifier(modifier, IDrifter.DriftingSetType.ENVIRONMENT);
        else
            drifter.removeModifier(modifier);
    }

    @Override
    public boolean m_142522_(ItemStack amulet) {
        return isOnCooldown(amulet);
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // Scales remaining time to a range of 0 to 13, capped at 13. For example, 150 ticks left
        // of a 300-tick cooldown gives 150 × 13 / 300 = 6.5 before Mth.m_14143_.
        return Math.min(Mth.m_14143_((float) getCooldown(stack) * 13.0f / (float) getCooldownLength(stack)), 13);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return 0xFF0080;
    }

    public static boolean isOnCooldown(ItemStack stack) {
        return getCooldown(stack) > 0;
    }

    public static boolean shouldDrift(ItemStack stack) {
        return !isOnCooldown(stack);
    }

    /**
     * Both readers fall back to 0 through T.i, so a stack without these tags counts as having no
     * cooldown.
     */
    public static int getCooldown(ItemStack stack) {
        return T.i(stack.m_41784_(), TAG_COOLDOWN, 0);
    }

    public static int getCooldownLength(ItemStack stack) {
        return T.i(stack.m_41784_(), TAG_COOLDOWN_LENGTH, 0);
    }

    public static void setCooldown(ItemStack stack, int time) {
        stack.m_41784_().m_128405_(TAG_COOLDOWN, time);
    }

    public static void setCooldownLength(ItemStack stack, int time) {
        stack.m_41784_().m_128405_(TAG_COOLDOWN_LENGTH, time);
    }

    public void tickCooldown(ItemStack stack, LivingEntity user) {
        CompoundTag tag = stack.m_41784_();
        // Decrements by one per call and stops at zero; the length tag is kept so the bar can
        // still scale against it.
        int time = tag.m_128451_(TAG_COOLDOWN);
        if(time > 0)
            tag.m_128405_(TAG_COOLDOWN, time - 1);
    }

    public static int getCooldownLength(DamageSource dmg) {
        // A source with a non-null m_7640_ gives 600 ticks. Otherwise the f_268671_ damage type
        // gives 100, and any other damage gives 300.
        if(dmg.m_7640_() != null) return 600;
        else if (dmg.m_276093_(DamageTypes.f_268671_)) return 100;
        else return 300;
    }

    public void onEntityDamaged(LivingEntity entity, DamageSource dmg) {
        // No cooldown starts when m_6673_ or m_21275_ accepts the damage, or for a player whose
        // abilities flag f_35934_ is set.
        if (entity.m_6673_(dmg) || entity.m_21275_(dmg)) return;
        if(entity instanceof Player player && player.m_150110_().f_35934_) return;

        List<ItemStack> amulets = Lists.newArrayList();
        ItemStack main = entity.m_21205_();
        ItemStack off = entity.m_21206_();
        if(main.m_150930_(this)) amulets.add(main);
        if(off.m_150930_(this)) amulets.add(off);

        // Curios slots are searched only when that mod is loaded, and empty stacks from them are
        // skipped.
        if(HITCCompat.CURIOS.loaded()) CuriosApi.getCuriosInventory(entity).ifPresent(handler -> handler.findCurios(this).stream()
                .map(SlotResult::stack)
                .filter(s -> !s.m_41619_())
                .forEach(amulets::add)
        );

        if(amulets.isEmpty()) return;

        int time = getCooldownLength(dmg);

        amulets.forEach(amulet -> {
            // A cooldown is only ever raised, never shortened. With 200 ticks left, a hit worth
            // 100 leaves the stack untouched, while a hit worth 600 sets both length and remaining
            // time to 600.
            if(time > getCooldown(amulet)) {
                setCooldownLength(amulet, time);
                setCooldown(amulet, time);
            }
        });
    }

    public void onEntityRespawn(LivingEntity entity) {
        List<ItemStack> amulets = Lists.newArrayList();
        ItemStack main = entity.m_21205_();
        ItemStack off = entity.m_21206_();
        if(main.m_150930_(this)) amulets.add(main);
        if(off.m_150930_(this)) amulets.add(off);

        // The same search as in onEntityDamaged finds the stacks to reset.
        if(HITCCompat.CURIOS.loaded()) CuriosApi.getCuriosInventory(entity).ifPresent(handler -> handler.findCurios(this).stream()
                .map(SlotResult::stack)
                .filter(s -> !s.m_41619_())
                .forEach(amulets::add)
        );

        if(amulets.isEmpty()) return;

        amulets.forEach(amulet -> {
            // Both tags are zeroed so the bar and the attribute bonuses clear together. Stacks
            // already at 0 are not written.
            if(getCooldown(amulet) != 0) {
                setCooldownLength(amulet, 0);
                setCooldown(amulet, 0);
            }
        });
    }

    protected static class Modifiers {
        public Modifiers() {}

        /**
         * MULTIPLY_BASE adds 2.5% of the base movement speed. Air control gains a flat 0.25.
         */
        public final AttributeModifier MOVEMENT_SPEED = new AttributeModifier(
                "fairweather bonus speed",
                0.025f,
                AttributeModifier.Operation.MULTIPLY_BASE
        );

        public final AttributeModifier AIR_CONTROL = new AttributeModifier(
                "fairweather bonus air control",
                0.25,
                AttributeModifier.Operation.ADDITION
        );

        /**
         * Uses DRIFTING_AMOUNT with the MIN operation and the GREATER_ONLY override mode. The hand
         * slots add it under the ENVIRONMENT set type.
         */
        public final IDrifter.Modifier DRIFTING = new IDrifter.Modifier(DRIFTING_AMOUNT, IDrifter.Modifier.Operation.MIN, IDrifter.Modifier.OverrideMode.GREATER_ONLY, "fairweather drifting");
    }
}
