// Stand-in for Minecraft's FoliagePlacerType: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import com.mojang.serialization.Codec;
import host.TypeCodec;
import net.minecraftforge.registries.ForgeRegistries;

public class FoliagePlacerType<P extends FoliagePlacer> {
    static final FoliagePlacerType<BlobFoliagePlacer> BLOB = new FoliagePlacerType<>(BlobFoliagePlacer.CODEC);
    static final FoliagePlacerType<AcaciaFoliagePlacer> ACACIA = new FoliagePlacerType<>(AcaciaFoliagePlacer.CODEC);
    /** The foliage placers of the game's types and of the types the mod registers, by the type's id. */
    public static final Codec<FoliagePlacer> FOLIAGE_PLACER_CODEC = new TypeCodec<FoliagePlacer, FoliagePlacerType<?>>(FoliagePlacer::m_5897_, ForgeRegistries.FOLIAGE_PLACER_TYPES.getRegistryKey(), type -> type.codec)
            .add("blob_foliage_placer", BLOB, () -> BLOB.codec)
            .add("acacia_foliage_placer", ACACIA, () -> ACACIA.codec);

    private final Codec<P> codec;

    public FoliagePlacerType(Codec<P> codec) {
        this.codec = codec;
    }
}
