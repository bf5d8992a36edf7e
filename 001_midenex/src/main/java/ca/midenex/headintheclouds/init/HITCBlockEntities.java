/*
 * Registers four block entity types, each bound to the blocks that may host it. Single-block types
 * go through the register helper. The sign and chest types list several wood variants directly, so
 * one block entity class serves every listed sign or chest block.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.world.block.entity.CelestialGemBlockEntity;
import ca.midenex.headintheclouds.world.block.entity.CosmicCampfireBlockEntity;
import ca.midenex.headintheclouds.world.block.entity.HITCChestBlockEntity;
import ca.midenex.headintheclouds.world.block.entity.HITCSignBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HITCBlockEntities {

    /**
     * Declared first because the fields below call REGISTRY.register during static initialisation.
     */
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "head_in_the_clouds");

    public static final RegistryObject<BlockEntityType<CelestialGemBlockEntity>> CELESTIAL_GEM_BLOCK = register("celestial_gem_block", HITCBlocks.CELESTIAL_GEM_BLOCK, CelestialGemBlockEntity::new);

    /**
     * One type covers the standing and wall signs of all four woods; a new sign block must be
     * listed here to be valid for this type.
     */
    public static final RegistryObject<BlockEntityType<HITCSignBlockEntity>> HITC_SIGN = REGISTRY.register(
            "hitc_sign",
            () -> BlockEntityType.Builder.m_155273_(
                            HITCSignBlockEntity::new,
                            HITCBlocks.BLOSSIE_SIGN.get(),
                            HITCBlocks.BLOSSIE_WALL_SIGN.get(),
                            HITCBlocks.MIDNIGHT_MANGROVE_SIGN.get(),
                            HITCBlocks.MIDNIGHT_MANGROVE_WALL_SIGN.get(),
                            HITCBlocks.WISP_WILLOW_SIGN.get(),
                            HITCBlocks.WISP_WILLOW_WALL_SIGN.get(),
                            HITCBlocks.THUNDER_FIR_SIGN.get(),
                            HITCBlocks.THUNDER_FIR_WALL_SIGN.get()
                    )
                    .m_58966_(null)
    );

    /**
     * The three chest blocks share one chest block entity type.
     */
    public static final RegistryObject<BlockEntityType<HITCChestBlockEntity>> HITC_CHEST = REGISTRY.register(
            "hitc_chest",
            () -> BlockEntityType.Builder.m_155273_(
                            HITCChestBlockEntity::new,
                            HITCBlocks.BLOSSIE_CHEST.get(),
                            HITCBlocks.MIDNIGHT_MANGROVE_CHEST.get(),
                            HITCBlocks.WISP_WILLOW_CHEST.get()
                    )
                    .m_58966_(null)
    );

    public static final RegistryObject<BlockEntityType<CosmicCampfireBlockEntity>> COSMIC_CAMPFIRE = register("cosmic_campfire", HITCBlocks.COSMIC_CAMPFIRE, CosmicCampfireBlockEntity::new);

    private static <T extends BlockEntity> RegistryObject<BlockEntityType<T>> register(String registryname, RegistryObject<Block> block, BlockEntityType.BlockEntitySupplier<T> supplier) {
        // block.get() is called lazily inside the supplier for the same reason as the sign list.
        // The supplier argument creates each block entity instance.
        return REGISTRY.register(registryname, () -> BlockEntityType.Builder.m_155273_(supplier, block.get()).m_58966_(null));
    }
}
