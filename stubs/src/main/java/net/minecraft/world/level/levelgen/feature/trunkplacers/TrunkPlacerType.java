// Stand-in for Minecraft's TrunkPlacerType: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import com.mojang.serialization.Codec;
import host.TypeCodec;
import net.minecraft.core.registries.Registries;

public class TrunkPlacerType<P extends TrunkPlacer> {
    public static final TrunkPlacerType<StraightTrunkPlacer> f_70315_ = new TrunkPlacerType<>(StraightTrunkPlacer.f_70261_);
    /** The trunk placers of the game's types and of the types the mod registers, by the type's id. */
    public static final Codec<TrunkPlacer> TRUNK_PLACER_CODEC = new TypeCodec<TrunkPlacer, TrunkPlacerType<?>>(TrunkPlacer::m_7362_, Registries.f_256963_, type -> type.codec)
            .add("straight_trunk_placer", f_70315_, () -> f_70315_.codec);

    private final Codec<P> codec;

    public TrunkPlacerType(Codec<P> codec) {
        this.codec = codec;
    }
}
