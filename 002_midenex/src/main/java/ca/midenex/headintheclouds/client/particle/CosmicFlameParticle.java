/*
 * Rising flame particle with fixed-light rendering that keeps the given velocity, moves by
 * shifting its bounding box directly, and shrinks with age. Its Provider implements
 * ParticleProvider.Sprite and passes itself as the spriteSet argument.
 */
package ca.midenex.headintheclouds.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.RisingParticle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CosmicFlameParticle extends RisingParticle{

	protected CosmicFlameParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, ParticleProvider.Sprite<SimpleParticleType> spriteSet) {
		super(world, x, y, z, vx, vy, vz);
		f_107226_ = 0;
		f_107219_ = false;
		f_107215_ = vx*1;
		f_107216_ = vy*1;
		f_107217_ = vz*1;
		m_108337_(this.f_108321_);
	}
	
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107430_;
	}

	/**
	 * Shifts the box by the whole delta without testing the level, then calls m_107275_.
	 */
	public void m_6257_(double dx, double dy, double dz) {
		this.m_107259_(this.m_107277_().m_82386_(dx, dy, dz));
		this.m_107275_();
	}

	public float m_5902_(float partialTick) {
		float f = ((float)this.f_107224_ + partialTick) / (float)this.f_107225_;
		// With f the age fraction, the factor falls from 1 to 0.5: at f 0.5 it is 1 - 0.25*0.5 =
		// 0.875.
		return this.f_107663_ * (1.0F - f * f * 0.5F);
	}
	
	public int m_6355_(float partialTick) {
		float f = ((float)this.f_107224_ + partialTick) / (float)this.f_107225_;
		f = Mth.m_14036_(f, 0.0F, 1.0F);
		int i = super.m_6355_(partialTick);
		int j = 240;
		int k = i >> 16 & 255;
		// Keeps only bits 16 to 23 of the inherited value and forces the low part to 240: an
		// inherited 10 there yields 240 | 10<<16 = 655600.
		return j | k << 16;
	}
	
	public static class Provider implements ParticleProvider.Sprite<SimpleParticleType>{
		public TextureSheetParticle m_272232_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new CosmicFlameParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this);
		}
	}
}
