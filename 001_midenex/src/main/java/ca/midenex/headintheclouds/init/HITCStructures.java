/*
 * Registers two jigsaw structures through a Forge deferred register. Each is built lazily by a
 * supplier that reads a biome tag set and a start pool from HITCTemplatePools. Each supplier calls
 * get() on that pool's holder, so the pool entry must already be registered when the supplier
 * runs; otherwise get() on the empty Optional throws.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.registry.HITCTags;

import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.data.BuiltinRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.heightproviders.ConstantHeight;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class HITCStructures {
	public static final DeferredRegister<Structure> REGISTRY = DeferredRegister.create(Registry.f_235725_,
			"head_in_the_clouds");

	/**
	 * The shack uses jigsaw depth 1 and start height 0, and with its start projected onto
	 * MOTION_BLOCKING_NO_LEAVES that puts it at the surface. The garden uses depth 4 and height
	 * 64, starting it 64 blocks above the surface. Both allow 30 blocks of horizontal distance
	 * from the start.
	 */
	public static final RegistryObject<Structure> SUGAR_SHACK = register("sugar_shack",
			() -> new JigsawStructure(new Structure.StructureSettings(biomes(HITCTags.HAS_SUGAR_SHACK), Map.of(),
					GenerationStep.Decoration.SURFACE_STRUCTURES, TerrainAdjustment.BEARD_THIN),
					HITCTemplatePools.SUGAR_SHACK_START.getHolder().get(), Optional.empty(), 1,
					ConstantHeight.m_161956_(new VerticalAnchor.Absolute(0)), false, Optional.of(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES),
					30));
	public static final RegistryObject<Structure> FLOATING_GARDEN = register("floating_garden",
			() -> new JigsawStructure(new Structure.StructureSettings(biomes(HITCTags.HAS_FLOATING_GARDEN), Map.of(),
					GenerationStep.Decoration.SURFACE_STRUCTURES, TerrainAdjustment.BEARD_BOX),
					HITCTemplatePools.FLOATING_GARDEN_START.getHolder().get(), Optional.empty(), 4,
					ConstantHeight.m_161956_(new VerticalAnchor.Absolute(64)), false, Optional.of(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES),
					30));

	protected static RegistryObject<Structure> register(String key, Supplier<Structure> sup) {
		return REGISTRY.register(key, sup);
	}

	// Biomes carrying the given tag in the built-in biome registry
	private static HolderSet<Biome> biomes(TagKey<Biome> tag) {
		return BuiltinRegistries.f_123865_.m_203561_(tag);
	}
}
