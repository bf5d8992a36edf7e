// Stand-in for Minecraft's ArmorItem: only what this mod calls.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.EnumMap;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ArmorItem extends Item {
    private static final EnumMap<Type, UUID> f_265987_ = new EnumMap<>(Type.class);

    static {
        f_265987_.put(Type.BOOTS, UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"));
        f_265987_.put(Type.LEGGINGS, UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"));
        f_265987_.put(Type.CHESTPLATE, UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"));
        f_265987_.put(Type.HELMET, UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150"));
    }

    public static final DispenseItemBehavior f_40376_ = new DefaultDispenseItemBehavior() {
        @Override
        protected ItemStack m_7498_(BlockSource source, ItemStack stack) {
            return m_40398_(source, stack) ? stack : super.m_7498_(source, stack);
        }
    };

    protected final ArmorMaterial f_40379_;
    protected final Type f_265916_;
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    /**
     * Does not register the dispense behaviour with DispenserBlock, as Minecraft's constructor
     * does.
     */
    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.m_41499_(material.m_7366_(type.slot)));
        this.f_40379_ = material;
        this.f_265916_ = type;
        // Holds only knockback resistance; Minecraft's armor item also adds armor and armor
        // toughness modifiers from the material.
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        if (material.m_6649_() > 0.0F) {
            builder.put(Attributes.f_22278_, new AttributeModifier(f_265987_.get(type), "Armor knockback resistance", material.m_6649_(), AttributeModifier.Operation.ADDITION));
        }
        this.defaultModifiers = builder.build();
    }

    public static boolean m_40398_(BlockSource source, ItemStack stack) {
        BlockPos pos = source.m_7961_().m_121945_(source.m_6414_().m_61143_(DispenserBlock.f_52659_));
        EquipmentSlot slot = stack.m_41720_() instanceof ArmorItem armor ? armor.f_265916_.slot : EquipmentSlot.OFFHAND;
        List<LivingEntity> entities = source.m_7727_().m_6443_(LivingEntity.class, AABB.m_82333_(new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())),
                entity -> entity.m_6084_() && entity.m_6844_(slot).m_41619_());
        if (entities.isEmpty()) return false;
        // Mobs get no guaranteed drop chance or persistence here, unlike Minecraft.
        entities.get(0).m_8061_(slot, stack.m_41620_(1));
        return true;
    }

    @Override
    public int getEnchantmentValue(ItemStack stack) {
        return f_40379_.m_6646_();
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        return f_40379_.m_6230_().test(repair) || super.m_6832_(stack, repair);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == f_265916_.slot ? defaultModifiers : super.m_7167_(slot);
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD),
        CHESTPLATE(EquipmentSlot.CHEST),
        LEGGINGS(EquipmentSlot.LEGS),
        BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }
    }
}
