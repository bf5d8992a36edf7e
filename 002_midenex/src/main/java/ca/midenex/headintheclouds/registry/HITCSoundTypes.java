/*
 * Defines block sound types as ForgeSoundType instances, each taking volume and pitch and then
 * suppliers for break, step, place, hit and fall sounds. The suppliers mix vanilla SoundEvents
 * with HITCSounds entries, and because each is a lambda, HITCSounds entries are resolved with
 * get() only when a sound is requested, not when this class loads.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.init.HITCSounds;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.SoundType;
import net.minecraftforge.common.util.ForgeSoundType;

public class HITCSoundTypes {

    /**
     * The only type here with a volume above 1.0F; it shares its break, hit and fall sounds with
     * WET_LEAF_LITTER and differs in step and place.
     */
    public static final SoundType LEAF_LITTER = new ForgeSoundType(1.5F, 1.0F, () -> SoundEvents.f_11988_, () -> HITCSounds.BLOCK_LEAF_LITTER_STEP.get(), () -> SoundEvents.f_11991_, () -> SoundEvents.f_11990_, () -> SoundEvents.f_11989_);
    public static final SoundType WET_LEAF_LITTER = new ForgeSoundType(1.0F, 1.0F, () -> SoundEvents.f_11988_, () -> HITCSounds.BLOCK_WET_LEAF_LITTER_STEP.get(), () -> SoundEvents.f_12546_, () -> SoundEvents.f_11990_, () -> SoundEvents.f_11989_);
    /**
     * Has its own break sound but reuses the other four HADEAN_METAL sounds, so changing those
     * affects both types.
     */
    public static final SoundType CELESTIAL_RESPAWN_ANCHOR = new ForgeSoundType(1.0F, 1.0F, () -> HITCSounds.BLOCK_CELESTIAL_RESPAWN_ANCHOR_BREAK.get(), () -> HITCSounds.BLOCK_HADEAN_METAL_STEP.get(), () -> HITCSounds.BLOCK_HADEAN_METAL_PLACE.get(), () -> HITCSounds.BLOCK_HADEAN_METAL_HIT.get(), () -> HITCSounds.BLOCK_HADEAN_METAL_FALL.get());

    public static final SoundType HADEAN_METAL = new ForgeSoundType(1.0F, 1.0F, () -> HITCSounds.BLOCK_HADEAN_METAL_BREAK.get(), () -> HITCSounds.BLOCK_HADEAN_METAL_STEP.get(), () -> HITCSounds.BLOCK_HADEAN_METAL_PLACE.get(), () -> HITCSounds.BLOCK_HADEAN_METAL_HIT.get(), () -> HITCSounds.BLOCK_HADEAN_METAL_FALL.get());
    public static final SoundType CAERULITE = new ForgeSoundType(1.0F, 1.0F, () -> HITCSounds.BLOCK_CAERULITE_BREAK.get(), () -> HITCSounds.BLOCK_CAERULITE_STEP.get(), () -> HITCSounds.BLOCK_CAERULITE_PLACE.get(), () -> HITCSounds.BLOCK_CAERULITE_HIT.get(), () -> HITCSounds.BLOCK_CAERULITE_FALL.get());

    /**
     * Only the fall sound comes from SoundEvents and the other four from HITCSounds; NIGHTSHALE is
     * the reverse, taking only its step sound from HITCSounds.
     */
    public static final SoundType IGNEOUS_ROCK = new ForgeSoundType(1.0F, 1.0F, () -> HITCSounds.BLOCK_IGNEOUS_ROCK_BREAK.get(), () -> HITCSounds.BLOCK_IGNEOUS_ROCK_STEP.get(), () -> HITCSounds.BLOCK_IGNEOUS_ROCK_PLACE.get(), () -> HITCSounds.BLOCK_IGNEOUS_ROCK_HIT.get(), () -> SoundEvents.f_12445_);
    public static final SoundType NIGHTSHALE = new ForgeSoundType(1.0F, 1.0F, () -> SoundEvents.f_144108_, () -> HITCSounds.BLOCK_NIGHTSHALE_STEP.get(), () -> SoundEvents.f_144111_, () -> SoundEvents.f_144110_, () -> SoundEvents.f_144109_);

}
