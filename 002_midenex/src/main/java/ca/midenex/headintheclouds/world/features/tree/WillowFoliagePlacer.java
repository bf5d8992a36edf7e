/*
 * Places a willow canopy: plain leaf layers at the top and, lower down, a ring of leaves and
 * hanging vines along the canopy edge. m_213633_ walks layers downward from the attachment,
 * sending the top two to m_225628_ for plain leaf squares and the rest to placeVinesRow, which
 * asks vineState for a choice per cell. Each choice reads the block above, which the layer just
 * placed may have filled, so the top-down order matters.
 */
package ca.midenex.headintheclouds.world.features.tree;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.worldgen.HITCFeatures;
import ca.midenex.headintheclouds.registry.HITCBlockProperties;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.RegistryObject;

public class WillowFoliagePlacer extends FoliagePlacer {
    public static final FoliagePlacerType<WillowFoliagePlacer> WISP_WILLOW_FOLIAGE_PLACER = new FoliagePlacerType<>(WillowFoliagePlacer.CODEC);
    private static final RegistryObject<Block> WISP_WILLOW_VINE = HITCBlocks.WISP_WILLOW_VINES;

    /**
     * Reads radius and offset through the base helper, plus height, which decoding limits to 0 to
     * 16.
     */
    public static final Codec<WillowFoliagePlacer> CODEC = RecordCodecBuilder.create(instance -> blobParts(instance).apply(instance, WillowFoliagePlacer::new));

    protected static <P extends WillowFoliagePlacer> Products.P3<RecordCodecBuilder.Mu<P>, IntProvider, IntProvider, Integer> blobParts(RecordCodecBuilder.Instance<P> pInstance) {
        return m_68573_(pInstance).and(Codec.intRange(0, 16).fieldOf("height").forGetter((placer) -> placer.height));
    }
    /**
     * Returned by m_214116_ whatever the random source, so every canopy from one placer has the
     * same layer count.
     */
    protected final int height;

    public WillowFoliagePlacer(IntProvider pRadius, IntProvider pOffset, int pHeight) {
        super(pRadius, pOffset);
        this.height = pHeight;
    }

    @Override
    protected FoliagePlacerType<?> m_5897_() {
        return HITCFeatures.WISP_WILLOW_FOLIAGE_PLACER.get();
    }

    /**
     * Covers foliageHeight + 1 layers. Example with yPos 0 and foliageHeight 4: layer 0 gets
     * radius 1 leaves, layer -1 gets radius 2 leaves, and layers -2 to -4 go to placeVinesRow at
     * radius 2.
     */
    protected void m_213633_(LevelSimulatedReader level, FoliagePlacer.FoliageSetter leafSetter, RandomSource random, TreeConfiguration config, int maxFreeTreeHeight, FoliageAttachment attachment, int foliageHeight, int foliageRadius, int yPos) {
        for(int i = yPos; i >= yPos - foliageHeight; --i) {
            int j = 2;
            if (i == yPos){
                j = 1;
            }
            if (i >= yPos - 1){
                this.m_225628_(level, leafSetter, random, config, attachment.m_161451_(), j, i, attachment.m_68590_());
            } else{
                this.placeVinesRow(level, leafSetter, random, config, attachment.m_161451_(), j, i, foliageHeight, attachment.m_68590_());
            }
            }
        }


    /**
     * Fills the square of side 2 * extraRadius + 1 at offset y, leaving out cells where m_214202_
     * returns true.
     */
    @Override
    protected void m_225628_(LevelSimulatedReader level, FoliageSetter leafSetter, RandomSource random, TreeConfiguration type, BlockPos pos, int extraRadius, int y, boolean giantTrunk) {
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        for(int j = -extraRadius; j <= extraRadius; ++j) {
            for(int k = -extraRadius; k <= extraRadius; ++k) {
                if (!this.m_214202_(random, j, y, k, extraRadius, giantTrunk)) {
                    mutablePos.m_122154_(pos, j, y, k);
                    m_272253_(level, leafSetter, random, type, mutablePos);
                }
            }
        }

    }
    /**
     * Only radius 2 yields anything, since vineState's ring test rejects other radii; that leaves
     * the 12 non-corner edge cells of the 5 by 5 square.
     */
    protected void placeVinesRow(LevelSimulatedReader level, FoliagePlacer.FoliageSetter leafSetter, RandomSource random, TreeConfiguration config, BlockPos origin, int radius, int y, int height, boolean doubleTrunk) {
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        for(int i = -radius; i <= radius; ++i) {
            for(int j = -radius; j <= radius; ++j) {
                mutablePos.m_122154_(origin, i, y, j);
                char op = vineState(level, random, mutablePos, i, y, j, height, radius);
                switch (op) {
                    case 0 -> m_272253_(level, leafSetter, random, config, mutablePos);
                    case 1 -> placeHangingVine(level, mutablePos);
                }
            }
        }
    }
    /**
     * The reader must be a WorldGenLevel or the cast throws; the new vine is marked as a chain
     * end.
     */
    protected static void placeHangingVine(LevelSimulatedReader reader, BlockPos pos) {
        WorldGenLevel level = (WorldGenLevel) reader;
        level.m_7731_(pos, (WISP_WILLOW_VINE.get().m_49966_().m_61124_(HITCBlockProperties.VINE_END, true)).m_61124_(BlockStateProperties.f_61362_, level.m_142433_(pos, (fluid) -> {
            return fluid.m_192917_(Fluids.f_76193_);
        })), 19);
        // Clearing the end flag on the vine above keeps VINE_END true only on the lowest vine of
        // each chain.
        BlockState above = level.m_8055_(pos.m_7494_());
        if (above.m_60713_(WISP_WILLOW_VINE.get())) {
            level.m_7731_(pos.m_7494_(), above.m_61124_(HITCBlockProperties.VINE_END, false), 19);
        }
    }
    protected static boolean canPlaceHangingVine(LevelSimulatedReader level, BlockPos pos) {
        return level.m_7433_(pos, (state) -> {
            return state.m_60795_();
        }) || level.m_142433_(pos, (fluid) -> {
            return fluid.m_192917_(Fluids.f_76193_);
        });
    }
    protected static boolean isLeaves(BlockState state) {
        return state.m_60713_(HITCBlocks.WISP_WILLOW_LEAVES.get());
    }
    @Override
    public int m_214116_(RandomSource source, int i, TreeConfiguration treeConfiguration) {
        return this.height;
    }

    /**
     * Skips only the cell where x and z both equal radius, and at radius 1 only when m_188503_(3)
     * gives 0.
     */
    @Override
    protected boolean m_214203_(RandomSource random, int x, int y, int z, int radius, boolean doubleTrunk) {
        return x == radius && z == radius && (radius != 1 || random.m_188503_(3) == 0);
    }

    // 0 = place leaves, 1 = place a hanging vine, 2 = place nothing
    protected char vineState(LevelSimulatedReader level, RandomSource source, BlockPos pos, int i, int y, int j, int height, int rad) {
        int k = Math.abs(i);
        int l = Math.abs(j);
        if (!this.shouldPlaceVine(k, l, rad)){
            return 2;
        }
        // Leaves may continue only while m is under 7. Example: cell (2, 0) at y -2 gives m = 0 +
        // 4 = 4, so it may take leaves; at y -5, m is 7, so only a vine is possible.
        int m = Math.min(k, l) + (2 - y);
        if ((m < 7) && this.shouldPlaceVine(level, pos.m_7494_()) && source.m_188503_(3) != 0){
            return 0;
        }
        else if ((this.shouldPlaceVine(level, pos.m_7494_()) && canPlaceHangingVine(level, pos)) || (this.shouldPlaceHangingVine(level, pos) && source.m_188499_())){
            // A vine starts under leaves if the cell can hold one, or lengthens a vine above on a
            // random boolean from m_188499_, so chains end at random lengths.
            return 1;
        }
        return 2;
    }
    protected boolean shouldPlaceVine(LevelSimulatedReader level, BlockPos above) {
        return level.m_7433_(above, WillowFoliagePlacer::isLeaves);
    }
    protected boolean shouldPlaceHangingVine(LevelSimulatedReader level, BlockPos pos){
        return level.m_7433_(pos.m_7494_(), (state) -> {
            return state.m_60713_(WISP_WILLOW_VINE.get());
        }) && canPlaceHangingVine(level, pos);
    }
    /**
     * True only for ring cells of a radius 2 square that are not corners.
     */
    protected boolean shouldPlaceVine(int dx, int dz, int rad){
        if (rad != 2){
            return false;
        } else if (dx == rad && dz == rad) {
            return false;
        } else if (dx < rad && dz < rad){
            return false;
        } else {
            return true;
        }
    }
}
