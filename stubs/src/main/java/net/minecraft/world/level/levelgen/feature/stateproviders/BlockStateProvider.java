// Stand-in for Minecraft's BlockStateProvider: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public abstract class BlockStateProvider {
    public static final Codec<BlockStateProvider> f_68747_ = Codec.of(BlockStateProvider::encode, BlockStateProvider::decode);

    public static SimpleStateProvider m_191382_(Block block) {
        return new SimpleStateProvider(block.m_49966_());
    }

    public static SimpleStateProvider m_191384_(BlockState state) {
        return new SimpleStateProvider(state);
    }

    public abstract BlockState m_213972_(RandomSource random, BlockPos pos);

    private static JsonElement encode(BlockStateProvider provider) {
        JsonObject json = new JsonObject();
        if (provider instanceof SimpleStateProvider simple) {
            json.addProperty("type", "minecraft:simple_state_provider");
            json.add("state", BlockState.f_61039_.encode(simple.state()));
        } else if (provider instanceof WeightedStateProvider weighted) {
            json.addProperty("type", "minecraft:weighted_state_provider");
            JsonArray entries = new JsonArray();
            SimpleWeightedRandomList<BlockState> list = weighted.weightedList();
            for (int i = 0; i < list.items().size(); i++) {
                JsonObject entry = new JsonObject();
                entry.add("data", BlockState.f_61039_.encode(list.items().get(i)));
                entry.addProperty("weight", list.weights().get(i));
                entries.add(entry);
            }
            json.add("entries", entries);
        } else if (provider instanceof NoiseProvider noise) {
            json.addProperty("type", "minecraft:noise_provider");
            json.addProperty("seed", noise.seed);
            json.add("noise", NormalNoise.NoiseParameters.DIRECT_CODEC.encode(noise.parameters));
            json.addProperty("scale", noise.scale);
            json.add("states", BlockState.f_61039_.listOf().encode(noise.states));
        } else {
            throw new IllegalArgumentException("No codec for block state provider " + provider);
        }
        return json;
    }

    private static BlockStateProvider decode(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        String type = json.get("type").getAsString().replace("minecraft:", "");
        if (type.equals("simple_state_provider")) {
            return new SimpleStateProvider(BlockState.f_61039_.decode(json.get("state")));
        }
        if (type.equals("weighted_state_provider")) {
            SimpleWeightedRandomList.Builder<BlockState> builder = SimpleWeightedRandomList.m_146263_();
            for (JsonElement entry : json.getAsJsonArray("entries")) {
                JsonObject object = entry.getAsJsonObject();
                builder.m_146271_(BlockState.f_61039_.decode(object.get("data")), object.get("weight").getAsInt());
            }
            // An empty entries array gives a provider whose every pick throws
            // IllegalStateException; the game's codec rejects a weighted provider with no states
            // when decoding.
            return new WeightedStateProvider(builder);
        }
        if (type.equals("noise_provider")) {
            return new NoiseProvider(json.get("seed").getAsLong(), NormalNoise.NoiseParameters.DIRECT_CODEC.decode(json.get("noise")), json.get("scale").getAsFloat(),
                    BlockState.f_61039_.listOf().decode(json.get("states")));
        }
        // Only these three types are read or written in this stub; the game's codec also handles
        // its other registered types, such as rotated_block_provider and noise_threshold_provider.
        throw new IllegalArgumentException("Unknown block state provider type " + type);
    }
}
