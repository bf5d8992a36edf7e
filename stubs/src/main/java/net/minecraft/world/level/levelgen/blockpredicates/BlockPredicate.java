// Stand-in for Minecraft's BlockPredicate: only what this mod calls.
package net.minecraft.world.level.levelgen.blockpredicates;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public interface BlockPredicate extends BiPredicate<WorldGenLevel, BlockPos> {
    /**
     * Encoding casts to Typed, so a predicate of any other class fails here. The game's codec
     * instead dispatches on each predicate's registered type.
     */
    Codec<BlockPredicate> f_190392_ = Codec.of(predicate -> ((Typed) predicate).encode(), Typed::decode);
    BlockPredicate f_190393_ = new Typed("true", new JsonObject(), (level, pos) -> true);

    static BlockPredicate m_224780_(Block... blocks) {
        return m_224774_(Vec3i.f_123288_, blocks);
    }

    static BlockPredicate m_224774_(Vec3i offset, Block... blocks) {
        List<Block> list = List.of(blocks);
        JsonObject json = Typed.offset(offset);
        JsonArray ids = new JsonArray();
        list.forEach(block -> ids.add(String.valueOf(ForgeRegistries.BLOCKS.getKey(block))));
        json.add("blocks", ids);
        return new Typed("matching_blocks", json, (level, pos) -> list.contains(level.m_8055_(pos.m_121955_(offset)).m_60734_()));
    }

    static BlockPredicate m_224768_(Vec3i offset, TagKey<Block> tag) {
        JsonObject json = Typed.offset(offset);
        json.addProperty("tag", tag.f_203868_().toString());
        return new Typed("matching_block_tag", json, (level, pos) -> level.m_8055_(pos.m_121955_(offset)).m_204336_(tag));
    }

    static BlockPredicate m_190399_(BlockState state, Vec3i offset) {
        JsonObject json = Typed.offset(offset);
        json.add("state", BlockState.f_61039_.encode(state));
        return new Typed("would_survive", json, (level, pos) -> state.m_60710_(level, pos.m_121955_(offset)));
    }

    static BlockPredicate m_190410_(Vec3i offset) {
        return new Typed("replaceable", Typed.offset(offset), (level, pos) -> level.m_8055_(pos.m_121955_(offset)).m_247087_());
    }

    static BlockPredicate m_190432_() {
        return m_224780_(net.minecraft.world.level.block.Blocks.f_50016_);
    }

    static BlockPredicate m_190419_() {
        return new Typed("solid", Typed.offset(Vec3i.f_123288_), (level, pos) -> level.m_8055_(pos).m_280296_());
    }

    static BlockPredicate m_190404_(BlockPredicate... predicates) {
        List<BlockPredicate> list = List.of(predicates);
        return new Typed("any_of", Typed.list(list), (level, pos) -> list.stream().anyMatch(predicate -> predicate.test(level, pos)));
    }

    static BlockPredicate m_190417_(BlockPredicate... predicates) {
        List<BlockPredicate> list = List.of(predicates);
        return new Typed("all_of", Typed.list(list), (level, pos) -> list.stream().allMatch(predicate -> predicate.test(level, pos)));
    }

    final class Typed implements BlockPredicate {
        private final String type;
        private final JsonObject arguments;
        private final BiPredicate<WorldGenLevel, BlockPos> test;

        Typed(String type, JsonObject arguments, BiPredicate<WorldGenLevel, BlockPos> test) {
            this.type = type;
            this.arguments = arguments;
            this.test = test;
        }

        @Override
        public boolean test(WorldGenLevel level, BlockPos pos) {
            return test.test(level, pos);
        }

        JsonElement encode() {
            JsonObject json = arguments.deepCopy();
            json.addProperty("type", "minecraft:" + type);
            return json;
        }

        static JsonObject offset(Vec3i offset) {
            JsonObject json = new JsonObject();
            JsonArray array = new JsonArray();
            array.add(offset.m_123341_());
            array.add(offset.m_123342_());
            array.add(offset.m_123343_());
            json.add("offset", array);
            return json;
        }

        static JsonObject list(List<BlockPredicate> predicates) {
            JsonObject json = new JsonObject();
            JsonArray array = new JsonArray();
            predicates.forEach(predicate -> array.add(f_190392_.encode(predicate)));
            json.add("predicates", array);
            return json;
        }

        static BlockPredicate decode(JsonElement element) {
            JsonObject json = element.getAsJsonObject();
            String type = json.get("type").getAsString();
            Vec3i offset = Vec3i.f_123288_;
            if (json.has("offset")) {
                JsonArray array = json.getAsJsonArray("offset");
                // Offsets are read without the game's limit of 16 blocks per axis.
                offset = new Vec3i(array.get(0).getAsInt(), array.get(1).getAsInt(), array.get(2).getAsInt());
            }
            List<BlockPredicate> children = new ArrayList<>();
            if (json.has("predicates")) {
                json.getAsJsonArray("predicates").forEach(child -> children.add(decode(child)));
            }
            return switch (type.replace("minecraft:", "")) {
                case "true" -> f_190393_;
                case "matching_blocks" -> {
                    List<Block> blocks = new ArrayList<>();
                    json.getAsJsonArray("blocks").forEach(id -> blocks.add(ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse(id.getAsString()))));
                    yield m_224774_(offset, blocks.toArray(new Block[0]));
                }
                case "matching_block_tag" -> m_224768_(offset, TagKey.m_203882_(Registries.f_256747_, ResourceLocation.parse(json.get("tag").getAsString())));
                case "would_survive" -> m_190399_(BlockState.f_61039_.decode(json.get("state")), offset);
                case "replaceable" -> m_190410_(offset);
                // A solid test is rebuilt at zero offset and drops any stored offset, which the
                // game would keep.
                case "solid" -> m_190419_();
                case "any_of" -> m_190404_(children.toArray(new BlockPredicate[0]));
                case "all_of" -> m_190417_(children.toArray(new BlockPredicate[0]));
                // Only these types decode here. Others the game knows, such as not or
                // inside_world_bounds, throw instead.
                default -> throw new IllegalArgumentException("Unknown block predicate type " + type);
            };
        }
    }
}
