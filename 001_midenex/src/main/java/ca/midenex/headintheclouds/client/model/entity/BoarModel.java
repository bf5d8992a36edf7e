/*
 * Quadruped model for Boar. createBodyLayer builds four legs, a body and a head with two flat side
 * planes and a tusks child. The constructor looks tusks up under f_103492_, so that part must own
 * a child named "tusks". m_6973_ poses the parts every frame from the boar's state. An angry flag
 * changes the leg phases and adds bobbing, tusks are hidden while m_6162_ is true, and a positive
 * getDigTime lowers the head.
 */
package ca.midenex.headintheclouds.client.model.entity;

import ca.midenex.headintheclouds.world.entity.animal.Boar;

import net.minecraft.client.model.QuadrupedModel;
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

public class BoarModel<T extends Boar> extends QuadrupedModel<T> {

	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("head_in_the_clouds", "blossie_boar"), "main");
	public final ModelPart tusks;

	public BoarModel(ModelPart root) {
		super(root, true, 14f, 3f, 2f, 2f, 24);
		this.tusks = f_103492_.m_171324_("tusks");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		partdefinition.m_171599_("right_hind_leg", CubeListBuilder.m_171558_().m_171514_(48, 42).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.0F, 18.0F, 7.0F));

		partdefinition.m_171599_("left_hind_leg", CubeListBuilder.m_171558_().m_171514_(48, 42).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(3.0F, 18.0F, 7.0F));

		partdefinition.m_171599_("left_front_leg", CubeListBuilder.m_171558_().m_171514_(48, 42).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(4.0F, 18.0F, -7.0F));

		partdefinition.m_171599_("right_front_leg", CubeListBuilder.m_171558_().m_171514_(48, 42).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-4.0F, 18.0F, -7.0F));

		partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-6.0F, -12.0F, -10.0F, 12.0F, 12.0F, 20.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 0).m_171488_(-6.0F, -14.0F, -10.0F, 12.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 18.0F, 0.0F));

		PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171488_(-5.0F, -7.0F, -7.0F, 10.0F, 12.0F, 8.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 34).m_171488_(-3.0F, -1.0F, -11.0F, 6.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(44, 32).m_171488_(-3.0F, -1.0F, -11.0F, 6.0F, 6.0F, 4.0F, new CubeDeformation(0.125F)), PartPose.m_171419_(0.0F, 8.0F, -7.0F));

		// cube_r1 and cube_r2 mirror each other: x is 5 versus -5, 0.2618 takes opposite signs,
		// and only cube_r1 gets m_171480_.
		head.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 44).m_171480_().m_171488_(0.0F, -8.0F, 0.0F, 6.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(5.0F, -3.0F, -5.0F, 0.0F, -0.2618F, 0.0F));

		head.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 44).m_171488_(-6.0F, -8.0F, 0.0F, 6.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, -3.0F, -5.0F, 0.0F, 0.2618F, 0.0F));

		head.m_171599_("tusks", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, -2.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 0).m_171480_().m_171488_(3.0F, -2.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.0F, 3.0F, -8.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T boar, float wLimbSwing, float wLimbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Angry needs a positive m_6784_ and m_6162_ false, so a boar with m_6162_ true never gets
		// the angry gait.
		boolean angry = (boar.m_6784_() > 0) && !boar.m_6162_();

		// Incoming degrees become radians through PI / 180.
		f_103492_.f_104203_ = headPitch * ((float)Math.PI / 180F);
		f_103492_.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
		// Both y values are reset every frame before the += steps below; otherwise the angry and
		// dig offsets would pile up from frame to frame.
		f_103492_.f_104201_ = 7f;

		f_103493_.f_104201_ = 18f;
		if (angry) {
			f_103493_.f_104201_ += Mth.m_14089_(wLimbSwing * 0.6662F) * 0.5F * wLimbSwingAmount;
			// The head offset adds PI / 2 to its argument and, unlike the body offset, is not
			// scaled by 0.5.
			f_103492_.f_104201_ += Mth.m_14031_(wLimbSwing * 0.6662F + (float) (Math.PI/2)) * wLimbSwingAmount;
		}

		tusks.f_104207_ = !boar.m_6162_();

		f_170852_.f_104203_ = Mth.m_14089_(wLimbSwing * 0.6662F) * 1.4F * wLimbSwingAmount;
		// The leg phases are 0, PI, PI, 0 when calm and 0, 0, PI, PI when angry, so while angry
		// the first two legs move in step and the last two move in step.
		f_170853_.f_104203_ = Mth.m_14089_(wLimbSwing * 0.6662F + (!angry ? (float)Math.PI : 0f)) * 1.4F * wLimbSwingAmount;
		f_170854_.f_104203_ = Mth.m_14089_(wLimbSwing * 0.6662F + (float)Math.PI) * 1.4F * wLimbSwingAmount;
		f_170855_.f_104203_ = Mth.m_14089_(wLimbSwing * 0.6662F + (angry ? (float)Math.PI : 0f)) * 1.4F * wLimbSwingAmount;

		if (boar.getDigTime() > 0) {
			// This runs after the angry bob and adds to it; on a valid block another 2 follows, so
			// a digging head sits at 7 + 3 + 2 = 12 before any bob.
			f_103492_.f_104201_ += 3.0f;

			if (boar.onValidBlock()) {
				f_103492_.f_104201_ += 2.0f;
				// Replaces the headPitch-based pitch set above: 0.6981317 plus m_14089_ of an
				// argument that grows by 40 * PI / 180 per tick, scaled by 10 * PI / 150, about
				// 0.2094.
				f_103492_.f_104203_ = 0.6981317F + Mth.m_14089_(ageInTicks * ((float) Math.PI/180F) * 40.0F) * 10.f * ((float)Math.PI / 150f);
			}

		}
	}
}
