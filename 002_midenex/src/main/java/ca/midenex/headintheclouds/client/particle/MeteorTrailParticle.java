/*
 * Trail particle that keeps a constant vertical speed, steps through seven sprite frames as it
 * ages and changes colour as its lifetime runs out. It draws through its own render type,
 * PARTICLE_SHEET_NO_FOG. That type's m_6505_ sets depth-writing, unblended, unculled drawing,
 * saves the fog start and calls FogRenderer.m_109017_. Its m_6294_ draws the batch and restores
 * culling and the saved fog start. Provider builds a trail from the spawn position and speeds.
 */
package ca.midenex.headintheclouds.client.particle;

import ca.midenex.headintheclouds.mixins.accessor.RenderStateShardAccessor;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.SimpleParticleType;

public class MeteorTrailParticle extends TextureSheetParticle {

    /**
     * A single static instance serves every trail particle, so shaderFogStart holds only the value
     * saved by the latest m_6505_. m_6294_ must run before the next m_6505_ for the restored value
     * to match.
     */
    private static final ParticleRenderType PARTICLE_SHEET_NO_FOG = new ParticleRenderType() {
        static final Minecraft minecraft = Minecraft.m_91087_();
        float shaderFogStart;

        /**
         * Draws this type of particles to the given {@code BufferBuilder}, binding the required resources beforehand.
         *
         * <p>A call to this method should always be followed by a single call to {@link #m_6294_(Tesselator)}.
         *
         * @param builder the {@code BufferBuilder} to which to draw
         * @param manager the texture manager
         */
        @Override
        public void m_6505_(BufferBuilder builder, TextureManager manager) {
            RenderStateShardAccessor.getPARTICLES_TARGET().m_110185_();
            minecraft.f_91063_.m_109154_().m_109896_();
            // With blending off and depth writes on, the quads draw opaque and hide what lies
            // behind them. Culling stays off, so quads show from both sides until m_6294_ turns it
            // back on.
            RenderSystem.enableDepthTest();
            RenderSystem.activeTexture(33986);
            RenderSystem.activeTexture(33984);
            RenderSystem.
                    disableBlend();
            RenderSystem.depthMask(true);
            RenderSystem.disableCull();
            // The fog start is saved before FogRenderer.m_109017_ runs, so that m_6294_ can put it
            // back once the batch is drawn.
            shaderFogStart = RenderSystem.getShaderFogStart();
            FogRenderer.m_109017_();
            RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        }

        @Override
        public void m_6294_(Tesselator tesselator) {
            tesselator.m_85914_();
            RenderSystem.enableCull();
            RenderSystem.setShaderFogStart(shaderFogStart);
        }

        @Override
        public String toString() {
            return "PARTICLE_SHEET_NO_FOG";
        }
    };

    private final SpriteSet spriteSet;

    protected MeteorTrailParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.f_107219_ = false;
        this.spriteSet = spriteSet;
        this.m_107250_(2, 2);
        this.f_107663_ = 1.5F;
        // With a limit of 320 ticks and f_107226_ at 0, vertical speed gets no added pull. m_5989_
        // also undoes any change the base tick makes to it.
        this.f_107225_ = 320;
        this.f_107226_ = 0F;
        this.f_107215_ = vx * 1D;
        this.f_107216_ = vy * 1D;
        this.f_107217_ = vz * 1D;
        // The random int is multiplied by π/2, so the start angle is a multiple of 90°. Both roll
        // fields get the same value, so there is no turn between the first two frames.
        this.f_107204_ = this.f_107231_ = this.f_107223_.m_188503_(4) * (float)Math.PI / 2.0F;
        m_108339_(spriteSet);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return PARTICLE_SHEET_NO_FOG;
    }

    @Override
    protected int m_6355_(float partialTick) {
        return 15728880;
    }

    @Override
    public void m_5989_() {
        // The vertical speed is saved before the base tick and written back after it, so the trail
        // rises or falls at the speed it was spawned with.
        double vy = this.f_107216_;
        super.m_5989_();
        this.f_107216_ = vy;
        if (this.f_107220_) {
            return;
        }
        // The frame moves up one step every 48 ticks: ages 0–47 use frame 1 of 7 and ages 48–95
        // use frame 2. The min caps it at frame 7 from age 288 on, and %8 never changes the capped
        // value.
        this.m_108337_(this.spriteSet.m_5819_(Math.min(this.f_107224_ / 48, 6) % 8 + 1, 7));
        // t falls from 1 to 0 over the lifetime. At age 160 of 320, t = 0.5, which gives values 1,
        // 0.5 and 0.9. f_107229_ stays at 1 until t drops below 0.6.
        float t = 1F - (float)this.f_107224_ / (float)this.f_107225_;
        this.f_107227_ = 1F;
        this.f_107228_ = Math.min(t, 1F);
        this.f_107229_ = Math.min(t + 0.4F, 1F);
    }


    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new MeteorTrailParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

}
