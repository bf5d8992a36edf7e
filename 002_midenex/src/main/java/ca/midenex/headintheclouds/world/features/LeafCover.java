/*
 * Scans a rectangle of columns around the origin for ground spots and may grow a vegetation
 * feature on each one. In each column it looks for the first replaceable block that sits on a
 * block whose top face passes the face check, or on a block tagged SAFE_LEAF_LITTER. The placement
 * method draws two independent radii from xzRadius and passes them to placeGroundPatch, which
 * returns the set of ground positions. That set then goes to distributeVegetation. All these steps
 * share one random source, so every draw shifts the ones that follow. Config carries the tag, the
 * vegetation feature, the search depth and both chances, and its codec fills defaults for the
 * optional fields.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.registry.HITCTags;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class LeafCover extends Feature<LeafCover.Config>
{
    public LeafCover() {
        super(Config.CODEC);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<Config> context) {
        WorldGenLevel worldgenlevel = context.m_159774_();
        Config config = context.m_159778_();
        RandomSource random = context.m_225041_();
        BlockPos pos = context.m_159777_();
        Predicate<BlockState> replaceable = state -> state.m_204336_(config.replaceable());

        // Each sampled value is increased by one, so a sample of 2 gives a radius of 3 and x runs
        // from -3 to 3, seven columns.
        int xradius = config.xzRadius().m_214085_(random) + 1;
        int zradius = config.xzRadius().m_214085_(random) + 1;

        Set<BlockPos> set = placeGroundPatch(worldgenlevel, config, random, pos, replaceable, xradius, zradius);
        distributeVegetation(context, worldgenlevel, config, random, set);

        // Success means at least one ground position was found, whether or not any vegetation was
        // rolled.
        return !set.isEmpty();
    }

    /**
     * Walks every column of the (2*xradius+1) by (2*zradius+1) rectangle and collects the ground
     * block beneath each accepted spot. The positions go into a HashSet, so duplicates collapse.
     */
    protected Set<BlockPos> placeGroundPatch(WorldGenLevel level, Config config, RandomSource random, BlockPos origin, Predicate<BlockState> replaceable, int xradius, int zradius) {
        BlockPos.MutableBlockPos mutablepos = origin.m_122032_();
        // A second cursor is kept so that reading the block below does not move the column cursor.
        BlockPos.MutableBlockPos belowpos = mutablepos.m_122032_();
        Set<BlockPos> set = new HashSet<>();
        for(int x = -xradius; x <= xradius; x++) {
            boolean xEdge = x == -xradius || x == xradius;

            for(int z = -zradius; z <= zradius; z++) {
                boolean zEdge = z == -zradius || z == zradius;
                boolean onBorder = xEdge || zEdge;
                boolean onCorner = xEdge && zEdge;
                // Interior columns are always searched. An edge column is searched only when
                // extraEdgeColumnChance is non-zero and the random float does not exceed it. For
                // example, radii 3 and 3 give 49 columns: 25 interior, 4 corners and 20 edge
                // columns, each edge column passing at chance 0.1.
                boolean onEdge = onBorder && !onCorner;
                // corners are skipped, other edge columns only by chance
                if (!onCorner && (!onEdge || config.extraEdgeColumnChance() != 0.0F && !(random.m_188501_() > config.extraEdgeColumnChance()))) {
                    // The cursor is reset to the origin's height for each column, so one column's
                    // search never carries over to the next.
                    mutablepos.m_122154_(origin, x, 0, z);

                    int step;
                    // Moves down while the block is replaceable, for at most verticalRange steps.
                    // It stops on the first block that is not replaceable, or at the limit.
                    for(step = 0; level.m_7433_(mutablepos, replaceable) && step < config.verticalRange(); ++step) {
                        mutablepos.m_122184_(0, -1, 0);
                    }

                    // Then moves back up through blocks that are not replaceable, again bounded.
                    // Together the two loops find a surface within verticalRange of the origin
                    // height, whether the origin starts in open space or inside the ground.
                    for(step = 0; level.m_7433_(mutablepos, state -> !replaceable.test(state)) && step < config.verticalRange(); ++step) {
                        mutablepos.m_122184_(0, 1, 0);
                    }

                    belowpos.m_122154_(mutablepos, 0, -1, 0);
                    BlockState belowstate = level.m_8055_(belowpos);
                    // Both conditions must hold: the cursor is on a replaceable block and the
                    // block under it can carry litter. If the search ran out of steps, the first
                    // test usually fails and the column is dropped.
                    if (level.m_7433_(mutablepos, replaceable) && (belowstate.m_60783_(level, belowpos, Direction.UP) || belowstate.m_204336_(HITCTags.SAFE_LEAF_LITTER))) {
                        // A copy is stored because belowpos keeps changing for later columns.
                        set.add(belowpos.m_7949_());
                    }
                }
            }
        }

        return set;
    }

    /**
     * Each position gets its own roll. A chance of 0 skips the draw entirely, so it does not
     * advance the random sequence.
     */
    protected void distributeVegetation(FeaturePlaceContext<Config> context, WorldGenLevel level, Config config, RandomSource random, Set<BlockPos> positions) {
        for (BlockPos pos : positions) {
            if (config.vegetationChance() > 0.0F && random.m_188501_() < config.vegetationChance()) {
                // Runs the configured placed feature at a position derived from the ground block,
                // using the same level and random source as this feature.
                config.vegetationFeature().m_203334_().m_226357_(level, context.m_159775_(), random, pos.m_7494_());
            }
        }
    }

    /**
     * Codec defaults: replaceable falls back to REPLACEABLE_LEAF_LITTER, vertical_range to 3
     * (allowed 1 to 256) and extra_edge_column_chance to 0.1. vegetation_feature,
     * vegetation_chance (0 to 1) and xz_radius are required.
     */
    public record Config(TagKey<Block> replaceable, Holder<PlacedFeature> vegetationFeature, int verticalRange, float vegetationChance, IntProvider xzRadius, float extraEdgeColumnChance) implements FeatureConfiguration {
        public static final Codec<Config> CODEC = RecordCodecBuilder.create((codec) -> codec.group(
            TagKey.m_203886_(Registries.f_256747_).optionalFieldOf("replaceable", HITCTags.REPLACEABLE_LEAF_LITTER).forGetter(instance -> instance.replaceable),
            PlacedFeature.f_191773_.fieldOf("vegetation_feature").forGetter(instance -> instance.vegetationFeature),
            Codec.intRange(1, 256).optionalFieldOf("vertical_range", 3).forGetter(instance -> instance.verticalRange),
            Codec.floatRange(0.0f, 1.0f).fieldOf("vegetation_chance").forGetter(instance -> instance.vegetationChance),
            IntProvider.f_146531_.fieldOf("xz_radius").forGetter(instance -> instance.xzRadius),
            Codec.floatRange(0.0F, 1.0F).optionalFieldOf("extra_edge_column_chance", 0.1F).forGetter(instance -> instance.extraEdgeColumnChance))
            .apply(codec, Config::new));
        
        /**
         * Uses the same defaults as the codec, so configs built in code match configs loaded from
         * data with those fields omitted.
         */
        public Config(Holder<PlacedFeature> vegetationFeature, float vegetationChance, IntProvider xzRadius) {
            this(HITCTags.REPLACEABLE_LEAF_LITTER, vegetationFeature, 3, vegetationChance, xzRadius, 0.1F);
        }
    }
}
