// Stand-in for Minecraft's CubicSampler: only what this mod calls. Blends the 6x6x6 cells around a point with binomial weights.
package net.minecraft.util;

import net.minecraft.world.phys.Vec3;

public class CubicSampler {
    private static final double[] WEIGHTS = {0.0, 1.0, 4.0, 6.0, 4.0, 1.0, 0.0};

    public static Vec3 m_130038_(Vec3 pos, Vec3Fetcher fetcher) {
        int baseX = Mth.m_14107_(pos.f_82479_);
        int baseY = Mth.m_14107_(pos.f_82480_);
        int baseZ = Mth.m_14107_(pos.f_82481_);
        double fx = pos.f_82479_ - baseX;
        double fy = pos.f_82480_ - baseY;
        double fz = pos.f_82481_ - baseZ;
        double total = 0;
        double x = 0;
        double y = 0;
        double z = 0;
        for (int i = 0; i < 6; i++) {
            double wx = Mth.m_14139_(fx, WEIGHTS[i + 1], WEIGHTS[i]);
            for (int j = 0; j < 6; j++) {
                double wy = Mth.m_14139_(fy, WEIGHTS[j + 1], WEIGHTS[j]);
                for (int k = 0; k < 6; k++) {
                    double w = wx * wy * Mth.m_14139_(fz, WEIGHTS[k + 1], WEIGHTS[k]);
                    Vec3 sample = fetcher.fetch(baseX - 2 + i, baseY - 2 + j, baseZ - 2 + k);
                    x += sample.f_82479_ * w;
                    y += sample.f_82480_ * w;
                    z += sample.f_82481_ * w;
                    total += w;
                }
            }
        }
        return new Vec3(x / total, y / total, z / total);
    }

    public interface Vec3Fetcher {
        Vec3 fetch(int x, int y, int z);
    }
}
