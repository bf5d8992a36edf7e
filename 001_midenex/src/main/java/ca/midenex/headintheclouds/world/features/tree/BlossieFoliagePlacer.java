/*
 * Shapes a tree's leaf canopy. The codec reads the two inherited radius and offset providers plus
 * a fixed "height" of 0 to 16, and the height method returns that value unchanged. The foliage
 * method lays one leaf layer per step from the top offset downward, each through the inherited row
 * placer, which consults the skip test for each position.
 */
package ca.midenex.headintheclouds.world.features.tree;

import ca.midenex.headintheclouds.init.worldgen.HITCFeatures;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;


import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;

public class BlossieFoliagePlacer extends FoliagePlacer {
	
	public static final FoliagePlacerType<BlossieFoliagePlacer> BLOSSIE_FOLIAGE_PLACER = new FoliagePlacerType<>(BlossieFoliagePlacer.CODEC);
    public static final Codec<BlossieFoliagePlacer> CODEC = RecordCodecBuilder.create(
    	instance -> blobParts(instance)
            .apply(instance, BlossieFoliagePlacer::new)
    );
    protected final int height;

    /**
     * Adds an integer "height" to the inherited radius and offset fields; values outside 0 to 16
     * fail to decode.
     */
    protected static <P extends BlossieFoliagePlacer> Products.P3<RecordCodecBuilder.Mu<P>, IntProvider, IntProvider, Integer> blobParts(RecordCodecBuilder.Instance<P> builder) {
        return m_68573_(builder)
            .and(Codec.intRange(0, 16).fieldOf("height")
            .forGetter(placer -> placer.height));
    }

    public BlossieFoliagePlacer(IntProvider radius, IntProvider offset, int treeHeight) {    	
        super(radius, offset);
        this.height = treeHeight;
    }

    protected FoliagePlacerType<?> m_5897_() {
        return HITCFeatures.BLOSSIE_FOLIAGE_PLACER.get();
    }

    protected void m_213633_(LevelSimulatedReader level, FoliagePlacer.FoliageSetter consumer, RandomSource rand, TreeConfiguration config, int maxFreeTreeHeight, FoliagePlacer.FoliageAttachment attachment, int fHeight, int foliageRadius, int yPos) {
       // Covers fHeight + 1 layers, yPos down to yPos - fHeight inclusive; with yPos 0 and fHeight
       // 5, layers 0 and -5 get radius 1 and the four between get radius 2, while any layer below
       // -5 returns to 2.
       for(int j = yPos; j >= yPos - fHeight; --j) {
          int k = 2;

          if (j == yPos - 5 || j == yPos) {
        	  k = 1;
          }

          this.m_225628_(level, consumer, rand, config, attachment.m_161451_(), k, j, attachment.m_68590_());
       }

    }
    
    @Override
    public int m_214116_(RandomSource rand, int trunkHeight, TreeConfiguration config) {
        return this.height;
    }

    @Override
    protected boolean m_214203_(RandomSource random, int local1, int local2, int local3, int local4, boolean largeTree) {       
        // The random draw comes before the local2 test, so one value is consumed at every position
        // where both coordinates equal local4, even when local2 is 0.
        return local1 == local4 && local3 == local4 && (random.m_188503_(3) == 0 || local2 == 0);
    }

}
