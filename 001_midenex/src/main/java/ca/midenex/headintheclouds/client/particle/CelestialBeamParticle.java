/*
 * Defines a client-only particle that keeps the velocity it is spawned with, sets f_107226_ to
 * zero and f_107219_ to false, and on each m_5989_ call picks one of eight sprites, changing every
 * second f_107224_ value. The provider holds the SpriteSet and passes it to every particle it
 * creates. Each particle keeps its own reference to that set so it can pick new frames later.
 */
package ca.midenex.headintheclouds.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CelestialBeamParticle extends TextureSheetParticle {

	private final SpriteSet spriteSet;

	public static CelestialBeamParticleProvider provider(SpriteSet spriteSet) {
		return new CelestialBeamParticleProvider(spriteSet);
	}

	public static class CelestialBeamParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public CelestialBeamParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new CelestialBeamParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}

	}

	protected CelestialBeamParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {

		super(world, x, y, z);

		this.spriteSet = spriteSet;

		this.m_107250_(0.2F, 0.2F);

		// 16 equals one full frame cycle in m_5989_: eight frames, each shown for two consecutive
		// f_107224_ values.
		this.f_107225_ = 16;
		this.f_107226_ = 0.0F;

		this.f_107219_ = false;

		this.f_107215_ = vx * 1.0D;
		this.f_107216_ = vy * 1.0D;
		this.f_107217_ = vz * 1.0D;

		m_108339_(spriteSet);

	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107430_;
	}

	@Override
	public void m_5989_() {

		super.m_5989_();

		// Frame changes are skipped once f_107220_ is set, including when the super call has just
		// set it. For f_107224_ = 5: 5 / 2 = 2, 2 % 8 + 1 = 3, so 3 and 8 go to m_5819_. Values 0
		// through 15 give 1,1,2,2 up to 8,8, and 16 starts again at 1.
		if(!this.f_107220_) {
			this.m_108337_(this.spriteSet.m_5819_((this.f_107224_ / 2) % 8 + 1, 8));
		}

	}

}
