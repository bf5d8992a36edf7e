/*
 * Places a short straight row of one material from the feature origin along a random horizontal
 * direction. It first walks the whole row and collects the positions whose current block is in the
 * replaceable tag. If too few of the row's positions qualified, it gives up without changing any
 * block. Otherwise it sets each collected position and lines up any block that has an axis
 * property with the row.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.registry.HITCTags;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.SimpleStateProvider;

public class BlockRow extends Feature<BlockRow.Config> {
    public BlockRow() {
        super(Config.CODEC);
    }



    @Override
    public boolean m_142674_(FeaturePlaceContext<Config> ctx) {
        // Positions are collected before anything is written, so the required-fraction check can
        // reject the whole row with the world left untouched.
        List<BlockPos> toPlace = Lists.newArrayList();
        WorldGenLevel level = ctx.m_159774_();
        RandomSource random = ctx.m_225041_();
        Config config = ctx.m_159778_();
        BlockStateProvider stateProvider = config.material;
        // The length is sampled once per placement. The codec default gives 4 to 8, and the codec
        // only accepts a configured provider whose values fall within 4 to 16.
        int length = config.length.m_214085_(random);
        float required = config.required;
        TagKey<Block> replaceable = config.replaceable;
        Direction dir = Direction.Plane.HORIZONTAL.m_235690_(random);
        Direction.Axis axis = dir.m_122434_();
        // A mutable copy lets the walk step in place without moving the origin. Each kept position
        // is stored as an immutable copy because the cursor keeps moving after it is added.
        BlockPos.MutableBlockPos pos = ctx.m_159777_().m_122032_();

        for (int i = 0; i < length; i++){
            if (level.m_8055_(pos).m_204336_(replaceable)){
                toPlace.add(pos.m_7949_());
            }
            // The cursor advances on every step, so a non-replaceable block leaves a gap in the
            // row instead of ending it.
            pos.m_122173_(dir);
        }

        // Example: length 8 with required 0.75 needs at least 6 replaceable positions, so 5 fails
        // and nothing is placed. A required value of 0 accepts a row with no qualifying positions
        // and still reports success.
        if (toPlace.size() < length*required){
            return false;
        }

        for (int idx = 0; idx < toPlace.size(); idx++){
            BlockPos pos2 = toPlace.get(idx);
            BlockState state = stateProvider.m_213972_(random, pos2);
            // A state is drawn for each position, so a varied provider can mix states along the
            // row. The axis is set only when the drawn state has that property.
            m_5974_(level, pos2, state.m_61138_(BlockStateProperties.f_61364_) ? state.m_61124_(BlockStateProperties.f_61364_, axis) : state);
        }

        return true;
    }

    public record Config(BlockStateProvider material, IntProvider length, float required, TagKey<Block> replaceable) implements FeatureConfiguration{
        public static final Codec<Config> CODEC = RecordCodecBuilder.create((inst) -> inst.group(
                BlockStateProvider.f_68747_.fieldOf("material").forGetter(Config::material),
                IntProvider.m_146545_(4, 16).optionalFieldOf("length", UniformInt.m_146622_(4, 8)).forGetter(Config::length),
                Codec.FLOAT.optionalFieldOf("required", 0.75f).forGetter(Config::required),
                TagKey.m_203877_(Registries.f_256747_).optionalFieldOf("replaceable", HITCTags.REPLACEABLE_SCRAP).forGetter(Config::replaceable)
                ).apply(inst, Config::new));

        /**
         * This fills in the same required fraction and replaceable tag that the codec uses as
         * defaults.
         */
        public Config(Block block, IntProvider length){
            this(SimpleStateProvider.m_191382_(block), length, 0.75f, HITCTags.REPLACEABLE_SCRAP);
        }
        public Config(Block block){
            this(block, UniformInt.m_146622_(4, 8));
        }

    }
}
