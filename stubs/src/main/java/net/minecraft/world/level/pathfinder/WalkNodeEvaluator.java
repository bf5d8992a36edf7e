// Stand-in for Minecraft's WalkNodeEvaluator: only what this mod calls.
package net.minecraft.world.level.pathfinder;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class WalkNodeEvaluator extends NodeEvaluator {
    protected float f_77544_;

    @Override
    public void m_6028_(net.minecraft.world.level.PathNavigationRegion level, Mob mob) {
        super.m_6028_(level, mob);
        this.f_77544_ = mob.m_21439_(BlockPathTypes.WATER);
    }

    @Override
    public void m_6802_() {
        f_77313_.m_21441_(BlockPathTypes.WATER, f_77544_);
        super.m_6802_();
    }

    @Override
    public Node m_7171_() {
        BlockPos pos = f_77313_.m_20183_();
        return m_230631_(new BlockPos(pos.m_123341_(), Mth.m_14107_(f_77313_.m_20186_() + 0.5), pos.m_123343_()));
    }

    protected Node m_230631_(BlockPos pos) {
        Node node = m_77349_(pos);
        node.f_77282_ = m_7209_(f_77312_, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), f_77313_, f_77315_, f_77316_, f_77317_, m_77360_(), m_77357_());
        node.f_77281_ = f_77313_.m_21439_(node.f_77282_);
        return node;
    }

    @Override
    public Target m_7568_(double x, double y, double z) {
        return m_230615_(m_5676_(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)));
    }

    @Override
    public int m_6065_(Node[] neighbors, Node node) {
        int count = 0;
        // Only the four sides are tried; the game also tries diagonal neighbours.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            Node next = findAcceptedNode(node.f_77271_ + direction.m_122429_(), node.f_77272_, node.f_77273_ + direction.m_122431_());
            if (next != null && !next.f_77279_ && next.f_77281_ >= 0.0F) {
                neighbors[count++] = next;
            }
        }
        return count;
    }

    @Nullable
    private Node findAcceptedNode(int x, int y, int z) {
        // Only one block up or down; the game uses the mob's step height and fall distance.
        for (int dy : new int[] {0, 1, -1}) {
            BlockPathTypes type = m_7209_(f_77312_, x, y + dy, z, f_77313_, f_77315_, f_77316_, f_77317_, m_77360_(), m_77357_());
            if (type == BlockPathTypes.WALKABLE || type == BlockPathTypes.OPEN && dy < 0) {
                Node node = m_5676_(x, y + dy, z);
                node.f_77282_ = type;
                node.f_77281_ = Math.max(node.f_77281_, f_77313_.m_21439_(type));
                return node;
            }
        }
        return null;
    }

    @Override
    public BlockPathTypes m_7209_(BlockGetter level, int x, int y, int z, Mob mob, int xSize, int ySize, int zSize, boolean canOpenDoors, boolean canEnterOpenDoors) {
        EnumSet<BlockPathTypes> types = EnumSet.noneOf(BlockPathTypes.class);
        BlockPathTypes type = m_77580_(level, x, y, z, xSize, ySize, zSize, canOpenDoors, canEnterOpenDoors, types, BlockPathTypes.BLOCKED, mob.m_20183_());
        BlockPathTypes worst = type;
        // The game first returns FENCE or UNPASSABLE_RAIL when any cell has one.
        for (BlockPathTypes candidate : types) {
            if (mob.m_21439_(candidate) < 0.0F) {
                return candidate;
            }
            if (mob.m_21439_(candidate) >= mob.m_21439_(worst)) {
                worst = candidate;
            }
        }
        // The game keeps OPEN here only for mobs at most one block wide.
        return type == BlockPathTypes.OPEN && mob.m_21439_(worst) == 0.0F ? BlockPathTypes.OPEN : worst;
    }

    public BlockPathTypes m_77580_(BlockGetter level, int x, int y, int z, int xSize, int ySize, int zSize, boolean canOpenDoors, boolean canEnterOpenDoors,
            EnumSet<BlockPathTypes> types, BlockPathTypes type, BlockPos mobPos) {
        for (int dx = 0; dx < xSize; dx++) {
            for (int dy = 0; dy < ySize; dy++) {
                for (int dz = 0; dz < zSize; dz++) {
                    // The door flags and mobPos are ignored; the game uses them to remap doors and
                    // rails.
                    BlockPathTypes found = m_8086_(level, x + dx, y + dy, z + dz);
                    if (dx == 0 && dy == 0 && dz == 0) {
                        type = found;
                    }
                    types.add(found);
                }
            }
        }
        return type;
    }

    @Override
    public BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        BlockPathTypes type = m_77643_(level, pos.m_122178_(x, y, z));
        if (type == BlockPathTypes.OPEN && y >= level.m_141937_() + 1) {
            BlockPathTypes below = m_77643_(level, pos.m_122178_(x, y - 1, z));
            type = below != BlockPathTypes.WALKABLE && below != BlockPathTypes.OPEN && below != BlockPathTypes.WATER && below != BlockPathTypes.LAVA
                    ? BlockPathTypes.WALKABLE : BlockPathTypes.OPEN;
            // Only fire carries over; the game also maps other hazards below.
            if (below == BlockPathTypes.DAMAGE_FIRE) {
                type = BlockPathTypes.DAMAGE_FIRE;
            }
        }
        if (type == BlockPathTypes.WALKABLE || type == BlockPathTypes.OPEN) {
            type = m_77607_(level, pos.m_122178_(x, y, z), type);
        }
        return type;
    }

    public static BlockPathTypes m_77607_(BlockGetter level, BlockPos.MutableBlockPos pos, BlockPathTypes type) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dz == 0) {
                        continue;
                    }
                    BlockState state = level.m_8055_(pos.m_122178_(x + dx, y + dy, z + dz));
                    // Only fire and water are checked; the game also flags cactus and berry
                    // bushes.
                    if (state.m_60734_() instanceof BaseFireBlock) {
                        return BlockPathTypes.DANGER_FIRE;
                    }
                    if (state.m_60819_().m_76152_() == Fluids.f_76193_ && type == BlockPathTypes.WALKABLE) {
                        type = BlockPathTypes.WATER_BORDER;
                    }
                }
            }
        }
        pos.m_122178_(x, y, z);
        return type;
    }

    protected static BlockPathTypes m_77643_(BlockGetter level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        FluidState fluid = level.m_6425_(pos);
        BlockPathTypes forgeType = state.m_60734_().getBlockPathType(state, level, pos, null);
        if (forgeType != null) {
            return forgeType;
        }
        if (state.m_60795_()) {
            return BlockPathTypes.OPEN;
        }
        if (state.m_60734_() instanceof BaseFireBlock) {
            return BlockPathTypes.DAMAGE_FIRE;
        }
        if (state.m_60734_() instanceof LeavesBlock) {
            return BlockPathTypes.LEAVES;
        }
        // Open gates count as FENCE here, unlike the game, and walls are not checked.
        if (state.m_60734_() instanceof FenceBlock || state.m_60734_() instanceof FenceGateBlock) {
            return BlockPathTypes.FENCE;
        }
        // All closed doors count as wooden here; the game reports DOOR_IRON_CLOSED for iron ones.
        if (state.m_60734_() instanceof DoorBlock) {
            return state.m_61143_(DoorBlock.f_52727_) ? BlockPathTypes.DOOR_OPEN : BlockPathTypes.DOOR_WOOD_CLOSED;
        }
        if (fluid.m_76152_() == Fluids.f_76193_) {
            return BlockPathTypes.WATER;
        }
        return state.m_60734_().m_7357_(state, level, pos, PathComputationType.LAND) ? BlockPathTypes.OPEN : BlockPathTypes.BLOCKED;
    }

    public static boolean doesBlockHavePartialCollision(BlockPathTypes type) {
        // Always false; the game answers true for fences and closed doors.
        return false;
    }
}
