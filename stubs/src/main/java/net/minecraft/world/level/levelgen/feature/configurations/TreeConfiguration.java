// Stand-in for Minecraft's TreeConfiguration: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Optional;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.featuresize.FeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;
import net.minecraft.world.level.levelgen.feature.rootplacers.RootPlacer;
import net.minecraft.world.level.levelgen.feature.rootplacers.RootPlacerType;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

public class TreeConfiguration implements FeatureConfiguration {
    public static final Codec<TreeConfiguration> CODEC = Codec.of(config -> {
        JsonObject json = new JsonObject();
        json.add("trunk_provider", BlockStateProvider.f_68747_.encode(config.f_68185_));
        json.add("trunk_placer", TrunkPlacerType.TRUNK_PLACER_CODEC.encode(config.trunkPlacer));
        json.add("foliage_provider", BlockStateProvider.f_68747_.encode(config.foliageProvider));
        json.add("foliage_placer", FoliagePlacerType.FOLIAGE_PLACER_CODEC.encode(config.foliagePlacer));
        config.rootPlacer.ifPresent(placer -> json.add("root_placer", RootPlacerType.ROOT_PLACER_CODEC.encode(placer)));
        json.add("dirt_provider", BlockStateProvider.f_68747_.encode(config.dirtProvider));
        json.add("minimum_size", FeatureSize.CODEC.encode(config.minimumSize));
        json.add("decorators", TreeDecoratorType.DECORATOR_CODEC.listOf().encode(config.decorators));
        json.addProperty("force_dirt", config.forceDirt);
        return json;
    }, element -> {
        JsonObject json = element.getAsJsonObject();
        // Every key except root_placer must be present: a missing force_dirt makes json.get return
        // null and getAsBoolean throw, whereas Minecraft's codec reads a missing force_dirt as
        // false.
        return new TreeConfiguration(BlockStateProvider.f_68747_.decode(json.get("trunk_provider")), TrunkPlacerType.TRUNK_PLACER_CODEC.decode(json.get("trunk_placer")),
                BlockStateProvider.f_68747_.decode(json.get("foliage_provider")), FoliagePlacerType.FOLIAGE_PLACER_CODEC.decode(json.get("foliage_placer")),
                Optional.ofNullable(json.get("root_placer")).map(RootPlacerType.ROOT_PLACER_CODEC::decode), BlockStateProvider.f_68747_.decode(json.get("dirt_provider")),
                FeatureSize.CODEC.decode(json.get("minimum_size")), TreeDecoratorType.DECORATOR_CODEC.listOf().decode(json.get("decorators")), json.get("force_dirt").getAsBoolean());
    });
    public final BlockStateProvider f_68185_;
    public final TrunkPlacer trunkPlacer;
    public final BlockStateProvider foliageProvider;
    public final FoliagePlacer foliagePlacer;
    public final Optional<RootPlacer> rootPlacer;
    public final BlockStateProvider dirtProvider;
    public final FeatureSize minimumSize;
    public final List<TreeDecorator> decorators;
    public final boolean forceDirt;

    protected TreeConfiguration(BlockStateProvider trunkProvider, TrunkPlacer trunkPlacer, BlockStateProvider foliageProvider, FoliagePlacer foliagePlacer,
            Optional<RootPlacer> rootPlacer, BlockStateProvider dirtProvider, FeatureSize minimumSize, List<TreeDecorator> decorators,
            boolean forceDirt) {
        this.f_68185_ = trunkProvider;
        this.trunkPlacer = trunkPlacer;
        this.foliageProvider = foliageProvider;
        this.foliagePlacer = foliagePlacer;
        this.rootPlacer = rootPlacer;
        this.dirtProvider = dirtProvider;
        this.minimumSize = minimumSize;
        this.decorators = decorators;
        this.forceDirt = forceDirt;
    }

    public static class TreeConfigurationBuilder {
        private final BlockStateProvider trunkProvider;
        private final TrunkPlacer trunkPlacer;
        private final BlockStateProvider foliageProvider;
        private final FoliagePlacer foliagePlacer;
        private final Optional<RootPlacer> rootPlacer;
        private final FeatureSize minimumSize;
        private BlockStateProvider dirtProvider = BlockStateProvider.m_191382_(Blocks.f_50493_);
        private List<TreeDecorator> decorators = List.of();
        private boolean forceDirt;

        public TreeConfigurationBuilder(BlockStateProvider trunkProvider, TrunkPlacer trunkPlacer, BlockStateProvider foliageProvider, FoliagePlacer foliagePlacer,
                Optional<RootPlacer> rootPlacer, FeatureSize minimumSize) {
            this.trunkProvider = trunkProvider;
            this.trunkPlacer = trunkPlacer;
            this.foliageProvider = foliageProvider;
            this.foliagePlacer = foliagePlacer;
            this.rootPlacer = rootPlacer;
            this.minimumSize = minimumSize;
        }

        public TreeConfigurationBuilder(BlockStateProvider trunkProvider, TrunkPlacer trunkPlacer, BlockStateProvider foliageProvider, FoliagePlacer foliagePlacer, FeatureSize minimumSize) {
            this(trunkProvider, trunkPlacer, foliageProvider, foliagePlacer, Optional.empty(), minimumSize);
        }

        public TreeConfigurationBuilder m_161260_(BlockStateProvider dirtProvider) {
            this.dirtProvider = dirtProvider;
            return this;
        }

        public TreeConfigurationBuilder m_68249_(List<TreeDecorator> decorators) {
            this.decorators = decorators;
            return this;
        }

        public TreeConfigurationBuilder m_161262_() {
            this.forceDirt = true;
            return this;
        }

        public TreeConfiguration m_68251_() {
            return new TreeConfiguration(trunkProvider, trunkPlacer, foliageProvider, foliagePlacer, rootPlacer, dirtProvider, minimumSize, decorators, forceDirt);
        }
    }
}
