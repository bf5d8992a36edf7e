// Stand-in for Minecraft's ChunkGenerator: only what this mod calls, and the codec its data files are written with (by the registered codec's id).
package net.minecraft.world.level.chunk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraftforge.registries.ForgeRegistry;

public abstract class ChunkGenerator {
    /**
     * Decoding always throws here; the game's codec reads any registered generator type by its id.
     */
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

    /** Places, step by step, the placed features of the biomes in the chunk from its corner; each feature's placement modifiers (its biome filter too) pick the spots. */
    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, long seed) {
        TreeMap<String, Biome> biomes = new TreeMap<>();
        BlockPos corner = chunk.m_7697_().m_45615_().m_175288_(chunk.m_141937_());
        for (int x = 0; x < 16; x += 4) {
            for (int z = 0; z < 16; z += 4) {
                for (int y = chunk.m_141937_(); y < chunk.m_151558_(); y += 4) {
                    Holder<Biome> biome = level.m_204166_(corner.m_7918_(x, y - corner.m_123342_(), z));
                    biomes.put(biome.m_203543_().map(key -> key.m_135782_().toString()).orElse(""), biome.m_203334_());
                }
            }
        }
        // Unlike the game, no structure pieces are placed alongside each feature step.
        for (int step = 0; ; step++) {
            List<Holder<PlacedFeature>> features = new ArrayList<>();
            boolean more = false;
            for (Biome biome : biomes.values()) {
                List<List<Holder<PlacedFeature>>> steps = biome.m_47536_().features();
                more |= step < steps.size();
                if (step < steps.size()) for (Holder<PlacedFeature> feature : steps.get(step)) if (!features.contains(feature)) features.add(feature);
            }
            if (!more) return;
            for (int i = 0; i < features.size(); i++) {
                // A feature of the game's own whose content the stand-in game does not hold is known by name only.
                if (features.get(i).m_203334_().f_191775_() instanceof Holder.Reference<?> known && !known.isBound()) continue;
                // The game seeds each feature through WorldgenRandom's decoration and feature
                // seeds instead of this formula.
                RandomSource random = RandomSource.m_216335_(seed ^ chunk.m_7697_().f_45578_ * 341873128712L ^ chunk.m_7697_().f_45579_ * 132897987541L ^ step * 10000L + i);
                features.get(i).m_203334_().m_226357_(level, this, random, corner);
            }
        }
    }
}
