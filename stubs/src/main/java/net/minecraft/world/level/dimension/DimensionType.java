// Stand-in for Minecraft's DimensionType: only what this mod calls, and the codec its data files are written with.
package net.minecraft.world.level.dimension;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.OptionalLong;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.Block;

public record DimensionType(OptionalLong fixedTime, boolean hasSkyLight, boolean hasCeiling, boolean ultraWarm, boolean f_63858_,
        double coordinateScale, boolean f_63862_, boolean f_63863_, int minY, int height, int logicalHeight,
        TagKey<Block> infiniburn, ResourceLocation effectsLocation, float ambientLight, MonsterSettings monsterSettings) {
    public static final Codec<DimensionType> DIRECT_CODEC = Codec.of(DimensionType::encode, DimensionType::decode);

    private static JsonElement encode(DimensionType type) {
        JsonObject json = new JsonObject();
        type.fixedTime().ifPresent(time -> json.addProperty("fixed_time", time));
        json.addProperty("has_skylight", type.hasSkyLight());
        json.addProperty("has_ceiling", type.hasCeiling());
        json.addProperty("ultrawarm", type.ultraWarm());
        json.addProperty("natural", type.f_63858_());
        json.addProperty("coordinate_scale", type.coordinateScale());
        json.addProperty("bed_works", type.f_63862_());
        json.addProperty("respawn_anchor_works", type.f_63863_());
        json.addProperty("min_y", type.minY());
        json.addProperty("height", type.height());
        json.addProperty("logical_height", type.logicalHeight());
        json.addProperty("infiniburn", "#" + type.infiniburn().f_203868_());
        json.addProperty("effects", type.effectsLocation().toString());
        json.addProperty("ambient_light", type.ambientLight());
        json.addProperty("piglin_safe", type.monsterSettings().piglinSafe());
        json.addProperty("has_raids", type.monsterSettings().hasRaids());
        json.add("monster_spawn_light_level", IntProvider.f_146531_.encode(type.monsterSettings().monsterSpawnLightTest()));
        json.addProperty("monster_spawn_block_light_limit", type.monsterSettings().monsterSpawnBlockLightLimit());
        return json;
    }

    /**
     * Reads each field with no range checks, unlike Minecraft's codec, which rejects a min_y or
     * height that is not a multiple of 16 and a logical_height above height, and which defaults a
     * missing effects field, where this throws.
     */
    private static DimensionType decode(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        return new DimensionType(json.has("fixed_time") ? OptionalLong.of(json.get("fixed_time").getAsLong()) : OptionalLong.empty(),
                json.get("has_skylight").getAsBoolean(), json.get("has_ceiling").getAsBoolean(), json.get("ultrawarm").getAsBoolean(), json.get("natural").getAsBoolean(),
                json.get("coordinate_scale").getAsDouble(), json.get("bed_works").getAsBoolean(), json.get("respawn_anchor_works").getAsBoolean(),
                json.get("min_y").getAsInt(), json.get("height").getAsInt(), json.get("logical_height").getAsInt(),
                TagKey.m_203882_(Registries.f_256747_, ResourceLocation.parse(json.get("infiniburn").getAsString().substring(1))), ResourceLocation.parse(json.get("effects").getAsString()),
                json.get("ambient_light").getAsFloat(), new MonsterSettings(json.get("piglin_safe").getAsBoolean(), json.get("has_raids").getAsBoolean(),
                IntProvider.f_146531_.decode(json.get("monster_spawn_light_level")), json.get("monster_spawn_block_light_limit").getAsInt()));
    }

    public record MonsterSettings(boolean piglinSafe, boolean hasRaids, IntProvider monsterSpawnLightTest, int monsterSpawnBlockLightLimit) {
    }
}
