// Stand-in for Minecraft's SlabBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Double slabs take liquid here through the interface defaults; Minecraft's SlabBlock refuses
 * liquid when the type is double.
 */
public class SlabBlock extends Block implements SimpleWaterloggedBlock {
    public static final EnumProperty<Type> f_56353_ = EnumProperty.m_61587_("type", Type.class);

    public SlabBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_56353_, Type.BOTTOM).m_61124_(BlockStateProperties.f_61362_, false));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.m_61143_(f_56353_)) {
            case TOP -> m_49796_(0, 8, 0, 16, 16, 16);
            case BOTTOM -> m_49796_(0, 0, 0, 16, 8, 16);
            case DOUBLE -> Shapes.m_83144_();
        };
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_56353_, BlockStateProperties.f_61362_);
    }

    public enum Type implements StringRepresentable {
        TOP("top"),
        BOTTOM("bottom"),
        DOUBLE("double");

        private final String name;

        Type(String name) {
            this.name = name;
        }

        @Override
        public String m_7912_() {
            return name;
        }
    }
}
