/*
 * Draws a willow wisp as a client particle: the Provider turns WispOptions into a particle
 * carrying a variant, a persistent flag and a distant flag. Each update makes a random walk of a
 * head bob and a yaw, and rendering blends those between the previous and current values with the
 * partial tick. Each frame renders the WillowWispModel and then two crossed glow quads into one
 * buffer source, flushing it right away. Opacity multiplies a factor from f_107208_.m_46942_, a
 * 40-tick fade at both ends of the lifetime and, unless persistent, a camera-distance fade.
 * Distant wisps that reach zero alpha after their fade-in end themselves.
 */
package ca.midenex.headintheclouds.client.particle;

import ca.midenex.headintheclouds.client.model.particle.WillowWispModel;
import ca.midenex.headintheclouds.mixins.accessor.RenderStateShardAccessor;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.block.WillowWispBlock;
import ca.midenex.headintheclouds.world.particles.WispOptions;
import ca.midenex.util.R;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.lwjgl.opengl.GL13;

public class WillowWispParticle extends Particle {

    /**
     * Render type whose setup binds the particles target, calls m_109896_ on the result of
     * m_109154_, and turns on depth testing and default blending; its end step is empty, so this
     * state stays set after drawing.
     */
    private static final ParticleRenderType PARTICLE_CUSTOM_NO_SHADING = new ParticleRenderType()
    {

        static final Minecraft minecraft = Minecraft.m_91087_();

        public void m_6505_(BufferBuilder bufferBuilder, TextureManager textureManager)
        {
            RenderStateShardAccessor.getPARTICLES_TARGET().m_110185_();
            minecraft.f_91063_.m_109154_().m_109896_();
            RenderSystem.enableDepthTest();
            // Selects texture unit 2 and then unit 0, leaving unit 0 active for the draws that
            // follow.
            RenderSystem.activeTexture(GL13.GL_TEXTURE2);
            RenderSystem.activeTexture(GL13.GL_TEXTURE0);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
        }

        public void m_6294_(Tesselator tesselator)
        {
        }

        @Override
        public String toString() {
            return "PARTICLE_CUSTOM_NO_SHADING";
        }
    };

    public static Provider provider() {
        return new Provider();
    }

    public static class Provider implements ParticleProvider<WispOptions> {

        /**
         * The velocity arguments are ignored.
         */
        @Override
        public Particle m_6966_(WispOptions options, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new WillowWispParticle(options.variant(), options.persistent(), options.distant(), level, x, y, z);
        }
    }

    private final static Minecraft minecraft = Minecraft.m_91087_();


    private final WillowWispModel model;
    private final boolean distant;
    private final WillowWispBlock.WispVariant variant;
    private final boolean persistent;

    public WillowWispParticle(WillowWispBlock.WispVariant variant, boolean persistent, boolean distant, ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        this.variant = variant;
        this.persistent = persistent;
        // A persistent wisp never counts as distant, so both the distance fade and self-removal
        // stay off for it.
        this.distant = distant && !persistent;
        this.model = new WillowWispModel(
                Minecraft.m_91087_().m_167973_().m_171103_(WillowWispModel.LAYER_LOCATION)
        );
        // The lifetime limit comes from the level's random source, between 100 and 2000 ticks.
        this.f_107225_ = level.f_46441_.m_216339_(100,2000);
    }

    /**
     * Current and previous values are kept so rendering can blend them with the partial tick; the
     * delta fields act as velocities that R.t nudges every update.
     */
    float yRot = 0;
    float yRotO = 0;
    float deltaYRot = 0;
    float headBob = 0;
    float headBobO = 0;
    float deltaHeadBob = 0;

    @Override
    public void m_5989_() {
        super.m_5989_();
        headBobO = headBob;
        headBob += deltaHeadBob;
        deltaHeadBob += R.t(f_107223_, 0.04f);
        // headBob is held within [-3, 3]; at the bottom its velocity may not stay negative, while
        // at the top it is only capped at 5, so it can rest against the limit until R.t turns it
        // back.
        if(headBob < -3) {
            headBob = -3f;
            deltaHeadBob = Math.max(deltaHeadBob, 0);
        }
        if(headBob > 3) {
            headBob = 3f;
            deltaHeadBob = Math.min(deltaHeadBob, 5);
        }

        yRotO = yRot;
        yRot += deltaYRot;
        deltaYRot += R.t(f_107223_, 0.9f);
        // Only the yaw velocity is clamped to [-2, 2]; yRot itself grows without bound.
        if(deltaYRot < -2) {
            deltaYRot = Math.max(deltaYRot, -2f);
        }
        if(deltaYRot > 2) {
            deltaYRot = Math.min(deltaYRot, 2f);
        }
    }

    /**
     * Writes one vertex with a fixed overlay, packed light 15728880 and the upward normal (0, 1,
     * 0) transformed by pNormal.
     */
    private static void vertex(VertexConsumer pConsumer, Matrix4f pPose, Matrix3f pNormal, float pX, float pY, float pZ, int pRed, int pGreen, int pBlue, int pAlpha, float pTexU, float pTexV) {
        pConsumer.m_252986_(pPose, pX, pY, pZ).m_6122_(pRed, pGreen, pBlue, pAlpha).m_7421_(pTexU, pTexV).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(pNormal, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera pRenderInfo, float partialTick) {

        Vec3 cameraPos = pRenderInfo.m_90583_();

        float cx = (float) (this.f_107212_ - cameraPos.f_82479_);
        float cy = (float) (this.f_107213_ - cameraPos.f_82480_);
        float cz = (float) (this.f_107214_ - cameraPos.f_82481_);

        MultiBufferSource.BufferSource multibufferSource = minecraft.m_91269_().m_110104_();
        float time = (float)f_107224_ + partialTick;

        // Frame index from elapsed time: at time 20, 20 * 0.75 / 4 = 3.75 floors to 3; frames 5 to
        // 7 are marked as flipped.
        int sprite = (Mth.m_14143_(time * 0.75f / 4)) % 8;
        boolean flipped = sprite > 4;

        float yrot = Mth.m_14189_(partialTick, yRotO, yRot);

        PoseStack poseStack = new PoseStack();
        poseStack.m_85836_();
        poseStack.m_252880_(cx, cy, cz); // apply coordinates

        Vec3 particlePosition = new Vec3(this.f_107212_, this.f_107213_, this.f_107214_);

        float scale = 0.375f; // default sprite scale for willowwisp
        // The glow turns at -0.075 radians per tick, the negative sign reversing its direction.
        float angle = (time * 0.05f) * -1.5f;

        // lighting and tint
        int red = 0b11111111;
        int green = red;
        int blue = red;

        // brightest around dusk and night, clamped to [0, 1]
        float duskFactor = f_107208_.m_46942_(partialTick);
        // For an m_46942_ result of 0.5, cos(π) = -1 gives 1 - (-2 + 0.25) = 2.75, clamped to 1.
        // For 0, 1 - 2.25 clamps to 0. Squaring then steepens the ramp between those values.
        duskFactor = Mth.m_14036_(1f - (Mth.m_14089_(duskFactor * ((float)Math.PI * 2F)) * 2.0F + 0.25F), 0.0F, 1.0F);
        duskFactor *= duskFactor;

        // fade in and out over the first and last 40 ticks
        float aliveOpacity = 1;
        // Example: with f_107225_ at 500, f_107224_ at 470 and a partial tick of 0.5, the fade is
        // (500 - 470 - 0.5) / 40 ≈ 0.74.
        if(this.f_107224_ < 40) aliveOpacity = (this.f_107224_ + partialTick) / 40f;
        else if(this.f_107224_ > this.f_107225_ - 40) aliveOpacity = (this.f_107225_ - this.f_107224_ - partialTick) / 40f;
        if(this.f_107224_ >= this.f_107225_) aliveOpacity = 0;

        // The distance fade starts 5 units from the camera (15 when distant) and reaches full over
        // the next 8: a normal wisp 9 units away gets (9 - 5) / 8 = 0.5, and nearer ones become
        // transparent.
        float alpha2 = duskFactor * aliveOpacity * (persistent ? 1 : (float)Mth.m_14008_((cameraPos.m_82546_(particlePosition).m_82553_() - (distant ? 15 : 5)) / 8, 0, 1));
        int alpha = (int) Math.min(255 * alpha2, 255);

        VertexConsumer vertexConsumer = multibufferSource.m_6299_(HITCRenderTypes.entityUnshadedDistorted(variant.location, true));

        // Mirrors X and Y before the model draws; the glow quads below are built in this same
        // mirrored pose.
        poseStack.m_85841_(-1,-1,1);
        model.setupAnim(this.f_107224_, yrot, Mth.m_14179_(partialTick, headBobO, headBob));
        model.m_7695_(poseStack, vertexConsumer, 1, OverlayTexture.f_118083_, 1,1,1, alpha2);

        // wisp glow sprite properties
        float petalAngleOffset = 3.1415926535f;
        float petalInterval = (float) Math.PI / 2F;
        float psize = 0.25f;

        // The four points sit on a circle of radius psize at angle + π, angle, angle + π/2 and
        // angle + 3π/2, so points 0–1 and 2–3 each span a diameter and the two quads cross at
        // right angles.
        float x0 = Mth.m_14089_(angle + petalAngleOffset) * psize;
        float y0 = Mth.m_14031_(angle + petalAngleOffset) * psize;
        float x1 = Mth.m_14089_(angle + 0 * petalInterval) * psize;
        float y1 = Mth.m_14031_(angle + 0 * petalInterval) * psize;
        float x2 = Mth.m_14089_(angle + 1 * petalInterval) * psize;
        float y2 = Mth.m_14031_(angle + 1 * petalInterval) * psize;
        float x3 = Mth.m_14089_(angle + 3 * petalInterval) * psize;
        float y3 = Mth.m_14031_(angle + 3 * petalInterval) * psize;

        // Each frame is a quarter-wide column of the texture; flipped frames swap the order of u
        // and u1 to mirror the sprite, e.g. frame 2 spans u 0.5 to 0.75.
        float u = sprite * 0.25f + (flipped ? 0.25f : 0);
        float u1 = u + (flipped ? -0.25f : 0.25f);
        float v = 0.3126f;
        // v1 works out to 0.6874, giving a band 0.3748 tall.
        float v1 = v + 0.375f - 0.0002f;

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f positionMatrix = pose.m_252922_();
        Matrix3f normalMatrix = pose.m_252943_();
        // Each quad runs from -0.5 to 0.25 in height (-0.125 ∓ 0.375), first across points 0 and
        // 1, then across 2 and 3.
        vertex(vertexConsumer, positionMatrix, normalMatrix, x0, -0.125f + scale, y0, red, green, blue, alpha, u1, v1);
        vertex(vertexConsumer, positionMatrix, normalMatrix, x0, -0.125f + -scale, y0, red, green, blue, alpha, u1, v);
        vertex(vertexConsumer, positionMatrix, normalMatrix, x1, -0.125f + -scale, y1, red, green, blue, alpha, u, v);
        vertex(vertexConsumer, positionMatrix, normalMatrix, x1, -0.125f + scale, y1, red, green, blue, alpha, u, v1);
        vertex(vertexConsumer, positionMatrix, normalMatrix, x2, -0.125f + scale, y2, red, green, blue, alpha, u1, v1);
        vertex(vertexConsumer, positionMatrix, normalMatrix, x2, -0.125f + -scale, y2, red, green, blue, alpha, u1, v);
        vertex(vertexConsumer, positionMatrix, normalMatrix, x3, -0.125f + -scale, y3, red, green, blue, alpha, u, v);
        vertex(vertexConsumer, positionMatrix, normalMatrix, x3, -0.125f + scale, y3, red, green, blue, alpha, u, v1);

        // Flushes the buffer source so the model and glow are drawn within this call, before the
        // pose stack is popped.
        multibufferSource.m_109911_();
        poseStack.m_85849_();

        // Only distant wisps end early, and only once they are past the 40-tick fade-in and their
        // alpha has rounded down to 0.
        if(distant && alpha == 0 && f_107224_ > 40) this.m_107274_();
    }

    @Override
    public ParticleRenderType m_7556_() {
        return PARTICLE_CUSTOM_NO_SHADING;
    }
}
