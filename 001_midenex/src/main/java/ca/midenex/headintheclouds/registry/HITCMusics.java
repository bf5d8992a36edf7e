/*
 * Builds one Music from the drifting-weather sound; get() runs at class load, so that sound must
 * already be registered.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.init.HITCSounds;

import net.minecraft.sounds.Music;
import net.minecraft.sounds.Musics;

public class HITCMusics extends Musics {

    public static final Music DRIFTING_MUSIC = m_11653_(HITCSounds.MUSIC_WEATHER_DRIFTING.get());

}
