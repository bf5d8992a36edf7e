/*
 * Builds the mod's Music entries, each wrapping one HITCSounds sound with the same delay settings
 * through createStratosMusic.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.init.HITCSounds;

import net.minecraft.sounds.Music;
import net.minecraft.sounds.Musics;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;

public class HITCMusics extends Musics {
    /**
     * These static fields resolve their sound holders at class load, so the class must not be
     * touched before the HITCSounds entries are registered, or orElseThrow fails.
     */
    public static final Music WEATHER_DRIFTING = createStratosMusic(HITCSounds.MUSIC_WEATHER_DRIFTING);
    
    public static final Music BIOME_BLOSSIE_WOODLAND = createStratosMusic(HITCSounds.MUSIC_BIOME_BLOSSIE_WOODLAND);
    public static final Music BIOME_OLD_GROWTH_BLOSSIE_WOODLAND = createStratosMusic(HITCSounds.MUSIC_BIOME_OLD_GROWTH_BLOSSIE_WOODLAND);
    public static final Music BIOME_WILLOW_WETLAND = createStratosMusic(HITCSounds.MUSIC_BIOME_WILLOW_WETLAND);
    public static final Music BIOME_SHIELD = createStratosMusic(HITCSounds.MUSIC_BIOME_SHIELD);
    public static final Music BIOME_MIDNIGHT_MIRE = createStratosMusic(HITCSounds.MUSIC_BIOME_MIDNIGHT_MIRE);
    public static final Music BIOME_CRAGS = createStratosMusic(HITCSounds.MUSIC_BIOME_MIDNIGHT_CRAGS);

    public static final Music BIOME_STONE_FOREST = createStratosMusic(HITCSounds.MUSIC_BIOME_STONE_FOREST);
    public static final Music BIOME_SERPENTINE_BARRENS = createStratosMusic(HITCSounds.MUSIC_BIOME_SERPENTINE_BARRENS);
    public static final Music BIOME_DEBRIS_DRIFTS = createStratosMusic(HITCSounds.MUSIC_BIOME_DEBRIS_DRIFTS);
    
    public static final Music BIOME_OPEN_SKIES = createStratosMusic(HITCSounds.MUSIC_BIOME_OPEN_SKIES);
    public static final Music BIOME_UNDER_SKIES = createStratosMusic(HITCSounds.MUSIC_BIOME_UNDERSKIES);
    
    public static Music createStratosMusic(RegistryObject<SoundEvent> pSound) {
        // 24000 and 32000 are the minimum and maximum delay in ticks, 20 to about 26.7 minutes,
        // and false keeps an already playing track from being replaced.
        return new Music(pSound.getHolder().orElseThrow(), 24000, 32000, false);
    }
}
