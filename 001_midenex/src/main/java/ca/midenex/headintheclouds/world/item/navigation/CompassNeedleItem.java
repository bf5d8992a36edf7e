/*
 * Abstract base for needle items that hold a bar colour and report, on the client, the position a
 * compass should point to, with subclasses supplying that position.
 */
package ca.midenex.headintheclouds.world.item.navigation;

import javax.annotation.Nullable;

import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public abstract class CompassNeedleItem extends Item {
    /**
     * Set once in the constructor and returned unchanged by getColor.
     */
    protected final int barColor;

    public static boolean isCompassNeedle(ItemStack item) {
        // Judged by the stack's item class, so every subclass counts as a needle.
        return item.m_41720_() instanceof CompassNeedleItem;
    }

    public CompassNeedleItem(Properties properties, int color) {
        super(properties);
        barColor = color;
    }

    public int getColor() {
        return barColor;
    }

    /**
     * Null means the needle has no target; the method exists only on the client.
     */
    @Nullable
    @OnlyIn(Dist.CLIENT)
    public abstract GlobalPos getPos(Level world, ItemStack compass, Entity player, ItemStack needle);
}
