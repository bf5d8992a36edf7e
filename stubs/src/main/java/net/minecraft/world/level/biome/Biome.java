// Stand-in for Minecraft's Biome: only what this mod calls, and the codec its data files are written with (climate, effects, spawns and features).
package net.minecraft.world.level.biome;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.Locale;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.Music;
import net.minecraft.world.level.GrassColor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

public final class Biome {
    /**
     * Decoding always throws here, whereas Minecraft's direct codec reads biomes from data.
     */
    public static final Codec<Biome> DIRECT_CODEC = Codec.of(Biome::encode, json -> {
        throw new UnsupportedOperationException("Biomes are built in code here, not read from data");
    });
    private final float temperature;
    private final TemperatureModifier temperatureModifier;
    private final float downfall;
    private final BiomeSpecialEffects specialEffects;
    private final BiomeGenerationSettings generationSettings;
    private final MobSpawnSettings mobSettings;

    Biome(float temperature, TemperatureModifier temperatureModifier, float downfall, BiomeSpecialEffects specialEffects,
            BiomeGenerationSettings generationSettings, MobSpawnSettings mobSettings) {
        this.temperature = temperature;
        this.temperatureModifier = temperatureModifier;
        this.downfall = downfall;
        this.specialEffects = specialEffects;
        this.generationSettings = generationSettings;
        this.mobSettings = mobSettings;
    }

    private static JsonElement encode(Biome biome) {
        JsonObject json = new JsonObject();
        // The precipitation flag is derived from a downfall above zero here, whereas Minecraft's
        // biome keeps it as a separate value.
        json.addProperty("has_precipitation", biome.downfall > 0.0F);
        json.addProperty("temperature", biome.temperature);
        if (biome.temperatureModifier != TemperatureModifier.NONE) json.addProperty("temperature_modifier", biome.temperatureModifier.name().toLowerCase(Locale.ROOT));
        json.addProperty("downfall", biome.downfall);
        json.add("effects", biome.specialEffects.encode());
        biome.mobSettings.encode(json);
        biome.generationSettings.encode(json);
        return json;
    }

    public BiomeGenerationSettings m_47536_() {
        return generationSettings;
    }

    public MobSpawnSettings mobSettings() {
        return mobSettings;
    }

    public Optional<Music> m_47566_() {
        return specialEffects.backgroundMusic();
    }

    public boolean m_47519_(LevelReader level, BlockPos pos) {
        // The raw base temperature is compared and there is no block-light-below-10 test, whereas
        // Minecraft also adjusts temperature by height and modifier.
        if (temperature >= 0.15F || pos.m_123342_() < level.m_141937_() || pos.m_123342_() >= level.m_151558_()) {
            return false;
        }
        BlockState state = level.m_8055_(pos);
        return state.m_60795_() && Blocks.f_50125_.m_49966_().m_60710_(level, pos);
    }

    public int m_47464_(double x, double z) {
        // x and z are ignored here, and no grass colour modifier is applied as Minecraft does.
        return specialEffects.grassColorOverride().orElseGet(() -> GrassColor.m_46415_(Math.max(0.0F, Math.min(1.0F, temperature)), Math.max(0.0F, Math.min(1.0F, downfall))));
    }

    public int m_47542_() {
        // Falls back to the grass colormap here, whereas Minecraft uses its foliage colormap.
        return specialEffects.foliageColorOverride().orElseGet(() -> GrassColor.m_46415_(Math.max(0.0F, Math.min(1.0F, temperature)), Math.max(0.0F, Math.min(1.0F, downfall))));
    }

    public int m_47463_() {
        return specialEffects.skyColor();
    }

    public boolean m_47480_(LevelReader level, BlockPos pos, boolean mustBeAtEdge) {
        if (temperature >= 0.15F || pos.m_123342_() < level.m_141937_() || pos.m_123342_() >= level.m_151558_()) {
            return false;
        }
        if (level.m_6425_(pos).m_76152_() != Fluids.f_76193_ || !level.m_6425_(pos).m_76170_()) {
            return false;
        }
        if (!mustBeAtEdge) {
            return true;
        }
        return level.m_6425_(pos.m_122024_()).m_76178_() || level.m_6425_(pos.m_122029_()).m_76178_()
                || level.m_6425_(pos.m_122012_()).m_76178_() || level.m_6425_(pos.m_122019_()).m_76178_();
    }

    public enum Precipitation {
        NONE,
        RAIN,
        SNOW
    }

    public enum TemperatureModifier {
        NONE,
        FROZEN
    }

    public static class BiomeBuilder {
        private float temperature;
        private TemperatureModifier temperatureModifier = TemperatureModifier.NONE;
        private float downfall;
        private BiomeSpecialEffects specialEffects;
        private BiomeGenerationSettings generationSettings;
        private MobSpawnSettings mobSpawnSettings;

        public BiomeBuilder m_47609_(float temperature) {
            this.temperature = temperature;
            return this;
        }

        public BiomeBuilder m_47611_(float downfall) {
            this.downfall = downfall;
            return this;
        }

        public BiomeBuilder m_47599_(TemperatureModifier modifier) {
            this.temperatureModifier = modifier;
            return this;
        }

        public BiomeBuilder m_47603_(BiomeSpecialEffects effects) {
            this.specialEffects = effects;
            return this;
        }

        public BiomeBuilder m_47605_(MobSpawnSettings settings) {
            this.mobSpawnSettings = settings;
            return this;
        }

        public BiomeBuilder m_47601_(BiomeGenerationSettings settings) {
            this.generationSettings = settings;
            return this;
        }

        public Biome m_47592_() {
            // An unset temperature or downfall stays 0 here, whereas Minecraft's builder also
            // throws when either is missing.
            if (specialEffects == null || generationSettings == null || mobSpawnSettings == null) {
                throw new IllegalStateException("You are missing parameters to build a proper biome");
            }
            return new Biome(temperature, temperatureModifier, downfall, specialEffects, generationSettings, mobSpawnSettings);
        }
    }
}
