/*
 * Drives an ember particle with two modes, chosen by the sign of the life value in EmberOptions. A
 * positive life gives a wandering ember; anything else gives a decaying one whose base life is the
 * absolute value. Wandering embers nudge dir at random each update and spawn emberDecaying
 * particles behind them. They can also split into one or two emberSplit children, playing a sound
 * when they do. Decaying embers skip all of that: each update they recompute f_107228_ and
 * f_107229_ from f_107224_ and f_107225_ and step through seven sprites. The stored speed is one
 * fifteenth of the options speed, and getSpeed returns that value.
 */
package ca.midenex.headintheclouds.client.particle;

import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.util.R;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CosmicEmberParticle extends TextureSheetParticle {

	private final SpriteSet spriteSet;
	private final float speed;
	private final boolean alive;

	public static Provider provider(SpriteSet spriteSet) {
		return new Provider(spriteSet);
	}

	public static class Provider implements ParticleProvider<EmberOptions> {

		private final SpriteSet spriteSet;

		public Provider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(EmberOptions options, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			// A life of 0 fails the > 0 test, so it yields a decaying ember with base life 0. A
			// life of -12 gives a decaying ember with base life 12.
			return new CosmicEmberParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet, options.speed, options.life > 0, Math.abs(options.life));
		}

	}

	/**
	 * Persists across updates. It stays Vec3.f_82478_ when all three initial velocity components
	 * are zero.
	 */
	private Vec3 dir = Vec3.f_82478_;

	protected CosmicEmberParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet, float speed, boolean alive, int life) {

		super(world, x, y, z);

		this.spriteSet = spriteSet;

		this.m_107250_(0.2F, 0.2F);
		this.f_107663_ = 0.25F;

		this.f_107225_ = life;

		// For example, an options speed of 3 gives 0.2; this is the factor passed to m_82490_
		// whenever dir is rebuilt.
		this.speed = speed / 15f;
		this.alive = alive;

		this.f_107226_ = 0.0F;

		this.f_107227_ = 1F;
		this.f_107228_ = 1F;
		this.f_107229_ = 1F;
		this.f_107230_ = 1F;

		// decaying embers start partway through their (extended) life and fall slowly
		if(!this.alive) {
			// With base life 10, f_107224_ rises by 20 and f_107225_ becomes 30, which leaves a
			// gap of 10 between them, the base life.
			this.f_107224_ += this.f_107225_ * 2;
			this.f_107225_ *= 3;
			this.f_107226_ = 0.04F;
			this.f_107228_ = Mth.m_14036_(-0.33333337F, 0, 1);
			this.f_107229_ = Math.max(0.76666665F, 0);
		}

		this.f_107219_ = true;

		// With all-zero input, dir is left as it is, so m_82541_ is not applied to a zero-length
		// vector here.
		if(vx != 0D || vy != 0D || vz != 0D) {
			this.dir = new Vec3(vx, vy, vz).m_82541_().m_82490_(this.speed);
		}

		this.f_107215_ = this.dir.f_82479_;
		this.f_107216_ = this.dir.f_82480_;
		this.f_107217_ = this.dir.f_82481_;

		m_108339_(spriteSet);

	}

	@Override
	public int m_6355_(float partialTick) {
		return 15728880;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	@Override
	public void m_5989_() {

		super.m_5989_();

		// Covers removal by the super call as well as any earlier removal, so nothing below runs
		// after it.
		if(this.f_107220_) return;

		if(!this.alive) {
			// For f_107224_ 20 and f_107225_ 30: f_107228_ gets 1 - 20/30*2 ≈ -0.33 before
			// m_14036_, f_107229_ gets 1 - (10 - 5)/30*0.9 = 0.85, and the sprite index is
			// (int)(140/30) = 4, passed with 7.
			this.f_107228_ = Mth.m_14036_(1 - (float)this.f_107224_ / this.f_107225_ * 2, 0, 1);
			this.f_107229_ = Mth.m_14036_(1 - (((float)this.f_107224_ / 2) - 5) / (float)this.f_107225_ * 0.9f, 0, 1);
			this.m_108337_(this.spriteSet.m_5819_((int)(this.f_107224_ * 7f / this.f_107225_), 7));
			return;
		}
			
		m_108339_(this.spriteSet);

		// Each update adds an R.tV draw with the factor m_188500_() * 0.4 + 0.1, then passes the
		// sum through m_82541_ and m_82490_(speed), the same chain the constructor uses.
		this.dir = this.dir.m_82549_(R.tV(this.f_107223_, this.f_107223_.m_188500_() * 0.4f + 0.1f)).m_82541_().m_82490_(this.speed);

		// When f_107205_ is set, the heading is multiplied by -1 before it feeds the velocity.
		if(this.f_107205_) {
			this.dir = this.dir.m_82490_(-1);
		}

		// dir is added to the current velocity rather than replacing it, at 0.75 of its size.
		this.f_107215_ += this.dir.f_82479_ * 0.75D;
		this.f_107216_ += this.dir.f_82480_ * 0.75D;
		this.f_107217_ += this.dir.f_82481_ * 0.75D;

		// Even f_107224_ values are gated by m_188499_; odd values need m_188503_(5) to return 0.
		if(this.f_107224_ % 2 == 0 && this.f_107223_.m_188499_()) {
			this.f_107208_.m_7106_(HITCParticleTypes.emberDecaying(this.f_107223_), this.f_107209_, this.f_107210_, this.f_107211_, 0,0,0);
		} else if(this.f_107224_ % 2 == 1 && this.f_107223_.m_188503_(5) == 0) {
			this.f_107208_.m_7106_(HITCParticleTypes.emberDecaying(this.f_107223_), this.f_107209_, this.f_107210_, this.f_107211_, 0,0,0);
		} 

		// The split test compares a draw from m_216339_(0, f_107224_) with 20, so it cannot pass
		// while f_107224_ is too small for that range to reach 20.
		if(this.f_107223_.m_216339_(0, this.f_107224_) == 20) {

			if(this.f_107223_.m_188503_(7) > 4) {
				this.f_107208_.m_7106_(HITCParticleTypes.emberSplit(this), this.f_107212_, this.f_107213_, this.f_107214_, R.t(this.f_107223_, 0.2), R.t(this.f_107223_, 0.2), R.t(this.f_107223_, 0.2));
				this.f_107208_.m_7785_(this.f_107212_, this.f_107213_, this.f_107214_, HITCSounds.PARTICLE_COSMIC_EMBER_SPLIT.get(), SoundSource.AMBIENT, 0.1f, R.t(this.f_107223_, 1f, 0.1f), false);
				// Halves the gap between f_107225_ and f_107224_: with 40 and 20, the result is 40
				// - (40 - 20) * 0.5 = 30.
				this.f_107225_ = (int)(this.f_107225_ - (this.f_107225_ - this.f_107224_) * 0.5f);
				return;
			}

			// The two children take their velocities from m_82537_ of the heading with two
			// independent R.tV draws, each passed through m_82541_ first.
			Vec3 norm = this.dir.m_82541_();
			Vec3 cross1 = norm.m_82537_(R.tV(this.f_107223_, 1.0).m_82541_());
			Vec3 cross2 = norm.m_82537_(R.tV(this.f_107223_, 1.0).m_82541_());

			this.f_107208_.m_7106_(HITCParticleTypes.emberSplit(this), this.f_107212_, this.f_107213_, this.f_107214_, cross1.f_82479_, cross1.f_82480_, cross1.f_82481_);
			this.f_107208_.m_7106_(HITCParticleTypes.emberSplit(this), this.f_107212_, this.f_107213_, this.f_107214_, cross2.f_82479_, cross2.f_82480_, cross2.f_82481_);
			this.f_107208_.m_7785_(this.f_107212_, this.f_107213_, this.f_107214_, HITCSounds.PARTICLE_COSMIC_EMBER_SPLIT.get(), SoundSource.AMBIENT, 0.1f, R.t(this.f_107223_, 1f, 0.1f), false);

			// Unlike the one-child branch, which keeps this ember going with a shortened
			// f_107225_, this branch ends by calling m_107274_ on it.
			this.m_107274_();

		}

	}

	/**
	 * Returns the value already divided by 15, not the speed from the options.
	 */
	public float getSpeed() {
		return this.speed;
	}

}
