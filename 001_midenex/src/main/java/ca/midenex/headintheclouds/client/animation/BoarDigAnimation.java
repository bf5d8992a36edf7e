/*
 * Builds one AnimationDefinition, Dig, once when the class loads, through a single builder chain
 * that ends in m_232282_. It holds four channels: two keyed to "body" and two keyed to "head".
 * Each channel pairs a Targets constant with keyframes. Vectors come from m_232331_ in the
 * f_232251_ channels and from m_232302_ in the f_232250_ channels. In every channel the keyframes
 * are listed in ascending time, from 0.0 up to 2.0, which is the value given to m_232275_.
 */
package ca.midenex.headintheclouds.client.animation;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Every channel's first and last keyframes are all-zero vectors, so the pose at 2.0 matches the
 * pose at 0.0. Only the two head channels' final keyframes use f_232229_; every other keyframe
 * uses f_232230_.
 */
public class BoarDigAnimation {
    /**
     * Body: the first channel reaches (5, 0, 0) at 0.5833, holds it until 1.375 and is back to
     * zero at 1.6667; the second dips y to -1 over the same window. Head: the first channel climbs
     * to 35 at 0.5 and 58.03 at 1.25, swings past zero to -7.5 at 1.625, then settles at 1.8333;
     * the second sinks y to -8 between 0.7083 and 1.0417 and passes through (0, -3.44, -2) at
     * 1.4583.
     */
    public static final AnimationDefinition Dig = AnimationDefinition.Builder.m_232275_(2.0F)
            .m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0F, KeyframeAnimations.m_232331_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(0.5833F, KeyframeAnimations.m_232331_(5.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(1.375F, KeyframeAnimations.m_232331_(5.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(1.6667F, KeyframeAnimations.m_232331_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(2.0F, KeyframeAnimations.m_232331_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)
    )).m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232250_,
            new Keyframe(0.0F, KeyframeAnimations.m_232302_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(0.5833F, KeyframeAnimations.m_232302_(0.0f, -1.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(1.375F, KeyframeAnimations.m_232302_(0.0f, -1.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(1.6667F, KeyframeAnimations.m_232302_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(2.0F, KeyframeAnimations.m_232302_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)
    )).m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0F, KeyframeAnimations.m_232331_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(0.5F, KeyframeAnimations.m_232331_(35.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(0.7917F, KeyframeAnimations.m_232331_(32.01f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(1.0F, KeyframeAnimations.m_232331_(55.53f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(1.25F, KeyframeAnimations.m_232331_(58.03f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(1.625F, KeyframeAnimations.m_232331_(-7.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(1.8333F, KeyframeAnimations.m_232331_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(2.0F, KeyframeAnimations.m_232331_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)
    )).m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232250_,
            new Keyframe(0.0F, KeyframeAnimations.m_232302_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(0.5F, KeyframeAnimations.m_232302_(0.0f, -7.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(0.7083F, KeyframeAnimations.m_232302_(0.0f, -8.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(1.0417F, KeyframeAnimations.m_232302_(0.0f, -8.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(1.25F, KeyframeAnimations.m_232302_(0.0f, -7.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(1.4583F, KeyframeAnimations.m_232302_(0.0f, -3.44f, -2.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(1.6667F, KeyframeAnimations.m_232302_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
            new Keyframe(2.0F, KeyframeAnimations.m_232302_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)
    ))
            .m_232282_();
}
