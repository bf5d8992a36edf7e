/*
 * Registers the mod's plant and food items as composter inputs. init points COMPOSTABLES at the
 * composter block's static chance map and then writes one entry per item, so each put changes
 * composting itself rather than a copy. The float stored per item is the chance that inserting it
 * raises the composter's fill level, grouped into five tiers from 0.3 to 1.0.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.init.HITCItems;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.ComposterBlock;

public class HITCCompostables {
    /**
     * Null until init runs; afterwards it aliases the composter's own map rather than holding a
     * copy of it.
     */
    public static Object2FloatMap<ItemLike> COMPOSTABLES;

    /**
     * Each .get() resolves a registered item, so this must be called after HITCItems' entries are
     * registered.
     */
    public static void init() {
        COMPOSTABLES = ComposterBlock.f_51914_;

        float chance30 = 0.3F;
        float chance50 = 0.5F;
        float chance65 = 0.65F;
        float chance85 = 0.85F;
        float chance100 = 1.0F;

        // 0.3f
        add(chance30, HITCItems.YELLOW_BLOSSIE_LEAVES.get());
        add(chance30, HITCItems.GOLD_BLOSSIE_LEAVES.get());
        add(chance30, HITCItems.ORANGE_BLOSSIE_LEAVES.get());
        add(chance30, HITCItems.WISP_WILLOW_LEAVES.get());
        add(chance30, HITCItems.MIDNIGHT_MANGROVE_LEAVES.get());
        add(chance30, HITCItems.THUNDER_FIR_LEAVES.get());
        add(chance30, HITCItems.YELLOW_BLOSSIE_LEAF_LITTER.get());
        add(chance30, HITCItems.GOLD_BLOSSIE_LEAF_LITTER.get());
        add(chance30, HITCItems.ORANGE_BLOSSIE_LEAF_LITTER.get());
        add(chance30, HITCItems.WISP_WILLOW_LEAF_LITTER.get());
        add(chance30, HITCItems.MIDNIGHT_MANGROVE_LEAF_LITTER.get());
        add(chance30, HITCItems.BLOSSIE_SAPLING.get());
        add(chance30, HITCItems.WISP_WILLOW_SAPLING.get());
        add(chance30, HITCItems.MIDNIGHT_MANGROVE_SAPLING.get());
        add(chance30, HITCItems.WISP_WILLOW_VINES.get());
        // 0.5f
        add(chance50, HITCItems.BOG_GRASS.get());
        add(chance50, HITCItems.TALL_BOG_GRASS.get());
        add(chance50, HITCItems.SHORT_BOG_GRASS.get());
        add(chance50, HITCItems.BLUE_LICHEN.get());
        add(chance50, HITCItems.RED_LICHEN.get());
        // 0.65f
        add(chance65, HITCItems.FIDDLEHEAD.get());
        add(chance65, HITCItems.MOON_LILY.get());
        add(chance65, HITCItems.CATTAIL.get());
        add(chance65, HITCItems.NEON_NIGHTSHROOM.get());
        add(chance65, HITCItems.MINI_NIGHTSHROOMS.get());
        add(chance65, HITCItems.SHELF_MUSHROOM.get());
        add(chance65, HITCItems.MOREL.get());
        add(chance65, HITCItems.TRUFFLE.get());
        add(chance65, HITCItems.COMET_CAP.get());
        add(chance65, HITCItems.BLUE_TREELIGHT.get());
        add(chance65, HITCItems.YELLOW_TREELIGHT.get());
        add(chance65, HITCItems.BARRIER_HYPHAE.get());
        add(chance65, HITCItems.DEW_HEDGE.get());
        // 0.85f
        add(chance85, HITCItems.RAW_CATTAIL_SHOOTS.get());
        add(chance85, HITCItems.BLOSSIE_PEAR.get());
        add(chance85, HITCItems.MYXOMYCETE.get());
        add(chance85, HITCItems.NIGHTSHROOM_BLOCK.get());
        add(chance85, HITCItems.DARK_MUSHROOM_BLOCK_STEM.get());
        add(chance85, HITCItems.COMET_CAP_BLOCK.get());
        add(chance85, HITCItems.COMET_CAP_JELLY.get());
        // 1.0f
        add(chance100, HITCItems.BLOSSIE_PIE.get());
    }

    private static void add(float value, ItemLike item) {
        // The key is the item obtained from the ItemLike, so a block and its block item map to the
        // same entry. Putting an item that is already present overwrites its earlier chance, so a
        // later tier wins.
        COMPOSTABLES.put(item.m_5456_(), value);
    }
}
