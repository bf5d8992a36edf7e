/*
 * Drifting ember that wanders, leaves a trail of decaying embers and eventually splits with a
 * sound. EmberOptions.life() picks the mode: positive gives a live ember, anything else a decaying
 * one that starts late in a longer life, fades its colour and steps through late sprite frames.
 * Live embers steer their stored dir slightly each tick and add it to their velocity. A split
 * either spawns one child and halves the remaining life, or spawns two children across dir and
 * calls m_107274_.
 */
package ca.midenex.headintheclouds.client.particle;

import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.particles.EmberOptions;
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
public class EmberParticle extends TextureSheetParticle {
	
	
	private final SpriteSet spriteSet;
	private final float speed;
	private final boolean alive;
	private final boolean nebulous;
	
	public static Provider provider(SpriteSet spriteSet) { return new Provider(spriteSet); }
	
	public static class Provider implements ParticleProvider<EmberOptions>{
		private final SpriteSet spriteSet;
		
		public Provider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}
		public Particle m_6966_(EmberOptions options, ClientLevel worldIn, double x, double y, double z,
				double xSpeed, double ySpeed, double zSpeed) {
			// The sign of life() picks the mode and its absolute value the length, so -12 and 12
			// both give 12.
			return new EmberParticle(worldIn, options.nebulous(), x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet, options.speed(), options.life()>0, Math.abs(options.life()));
		}
	}
	
	public int m_6355_(float partialTick) { return 15728880; }

	public ParticleRenderType m_7556_() { return ParticleRenderType.f_107432_; }

	private Vec3 dir = Vec3.f_82478_;
	protected EmberParticle(ClientLevel world, boolean nebulous, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet, float speed, boolean alive, int life) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		m_107250_(0.2f, 0.2f);
		f_107663_ = 0.25f;
		f_107225_ = life;
		// Stored as a fifteenth of the option; emberSplit multiplies by 16.75, so internal 0.1
		// becomes option 1.675 and a child internal of about 0.1117.
		this.speed = speed/15;
		this.alive = alive;
		this.nebulous = nebulous;
		f_107226_ = 0;
		f_107227_ = f_107228_ = f_107229_ = f_107230_ = 1.0f;
		if(!this.alive) {
			// Decaying embers start two thirds through a tripled span: life 12 becomes f_107224_
			// 24 of f_107225_ 36.
			f_107224_ += f_107225_*2;
			f_107225_ *= 3;
			f_107226_ = 0.04f;
			if(nebulous) {
				f_107227_ = 0.4f; f_107228_ = 0.0f; f_107229_ = 1;
			} else {
				f_107228_ = Mth.m_14036_(1.0f*(-0.33333337f), 0.0f, 1.0f); f_107229_ = 0;
			}
		} else {
			if(nebulous) { f_107227_ = 0.4f; f_107228_ = 0.0f; f_107229_ = 1; }
		}
		f_107219_ = true;
		// A zero velocity keeps dir at Vec3.f_82478_; otherwise the velocity only sets direction
		// and speed replaces its length.
		if(vx != 0 || vy != 0 || vz != 0) { dir = new Vec3(vx, vy, vz);  }
		dir = dir.m_82541_().m_82490_(this.speed);
		this.f_107215_ = dir.f_82479_;
		this.f_107216_ = dir.f_82480_;
		this.f_107217_ = dir.f_82481_;
		m_108339_(spriteSet);
	}

	public void m_5989_() {
		super.m_5989_();
		if (this.f_107220_) 
			return;
		if(!alive) {
			if(nebulous) {
				f_107227_ = Mth.m_14179_((f_107224_)/(float)f_107225_, 0.4f, 0.1f); f_107229_ = Mth.m_14179_((float)f_107224_/f_107225_, 1f, 0.25f);
			} else {
				f_107228_ = Mth.m_14036_(1.0f-((float)f_107224_)/f_107225_*2, 0.0f, 1.0f); f_107229_ = Mth.m_14036_(1.0f-((((float)f_107224_)/2)-5)/f_107225_*0.9f, 0.0f, 1.0f);
			}
			// Only late frames appear: at 24 of 36 the index is (int)4.67 = 4, at 35 it is 6.
			this.m_108337_(spriteSet.m_5819_((int)(f_107224_*7f/f_107225_), 7));
			return;
		}
		
		this.m_108339_(spriteSet);

		dir = dir.m_82549_(R.tV(f_107223_, f_107223_.m_188500_()*0.4f+0.1f)).m_82541_().m_82490_(this.speed);
		// The flipped dir is stored, so later ticks steer from the reversed direction.
		if(this.f_107205_) dir = dir.m_82490_(-1);
		this.f_107215_ += this.dir.f_82479_*0.75;
		this.f_107216_ += this.dir.f_82480_*0.75;
		this.f_107217_ += this.dir.f_82481_*0.75;
		
		
		// Trail embers spawn at the f_107209_ coordinates, with separate random tests for even and
		// odd f_107224_.
		if(f_107224_ % 2 == 0 && f_107223_.m_188499_()) 
			f_107208_.m_7106_(HITCParticleTypes.emberDecaying(f_107223_, nebulous), this.f_107209_, this.f_107210_, this.f_107211_, 0, 0, 0);
		else if(f_107224_ % 2 == 1 && f_107223_.m_188503_(5)==0)
			f_107208_.m_7106_(HITCParticleTypes.emberDecaying(f_107223_, nebulous), this.f_107209_, this.f_107210_, this.f_107211_, 0, 0, 0);
		
		// The draw's upper bound is f_107224_, so no split can happen while it is below 20.
		if(f_107223_.m_216339_(0, this.f_107224_)==20) {
			if(f_107223_.m_188503_(7)>4) {
				f_107208_.m_7106_(emberSplit(), f_107212_, f_107213_, f_107214_, R.t(f_107223_, 0.2), R.t(f_107223_, 0.2), R.t(f_107223_, 0.2));
				f_107208_.m_7785_(f_107212_, f_107213_, f_107214_, 
						(nebulous ? HITCSounds.PARTICLE_NEBULOUS_EMBER_SPLIT : HITCSounds.PARTICLE_COSMIC_EMBER_SPLIT).get(), SoundSource.AMBIENT, 0.1f, R.t(f_107223_, 1, 0.1f), false
					);
				
				// Halves what is left: f_107225_ 100 at f_107224_ 40 becomes 100 - 30 = 70.
				f_107225_ = (int)(f_107225_ - (f_107225_ - f_107224_)*0.5f);
				return;
			}
			Vec3 norm = dir.m_82541_();
			// Crossing the unit dir with random unit vectors gives velocities perpendicular to
			// dir, each at most 1 long.
			Vec3 cross1 = norm.m_82537_(R.tV(f_107223_, 1.0).m_82541_()), cross2 = norm.m_82537_(R.tV(f_107223_, 1.0).m_82541_());
			f_107208_.m_7106_(emberSplit(), f_107212_, f_107213_, f_107214_, cross1.f_82479_, cross1.f_82480_, cross1.f_82481_);
			f_107208_.m_7106_(emberSplit(), f_107212_, f_107213_, f_107214_, cross2.f_82479_, cross2.f_82480_, cross2.f_82481_);
			f_107208_.m_7785_(f_107212_, f_107213_, f_107214_, 
					(nebulous ? HITCSounds.PARTICLE_NEBULOUS_EMBER_SPLIT : HITCSounds.PARTICLE_COSMIC_EMBER_SPLIT).get(), SoundSource.AMBIENT, 0.1f, R.t(f_107223_, 1, 0.1f), false
				);
					
			m_107274_();
		}
	}
	
	/**
	 * Life is 55% of f_107225_, positive from 2 upward; at 1 it truncates to 0 and the provider
	 * makes a decaying ember.
	 */
	public final EmberOptions emberSplit() { return new EmberOptions(nebulous, speed*16.75f, (int)(f_107225_*0.55f)); }
	
	public float getSpeed() {
		return speed;
	}
	
	public boolean isNebulous() {
		return nebulous;
	}
}
