// Stand-in for Minecraft's NoiseChunk: only what this mod calls.
package net.minecraft.world.level.levelgen;

import javax.annotation.Nullable;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.blending.Blender;

public class NoiseChunk implements DensityFunction.FunctionContext {
    private final NoiseGeneratorSettings generatorSettings;
    private final DensityFunctions.BeardifierOrMarker beardifier;
    private final Aquifer.FluidPicker fluidPicker;
    private int blockX;
    private int blockY;
    private int blockZ;

    public NoiseChunk(int cellCountXZ, RandomState randomState, int firstNoiseX, int firstNoiseZ, NoiseSettings noiseSettings,
            DensityFunctions.BeardifierOrMarker beardifier, NoiseGeneratorSettings generatorSettings, Aquifer.FluidPicker fluidPicker, Blender blender) {
        this.beardifier = beardifier;
        this.generatorSettings = generatorSettings;
        this.fluidPicker = fluidPicker;
    }

    public void m_188791_() {
    }

    public void m_188749_(int cellX) {
    }

    public void m_188810_(int cellY, int cellZ) {
    }

    public void m_209191_(int blockY, double fraction) {
        this.blockY = blockY;
    }

    public void m_209230_(int blockX, double fraction) {
        this.blockX = blockX;
    }

    public void m_209241_(int blockZ, double fraction) {
        this.blockZ = blockZ;
    }

    @Nullable
    public BlockState m_209247_() {
        double density = generatorSettings.noiseRouter().finalDensity().m_207386_(this) + beardifier.m_207386_(this);
        if (density > 0.0) {
            return null;
        }
        BlockState fluid = fluidPicker.m_183538_(blockX, blockY, blockZ).at(blockY);
        return fluid.m_60795_() ? Blocks.f_50016_.m_49966_() : fluid;
    }

    public void m_209248_() {
    }

    @FunctionalInterface
    public interface BlockStateFiller {
        @Nullable
        BlockState m_207387_(DensityFunction.FunctionContext context);
    }

    @Override
    public int m_207115_() {
        return blockX;
    }

    @Override
    public int m_207114_() {
        return blockY;
    }

    @Override
    public int m_207113_() {
        return blockZ;
    }
}
