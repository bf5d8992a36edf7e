/*
 * Builds a willow canopy at each foliage attachment. The top row is a radius-1 leaf square and the
 * row beneath it a radius-2 square. Each lower row is a radius-2 ring of hanging vines with
 * occasional leaves. What a vine-row cell gets depends on what the level already holds above it,
 * so m_213633_ works from the top row down. Leaf cells are passed to m_225622_ along with the
 * leaves consumer, while vines are written straight to the level. The codec adds a height field,
 * limited to 0 to 16, which m_214116_ reports.
 */
package ca.midenex.headintheclouds.world.features.tree;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCFeatures;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.RegistryObject;

public class WillowFoliagePlacer extends FoliagePlacer
{
    public static final FoliagePlacerType<WillowFoliagePlacer> WISP_WILLOW_FOLIAGE_PLACER = new FoliagePlacerType<>(WillowFoliagePlacer.CODEC);
    private static final TagKey<Block> TAG_LEAVES = BlockTags.f_13035_;
    private static final RegistryObject<Block> WISP_WILLOW_VINE = HITCBlocks.WISP_WILLOW_VINES;
    public static final Codec<WillowFoliagePlacer> CODEC = RecordCodecBuilder.create((builder) -> {
        return blobParts(builder).apply(builder, WillowFoliagePlacer::new);
    });
    /**
     * Fixed value, 0 to 16 as the codec enforces; m_214116_ returns it unchanged whatever the
     * trunk height, random source or config.
     */
    protected final int height;

    protected static <P extends WillowFoliagePlacer> Products.P3<RecordCodecBuilder.Mu<P>, IntProvider, IntProvider, Integer> blobParts(RecordCodecBuilder.Instance<P> builder)
    {
        // m_68573_ supplies the two IntProvider fields that match the first two constructor
        // parameters. The appended height field completes the three-value product that CODEC
        // applies to the constructor.
        return m_68573_(builder).and(Codec.intRange(0, 16).fieldOf("height").forGetter((willowFoliagePlacer) ->
        {
            return willowFoliagePlacer.height;
        }));
    }

    public WillowFoliagePlacer(IntProvider radius, IntProvider offset, int height)
    {
        super(radius, offset);
        this.height = height;
    }

    protected FoliagePlacerType<?> m_5897_()
    {
        return HITCFeatures.WISP_WILLOW_FOLIAGE_PLACER.get();
    }

    protected void m_213633_(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> leaves, RandomSource random, TreeConfiguration config, int maxFreeTreeHeight, FoliagePlacer.FoliageAttachment attachment, int foliageHeight, int foliageRadius, int yPos)
    {
        // Walks downward and inclusively, so foliageHeight + 1 rows are handled. For yPos 0 and
        // foliageHeight 4, y is 0 (leaves, r 1), then -1 (leaves, r 2), then -2, -3 and -4 as vine
        // rows with r 2. Going top first lets each vine row see vines already written to the level
        // in the row above.
        for(int y = yPos; y >= yPos - foliageHeight; --y)
        {
            int r = 2;

            if (y == yPos) r = 1;

            if (y >= yPos - 1)
            {
                m_225628_(level, leaves, random, config, attachment.m_161451_(), r, y, attachment.m_68590_());
            }
            else
            {
                placeVinesRow(level, leaves, random, config, attachment.m_161451_(), r, y, foliageHeight, attachment.m_68590_());
            }
        }

    }

    @Override
    protected void m_225628_(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> leaves, RandomSource random, TreeConfiguration config, BlockPos origin, int radius, int y, boolean doubleTrunk)
    {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // Covers the full (2r+1) by (2r+1) square at offset y, so radius 2 gives 25 candidates;
        // each cell that m_214202_ flags is skipped.
        for(int j = -radius; j <= radius; ++j)
        {
            for(int k = -radius; k <= radius; ++k)
            {
                if (!m_214202_(random, j, y, k, radius, doubleTrunk))
                {
                    pos.m_122154_(origin, j, y, k);
                    m_225622_(level, leaves, random, config, pos);
                }
            }
        }
    }

    /**
     * Unlike m_225628_, every cell's outcome comes from vineState. A 0 goes through m_225622_, a 1
     * writes a vine directly to the level, and a 2 leaves the cell untouched.
     */
    protected void placeVinesRow(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> leaves, RandomSource random, TreeConfiguration config, BlockPos origin, int radius, int y, int height, boolean doubleTrunk)
    {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for(int j = -radius; j <= radius; ++j)
        {
            for(int k = -radius; k <= radius; ++k)
            {
                pos.m_122154_(origin, j, y, k);
                int vineState = vineState(level, random, pos, j, y, k, height, radius);

                if (vineState == 0)
                {
                    m_225622_(level, leaves, random, config, pos);
                }
                else if (vineState == 1)
                {
                    placeHangingVine(level, pos);
                }
            }
        }

    }

    protected static void placeHangingVine(LevelSimulatedReader level, BlockPos pos)
    {
        // Sets both boolean properties on the new vine, deriving the second from whether pos holds
        // Fluids.f_76193_. If the block at pos.m_7494_() is the same vine, its f_61363_ is
        // rewritten to false, so in a chain only the newest vine keeps true.
        WorldGenLevel worldgenlevel = (WorldGenLevel)level;
        worldgenlevel.m_7731_(pos, WISP_WILLOW_VINE.get().m_49966_().m_61124_(BlockStateProperties.f_61363_, true).m_61124_(BlockStateProperties.f_61362_, worldgenlevel.m_142433_(pos, (fluidState) -> {
            return fluidState.m_192917_(Fluids.f_76193_);
        })), 19);
        BlockState blockstate = worldgenlevel.m_8055_(pos.m_7494_());
        if (blockstate.m_60713_(WISP_WILLOW_VINE.get()))
        {
            worldgenlevel.m_7731_(pos.m_7494_(), blockstate.m_61124_(BlockStateProperties.f_61363_, false), 19);
        }
    }

    protected static boolean canPlaceHangingVine(LevelSimulatedReader level, BlockPos pos)
    {
        // True when the block at pos passes m_60795_ or its fluid is Fluids.f_76193_.
        return level.m_7433_(pos, (blockstate) ->
        {
            return blockstate.m_60795_();
        }) || level.m_142433_(pos, (fluidstate) ->
        {
            return fluidstate.m_192917_(Fluids.f_76193_);
        });
    }

    protected static boolean isLeaves(BlockState blockState)
    {
        // Accepts either the TAG_LEAVES tag or any LeavesBlock subclass, so leaf blocks missing
        // the tag still count.
        return blockState.m_204336_(TAG_LEAVES) || blockState.m_60734_() instanceof LeavesBlock;
    }

    public int m_214116_(RandomSource random, int trunkHeight, TreeConfiguration config)
    {
        return height;
    }

    protected boolean m_214203_(RandomSource random, int x, int y, int z, int radius, boolean doubleTrunk)
    {
        // Only the (radius, radius) cell can be flagged. At radius 2 it always is; at radius 1 it
        // is flagged one time in three.
        return x == radius && z == radius && (radius != 1 || random.m_188503_(3) == 0);
    }

    // 0 = leaves, 1 = hanging vine, 2 = nothing
    protected char vineState(LevelSimulatedReader level, RandomSource random, BlockPos pos, int x, int y, int z, int height, int radius)
    {
        int absX = Math.abs(x);
        int absZ = Math.abs(z);

        // For radius 2 this keeps the 12 edge cells that have exactly one coordinate at 2.
        // Corners, the inner 3x3 and any other radius return 2. Vine rows from m_213633_ always
        // use radius 2.
        if (!shouldPlaceVine(absX, absZ, radius))
        {
            return 2;
        }

        // Grows with depth and with the cell's offset along its edge. For x 2, z 1 and y -2 it
        // gives 1 + 3 = 4, which is under 7, so that cell may still turn into leaves.
        int dist = Math.min(absX, absZ) + (1 - y);

        if (dist < 7)
        {
            // Leaves at pos.m_7494_() give a one-in-three chance of extending the leaves one row
            // down instead of hanging a vine.
            if (shouldPlaceVine(level, pos.m_7494_()))
            {
                if (random.m_188503_(3) == 0)
                {
                    return 0;
                }
            }
        }

        // Otherwise, leaves above plus room at pos always give a vine.
        if (shouldPlaceVine(level, pos.m_7494_()))
        {
            if (canPlaceHangingVine(level, pos))
            {
                return 1;
            }
        }

        // A vine already above lengthens the chain only one time in three, so chains thin out as
        // they go down.
        if (shouldPlaceHangingVine(level, pos))
        {
            if (random.m_188503_(3) == 0)
            {
                return 1;
            }
        }

        return 2;
    }

    protected boolean shouldPlaceVine(LevelSimulatedReader level, BlockPos posAbove)
    {
        return level.m_7433_(posAbove, WillowFoliagePlacer::isLeaves);
    }

    protected boolean shouldPlaceHangingVine(LevelSimulatedReader level, BlockPos pos)
    {
        return level.m_7433_(pos.m_7494_(), (state) -> state.m_60713_(WISP_WILLOW_VINE.get())) && canPlaceHangingVine(level, pos);
    }

    protected boolean shouldPlaceVine(int x, int z, int radius)
    {
        if (radius != 2)
        {
            return false;
        }
        if (x == radius && z == radius)
        {
            return false;
        }
        if (x < radius && z < radius)
        {
            return false;
        }

        return true;
    }
}
