/*
 * Registers three point-of-interest types, each matching every block state of one block from
 * HITCBlocks, and all three set the constructor's two integers to 0 and 1.
 */
package ca.midenex.headintheclouds.init;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HITCPoiTypes
{
    public static final DeferredRegister<PoiType> REGISTRY = DeferredRegister.create(ForgeRegistries.POI_TYPES, "head_in_the_clouds");
    /**
     * The HITCBlocks lookups sit inside the suppliers, so they run only when this register is
     * filled, which must happen after the blocks are registered.
     */
    public static final RegistryObject<PoiType> METEOR_MAGNET_SMALL = REGISTRY.register(
        "meteor_magnet_small",
        () -> new PoiType(getBlockStates(HITCBlocks.CAERULITE_MAGNET.get()), 0, 1)
    );
    public static final RegistryObject<PoiType> METEOR_MAGNET_SMALL_INVERTED = REGISTRY.register(
        "meteor_magnet_small_inverted",
        () -> new PoiType(getBlockStates(HITCBlocks.COPPER_MAGNET.get()), 0, 1)
    );
    public static final RegistryObject<PoiType> DREAM_ANCHOR = REGISTRY.register(
        "dream_anchor",
        () -> new PoiType(getBlockStates(HITCBlocks.DREAM_ANCHOR.get()), 0, 1)
    );

    /**
     * Copies block.m_49965_().m_61056_() into an ImmutableSet, so the POI type receives a set that
     * cannot be changed afterwards.
     */
    private static Set<BlockState> getBlockStates(Block block)
    {
        return ImmutableSet.copyOf(block.m_49965_().m_61056_());
    }
}
