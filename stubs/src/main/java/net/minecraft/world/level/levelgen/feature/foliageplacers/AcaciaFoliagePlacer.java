// Stand-in for Minecraft's AcaciaFoliagePlacer: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public class AcaciaFoliagePlacer extends FoliagePlacer {
    static final Codec<AcaciaFoliagePlacer> CODEC = RecordCodecBuilder.create(instance -> m_68573_(instance).apply(instance, AcaciaFoliagePlacer::new));

    public AcaciaFoliagePlacer(IntProvider radius, IntProvider offset) {
        super(radius, offset);
    }

    @Override
    protected FoliagePlacerType<?> m_5897_() {
        return FoliagePlacerType.ACACIA;
    }

    @Override
    protected void m_213633_(LevelSimulatedReader level, FoliageSetter setter, RandomSource random, TreeConfiguration config, int maxFreeTreeHeight, FoliageAttachment attachment, int foliageHeight, int foliageRadius, int offset) {
        boolean large = attachment.m_68590_();
        m_225628_(level, setter, random, config, attachment.m_161451_().m_6630_(offset), foliageRadius + attachment.m_68589_(), -1 - foliageHeight, large);
        m_225628_(level, setter, random, config, attachment.m_161451_().m_6630_(offset), foliageRadius - 1, -foliageHeight, large);
        m_225628_(level, setter, random, config, attachment.m_161451_().m_6630_(offset), foliageRadius + attachment.m_68589_() - 1, 0, large);
    }

    @Override
    public int m_214116_(RandomSource random, int height, TreeConfiguration config) {
        return 0;
    }

    @Override
    protected boolean m_214203_(RandomSource random, int localX, int localY, int localZ, int range, boolean large) {
        return localY == 0 ? (localX > 1 || localZ > 1) && localX != 0 && localZ != 0 : localX == range && localZ == range && range > 0;
    }
}
