/*
 * Scatters single fluid blocks over a rectangle of cells on the layer just below the feature
 * origin, which forms a shallow bog. A random roll may skip a cell. A cell that is not skipped
 * must sit in the replaceable tag, have tag blocks below it and on its four horizontal sides, and
 * have air above. Cells are filled one at a time in a single pass, and placement reports success
 * if at least one cell was filled.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.registry.HITCTags;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.SimpleStateProvider;

public class Bog extends Feature<Bog.Config> {

    /**
     * Air is matched by comparing with this exact default state, so any other air-like state above
     * a cell fails the check.
     */
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();

    public Bog() {
        super(Config.CODEC);
    }

    private boolean validBlock(WorldGenLevel worldIn, BlockPos pos, TagKey<Block> valid){
        return worldIn.m_8055_(pos).m_204336_(valid);
    }

    private boolean isAir(WorldGenLevel worldIn, BlockPos pos){
        return worldIn.m_8055_(pos) == AIR;
    }

    /**
     * The inner loops visit the 3 by 3 square around the cell. The absolute-value test keeps only
     * the four side neighbours and skips the centre and the diagonals.
     */
    private boolean isValid(WorldGenLevel worldIn, BlockPos pos, TagKey<Block> valid){
        if (validBlock(worldIn, pos, valid) && validBlock(worldIn, pos.m_7495_(), valid) && isAir(worldIn, pos.m_7494_())){
            for (int i = -1; i <= 1; i++){
                for (int j = -1; j <= 1; j++){
                    BlockPos newPos = new BlockPos(pos.m_123341_() + i, pos.m_123342_(), pos.m_123343_() + j);
                    if (Math.abs(i) != Math.abs(j) && !this.validBlock(worldIn, newPos, valid)){
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<Config> context) {
        // The grid lies one layer below the origin, so the air check above a cell looks at the
        // origin's own layer.
        BlockPos pos = context.m_159777_().m_7495_();
        Config config = context.m_159778_();
        RandomSource random = context.m_225041_();
        WorldGenLevel level = context.m_159774_();

        // A half-size is drawn separately for each axis. For example, xSize 3 and zSize 4 give a 7
        // by 9 grid of candidate cells.
        int xSize = config.xzSize().m_214085_(random);
        int zSize = config.xzSize().m_214085_(random);
        float scale = config.chanceScale();
        // When the offset provider reports 0 here, every cell skips the random roll and only the
        // validity check decides.
        boolean fullySoaked = config.chanceOffset().m_142737_() == 0;
        boolean placed = false;

        TagKey<Block> valid = config.replaceable();
        BlockStateProvider fluid = config.waterState();

        for (int i = -xSize; i <= xSize; i++){
            for (int j = -zSize; j <= zSize; j++){
                BlockPos newPos = new BlockPos(pos.m_123341_() + i, pos.m_123342_(), pos.m_123343_() + j);
                // Example with xSize 3, zSize 4, scale 1 and the default offset of 2: the roll is
                // an integer from 0 to 11, so 9 of its 12 outcomes exceed 2 and pass. A larger
                // scale raises those odds.
                if (fullySoaked || context.m_225041_().m_188503_(xSize*zSize)*scale > config.chanceOffset().m_214085_(random)){
                    // All cells are filled in one pass, so a cell next to an already filled one
                    // fails the side check unless the fluid block is itself in the tag.
                    if (isValid(context.m_159774_(), newPos, valid)){
                        // The state is drawn at the grid centre rather than at the cell being
                        // filled.
                        BlockState state = fluid.m_213972_(random, pos);
                        this.m_5974_(level, newPos, state);

                        placed = true;
                    }
                }
            }
        }
        return placed;
    }

    public static record Config(TagKey<Block> replaceable, BlockStateProvider waterState, IntProvider xzSize, IntProvider chanceOffset, float chanceScale) implements FeatureConfiguration{
        public static final Codec<Config> CODEC = RecordCodecBuilder.create((codec) -> codec.group(
                TagKey.m_203877_(Registries.f_256747_).optionalFieldOf("replaceable", HITCTags.REPLACEABLE_BOG).forGetter(Config::replaceable),
                BlockStateProvider.f_68747_.optionalFieldOf("water_state", SimpleStateProvider.m_191382_(Blocks.f_49990_)).forGetter(Config::waterState),
                IntProvider.f_146533_.optionalFieldOf("xz_size", UniformInt.m_146622_(2, 5)).forGetter(Config::xzSize),
                IntProvider.f_146532_.optionalFieldOf("chance_offset", ConstantInt.m_146483_(2)).forGetter(Config::chanceOffset),
                Codec.floatRange(0.01f, 5.00f).optionalFieldOf("chance_multiplier", 1.0f).forGetter(Config::chanceScale)
                ).apply(codec, Config::new));

        /**
         * These match the codec defaults: the bog tag, a simple fluid state, half-sizes from 2 to
         * 5, an offset of 2 and a scale of 1.
         */
        public Config(){
            this(HITCTags.REPLACEABLE_BOG, SimpleStateProvider.m_191382_(Blocks.f_49990_), UniformInt.m_146622_(2, 5), ConstantInt.m_146483_(2), 1.0f);
        }
    }
}
