// Stand-in for Minecraft's NbtUtils: only what this mod calls.
package net.minecraft.nbt;

import com.google.gson.JsonParser;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class NbtUtils {
    private NbtUtils() {
    }

    public static Tag m_129226_(UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        return new ValueTag((byte) Tag.TAG_INT_ARRAY, new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public static UUID m_129233_(Tag tag) {
        if (tag instanceof ValueTag value && value.value() instanceof int[] ints && ints.length == 4) {
            return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
        }
        throw new IllegalArgumentException("Expected a UUID int array, found " + tag);
    }

    public static CompoundTag m_129224_(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("X", pos.m_123341_());
        tag.m_128405_("Y", pos.m_123342_());
        tag.m_128405_("Z", pos.m_123343_());
        return tag;
    }

    public static BlockPos m_129239_(CompoundTag tag) {
        return new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));
    }

    /**
     * Writes one "State" string holding the codec's JSON, where Minecraft writes a "Name" string
     * and a "Properties" compound.
     */
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("State", BlockState.f_61039_.encode(state).toString());
        return tag;
    }

    /**
     * The block lookup argument is ignored here; Minecraft resolves the block name through it.
     */
    public static BlockState m_247651_(HolderGetter<Block> blocks, CompoundTag tag) {
        return BlockState.f_61039_.decode(JsonParser.parseString(tag.m_128461_("State")));
    }
}
