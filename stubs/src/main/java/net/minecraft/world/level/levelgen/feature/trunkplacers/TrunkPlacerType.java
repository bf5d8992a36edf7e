// Stand-in for Minecraft's TrunkPlacerType: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import com.mojang.serialization.Codec;

public class TrunkPlacerType<P extends TrunkPlacer> {
    public static final TrunkPlacerType<StraightTrunkPlacer> f_70315_ = new TrunkPlacerType<>(StraightTrunkPlacer.f_70261_);

    private final Codec<P> codec;

    public TrunkPlacerType(Codec<P> codec) {
        this.codec = codec;
    }
}
