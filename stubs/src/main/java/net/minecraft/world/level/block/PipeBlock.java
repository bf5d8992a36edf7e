// Stand-in for Minecraft's PipeBlock: only what this mod calls.
package net.minecraft.world.level.block;

import com.google.common.collect.ImmutableMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PipeBlock extends Block {
    public static final BooleanProperty f_55148_ = BooleanProperty.m_61465_("north");
    public static final BooleanProperty f_55149_ = BooleanProperty.m_61465_("east");
    public static final BooleanProperty f_55150_ = BooleanProperty.m_61465_("south");
    public static final BooleanProperty f_55151_ = BooleanProperty.m_61465_("west");
    public static final BooleanProperty f_55152_ = BooleanProperty.m_61465_("up");
    public static final BooleanProperty f_55153_ = BooleanProperty.m_61465_("down");
    public static final Map<Direction, BooleanProperty> f_55154_ = ImmutableMap.<Direction, BooleanProperty>builder()
            .put(Direction.NORTH, f_55148_).put(Direction.EAST, f_55149_).put(Direction.SOUTH, f_55150_)
            .put(Direction.WEST, f_55151_).put(Direction.UP, f_55152_).put(Direction.DOWN, f_55153_).build();
    private final float apothem;

    public PipeBlock(float apothem, Properties properties) {
        super(properties);
        this.apothem = apothem;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        double min = 0.5 - apothem;
        double max = 0.5 + apothem;
        VoxelShape shape = Shapes.m_83110_(Shapes.m_83040_(), Block.m_49796_(min * 16, min * 16, min * 16, max * 16, max * 16, max * 16));
        for (Map.Entry<Direction, BooleanProperty> entry : f_55154_.entrySet()) {
            // States without a side property are skipped here; Minecraft's pipe reads all six and
            // throws on a missing one.
            if (state.m_61138_(entry.getValue()) && state.m_61143_(entry.getValue())) {
                Direction d = entry.getKey();
                double x1 = d.m_122429_() < 0 ? 0 : d.m_122429_() > 0 ? max : min;
                double x2 = d.m_122429_() < 0 ? min : d.m_122429_() > 0 ? 1 : max;
                double y1 = d.m_122430_() < 0 ? 0 : d.m_122430_() > 0 ? max : min;
                double y2 = d.m_122430_() < 0 ? min : d.m_122430_() > 0 ? 1 : max;
                double z1 = d.m_122431_() < 0 ? 0 : d.m_122431_() > 0 ? max : min;
                double z2 = d.m_122431_() < 0 ? min : d.m_122431_() > 0 ? 1 : max;
                shape = Shapes.m_83110_(shape, Block.m_49796_(x1 * 16, y1 * 16, z1 * 16, x2 * 16, y2 * 16, z2 * 16));
            }
        }
        return shape;
    }
}
