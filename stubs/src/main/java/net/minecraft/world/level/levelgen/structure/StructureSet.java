// Stand-in for Minecraft's StructureSet: only what this mod calls, and the codec its data files are written with.
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

public record StructureSet(List<StructureSelectionEntry> f_210003_, StructurePlacement f_210004_) {
    public static final Codec<StructureSet> DIRECT_CODEC = Codec.of(set -> {
        JsonArray structures = new JsonArray();
        for (StructureSelectionEntry entry : set.f_210003_) {
            JsonObject json = new JsonObject();
            json.addProperty("structure", entry.f_210034_().m_203543_().orElseThrow().m_135782_().toString());
            json.addProperty("weight", entry.f_210035_());
            structures.add(json);
        }
        JsonObject json = new JsonObject();
        json.add("structures", structures);
        json.add("placement", set.f_210004_.encode());
        return json;
    }, json -> {
        throw new UnsupportedOperationException("Structure sets are built in code here, not read from data");
    });

    public static StructureSelectionEntry m_210017_(Holder<Structure> structure, int weight) {
        return new StructureSelectionEntry(structure, weight);
    }

    public record StructureSelectionEntry(Holder<Structure> f_210034_, int f_210035_) {
    }
}
