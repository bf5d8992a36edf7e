// Stand-in for Minecraft's DensityFunction: only what this mod calls.
package net.minecraft.world.level.levelgen;

public interface DensityFunction {
    double m_207386_(FunctionContext context);

    default DensityFunction m_208229_() {
        return DensityFunctions.typed("abs", context -> Math.abs(m_207386_(context)), "argument", this);
    }

    default DensityFunction m_208220_(double min, double max) {
        return DensityFunctions.typed("clamp", context -> Math.max(min, Math.min(max, m_207386_(context))), "input", this, "min", min, "max", max);
    }

    default DensityFunction m_208234_() {
        return DensityFunctions.typed("squeeze", context -> {
            double value = Math.max(-1.0, Math.min(1.0, m_207386_(context)));
            return value / 2.0 - value * value * value / 24.0;
        }, "argument", this);
    }

    interface FunctionContext {
        int m_207115_();

        int m_207114_();

        int m_207113_();
    }

    record SinglePointContext(int m_207115_, int m_207114_, int m_207113_) implements FunctionContext {
    }
}
