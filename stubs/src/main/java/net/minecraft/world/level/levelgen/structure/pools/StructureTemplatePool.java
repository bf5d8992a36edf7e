// Stand-in for Minecraft's StructureTemplatePool: only what this mod calls, and the codec its data files are written and read with.
package net.minecraft.world.level.levelgen.structure.pools;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.util.RandomSource;

public class StructureTemplatePool {
    private final Holder<StructureTemplatePool> fallback;
    private final List<Pair<StructurePoolElement, Integer>> rawTemplates = new ArrayList<>();

    public StructureTemplatePool(Holder<StructureTemplatePool> fallback, List<Pair<Function<Projection, ? extends StructurePoolElement>, Integer>> templates, Projection projection) {
        this.fallback = fallback;
        for (Pair<Function<Projection, ? extends StructurePoolElement>, Integer> entry : templates) {
            rawTemplates.add(Pair.of(entry.getFirst().apply(projection), entry.getSecond()));
        }
    }

    public static final Codec<StructureTemplatePool> DIRECT_CODEC = Codec.of(pool -> {
        JsonArray elements = new JsonArray();
        for (Pair<StructurePoolElement, Integer> entry : pool.rawTemplates) {
            JsonObject json = new JsonObject();
            json.addProperty("weight", entry.getSecond());
            json.add("element", entry.getFirst().encode());
            elements.add(json);
        }
        JsonObject json = new JsonObject();
        json.add("fallback", StructureTemplatePool.CODEC.encode(pool.fallback));
        json.add("elements", elements);
        return json;
    }, element -> {
        List<Pair<Function<Projection, ? extends StructurePoolElement>, Integer>> templates = new ArrayList<>();
        for (JsonElement entry : element.getAsJsonObject().getAsJsonArray("elements")) {
            StructurePoolElement decoded = StructurePoolElement.decode(entry.getAsJsonObject().getAsJsonObject("element"));
            // Weight is read as any int here, unlike Minecraft's pool codec, which only accepts
            // weights from 1 to 150.
            templates.add(Pair.of(projection -> decoded, entry.getAsJsonObject().get("weight").getAsInt()));
        }
        return new StructureTemplatePool(StructureTemplatePool.CODEC.decode(element.getAsJsonObject().get("fallback")), templates, Projection.RIGID);
    });
    public static final Codec<Holder<StructureTemplatePool>> CODEC = RegistryFileCodec.create(Registries.f_256948_, () -> DIRECT_CODEC);

    public StructurePoolElement pick(RandomSource random) {
        int total = 0;
        for (Pair<StructurePoolElement, Integer> entry : rawTemplates) total += entry.getSecond();
        int roll = random.m_188503_(total);
        for (Pair<StructurePoolElement, Integer> entry : rawTemplates) {
            roll -= entry.getSecond();
            if (roll < 0) return entry.getFirst();
        }
        throw new IllegalStateException("Empty pool");
    }

    public enum Projection {
        TERRAIN_MATCHING,
        RIGID
    }
}
