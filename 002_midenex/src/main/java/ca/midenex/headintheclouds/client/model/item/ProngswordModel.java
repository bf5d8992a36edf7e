/*
 * Item model for the prongsword: a mesh of a crossed prong on a small guard, drawn through
 * HeatedItemModel's passes with its own three textures. When heat exceeds 0.5 and canZap is set,
 * the longer renderToBuffer then adds a scrolling energy column written vertex by vertex. cube
 * emits four quads through face, and face emits four vertices through vertex, all into one
 * VertexConsumer for the energy texture.
 */
package ca.midenex.headintheclouds.client.model.item;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

// 16x16
public class ProngswordModel extends HeatedItemModel {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(HITCMod.prefix("prongsword"), "main");
	public static final ResourceLocation TEXTURE_BASE = HITCMod.prefix("textures/models/prongsword/base.png");
	public static final ResourceLocation TEXTURE_EMISSIVE = HITCMod.prefix("textures/models/prongsword/emissive.png");
	public static final ResourceLocation TEXTURE_GLOW = HITCMod.prefix("textures/models/prongsword/glow.png");
	public static final ResourceLocation TEXTURE_ENERGY = HITCMod.prefix("textures/models/prongsword/energy.png");

	public ProngswordModel(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// A 1x5x3 tip block at y -16..-11 sits on a 1x11x1 shaft, with the part pivoted at y 20.
		PartDefinition prong = partdefinition.m_171599_("prong", CubeListBuilder.m_171558_()
				.m_171514_(4, 0).m_171488_(0.0F, -16.0F, -1.5F, 1.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(12, 0).m_171488_(-1.0F, -11.0F, -0.5F, 1.0F, 11.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 20.0F, 0.0F));
		// The same two cubes form a child rotated -1.5708 rad (-90°) about Y, so the prong appears
		// twice at right angles, a cross when seen from above.
		prong.m_171599_("cube_r1", CubeListBuilder.m_171558_()
				.m_171514_(12, 0).m_171488_(-1.0F, -11.0F, -0.5F, 1.0F, 11.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(4, 0).m_171488_(0.0F, -16.0F, -1.5F, 1.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -1.5708F, 0.0F));

		// A 4x2x4 guard sits over a 1x2x2 grip. Pivot y 24 puts the guard at y 20..22, so its top
		// meets the prong shaft's bottom at y 20.
		partdefinition.m_171599_("bb_main", CubeListBuilder.m_171558_()
				.m_171514_(0, 10).m_171488_(-2.0F, -4.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 6).m_171488_(-0.5F, -2.0F, -1.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 24.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 16, 16);
	}

	public void renderToBuffer(PoseStack poseStack, MultiBufferSource buffers, boolean foil, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, float heat, float time, boolean canZap) {
		renderToBuffer(poseStack, buffers, foil, packedLight, packedOverlay, red, green, blue, alpha, heat);
		if (heat > 0.5F && canZap) {
			VertexConsumer vc = buffers.m_6299_(HITCRenderTypes.entityUnshaded(TEXTURE_ENERGY));
			// This shift adds to any jitter offset the heated render already put on the same
			// stack, so the energy column shakes with the sword.
			poseStack.m_252880_(0, 0.6875F, 0);
			PoseStack.Pose last = poseStack.m_85850_();
			float scroll = time * 0.1F;
			// Alpha ramps from 0 and reaches 255 at heat 1.5; heat 0.75 gives 63.75, cast to 63.
			// The texture window is 0.25 wide in u and v, starting at time*0.1 and -time % 1; for
			// positive time v stays in (-1, 0] because Java's % keeps the dividend's sign. At time
			// 12.5 the window is u 1.25..1.5, v -0.5..-0.25.
			cube(vc, last.m_252922_(), last.m_252943_(), 0.125F, 0.5625F, (int) Math.min((heat - 0.5F) * 255F, 255F), scroll, -time % 1, scroll + 0.25F, -time % 1 + 0.25F, scroll, -time % 1, scroll + 0.25F, -time % 1 + 0.25F, false);
			if (buffers instanceof MultiBufferSource.BufferSource bs)
				bs.m_109911_();
		}
	}

	private static void vertex(VertexConsumer vertexConsumer, Matrix4f matrix4, Matrix3f matrix3, float x, float y, float z, int alpha, float u, float v) {
		// Every vertex is white, with only alpha varying. It uses a fixed overlay and a fixed
		// packed light in place of the caller's packedLight, and the same normal (0, 1, 0)
		// whatever the face.
		vertexConsumer.m_252986_(matrix4, x, y, z).m_6122_(255, 255, 255, alpha).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(matrix3, 0.0F, 1.0F, 0.0F).m_5752_();
	}

	/**
	 * Builds a quad in the plane z = z0 with corners (x0,y0), (x1,y0), (x1,y1), (x0,y1), mapping
	 * u..u1 and v..v1 to the same corners.
	 */
	private static void face(VertexConsumer vertexConsumer, Matrix4f matrix4, Matrix3f matrix3, float x0, float y0, float z0, float x1, float y1, int r, float u, float v, float u1, float v1) {
		vertex(vertexConsumer, matrix4, matrix3, x0, y0, z0, r, u, v);
		vertex(vertexConsumer, matrix4, matrix3, x1, y0, z0, r, u1, v);
		vertex(vertexConsumer, matrix4, matrix3, x1, y1, z0, r, u1, v1);
		vertex(vertexConsumer, matrix4, matrix3, x0, y1, z0, r, u, v1);
	}

	/**
	 * Works like the flat face but takes one z per vertex; with x0 equal to x1 it yields a quad in
	 * a plane of constant x.
	 */
	private static void face(VertexConsumer vertexConsumer, Matrix4f matrix4, Matrix3f matrix3, float x0, float y0, float z0, float x1, float y1, float z1, float z2, float z3, int r, float u, float v, float u1, float v1) {
		vertex(vertexConsumer, matrix4, matrix3, x0, y0, z0, r, u, v);
		vertex(vertexConsumer, matrix4, matrix3, x1, y0, z1, r, u1, v);
		vertex(vertexConsumer, matrix4, matrix3, x1, y1, z2, r, u1, v1);
		vertex(vertexConsumer, matrix4, matrix3, x0, y1, z3, r, u, v1);
	}

	private static void cube(VertexConsumer vertexConsumer, Matrix4f matrix4, Matrix3f matrix3, float radius, float v_radius, int r, float u, float v, float u1, float v1, float u2, float v2, float u3, float v3, boolean topless) {
		// Draws four sides only, z=+radius, z=-radius, x=+radius and x=-radius, with no top or
		// bottom quad. With radius 0.125 and v_radius 0.5625 the column is 0.25 wide and 1.125
		// tall, centred on the translated origin.
		face(vertexConsumer, matrix4, matrix3, -radius, v_radius, radius, radius, -v_radius, r, u, v, u1, v1);
		face(vertexConsumer, matrix4, matrix3, -radius, v_radius, -radius, radius, -v_radius, r, u, v, u1, v1);
		face(vertexConsumer, matrix4, matrix3, radius, v_radius, -radius, radius, -v_radius, radius, radius, -radius, r, u, v, u1, v1);
		face(vertexConsumer, matrix4, matrix3, -radius, v_radius, -radius, -radius, -v_radius, radius, radius, -radius, r, u, v, u1, v1);
	}

	@Override
	public ResourceLocation getBase() {
		return TEXTURE_BASE;
	}

	@Override
	public ResourceLocation getEmissive() {
		return TEXTURE_EMISSIVE;
	}

	@Override
	public ResourceLocation getGlow() {
		return TEXTURE_GLOW;
	}
}
