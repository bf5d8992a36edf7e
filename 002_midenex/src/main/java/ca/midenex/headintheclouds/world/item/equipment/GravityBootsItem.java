/*
 * Boots that, in the feet slot, add a gravity attribute modifier and, while equipped, set the
 * wearer's drifting value through a DIRECT-type modifier on the IDrifter capability. All boots
 * share one static Modifiers instance, so every wearer gets the same modifier objects. On the
 * client, the armor model is rebuilt on each call so that it keeps only the two leg parts of a
 * GravityBootsModel.
 */
package ca.midenex.headintheclouds.world.item.equipment;

import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.client.model.armor.GravityBootsModel;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.Collections;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ForgeMod;

public class GravityBootsItem extends ArmorItem {
    public static final float DRIFTING_AMOUNT = 0.0f;
    protected static final Modifiers FEET_MODIFIERS = new Modifiers();

    public GravityBootsItem(ArmorMaterial material, Type slot, Properties properties) {
        super(material, slot, properties);
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return "head_in_the_clouds:textures/models/armor/gravity_boots/base.png";
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            static final Minecraft minecraft = Minecraft.m_91087_();
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> original) {
                // A new GravityBootsModel is built from the baked ModelLayers.f_171165_ layer on
                // every call, and each leg's f_104207_ value is copied from the original model.
                GravityBootsModel humanoid = new GravityBootsModel(minecraft.m_167973_().m_171103_(ModelLayers.f_171165_));
                humanoid.f_102814_.f_104207_ = original.f_102814_.f_104207_;
                humanoid.f_102813_.f_104207_ = original.f_102813_.f_104207_;
                // Only the legs are rendered; every other part is left empty
                GravityBootsModel armorModel = new GravityBootsModel(new ModelPart(Collections.emptyList(), Map.of(
                        "head", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                        "hat", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                        "body", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                        "right_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                        "left_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()),
                        "right_leg", humanoid.f_102813_,
                        "left_leg", humanoid.f_102814_
                )));
                // The pose-related fields come from the entity (m_6144_, m_6162_) and from the
                // original model's f_102609_, so the legs-only model follows the wearer.
                armorModel.f_102817_ = livingEntity.m_6144_();
                armorModel.f_102609_ = original.f_102609_;
                armorModel.f_102610_ = livingEntity.m_6162_();
                return armorModel;
            }
        });
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        if(slot != EquipmentSlot.FEET) return super.getAttributeModifiers(slot, stack);
        // The superclass entries are copied into a mutable HashMultimap before the gravity
        // modifier is added to it.
        HashMultimap<Attribute, AttributeModifier> current = HashMultimap.create(super.getAttributeModifiers(slot, stack));
        current.put(ForgeMod.ENTITY_GRAVITY.get(), FEET_MODIFIERS.GRAVITY_MODIFIER);
        return current;
    }

    public void onEquipmentChange(Boolean previous, Boolean next, LivingEntity user, EquipmentSlot slot) {
        // Only the feet slot reacts, and only when the two flags are different. A true next adds
        // the drifting modifier and a false next removes it.
        if(previous != next && slot == EquipmentSlot.FEET)
            user.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(drifter -> equipmentChange(next, FEET_MODIFIERS.DRIFTING, drifter));
    }

    protected void equipmentChange(boolean equipped, IDrifter.Modifier modifier, IDrifter drifter) {
        if(equipped)
            drifter.addTransientModifier(modifier, IDrifter.DriftingSetType.DIRECT);
        else
            drifter.removeModifier(modifier);
    }

    protected static class Modifiers {
        public Modifiers() {}

        /**
         * MULTIPLY_BASE raises entity gravity by 25% of its base value. getAttributeModifiers
         * applies it only in the feet slot.
         */
        public final AttributeModifier GRAVITY_MODIFIER = new AttributeModifier(
                "gravity boots",
                0.25,
                AttributeModifier.Operation.MULTIPLY_BASE
        );

        public final AttributeModifier AIR_CONTROL = new AttributeModifier(
                "gravity boots reduced air control",
                -0.25,
                AttributeModifier.Operation.ADDITION
        );

        /**
         * Sets drifting to DRIFTING_AMOUNT, which is 0, using the SET operation and the
         * NO_OVERRIDE mode.
         */
        public final IDrifter.Modifier DRIFTING = new IDrifter.Modifier(DRIFTING_AMOUNT, 2, IDrifter.Modifier.Operation.SET, IDrifter.Modifier.OverrideMode.NO_OVERRIDE, "gravity boots drifting removal");
    }
}
