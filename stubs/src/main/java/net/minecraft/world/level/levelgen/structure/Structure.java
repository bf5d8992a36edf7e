// Stand-in for Minecraft's Structure: only what this mod calls, and the codec its data files are written and read with (jigsaw structures, biomes by tag).
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.Locale;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;

public abstract class Structure {
    public static final Codec<Structure> DIRECT_CODEC = Codec.of(structure -> {
        JsonObject json = new JsonObject();
        StructureSettings settings = structure.f_226555_;
        // A biome set that is not a named tag fails this cast; Minecraft also writes plain lists.
        json.addProperty("biomes", "#" + ((HolderSet.Named<Biome>) settings.f_226688_()).key().f_203868_());
        // Spawn overrides that are not empty fail both when written and when read; Minecraft's
        // codec handles them.
        if (!settings.f_226689_().isEmpty()) throw new IllegalArgumentException("No codec for spawn overrides");
        json.add("spawn_overrides", new JsonObject());
        json.addProperty("step", settings.f_226690_().name().toLowerCase(Locale.ROOT));
        json.addProperty("terrain_adaptation", settings.f_226691_().name().toLowerCase(Locale.ROOT));
        structure.encode(json);
        return json;
    }, element -> {
        JsonObject json = element.getAsJsonObject();
        if (!json.get("type").getAsString().equals("minecraft:jigsaw")) throw new IllegalArgumentException("Unknown structure type " + json.get("type"));
        if (!json.getAsJsonObject("spawn_overrides").isEmpty()) throw new IllegalArgumentException("No codec for spawn overrides");
        // A missing terrain_adaptation field fails here, where Minecraft's codec falls back to
        // none.
        return JigsawStructure.decode(new StructureSettings(new HolderSet.Named<>(TagKey.m_203882_(Registries.f_256952_, ResourceLocation.parse(json.get("biomes").getAsString().substring(1)))), Map.of(),
                GenerationStep.Decoration.valueOf(json.get("step").getAsString().toUpperCase(Locale.ROOT)), TerrainAdjustment.valueOf(json.get("terrain_adaptation").getAsString().toUpperCase(Locale.ROOT))), json);
    });

    protected final StructureSettings f_226555_;

    protected Structure(StructureSettings settings) {
        this.f_226555_ = settings;
    }

    /** Starts the structure in the chunk if the biome at its start allows it, placing its pieces; the start, or null. */
    @Nullable
    public abstract BlockPos start(ServerLevel level, ChunkPos chunk, RandomSource random);

    /** Its type and its own fields, after the settings. */
    protected abstract void encode(JsonObject json);

    protected boolean allows(Holder<Biome> biome) {
        return f_226555_.f_226688_().contents().contains(biome);
    }

    public record StructureSettings(HolderSet<Biome> f_226688_, Map<MobCategory, Object> f_226689_, GenerationStep.Decoration f_226690_,
            TerrainAdjustment f_226691_) {
    }
}
