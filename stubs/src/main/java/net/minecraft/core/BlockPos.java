// Stand-in for Minecraft's BlockPos: only what this mod calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(Vec3i v) {
        this(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos m_274446_(Position pos) {
        return m_274561_(pos.m_7096_(), pos.m_7098_(), pos.m_7094_());
    }

    public static long m_121882_(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    public long m_121878_() {
        return m_121882_(m_123341_(), m_123342_(), m_123343_());
    }

    /**
     * Each position here is a new immutable BlockPos, with y as the outermost loop and x as the
     * innermost, unlike Minecraft, which reuses one mutable cursor for every step and orders x,
     * then y, then z.
     */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        List<BlockPos> out = new ArrayList<>();
        int x0 = Math.min(a.m_123341_(), b.m_123341_()), x1 = Math.max(a.m_123341_(), b.m_123341_());
        int y0 = Math.min(a.m_123342_(), b.m_123342_()), y1 = Math.max(a.m_123342_(), b.m_123342_());
        int z0 = Math.min(a.m_123343_(), b.m_123343_()), z1 = Math.max(a.m_123343_(), b.m_123343_());
        for (int y = y0; y <= y1; y++) {
            for (int z = z0; z <= z1; z++) {
                for (int x = x0; x <= x1; x++) {
                    out.add(new BlockPos(x, y, z));
                }
            }
        }
        return out;
    }

    public static Iterable<BlockPos> m_121925_(BlockPos center, int rx, int ry, int rz) {
        List<BlockPos> out = new ArrayList<>();
        m_121940_(center.m_7918_(-rx, -ry, -rz), center.m_7918_(rx, ry, rz)).forEach(out::add);
        out.sort(Comparator.comparingInt(p -> p.m_123333_(center)));
        return out;
    }

    /**
     * Each ring of radius r is listed in the row order of a and b rather than walked as a spiral,
     * and each position is a new object, unlike Minecraft, which walks a true spiral with one
     * mutable cursor.
     */
    public static Iterable<BlockPos> m_121935_(BlockPos center, int radius, Direction first, Direction second) {
        Set<BlockPos> out = new LinkedHashSet<>();
        out.add(center.m_7949_());
        for (int r = 1; r <= radius; r++) {
            for (int a = -r; a <= r; a++) {
                for (int b = -r; b <= r; b++) {
                    if (Math.max(Math.abs(a), Math.abs(b)) == r) {
                        out.add(center.m_5484_(first, a).m_5484_(second, b));
                    }
                }
            }
        }
        return out;
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    public BlockPos m_121955_(Vec3i v) {
        return m_7918_(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    public BlockPos m_121996_(Vec3i v) {
        return m_7918_(-v.m_123341_(), -v.m_123342_(), -v.m_123343_());
    }

    public BlockPos m_142393_(int factor) {
        return new BlockPos(m_123341_() * factor, m_123342_() * factor, m_123343_() * factor);
    }

    public BlockPos m_5484_(Direction dir, int n) {
        return m_7918_(dir.m_122429_() * n, dir.m_122430_() * n, dir.m_122431_() * n);
    }

    public BlockPos m_121945_(Direction dir) {
        return m_5484_(dir, 1);
    }

    public BlockPos m_7494_() {
        return m_6630_(1);
    }

    public BlockPos m_6630_(int n) {
        return m_5484_(Direction.UP, n);
    }

    public BlockPos m_7495_() {
        return m_6625_(1);
    }

    public BlockPos m_6625_(int n) {
        return m_5484_(Direction.DOWN, n);
    }

    public BlockPos m_122012_() {
        return m_121945_(Direction.NORTH);
    }

    public BlockPos m_122019_() {
        return m_121945_(Direction.SOUTH);
    }

    public BlockPos m_122024_() {
        return m_121945_(Direction.WEST);
    }

    public BlockPos m_122029_() {
        return m_121945_(Direction.EAST);
    }

    public BlockPos m_175288_(int y) {
        return new BlockPos(m_123341_(), y, m_123343_());
    }

    public BlockPos m_7949_() {
        return this;
    }

    public MutableBlockPos m_122032_() {
        return new MutableBlockPos(m_123341_(), m_123342_(), m_123343_());
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            this(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        public MutableBlockPos(double x, double y, double z) {
            this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            m_142451_(x);
            m_142448_(y);
            m_142443_(z);
            return this;
        }

        public MutableBlockPos m_122169_(double x, double y, double z) {
            return m_122178_((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        }

        public MutableBlockPos m_122190_(Vec3i v) {
            return m_122178_(v.m_123341_(), v.m_123342_(), v.m_123343_());
        }

        public MutableBlockPos m_122154_(Vec3i v, int dx, int dy, int dz) {
            return m_122178_(v.m_123341_() + dx, v.m_123342_() + dy, v.m_123343_() + dz);
        }

        public MutableBlockPos m_122159_(Vec3i v, Direction dir) {
            return m_122154_(v, dir.m_122429_(), dir.m_122430_(), dir.m_122431_());
        }

        public MutableBlockPos m_122184_(int dx, int dy, int dz) {
            return m_122154_(this, dx, dy, dz);
        }

        public MutableBlockPos m_122173_(Direction dir) {
            return m_122184_(dir.m_122429_(), dir.m_122430_(), dir.m_122431_());
        }

        public MutableBlockPos m_122147_(Direction.Axis axis, int min, int max) {
            return switch (axis) {
                case X -> m_142451_(Math.max(min, Math.min(m_123341_(), max)));
                case Y -> m_142448_(Math.max(min, Math.min(m_123342_(), max)));
                case Z -> m_142443_(Math.max(min, Math.min(m_123343_(), max)));
            };
        }

        @Override
        public MutableBlockPos m_142451_(int x) {
            super.m_142451_(x);
            return this;
        }

        @Override
        public MutableBlockPos m_142448_(int y) {
            super.m_142448_(y);
            return this;
        }

        @Override
        public MutableBlockPos m_142443_(int z) {
            super.m_142443_(z);
            return this;
        }

        @Override
        public BlockPos m_7949_() {
            return new BlockPos(this);
        }
    }
}
