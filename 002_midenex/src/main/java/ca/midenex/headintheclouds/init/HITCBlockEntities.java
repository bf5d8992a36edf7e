/*
 * Registers the mod's block entity types through a DeferredRegister, each built lazily inside a
 * supplier that looks up its blocks with get(). Because the suppliers call get() only when the
 * registry fires, the blocks in HITCBlocks must already be registered by then. Signs, chests and
 * trapped chests share one type across several wood variants. Single-block types go through a
 * small factory helper. The meteorite stove picks between a full and a dummy block entity
 * depending on whether the Farmer's Delight compat reports itself loaded.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.compat.HITCCompat;
import ca.midenex.headintheclouds.compat.farmersdelight.block.entity.DummyMeteoriteStoveBlockEntity;
import ca.midenex.headintheclouds.compat.farmersdelight.block.entity.MeteoriteStoveBlockEntity;
import ca.midenex.headintheclouds.world.block.entity.CelestialGemBlockEntity;
import ca.midenex.headintheclouds.world.block.entity.CosmicCampfireBlockEntity;
import ca.midenex.headintheclouds.world.block.entity.HITCChestBlockEntity;
import ca.midenex.headintheclouds.world.block.entity.HITCSignBlockEntity;
import ca.midenex.headintheclouds.world.block.entity.HITCTrappedChestBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HITCBlockEntities
{
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "head_in_the_clouds");
	
	public static final RegistryObject<BlockEntityType<CelestialGemBlockEntity>> CELESTIAL_GEM_BLOCK;
	public static final RegistryObject<BlockEntityType<HITCSignBlockEntity>> HITC_SIGN;
	public static final RegistryObject<BlockEntityType<HITCChestBlockEntity>> HITC_CHEST;
	public static final RegistryObject<BlockEntityType<HITCTrappedChestBlockEntity>> HITC_TRAPPED_CHEST;
	public static final RegistryObject<BlockEntityType<CosmicCampfireBlockEntity>> COSMIC_CAMPFIRE;
	public static final RegistryObject<BlockEntityType<BlockEntity>> METEORITE_STOVE;
	
	static
	{
		// The helper binds one block to one constructor, which suits types valid on a single block
		// only.
		CELESTIAL_GEM_BLOCK = register("celestial_gem_block", HITCBlocks.CELESTIAL_GEM_BLOCK, CelestialGemBlockEntity::new);
		
		// One type covers eight blocks, a standing and a wall sign for each of four woods, so a
		// new wood's signs must be added here or their block entities get no type.
		HITC_SIGN = REGISTRY.register("hitc_sign", () -> BlockEntityType.Builder.m_155273_(HITCSignBlockEntity::new,
				HITCBlocks.BLOSSIE_SIGN.get(), HITCBlocks.BLOSSIE_WALL_SIGN.get(), 
				HITCBlocks.MIDNIGHT_MANGROVE_SIGN.get(), HITCBlocks.MIDNIGHT_MANGROVE_WALL_SIGN.get(), 
				HITCBlocks.WISP_WILLOW_SIGN.get(), HITCBlocks.WISP_WILLOW_WALL_SIGN.get(), 
				HITCBlocks.THUNDER_FIR_SIGN.get(), HITCBlocks.THUNDER_FIR_WALL_SIGN.get()
					).m_58966_(null));
		// Both chest groups list the same four woods, and any new wood chest must be added to the
		// matching list.
		HITC_CHEST = REGISTRY.register("hitc_chest", () -> BlockEntityType.Builder.m_155273_(HITCChestBlockEntity::new,
				HITCBlocks.BLOSSIE_CHEST.get(), HITCBlocks.MIDNIGHT_MANGROVE_CHEST.get(),
				HITCBlocks.WISP_WILLOW_CHEST.get(), HITCBlocks.THUNDER_FIR_CHEST.get()
					).m_58966_(null));
		HITC_TRAPPED_CHEST = REGISTRY.register("hitc_trapped_chest", () -> BlockEntityType.Builder.m_155273_(HITCTrappedChestBlockEntity::new,
			HITCBlocks.TRAPPED_BLOSSIE_CHEST.get(), HITCBlocks.TRAPPED_MIDNIGHT_MANGROVE_CHEST.get(),
			HITCBlocks.TRAPPED_WISP_WILLOW_CHEST.get(), HITCBlocks.TRAPPED_THUNDER_FIR_CHEST.get()
			).m_58966_(null));
		COSMIC_CAMPFIRE = register("cosmic_campfire", HITCBlocks.COSMIC_CAMPFIRE, CosmicCampfireBlockEntity::new);
		// The loaded() check runs once in the static initializer, not in the supplier, so the
		// choice of constructor is fixed when this class first loads. The field is typed with
		// plain BlockEntity so either constructor fits.
		METEORITE_STOVE = register3("farmersdelight/meteorite_stove", HITCBlocks.METEORITE_STOVE, (HITCCompat.FARMERSDELIGHT.loaded() ? MeteoriteStoveBlockEntity::new : DummyMeteoriteStoveBlockEntity::new)); 
	}

	// Block Entity Factory
	private static <T extends BlockEntity> RegistryObject<BlockEntityType<T>> register(String registryname, RegistryObject<Block> block, BlockEntityType.BlockEntitySupplier<T> supplier) {
		// The supplier captures block and calls get() only when the registry builds the type,
		// never while this class initialises.
		return REGISTRY.register(registryname, () -> BlockEntityType.Builder.m_155273_(supplier, block.get()).m_58966_(null));
	}
	/**
	 * Same body as register, used here only for the meteorite stove.
	 */
	private static <T extends BlockEntity> RegistryObject<BlockEntityType<T>> register3(String registryname, RegistryObject<Block> block, BlockEntityType.BlockEntitySupplier<T> supplier) {
		return REGISTRY.register(registryname, () -> BlockEntityType.Builder.m_155273_(supplier, block.get()).m_58966_(null));
	}
}
