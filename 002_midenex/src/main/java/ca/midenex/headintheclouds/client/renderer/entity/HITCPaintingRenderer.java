package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.client.resources.HITCPaintingTextureManager;
import ca.midenex.headintheclouds.world.entity.misc.HITCPainting;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Draws the mod's paintings from their own atlas (HITCPaintingTextureManager): the variant's
 * sprite on the front face, and its back sprite, when it has one, on the face against the wall.
 */
@OnlyIn(Dist.CLIENT)
public class HITCPaintingRenderer extends EntityRenderer<HITCPainting> {
    public HITCPaintingRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(HITCPainting painting, float rotation, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        HITCPaintingTextureManager textures = HITCPaintingTextureManager.getInstance();
        // The front and back sprites are looked up from the same variant on every frame.
        PaintingVariant variant = painting.getVariant().m_203334_();
        TextureAtlasSprite front = textures.get(variant);
        // The back sprite may be null; then no face is drawn against the wall.
        TextureAtlasSprite back = textures.getBackSprite(variant, Minecraft.m_91087_().m_91098_());

        poseStack.m_85836_();
        // The painting faces along its yaw; sizes are in pixels, so one unit is 1/16 block.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotation));
        // Worked case: a painting 32 wide and 16 high spans -16 to 16 by -8 to 8 units, which is 2
        // by 1 blocks.
        poseStack.m_85841_(0.0625F, 0.0625F, 0.0625F);
        float halfWidth = painting.m_7076_() / 2.0F;
        float halfHeight = painting.m_7068_() / 2.0F;

        // Each face asks for a buffer for its own sprite's atlas, so the front and back may come
        // from different atlases.
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(front.m_247685_()));
        PoseStack.Pose pose = poseStack.m_85850_();
        // The front sits half a pixel out from the wall and faces -Z.
        face(vertexConsumer, pose.m_252922_(), pose.m_252943_(), halfWidth, halfHeight, -0.5F, -1.0F, light, front.m_118409_(), front.m_118410_(), front.m_118411_(), front.m_118412_());
        if (back != null) {
            // A fresh consumer is fetched for the back's atlas; the front's consumer is not reused
            // for it.
            vertexConsumer = buffer.m_6299_(RenderType.m_110458_(back.m_247685_()));
            // The back is mirrored in U so it reads correctly from behind.
            face(vertexConsumer, pose.m_252922_(), pose.m_252943_(), halfWidth, halfHeight, 0.5F, 1.0F, light, back.m_118410_(), back.m_118409_(), back.m_118411_(), back.m_118412_());
        }
        poseStack.m_85849_();
        super.m_7392_(painting, rotation, partialTick, poseStack, buffer, light);
    }

    /**
     * A rectangle in the XY plane at depth z whose normal points along nz.
     */
    private static void face(VertexConsumer vertexConsumer, Matrix4f matrix4, Matrix3f matrix3, float halfWidth, float halfHeight, float z, float nz, int light, float u0, float u1, float v0, float v1) {
        // The corners run from +x to -x so that u0 lands on the +x edge. The back face passes u
        // swapped, which mirrors it.
        vertex(vertexConsumer, matrix4, matrix3, halfWidth, -halfHeight, z, nz, light, u0, v1);
        vertex(vertexConsumer, matrix4, matrix3, -halfWidth, -halfHeight, z, nz, light, u1, v1);
        vertex(vertexConsumer, matrix4, matrix3, -halfWidth, halfHeight, z, nz, light, u1, v0);
        vertex(vertexConsumer, matrix4, matrix3, halfWidth, halfHeight, z, nz, light, u0, v0);
    }

    private static void vertex(VertexConsumer vertexConsumer, Matrix4f matrix4, Matrix3f matrix3, float x, float y, float z, float nz, int light, float u, float v) {
        // The normal is ±Z in local space and turned by the pose's normal matrix. Light is passed
        // through from the entity, not forced to full bright.
        vertexConsumer.m_252986_(matrix4, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(matrix3, 0.0F, 0.0F, nz).m_5752_();
    }

    /**
     * The front sprite's atlas.
     */
    @Override
    public ResourceLocation m_5478_(HITCPainting painting) {
        // The same lookup as the front face, so this changes whenever the variant's sprite
        // changes.
        return HITCPaintingTextureManager.getInstance().get(painting.getVariant().m_203334_()).m_247685_();
    }
}
