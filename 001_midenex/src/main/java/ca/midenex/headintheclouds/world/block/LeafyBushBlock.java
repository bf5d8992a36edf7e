/*
 * An abstract bush that can carry a layer of a linked leaf-litter block, recorded in the LEAFY
 * state property. LEAFY becomes true in two ways: using the litter item on a bare bush, which
 * costs one item unless a player ability flag is set, or placing the bush where that litter
 * already sits. Breaking a leafy bush on the client also plays the litter's sound and calls
 * m_142052_ with the litter state. The linked litter is reached through a RegistryObject, and
 * LeafLitterBlock calls is to recognise bushes tied to it.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.registry.HITCBlockProperties;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.RegistryObject;

public abstract class LeafyBushBlock extends BushBlock {

    public static final BooleanProperty LEAFY = HITCBlockProperties.LEAFY;
    protected static final VoxelShape SHAPE_LEAF_LITTER = m_49796_(0d, 0d, 0d, 16d, 2d, 16d);

    /**
     * The litter is read with get() each time it is used rather than in the constructor, so it
     * only has to be registered by the time the bush is first used.
     */
    private final RegistryObject<Block> leafLitter;

    public LeafyBushBlock(BlockBehaviour.Properties properties, RegistryObject<Block> leafLitter) {
        super(properties);
        // Setting LEAFY to false here depends on m_7926_ having added LEAFY to the definition that
        // super(properties) builds.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LEAFY, false));
        this.leafLitter = leafLitter;
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // With level.f_46443_ false the litter effects are skipped and only the parent's result is
        // returned; the other branch casts to ClientLevel, so those effects run only there.
        if (!level.f_46443_) {
            return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
        }

        if (state.m_61143_(LEAFY)) {
            var leafState = leafLitter.get().m_49966_();
            // The litter's sound is used, not the bush's: volume (v + 1) / 2 and pitch times 0.8,
            // so a volume of 0.6 gives 0.8 and a pitch of 1.0 gives 0.8.
            SoundType soundtype = leafState.m_60827_();
            ((ClientLevel) level).m_104677_(
                    pos,
                    soundtype.m_56775_(),
                    SoundSource.BLOCKS,
                    (soundtype.m_56773_() + 1.0F) / 2.0F,
                    soundtype.m_56774_() * 0.8F,
                    false
            );
            // This is called with the litter state rather than the bush state, and the parent
            // still runs afterwards for the bush itself.
            level.m_142052_(pos, leafState);
        }
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }

    @Override
    public boolean m_6104_(BlockState state, BlockState adjacentBlockState, Direction side) {
        // Only a leafy bush returns true here, for a neighbour that is this same bush type with
        // LEAFY true or for the exact litter block it is tied to; a bare bush always falls through
        // to the parent.
        return state.m_61143_(LEAFY) && ((adjacentBlockState.m_60713_(this) && adjacentBlockState.m_61143_(LeafyBushBlock.LEAFY)) || is(adjacentBlockState.m_60734_())) ||
                super.m_6104_(state, adjacentBlockState, side);
    }

    public boolean is(Block leafLitter) {
        // Identity comparison against the registered litter block, so only a bush tied to that
        // litter matches.
        return this.leafLitter.get() == leafLitter;
    }

    protected BlockState getLeafy() {
        // Built from the default state, so any other property a subclass adds keeps its default
        // value.
        return m_49966_().m_61124_(LEAFY, true);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(LEAFY);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult blockHit) {
        // Needs a bare bush and a held stack of the litter's item; anything else goes to the
        // parent unchanged.
        if (!state.m_61143_(LEAFY) && player.m_21120_(hand).m_150930_(leafLitter.get().m_5456_())) {
            // LEAFY is written on both sides, while the sound below is client-only.
            level.m_7731_(pos, state.m_61124_(LEAFY, true), 3);
            SoundType soundtype = leafLitter.get().m_49966_().m_60827_();
            if (level.f_46443_) {
                ((ClientLevel) level).m_104677_(
                        pos,
                        soundtype.m_56777_(),
                        SoundSource.BLOCKS,
                        (soundtype.m_56773_() + 1.0F) / 2.0F,
                        soundtype.m_56774_() * 0.8F,
                        false
                );
            }

            // When the player's m_150110_().f_35937_ flag is set, no item is taken.
            if (!player.m_150110_().f_35937_) {
                player.m_21120_(hand).m_41774_(1);
            }

            return InteractionResult.SUCCESS;
        }
        return super.m_6227_(state, level, pos, player, hand, blockHit);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Checks the block already at the context's clicked position; if it is the linked litter,
        // the bush is placed with LEAFY true from the start.
        if (ctx.m_43725_().m_8055_(ctx.m_8083_()).m_60713_(leafLitter.get())) {
            return getLeafy();
        } else {
            return super.m_5573_(ctx);
        }
    }
}
