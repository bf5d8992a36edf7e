// Stand-in for Minecraft's Shapes: only what this mod calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    private Shapes() {
    }

    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    /**
     * Only concatenates the two box lists, so overlapping boxes stay separate. Minecraft merges
     * both shapes into one voxel grid, so its box list for the same union can differ.
     */
    public static VoxelShape m_83110_(VoxelShape first, VoxelShape second) {
        List<AABB> boxes = new ArrayList<>(first.m_83299_());
        boxes.addAll(second.m_83299_());
        return new VoxelShape(boxes);
    }

    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        VoxelShape shape = first;
        for (VoxelShape other : others) {
            shape = m_83110_(shape, other);
        }
        return shape;
    }

    public static VoxelShape m_83113_(VoxelShape first, VoxelShape second, BooleanOp op) {
        // Any operator other than first-and-not-second throws here. Minecraft's join accepts every
        // BooleanOp.
        if (op != BooleanOp.f_82685_) {
            throw new UnsupportedOperationException("Only ONLY_FIRST joins are used");
        }
        List<AABB> result = new ArrayList<>(first.m_83299_());
        for (AABB cut : second.m_83299_()) {
            List<AABB> next = new ArrayList<>();
            for (AABB box : result) {
                subtract(box, cut, next);
            }
            result = next;
        }
        return new VoxelShape(result);
    }

    private static void subtract(AABB box, AABB cut, List<AABB> out) {
        if (!box.m_82381_(cut)) {
            out.add(box);
            return;
        }
        double x1 = box.f_82288_, y1 = box.f_82289_, z1 = box.f_82290_, x2 = box.f_82291_, y2 = box.f_82292_, z2 = box.f_82293_;
        if (cut.f_82288_ > x1) {
            out.add(new AABB(x1, y1, z1, cut.f_82288_, y2, z2));
            x1 = cut.f_82288_;
        }
        if (cut.f_82291_ < x2) {
            out.add(new AABB(cut.f_82291_, y1, z1, x2, y2, z2));
            x2 = cut.f_82291_;
        }
        if (cut.f_82289_ > y1) {
            out.add(new AABB(x1, y1, z1, x2, cut.f_82289_, z2));
            y1 = cut.f_82289_;
        }
        if (cut.f_82292_ < y2) {
            out.add(new AABB(x1, cut.f_82292_, z1, x2, y2, z2));
            y2 = cut.f_82292_;
        }
        if (cut.f_82290_ > z1) {
            out.add(new AABB(x1, y1, z1, x2, y2, cut.f_82290_));
        }
        if (cut.f_82293_ < z2) {
            out.add(new AABB(x1, y1, cut.f_82293_, x2, y2, z2));
        }
    }
}
