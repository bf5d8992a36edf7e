/*
 * Defines a client-only rising particle with a random horizontal drift, a short random f_107225_,
 * and a value set through m_107271_. That value is 0 whenever the local player passes a set of
 * position and option checks; otherwise it is recomputed from f_107230_ on each update. The
 * provider passes the spawn arguments through, but vx and vz act only as a switch on how much of
 * the random drift is kept. One static RandomSource serves all instances.
 */
package ca.midenex.headintheclouds.client.particle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.RisingParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class DreamyParticle extends RisingParticle {

	private static final RandomSource RANDOM = RandomSource.m_216327_();

	private final SpriteSet spriteSet;

	public static Provider provider(SpriteSet spriteSet) {
		return new Provider(spriteSet);
	}

	public static class Provider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public Provider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new DreamyParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}

	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107430_;
	}

	@Override
	public int m_6355_(float partialTick) {

		float progress = ((float)this.f_107224_ + partialTick) / (float)this.f_107225_;
		progress = Mth.m_14036_(progress, 0.0F, 1.0F);

		int packedLight = super.m_6355_(partialTick);
		int blockLight = 240;
		int skyLight = packedLight >> 16 & 255;

		return blockLight | skyLight << 16;
	}

	protected DreamyParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {

		// The horizontal components come from RANDOM, not from vx and vz.
		super(world, x, y, z, 0.5D - RANDOM.m_188500_(), vy, 0.5D - RANDOM.m_188500_());

		this.f_172258_ = 0.96F;
		this.f_107226_ = -0.1F;
		this.f_172259_ = true;
		this.spriteSet = spriteSet;

		this.f_107216_ *= 0.2F;

		// The random drift is cut to a tenth only when both given horizontal components are zero.
		// Any nonzero value keeps the full drift, but the value itself is never used.
		if(vx == 0.0D && vz == 0.0D) {
			this.f_107215_ *= 0.1F;
			this.f_107217_ *= 0.1F;
		}

		this.f_107663_ *= 0.75F;
		// Math.random() lies in [0, 1), so the divisor runs from 0.2 to just under 1.0 and the
		// result from 8 to 40. For example, 0.5 gives 8 / 0.6 ≈ 13.3, which the cast turns into
		// 13.
		this.f_107225_ = (int)(8.0D / (Math.random() * 0.8D + 0.2D));

		this.f_107219_ = false;

		m_108335_(spriteSet);

		// Checked here as well as in m_5989_, so the value is already 0 from construction, before
		// any update.
		if(this.isCloseToScopingPlayer()) {
			this.m_107271_(0);
		}

	}

	private boolean isCloseToScopingPlayer() {

		Minecraft minecraft = Minecraft.m_91087_();
		LocalPlayer localplayer = minecraft.f_91074_;

		// All four conditions must hold. A local player must exist, and m_82531_ from its
		// m_146892_ point to this particle must be at most 9.0. The option m_92176_().m_90612_()
		// must pass, and m_150108_ must be true on the player. With no player, the result is false
		// at once.
		return localplayer != null
				&& localplayer.m_146892_().m_82531_(this.f_107212_, this.f_107213_, this.f_107214_) <= 9.0D
				&& minecraft.f_91066_.m_92176_().m_90612_()
				&& localplayer.m_150108_();

	}

	@Override
	public void m_5989_() {

		super.m_5989_();

		if(this.isCloseToScopingPlayer()) {
			this.m_107271_(0);
		} else {
			// Feeds the current f_107230_ back through Mth.m_14179_ with 0.05 and 1.0, so each
			// update derives the value from the previous one rather than setting it outright.
			this.m_107271_(Mth.m_14179_(0.05F, this.f_107230_, 1.0F));
		}

	}

}
