// Stand-in for Minecraft's ItemParticleOption: only what this mod calls.
package net.minecraft.core.particles;

import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.StringReader;
import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    static final ParticleOptions.Deserializer<ItemParticleOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public ItemParticleOption m_5739_(ParticleType<ItemParticleOption> type, StringReader reader) {
            // Minecraft parses an item from the command text, but this stub always throws.
            throw new UnsupportedOperationException("Item stacks are not parsed from text here");
        }

        @Override
        public ItemParticleOption m_6507_(ParticleType<ItemParticleOption> type, FriendlyByteBuf buffer) {
            return new ItemParticleOption(type, ItemStack.m_41712_(buffer.m_130260_()));
        }
    };

    private final ParticleType<ItemParticleOption> type;
    private final ItemStack stack;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) {
        this.type = type;
        this.stack = stack;
    }

    static Codec<ItemParticleOption> codec(ParticleType<ItemParticleOption> type) {
        // Minecraft's codec is the item stack codec, whereas this one stores the network bytes as
        // a Base64 JSON string.
        return Codec.of(option -> {
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            option.m_7711_(buffer);
            return new JsonPrimitive(java.util.Base64.getEncoder().encodeToString(buffer.toByteArray()));
        }, json -> DESERIALIZER.m_6507_(type, new FriendlyByteBuf(java.util.Base64.getDecoder().decode(json.getAsString()))));
    }

    @Override
    public ParticleType<ItemParticleOption> m_6012_() {
        return type;
    }

    @Override
    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.m_130079_(stack.m_41739_(new CompoundTag()));
    }

    @Override
    public String m_5942_() {
        return stack.toString();
    }
}
