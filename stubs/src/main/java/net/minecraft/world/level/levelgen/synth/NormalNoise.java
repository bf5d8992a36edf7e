// Stand-in for Minecraft's NormalNoise: only what this mod calls.
package net.minecraft.world.level.levelgen.synth;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import it.unimi.dsi.fastutil.doubles.DoubleArrayList;
import it.unimi.dsi.fastutil.doubles.DoubleList;
import net.minecraft.util.RandomSource;

public class NormalNoise {
    private final int[][] permutations;
    private final double[] amplitudes;
    private final int firstOctave;

    private NormalNoise(RandomSource random, NoiseParameters parameters) {
        this.firstOctave = parameters.f_192851_();
        this.amplitudes = parameters.f_192852_().toDoubleArray();
        this.permutations = new int[amplitudes.length][];
        for (int octave = 0; octave < amplitudes.length; octave++) {
            // No random coordinate offset is drawn per octave, unlike Minecraft's ImprovedNoise,
            // which shifts each octave's input by random amounts.
            int[] perm = new int[512];
            for (int i = 0; i < 256; i++) {
                perm[i] = i;
            }
            for (int i = 255; i > 0; i--) {
                int j = random.m_188503_(i + 1);
                int tmp = perm[i];
                perm[i] = perm[j];
                perm[j] = tmp;
            }
            System.arraycopy(perm, 0, perm, 256, 256);
            permutations[octave] = perm;
        }
    }

    public static NormalNoise m_230504_(RandomSource random, NoiseParameters parameters) {
        return new NormalNoise(random, parameters);
    }

    /**
     * One set of Perlin octaves is summed, with frequency doubling per octave and the amplitudes
     * used as given, whereas Minecraft's NormalNoise averages two Perlin noises, the second
     * sampled at slightly scaled coordinates, so results differ from the game's for the same
     * parameters.
     */
    public double m_75380_(double x, double y, double z) {
        double total = 0.0;
        double frequency = Math.pow(2.0, firstOctave);
        double weight = 0.0;
        for (int octave = 0; octave < amplitudes.length; octave++) {
            if (amplitudes[octave] != 0.0) {
                total += amplitudes[octave] * perlin(permutations[octave], x * frequency, y * frequency, z * frequency);
                weight += amplitudes[octave] * amplitudes[octave];
            }
            frequency *= 2.0;
        }
        // Over the root of the squared amplitudes, so the values spread alike (a standard deviation near 0.4) whatever the octaves.
        return weight == 0.0 ? 0.0 : total / Math.sqrt(weight) * 1.6;
    }

    private static double perlin(int[] p, double x, double y, double z) {
        int xi = (int) Math.floor(x) & 255;
        int yi = (int) Math.floor(y) & 255;
        int zi = (int) Math.floor(z) & 255;
        double xf = x - Math.floor(x);
        double yf = y - Math.floor(y);
        double zf = z - Math.floor(z);
        double u = fade(xf);
        double v = fade(yf);
        double w = fade(zf);
        int a = p[xi] + yi;
        int aa = p[a] + zi;
        int ab = p[a + 1] + zi;
        int b = p[xi + 1] + yi;
        int ba = p[b] + zi;
        int bb = p[b + 1] + zi;
        return lerp(w,
                lerp(v, lerp(u, grad(p[aa], xf, yf, zf), grad(p[ba], xf - 1, yf, zf)),
                        lerp(u, grad(p[ab], xf, yf - 1, zf), grad(p[bb], xf - 1, yf - 1, zf))),
                lerp(v, lerp(u, grad(p[aa + 1], xf, yf, zf - 1), grad(p[ba + 1], xf - 1, yf, zf - 1)),
                        lerp(u, grad(p[ab + 1], xf, yf - 1, zf - 1), grad(p[bb + 1], xf - 1, yf - 1, zf - 1))));
    }

    private static double fade(double t) {
        return t * t * t * (t * (t * 6 - 15) + 10);
    }

    private static double lerp(double t, double a, double b) {
        return a + t * (b - a);
    }

    private static double grad(int hash, double x, double y, double z) {
        int h = hash & 15;
        double u = h < 8 ? x : y;
        double v = h < 4 ? y : h == 12 || h == 14 ? x : z;
        return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
    }

    public record NoiseParameters(int f_192851_, DoubleList f_192852_) {
        public static final Codec<NoiseParameters> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.INT.fieldOf("firstOctave").forGetter(NoiseParameters::f_192851_),
                Codec.DOUBLE.listOf().fieldOf("amplitudes").forGetter(NoiseParameters::f_192852_)).apply(instance, (firstOctave, amplitudes) -> new NoiseParameters(firstOctave, new DoubleArrayList(amplitudes))));

        public NoiseParameters(int firstOctave, double firstAmplitude, double... amplitudes) {
            this(firstOctave, prepend(firstAmplitude, amplitudes));
        }

        private static DoubleList prepend(double first, double[] rest) {
            DoubleArrayList list = new DoubleArrayList();
            list.add(first);
            list.addElements(1, rest);
            return list;
        }
    }
}
