// Stand-in for Minecraft's DefaultDispenseItemBehavior: only what this mod calls. Drops one item in front of the dispenser.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;

public class DefaultDispenseItemBehavior implements DispenseItemBehavior {
    @Override
    public final ItemStack m_6115_(BlockSource source, ItemStack stack) {
        ItemStack result = m_7498_(source, stack);
        // Minecraft also plays the dispenser's smoke animation after the sound, which this stub
        // does not.
        m_6823_(source);
        return result;
    }

    protected ItemStack m_7498_(BlockSource source, ItemStack stack) {
        Direction facing = source.m_6414_().m_61143_(DispenserBlock.f_52659_);
        ItemStack dropped = stack.m_41620_(1);
        double x = source.m_7096_() + 0.7 * facing.m_122429_();
        double y = source.m_7098_() + 0.7 * facing.m_122430_() - (facing.m_122434_() == Direction.Axis.Y ? 0.125 : 0.15625);
        double z = source.m_7094_() + 0.7 * facing.m_122431_();
        ItemEntity entity = new ItemEntity(source.m_7727_(), x, y, z, dropped);
        // The velocity is fixed, whereas Minecraft randomizes the speed and adds random spread.
        entity.m_20334_(facing.m_122429_() * 0.2, 0.2, facing.m_122431_() * 0.2);
        source.m_7727_().m_7967_(entity);
        return stack;
    }

    protected void m_6823_(BlockSource source) {
        source.m_7727_().m_46796_(1000, source.m_7961_(), 0);
    }
}
