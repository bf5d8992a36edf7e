/*
 * Draws boot armor twice over the same pose. The first pass uses the vertex consumer the caller
 * passes in. The second uses the client's shared buffer source with an emissive texture, so that
 * texture's lit parts show regardless of world light.
 */
package ca.midenex.headintheclouds.client.model.armor;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class GravityBootsModel extends HumanoidModel<LivingEntity> {
	private static final Minecraft minecraft = Minecraft.m_91087_();
	private static final ResourceLocation LOCATION_EMISSIVE = HITCMod.prefix("textures/models/armor/gravity_boots/emissive.png");

	public GravityBootsModel(ModelPart root) {
		super(root);
	}
	
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
		super.m_7695_(poseStack, vc, light, overlay, r, g, b, a);
		
		MultiBufferSource.BufferSource bs = minecraft.m_91269_().m_110104_();
		RenderType rt = HITCRenderTypes.entityUnshaded(LOCATION_EMISSIVE, true);

		// second pass at full brightness for the emissive layer
		super.m_7695_(poseStack, bs.m_6299_(rt), 0xF0_00F0, overlay, r, g, b, a);
		// m_109912_ is called with the same rt object the buffer came from, so it targets exactly
		// the batch just written. 0xF0_00F0 packs 0xF0 into both 16-bit light halves.
		bs.m_109912_(rt);
	}
}
