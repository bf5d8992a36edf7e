/*
 * A block that, on each m_213898_ call, may turn itself into a copy of a neighbouring block whose
 * registry name is listed in a shared static table. The table starts empty and is filled by init()
 * and the addReplicable helpers. isReplicable reads the table by registry key, and the tick method
 * uses isReplicable to choose which neighbour to copy. No block counts as replicable until init()
 * or one of the helpers has run.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCBlocks;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraftforge.registries.ForgeRegistries;

public class EcoBlock extends Block {

    /**
     * Keyed by block registry name. The checks in this class read only the keys, while the
     * supplier values are reachable through getReplicableView. Because it is a HashMap, a repeated
     * key replaces the earlier entry.
     */
    private static final Map<ResourceLocation, Supplier<? extends Block>> replicableBlocks = Maps.newHashMap();

    public EcoBlock() {
        super(BlockBehaviour.Properties.m_60944_(Material.f_76314_, MaterialColor.f_76365_)
                .m_60918_(SoundType.f_56739_).m_60913_(15F, 12.0F).m_60977_());
    }

    /**
     * Replaces this block with blockToBe's default state only when the scan is stopped early by
     * the roll and some neighbour seen so far was replicable. The neighbour block itself is
     * copied, not the supplier result stored in the table.
     */
    public void m_213898_(BlockState state, ServerLevel worldIn, BlockPos pos, RandomSource random) {
        super.m_213898_(state, worldIn, pos, random);
        int i = 0;
        BlockPos blockPos;
        Block block;
        boolean divergence = false;
        Block blockToBe = null;
        // Looks at the neighbours in turn, remembering the last replicable one, until a random roll stops the scan
        for (Direction dir : Direction.values()) {
            blockPos = pos.m_121945_(dir);
            block = worldIn.m_8055_((BlockPos) blockPos).m_60734_();
            if (isReplicable(block)) {
                blockToBe = block;
            }
            // The neighbour in this direction is checked before the roll, so it can still be the
            // one copied. Example: DOWN is stone and the roll at i=0 misses; UP is air and the
            // roll at i=1 returns 5, so the block becomes stone. If no roll returns 5 across all
            // six directions, nothing changes.
            if (random.m_216339_(i, 6) == 5) {
                divergence = true;
                break;
            }
            ++i;
        }
        if (divergence && blockToBe != null) {
            worldIn.m_7731_(pos, blockToBe.m_49966_(), 3);
        }
    }

    public static void addReplicable(ResourceLocation input, Supplier<? extends Block> result) {
        replicableBlocks.put(input, result);
    }

    public static void addReplicableVanilla(String input, Supplier<? extends Block> result) {
        replicableBlocks.put(new ResourceLocation("minecraft", input), result);
    }

    public static void addReplicableHITC(String input, Supplier<? extends Block> result) {
        replicableBlocks.put(new ResourceLocation("head_in_the_clouds", input), result);
    }

    public static boolean isReplicable(Block block) {
        return replicableBlocks.containsKey(ForgeRegistries.BLOCKS.getKey(block));
    }

    /**
     * The returned map is a read-only view, so later additions show through it and callers cannot
     * modify the table.
     */
    public static Map<ResourceLocation, Supplier<? extends Block>> getReplicableView() {
        return Collections.unmodifiableMap(replicableBlocks);
    }

    /**
     * Must run before isReplicable can report any block. Several names share one result, and the
     * HITC suppliers call HITCBlocks only when they are invoked, not at registration.
     */
    public static void init() {
        addReplicableVanilla("grass_block", () -> Blocks.f_50493_);
        addReplicableVanilla("podzol", () -> Blocks.f_50493_);
        addReplicableVanilla("mycelium", () -> Blocks.f_50493_);
        addReplicableVanilla("dirt", () -> Blocks.f_50493_);
        addReplicableVanilla("rooted_dirt", () -> Blocks.f_152549_);
        addReplicableVanilla("grass_path", () -> Blocks.f_50493_);
        addReplicableVanilla("farmland", () -> Blocks.f_50493_);
        addReplicableVanilla("coarse_dirt", () -> Blocks.f_50546_);

        addReplicableVanilla("stone", () -> Blocks.f_50069_);
        addReplicableVanilla("deepslate", () -> Blocks.f_152550_);
        addReplicableVanilla("terracotta", () -> Blocks.f_50352_);
        addReplicableVanilla("gravel", () -> Blocks.f_49994_);
        addReplicableVanilla("sand", () -> Blocks.f_49992_);
        addReplicableVanilla("red_sand", () -> Blocks.f_49993_);
        addReplicableVanilla("sandstone", () -> Blocks.f_50062_);
        addReplicableVanilla("red_sandstone", () -> Blocks.f_50394_);

        addReplicableVanilla("netherrack", () -> Blocks.f_50134_);
        addReplicableVanilla("soul_sand", () -> Blocks.f_50135_);
        addReplicableVanilla("blackstone", () -> Blocks.f_50730_);

        addReplicableVanilla("end_stone", () -> Blocks.f_50259_);

        addReplicableHITC("stratostone", () -> HITCBlocks.STRATOSTONE.get());
        addReplicableHITC("stratostone_chalk_block", () -> HITCBlocks.STRATOSTONE_CHALK_BLOCK.get());
        addReplicableHITC("nightshale", () -> HITCBlocks.NIGHTSHALE.get());
        addReplicableHITC("jade", () -> HITCBlocks.JADE.get());

        addReplicableHITC("marsh_silt", () -> HITCBlocks.MARSH_SILT.get());
        addReplicableHITC("marsh_peat", () -> HITCBlocks.MIRY_DIRT.get());
        addReplicableHITC("miry_grass", () -> HITCBlocks.MIRY_DIRT.get());
        addReplicableHITC("miry_path", () -> HITCBlocks.MIRY_DIRT.get());
        addReplicableHITC("miry_farmland", () -> HITCBlocks.MIRY_DIRT.get());
        addReplicableHITC("miry_dirt", () -> HITCBlocks.MIRY_DIRT.get());
    }
}
