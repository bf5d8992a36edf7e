/*
 * Drives a textured particle that keeps its spawn velocity, ignores vertical changes from the base
 * tick, and steps through a seven-frame sprite set while two of its three tint values fade with
 * age. The provider builds each particle with a shared SpriteSet. The constructor fixes the size,
 * a 320 span and a random quarter-turn angle, and m_5989_ updates the frame and tint on each tick.
 * Every instance draws through one static render type whose m_6505_ and m_6294_ must run as a
 * pair, because the value m_6505_ saves is what m_6294_ puts back.
 */
package ca.midenex.headintheclouds.client.particle;

import ca.midenex.headintheclouds.mixins.RenderStateShardAccessor;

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

import org.lwjgl.opengl.GL13;

public class MeteorTrailParticle extends TextureSheetParticle {
	/**
	 * One shared anonymous instance, so shaderFogStart is shared state: a second m_6505_ before
	 * the matching m_6294_ would overwrite the saved value.
	 */
	private static final ParticleRenderType PARTICLE_SHEET_NO_FOG = new ParticleRenderType() {
		static final Minecraft minecraft = Minecraft.m_91087_();
		float shaderFogStart;

		public void m_6505_(BufferBuilder bufferBuilder, TextureManager textureManager) {
			RenderStateShardAccessor.getPARTICLES_TARGET().m_110185_();
			minecraft.f_91063_.m_109154_().m_109896_();
			RenderSystem.m_69482_();
			RenderSystem.m_69388_(GL13.GL_TEXTURE2);
			RenderSystem.m_69493_();
			RenderSystem.m_69388_(GL13.GL_TEXTURE0);
			RenderSystem.m_69461_();
			
			RenderSystem.m_69458_(true);
			RenderSystem.m_69464_();
			// Read before the fog call below, so m_6294_ can put this value back afterward.
			shaderFogStart = RenderSystem.m_157200_();
			
			// particles do not render fog
			FogRenderer.m_109017_();
			
			RenderSystem.m_69493_();
			RenderSystem.m_157456_(0, TextureAtlas.f_118260_);
			bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
		}

		@Override
		public void m_6294_(Tesselator tesselator) {
			tesselator.m_85914_();
			RenderSystem.m_69481_();
			// restore the fog start saved in m_6505_
			RenderSystem.m_157445_(shaderFogStart);
		}

		@Override
		public String toString() {
			return "PARTICLE_SHEET_NO_FOG";
		}
	};

	private final SpriteSet spriteSet;

	public static MeteorTrailParticleProvider provider(SpriteSet sprite) {
		return new MeteorTrailParticleProvider(sprite);
	}

	public static class MeteorTrailParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public MeteorTrailParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double xCoordIn, double yCoordIn,
				double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn) {

			return new MeteorTrailParticle(worldIn, xCoordIn, yCoordIn, zCoordIn, xSpeedIn, ySpeedIn, zSpeedIn,
					this.spriteSet);
		}

	}

	protected MeteorTrailParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
			SpriteSet spriteSet) {

		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(2F, 2F);
		f_107663_ = 1.5F;
		// This 320 is the divisor in the fade ratio of m_5989_; when f_107224_ is 160 the ratio is
		// 0.5.
		f_107225_ = 320;
		f_107226_ = 0.0F;
		f_107219_ = false;

		f_107215_ = vx * 1D;
		f_107216_ = vy * 1D;
		f_107217_ = vz * 1D;

		// random rotation in quarter turns
		f_107231_ = f_107204_ = f_107223_.m_188503_(4) * (float) Math.PI / 2F;

		m_108339_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return PARTICLE_SHEET_NO_FOG;
	}

	/**
	 * Use maximum brightness
	 */
	@Override
	protected int m_6355_(float partialTick) {
		return 15728880;
	}

	@Override
	public void m_5989_() {
		// Saved before super.m_5989_() and written back after it, so anything the base tick does
		// to this field is undone for the vertical axis.
		double lastYD = f_107216_;
		super.m_5989_();
		f_107216_ = lastYD; // disable world gravity influence

		// When f_107220_ is set after the base tick, the frame and tint are left as they were.
		if (f_107220_)
			return;

		// The frame is min(f_107224_ / 48, 6) % 8 + 1 with integer division, so it runs 1..7 of 7
		// and moves one step every 48. At 100 it is 100/48 = 2, giving frame 3, and from 288 on it
		// stays at 7.
		m_108337_(spriteSet.m_5819_(Math.min(f_107224_ / 48, 6) % 8 + 1, 7));
		// f falls linearly from 1 toward 0. At 160 of 320 it is 0.5, so the second value is 0.5
		// and the third is min(0.9, 1) = 0.9, while the first stays 1.
		float f = (float) (1F - ((float) f_107224_ / (float) f_107225_));
		f_107227_ = 1F;
		f_107228_ = Math.min(f, 1F);
		f_107229_ = Math.min(f + 0.4F, 1F);
	}
}
