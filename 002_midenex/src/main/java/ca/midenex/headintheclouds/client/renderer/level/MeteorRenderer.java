/*
 * Draws a falling meteor each frame as a spinning textured box turned along its direction of
 * travel, with an optional flat spinning shine square drawn first under its own render type.
 * render drives everything: it blends progress with the partial tick, places the pose stack at the
 * meteor's position relative to the camera, then builds quads through cube, face and vertex into
 * buffers taken from the buffer source. Every push render makes on the pose stack is matched by a
 * pop, so the caller's stack is left as it was found. renderShine is a separate path that sets
 * render state itself and uploads a coloured fan.
 */
package ca.midenex.headintheclouds.client.renderer.level;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.multiplayer.ClientsideMeteorFall;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class MeteorRenderer {
    private static final ResourceLocation METEOR_LOCATION = HITCMod.prefix("textures/environment/meteor.png");
    private static final ResourceLocation METEOR_SHINE_LOCATION = HITCMod.prefix("textures/environment/meteor_shine.png");
    public static final RenderType TEXTURED_METEOR = HITCRenderTypes.entityUnshaded(METEOR_LOCATION, false);
    public static final RenderType METEOR_SHINE = HITCRenderTypes.entityUnshaded(METEOR_SHINE_LOCATION, true);
    /**
     * Texture rectangle used for every face of the meteor box; the upper bounds stop 0.0001 short
     * of 0.5 and 1.
     */
    private static final float
            uBall0 = 0.25f,
            uBall1 = (1 / 2f) - 0.0001f,
            vBall0 = 0.875f,
            vBall1 = 1f - 0.0001f;

    /**
     * Reports every meteor as visible: the result is true for any entity, frustum and coordinates.
     */
    public boolean shouldRender(ClientsideMeteorFall entity, Frustum frustum, double x, double y, double z) {
        AABB aABB = entity.getBoundingBox().m_82400_(0.5);
        if (aABB.m_82392_() || aABB.m_82309_() == 0) {
            aABB = new AABB(entity.getX() - 2d, entity.getY() - 2d, entity.getZ() - 2d, entity.getX() + 2d, entity.getY() + 2d, entity.getZ() + 2d);
        }

        return true;
    }

    /**
     * Position at fraction time along the straight line from the starting position to the landing
     * block.
     */
    public static Vec3 getPosition(ClientsideMeteorFall meteor, float time) {
        return lerpVec(meteor.getStartingPos(), meteor.getLandingPos(), time);
    }

    /**
     * Each axis is blended on its own with m_14139_, using the block's integer coordinates as the
     * end point.
     */
    private static Vec3 lerpVec(Vec3 start, BlockPos end, float time) {
        return new Vec3(
                Mth.m_14139_(time, start.f_82479_, end.m_123341_()),
                Mth.m_14139_(time, start.f_82480_, end.m_123342_()),
                Mth.m_14139_(time, start.f_82481_, end.m_123343_())
        );
    }

    /**
     * Emits one vertex with opaque colour (alpha 255), the given UV, a fixed overlay and light
     * value, and the same upward normal (0, 1, 0) whatever face it belongs to.
     */
    private static void vertex(VertexConsumer vertexConsumer, Matrix4f matrix4f, Matrix3f matrix3f, float x, float y, float z, int r, int g, int b, float u, float v) {
        vertexConsumer.m_252986_(matrix4f, x, y, z)
                .m_6122_(r, g, b, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880) // full bright
                .m_252939_(matrix3f, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    /**
     * Emits a quad in the plane z = z0, walking the corners (x0,y0), (x1,y0), (x1,y1), (x0,y1), so
     * uAx/uBx map to x0/x1 and vAx/vBy to y0/y1.
     */
    private static void face(VertexConsumer vertexConsumer, Matrix4f poseStack, Matrix3f normalStack, float
            x0, float y0, float z0, float x1, float y1,
                             int r, int g, int b, float uAx, float vAx, float uBx, float vBy
    ) {
        vertex(vertexConsumer, poseStack, normalStack, x0, y0, z0, r, g, b, uAx, vAx);
        vertex(vertexConsumer, poseStack, normalStack, x1, y0, z0, r, g, b, uBx, vAx);
        vertex(vertexConsumer, poseStack, normalStack, x1, y1, z0, r, g, b, uBx, vBy);
        vertex(vertexConsumer, poseStack, normalStack, x0, y1, z0, r, g, b, uAx, vBy);
    }

    /**
     * Same corner order as the flat overload, but each corner takes its own z (z0 to z3), which
     * lets it describe sides, bottom and top; for example x0 = x1 gives a quad in a plane of
     * constant x.
     */
    private static void face(VertexConsumer vertexConsumer, Matrix4f poseStack, Matrix3f normalStack, float
            x0, float y0, float z0, float x1, float y1, float z1, float z2, float z3,
                             int r, int g, int b, float uAx, float vAx, float uBx, float vBy
    ) {
        vertex(vertexConsumer, poseStack, normalStack, x0, y0, z0, r, g, b, uAx, vAx);
        vertex(vertexConsumer, poseStack, normalStack, x1, y0, z1, r, g, b, uBx, vAx);
        vertex(vertexConsumer, poseStack, normalStack, x1, y1, z2, r, g, b, uBx, vBy);
        vertex(vertexConsumer, poseStack, normalStack, x0, y1, z3, r, g, b, uAx, vBy);

    }

    /**
     * Builds a box centred on the current pose origin, half-width xSize in x and z and half-height
     * ySize; the four sides use the A texture rectangle, bottom and top use the B rectangle, and
     * topless drops the top face.
     */
    private static void cube(VertexConsumer vertexConsumer, Matrix4f poseStack, Matrix3f normalStack, Vec3 pos,
                             float xSize, float ySize,
                             int r, int g, int b,
                             float uA0, float vA0, float uA1, float vA1,
                             float uB0, float vB0, float uB1, float vB1,
                             boolean topless
    ) {
        face(vertexConsumer, poseStack, normalStack, -xSize, ySize, xSize, xSize, -ySize,
                r, g, b, uA0, vA0, uA1, vA1);
        face(vertexConsumer, poseStack, normalStack, -xSize, ySize, -xSize, xSize, -ySize,
                r, g, b, uA0, vA0, uA1, vA1);
        // Side at x = +xSize, with corners running z = -xSize, +xSize, +xSize, -xSize.
        face(vertexConsumer, poseStack, normalStack, xSize, ySize, -xSize, xSize, -ySize, xSize, xSize,
                -xSize, r, g, b, uA0, vA0, uA1, vA1);
        face(vertexConsumer, poseStack, normalStack, -xSize, ySize, -xSize, -xSize, -ySize, xSize, xSize,
                -xSize, r, g, b, uA0, vA0, uA1, vA1);
        // Bottom at y = -ySize, textured with the B rectangle.
        face(vertexConsumer, poseStack, normalStack, -xSize, -ySize, -xSize, xSize, -ySize, -xSize, xSize,
                xSize, r, g, b, uB0, vB0, uB1, vB1);

        if (!topless) {
            face(vertexConsumer, poseStack, normalStack, -xSize, ySize, xSize, xSize, ySize, xSize, -xSize,
                    -xSize, r, g, b, uB0, vB0, uB1, vB1);
        }
    }

    /**
     * Cube with equal half-sizes on every axis and one texture rectangle for all six faces.
     */
    private static void cube(VertexConsumer vb, Matrix4f p, Matrix3f n, Vec3 pos, float sideLength, int r, int g, int b
            , float u0, float v0, float u1, float v1
    ) {
        cube(vb, p, n, pos, sideLength, sideLength, r, g, b, u0, v0, u1, v1, u0, v0, u1, v1, false);
    }

    public static void render(ClientsideMeteorFall meteor, Camera cam, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        float fallProgress = Mth.m_14179_(partialTick, meteor.getFallProgressOld(), meteor.getFallProgress());
        Vec3 pos = meteor.calculateCurrentPos(fallProgress).m_82546_(cam.m_90583_());

        // Direction runs from the previous position to the current one; when they coincide the
        // zero vector cannot be normalised, so render returns, and it does so before any push,
        // keeping the stack balanced.
        Vec3 roationVec = meteor.getPreviousPos().m_82546_(meteor.calculateCurrentPos(fallProgress));
        if (roationVec.f_82479_ == 0 && roationVec.f_82480_ == 0 && roationVec.f_82481_ == 0) {
            return;
        }
        roationVec = roationVec.m_82541_();

        float time = meteor.getTicksActive() + partialTick;
        // Scale grows with meteor level: level 2 gives 2.5, so the box half-side is 0.75 * 2.5 =
        // 1.875 and the full shine half-width is 24 + 2.5 * 8 = 44.
        float size = meteor.getMeteorLevel() * 1 + 0.5f;

        // Spin angle grows linearly with time, in the degree units the axis rotations take: at
        // time 10 it is about 28.27.
        float rot = 2.8274333f * time;
        // On the unit direction, acos of its y part gives pitch in 0..pi and atan2(z, x) gives the
        // heading in the horizontal plane; both are radians and are converted to degrees below.
        float pitch = (float) Math.acos(roationVec.f_82480_);
        float yaw = (float) Math.atan2(roationVec.f_82481_, roationVec.f_82479_);

        // Flare progress divided by 40 is bounded by m_14036_ with 0 and 1, doubled, shifted by
        // -1, passed through m_14207_ and subtracted from 1; only a positive result draws the
        // shine, and it also scales the shine size.
        float shineOpacity = 1f - Mth.m_14207_(Mth.m_14036_(meteor.getFlareProgress(partialTick) / 40.0F, 0, 1) * 2 - 1);

        // Outer push, matched by the final pop, so the travel-direction rotations applied below
        // are undone as well.
        poseStack.m_85836_();
        poseStack.m_85837_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();

        //Render shine
        if (shineOpacity > 0) {
            // Inner push so the shine's counter-spin at -0.7 times rot does not carry over to the
            // meteor box.
            poseStack.m_85836_();
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-0.7f * rot));

            pose = poseStack.m_85850_();
            matrix4f = pose.m_252922_();
            matrix3f = pose.m_252943_();

            float shineSize = shineOpacity * (24 + (size * 8));
            VertexConsumer vb = bufferSource.m_6299_(METEOR_SHINE);
            // Horizontal square at y = 0 with corners at plus or minus shineSize in x and z,
            // mapped to the whole texture (0..1 in u and v).
            face(vb, matrix4f, matrix3f,
                    -shineSize, 0, -shineSize, shineSize,
                    0, -shineSize, shineSize, shineSize,
                    255, 255, 255, 0, 0, 1, 1
            );

            poseStack.m_85849_();
        }

        // point along the direction of travel (angles in degrees)
        poseStack.m_252781_(Axis.f_252436_.m_252977_((1.5707964F - yaw) * 57.295776F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch * 57.295776F));
        VertexConsumer vb = bufferSource.m_6299_(TEXTURED_METEOR);


        // Spin about two axes, the second at -1.73 times the rate, inside its own push so it
        // stacks on the travel direction without leaking out.
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rot));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(rot * -1.73f));
        pose = poseStack.m_85850_();
        matrix4f = pose.m_252922_();
        matrix3f = pose.m_252943_();
        // Box half-side is 0.75 * size, white tint, with the meteor texture rectangle on every
        // face.
        cube(vb, matrix4f, matrix3f, pos, 0.75f * size, 255, 255, 255,
                uBall0, vBall0, uBall1, vBall1
        );
        poseStack.m_85849_();

        poseStack.m_85849_();
    }

    /**
     * Draws a fan uploaded through BufferUploader rather than a buffer source: a centre vertex at
     * the origin with alpha shine * 255 and an outer ring at radius 120, y = -4, with alpha 0 so
     * colour fades outward.
     */
    private static void renderShine(Matrix4f matrix4f, float shine, PoseStack poseStack, BufferBuilder bufferBuilder) {
        RenderSystem.setShader(GameRenderer::m_172811_);
        // Blending is switched on for the fading alpha and switched off again at the end.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        poseStack.m_85836_();
        int r = 200, g = 0, b = 210;

        bufferBuilder.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85815_);

        bufferBuilder
                .m_252986_(matrix4f, 0, 0, 0)
                .m_85950_(247, 30, 255, shine * 255).m_5752_();

        int segments = 8;

        // The loop runs segments + 1 times so the last rim vertex repeats angle 0 and closes the
        // ring; with 8 segments the rim points are 45 degrees apart.
        for (int i = 0; i <= segments; i++) {
            float angle = i * 6.2831855F / segments;
            float sub = Mth.m_14031_(angle);
            float cos = Mth.m_14089_(angle);
            bufferBuilder.m_252986_(matrix4f, 120 * sub, -4, 120 * cos).m_85950_(r, g, b, 0).m_5752_();
        }
        BufferUploader.m_231202_(bufferBuilder.m_231175_());
        poseStack.m_85849_();
        RenderSystem.disableBlend();
    }
}
