// Stand-in for Minecraft's StructureTemplatePool: only what this mod calls, and the codec its data files are written with.
package net.minecraft.world.level.levelgen.structure.pools;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import net.minecraft.core.Holder;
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
        json.addProperty("fallback", pool.fallback.m_203543_().orElseThrow().m_135782_().toString());
        json.add("elements", elements);
        return json;
    }, json -> {
        throw new UnsupportedOperationException("Template pools are built in code here, not read from data");
    });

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
