// Stand-in for Minecraft's AbstractProjectileDispenseBehavior: only what this mod calls. Shoots the projectile the subclass makes.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;

public abstract class AbstractProjectileDispenseBehavior extends DefaultDispenseItemBehavior {
    @Override
    public ItemStack m_7498_(BlockSource source, ItemStack stack) {
        Level level = source.m_7727_();
        Position position = DispenserBlock.m_52720_(source);
        Direction facing = source.m_6414_().m_61143_(DispenserBlock.f_52659_);
        Projectile projectile = m_6895_(level, position, stack);
        projectile.m_6686_(facing.m_122429_(), facing.m_122430_() + 0.1F, facing.m_122431_(), m_7104_(), m_7101_());
        level.m_7967_(projectile);
        stack.m_41774_(1);
        return stack;
    }

    @Override
    protected void m_6823_(BlockSource source) {
        source.m_7727_().m_46796_(1002, source.m_7961_(), 0);
    }

    protected abstract Projectile m_6895_(Level level, Position position, ItemStack stack);

    protected float m_7101_() {
        return 6.0F;
    }

    protected float m_7104_() {
        return 1.1F;
    }
}
