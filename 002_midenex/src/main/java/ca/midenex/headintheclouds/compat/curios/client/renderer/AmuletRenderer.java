/*
 * Draws an amulet worn in a curio slot as two passes over a humanoid model with five parts hidden.
 * The first pass draws the base texture under the given packed light. The second draws an emissive
 * texture at a fixed light value and can pulse its colour over time. The model is static and
 * shared by all instances, so each render re-poses it from the wearer before drawing.
 */
package ca.midenex.headintheclouds.compat.curios.client.renderer;

import ca.midenex.headintheclouds.registry.HITCRenderTypes;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public class AmuletRenderer implements ICurioRenderer {
    /**
     * Built once when the class loads, so its pose and part visibility are shared by every
     * AmuletRenderer and every wearer.
     */
    static final HumanoidModel<LivingEntity> model = new HumanoidModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171164_));

    static {
        // Five parts get f_104207_ cleared. Only the model's remaining parts carry the amulet
        // texture.
        model.f_102808_.f_104207_ = false;
        model.f_102811_.f_104207_ = false;
        model.f_102814_.f_104207_ = false;
        model.f_102813_.f_104207_ = false;
        model.f_102812_.f_104207_ = false;
    }

    protected final ResourceLocation location;
    protected final ResourceLocation emissive;
    protected final boolean oscillate;

    public AmuletRenderer(ResourceLocation location, ResourceLocation emissive) {
        this(location, emissive, false);
    }

    public AmuletRenderer(ResourceLocation location, ResourceLocation emissive, boolean oscillate) {
        this.location = location;
        this.emissive = emissive;
        this.oscillate = oscillate;
    }

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack amulet, SlotContext ctx, PoseStack poseStack, RenderLayerParent<T, M> parent, MultiBufferSource buffers, int packedLight, float swing, float swingAmount, float subTick, float ageInTicks, float headYaw, float headPitch) {
        // Non-humanoid parents are skipped, since the shared humanoid model is posed from the
        // wearer's body.
        if (!(parent.m_7200_() instanceof HumanoidModel<?>))
            return;

        ICurioRenderer.followBodyRotations(ctx.entity(), model);

        VertexConsumer buffer = buffers.m_6299_(RenderType.m_110452_(location));

        model.m_7695_(poseStack, buffer, packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
        // When buffers is a BufferSource, m_109911_ is called after each pass, before the next
        // buffer is fetched.
        if (buffers instanceof MultiBufferSource.BufferSource source)
            source.m_109911_();
        
        // emissive layer drawn at full brightness
        buffer = buffers.m_6299_(HITCRenderTypes.entityUnshaded(emissive, true));

        // alpha = 0.75 + 0.25·sin(ageInTicks·π/20), which repeats every 40 ticks and ranges from
        // 0.5 to 1. At ageInTicks 10 it is 1.0, and at 30 it is 0.5. Without oscillate it stays 1.
        float alpha = oscillate ? 0.75F + (float) Math.sin(ageInTicks*Math.PI/20F) * 0.25F : 1;
        // alpha fills the three arguments after the overlay, while the last stays 1. The constant
        // 0xF00000 replaces packedLight, so this pass ignores the wearer's light.
        model.m_7695_(poseStack, buffer, 0xF00000, OverlayTexture.f_118083_, alpha, alpha, alpha, 1);
        
        if (buffers instanceof MultiBufferSource.BufferSource source)
            source.m_109911_();
    }
}
