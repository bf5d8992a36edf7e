/*
 * Lists the mod's loot table locations and runs the block, entity and chest sub-providers as one
 * LootTableProvider. Each register call prefixes a name through HITCMod.prefix, adds it to a
 * shared static set and returns it for the public constants. all() exposes that set as an
 * unmodifiable view, which the constructor passes as the required tables.
 */
package ca.midenex.headintheclouds.data.generators;

import ca.midenex.headintheclouds.HITCMod;

import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.ValidationContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public class HITCLootTableGenerators extends LootTableProvider
{
	/**
	 * Must be declared before the register-initialised constants. Static fields initialise in
	 * textual order, so register would otherwise find this null.
	 */
	private static final Set<ResourceLocation> LOCATIONS = Sets.newHashSet();
	/**
	 * A live read-only view, so later additions to LOCATIONS show through it while callers of
	 * all() cannot change it.
	 */
	private static final Set<ResourceLocation> IMMUTABLE_LOCATIONS = Collections.unmodifiableSet(LOCATIONS);
	public static final ResourceLocation ENTITY_BLOSSIE_BOAR = register("entity/blossie_boar");
	public static final ResourceLocation ENTITY_FALSE_PROPHET = register("entity/false_prophet");
	public static final ResourceLocation ENTITY_CAERULITE_SCRAP_GOLEM = register("entity/caerulite_scrap_golem");
	public static final ResourceLocation ENTITY_CELESTIZEN = register("entity/celestizen");
	public static final ResourceLocation ENTITY_GREATER_CELESTIZEN = register("entity/greater_celestizen");
	public static final ResourceLocation CHEST_SUGAR_SHACK = register("chest/sugar_shack_supplies");
	public static final ResourceLocation CHEST_FLOATING_GARDEN = register("chest/floating_garden");

	public HITCLootTableGenerators(PackOutput packOutput)
	{
		// Each SubProviderEntry pairs a sub-provider constructor with the LootContextParamSets set
		// its tables are built under.
		super(packOutput, all(), List.of(
			new SubProviderEntry(HITCBlockLoot::new, LootContextParamSets.f_81421_),
			new SubProviderEntry(HITCEntityLoot::new, LootContextParamSets.f_81415_),
			new SubProviderEntry(HITCChestLoot::new, LootContextParamSets.f_81411_)
		));
	}

	/**
	 * A name registered twice yields an equal location that the HashSet keeps only once.
	 */
	private static ResourceLocation register(String name)
	{
		ResourceLocation l = HITCMod.prefix(name);
		LOCATIONS.add(l);
		return l;
	}

	// Validation is intentionally skipped
	@Override
	protected void validate(Map<ResourceLocation, LootTable> map, ValidationContext validationtracker)
	{
	}

	public static Set<ResourceLocation> all()
	{
		return IMMUTABLE_LOCATIONS;
	}
}
