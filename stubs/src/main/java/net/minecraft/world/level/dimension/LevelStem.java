// Stand-in for Minecraft's LevelStem: only what this mod calls, and the codec its data files are written with (the dimension type by id).
package net.minecraft.world.level.dimension;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.world.level.chunk.ChunkGenerator;

public record LevelStem(Holder<DimensionType> f_63975_, ChunkGenerator f_63976_) {
    /**
     * Decoding always throws here, unlike the game's codec.
     */
    public static final Codec<LevelStem> CODEC = Codec.of(LevelStem::encode, json -> {
        throw new UnsupportedOperationException("Dimensions are built in code here, not read from data");
    });

    private static JsonElement encode(LevelStem stem) {
        JsonObject json = new JsonObject();
        json.addProperty("type", stem.f_63975_().m_203543_().orElseThrow(() -> new IllegalArgumentException("Inline dimension type has no id")).m_135782_().toString());
        json.add("generator", ChunkGenerator.CODEC.encode(stem.f_63976_()));
        return json;
    }
}
