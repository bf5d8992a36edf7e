// Stand-in for Minecraft's EnchantmentHelper: only what this mod calls. Enchantments are read from the stack's "Enchantments" tag list.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    static final String TAG_ENCHANTMENTS = "Enchantments";

    /**
     * An enchanted book's stored list is not read here; Minecraft reads it for such books.
     */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return enchantments;
        ListTag list = tag.m_128437_(TAG_ENCHANTMENTS, Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(entry.m_128461_("id")));
            if (enchantment != null) enchantments.put(enchantment, entry.m_128451_("lvl"));
        }
        return enchantments;
    }

    public static int getTagEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        return stack.m_41619_() ? 0 : m_44831_(stack).getOrDefault(enchantment, 0);
    }

    public static float m_44833_(ItemStack stack, MobType type) {
        float bonus = 0.0F;
        for (Map.Entry<Enchantment, Integer> entry : m_44831_(stack).entrySet()) {
            bonus += entry.getKey().m_7335_(entry.getValue(), type);
        }
        return bonus;
    }

    /**
     * A player attacker's main-hand item is not visited here, unlike Minecraft.
     */
    public static void m_44823_(LivingEntity target, Entity attacker) {
        for (ItemStack stack : target.m_6168_()) {
            m_44831_(stack).forEach((enchantment, level) -> enchantment.m_7675_(target, attacker, level));
        }
    }

    /**
     * Only the main hand is visited here; Minecraft visits all of the attacker's equipment.
     */
    public static void m_44896_(LivingEntity attacker, Entity target) {
        m_44831_(attacker.m_21205_()).forEach((enchantment, level) -> enchantment.m_7677_(attacker, target, level));
    }

    public static boolean m_44938_(LivingEntity entity) {
        return getTagEnchantmentLevel(Enchantments.f_44974_, entity.m_6844_(EquipmentSlot.FEET)) > 0;
    }
}
