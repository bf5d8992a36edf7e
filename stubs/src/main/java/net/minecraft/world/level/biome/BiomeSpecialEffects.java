// Stand-in for Minecraft's BiomeSpecialEffects: only what this mod calls.
package net.minecraft.world.level.biome;

import com.google.gson.JsonObject;
import java.util.Optional;
import net.minecraft.sounds.Music;

public class BiomeSpecialEffects {
    private final int fogColor;
    private final int waterColor;
    private final int waterFogColor;
    private final int skyColor;
    private final Optional<Integer> foliageColorOverride;
    private final Optional<Integer> grassColorOverride;
    private final Optional<AmbientParticleSettings> ambientParticleSettings;
    private final Optional<AmbientAdditionsSettings> ambientAdditionsSettings;
    private final Optional<Music> backgroundMusic;

    BiomeSpecialEffects(Builder builder) {
        this.fogColor = builder.fogColor;
        this.waterColor = builder.waterColor;
        this.waterFogColor = builder.waterFogColor;
        this.skyColor = builder.skyColor;
        this.foliageColorOverride = builder.foliageColorOverride;
        this.grassColorOverride = builder.grassColorOverride;
        this.ambientParticleSettings = builder.ambientParticle;
        this.ambientAdditionsSettings = builder.ambientAdditions;
        this.backgroundMusic = builder.backgroundMusic;
    }

    JsonObject encode() {
        JsonObject json = new JsonObject();
        json.addProperty("fog_color", fogColor);
        json.addProperty("water_color", waterColor);
        json.addProperty("water_fog_color", waterFogColor);
        json.addProperty("sky_color", skyColor);
        foliageColorOverride.ifPresent(color -> json.addProperty("foliage_color", color));
        grassColorOverride.ifPresent(color -> json.addProperty("grass_color", color));
        ambientParticleSettings.ifPresent(settings -> json.add("particle", AmbientParticleSettings.CODEC.encode(settings)));
        ambientAdditionsSettings.ifPresent(settings -> json.add("additions_sound", AmbientAdditionsSettings.CODEC.encode(settings)));
        backgroundMusic.ifPresent(music -> json.add("music", Music.CODEC.encode(music)));
        return json;
    }

    int skyColor() {
        return skyColor;
    }

    Optional<Integer> foliageColorOverride() {
        return foliageColorOverride;
    }

    Optional<Integer> grassColorOverride() {
        return grassColorOverride;
    }

    Optional<Music> backgroundMusic() {
        return backgroundMusic;
    }

    public static class Builder {
        private int fogColor = -1;
        private int waterColor = -1;
        private int waterFogColor = -1;
        private int skyColor = -1;
        private Optional<Integer> foliageColorOverride = Optional.empty();
        private Optional<Integer> grassColorOverride = Optional.empty();
        private Optional<AmbientParticleSettings> ambientParticle = Optional.empty();
        private Optional<AmbientAdditionsSettings> ambientAdditions = Optional.empty();
        private Optional<Music> backgroundMusic = Optional.empty();

        public Builder m_48019_(int color) {
            this.fogColor = color;
            return this;
        }

        public Builder m_48034_(int color) {
            this.waterColor = color;
            return this;
        }

        public Builder m_48037_(int color) {
            this.waterFogColor = color;
            return this;
        }

        public Builder m_48040_(int color) {
            this.skyColor = color;
            return this;
        }

        public Builder m_48043_(int color) {
            this.foliageColorOverride = Optional.of(color);
            return this;
        }

        public Builder m_48045_(int color) {
            this.grassColorOverride = Optional.of(color);
            return this;
        }

        public Builder m_48029_(AmbientParticleSettings settings) {
            this.ambientParticle = Optional.of(settings);
            return this;
        }

        public Builder m_48025_(AmbientAdditionsSettings settings) {
            this.ambientAdditions = Optional.of(settings);
            return this;
        }

        public Builder m_48021_(Music music) {
            this.backgroundMusic = Optional.of(music);
            return this;
        }

        public BiomeSpecialEffects m_48018_() {
            // Leaving any of the four colors at -1, or setting one to -1, makes this throw, so -1
            // can't be used as a color here. Minecraft's builder keeps each color as an optional
            // and throws only for a color that was never set.
            if (fogColor == -1 || waterColor == -1 || waterFogColor == -1 || skyColor == -1) {
                throw new IllegalStateException("Missing biome effect colors");
            }
            return new BiomeSpecialEffects(this);
        }
    }
}
