/*
 * Gathers the mod's datapack registry content for data generation. A static RegistrySetBuilder
 * pairs twelve Registries keys with the generate method of a matching provider class, such as
 * HITCNoiseProvider or HITCDamageTypes. The constructor hands that builder, the registry lookup
 * future and two namespaces to Forge's DatapackBuiltinEntriesProvider. That provider writes out
 * the entries under those namespaces.
 */
package ca.midenex.headintheclouds.data.generators;

import ca.midenex.headintheclouds.data.worldgen.HITCBiomeProvider;
import ca.midenex.headintheclouds.data.worldgen.HITCConfiguredFeatureProvider;
import ca.midenex.headintheclouds.data.worldgen.HITCDensityFunctionProvider;
import ca.midenex.headintheclouds.data.worldgen.HITCDimensionProvider;
import ca.midenex.headintheclouds.data.worldgen.HITCDimensionTypeProvider;
import ca.midenex.headintheclouds.data.worldgen.HITCNoiseProvider;
import ca.midenex.headintheclouds.data.worldgen.HITCNoiseSettingsProvider;
import ca.midenex.headintheclouds.data.worldgen.HITCPlacedFeatureProvider;
import ca.midenex.headintheclouds.data.worldgen.HITCStructureProvider;
import ca.midenex.headintheclouds.data.worldgen.HITCStructureSetProvider;
import ca.midenex.headintheclouds.data.worldgen.HITCTemplatePoolProvider;
import ca.midenex.headintheclouds.init.HITCDamageTypes;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;

public class HITCWorldgenProvider extends DatapackBuiltinEntriesProvider
{
	/**
	 * Built once in a static initializer and shared by every instance. Each m_254916_ call
	 * supplies the method that fills one registry. Damage types use the same path as the worldgen
	 * registries.
	 */
	private static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
		.m_254916_(Registries.f_256865_, HITCNoiseProvider::generate)
		.m_254916_(Registries.f_257040_, HITCDensityFunctionProvider::generate)
		.m_254916_(Registries.f_256911_, HITCConfiguredFeatureProvider::generate)
		.m_254916_(Registries.f_256988_, HITCPlacedFeatureProvider::generate)
		.m_254916_(Registries.f_256952_, HITCBiomeProvider::generate)
		.m_254916_(Registries.f_256932_, HITCNoiseSettingsProvider::generate)
		.m_254916_(Registries.f_256862_, HITCDimensionProvider::generate)
		.m_254916_(Registries.f_256787_, HITCDimensionTypeProvider::generate)
		.m_254916_(Registries.f_256948_, HITCTemplatePoolProvider::generate)
		.m_254916_(Registries.f_256944_, HITCStructureProvider::generate)
		.m_254916_(Registries.f_256998_, HITCStructureSetProvider::generate)
		.m_254916_(Registries.f_268580_, HITCDamageTypes::generate);
	/**
	 * Set.of takes "minecraft" and "head_in_the_clouds" as the namespaces whose entries are
	 * output. It would reject a duplicate or null namespace when the provider is constructed.
	 */
	public HITCWorldgenProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries)
	{
		super(output, registries, BUILDER, Set.of("minecraft", "head_in_the_clouds"));
	}
}
