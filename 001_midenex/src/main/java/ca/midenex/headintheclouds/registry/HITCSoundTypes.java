/*
 * Defines three block sound types through ForgeSoundType(volume, pitch, break, step, place, hit,
 * fall). Each sound is passed as a supplier, so the registry objects are resolved only when a
 * sound is requested, not at class load.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.init.HITCSounds;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.SoundType;
import net.minecraftforge.common.util.ForgeSoundType;

public class HITCSoundTypes {
	
  /**
   * Louder than WET_LEAF_LITTER (1.5f against 1.0f), and its place sound is f_11991_ instead of
   * f_12581_. Both use the mod's own step sound.
   */
  public static final SoundType LEAF_LITTER = new ForgeSoundType(1.5f, 1.0f,
          () -> SoundEvents.f_11988_,
          () -> HITCSounds.BLOCK_LEAF_LITTER_STEP.get(),
          () -> SoundEvents.f_11991_,
          () -> SoundEvents.f_11990_,
          () -> SoundEvents.f_11989_);
		  
  public static final SoundType WET_LEAF_LITTER = new ForgeSoundType(1.0f, 1.0f,
          () -> SoundEvents.f_11988_,
          () -> HITCSounds.BLOCK_LEAF_LITTER_STEP.get(),
          () -> SoundEvents.f_12581_,
          () -> SoundEvents.f_11990_,
          () -> SoundEvents.f_11989_);

  /**
   * All five sounds come from HITCSounds.
   */
  public static final SoundType CELESTIAL_RESPAWN_ANCHOR = new ForgeSoundType(1.0f, 1.0f,
          () -> HITCSounds.BLOCK_CELESTIAL_RESPAWN_ANCHOR_BREAK.get(),
          () -> HITCSounds.BLOCK_CELESTIAL_RESPAWN_ANCHOR_STEP.get(),
          () -> HITCSounds.BLOCK_CELESTIAL_RESPAWN_ANCHOR_PLACE.get(),
          () -> HITCSounds.BLOCK_CELESTIAL_RESPAWN_ANCHOR_HIT.get(),
          () -> HITCSounds.BLOCK_CELESTIAL_RESPAWN_ANCHOR_FALL.get());
		  
}
