/*
 * Registers two point-of-interest types, one per magnet block, each matching the block states
 * gathered by getBlockStates.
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

public class HITCPoiTypes {

    public static final DeferredRegister<PoiType> REGISTRY = DeferredRegister.create(ForgeRegistries.POI_TYPES, "head_in_the_clouds");

    /**
     * The block is looked up inside the supplier, so HITCBlocks is read when this register fires
     * rather than when the class loads. 0 and 1 are the ticket count and the valid range that
     * PoiType takes.
     */
    public static final RegistryObject<PoiType> METEOR_MAGNET_SMALL = REGISTRY.register("meteor_magnet_small", () -> new PoiType(getBlockStates(HITCBlocks.CAERULITE_MAGNET.get()), 0, 1));

    public static final RegistryObject<PoiType> METEOR_MAGNET_SMALL_INVERTED = REGISTRY.register("meteor_magnet_small_inverted", () -> new PoiType(getBlockStates(HITCBlocks.COPPER_MAGNET.get()), 0, 1));

    private static Set<BlockState> getBlockStates(Block pBlock) {
        return ImmutableSet.copyOf(pBlock.m_49965_().m_61056_());
    }

}
