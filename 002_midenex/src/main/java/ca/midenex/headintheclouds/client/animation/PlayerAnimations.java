/*
 * Applies keyframe animations to a HumanoidModel by bone name. animate walks each bone entry of an
 * AnimationDefinition and resolves the name to one of six model parts. It then finds the keyframes
 * on either side of the given time, interpolates between them into a shared vector and applies the
 * result to the part. The posVec, degreeVec and scaleVec helpers turn raw x, y, z values into
 * keyframe vectors as their own comments describe.
 */
package ca.midenex.headintheclouds.client.animation;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.Util;
import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

import org.joml.Vector3f;

public class PlayerAnimations {

	/**
	 * Scratch vector shared by every channel: it is written during interpolation and read at once
	 * by the target, so no vector is allocated per channel.
	 */
	private static final Vector3f ANIMATION_VECTOR_CACHE = new Vector3f();
	/**
	 * Any other name returns null, and animate skips that bone's channels through the empty
	 * Optional.
	 */
	private static final BiFunction<HumanoidModel<?>, String, ModelPart> getPart = Util.m_143821_((model, partName) -> {
		switch (partName) {
			case "head" -> {
				return model.f_102808_;
			}
			case "body" -> {
				return model.f_102810_;
			}
			case "left_arm" -> {
				return model.f_102812_;
			}
			case "right_arm" -> {
				return model.f_102811_;
			}
			case "left_leg" -> {
				return model.f_102814_;
			}
			case "right_leg" -> {
				return model.f_102813_;
			}
			default -> {
				return null;
			}
		}
	});

	/**
	 * Applies the keyframes of the animation at the given time to the matching parts of the humanoid model.
	 */
	public static void animate(HumanoidModel<?> model, AnimationDefinition animation, float time) {
		for (Map.Entry<String, List<AnimationChannel>> entry : animation.f_232257_().entrySet()) {
			Optional<ModelPart> optional = Optional.ofNullable(getPart.apply(model, entry.getKey()));
			List<AnimationChannel> list = entry.getValue();
			optional.ifPresent((bone)-> list.forEach((channel)-> {
				Keyframe[] keyframes = channel.f_232212_();
				int last = Math.max(0, Mth.m_14049_(0, keyframes.length, (index) -> time <= keyframes[index].f_232283_()) - 1);
				// next is capped at the last index, so at the final keyframe both indices can name
				// the same frame.
				int next = Math.min(keyframes.length - 1, last + 1);
				Keyframe lastFrame = keyframes[last];
				Keyframe nextFrame = keyframes[next];
				float current = time - lastFrame.f_232283_();
				// delta is the fraction of the way from lastFrame to nextFrame, bounded by 0 and
				// 1; e.g. frames at 0.5 and 1.0 with time 0.7 give current 0.2 and delta 0.4.
				float delta = Mth.m_14036_(current / (nextFrame.f_232283_() - lastFrame.f_232283_()), 0.0F, 1.0F);
				nextFrame.f_232285_().m_232222_(ANIMATION_VECTOR_CACHE, delta, keyframes, last, next, 1.0F);
				channel.f_232211_().m_232247_(bone, ANIMATION_VECTOR_CACHE);
			}));
		}
	}

	/**
	 * Position keyframe vector, with the y axis flipped.
	 */
	public static Vector3f posVec(float x, float y, float z) {
		return new Vector3f(x, -y, z);
	}

	/**
	 * Rotation keyframe vector, converting degrees to radians.
	 */
	public static Vector3f degreeVec(float x, float y, float z) {
		return new Vector3f(x * ((float) Math.PI / 180F), y * ((float) Math.PI / 180F), z * ((float) Math.PI / 180F));
	}

	/**
	 * Scale keyframe vector, relative to a scale of 1.
	 */
	public static Vector3f scaleVec(double x, double y, double z) {
		return new Vector3f((float) (x - 1.0F), (float) (y - 1.0F), (float) (z - 1.0F));
	}
}
