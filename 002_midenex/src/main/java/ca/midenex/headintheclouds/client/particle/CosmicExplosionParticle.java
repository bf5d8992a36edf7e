/*
 * Full-white variant of the parent HugeExplosionParticle, built by its Provider and drawn with
 * ParticleRenderType.f_107430_ at a fixed light value.
 */
package ca.midenex.headintheclouds.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.HugeExplosionParticle;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CosmicExplosionParticle extends HugeExplosionParticle{
	public static class Provider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;
		
		public Provider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}
		/**
		 * The x-speed slot is handed to the parent as size; CosmicExplosionSeedParticle fills it
		 * with its life fraction, 0 to 0.875, and the other two speeds are ignored.
		 */
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double size, double ySpeed, double zSpeed) {
			return new CosmicExplosionParticle(worldIn, x, y, z, size, this.spriteSet);
		}
	}
	
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107430_;
	}

	public int m_6355_(float partialTick) { return 15728880; }

	protected CosmicExplosionParticle(ClientLevel world, double x, double y, double z, double size, SpriteSet spriteSet) {
		super(world, x, y, z, size, spriteSet);
		// Set after super so these 1f values replace whatever the parent constructor chose.
		f_107227_ = 1f; f_107228_ = 1f; f_107229_ = 1f;
	}
}
