// Stand-in for Minecraft's ChunkGenerator: only what this mod calls, and the codec its data files are written with (by the registered codec's id).
package net.minecraft.world.level.chunk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraftforge.registries.ForgeRegistry;

public abstract class ChunkGenerator {
    public static final Codec<ChunkGenerator> CODEC = Codec.of(ChunkGenerator::encode, json -> {
        throw new UnsupportedOperationException("Chunk generators are built in code here, not read from data");
    });
    protected final BiomeSource f_62137_;

    public ChunkGenerator(BiomeSource biomeSource) {
        this.f_62137_ = biomeSource;
    }

    public BiomeSource m_62218_() {
        return f_62137_;
    }

    protected abstract Codec<? extends ChunkGenerator> m_6909_();

    /** The generator's own codec's fields after its "type", the id the codec is registered by. */
    @SuppressWarnings("unchecked")
    private static JsonElement encode(ChunkGenerator generator) {
        ResourceLocation type = ForgeRegistry.of(Registries.f_256783_).getKey(generator.m_6909_());
        if (type == null) throw new IllegalArgumentException("No registered codec for chunk generator " + generator);
        JsonObject json = new JsonObject();
        json.addProperty("type", type.toString());
        ((Codec<ChunkGenerator>) generator.m_6909_()).encode(generator).getAsJsonObject().entrySet().forEach(entry -> json.add(entry.getKey(), entry.getValue()));
        return json;
    }

    public abstract void m_214194_(WorldGenRegion level, StructureManager structures, RandomState randomState, ChunkAccess chunk);
}
