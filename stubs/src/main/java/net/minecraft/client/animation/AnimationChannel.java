// Stand-in for Minecraft's AnimationChannel: only what this mod calls. Targets offset a part's position or rotation; interpolations blend keyframes.
package net.minecraft.client.animation;

import org.joml.Vector3f;

import net.minecraft.client.model.geom.ModelPart;

public record AnimationChannel(Target f_232211_, Keyframe... f_232212_) {
    public interface Target {
        void m_232247_(ModelPart part, Vector3f value);
    }

    public interface Interpolation {
        Vector3f m_232222_(Vector3f dest, float delta, Keyframe[] keyframes, int current, int target, float scale);
    }

    public static class Targets {
        public static final Target f_232250_ = (part, value) -> {
            part.f_104200_ += value.x();
            part.f_104201_ += value.y();
            part.f_104202_ += value.z();
        };
        public static final Target f_232251_ = (part, value) -> {
            part.f_104203_ += value.x();
            part.f_104204_ += value.y();
            part.f_104205_ += value.z();
        };
    }

    public static class Interpolations {
        public static final Interpolation f_232230_ = (dest, delta, keyframes, current, target, scale) -> {
            Vector3f from = keyframes[current].f_232284_();
            Vector3f to = keyframes[target].f_232284_();
            return from.lerp(to, delta, dest).mul(scale);
        };
        public static final Interpolation f_232229_ = (dest, delta, keyframes, current, target, scale) -> {
            Vector3f p0 = keyframes[Math.max(0, current - 1)].f_232284_();
            Vector3f p1 = keyframes[current].f_232284_();
            Vector3f p2 = keyframes[target].f_232284_();
            Vector3f p3 = keyframes[Math.min(keyframes.length - 1, target + 1)].f_232284_();
            dest.set(catmullRom(delta, p0.x(), p1.x(), p2.x(), p3.x()), catmullRom(delta, p0.y(), p1.y(), p2.y(), p3.y()), catmullRom(delta, p0.z(), p1.z(), p2.z(), p3.z()));
            return dest.mul(scale);
        };

        private static float catmullRom(float t, float p0, float p1, float p2, float p3) {
            return 0.5F * (2.0F * p1 + (p2 - p0) * t + (2.0F * p0 - 5.0F * p1 + 4.0F * p2 - p3) * t * t + (3.0F * p1 - p0 - 3.0F * p2 + p3) * t * t * t);
        }
    }
}
