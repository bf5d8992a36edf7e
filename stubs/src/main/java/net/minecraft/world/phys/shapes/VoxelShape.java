// Stand-in for Minecraft's VoxelShape: only what this mod calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<AABB> m_83299_() {
        return boxes;
    }

    public boolean m_83281_() {
        return boxes.isEmpty();
    }

    public double m_83297_(Direction.Axis axis) {
        double max = Double.NEGATIVE_INFINITY;
        for (AABB box : boxes) {
            max = Math.max(max, axis == Direction.Axis.X ? box.f_82291_ : axis == Direction.Axis.Y ? box.f_82292_ : box.f_82293_);
        }
        return max;
    }

    /**
     * For the Y axis, this stub reads first as X and second as Z. Minecraft cycles the axes, so
     * for Y it reads first as Z and second as X. The X and Z axes match.
     */
    public double m_83290_(Direction.Axis axis, double first, double second) {
        int a = axis.ordinal();
        int p = a == 0 ? 1 : 0;
        int q = a == 2 ? 1 : 2;
        double max = Double.NEGATIVE_INFINITY;
        for (AABB box : boxes) {
            double[] min = {box.f_82288_, box.f_82289_, box.f_82290_};
            double[] top = {box.f_82291_, box.f_82292_, box.f_82293_};
            if (first >= min[p] && first <= top[p] && second >= min[q] && second <= top[q]) {
                max = Math.max(max, top[a]);
            }
        }
        return max;
    }

    public AABB m_83215_() {
        if (boxes.isEmpty()) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        double x1 = Double.MAX_VALUE, y1 = Double.MAX_VALUE, z1 = Double.MAX_VALUE;
        double x2 = -Double.MAX_VALUE, y2 = -Double.MAX_VALUE, z2 = -Double.MAX_VALUE;
        for (AABB box : boxes) {
            x1 = Math.min(x1, box.f_82288_);
            y1 = Math.min(y1, box.f_82289_);
            z1 = Math.min(z1, box.f_82290_);
            x2 = Math.max(x2, box.f_82291_);
            y2 = Math.max(y2, box.f_82292_);
            z2 = Math.max(z2, box.f_82293_);
        }
        return new AABB(x1, y1, z1, x2, y2, z2);
    }

    public VoxelShape m_83216_(double x, double y, double z) {
        List<AABB> moved = new ArrayList<>();
        for (AABB box : boxes) {
            moved.add(box.m_82386_(x, y, z));
        }
        return new VoxelShape(moved);
    }
}
