/*
 * Builds the stone forest biome from two vanilla default feature sets rather than a custom placed
 * feature. It has the shared music, no added spawns, rain, and float settings of 0.4F and 0.3F.
 */
package ca.midenex.headintheclouds.world.biome;

import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.Music;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.registries.ForgeRegistries;

public class StoneForestBiome {

	public static Biome createBiome() {
		// The fifth and sixth colour entries share 4365368, while the first four match open skies.
		BiomeSpecialEffects effects=new BiomeSpecialEffects.Builder()
				.m_48019_(12638463)
				.m_48034_(4159204)
				.m_48037_(329011)
				.m_48040_(7972607)
				.m_48043_(4365368)
				.m_48045_(4365368)
				.m_48021_(
						new Music(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("head_in_the_clouds:stratos_music")),12000,24000, true))
				.m_48018_();
		BiomeGenerationSettings.Builder biomeGenerationSettings=new BiomeGenerationSettings.Builder();
		
		// Both calls append to the same builder before it is built, so their features end up in
		// this biome.
		BiomeDefaultFeatures.m_126708_(biomeGenerationSettings);
		BiomeDefaultFeatures.m_126814_(biomeGenerationSettings);
		MobSpawnSettings.Builder mobSpawnInfo=new MobSpawnSettings.Builder();
		return new Biome.BiomeBuilder().m_47597_(Biome.Precipitation.RAIN).m_47609_(0.4F).m_47611_(0.3F).m_47603_(effects)
				.m_47605_(mobSpawnInfo.m_48381_()).m_47601_(biomeGenerationSettings.m_47831_()).m_47592_();
	}
}
