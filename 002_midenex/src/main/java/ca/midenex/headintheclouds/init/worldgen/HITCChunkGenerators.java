/*
 * Registers the StratosChunkGenerator codec as "stratos_noise" on the DeferredRegister that
 * HITCRegistries shares.
 */
package ca.midenex.headintheclouds.init.worldgen;

import ca.midenex.headintheclouds.init.HITCRegistries;
import ca.midenex.headintheclouds.world.levelgen.StratosChunkGenerator;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class HITCChunkGenerators {
    public static final DeferredRegister<Codec<? extends ChunkGenerator>> REGISTRY = HITCRegistries.CHUNK_GENERATORS;

    /**
     * The supplier runs only when registration happens, so STRATOS_GENERATOR.get() works only
     * after that point.
     */
    public static final RegistryObject<Codec<StratosChunkGenerator>> STRATOS_GENERATOR
            = REGISTRY.register("stratos_noise", () -> StratosChunkGenerator.CODEC);
}
