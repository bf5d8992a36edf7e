// Stand-in for Minecraft's FeaturePoolElement: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.function.Function;
import com.google.gson.JsonObject;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class FeaturePoolElement extends StructurePoolElement {
    private final Holder<PlacedFeature> feature;

    protected FeaturePoolElement(Holder<PlacedFeature> feature, StructureTemplatePool.Projection projection) {
        super(projection);
        this.feature = feature;
    }

    @Override
    void encodeFields(JsonObject json) {
        json.add("feature", PlacedFeature.f_191773_.encode(feature));
    }

    @Override
    public void place(ServerLevel level, BlockPos pos, RandomSource random) {
        feature.m_203334_().m_226357_(level, level.m_7726_().m_8481_(), random, pos);
    }

    public static Function<StructureTemplatePool.Projection, FeaturePoolElement> m_210502_(Holder<PlacedFeature> feature) {
        return projection -> new FeaturePoolElement(feature, projection);
    }
}
