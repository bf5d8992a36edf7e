// Stand-in for Minecraft's RandomSource: only what this mod calls.
package net.minecraft.util;

public interface RandomSource {
    float m_188501_();

    double m_188500_();

    int m_188503_(int bound);
}
