/*
 * Defines client-side arm poses, each a HumanoidModel.ArmPose built by ArmPose.create with an
 * IArmPoseTransformer that writes rotations and offsets into the model's arm and body parts
 * whenever applyTransform runs. The knife and readying poses scale hand-set angles by progress
 * values read from ThrowingKnifeItem and HadeanHammerItem, while the jetdashing pose sets fixed
 * angles. The hammer swing instead plays a keyframed AnimationDefinition through PlayerAnimations,
 * choosing a right or left variant by arm. Keyframe tables share the key helper, which turns
 * degrees into radians, and the empty init lets callers force the static poses to be created.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.client.animation.PlayerAnimations;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.world.item.equipment.HadeanHammerItem;
import ca.midenex.headintheclouds.world.item.equipment.ThrowingKnifeItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.IArmPoseTransformer;

import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class HITCPoses {

    /**
     * Not two-handed (false); raises only the posed arm's part around f_104203_ in proportion to a
     * progress value from ThrowingKnifeItem.rotation.
     */
    public static final HumanoidModel.ArmPose THROWING = HumanoidModel.ArmPose.create("throwing_knife", false, new IArmPoseTransformer() {

        @OnlyIn(Dist.CLIENT)
        @Override
        public void applyTransform(HumanoidModel<?> model, LivingEntity entity, HumanoidArm arm) {
            ItemStack item = entity.m_21211_();
            boolean isMainhand = entity.m_21205_().m_150930_(HITCItems.CELESTIAL_GEM_KNIFE.get());
            boolean isOffhand = entity.m_21206_().m_150930_(HITCItems.CELESTIAL_GEM_KNIFE.get());
            // Falls back to a held stack only when exactly one of m_21205_ and m_21206_ holds
            // CELESTIAL_GEM_KNIFE and the m_21211_ stack is itemless or reports m_41619_; the
            // posed arm takes m_21205_ when it is on the same side as m_5737_, else m_21206_, so
            // arm LEFT with m_5737_ RIGHT compares false with true and picks m_21206_.
            if (isMainhand != isOffhand && (item.m_41720_() == null || item.m_41619_())) {
                boolean sameArm = arm == HumanoidArm.RIGHT;
                boolean mainHand = entity.m_5737_() == HumanoidArm.RIGHT;
                item = sameArm == mainHand ? entity.m_21205_() : entity.m_21206_();
            }
            // CELESTIAL_GEM_KNIFE must resolve to a ThrowingKnifeItem or this cast throws
            // ClassCastException; the chosen stack and the m_91296_ value are handed to its
            // rotation method.
            float percent = ((ThrowingKnifeItem)HITCItems.CELESTIAL_GEM_KNIFE.get()).rotation(entity, item, Minecraft.m_91087_().m_91296_());
            // While m_21252_ is positive the progress is squared and capped at 1, so 0.5 becomes
            // 0.25 and 1.2 becomes 1.0 instead of 1.44.
            if (entity.m_21252_() > 0) {
                percent = Math.min(percent * percent, 1.0f);
            }
            // Scaling by -0.75π means progress 1 gives about -2.356 radians (-135 degrees) and
            // progress 0 leaves the part at 0.
            if (arm.equals(HumanoidArm.RIGHT)) {
                model.f_102811_.f_104203_ = (float)(percent * -Math.PI * 0.75);
            }
            else {
                model.f_102812_.f_104203_ = (float)(percent * -Math.PI * 0.75);
            }
        }
    });

    /**
     * Ignores the entity entirely: zeroes f_104203_ and f_104204_ on the posed arm and sets
     * f_104205_ to 1.8849556 radians (0.6π, 108 degrees), negated for the left arm so the two
     * sides mirror.
     */
    public static final HumanoidModel.ArmPose JETDASHING = HumanoidModel.ArmPose.create("jetdashing", false, new IArmPoseTransformer() {
        @OnlyIn(Dist.CLIENT)
        @Override
        public void applyTransform(HumanoidModel<?> model, LivingEntity entity, HumanoidArm arm) {
            if (arm.equals(HumanoidArm.RIGHT)) {
                model.f_102811_.f_104203_ = 0.0f;
                model.f_102811_.f_104204_ = 0.0f;
                model.f_102811_.f_104205_ = 1.8849556f;
            }
            else {
                model.f_102812_.f_104203_ = 0.0f;
                model.f_102812_.f_104204_ = 0.0f;
                model.f_102812_.f_104205_ = -1.8849556f;
            }

        }
    });

    /**
     * One value, readying, from HadeanHammerItem.readyingRotation drives the body and both arms,
     * so unlike the knife pose this also writes the opposite arm's part; m_21211_ is used here
     * with no fallback to the held stacks.
     */
    public static final HumanoidModel.ArmPose READYING_HAMMER = HumanoidModel.ArmPose.create("readying_hammer", false, new IArmPoseTransformer() {
        @OnlyIn(Dist.CLIENT)
        @Override
        public void applyTransform(HumanoidModel<?> model, LivingEntity entity, HumanoidArm arm) {
            ItemStack item = entity.m_21211_();
            // HADEAN_HAMMER must resolve to a HadeanHammerItem or this cast throws
            // ClassCastException.
            float readying = ((HadeanHammerItem)HITCItems.HADEAN_HAMMER.get()).readyingRotation(entity, item, Minecraft.m_91087_().getPartialTick());
            ModelPart mainArm, offArm;
            // sidedness is +1 for the right arm and -1 for the left; every f_102810_, f_104204_
            // and f_104205_ write plus both f_104202_ offsets are multiplied by it so the pose
            // mirrors, while the f_104203_ values are not.
            float sidedness;
            if (arm.equals(HumanoidArm.RIGHT)) {
                mainArm = model.f_102811_;
                offArm = model.f_102812_;
                sidedness = 1.0f;
            }
            else {
                mainArm = model.f_102812_;
                offArm = model.f_102811_;
                sidedness = -1.0f;
            }
            // 2π/36 is 10 degrees, so at readying 1 the body's f_104204_ is about ±0.1745 radians.
            model.f_102810_.f_104204_ = readying * (((float)Math.PI) * 2f / 36f) * sidedness;

            mainArm.f_104202_ = readying * 2f * sidedness;
            // 27.5 times 0.0174533 converts 27.5 degrees to radians, so full readying gives about
            // -0.48 radians times sidedness.
            mainArm.f_104205_ = (float)(readying * 27.5 * -0.017453292519943295) * sidedness;

            offArm.f_104202_ = readying * -2f * sidedness;
            offArm.f_104203_ = (float)(readying * -Math.PI * 0.25);

            // progress reaches 1 once readying hits 0.5, so the next three rotations finish in the
            // first half; readying 0.25 gives progress 0.5 and a main-arm f_104203_ of -37.5
            // degrees.
            float progress = Math.min(readying * 2f, 1f);

            mainArm.f_104203_ = (float)(progress * -75f * 0.017453292519943295);
            mainArm.f_104204_ = (float)(progress * -Math.PI * 0.125) * sidedness;
            offArm.f_104205_ = (float)(progress *  Math.PI / 3.0) * sidedness;

            // Second half only: raising rescales readying 0.5..1 to 0..1 and adds up to -30, -5
            // and -15 degrees (π/18 is 10 degrees) onto values assigned above, so these += lines
            // must stay after those assignments; at readying 1 the main arm's f_104203_ ends at
            // -105 degrees.
            if (readying > 0.5f) {
                float raising = (readying - 0.5f) * 2f;
                mainArm.f_104203_ += (float)(raising * -((Math.PI / 18.0) * 3.0));
                mainArm.f_104204_ += (float)(raising * -((Math.PI / 18.0) * 0.5)) * sidedness;
                offArm.f_104205_ += (float)(raising * -((Math.PI / 18.0) * 1.5)) * sidedness;
            }

        }
    });

    /**
     * Angles are given in degrees and 0.017453292 is π/180, so key(0.25f, -80, 55, 45) stores
     * about (-1.396, 0.960, 0.785) radians, interpolated with f_232229_.
     */
    private static final Keyframe key(float time, float xRot, float yRot, float zRot) {
        return new Keyframe(time, new Vector3f(xRot * (0.017453292F), yRot * (0.017453292F), zRot * (0.017453292F)), AnimationChannel.Interpolations.f_232229_);
    }

    /**
     * Right-arm keyframes for SWINGING_HAMMER in a definition of length 1.0, keyed at 0, 0.25, 0.5
     * and 1; each channel's last two keys are equal, so the pose holds from 0.5 to the end.
     */
    private static final class SwingAnimRight {

        private static final AnimationChannel body = new AnimationChannel(AnimationChannel.Targets.f_232251_,
                key(0f, 0f, 10f, 0f),
                key(0.25f, 0f, 27.5f, 0f),
                key(0.5f, 0f, -20f, 0f),
                key(1f, 0f, -20f, 0f));
        private static final AnimationChannel leftArmRot = new AnimationChannel(AnimationChannel.Targets.f_232251_,
                key(0f, -45f, 0f, 45f),
                key(0.25f, -80f, 55f, 45f),
                key(0.5f, 17.5f, -30f, -5f),
                key(1f, 17.5f, -30f, -5f));
        private static final AnimationChannel leftArmPos = new AnimationChannel(AnimationChannel.Targets.f_232250_,
                key(0f, 0f, 0f, -2f),
                key(0.25f, 0f, 0f, -3f),
                key(0.5f, 0f, 0f, 2f),
                key(1f, 0f, 0f, 2f));
        private static final AnimationChannel rightArmRot = new AnimationChannel(AnimationChannel.Targets.f_232251_,
                key(0f, -105f, -27.5f, -27.5f),
                key(0.25f, -142.5f, -27.5f, -27.5f),
                key(0.5f, 15f, 0f, 0f),
                key(1f, 15f, 0f, 0f));
        private static final AnimationChannel rightArmPos = new AnimationChannel(AnimationChannel.Targets.f_232250_,
                key(0f, 0f, 0f, 2f),
                key(0.25f, 0f, 0f, 3f),
                key(0.5f, 0f, 0f, -1f),
                key(1f, 0f, 0f, -1f));

        /**
         * Each arm bone gets two channels under the same name, one targeting f_232251_ and one
         * f_232250_, while the body gets only the f_232251_ one.
         */
        private static final AnimationDefinition swing = AnimationDefinition.Builder.m_232275_(1.0f).m_232279_("body", body)
                .m_232279_("left_arm", leftArmRot)
                .m_232279_("left_arm", leftArmPos)
                .m_232279_("right_arm", rightArmRot)
                .m_232279_("right_arm", rightArmPos)
                .m_232282_();
    }

    /**
     * Left-arm counterpart of SwingAnimRight: the arm channels swap sides, and the body values and
     * arm offsets have their signs reversed.
     */
    private static final class SwingAnimLeft {

        private static final AnimationChannel body = new AnimationChannel(AnimationChannel.Targets.f_232251_,
                key(0f, 0f, -10f, 0f),
                key(0.25f, 0f, -27.5f, 0f),
                key(0.5f, 0f, 20f, 0f),
                key(1f, 0f, 20f, 0f));
        private static final AnimationChannel rightArmRot = new AnimationChannel(AnimationChannel.Targets.f_232251_,
                key(0f, -45f, 0f, 45f),
                key(0.25f, -80f, -55f, -45f),
                key(0.5f, 17.5f, 30f, 5f),
                key(1f, 17.5f, 30f, 5f));
        private static final AnimationChannel rightArmPos = new AnimationChannel(AnimationChannel.Targets.f_232250_,
                key(0f, 0f, 0f, 2f),
                key(0.25f, 0f, 0f, 3f),
                key(0.5f, 0f, 0f, -2f),
                key(1f, 0f, 0f, -2f));
        private static final AnimationChannel leftArmRot = new AnimationChannel(AnimationChannel.Targets.f_232251_,
                key(0f, -105f, 27.5f, 27.5f),
                key(0.25f, -142.5f, 27.5f, 27.5f),
                key(0.5f, 15f, 0f, 0f),
                key(1f, 15f, 0f, 0f));
        private static final AnimationChannel leftArmPos = new AnimationChannel(AnimationChannel.Targets.f_232250_,
                key(0f, 0f, 0f, -2f),
                key(0.25f, 0f, 0f, -3f),
                key(0.5f, 0f, 0f, 1f),
                key(1f, 0f, 0f, 1f));

        private static final AnimationDefinition swing = AnimationDefinition.Builder.m_232275_(1.0f).m_232279_("body", body)
                .m_232279_("left_arm", leftArmRot)
                .m_232279_("left_arm", leftArmPos)
                .m_232279_("right_arm", rightArmRot)
                .m_232279_("right_arm", rightArmPos)
                .m_232282_();
    }

    /**
     * Passes true as ArmPose.create's two-handed flag, unlike the other three poses, and drives
     * the arms with the keyframed swing instead of hand-set angles.
     */
    public static final HumanoidModel.ArmPose SWINGING_HAMMER = HumanoidModel.ArmPose.create("swinging_hammer", true, new IArmPoseTransformer() {
        @OnlyIn(Dist.CLIENT)
        @Override
        public void applyTransform(HumanoidModel<?> model, LivingEntity entity, HumanoidArm arm) {
            ItemStack item = entity.m_21211_();
            boolean isMainhand = entity.m_21205_().m_150930_(HITCItems.HADEAN_HAMMER.get());
            boolean isOffhand = entity.m_21206_().m_150930_(HITCItems.HADEAN_HAMMER.get());
            // Same stack fallback as the knife pose, tested against HADEAN_HAMMER instead.
            if (isMainhand != isOffhand && (item.m_41720_() == null || item.m_41619_())) {
                boolean sameArm = arm == HumanoidArm.RIGHT;
                boolean mainHand = entity.m_5737_() == HumanoidArm.RIGHT;
                item = sameArm == mainHand ? entity.m_21205_() : entity.m_21206_();
            }
            float swinging = ((HadeanHammerItem)HITCItems.HADEAN_HAMMER.get()).swingingRotation(entity, item, Minecraft.m_91087_().getPartialTick());
            // Both arm parts go through m_233569_ before either animation is applied, so these
            // calls must stay ahead of PlayerAnimations.animate.
            model.f_102812_.m_233569_();
            model.f_102811_.m_233569_();
            // The right arm plays SwingAnimRight and any other arm plays SwingAnimLeft, each given
            // the swinging value from swingingRotation.
            if (arm.equals(HumanoidArm.RIGHT)) {
                PlayerAnimations.animate(model, SwingAnimRight.swing, swinging);
            }
            else {
                PlayerAnimations.animate(model, SwingAnimLeft.swing, swinging);
            }
        }
    });

    /**
     * Calling it only forces class loading, which runs the static initializers that create the
     * four ArmPose values.
     */
    public static void init() {};
}
