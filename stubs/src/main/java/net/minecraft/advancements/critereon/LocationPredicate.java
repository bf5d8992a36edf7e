// Stand-in for Minecraft's LocationPredicate: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.Structure;

public class LocationPredicate {
    private final MinMaxBounds.Doubles y;
    @Nullable
    private final ResourceKey<Biome> biome;
    @Nullable
    private final ResourceKey<Structure> structure;
    @Nullable
    private final ResourceKey<Level> dimension;

    private LocationPredicate(MinMaxBounds.Doubles y, @Nullable ResourceKey<Biome> biome, @Nullable ResourceKey<Structure> structure, @Nullable ResourceKey<Level> dimension) {
        this.y = y;
        this.biome = biome;
        this.structure = structure;
        this.dimension = dimension;
    }

    public static LocationPredicate m_187442_(MinMaxBounds.Doubles y) {
        return new LocationPredicate(y, null, null, null);
    }

    public static LocationPredicate m_52634_(ResourceKey<Biome> biome) {
        return new LocationPredicate(MinMaxBounds.Doubles.m_154791_(null), biome, null, null);
    }

    public static LocationPredicate m_220589_(ResourceKey<Structure> structure) {
        return new LocationPredicate(MinMaxBounds.Doubles.m_154791_(null), null, structure, null);
    }

    public static LocationPredicate m_52638_(ResourceKey<Level> dimension) {
        return new LocationPredicate(MinMaxBounds.Doubles.m_154791_(null), null, null, dimension);
    }

    public boolean m_52617_(ServerLevel level, double x, double y, double z) {
        if (dimension != null && level.m_46472_() != dimension) return false;
        if (!this.y.m_154810_(y)) return false;
        if (biome != null && !level.m_204166_(BlockPos.m_274561_(x, y, z)).m_203565_(biome)) return false;
        // So any structure condition always fails here, unlike Minecraft, which tests whether the
        // position lies inside that structure.
        return structure == null;
    }

    JsonObject serializeToJson() {
        JsonObject json = new JsonObject();
        if (!y.isAny()) {
            JsonObject position = new JsonObject();
            position.add("y", y.m_55328_());
            json.add("position", position);
        }
        if (biome != null) json.addProperty("biome", biome.m_135782_().toString());
        if (structure != null) json.addProperty("structure", structure.m_135782_().toString());
        if (dimension != null) json.addProperty("dimension", dimension.m_135782_().toString());
        return json;
    }
}
