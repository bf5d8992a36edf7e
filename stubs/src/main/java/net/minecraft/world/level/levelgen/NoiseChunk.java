// Stand-in for Minecraft's NoiseChunk: only what this mod calls.
package net.minecraft.world.level.levelgen;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.blending.Blender;

public class NoiseChunk implements DensityFunction.FunctionContext {
    private final NoiseGeneratorSettings generatorSettings;
    private final DensityFunctions.BeardifierOrMarker beardifier;
    private final Aquifer.FluidPicker fluidPicker;
    private final int cellWidth;
    private final int cellHeight;
    private final Map<DensityFunction, double[]> corners = new HashMap<>();
    private int blockX;
    private int blockY;
    private int blockZ;
    private double fractionX;
    private double fractionY;
    private double fractionZ;
    private boolean interpolating;

    public NoiseChunk(int cellCountXZ, RandomState randomState, int firstNoiseX, int firstNoiseZ, NoiseSettings noiseSettings,
            DensityFunctions.BeardifierOrMarker beardifier, NoiseGeneratorSettings generatorSettings, Aquifer.FluidPicker fluidPicker, Blender blender) {
        // The cell count, random state, first noise coordinates and blender are ignored here;
        // Minecraft's noise chunk builds its aquifer and cell caches from them.
        this.beardifier = beardifier;
        this.generatorSettings = generatorSettings;
        this.fluidPicker = fluidPicker;
        this.cellWidth = noiseSettings.m_189213_();
        this.cellHeight = noiseSettings.m_189212_();
    }

    public void m_188791_() {
        interpolating = true;
    }

    /**
     * This stub's method has an empty body, and m_188791_ only sets the flag; Minecraft's methods
     * fill slices of cell corner values.
     */
    public void m_188749_(int cellX) {
    }

    public void m_188810_(int cellY, int cellZ) {
    }

    public void m_209191_(int blockY, double fraction) {
        this.blockY = blockY;
        this.fractionY = fraction;
    }

    public void m_209230_(int blockX, double fraction) {
        this.blockX = blockX;
        this.fractionX = fraction;
    }

    public void m_209241_(int blockZ, double fraction) {
        this.blockZ = blockZ;
        this.fractionZ = fraction;
    }

    @Nullable
    public BlockState m_209247_() {
        // This stub never checks aquifers or ore veins, whatever the settings' flags say, unlike
        // Minecraft's noise chunk.
        double density = generatorSettings.noiseRouter().finalDensity().m_207386_(this) + beardifier.m_207386_(this);
        if (density > 0.0) {
            return null;
        }
        BlockState fluid = fluidPicker.m_183538_(blockX, blockY, blockZ).at(blockY);
        return fluid.m_60795_() ? Blocks.f_50016_.m_49966_() : fluid;
    }

    public void m_209248_() {
        interpolating = false;
        corners.clear();
    }

    /** The function's value here, lerped between its values at the corners of the current cell while the chunk interpolates. */
    double interpolate(DensityFunction function) {
        if (!interpolating) {
            return function.m_207386_(new DensityFunction.SinglePointContext(blockX, blockY, blockZ));
        }
        int x0 = blockX - (int) Math.round(fractionX * cellWidth);
        int y0 = blockY - (int) Math.round(fractionY * cellHeight);
        int z0 = blockZ - (int) Math.round(fractionZ * cellWidth);
        double[] values = corners.get(function);
        if (values == null || values[8] != x0 || values[9] != y0 || values[10] != z0) {
            values = new double[] {0, 0, 0, 0, 0, 0, 0, 0, x0, y0, z0};
            for (int i = 0; i < 8; i++) {
                values[i] = function.m_207386_(new DensityFunction.SinglePointContext(x0 + (i & 1) * cellWidth, y0 + (i >> 1 & 1) * cellHeight, z0 + (i >> 2) * cellWidth));
            }
            corners.put(function, values);
        }
        double[] alongX = new double[4];
        for (int i = 0; i < 4; i++) alongX[i] = values[2 * i] + fractionX * (values[2 * i + 1] - values[2 * i]);
        double lowZ = alongX[0] + fractionY * (alongX[1] - alongX[0]);
        double highZ = alongX[2] + fractionY * (alongX[3] - alongX[2]);
        return lowZ + fractionZ * (highZ - lowZ);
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
