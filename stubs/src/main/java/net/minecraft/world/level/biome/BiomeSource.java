// Stand-in for Minecraft's BiomeSource: only what this mod calls.
package net.minecraft.world.level.biome;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;

public abstract class BiomeSource {
    /**
     * Only multi-noise sources encode, each biome written with just its offset, and decoding
     * always throws, unlike Minecraft's codec, which reads and writes full climate parameters.
     */
    public static final Codec<BiomeSource> f_47888_ = Codec.of(BiomeSource::encode, BiomeSource::decode);

    public abstract Holder<Biome> m_203407_(int quartX, int quartY, int quartZ, Climate.Sampler sampler);

    private static JsonElement encode(BiomeSource source) {
        if (!(source instanceof MultiNoiseBiomeSource multiNoise)) {
            throw new IllegalArgumentException("No codec for biome source " + source);
        }
        JsonArray biomes = new JsonArray();
        for (Pair<Climate.ParameterPoint, Holder<Biome>> entry : multiNoise.parameters().values()) {
            JsonObject biome = new JsonObject();
            biome.addProperty("biome", String.valueOf(entry.getSecond().m_203543_().map(key -> key.m_135782_().toString()).orElse("inline")));
            biome.addProperty("offset", entry.getFirst().offset());
            biomes.add(biome);
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:multi_noise");
        json.add("biomes", biomes);
        return json;
    }

    private static BiomeSource decode(JsonElement json) {
        throw new UnsupportedOperationException("Biome sources are built in code here, not read from data");
    }
}
