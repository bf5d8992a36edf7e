// Stand-in for Minecraft's RootPlacerType: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.rootplacers;

import com.mojang.serialization.Codec;

public class RootPlacerType<P extends RootPlacer> {
    private final Codec<P> codec;

    public RootPlacerType(Codec<P> codec) {
        this.codec = codec;
    }
}
