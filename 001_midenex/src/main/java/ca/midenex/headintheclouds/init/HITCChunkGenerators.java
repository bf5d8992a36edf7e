/*
 * Registers the codec that StratosChunkGenerator exposes under head_in_the_clouds:stratos_noise,
 * so generator settings naming that id are read and written with it.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.world.levelgen.StratosChunkGenerator;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class HITCChunkGenerators {

    public static final DeferredRegister<Codec<? extends ChunkGenerator>> REGISTRY = DeferredRegister.create(Registry.f_122853_, "head_in_the_clouds");

    public static final RegistryObject<Codec<StratosChunkGenerator>> STRATOS_GENERATOR = REGISTRY.register("stratos_noise", () -> StratosChunkGenerator.CODEC);
}
