// Stand-in for Minecraft's BlockParticleOption: only what this mod calls.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    static final ParticleOptions.Deserializer<BlockParticleOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public BlockParticleOption m_5739_(ParticleType<BlockParticleOption> type, StringReader reader) {
            // Minecraft parses a block state from the command text, but this stub always throws.
            throw new UnsupportedOperationException("Block states are not parsed from text here");
        }

        @Override
        public BlockParticleOption m_6507_(ParticleType<BlockParticleOption> type, FriendlyByteBuf buffer) {
            return new BlockParticleOption(type, BlockState.f_61039_.decode(com.google.gson.JsonParser.parseString(buffer.m_130277_())));
        }
    };

    private final ParticleType<BlockParticleOption> type;
    private final BlockState state;
    private BlockPos pos;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        this.type = type;
        this.state = state;
    }

    static Codec<BlockParticleOption> codec(ParticleType<BlockParticleOption> type) {
        return BlockState.f_61039_.xmap(state -> new BlockParticleOption(type, state), option -> option.state);
    }

    public BlockParticleOption setPos(BlockPos pos) {
        this.pos = pos;
        return this;
    }

    public BlockPos getPos() {
        return pos;
    }

    @Override
    public ParticleType<BlockParticleOption> m_6012_() {
        return type;
    }

    @Override
    public void m_7711_(FriendlyByteBuf buffer) {
        // Writes a text form of the encoded state, where Minecraft writes the state's numeric id.
        buffer.m_130070_(BlockState.f_61039_.encode(state).toString());
    }

    @Override
    public String m_5942_() {
        return BlockState.f_61039_.encode(state).toString();
    }
}
