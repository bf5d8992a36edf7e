/*
 * Soil block whose tick hook may turn it into a copy of one of its six neighbours, chosen from a
 * static registry of block ids. init fills that registry and must run before the hook can match
 * anything, because isReplicable only checks the registry for a block's Forge registry key. The
 * hook scans the directions with a shrinking random chance of stopping. If it stops after seeing a
 * listed neighbour, the block takes that neighbour's default state and sends the purple bonemeal
 * level event at its own position.
 */
package ca.midenex.headintheclouds.world.block.soil;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.LevelEvents;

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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class EcoBlock extends Block
{
    /**
     * Keys are block registry ids; values are suppliers registered alongside them. Because this is
     * a plain HashMap, a second put for the same id replaces the first.
     */
    private static final Map<ResourceLocation, Supplier<? extends Block>> replicableBlocks = Maps.newHashMap();

    public EcoBlock(BlockBehaviour.Properties pProperties)
    {
        super(pProperties);
    }

    @Override
    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom)
    {
        super.m_213898_(pState, pLevel, pPos, pRandom);

        int fails = 0;
        boolean replicate = false;

        Block blockToBe = null;

        // Directions are visited in the fixed order of Direction.values(). blockToBe keeps the
        // last listed neighbour seen before the loop stops, so a later match overrides an earlier
        // one.
        for (Direction dir : Direction.values())
        {
            BlockPos neighborPos = pPos.m_121945_(dir);
            Block neighbor = pLevel.m_8055_(neighborPos).m_60734_();
            if (isReplicable(neighbor))
            {
                blockToBe = neighbor;
            }

            // The draw is made with fails and 6, and fails rises by one on each pass: the first
            // direction draws with 0, the sixth with 5. A stop on a pass before any listed
            // neighbour was seen leaves blockToBe null. If no pass ever draws 5, replicate stays
            // false even when a neighbour matched.
            if (pRandom.m_216339_(fails, 6) == 5)
            {
                replicate = true;
                break;
            }

            fails++;
        }

        // A change needs both a stop and a match; otherwise the block is left as it was.
        if (replicate && blockToBe != null)
        {
            // The block takes the neighbour block's own default state; the map's supplier value is
            // not consulted.
            pLevel.m_7731_(pPos, blockToBe.m_49966_(), 3);
            LevelEvents.send(pLevel, LevelEvents.BONEMEAL_PURPLE, pPos, -10);
        }
    }

    public static void addReplicable(ResourceLocation input, Supplier<? extends Block> result)
    {
        replicableBlocks.put(input, result);
    }

    /**
     * Registers the entry under the game's default namespace, so "stone" is stored with that
     * namespace in front.
     */
    public static void addReplicableVanilla(String input, Supplier<? extends Block> result)
    {
        replicableBlocks.put(ResourceLocation.withDefaultNamespace(input), result);
    }

    /**
     * Registers the entry under whatever id HITCMod.prefix builds from the name.
     */
    public static void addReplicableHITC(String input, Supplier<? extends Block> result)
    {
        replicableBlocks.put(HITCMod.prefix(input), result);
    }

    public static boolean isReplicable(Block block)
    {
        return replicableBlocks.containsKey(ForgeRegistries.BLOCKS.getKey(block));
    }

    public static Map<ResourceLocation, Supplier<? extends Block>> getReplicableView()
    {
        // The view is read-only but backed by the live map, so entries added later still show
        // through it.
        return Collections.unmodifiableMap(replicableBlocks);
    }

    /**
     * Calling this twice is harmless because each put overwrites the same key. The HITCBlocks
     * method references defer get() until a supplier is called.
     */
    public static void init()
    {
        addReplicableVanilla("grass_block", () -> Blocks.f_50493_);
        addReplicableVanilla("podzol", () -> Blocks.f_50493_);
        addReplicableVanilla("mycelium", () -> Blocks.f_50493_);
        addReplicableVanilla("dirt", () -> Blocks.f_50493_);
        addReplicableVanilla("rooted_dirt", () -> Blocks.f_50493_);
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
        addReplicableVanilla("crimson_nylium", () -> Blocks.f_50134_);
        addReplicableVanilla("warped_nylium", () -> Blocks.f_50134_);
        addReplicableVanilla("soul_sand", () -> Blocks.f_50135_);
        addReplicableVanilla("blackstone", () -> Blocks.f_50730_);
        addReplicableVanilla("end_stone", () -> Blocks.f_50259_);

        addReplicableHITC("stratostone", HITCBlocks.STRATOSTONE::get);
        addReplicableHITC("cobbled_stratostone", HITCBlocks.COBBLED_STRATOSTONE::get);
        addReplicableHITC("stratosand", HITCBlocks.STRATOSAND::get);
        addReplicableHITC("nightshale", HITCBlocks.NIGHTSHALE::get);
        addReplicableHITC("jade_block", HITCBlocks.JADE_BLOCK::get);
        addReplicableHITC("midnight_silt", HITCBlocks.MIDNIGHT_SILT::get);
        addReplicableHITC("midnight_peat", HITCBlocks.MIRY_DIRT::get);
        addReplicableHITC("miry_grass", HITCBlocks.MIRY_DIRT::get);
        addReplicableHITC("miry_path", HITCBlocks.MIRY_DIRT::get);
        addReplicableHITC("miry_farmland", HITCBlocks.MIRY_DIRT::get);
        addReplicableHITC("miry_dirt", HITCBlocks.MIRY_DIRT::get);
        addReplicableHITC("duff", () -> Blocks.f_50493_);
        addReplicableHITC("serpentine_soil", HITCBlocks.SERPENTINE_SOIL::get);
        addReplicableHITC("serpentine_grass", HITCBlocks.SERPENTINE_SOIL::get);
        addReplicableHITC("serpentine_path", HITCBlocks.SERPENTINE_SOIL::get);
    }
}
