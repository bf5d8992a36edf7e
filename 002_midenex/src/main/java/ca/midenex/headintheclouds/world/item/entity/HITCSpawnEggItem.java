/*
 * Spawn egg whose tint can be switched off by the client flag ClientModEvents.spawnEggsPack;
 * subclasses may override hasColor to change that choice.
 */
package ca.midenex.headintheclouds.world.item.entity;

import ca.midenex.headintheclouds.events.ClientModEvents;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.ForgeSpawnEggItem;

public class HITCSpawnEggItem extends ForgeSpawnEggItem {
    public HITCSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties props) {
        super(type, backgroundColor, highlightColor, props);
    }

    // Without tinting the egg is drawn plain white
    @Override
    public int m_43211_(int pTintIndex) {
        // 16777215 is 0xFFFFFF, returned for every tint index when coloring is off.
        return this.hasColor() ? super.m_43211_(pTintIndex) : 16777215;
    }

    /**
     * The flag is read on each call, so a change takes effect on the next color query.
     */
    protected boolean hasColor() {
        return !ClientModEvents.spawnEggsPack;
    }
}
