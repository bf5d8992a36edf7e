// Stand-in for Minecraft's Feature: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import host.TypeCodec;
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
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Feature<FC extends FeatureConfiguration> {
    /**
     * Only these game features exist in this stub, while the game's Feature declares many more,
     * such as geode and lake.
     */
    public static final Feature<TreeConfiguration> f_65760_ = new TreeFeature();
    public static final Feature<RandomPatchConfiguration> f_65761_ = new RandomPatchFeature();
    public static final Feature<RandomPatchConfiguration> f_65763_ = new RandomPatchFeature();
    public static final Feature<SimpleBlockConfiguration> f_65741_ = new SimpleBlockFeature();
    public static final Feature<OreConfiguration> f_65731_ = new OreFeature();
    public static final Feature<ReplaceSphereConfiguration> f_65749_ = new ReplaceBlobsFeature();
    public static final Feature<RandomFeatureConfiguration> f_65754_ = new RandomSelectorFeature();
    public static final Feature<RandomBooleanFeatureConfiguration> f_65756_ = new RandomBooleanSelectorFeature();
    public static final Feature<DiskConfiguration> f_65781_ = new DiskFeature();
    /** Written by the feature's id: the game's own here, the mod's from the feature registry. */
    static final Codec<ConfiguredFeature<?, ?>> CONFIGURED_CODEC = new TypeCodec<ConfiguredFeature<?, ?>, Feature<?>>(ConfiguredFeature::f_65377_, ForgeRegistries.FEATURES.getRegistryKey(), Feature::configuredCodec)
            .add("tree", f_65760_, f_65760_::configuredCodec).add("flower", f_65761_, f_65761_::configuredCodec)
            .add("random_patch", f_65763_, f_65763_::configuredCodec).add("simple_block", f_65741_, f_65741_::configuredCodec)
            .add("ore", f_65731_, f_65731_::configuredCodec).add("replace_blobs", f_65749_, f_65749_::configuredCodec)
            .add("random_selector", f_65754_, f_65754_::configuredCodec).add("random_boolean_selector", f_65756_, f_65756_::configuredCodec)
            .add("disk", f_65781_, f_65781_::configuredCodec);

    private final Codec<FC> configuredCodec;

    public Feature(Codec<FC> codec) {
        this.configuredCodec = codec;
    }

    /** The configured features of this feature: its configuration under "config". */
    @SuppressWarnings("unchecked")
    Codec<ConfiguredFeature<?, ?>> configuredCodec() {
        return configuredCodec.fieldOf("config").<ConfiguredFeature<?, ?>>xmap(config -> new ConfiguredFeature<>(this, config), feature -> (FC) feature.f_65378_()).codec();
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

    /**
     * The origin is not checked for being writable. The game's version returns false there without
     * placing anything.
     */
    public boolean m_225028_(FC config, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return m_142674_(new FeaturePlaceContext<>(Optional.empty(), level, generator, random, origin, config));
    }
}
