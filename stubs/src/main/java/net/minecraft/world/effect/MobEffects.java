// Stand-in for Minecraft's MobEffects: only what this mod calls.
package net.minecraft.world.effect;

/**
 * These are plain unregistered effects, while Minecraft registers each one in its effect registry
 * and its effects can add attribute modifiers.
 */
public class MobEffects {
    public static final MobEffect f_19591_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xE49A3A);
    public static final MobEffect f_19593_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xC2FF66);
    public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF);
    public static final MobEffect f_19598_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xD9C043);
    public static final MobEffect f_19603_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x9146F0);
    public static final MobEffect f_19606_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x8E7FCE);
    public static final MobEffect f_19608_ = new MobEffect(MobEffectCategory.HARMFUL, 0x4E9331);
    public static final MobEffect f_19610_ = new MobEffect(MobEffectCategory.HARMFUL, 0x1F1F23);
    public static final MobEffect f_19611_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x1F1FA1);
    public static final MobEffect f_19612_ = new MobEffect(MobEffectCategory.HARMFUL, 0x587653);
    public static final MobEffect f_216964_ = new MobEffect(MobEffectCategory.HARMFUL, 0x292721);
}
