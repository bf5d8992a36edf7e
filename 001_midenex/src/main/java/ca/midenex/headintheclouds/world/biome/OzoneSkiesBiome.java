/*
 * Builds the ozone skies biome with the same music, grass placement rule, spawns and climate as
 * open skies. It differs in the id of its grass placed feature and in the first and fourth colour
 * entries, which share one value here.
 */
package ca.midenex.headintheclouds.world.biome;

import java.util.List;

import net.minecraft.data.worldgen.features.VegetationFeatures;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.Music;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.NoiseThresholdCountPlacement;
import net.minecraftforge.registries.ForgeRegistries;

public class OzoneSkiesBiome {

	public static Biome createBiome() {
		// The first and fourth entries are both -3546113, while the remaining four match open
		// skies exactly.
		BiomeSpecialEffects effects=new BiomeSpecialEffects.Builder()
				.m_48019_(-3546113)
				.m_48034_(4159204)
				.m_48037_(329011)
				.m_48040_(-3546113)
				.m_48043_(4489780)
				.m_48045_(5939527)
				.m_48021_(
						new Music(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("head_in_the_clouds:stratos_music")),12000,24000, true))
				.m_48018_();
		BiomeGenerationSettings.Builder biomeGenerationSettings=new BiomeGenerationSettings.Builder();
		
		// This placed feature id differs from the open skies one, so each biome gets its own
		// entry. Both keep the same noise rule: 5 attempts below -0.8 and 1 above it.
		biomeGenerationSettings.m_204201_(GenerationStep.Decoration.VEGETAL_DECORATION,
				PlacementUtils.m_206509_("head_in_the_clouds:grass_ozone_skies",
						VegetationFeatures.f_195182_,
						List.of(NoiseThresholdCountPlacement.m_191756_(-0.8, 5, 1),
								InSquarePlacement.m_191715_(), PlacementUtils.f_195354_,
								BiomeFilter.m_191561_())));
		MobSpawnSettings.Builder mobSpawnInfo=new MobSpawnSettings.Builder();
		// Rain with both float settings at 0.5F, as in open skies. The generation builder is built
		// only after the grass feature was added, so that feature is included.
		return new Biome.BiomeBuilder().m_47597_(Biome.Precipitation.RAIN).m_47609_(0.5F).m_47611_(0.5F).m_47603_(effects)
				.m_47605_(mobSpawnInfo.m_48381_()).m_47601_(biomeGenerationSettings.m_47831_()).m_47592_();
	}
}
