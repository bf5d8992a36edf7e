/*
 * Builds and animates an entity model made of a head, a body with two rings of eight blades, and
 * four shields that circle it. createBodyLayer describes the part tree and its texture layout. The
 * constructor looks up the baked parts by those same names, so a renamed part must change in both
 * places. Each frame m_6973_ reads the entity's velocity, age and blade animation scale and
 * assigns rotations and positions to the stored parts, while rotateBody sets the body's yaw
 * separately. m_7695_ then draws the body tree and the head, and the shields are drawn one at a
 * time through renderShieldToBuffer.
 */
package ca.midenex.headintheclouds.client.model.entity;

import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Arrays;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class GreaterCelestizenModel<T extends GreaterCelestizen> extends EntityModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("head_in_the_clouds", "greater_celestizen"), "main");
    /**
     * Child of the root, not of the gimbal, so body yaw and velocity tilt never move the head;
     * only the net head yaw and pitch do.
     */
    private final ModelPart head;
    // rotated around the y axis by rotateBody
    private final ModelPart bodyGimbalFix;
    // tilted on the x and z axes by velocity
    private final ModelPart body_transform;

    private final ModelPart upperBladesTransform;
    /**
     * Slots 0 to 7 hold parts upper_blade_1 to upper_blade_8; every entry gets the same pitch each
     * frame, and the ring spins through upperBladesTransform.
     */
    private final ModelPart[] upperBlades;
    private final ModelPart lowerBladesTransform;
    private final ModelPart[] lowerBlades;
    /**
     * Child of the root rather than of the body, so the shields neither turn with rotateBody nor
     * tilt with velocity.
     */
    private final ModelPart shields_transform;
    private final ModelPart[] shields;
    /**
     * Rest height of the shields, captured once so that each frame's bob is added to a fixed base
     * instead of piling onto the value moved last frame.
     */
    private final float shieldY;

    public GreaterCelestizenModel(ModelPart root) {
        this.head = root.m_171324_("head");
        this.bodyGimbalFix = root.m_171324_("body_gimbal_fix");
        this.body_transform = bodyGimbalFix.m_171324_("body_transform");
        this.shields_transform = root.m_171324_("shields_transform");
        this.upperBladesTransform = body_transform.m_171324_("upper_blades_transform");
        this.lowerBladesTransform = body_transform.m_171324_("lower_blades_transform");

        // populate blades
        lowerBlades = new ModelPart[8];
        // Slot i maps to the part named with i + 1, so these names must match the blades
        // createBodyLayer defines, numbered 1 to 8.
        Arrays.setAll(lowerBlades, i -> lowerBladesTransform.m_171324_(getLowerBladeName(i)));
        upperBlades = new ModelPart[8];
        Arrays.setAll(upperBlades, i -> upperBladesTransform.m_171324_(getUpperBladeName(i)));

        shields = new ModelPart[4];
        // All four shields are defined at the same y of 28, so the first shield's baked height
        // read below serves as the base for every shield.
        Arrays.setAll(shields, i -> shields_transform.m_171324_(getShieldName(i)));

        // grab the shield Y height
        shieldY = shields[0].f_104201_;
    }

    private String getLowerBladeName(int i) {
        return "lower_blade_" + (i + 1); // need one-indexed name
    }

    private String getUpperBladeName(int i) {
        return "upper_blade_" + (i + 1); // need one-indexed name
    }

    private String getShieldName(int i) {
        return "shield_" + (i + 1); // need one-indexed name
    }

    /**
     * Builds the part tree in model units on a 64 by 64 texture; the gimbal, the body transform's
     * blade children and both blade transforms carry no cubes of their own and exist so their
     * rotations can be set independently.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The head has an 8-unit cube, a flat zero-depth overlay just in front of its face, and
        // two thin 2 by 8 by 2 posts rising above it, plus two flat side plates turned by 0.2618
        // radians in opposite directions.
        PartDefinition head = partdefinition.m_171599_(
                "head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
                        .m_171514_(4, 16).m_171488_(-4.0F, -8.0F, -4.1F, 8.0F, 8.0F, 0.0F, new CubeDeformation(0.0F))
                        .m_171514_(36, 0).m_171488_(-4.0F, -14.0F, -6.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(44,0).m_171488_(2.0F, -14.0F, -6.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171419_(0.0F, -12.0F, 0.0F));

        head.m_171599_("cube_r1",
                CubeListBuilder.m_171558_().m_171514_(24, -6).m_171488_(0.0F, -8.0F, 0.0F, 0.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-4.0F, 0.0F, 0.0F, 0.0F, -0.2618F, 0.0F));

        head.m_171599_("cube_r2",
                CubeListBuilder.m_171558_().m_171514_(24, -6).m_171488_(0.0F, -8.0F, 0.0F, 0.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(4.0F,0.0F, 0.0F, 0.0F, 0.2618F, 0.0F));
        
        PartDefinition body_gimbal_fix = partdefinition.m_171599_(
                "body_gimbal_fix", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // A 2 by 24 by 2 rod under the gimbal; both blade rings hang from this part, so its
        // velocity tilt carries the blades with it.
        PartDefinition body_transform = body_gimbal_fix.m_171599_("body_transform", CubeListBuilder.m_171558_()
                .m_171514_(8, 26)
                .m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 24.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, -8.0F, 0.0F));
        
        PartDefinition upper_blades_transform = body_transform.m_171599_("upper_blades_transform",
                CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Each ring's eight yaws are multiples of 0.7854, a quarter of π, covering the full
        // circle; the -0.1309 pitch equals lerpBlades at scale 0, so the resting pose and the
        // folded animation agree.
        upper_blades_transform.m_171599_("upper_blade_1",
                CubeListBuilder.m_171558_().m_171514_(20, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 32.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1309F, 1.5708F, 0.0F));

        upper_blades_transform.m_171599_("upper_blade_2",
                CubeListBuilder.m_171558_().m_171514_(20, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 32.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1309F, 0.7854F, 0.0F));

        upper_blades_transform.m_171599_("upper_blade_3",
                CubeListBuilder.m_171558_().m_171514_(20, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 32.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1309F, 3.1416F, 0.0F));

        upper_blades_transform.m_171599_("upper_blade_4",
                CubeListBuilder.m_171558_().m_171514_(20, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 32.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1309F, 2.3562F, 0.0F));

        upper_blades_transform.m_171599_("upper_blade_5",
                CubeListBuilder.m_171558_().m_171514_(20, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 32.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1309F, -2.3562F, 0.0F));

        upper_blades_transform.m_171599_("upper_blade_6",
                CubeListBuilder.m_171558_().m_171514_(20, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 32.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1309F, -1.5708F, 0.0F));

        upper_blades_transform.m_171599_("upper_blade_7",
                CubeListBuilder.m_171558_().m_171514_(20, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 32.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1309F, -0.7854F, 0.0F));

        upper_blades_transform.m_171599_("upper_blade_8",
                CubeListBuilder.m_171558_().m_171514_(20, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 32.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1309F, 0.0F, 0.0F));

        PartDefinition lower_blades_transform = body_transform.m_171599_("lower_blades_transform",
                CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The lower ring repeats the upper ring's yaws and pitch with 16-unit blades starting 16
        // units down the rod, drawn from the texture region at 20, 16.
        lower_blades_transform.m_171599_("lower_blade_1",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(20, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 16.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(0.0F, 16.0F, 0.0F, -0.1309F, 1.5708F, 0.0F));

        lower_blades_transform.m_171599_("lower_blade_2",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(20, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 16.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(0.0F, 16.0F, 0.0F, -0.1309F, 0.7854F, 0.0F));

        lower_blades_transform.m_171599_("lower_blade_3",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(20, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 16.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(0.0F, 16.0F, 0.0F, -0.1309F, 3.1416F, 0.0F));

        lower_blades_transform.m_171599_("lower_blade_4",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(20, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 16.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(0.0F, 16.0F, 0.0F, -0.1309F, 2.3562F, 0.0F));

        lower_blades_transform.m_171599_("lower_blade_5",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(20, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 16.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(0.0F, 16.0F, 0.0F, -0.1309F, -2.3562F, 0.0F));

        lower_blades_transform.m_171599_("lower_blade_6",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(20, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 16.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(0.0F, 16.0F, 0.0F, -0.1309F, -1.5708F, 0.0F));

        lower_blades_transform.m_171599_("lower_blade_7",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(20, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 16.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(0.0F, 16.0F, 0.0F, -0.1309F, -0.7854F, 0.0F));

        lower_blades_transform.m_171599_("lower_blade_8",
                CubeListBuilder.m_171558_().m_171480_().m_171514_(20, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 16.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(0.0F, 16.0F, 0.0F, -0.1309F, 0.0F, 0.0F));

        PartDefinition shields_transform = partdefinition.m_171599_(
                "shields_transform", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        // four shields, a quarter turn apart
        for (int i = 1; i < 5; i++) {
            // Each shield sits 28 units down, is flipped by π about z and yawed by i - 1 quarter
            // turns, giving 0, π/2, π and 3π/2; its cube lies 15 to 19 units out from the center.
            PartDefinition shield = shields_transform.m_171599_("shield_" + i,
                    CubeListBuilder.m_171558_().m_171514_(28, 24).m_171488_(-8.0F, -8.0F, -19.0F, 16.0F, 24.0F, 4.0F, 
                    new CubeDeformation(0.0F)),
                    PartPose.m_171423_(0.0F, 28.0F, 0.0F, 0.0F, (i - 1) * (float) Math.PI / 2, (float) Math.PI));
            
            // The top and bottom plates hinge at the shield's edges and lean by 0.5236 radians in
            // opposite directions, bending each shield into three panels.
            shield.m_171599_("top_" + i,
                    CubeListBuilder.m_171558_().m_171514_(28, 52).m_171488_(-8.0F, 0.0F, 0.0F, 16.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)),
                    PartPose.m_171423_(0.0F, 16.0F, -19.0F, 0.5236F, 0.0F, 0.0F));

            shield.m_171599_("bottom_" + i,
                    CubeListBuilder.m_171558_().m_171514_(28, 12).m_171488_(-8.0F, -8.0F, 0.0F, 16.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)),
                    PartPose.m_171423_(0.0F, -8.0F, -19.0F, -0.5236F, 0.0F, 0.0F));
        }
        
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Maps blade scale 0 to the resting pitch -0.1309 and scale 1 to -1.22173; a scale of 0.5
     * gives about -0.676.
     */
    private float lerpBlades(float x) {
        return lerp(x, -0.1309f, -1.22173f);
    }

    /**
     * Unclamped linear interpolation, so x outside 0 to 1 extrapolates past y1 or y2; x = 0.25
     * with y1 = -1.5 and y2 = 2 gives -0.625.
     */
    private float lerp(float x, float y1, float y2) {
        return (1 - x) * y1 + x * y2;
    }

    // spins the body around the gimbal's y axis
    public void rotateBody(float horizontalRotation) {
        // Writes only the gimbal's yaw, which m_6973_ never touches, so the value persists across
        // frames until the next call; the head and shields lie outside this subtree.
        bodyGimbalFix.f_104204_ = horizontalRotation;
    }

    /**
     * Every part value is assigned outright each frame, and the head pitch bumps come after its
     * fresh assignment, so nothing drifts from frame to frame.
     */
    @Override
    public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        Vec3 motion = pEntity.m_20184_();

        // Phase in radians that advances π every 20 ticks; it drives both ring spins and the
        // shields' orbit and bob.
        float animationPosition = pAgeInTicks * 3.1415927F * 0.05f;

        // partial ticks
        float partialTicks = pAgeInTicks - (pEntity.f_19797_ - 1);

        // The raw scale chooses the blade speed below, while bladeAnimScale keeps only its upper
        // half: raw 0.5 or less gives 0, 0.75 gives 0.5 and 1 gives 1, so the blades stay folded
        // until raw passes 0.5.
        float rawBladeAnimScale = pEntity.getBladeAnimationScale(partialTicks);
        float bladeAnimScale = Mth.m_14036_(rawBladeAnimScale * 2.0f - 1.0f, 0f, 1f);

        // This square-root speed survives only when no branch below replaces it, that is for raw
        // values from 0.4 to 0.75 inclusive; 0.5 gives about -0.03 and 0.75 about 0.20.
        float bladeSpeed = (float) Math.sqrt(2.0F * rawBladeAnimScale - 0.05) - 1.0F;
        
        // rotate head
        head.f_104204_ = pNetHeadYaw / 57.295776F;
        // Degrees to radians, using the same divisor as the yaw above.
        head.f_104203_ = pHeadPitch / 57.295776F;

        // Branches are tested in order, so exactly 0 is caught before the 0.05 check; 0.05 or
        // less, negatives included, spins backward at -1.5 and tips the head 0.2 radians further,
        // as the spin-up range also does.
        if (rawBladeAnimScale == 0) {
            bladeSpeed = 1.0f;
        } else if (rawBladeAnimScale <= 0.05f) {
            bladeSpeed = -1.5f;
            head.f_104203_ += 0.2f;
        } else if (rawBladeAnimScale > 0.75f) {
            bladeSpeed = 2.0f;
        } else if (rawBladeAnimScale < 0.4f) { // blades still spinning up
            // Between 0.05 and 0.4 the speed climbs from -1.5 toward 2: raw 0.1 gives t of about
            // 0.19 and a speed of about -0.85, and from about 0.385 upward the 0.5 cap makes t 1
            // and the speed 2.
            bladeSpeed = lerp(Math.min(rawBladeAnimScale / 0.7f - 0.05f, 0.5f) * 2.0f, -1.5f, 2.0f);
            head.f_104203_ += 0.2f;

        }
        
        // spin the blade rings in opposite directions
        lowerBladesTransform.f_104204_ = -bladeSpeed * 2.0f * animationPosition;
        // Opposite signs make the rings counter-rotate; at speed 2, after 20 ticks each ring has
        // turned 4π, two full turns.
        upperBladesTransform.f_104204_ = bladeSpeed * 2.0f * animationPosition;

        // Velocity x drives roll and velocity z drives pitch, unclamped, at π/2 radians per unit
        // of speed; 0.1 gives about 0.157 radians.
        float zRot = (float)(motion.f_82479_ * Math.PI / 2);
        float xRot = (float)(motion.f_82481_ * Math.PI / 2);
        
        // tilt the body with the horizontal velocity
        body_transform.f_104203_ = xRot;
        body_transform.f_104205_ = zRot;

        // Both rings share one pitch taken from bladeAnimScale, so all sixteen blades open and
        // fold together.
        for (int i = 0; i < 8; i++) {
            // animate blades to be swung out
            upperBlades[i].f_104203_ = lerpBlades(bladeAnimScale);
            lowerBlades[i].f_104203_ = lerpBlades(bladeAnimScale);
        }

        // animate shields
        for (int i = 0; i < 4; i++) {
            // Sine times 4.6 clamped to ±4 keeps the bob within 4 units of shieldY and holds it
            // flat near each peak.
            ModelPart shield = shields[i];

            // bob up and down while circling the body
            shield.f_104201_ = shieldY + (float)Mth.m_14008_(Math.sin(animationPosition) * 4.6, -4.0, 4.0);
            // The orbit yaw turns backward at 0.3 of the phase, and the quarter-turn offset per
            // index keeps the four shields evenly spaced as they circle.
            shield.f_104204_ =  animationPosition * -0.3f + (i * 3.1415927F / 2.0f);
        }
    }

    @Override
    public void m_6839_(T celestial, float swing, float swingAmount, float timeStamp) {
        // Adds nothing beyond the parent's handling.
        super.m_6839_(celestial, swing, swingAmount, timeStamp);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha) {        
        // Draws the gimbal subtree, which carries the body and both blade rings, and then the
        // head; the shields are not drawn here.
        bodyGimbalFix.m_104306_(poseStack, consumer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
        head.m_104306_(poseStack, consumer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
    }

    /**
     * Draws one shield with its top and bottom plates; the index must be 0 to 3 or the array
     * access throws, and the shield shows this frame's pose only if m_6973_ ran first.
     */
    public void renderShieldToBuffer(int shield, PoseStack poseStack, VertexConsumer consumer, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha) {
        shields[shield].m_104306_(poseStack, consumer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
    }
}
