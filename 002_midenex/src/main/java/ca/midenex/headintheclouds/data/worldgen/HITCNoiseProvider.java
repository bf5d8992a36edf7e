/*
 * Registers the octave settings for each HITCNoises key listed in generate. The bootstrap context
 * is kept in a static field that register() reads, so register() works only after generate has set
 * it.
 */
package ca.midenex.headintheclouds.data.worldgen;

import ca.midenex.headintheclouds.init.worldgen.HITCNoises;

import net.minecraft.core.Holder;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class HITCNoiseProvider {
    private static BootstapContext<NormalNoise.NoiseParameters> ctx;
    
    public static void generate(BootstapContext<NormalNoise.NoiseParameters> context) {
        ctx = context;
        
        register(HITCNoises.FLOWERS_SHIELD, 0, 1D);
        register(HITCNoises.BIOME_TRANSITION, -4, 3D, 3D, 3D, 4D, 5D);
        register(HITCNoises.BIOME_TRANSITION_2, -4, 3D, 3D, 3D, 4D, 5D);
        register(HITCNoises.PERIDOTITE, -10, 1.4D, 1.5D, 1D, 1D, 1D);
        register(HITCNoises.GABBRO, -10, 1.4D, 1.5D, 1D, 1D, 1D);
        register(HITCNoises.UNDERSKIES_PATCHES, -2, 1D);
        register(HITCNoises.MONOLITH_TOGGLE, -12, 2D, 2D, 2D);
        
        //Debris drift islands
        register(HITCNoises.DRIFTS_TEXTURE, -7, 1D, 0.8D, 0.75D, 0.5D, 1D);
        register(HITCNoises.DRIFTS_BULK, -8, 1D, 1D, 1D, 0.5D);
        
        //Climate
        register(HITCNoises.WEIRDNESS, -7, 1D, 2D, 1D, 0D, 0D, 0D);
        // A zero amplitude keeps an octave slot but adds nothing. TEMPERATURE has six amplitudes
        // over octaves -10 to -5, and only -10 (1.5) and -8 (1) are nonzero.
        register(HITCNoises.TEMPERATURE, -10, 1.5D, 0D, 1D, 0D, 0D, 0D);
        register(HITCNoises.HUMIDITY, -8, 1D, 1D, 0D, 0D, 0D, 0D);
        register(HITCNoises.EROSION, -9, 1D, 1D, 0D, 1D, 1D);
        
        //Continents
        register(HITCNoises.CONTINENTALNESS, -9, 1D, 1D, 2D, 2D, 2D, 1D, 1D, 1D, 1D);
        
        //Ore veins
        register(HITCNoises.ORE_GAP, -5, 1D);
        // ORE_VEIN_A and ORE_VEIN_B have identical settings and differ only in key; the ore vein
        // ridges sample them as two separate noises.
        register(HITCNoises.ORE_VEIN_A, -7, 1D);
        register(HITCNoises.ORE_VEIN_B, -7, 1D);
        register(HITCNoises.ORE_VEININESS, -8, 1D);
    }
    
    /**
     * firstAmplitude is separate from the varargs, so every noise has at least one octave. The
     * count is one plus the number of extra amplitudes, starting at firstOctave. For example,
     * CONTINENTALNESS at -9 with nine amplitudes covers octaves -9 through -1.
     */
    private static final Holder<NormalNoise.NoiseParameters> register(ResourceKey<NormalNoise.NoiseParameters> name, final int firstOctave, final double firstAmplitude, final double... amplitudes) {
        return ctx.m_255272_(name, new NormalNoise.NoiseParameters(firstOctave, firstAmplitude, amplitudes));
    }
}
