// Stand-in for Minecraft's RandomSpreadStructurePlacement: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.placement;

import com.google.gson.JsonObject;
import java.util.Locale;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;

public class RandomSpreadStructurePlacement extends StructurePlacement {
    private final int spacing;
    private final int separation;
    private final RandomSpreadType spreadType;
    private final int salt;

    public RandomSpreadStructurePlacement(int spacing, int separation, RandomSpreadType spreadType, int salt) {
        this.spacing = spacing;
        this.separation = separation;
        this.spreadType = spreadType;
        this.salt = salt;
    }

    /** The grid of cells spacing chunks wide holds one start each, at an offset below spacing minus separation drawn from the seed, the cell and the salt. */
    @Override
    public boolean isStartChunk(long seed, ChunkPos pos) {
        int cellX = Math.floorDiv(pos.f_45578_, spacing), cellZ = Math.floorDiv(pos.f_45579_, spacing);
        // The seed mixes world seed, cell and salt with XOR, unlike Minecraft, which adds them, so
        // starts land on other chunks than in the game.
        RandomSource random = RandomSource.m_216335_(seed ^ cellX * 341873128712L ^ cellZ * 132897987541L ^ salt);
        return pos.f_45578_ == cellX * spacing + offset(random) && pos.f_45579_ == cellZ * spacing + offset(random);
    }

    @Override
    public JsonObject encode() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:random_spread");
        json.addProperty("spacing", spacing);
        json.addProperty("separation", separation);
        json.addProperty("spread_type", spreadType.name().toLowerCase(Locale.ROOT));
        json.addProperty("salt", salt);
        return json;
    }

    static RandomSpreadStructurePlacement decode(JsonObject json) {
        if (!json.get("type").getAsString().equals("minecraft:random_spread")) throw new IllegalArgumentException("Unknown structure placement type " + json.get("type"));
        // Unlike Minecraft's codec, this does not reject a separation that is not below spacing.
        return new RandomSpreadStructurePlacement(json.get("spacing").getAsInt(), json.get("separation").getAsInt(),
                RandomSpreadType.valueOf(json.get("spread_type").getAsString().toUpperCase(Locale.ROOT)), json.get("salt").getAsInt());
    }

    private int offset(RandomSource random) {
        int range = spacing - separation;
        return spreadType == RandomSpreadType.LINEAR ? random.m_188503_(range) : (random.m_188503_(range) + random.m_188503_(range)) / 2;
    }
}
