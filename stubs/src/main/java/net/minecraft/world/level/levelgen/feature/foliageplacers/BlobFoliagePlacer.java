// Stand-in for Minecraft's BlobFoliagePlacer: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public class BlobFoliagePlacer extends FoliagePlacer {
    static final Codec<BlobFoliagePlacer> CODEC = RecordCodecBuilder.create(instance -> m_68573_(instance)
            .and(Codec.intRange(0, 16).fieldOf("height").forGetter(placer -> placer.f_68410_)).apply(instance, BlobFoliagePlacer::new));

    protected final int f_68410_;

    public BlobFoliagePlacer(IntProvider radius, IntProvider offset, int height) {
        super(radius, offset);
        this.f_68410_ = height;
    }

    @Override
    protected FoliagePlacerType<?> m_5897_() {
        return FoliagePlacerType.BLOB;
    }

    @Override
    protected void m_213633_(LevelSimulatedReader level, FoliageSetter setter, RandomSource random, TreeConfiguration config, int maxFreeTreeHeight, FoliageAttachment attachment, int foliageHeight, int foliageRadius, int offset) {
        for (int y = offset; y >= offset - foliageHeight; y--) {
            int radius = Math.max(foliageRadius + attachment.m_68589_() - 1 - y / 2, 0);
            m_225628_(level, setter, random, config, attachment.m_161451_(), radius, y, attachment.m_68590_());
        }
    }

    @Override
    public int m_214116_(RandomSource random, int height, TreeConfiguration config) {
        return f_68410_;
    }

    @Override
    protected boolean m_214203_(RandomSource random, int localX, int localY, int localZ, int range, boolean large) {
        return localX == range && localZ == range && (random.m_188503_(2) == 0 || localY == 0);
    }
}
