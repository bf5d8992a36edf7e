/*
 * Flying magic projectile that strikes entities along its path, removes other non-immune
 * projectiles it touches, and reacts to shields. Each tick, m_8119_ calls getHitResult, which
 * ray-clips blocks and then asks getEntityHitResult for every entity near the path, so one tick
 * can produce several hits. Entity hits go to m_5790_, which sends projectiles to zapProjectile
 * and living targets to onHurtEntity or onBlock. The velocity fields f_36813_ to f_36815_ are
 * seeded from the spawn packet and added to motion every tick.
 */
package ca.midenex.headintheclouds.world.entity.projectile;

import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;
import ca.midenex.headintheclouds.world.level.attack.CosmicExplosion;
import ca.midenex.headintheclouds.world.particles.ColorSparkOptions;
import ca.midenex.util.R;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;

import org.joml.Vector3f;

public class Disruptor extends AbstractDecayingMagicProjectile{
	public static final Vector3f COLOR_SPARKS_MIN = new Vector3f(220, 0, 220);
	public static final Vector3f COLOR_SPARKS_MAX = new Vector3f(255, 120, 255);
	
	public Disruptor(EntityType<? extends Disruptor> type, Level level){
		// The other constructors also pass 800 last and set damage to 10.0f, so every construction
		// path starts from the same values.
		super(type, level, 10.0f, 800);
	}
	
	@Override
	public void m_7822_(byte val){
		super.m_7822_(val);
		
		// 64: this disruptor consumed another projectile
		if(val == 64){
			for(int i = 0; i < 5; i++){
				this.m_9236_().m_7106_((ParticleOptions)HITCParticleTypes.ZAP.get(), this.m_20208_(1), this.m_20187_(), this.m_20262_(1), R.t(this.f_19796_, 0.2), R.t(this.f_19796_, 0.2), R.t(this.f_19796_, 0.2));
			}
			this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), HITCSounds.ENTITY_DISRUPTOR_CONSUME.get(), SoundSource.PLAYERS, 1, 0.9f + this.f_19796_.m_188501_() * 0.2f, false);
		}
	}
	
	@Override
	public boolean m_142391_(){
		return this.m_9236_().m_7654_().m_129918_();
	}
	
	public Disruptor(Level level, LivingEntity owner, double pushX, double pushY, double pushZ){
		super((EntityType<? extends Disruptor>)HITCEntities.DISRUPTOR.get(), level, owner, pushX, pushY, pushZ, 800);
		this.damage = 10.0f;
	}
	
	public Disruptor(Level level, double x, double y, double z, double pushX, double pushY, double pushZ){
		super((EntityType<? extends Disruptor>)HITCEntities.DISRUPTOR.get(), level, x, y, z, pushX, pushY, pushZ, 800);
		this.damage = 10.0f;
	}
	
	@Override
	public void m_141965_(ClientboundAddEntityPacket packet){
		super.m_141965_(packet);
		// The packet motion is also stored in f_36813_ to f_36815_, which m_8119_ adds to the
		// velocity every tick, so the client copy speeds up along its launch direction.
		Vec3 movement = new Vec3(packet.m_131503_(), packet.m_131504_(), packet.m_131505_());
		this.m_20256_(movement);
		this.f_36813_ = movement.f_82479_;
		this.f_36814_ = movement.f_82480_;
		this.f_36815_ = movement.f_82481_;
	}
	
	@Override
	protected ParticleOptions m_5967_(){
		return null;
	}
	
	@Override
	protected void m_5790_(EntityHitResult entityHitResult){
		super.m_5790_(entityHitResult);
		
		Entity hit = entityHitResult.m_82443_();
		
		// Projectiles are never damaged here. zapProjectile either removes them or ignores them.
		if(hit instanceof Projectile){
			this.zapProjectile((Projectile)hit);
		}else{
			Entity owner = this.m_19749_();
			// When f_46443_ is true the method returns, so damage and shield handling only run
			// when it is false. A living target is skipped if the living owner's m_6779_ rejects
			// it.
			if(!this.m_9236_().f_46443_){
				if(hit instanceof LivingEntity && owner != null && owner instanceof LivingEntity && !((LivingEntity)owner).m_6779_((LivingEntity)hit))return;
			}else{
				return;
			}
			
			DamageSource damageSource = HITCDamageSources.disruptor(this, owner);
			
			if(hit instanceof LivingEntity){
				LivingEntity hitLiving = (LivingEntity)hit;
				
				// If the ShieldBlockEvent below is posted and returns true, the hit lands anyway
				// despite the block.
				if(!hitLiving.m_21275_(damageSource)){
					this.onHurtEntity(hitLiving, owner, damageSource);
				}else{
					ItemStack blockingItemStack = hitLiving.m_21211_();
					
					// shouldSendShieldBlockEvent returns false for a GreaterCelestizen or a
					// vallenite shield, so those cases go straight to onBlock with no event.
					if(this.shouldSendShieldBlockEvent(hitLiving, blockingItemStack)){
						ShieldBlockEvent event = new ShieldBlockEvent(hitLiving, damageSource, this.damage);
						if(MinecraftForge.EVENT_BUS.post(event)){
							this.onHurtEntity(hitLiving, owner, damageSource);
							return;
						}
					}
					
					this.onBlock(hit, blockingItemStack, this.shouldHandleMovementWhenBlocked(hitLiving));
				}
			}else{
				// Non-living entities take the raw damage, with no heat flag and no owner
				// callback.
				hit.m_6469_(damageSource, this.damage);
			}
		}
	}
	
	@Override
	public boolean shouldSendShieldBlockEvent(LivingEntity entity, ItemStack blockingItemStack){
		return entity.m_6095_() != HITCEntities.GREATER_CELESTIZEN.get() && !blockingItemStack.m_150930_(HITCItems.VALLENITE_SHIELD.get());
	}
	
	public void zapProjectile(Projectile projectile){
		// Arrows with DISALLOWED pickup pass m_5603_ even when tagged immune, but this check still
		// leaves them untouched.
		if(projectile.m_6095_().m_204039_(HITCTags.DISRUPTOR_IMMUNE_PROJECTILES))return;
		
		Entity otherOwner = projectile.m_19749_();
		Entity myOwner = this.m_19749_();
		
		// It acts only when either owner is missing or the two owners fail m_7307_.
		if(otherOwner == null || myOwner == null || !myOwner.m_7307_(otherOwner)){
			// Two projectiles of this same type cancel each other. Sounds play at both positions,
			// and 20 sparks burst at the midpoint, e.g. (0,64,0) and (4,64,2) give (2,64,1).
			if(projectile.m_6095_() == this.m_6095_()){
				if(!this.m_9236_().f_46443_){
					this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), HITCSounds.ENTITY_DISRUPTOR_BURST.get(), this.m_5720_(), 1.5f, 0.9f + this.f_19796_.m_188501_() * 0.2f);
					this.m_9236_().m_6263_(null, projectile.m_20185_(), projectile.m_20186_(), projectile.m_20189_(), HITCSounds.ENTITY_DISRUPTOR_BURST.get(), projectile.m_5720_(), 1.5f, 0.9f + this.f_19796_.m_188501_() * 0.2f);
					Vec3 between = this.m_20182_().m_82549_(projectile.m_20182_()).m_82490_(0.5);
					((ServerLevel)this.m_9236_()).m_8767_(
						new ColorSparkOptions(ColorSparkOptions.Presets.DISRUPTOR, this.f_19796_.m_213769_()),
						between.f_82479_, between.f_82480_, between.f_82481_, 20,
						0.1f, 0.1, 0.1f, 0.25f
					);
				}
				
				// Removal is not gated on f_46443_, so both sides drop the pair at once.
				this.m_146870_();
				projectile.m_146870_();
			}else{
				// A different projectile type is consumed while this one keeps flying.
				projectile.m_146870_();
				if(!this.m_9236_().f_46443_){
					this.m_9236_().m_7605_(this, (byte)64);
				}
			}
		}
	}
	
	@Override
	public void onBlock(Entity entity, ItemStack blockingItemStack, boolean useMovement){
		// && binds tighter than ||, so this reads as (non-null vallenite stack) or
		// GreaterCelestizen. Both get the parent handling with movement disabled.
		if(blockingItemStack != null && blockingItemStack.m_150930_(HITCItems.VALLENITE_SHIELD.get()) || entity instanceof GreaterCelestizen){
			super.onBlock(entity, blockingItemStack, false);
			return;
		}
		
		// Explodes only when the roll is at most 0.2, about one block in five, and only when
		// f_46443_ is false; that gate is what the ServerLevel casts below rely on.
		if(!this.m_9236_().f_46443_ && !(this.f_19796_.m_188501_() > 0.2f)){
			this.m_146870_();
			CosmicExplosion explosion = new CosmicExplosion(HITCSounds.ENTITY_DISRUPTOR_BURST.get(), SoundSource.NEUTRAL, (e) -> HITCDamageSources.disruptor(this, e), this.m_19749_());
			// The explosion is centred at half the entity's height rather than at its feet.
			explosion.finalizeExplode((ServerLevel)this.m_9236_(), new Vec3(this.m_20185_(), this.m_20227_(0.5), this.m_20189_()), this.m_19749_(), 1.5f, 0, 8.0f);
			((ServerLevel)this.m_9236_()).m_8767_(
				new ColorSparkOptions(ColorSparkOptions.Presets.DISRUPTOR, this.f_19796_.m_213769_()),
				this.m_20185_(), this.m_20186_(), this.m_20189_(), 20,
				0.1f, 0.14, 0.1f, 0.25f
			);
		}else{
			// On the other four rolls, and always when f_46443_ is true, a living blocker gets
			// knockback of strength 0.3 along the normalized offset between the two positions.
			if(entity instanceof LivingEntity){
				Vec3 difference = entity.m_20182_().m_82505_(this.m_20182_()).m_82541_();
				((LivingEntity)entity).m_147240_(0.3f, difference.f_82479_, difference.f_82481_);
			}
		}
	}
	
	@Override
	protected void playImpact(){
		if(!this.m_20067_()){
			this.m_5496_(HITCSounds.ENTITY_DISRUPTOR_IMPACT.get(), 1, 0.9f + this.f_19796_.m_188501_() * 0.2f);
		}
	}
	
	@Override
	protected void impactParticles(){
		for(int i = 0; i < 5; i++){
			this.m_9236_().m_7106_((ParticleOptions)HITCParticleTypes.ZAP_CRIT.get(), this.m_20208_(1), this.m_20187_(), this.m_20262_(1), R.t(this.f_19796_, 0.2), R.t(this.f_19796_, 0.2), R.t(this.f_19796_, 0.2));
		}
	}
	
	@Override
	protected void playReflect(){
		if(!this.m_20067_()){
			this.m_5496_(HITCSounds.ENTITY_DISRUPTOR_DEFLECT.get(), 1, 0.9f + this.f_19796_.m_188501_() * 0.2f);
		}
	}
	
	@Override
	protected void m_8060_(BlockHitResult blockHitResult){
		// A block hit always ends the projectile with the impact sound and 20 sparks.
		super.m_8060_(blockHitResult);
		this.playImpact();
		this.m_146870_();
		((ServerLevel)this.m_9236_()).m_8767_(
			new ColorSparkOptions(ColorSparkOptions.Presets.DISRUPTOR, this.f_19796_.m_213769_()),
			this.m_20185_(), this.m_20186_(), this.m_20189_(), 20,
			0.1f, 0.14, 0.1f, 0.25f
		);
	}
	
	@Override
	public float m_6143_(){
		return 1.5f;
	}
	
	public List<EntityHitResult> getHitResult(Predicate<Entity> predicate){
		Vec3 movement = this.m_20184_();
		Level level = this.m_9236_();
		Vec3 position = this.m_20182_();
		// The ray is one tick of motion long: from the current position to position plus velocity.
		Vec3 end = position.m_82549_(movement);
		
		HitResult result = level.m_45547_(new ClipContext(position, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		// A block hit shortens the ray to the impact point, so entities behind the block are not
		// collected. The block hit is handled here, before any entity hits, unless the Forge
		// impact event cancels it.
		if(result.m_6662_() != HitResult.Type.MISS){
			end = result.m_82450_();
			if(result.m_6662_() == HitResult.Type.BLOCK && !ForgeEventFactory.onProjectileImpact(this, result)){
				this.m_6532_(result);
			}
		}
		
		// The search box is the bounding box stretched by the motion and grown by 3.0. Each
		// candidate's own box is grown by 1.25 in getEntityHitResult.
		return this.getEntityHitResult(level, position, end, this.m_20191_().m_82369_(movement).m_82400_(3.0), predicate, 1.25f);
	}
	
	// Every entity in bounds whose inflated box is crossed by the path or contains its end, excluding the owner's allies
	@Nullable
	public List<EntityHitResult> getEntityHitResult(Level level, Vec3 pos, Vec3 to, AABB bounds, Predicate<Entity> selector, float sizeModifier){
		Stream<Entity> entities = level.m_6249_(this, bounds, selector).stream().filter((entity) -> {
			AABB box = entity.m_20191_().m_82400_(sizeModifier);
			return box.m_82371_(pos, to).isPresent() || box.m_82390_(to);
		});
		
		Entity owner = this.m_19749_();
		if(owner != null){
			entities = entities.filter((entity) -> !entity.m_7307_(owner));
		}
		
		// Every match is returned, so the caller can handle several entities in one tick.
		return entities.map(EntityHitResult::new).toList();
	}
	
	@Override
	public void m_8119_(){
		if(this.m_9236_().f_46443_){
			// The blocked flag lasts only one tick on either side. Only when f_46443_ is false
			// does the projectile also age through tickLife.
			if(this.blocked){
				this.blocked = false;
			}
		}else{
			this.tickLife();
			if(this.getBlocked()){
				this.setBlocked(false);
			}
		}
		
		Entity owner = this.m_19749_();
		// When f_46443_ is true the projectile always moves. Otherwise it needs an owner that is
		// null or not m_213877_, plus m_46805_ at its block position, or else it is removed.
		if(this.m_9236_().f_46443_ || (owner == null || !owner.m_213877_()) && this.m_9236_().m_46805_(this.m_20183_())){
			this.m_6075_();
			
			// Every hit that survives the Forge impact event is applied, not just the nearest one.
			this.getHitResult(this::m_5603_).stream().filter((result) -> {
				return result.m_6662_() != HitResult.Type.MISS;
			}).filter((result) -> {
				return !ForgeEventFactory.onProjectileImpact(this, result);
			}).forEach((result) -> {
				this.m_6532_(result);
			});
			
			this.m_20101_();
			
			Vec3 movement = this.m_20184_();
			// The next position uses the velocity from before this tick's change, so the new
			// velocity takes effect one tick later.
			double newX = this.m_20185_() + movement.f_82479_;
			double newY = this.m_20186_() + movement.f_82480_;
			double newZ = this.m_20189_() + movement.f_82481_;
			
			ProjectileUtil.m_37284_(this, 0.2f);
			float drag = this.m_6884_();
			
			// Velocity becomes (velocity + acceleration) * drag. For example, (1,0,0) with
			// acceleration (0.1,0,0) and a drag of 0.95 gives (1.045,0,0).
			this.m_20256_(movement.m_82520_(this.f_36813_, this.f_36814_, this.f_36815_).m_82490_(drag));
			
			this.m_6034_(newX, newY, newZ);
		}else{
			this.m_146870_();
		}
	}

	@Override
	protected boolean m_5603_(Entity entity){
		// Like the vanilla check, but non-immune projectiles can be hit as well
		if(!entity.m_5833_() && entity.m_6084_() && entity.m_6087_() || entity instanceof Projectile && (!entity.m_6095_().m_204039_(HITCTags.DISRUPTOR_IMMUNE_PROJECTILES) || (entity instanceof AbstractArrow && ((AbstractArrow)entity).f_36705_ == AbstractArrow.Pickup.DISALLOWED))){
			Entity owner = this.m_19749_();
			// A qualifying entity is still excluded if it is an ally of a teamed owner whose
			// team's m_6260_ is false, or if the owner's m_20365_ matches it.
			return owner == null || (!owner.m_7307_(entity) || owner.m_5647_() == null || owner.m_5647_().m_6260_()) && !owner.m_20365_(entity);
		}else{
			return false;
		}
	}
	
	@Override
	protected DamageSource getDamageSource(Entity hitEntity, Entity owner){
		// The source depends only on this projectile and its owner; the hit entity is ignored.
		return HITCDamageSources.disruptor(this, owner);
	}
	
	@Override
	protected void onHurtEntity(LivingEntity livingEntity, Entity owner, DamageSource damageSource){
		// The heat-drop flag is set before damage is tried, so it stays set even when m_6469_
		// refuses the damage.
		livingEntity.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(
			(h) -> h.setDropsHeat(true)
		);
		
		// The owner callback m_19970_ runs only when damage was actually applied and the owner is
		// living.
		if(livingEntity.m_6469_(damageSource, this.damage)){
			if(owner instanceof LivingEntity){
				this.m_19970_((LivingEntity)owner, livingEntity);
			}
		}
	}
}
