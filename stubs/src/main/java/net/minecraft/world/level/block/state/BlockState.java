// Stand-in for Minecraft's BlockState: only what this mod calls.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.extensions.IForgeBlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState extends BlockBehaviour.BlockStateBase implements IForgeBlockState {
    public static final Codec<BlockState> f_61039_ = Codec.of(BlockState::encode, BlockState::decode);

    /**
     * The codec argument is ignored, unlike Minecraft, which keeps it for the state's property
     * codec.
     */
    public BlockState(Block owner, ImmutableMap<Property<?>, Comparable<?>> values, MapCodec<BlockState> codec) {
        super(owner, values);
    }

    @Override
    protected BlockState asState() {
        return this;
    }

    private static JsonElement encode(BlockState state) {
        JsonObject json = new JsonObject();
        json.addProperty("Name", String.valueOf(ForgeRegistries.BLOCKS.getKey(state.m_60734_())));
        if (!state.m_61148_().isEmpty()) {
            JsonObject properties = new JsonObject();
            for (Map.Entry<Property<?>, Comparable<?>> entry : state.m_61148_().entrySet()) {
                properties.addProperty(entry.getKey().m_61708_(), name(entry.getKey(), entry.getValue()));
            }
            json.add("Properties", properties);
        }
        return json;
    }

    private static BlockState decode(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        Block block = ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse(json.get("Name").getAsString()));
        if (block == null) {
            throw new IllegalArgumentException("Unknown block: " + json.get("Name"));
        }
        BlockState state = block.m_49966_();
        if (json.has("Properties")) {
            JsonObject properties = json.getAsJsonObject("Properties");
            for (Property<?> property : state.m_61148_().keySet()) {
                if (properties.has(property.m_61708_())) {
                    state = withNamedValue(state, property, properties.get(property.m_61708_()).getAsString());
                }
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState withNamedValue(BlockState state, Property<T> property, String name) {
        for (T value : property.m_6908_()) {
            if (property.m_6940_(value).equals(name)) {
                return state.m_61124_(property, value);
            }
        }
        // An unknown value throws here; Minecraft's state codec falls back to the default state's
        // value for that property.
        throw new IllegalArgumentException("Unknown value " + name + " for property " + property.m_61708_());
    }
}
