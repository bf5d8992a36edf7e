/*
 * Defines a client-only rising particle, built through its provider, whose velocity is set
 * straight from the spawn arguments with f_107226_ zero and f_107219_ false. It overrides m_6257_
 * to offset its box by the requested deltas without calling the superclass version. m_5902_
 * shrinks as the ratio of f_107224_ to f_107225_ grows. m_6355_ combines a fixed low part with the
 * upper bits of the inherited value.
 */
package ca.midenex.headintheclouds.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.RisingParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CosmicFlameParticle extends RisingParticle {

	private final SpriteSet spriteSet;

	public static CosmicFlameParticleProvider provider(SpriteSet spriteSet) {
		return new CosmicFlameParticleProvider(spriteSet);
	}

	public static class CosmicFlameParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public CosmicFlameParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new CosmicFlameParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}

	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107430_;
	}

	@Override
	public void m_6257_(double dx, double dy, double dz) {
		// super.m_6257_ is not called: the box from m_107277_ is offset by exactly dx, dy and dz,
		// stored back with m_107259_, and then m_107275_ runs.
		this.m_107259_(this.m_107277_().m_82386_(dx, dy, dz));
		this.m_107275_();
	}

	@Override
	public float m_5902_(float partialTick) {
		float progress = ((float)this.f_107224_ + partialTick) / (float)this.f_107225_;
		// A progress of 0 gives the full f_107663_, 0.5 gives 0.875 of it, and 1 gives half of it.
		return this.f_107663_ * (1.0F - progress * progress * 0.5F);
	}

	@Override
	public int m_6355_(float partialTick) {

		float progress = ((float)this.f_107224_ + partialTick) / (float)this.f_107225_;
		progress = Mth.m_14036_(progress, 0.0F, 1.0F);

		// Bits 16 to 23 of the inherited value are kept and 240 fills the low part; if those bits
		// hold 96, the result is 240 | 96 << 16.
		int packedLight = super.m_6355_(partialTick);
		int skyLight = 240;
		int blockLight = packedLight >> 16 & 255;

		return skyLight | blockLight << 16;
	}

	protected CosmicFlameParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {

		super(world, x, y, z, vx, vy, vz);

		this.spriteSet = spriteSet;

		this.f_107226_ = 0.0F;

		this.f_107219_ = false;

		// Overwrites whatever the super constructor set, so the spawn velocity is used exactly as
		// given.
		this.f_107215_ = vx * 1.0D;
		this.f_107216_ = vy * 1.0D;
		this.f_107217_ = vz * 1.0D;

		m_108335_(spriteSet);

	}

}
