// Stand-in for Minecraft's RootPlacerType: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.rootplacers;

import com.mojang.serialization.Codec;
import host.TypeCodec;
import net.minecraft.core.registries.Registries;

public class RootPlacerType<P extends RootPlacer> {
    /** The root placers of the game's types and of the types the mod registers, by the type's id. */
    public static final Codec<RootPlacer> ROOT_PLACER_CODEC = new TypeCodec<RootPlacer, RootPlacerType<?>>(RootPlacer::m_213856_, Registries.f_256768_, type -> type.codec);

    private final Codec<P> codec;

    public RootPlacerType(Codec<P> codec) {
        this.codec = codec;
    }
}
