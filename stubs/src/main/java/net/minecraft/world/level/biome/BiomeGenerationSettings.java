// Stand-in for Minecraft's BiomeGenerationSettings: only what this mod calls.
package net.minecraft.world.level.biome;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettings {
    private final List<List<Holder<PlacedFeature>>> features;

    BiomeGenerationSettings(List<List<Holder<PlacedFeature>>> features) {
        this.features = features;
    }

    void encode(JsonObject json) {
        // Carvers are always written as an empty object, and the builder's carver getter is never
        // read.
        json.add("carvers", new JsonObject());
        JsonArray steps = new JsonArray();
        for (List<Holder<PlacedFeature>> step : features) {
            JsonArray ids = new JsonArray();
            // A feature with no registry key throws here, whereas Minecraft's codec writes it
            // inline.
            for (Holder<PlacedFeature> feature : step) ids.add(feature.m_203543_().orElseThrow(() -> new IllegalArgumentException("Inline placed feature has no id")).m_135782_().toString());
            steps.add(ids);
        }
        json.add("features", steps);
    }

    public List<ConfiguredFeature<?, ?>> m_47815_() {
        return features.stream().flatMap(List::stream).flatMap(holder -> holder.m_203334_().m_191781_())
                .filter(feature -> feature.f_65377_() == Feature.f_65761_).toList();
    }

    public List<List<Holder<PlacedFeature>>> features() {
        return features;
    }

    public boolean m_186658_(PlacedFeature feature) {
        return features.stream().flatMap(List::stream).anyMatch(holder -> holder.m_203334_() == feature);
    }

    public static class Builder {
        private final HolderGetter<PlacedFeature> placedFeatures;
        private final HolderGetter<ConfiguredWorldCarver<?>> worldCarvers;
        private final List<List<Holder<PlacedFeature>>> features = new ArrayList<>();

        public Builder(HolderGetter<PlacedFeature> placedFeatures, HolderGetter<ConfiguredWorldCarver<?>> worldCarvers) {
            this.placedFeatures = placedFeatures;
            this.worldCarvers = worldCarvers;
        }

        public Builder m_255155_(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
            int index = step.ordinal();
            while (features.size() <= index) {
                features.add(new ArrayList<>());
            }
            features.get(index).add(placedFeatures.m_255043_(feature));
            return this;
        }

        public BiomeGenerationSettings m_255380_() {
            List<List<Holder<PlacedFeature>>> copy = new ArrayList<>();
            features.forEach(list -> copy.add(List.copyOf(list)));
            return new BiomeGenerationSettings(List.copyOf(copy));
        }
    }
}
