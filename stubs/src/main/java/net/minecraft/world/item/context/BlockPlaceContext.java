// Stand-in for Minecraft's BlockPlaceContext: only what this mod calls.
package net.minecraft.world.item.context;

import java.util.Arrays;
import java.util.Comparator;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.hand(), context.m_43722_(), context.hitResult());
        this.relativePos = context.hitResult().m_82425_().m_121945_(context.hitResult().m_82434_());
        this.replaceClicked = m_43725_().m_8055_(context.hitResult().m_82425_()).m_60629_(this);
    }

    public static BlockPlaceContext m_43644_(BlockPlaceContext context, BlockPos pos, Direction direction) {
        // The hit point sits at the block centre; Minecraft offsets it half a block toward the
        // direction.
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D), direction, pos);
        return new BlockPlaceContext(new UseOnContext(context.m_43725_(), context.m_43723_(), context.hand(), context.m_43722_(), hit));
    }

    @Override
    public BlockPos m_8083_() {
        return replaceClicked ? super.m_8083_() : relativePos;
    }

    /**
     * Sorted by look alone; Minecraft also moves the face opposite the clicked one first unless
     * replacing.
     */
    public Direction[] m_6232_() {
        Direction[] directions = Direction.values();
        if (m_43723_() == null) return directions;
        Vec3 look = m_43723_().m_20252_(1.0F);
        Arrays.sort(directions, Comparator.comparingDouble(
                (Direction d) -> -(d.m_122429_() * look.f_82479_ + d.m_122430_() * look.f_82480_ + d.m_122431_() * look.f_82481_)));
        return directions;
    }

    public boolean m_7059_() {
        return replaceClicked || m_43725_().m_8055_(m_8083_()).m_60629_(this);
    }
}
