// Stand-in for Minecraft's RuleTest: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class RuleTest {
    public static final Codec<RuleTest> CODEC = Codec.of(test -> {
        JsonObject json = new JsonObject();
        json.addProperty("predicate_type", test instanceof TagMatchTest ? "minecraft:tag_match" : "minecraft:block_match");
        if (test instanceof TagMatchTest tagMatch) json.addProperty("tag", tagMatch.tag.f_203868_().toString());
        else json.addProperty("block", String.valueOf(ForgeRegistries.BLOCKS.getKey(((BlockMatchTest) test).block)));
        return json;
    }, element -> {
        JsonObject json = element.getAsJsonObject();
        // Decoding ignores predicate_type and chooses the test by whether a tag field is present,
        // whereas Minecraft dispatches on predicate_type.
        if (json.has("tag")) return new TagMatchTest(TagKey.m_203882_(Registries.f_256747_, ResourceLocation.parse(json.get("tag").getAsString())));
        return new BlockMatchTest(ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse(json.get("block").getAsString())));
    });

    public abstract boolean m_213865_(BlockState state, RandomSource random);
}
