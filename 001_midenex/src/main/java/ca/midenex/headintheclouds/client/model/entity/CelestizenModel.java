/*
 * Builds and poses the model for the Celestizen entity: a hooded head, and a body stick carrying a
 * ring of eight blades. The constructor looks up the same part names that createBodyLayer creates,
 * so the two must stay in step. m_6839_ writes the head's nod in degrees from the beam attack's
 * charge. m_6973_ relies on that write: it adds pitch, converts to radians, spins the blade ring,
 * tilts the body by velocity and opens the blades by the projectile charge.
 */
package ca.midenex.headintheclouds.client.model.entity;

import ca.midenex.headintheclouds.world.entity.Celestizen;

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
import net.minecraft.world.phys.Vec3;

public class CelestizenModel<T extends Celestizen> extends EntityModel<T> {
	private final ModelPart head;
	/**
	 * Holds no cubes of its own; only rotateBody sets its f_104204_, which keeps that turn apart
	 * from the velocity tilt m_6973_ puts on bodyTransform.
	 */
	private final ModelPart bodyGimbalFix;
	private final ModelPart bodyTransform;
	private final ModelPart blades_transform;

	private final ModelPart[] blades;

	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("head_in_the_clouds", "celestizen"), "main");

	public CelestizenModel(ModelPart root) {
		this.head = root.m_171324_("head");
		this.bodyGimbalFix = root.m_171324_("body_gimbal_fix");
		this.bodyTransform = this.bodyGimbalFix.m_171324_("body_transform");
		this.blades_transform = this.bodyTransform.m_171324_("blades_transform");

		this.blades = new ModelPart[8];
		Arrays.setAll(this.blades, i -> this.blades_transform.m_171324_(this.getBladeName(i)));
	}

	private String getBladeName(int index)
	{
		return "blade_" + index;
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_()
		.m_171514_(0, 0)
		.m_171488_(-5.0F, -10.0F, -5.0F, 10.0F, 10.0F, 10.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 20)
		.m_171488_(-11.0F, -16.0F, -5.5F, 10.0F, 10.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 20).m_171480_()
		.m_171488_(1.0F, -16.0F, -5.5F, 10.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(20, 20)
		.m_171488_(-5.0F, -10.0F, -5.05F, 10.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		head.m_171599_("hood", CubeListBuilder.m_171558_()
		.m_171514_(40, 0)
		.m_171488_(-3.0F, 0.0F, 0.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -10.0F, 5.0F, -0.6981F, 0.0F, 0.0F));

		PartDefinition bodyGimbalFix = partdefinition.m_171599_("body_gimbal_fix", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		PartDefinition body_transform = bodyGimbalFix.m_171599_("body_transform", CubeListBuilder.m_171558_()
		.m_171514_(56, 14)
		.m_171488_(-1.0F, 1.0F, -1.0F, 2.0F, 16.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		PartDefinition blades_transform = body_transform.m_171599_("blades_transform", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.0F, 0.0F));

		// Each blade starts tilted -0.2618 rad and is yawed 0.7854 rad (45 degrees) less than the
		// one before: blade 0 sits at 3.1416 and blade 4 at 0, so the eight close a full circle.
		for(int b = 0; b < 8; ++b)
		{
			blades_transform.m_171599_("blade_" + b, CubeListBuilder.m_171558_()
			.m_171514_(40, 16)
			.m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 16.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.2618F, 3.1416F - (0.7854F * b), 0.0F));
		}

		return LayerDefinition.m_171565_(meshdefinition, 64, 32);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bodyGimbalFix.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * A linear blend from the built blade tilt, -0.2618 rad (about 15 degrees) at time 0, to
	 * -1.22173 rad (about 70 degrees) at time 1; time 0.5 gives about -0.742.
	 */
	private float lerpBlades(float time)
	{
		return (1.0F - time) * -0.2618F + time * -1.22173F;
	}

	/**
	 * Stores theta on bodyGimbalFix as given, with no degree conversion, unlike the head yaw in
	 * m_6973_.
	 */
	public void rotateBody(float theta)
	{
		bodyGimbalFix.f_104204_ = theta;
	}

	@Override
	public void m_6839_(T entity, float animationPosition, float animationSpeed, float partialTick) {
		super.m_6839_(entity, animationPosition, animationSpeed, partialTick);
		// Charge is 0 when there is no beam attack or it has stopped. Traced through the nod
		// formula below: 0 gives 0, 0.1 gives 3 and 0.2 gives 25.2. From 0.25 up to just under
		// 0.5, the rounded second term holds the nod at 30. From 0.5 upward it is 0.
		float zapCharge = entity.getBeamAttack() == null || entity.getBeamAttack().isStopped() ? 0.0F : entity.getBeamAttack().getProgress(partialTick);
		// Head nod while the stun charges, in degrees; converted to radians in the animation setup
		head.f_104203_ = zapCharge < 0.5F ? (float)Math.max(-Math.pow(20.0F * zapCharge - 5.0F, 2.0) * (18.0F * zapCharge + 1.2) + 30.0, Math.round(zapCharge + 0.25) * 60L - 30L) : 0.0F;
	}

	@Override
	public void m_6973_(T entity, float animationPosition, float animationSpeed, float ageInTicks, float headYaw, float headPitch) {
		Vec3 velocity = entity.m_20184_();
		// ageInTicks times pi/10, so the ring's yaw of twice this grows by pi/5 per tick and turns
		// fully every 10 ticks.
		float time = ageInTicks * 3.1415927F * 0.1F;
		head.f_104204_ = headYaw * 0.017453292F;
		// Adds headPitch to the degrees m_6839_ wrote, then converts the sum to radians. Without
		// that fresh write, += and *= would stack on last frame's value.
		head.f_104203_ += headPitch;
		head.f_104203_ *= 0.017453292F;

		blades_transform.f_104204_ = time * 2.0F;

		// Tilt the body in the direction of movement
		float xTilt = (float) (velocity.f_82481_ * Math.PI / 2.0);
		// Each velocity component times pi/2 becomes a tilt in radians, so 0.1 tilts about 0.157
		// rad.
		float zTilt = (float) (velocity.f_82479_ * Math.PI / 2.0);
		bodyTransform.f_104203_ = xTilt;
		bodyTransform.f_104205_ = zTilt;
		// Overwrites each blade's built tilt every frame: charge 0 keeps -0.2618 and charge 1
		// sweeps the blade to -1.22173.
		float bladeLerp = entity.getProjectileCharge();
		for(int b = 0; b < 8; ++b)
		{
			blades[b].f_104203_ = lerpBlades(bladeLerp);
		}
	}
}
