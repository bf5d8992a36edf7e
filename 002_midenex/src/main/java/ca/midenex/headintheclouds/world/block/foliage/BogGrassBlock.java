/*
 * A single-block bog grass in a short or tall form. It records in SILTY whether it was placed on a
 * block tagged BOG_GRASS_SILT. isShort sets the outline height and what m_214148_ grows into:
 * short grass becomes the BOG_GRASS default state, and the other form becomes TALL_BOG_GRASS
 * through TallBogGrassBlock.placeAt. Each happens only if the new state passes m_60710_ at pos and
 * m_46859_ holds for the position above. m_7370_ and m_214167_ return true for every input.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCBlockProperties;
import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IForgeShearable;

public class BogGrassBlock extends BushBlock implements BonemealableBlock, IForgeShearable {
    /**
     * SILTY is registered in m_7926_ and set from the ground at placement; this class never
     * rereads the ground after that.
     */
    public static final BooleanProperty SILTY = HITCBlockProperties.SILTY;
    public static final TagKey<Block> SILT = HITCTags.BOG_GRASS_SILT;

    /**
     * This flag is fixed per instance. It chooses the outline height (3 versus 12) and the
     * m_214148_ branch.
     */
    private final boolean isShort;

    public BogGrassBlock(BlockBehaviour.Properties properties, boolean isShort) {
        super(properties);
        // The false default is overridden at placement. The grow path writes default states, so
        // grown grass has SILTY false.
        m_49959_(this.f_49792_.m_61090_().m_61124_(SILTY, false));
        this.isShort = isShort;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(SILTY);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Level level = context.m_43725_();
        // The block directly under the target position decides SILTY.
        BlockState ground = level.m_8055_(context.m_8083_().m_7495_());
        return m_49966_().m_61124_(SILTY, ground.m_204336_(BogGrassBlock.SILT));
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        Vec3 vec3 = state.m_60824_(world, pos);
        // The box is inset 2 on each horizontal side with height 3 or 12, then shifted by the
        // vector from m_60824_ for this state and position.
        return (isShort ? m_49796_(2, 0, 2, 14, 3, 14) : m_49796_(2, 0, 2, 14, 12, 14)).m_83216_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_);
    }

    public boolean m_6864_(BlockState state, BlockPlaceContext useContext) {
        // Returns false when the held item is this block's own item from m_5456_, and true for any
        // other item.
        return useContext.m_43722_().m_41720_() != this.m_5456_();
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 100;
    }

    @Override
    public BlockPathTypes getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, Mob entity) {
        return BlockPathTypes.OPEN;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 60;
    }


    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return true;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        if (isShort) {
            BlockState bogGrass = HITCBlocks.BOG_GRASS.get().m_49966_();
            // The check runs on the new state at pos, plus m_46859_ on the position above. If
            // either fails, nothing changes.
            if (bogGrass.m_60710_(level, pos) && level.m_46859_(pos.m_7494_())) {
                // Flag 2 is passed to m_7731_, and the short grass at pos is replaced in place.
                level.m_7731_(pos, bogGrass, 2);
            }
        } else {
            // The cast requires TALL_BOG_GRASS to be a DoublePlantBlock; otherwise a
            // ClassCastException is thrown.
            DoublePlantBlock tall_grass = (DoublePlantBlock) HITCBlocks.TALL_BOG_GRASS.get();
            if (tall_grass.m_49966_().m_60710_(level, pos) && level.m_46859_(pos.m_7494_())) {
                // The tall plant goes through TallBogGrassBlock.placeAt with the same flag 2,
                // rather than a direct m_7731_ call.
                TallBogGrassBlock.placeAt(level, tall_grass.m_49966_(), pos, 2);
            }
        }
    }
}
