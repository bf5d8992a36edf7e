/*
 * A hostile golem that keeps a synced heat byte and a synced flag byte, shuts down when
 * overheating goes wrong, and opens scrapdoors along its path. increaseHeat and cool change the
 * heat. Crossing 127 plays an overheat sound and may call fail, which sets flag bit 0x01 and
 * stores a shutdown countdown. m_8107_ runs that countdown on the server, clearing the flag at
 * zero, and drops heat once every 20 ticks; on the client it eases a 0 to 20 shutdown animation
 * value. ScrapdoorInteractGoal finds scrapdoor blocks near the current path and opens them,
 * closing them when the goal stops.
 */
package ca.midenex.headintheclouds.world.entity.enemy;

import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCPathTypes;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.world.block.decoration.ScrapdoorBlock;
import ca.midenex.headintheclouds.world.entity.ai.navigation.StratosGroundPathNavigation;
import ca.midenex.util.Comment;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.util.GoalUtils;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;

@Comment("Try saying THAT 10 times fast!")
public abstract class AbstractScrapGolem extends AbstractGolem implements Enemy {

	/**
	 * Heat is stored in a signed byte but getHeat reads it unsigned, giving 0 to 255; a value
	 * above 127 counts as overheated.
	 */
	protected static final EntityDataAccessor<Byte> DATA_HEAT = 
			SynchedEntityData.m_135353_(AbstractScrapGolem.class, EntityDataSerializers.f_135027_);
	/**
	 * Bit mask of golem states; 0x01 marks shutdown.
	 */
	protected static final EntityDataAccessor<Byte> DATA_GOLEM_FLAGS = 
			SynchedEntityData.m_135353_(AbstractScrapGolem.class, EntityDataSerializers.f_135027_);

	private boolean spawnedFromVent = false;
	/**
	 * On the server this holds the ticks left until waking; on the client it is a 0 to 20
	 * animation counter. Each "O" field keeps the previous tick's value for interpolation.
	 */
	private int shutdownTime = 0;
	private int shutdownTimeO = 0;
	private int clientsideHeat = 0;
	private int clientsideHeatO = 0;

	public AbstractScrapGolem(EntityType<? extends AbstractGolem> type, Level level) {
		super(type, level);
		f_21364_ = 5;
		// The cast relies on m_6037_ below having built a StratosGroundPathNavigation.
		StratosGroundPathNavigation nav = 
				((StratosGroundPathNavigation) this.m_21573_());
		nav.setCanOpenScrapdoors(true);
		nav.m_148214_(true);
		// Gives closed scrapdoors a path value of 0.0F, so paths may cross them;
		// ScrapdoorInteractGoal then opens them.
		this.m_21441_(HITCPathTypes.SCRAPDOOR_CLOSED, 0.0F);

	}

	protected void m_8099_() {
		this.f_21345_.m_25352_(1, new ScrapdoorInteractGoal());
		this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 8.0F, 0.02F, true));
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 0.8F));
		this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
		// Target goals run in order: strike back when hurt, then players, then other enemies and
		// iron golems.
		this.f_21346_.m_25352_(1, (new HurtByTargetGoal(this, this.getClass())).m_26044_());
		this.f_21346_.m_25352_(2, new AttackGoal(this));
		this.f_21346_.m_25352_(3, new PointDefenseAttackGoal(this));
	}
	
	protected PathNavigation m_6037_(Level level) {
		return new StratosGroundPathNavigation(this, level);
	}

	public boolean isShutdown() {
		return this.getFlag(0x01);
	}
	
	/**
	 * Linear blend of the last two shutdownTime values; on the client this runs from 0 to 20.
	 */
	public float getShutdownTime(float subtick) {
		return Mth.m_14179_(subtick, shutdownTimeO, shutdownTime);
	}

	public SoundSource m_5720_() {
		return SoundSource.HOSTILE;
	}

	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_HEAT, (byte) 0);
		this.f_19804_.m_135372_(DATA_GOLEM_FLAGS, (byte) 0);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_()
				.m_22268_(Attributes.f_22276_, 30.0D)
				.m_22268_(Attributes.f_22278_, 0.2F);
	}
	
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		this.f_19804_.m_135381_(DATA_HEAT, compound.m_128445_("Heat"));
		// The flags are rebuilt through readFlags, which also restores shutdownTime.
		this.f_19804_.m_135381_(DATA_GOLEM_FLAGS, this.readFlags(compound, (byte) 0));
	}

	/**
	 * Returns 0x01 only when a positive ShutdownTime was saved, so a golem saved mid-shutdown
	 * loads still shut down.
	 */
	protected byte readFlags(CompoundTag compound, byte superFlags) {
		this.shutdownTime = compound.m_128451_("ShutdownTime");
		return (byte) (this.shutdownTime > 0 ? 0x01 : 0);
	}

	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128344_("Heat", this.f_19804_.m_135370_(DATA_HEAT));
		compound.m_128405_("ShutdownTime", this.shutdownTime);
	}
	
	/**
	 * index is a bit mask, not a bit position: setFlag(0x01, true) ORs in the lowest bit, and
	 * false ANDs with its complement.
	 */
	public void setFlag(int index, boolean value) {
		if (value) {
			this.f_19804_.m_135381_(DATA_GOLEM_FLAGS, (byte) (this.f_19804_.m_135370_(DATA_GOLEM_FLAGS) | index));
		} else {
			this.f_19804_.m_135381_(DATA_GOLEM_FLAGS, (byte) (this.f_19804_.m_135370_(DATA_GOLEM_FLAGS) & ~index));
		}
	}

	public boolean getFlag(int index) {
		return (this.f_19804_.m_135370_(DATA_GOLEM_FLAGS) & index) != 0;
	}

    public boolean m_6785_(double dist) {
       // The distance argument is ignored; only spawnedFromVent decides the result.
       return this.spawnedFromVent;
    }
    
	/**
	 * Maps heat 128 to 255 onto 0 to 1, for example 200 gives (200-128)/127, about 0.57; heat of
	 * 128 or less gives 0.
	 */
	public float getClientsideHeat(float subtick) {
		return Math.max((Mth.m_14179_(subtick, clientsideHeatO, clientsideHeat)-128.0F)/127.0F, 0.0F);
	}

	public int getHeat() {
		return Byte.toUnsignedInt(this.f_19804_.m_135370_(DATA_HEAT));
	}

	public boolean m_7307_(Entity entity) {
		// Scrap golems with no team count as allies of each other, and m_6779_ below refuses to
		// target allies.
		return super.m_7307_(entity) || this.m_5647_() == null && entity.m_5647_() == null && entity instanceof AbstractScrapGolem;
	}

	public boolean m_6779_(LivingEntity living) {
		return super.m_6779_(living) && !this.m_7307_(living);
	}
	
	protected void m_7355_(BlockPos pos, BlockState state) {
		this.m_5496_(HITCSounds.ENTITY_SCRAP_GOLEM_STEP.get(), 0.7F, 0.6F);
	}

    /** Returns true if the golem successfully overheated and thus shut down */
    public boolean increaseHeat(int heat) {
    	int initialHeat = this.getHeat();
    	// Example: heat 120 plus 20 gives 140, which crosses 127 for the first time, so
    	// overheat(140) runs.
    	boolean wasOverheated = initialHeat > 127;
    	initialHeat += heat;
    	boolean failed = false;
    	if (!wasOverheated && initialHeat > 127) {
    		this.overheat(initialHeat);
    	}
    	// Failure is certain above 255; otherwise the odds grow with the excess over 127, compared
    	// against a random roll bounded by 128. With 140 the excess is 13.
    	if (initialHeat > 127 && (initialHeat > 255 || (initialHeat-127) > this.f_19796_.m_188503_(128))) {
    		this.fail(initialHeat);
    		failed = true;
    		// After a failure, 140 becomes 140%255 - 128 = 12; 280 becomes 25 - 128 = -103, which
    		// the clamp below turns into 0.
    		initialHeat %= 255;
    		initialHeat -= 128;
    	}
    	// Without a failure, 140 is stored as 140; the modulo keeps the value inside one byte.
    	this.f_19804_.m_135381_(DATA_HEAT, (byte) Math.max(initialHeat%255, 0));
    	return failed;
    }
    
    /** Returns true if the amount exceeded the current heat, which is then reset to zero */
    public boolean cool(int amount) {
    	int initialHeat = this.getHeat();
    	// Strictly greater: cool(5) at heat 5 leaves 0 but returns false, while cool(10) at heat 5
    	// returns true.
    	if (amount > initialHeat) {
    		this.f_19804_.m_135381_(DATA_HEAT, (byte) 0);
    		return true;
    	} else {
    		this.f_19804_.m_135381_(DATA_HEAT, (byte) (initialHeat-amount));
    		return false;
    	}
    }
    
    protected void overheat(int currentHeat) {
    	this.m_216990_(HITCSounds.ENTITY_SCRAP_GOLEM_OVERHEAT.get());
    }
    
    protected void fail(int currentHeat) {
    	this.setFlag(0x01, true);
    	this.m_216990_(HITCSounds.ENTITY_SCRAP_GOLEM_SHUTDOWN.get());
    	// The heat at failure becomes the countdown, so failing at 140 keeps the golem shut down
    	// for 140 server ticks.
    	this.shutdownTime = currentHeat;
    }
    
	protected SoundEvent m_7975_(DamageSource dmg) {
		return HITCSounds.ENTITY_SCRAP_GOLEM_HIT.get();
	}
	
	protected SoundEvent m_5592_() {
		return HITCSounds.ENTITY_SCRAP_GOLEM_DEATH.get();
	}
	
	public int m_7302_(int inAir) {
		return inAir;
	}

	protected boolean m_6107_() {
		// True for the whole shutdown countdown.
		return this.shutdownTime > 0;
	}
	
	public void m_8107_() {
		super.m_8107_();
		// The previous values are saved before updating, so the interpolating getters get a pair.
		shutdownTimeO = shutdownTime;
		clientsideHeatO = clientsideHeat;
		int heat = clientsideHeat = getHeat();		
		// Clients only animate: they move toward 20 while the synced flag is set and back to 0
		// after. The return keeps them from running the server countdown.
		if (this.m_9236_().f_46443_) {
			if (this.getFlag(0x01)) {
				if (shutdownTime < 20) shutdownTime++;
			} else if (shutdownTime > 0) shutdownTime--;
			return;
		}
		if (shutdownTime > 0) {
			shutdownTime--;
			// When the countdown reaches zero, the flag is cleared and the wake sound plays, once.
			if (shutdownTime == 0) {
				this.setFlag(0x01, false);
				this.m_216990_(HITCSounds.ENTITY_SCRAP_GOLEM_WAKE.get());
			}
		}
		// Heat falls by one every 20 ticks; falling from 140 to 127 takes 13 steps, about 260
		// ticks.
		if (heat > 0 && this.f_19797_%20 == 0) {
			this.f_19804_.m_135381_(DATA_HEAT, (byte) (heat-1));
		}
	}

	protected static class PointDefenseAttackGoal extends NearestAttackableTargetGoal<LivingEntity> {
		public PointDefenseAttackGoal(AbstractScrapGolem scrapGolem) {
			super(scrapGolem, LivingEntity.class, 10, true, false,
					(target) -> (target instanceof Enemy || target instanceof IronGolem));
		}

		public boolean m_8036_() {
			// Only a golem on a team (m_5647_ not null) hunts Enemy mobs and iron golems.
			return this.f_26135_.m_5647_() == null ? false : super.m_8036_();
		}

		public boolean m_6767_() {
			return false;
		}
	}
	
	protected class AttackGoal extends NearestAttackableTargetGoal<Player> {
		public AttackGoal(AbstractScrapGolem golem) {
			super(golem, Player.class, true);
		}

		public boolean m_8036_() {
			// Never targets players on peaceful difficulty.
			return AbstractScrapGolem.this.m_9236_().m_46791_() == Difficulty.PEACEFUL ? false : super.m_8036_();
		}
	}

	public class ScrapdoorInteractGoal extends Goal {
		protected BlockPos doorPos = BlockPos.f_121853_;
		protected boolean hasDoor;
		private boolean passed;
		private float doorOpenDirX;
		private float doorOpenDirZ;
		private int forgetTime;

		public ScrapdoorInteractGoal() {
			// Fails at construction, when the goal is built in m_8099_, if the GoalUtils check on
			// this golem fails.
			if (!GoalUtils.m_26894_(AbstractScrapGolem.this)) {
				throw new IllegalArgumentException("Unsupported mob type for DoorInteractGoal");
			}
		}

		public void m_8041_() {
			// Closes the door when the goal stops.
			this.setOpen(false);
		}

		protected boolean isOpen() {
			if (!this.hasDoor) {
				return false;
			} else {
				BlockState blockstate = AbstractScrapGolem.this.m_9236_().m_8055_(this.doorPos);
				if (blockstate.m_60734_() instanceof ScrapdoorBlock && blockstate.m_204336_(HITCTags.SCRAPDOORS)) {
					return blockstate.m_61143_(ScrapdoorBlock.OPEN);
				} else {
					// If the block is no longer a tagged scrapdoor, the door is forgotten.
					this.hasDoor = false;
					return false;
				}
			}
		}

		protected void setOpen(boolean value) {
			if (!this.hasDoor) return;
			BlockState blockstate = AbstractScrapGolem.this.m_9236_().m_8055_(this.doorPos);
			if (blockstate.m_60734_() instanceof ScrapdoorBlock && blockstate.m_204336_(HITCTags.SCRAPDOORS)) {
				((ScrapdoorBlock) blockstate.m_60734_()).setOpen(AbstractScrapGolem.this, 
						AbstractScrapGolem.this.m_9236_(), blockstate, this.doorPos, value);
			}
		}

		public boolean m_8036_() {
			if (!GoalUtils.m_26894_(AbstractScrapGolem.this)) {
				return false;
			} else if (!(AbstractScrapGolem.this.m_21573_() instanceof StratosGroundPathNavigation)) {
				return false;
			} else {
				StratosGroundPathNavigation groundpathnavigation = 
						(StratosGroundPathNavigation) AbstractScrapGolem.this.m_21573_();
				Path path = groundpathnavigation.m_26570_();
				if (path != null && !path.m_77392_() && groundpathnavigation.canOpenScrapdoors()) {
					// look for a scrapdoor among the next few nodes of the current path
					for (int i = 0; i < Math.min(path.m_77399_() + 2, path.m_77398_()); ++i) {
						Node node = path.m_77375_(i);
						this.doorPos = new BlockPos(node.f_77271_, node.f_77272_ + 1, node.f_77273_);
						// Accepts only blocks within a squared distance of 2.25 (1.5 blocks),
						// measured at the golem's own height.
						if (!(AbstractScrapGolem.this.m_20275_((double) this.doorPos.m_123341_(), AbstractScrapGolem.this.m_20186_(),
								(double) this.doorPos.m_123343_()) > 2.25D)) {
							BlockState blockstate = AbstractScrapGolem.this.m_9236_().m_8055_(this.doorPos);
							this.hasDoor = blockstate.m_60734_() instanceof ScrapdoorBlock && blockstate.m_204336_(HITCTags.SCRAPDOORS);
							if (this.hasDoor) return true;
						}
					}

					// Fallback: the block above the golem's own position.
					this.doorPos = AbstractScrapGolem.this.m_20183_().m_7494_();
					BlockState blockstate = AbstractScrapGolem.this.m_9236_().m_8055_(this.doorPos);
					this.hasDoor = blockstate.m_60734_() instanceof ScrapdoorBlock && blockstate.m_204336_(HITCTags.SCRAPDOORS);
					return this.hasDoor;
				} else {
					return false;
				}
			}
		}

		public boolean m_8045_() {
			// Runs until forgetTime runs out or the golem has passed the door.
			return this.forgetTime > 0 && !this.passed;
		}

		public void m_8056_() {
			// Records the direction from the golem to the door's centre at the start; later ticks
			// compare against it. The goal gets 20 ticks.
			this.passed = false;
			this.doorOpenDirX = (float) (this.doorPos.m_123341_() + 0.5D
					- AbstractScrapGolem.this.m_20185_());
			this.doorOpenDirZ = (float) (this.doorPos.m_123343_() + 0.5D
					- AbstractScrapGolem.this.m_20189_());
			this.forgetTime = 20;
			this.setOpen(true);
			AbstractScrapGolem.this.m_7910_(1.3F);
		}

		public boolean m_183429_() {
			return true;
		}

		public void m_8037_() {
			--this.forgetTime;
			float dx = (float) (this.doorPos.m_123341_() + 0.5D
					- AbstractScrapGolem.this.m_20185_());
			float dz = (float) (this.doorPos.m_123343_() + 0.5D
					- AbstractScrapGolem.this.m_20189_());
			// the golem has passed the door once the direction to it flips
			float f1 = this.doorOpenDirX * dx + this.doorOpenDirZ * dz;
			// Example: starting direction (1, 0) and current offset (-0.2, 0) give a dot product
			// of -0.2, so the door now lies behind the golem.
			if (f1 < 0.0F) {
				this.passed = true;
			}
		}
	}
	
}
