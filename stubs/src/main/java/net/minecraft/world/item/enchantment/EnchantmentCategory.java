// Stand-in for Minecraft's EnchantmentCategory (with Forge's create): only what this mod calls.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Vanishable;

public final class EnchantmentCategory {
    public static final EnchantmentCategory ARMOR = new EnchantmentCategory("ARMOR", item -> item instanceof ArmorItem);
    public static final EnchantmentCategory WEAPON = new EnchantmentCategory("WEAPON", item -> item instanceof SwordItem);
    public static final EnchantmentCategory DIGGER = new EnchantmentCategory("DIGGER", item -> item instanceof DiggerItem);
    /**
     * BOW accepts any ProjectileWeaponItem, crossbows too, here; Minecraft's BOW takes only
     * BowItem.
     */
    public static final EnchantmentCategory BOW = new EnchantmentCategory("BOW", item -> item instanceof ProjectileWeaponItem);
    public static final EnchantmentCategory BREAKABLE = new EnchantmentCategory("BREAKABLE", item -> item.getMaxDamage(ItemStack.f_41583_) > 0);
    /**
     * Unlike Minecraft, an item whose block is Vanishable does not count here.
     */
    public static final EnchantmentCategory VANISHABLE = new EnchantmentCategory("VANISHABLE", item -> item instanceof Vanishable || BREAKABLE.m_7454_(item));

    private final String name;
    private final Predicate<Item> delegate;

    private EnchantmentCategory(String name, Predicate<Item> delegate) {
        this.name = name;
        this.delegate = delegate;
    }

    public static EnchantmentCategory create(String name, Predicate<Item> delegate) {
        return new EnchantmentCategory(name, delegate);
    }

    public boolean m_7454_(Item item) {
        return delegate.test(item);
    }

    @Override
    public String toString() {
        return name;
    }
}
