/*
 * Implements a grass-like block that sits on serpentine soil. A shovel flattens it into serpentine
 * path, a hoe tills it into serpentine farmland, and a random tick turns it back into serpentine
 * soil once the block above no longer allows grass. Bone meal is accepted whenever the block above
 * passes its check, and it always succeeds. Each use scatters brush grass or biome flowers over
 * nearby cells resting on this block, and sometimes bone-meals existing brush grass further.
 */
package ca.midenex.headintheclouds.world.block.soil;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.worldgen.HITCPlacedFeatures;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.SnowyDirtBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.lighting.BlockLightEngine;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.registries.RegistryObject;

public class SerpentineGrassBlock extends SnowyDirtBlock implements BonemealableBlock {

    private static final RegistryObject<Block> DIRT = HITCBlocks.SERPENTINE_SOIL;

    public SerpentineGrassBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * Null means no change. Both transforms require the held item to support the action, and
     * neither copies any property from the current state.
     */
    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
        ItemStack itemStack = context.m_43722_();
        if (!itemStack.canPerformAction(toolAction)) {
            return null;
        }
        if (ToolActions.SHOVEL_FLATTEN == toolAction) {
            return HITCBlocks.SERPENTINE_PATH.get().m_49966_();
        } else if (ToolActions.HOE_TILL == toolAction) {
            return HITCBlocks.SERPENTINE_FARMLAND.get().m_49966_();
        }
        return null;
    }

    static boolean canBeGrass(BlockState state, LevelReader level, BlockPos pos) {
        // The decision comes from the block above. A single snow layer always allows grass, and a
        // fluid at full level 8 never does. Otherwise grass stays while the light the light engine
        // says is blocked between the two positions is below the level's maximum light level.
        BlockPos blockpos = pos.m_7494_();
        BlockState blockstate = level.m_8055_(blockpos);
        if (blockstate.m_60713_(Blocks.f_50125_) && blockstate.m_61143_(SnowLayerBlock.f_56581_) == 1) {
            return true;
        } else if (blockstate.m_60819_().m_76186_() == 8) {
            return false;
        } else {
            int i = BlockLightEngine.m_284282_(level, state, pos, blockstate, blockpos, Direction.UP, blockstate.m_60739_(level, blockpos));
            return i < level.m_7469_();
        }
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!canBeGrass(state, level, pos)) {
            // Conversion is skipped while neighbours within one block are unloaded, so the grass
            // waits for a later tick.
            if (!level.isAreaLoaded(pos, 1)) return;
            level.m_46597_(pos, DIRT.get().m_49966_());
        }
    }

    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        if (!level.m_8055_(pos.m_7494_()).m_60631_(level, pos)) {
            return false;
        }
        // The 3x3x3 box around pos includes pos itself, so once the first check passes this
        // returns true whenever pos holds serpentine grass.
        for (BlockPos blockpos : BlockPos.m_121940_(pos.m_7918_(-1, -1, -1), pos.m_7918_(1, 1, 1))) {
            if (level.m_8055_(blockpos).m_60713_(HITCBlocks.SERPENTINE_GRASS.get())) return true;
        }
        return false;
    }

    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        BlockPos blockpos = pos.m_7494_();
        BlockState blockstate = HITCBlocks.BRUSH_GRASS.get().m_49966_();
        // The bone-meal placed feature is looked up once. If it is not registered, air cells can
        // only receive the biome flower branch.
        Optional<Holder.Reference<PlacedFeature>> optional = level.m_9598_().m_255025_(Registries.f_256988_).m_254902_(HITCPlacedFeatures.BRUSH_GRASS_BONEMEAL);
        attempts:
        for(int i = 0; i < 128; ++i) {
            BlockPos blockpos1 = blockpos;

            for(int j = 0; j < i / 16; ++j) {
                // Each step shifts x and z by -1, 0 or 1. The y shift, (a-1)*b/2 with integer
                // division and a, b in 0..2, is nonzero only for (0,2), giving -1, and (2,2),
                // giving 1, so it rises or falls with chance 2/9.
                blockpos1 = blockpos1.m_7918_(random.m_188503_(3) - 1, (random.m_188503_(3) - 1) * random.m_188503_(3) / 2, random.m_188503_(3) - 1);
                // A step that lands on a cell whose block below is not this block, or on a cell
                // with a full collision shape, abandons the whole attempt through the labelled
                // continue.
                if (!level.m_8055_(blockpos1.m_7495_()).m_60713_(this) || level.m_8055_(blockpos1).m_60838_(level, blockpos1)) {
                    continue attempts;
                }
            }

            BlockState blockstate1 = level.m_8055_(blockpos1);
            // Brush grass already at the cell is bone-mealed again with chance 1 in 10, through
            // the brush grass block cast to BonemealableBlock.
            if (blockstate1.m_60713_(blockstate.m_60734_()) && random.m_188503_(10) == 0) {
                ((BonemealableBlock)blockstate.m_60734_()).m_214148_(level, random, blockpos1, blockstate1);
            }

            if (blockstate1.m_60795_()) {
                // In an air cell, 1 in 8 rolls place the biome's first flower feature, and a biome
                // without flowers just skips the attempt. The other 7 in 8 place the brush grass
                // feature, if it was found.
                if (random.m_188503_(8) == 0) {
                    List<ConfiguredFeature<?, ?>> list = level.m_204166_(blockpos1).m_203334_().m_47536_().m_47815_();
                    if (list.isEmpty()) {
                        continue;
                    }

                    ((RandomPatchConfiguration)list.get(0).f_65378_()).f_191304_().get().m_226357_(level, level.m_7726_().m_8481_(), random, blockpos1);
                } else if (optional.isPresent()) {
                    optional.get().get().m_226357_(level, level.m_7726_().m_8481_(), random, blockpos1);
                }
            }
        }

    }

}
