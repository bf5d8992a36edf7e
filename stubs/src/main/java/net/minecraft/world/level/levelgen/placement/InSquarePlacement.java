// Stand-in for Minecraft's InSquarePlacement: only what this mod calls.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class InSquarePlacement extends PlacementModifier {
    private static final InSquarePlacement INSTANCE = new InSquarePlacement();
    static final Codec<InSquarePlacement> CODEC = Codec.of(placement -> new JsonObject(), json -> INSTANCE);

    public static InSquarePlacement m_191715_() {
        return INSTANCE;
    }

    @Override
    public Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos) {
        return Stream.of(new BlockPos(pos.m_123341_() + random.m_188503_(16), pos.m_123342_(), pos.m_123343_() + random.m_188503_(16)));
    }
}
