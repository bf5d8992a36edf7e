/*
 * Draws a textured, spinning particle that follows a living entity during a charge, placed each
 * frame where options.transformer() says. The constructor looks up the entity by options.entity()
 * and sets f_107225_ to 49 or 69 depending on options.overclocked(). Each tick advances f_107224_,
 * turns f_107231_ and picks a sprite. It calls m_107274_ when f_107224_ reaches f_107225_ or the
 * transformer's canContinue check fails. Rendering asks the transformer for a position using
 * progress(), which climbs from 0 toward 1 over that span.
 */
package ca.midenex.headintheclouds.client.particle;

import ca.midenex.headintheclouds.world.particles.DisruptorOptions;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ChargingDisruptorParticle extends TextureSheetParticle{

	private final SpriteSet spriteSet;
	protected final LivingEntity entity;
	protected final DisruptorOptions.Transformer transformer;
	
	public static Provider provider(SpriteSet spriteSet) {
		return new Provider(spriteSet);
	}
	
	public static record Provider(SpriteSet spriteSet) implements ParticleProvider<DisruptorOptions>{

		@Override
		public Particle m_6966_(DisruptorOptions options, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new ChargingDisruptorParticle(options, worldIn, x, y, z, spriteSet);
		}
		
	}

	
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107430_;
	}

	@Override
	public int m_6355_(float partialTick) {
		return 15728880;
	}
	
	protected ChargingDisruptorParticle(DisruptorOptions options, ClientLevel world, double x, double y, double z, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		Entity entity = world.m_6815_(options.entity());
		
		// A found entity that is not a LivingEntity makes this cast throw; only a missing entity
		// becomes null.
		this.entity = (entity == null) ? null : (LivingEntity)entity;
		this.transformer = options.transformer();
		this.f_107663_ = 0.75f;
		// The tick test reads f_107224_ before incrementing it with >=, so the ending tick is the
		// one that reads 49 (overclocked) or 69.
		this.f_107225_ = (options.overclocked() ? 50 : 70)-1;
		f_107226_ = 0;
		f_107219_ = false;
		m_108339_(spriteSet);
	}
	
	public float progress() {
		// Starts at 0 and reaches 1.0 on the tick that ends the particle, for example 49 / 49.
		return (float)f_107224_ / (float)f_107225_;
	}
	
	public void m_5989_() {
		f_107209_ = f_107212_; f_107210_ = f_107213_; f_107211_ = f_107214_;
		if(f_107224_++ >= f_107225_) {
			this.m_107274_();
			return;
		}

		this.f_107204_ = this.f_107231_;
		this.f_107231_+= 0.3141592700403172f;
		this.m_108339_(this.spriteSet);

		if(!transformer.canContinue(entity))
			m_107274_();
	}
	
	public void m_5744_(VertexConsumer vc, Camera camera, float subTick) {
		// With no entity there is nothing to follow; its next tick removes the particle.
		if (entity == null) return;
		// Detached when m_90594_() is true or the camera is on another entity; then the entity's
		// m_20252_ vector anchors the position, otherwise the camera position does and y is
		// lowered by 0.5.
		boolean isDetached = camera.m_90594_() || camera.m_90592_() != entity;
		Vec3 pos = transformer.getPos(entity, isDetached ? entity.m_20252_(subTick) : new Vec3(camera.m_253058_()), subTick, progress());
		// Both coordinate sets get the same value so the superclass draw has nothing to blend
		// between.
		f_107212_ = f_107209_ = pos.f_82479_;
		f_107213_ = f_107210_ = isDetached ? pos.f_82480_ : pos.f_82480_ - 0.5;
		f_107214_ = f_107211_ = pos.f_82481_;
		super.m_5744_(vc, camera, subTick);
	}

	public boolean shouldCull() { return false; }

	@Override
	public void m_108339_(SpriteSet sprites) {
		// Passes the remaining count rather than the age: with f_107225_ 69 the first argument is
		// 68 at age 0 and 0 at age 68.
		if(!f_107220_) m_108337_(sprites.m_5819_(f_107225_ - f_107224_ - 1, f_107225_));
	}
}
