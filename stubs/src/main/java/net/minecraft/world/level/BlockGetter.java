// Stand-in for Minecraft's BlockGetter: only what this mod calls.
package net.minecraft.world.level;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface BlockGetter extends LevelHeightAccessor {
    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    BlockState m_8055_(BlockPos pos);

    default FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    default int m_7469_() {
        return 15;
    }

    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from();
        Vec3 to = context.to();
        Vec3 delta = to.m_82546_(from);
        // The segment is sampled every quarter block, so a block it barely clips can be missed;
        // Minecraft visits every block the segment enters.
        int steps = (int) Math.ceil(delta.m_82553_() * 4.0) + 1;
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            Vec3 point = from.m_82549_(delta.m_82490_((double) i / steps));
            BlockPos pos = new BlockPos((int) Math.floor(point.f_82479_), (int) Math.floor(point.f_82480_), (int) Math.floor(point.f_82481_));
            if (pos.equals(last)) {
                continue;
            }
            last = pos;
            BlockHitResult hit = clipShape(from, to, pos, context.blockShape(m_8055_(pos), this, pos));
            BlockHitResult fluidHit = clipShape(from, to, pos, context.fluidShape(m_6425_(pos), this, pos));
            BlockHitResult nearest = hit == null ? fluidHit : fluidHit == null ? hit
                    : from.m_82557_(hit.m_82450_()) <= from.m_82557_(fluidHit.m_82450_()) ? hit : fluidHit;
            if (nearest != null) {
                return nearest;
            }
        }
        Vec3 back = from.m_82546_(to);
        return BlockHitResult.m_82426_(to, nearest(back), new BlockPos((int) Math.floor(to.f_82479_), (int) Math.floor(to.f_82480_), (int) Math.floor(to.f_82481_)));
    }

    @Nullable
    private static BlockHitResult clipShape(Vec3 from, Vec3 to, BlockPos pos, VoxelShape shape) {
        BlockHitResult best = null;
        double bestDistance = Double.MAX_VALUE;
        for (AABB box : shape.m_83216_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).m_83299_()) {
            Optional<Vec3> point = box.m_82371_(from, to);
            if (point.isPresent() && from.m_82557_(point.get()) < bestDistance) {
                bestDistance = from.m_82557_(point.get());
                best = new BlockHitResult(point.get(), faceOf(box, point.get()), pos);
            }
        }
        return best;
    }

    private static Direction nearest(Vec3 v) {
        Direction best = Direction.NORTH;
        double bestDot = -Double.MAX_VALUE;
        for (Direction direction : Direction.values()) {
            double dot = v.f_82479_ * direction.m_122429_() + v.f_82480_ * direction.m_122430_() + v.f_82481_ * direction.m_122431_();
            if (dot > bestDot) {
                bestDot = dot;
                best = direction;
            }
        }
        return best;
    }

    /**
     * The face is picked by a fixed check order, so at an edge it may differ from Minecraft, which
     * takes the face the ray enters through.
     */
    private static Direction faceOf(AABB box, Vec3 point) {
        double eps = 1.0E-7;
        if (Math.abs(point.f_82479_ - box.f_82288_) < eps) return Direction.WEST;
        if (Math.abs(point.f_82479_ - box.f_82291_) < eps) return Direction.EAST;
        if (Math.abs(point.f_82480_ - box.f_82289_) < eps) return Direction.DOWN;
        if (Math.abs(point.f_82480_ - box.f_82292_) < eps) return Direction.UP;
        if (Math.abs(point.f_82481_ - box.f_82290_) < eps) return Direction.NORTH;
        return Direction.SOUTH;
    }
}
