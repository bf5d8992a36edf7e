package ca.midenex.headintheclouds.client.renderer.block.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.block.entity.CelestialGemBlockEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

/**
 * Draws the celestial gem block as a full cube in the starry render type, so the star field shows
 * through the gem texture. A face is skipped when the block entity says a neighbour hides it; the
 * item form (no level) draws every face.
 */
@OnlyIn(Dist.CLIENT)
public class CelestialGemBlockRenderer implements BlockEntityRenderer<CelestialGemBlockEntity>
{
    private static final ResourceLocation BLOCK_LOCATION = HITCMod.prefix("textures/block/celestial_gem_block.png");
    /**
     * The render type is built once and shared by every gem.
     */
    private static final RenderType RENDER_TYPE = HITCRenderTypes.starry(BLOCK_LOCATION, HITCRenderTypes.STARS_TEX);

    public CelestialGemBlockRenderer(BlockEntityRendererProvider.Context context)
    {
    }

    @Override
    public void m_6922_(CelestialGemBlockEntity gem, float subTick, PoseStack poseStack, MultiBufferSource bufferSource, int light, int overlay)
    {
        // Corners below are in block-local units, 0 to 1 on each axis, so the matrix alone places
        // the cube.
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RENDER_TYPE);
        // Each face is a plane where one axis is held fixed: x = 1 for EAST, y = 0 for DOWN, z = 1
        // for SOUTH. Opposite faces list their corners in reverse order, and that order decides
        // which side a quad faces. Swapping y0 and y1 or the z values turns a face inward.
        face(gem, matrix, vertexConsumer, 0, 1, 0, 1, 1, 1, 1, 1, Direction.SOUTH);
        face(gem, matrix, vertexConsumer, 0, 1, 1, 0, 0, 0, 0, 0, Direction.NORTH);
        face(gem, matrix, vertexConsumer, 1, 1, 1, 0, 0, 1, 1, 0, Direction.EAST);
        face(gem, matrix, vertexConsumer, 0, 0, 0, 1, 0, 1, 1, 0, Direction.WEST);
        face(gem, matrix, vertexConsumer, 0, 1, 0, 0, 0, 0, 1, 1, Direction.DOWN);
        face(gem, matrix, vertexConsumer, 0, 1, 1, 1, 1, 1, 0, 0, Direction.UP);
    }

    /**
     * One quad from four corners: x runs x0, x1, x1, x0; y runs y0, y0, y1, y1; z takes z0 to z3.
     */
    private static void face(CelestialGemBlockEntity gem, Matrix4f matrix, VertexConsumer vertexConsumer, float x0, float x1, float y0, float y1, float z0, float z1, float z2, float z3, Direction direction)
    {
        // With no level the block entity is an item form, so every face is drawn and the neighbour
        // check is not asked.
        if (gem.m_58904_() != null && !gem.shouldRenderFace(direction)) return;
        // Each vertex gets a position and nothing else; no colour, UV, light or normal is written
        // here.
        vertexConsumer.m_252986_(matrix, x0, y0, z0).m_5752_();
        vertexConsumer.m_252986_(matrix, x1, y0, z1).m_5752_();
        vertexConsumer.m_252986_(matrix, x1, y1, z2).m_5752_();
        vertexConsumer.m_252986_(matrix, x0, y1, z3).m_5752_();
    }
}
