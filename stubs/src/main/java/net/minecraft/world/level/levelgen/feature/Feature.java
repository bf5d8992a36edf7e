// Stand-in for Minecraft's Feature: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.DiskConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomBooleanFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.ReplaceSphereConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    public static final Feature<TreeConfiguration> f_65760_ = new TreeFeature();
    public static final Feature<RandomPatchConfiguration> f_65761_ = new RandomPatchFeature();
    public static final Feature<RandomPatchConfiguration> f_65763_ = new RandomPatchFeature();
    public static final Feature<SimpleBlockConfiguration> f_65741_ = new SimpleBlockFeature();
    public static final Feature<OreConfiguration> f_65731_ = new OreFeature();
    public static final Feature<ReplaceSphereConfiguration> f_65749_ = new ReplaceBlobsFeature();
    public static final Feature<RandomFeatureConfiguration> f_65754_ = new RandomSelectorFeature();
    public static final Feature<RandomBooleanFeatureConfiguration> f_65756_ = new RandomBooleanSelectorFeature();
    public static final Feature<DiskConfiguration> f_65781_ = new DiskFeature();

    private final Codec<FC> configuredCodec;

    public Feature(Codec<FC> codec) {
        this.configuredCodec = codec;
    }

    /** Dirt: the mod's wisp willow stump takes it for its dirt test, leaving out grass blocks. */
    public static boolean m_159759_(BlockState state) {
        return state.m_204336_(TagKey.m_203882_(Registries.f_256747_, ResourceLocation.withDefaultNamespace("dirt")));
    }

    public static boolean m_159747_(BlockState state) {
        return state.m_204336_(TagKey.m_203882_(Registries.f_256747_, ResourceLocation.withDefaultNamespace("base_stone_overworld")));
    }

    protected void m_159739_(LevelAccessor level, BlockPos pos) {
        BlockPos above = pos.m_7494_();
        BlockState state = level.m_8055_(above);
        if (!state.m_60795_()) {
            BlockState updated = state.m_60734_().m_7417_(state, Direction.DOWN, level.m_8055_(pos), level, above, pos);
            if (updated != state) {
                level.m_7731_(above, updated, 2);
            }
        }
    }

    protected void m_5974_(LevelAccessor level, BlockPos pos, BlockState state) {
        level.m_7731_(pos, state, 3);
    }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);

    public boolean m_225028_(FC config, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return m_142674_(new FeaturePlaceContext<>(Optional.empty(), level, generator, random, origin, config));
    }
}
