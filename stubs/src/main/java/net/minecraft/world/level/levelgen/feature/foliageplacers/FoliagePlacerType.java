// Stand-in for Minecraft's FoliagePlacerType: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import com.mojang.serialization.Codec;

public class FoliagePlacerType<P extends FoliagePlacer> {
    private final Codec<P> codec;

    public FoliagePlacerType(Codec<P> codec) {
        this.codec = codec;
    }
}
