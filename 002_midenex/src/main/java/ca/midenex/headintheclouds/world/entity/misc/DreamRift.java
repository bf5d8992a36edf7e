package ca.midenex.headintheclouds.world.entity.misc;

import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCMobEffects;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.teleporter.StratosTeleporter;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A rift that opens above a dreaming sleeper. It opens once its spawn time has run out; then the
 * sleeper wakes dreamy and floats up into it, and whoever is still inside an open rift when the
 * dreamy effect ends is sent to the Stratos (see DreamyMobEffect.onExpired). An open rift closes
 * and goes away after a while.
 */
public class DreamRift extends Entity {
	/**
	 * This value is synced, so clients can tell an open rift from one still spawning even though
	 * the timing runs on the server.
	 */
	private static final EntityDataAccessor<Boolean> DATA_OPEN = SynchedEntityData.m_135353_(DreamRift.class, EntityDataSerializers.f_135035_);

	/**
	 * Ticks before the rift opens; the stardust amulet opens it sooner than sleep alone.
	 */
	private static final int SPAWN_TIME = 60;
	private static final int SPAWN_TIME_AMULET = 20;
	/**
	 * Ticks an open rift stays; longer than the dreamy effect it gives, so the dreamer can still
	 * go through.
	 */
	private static final int OPEN_TIME = 200;
	/**
	 * It is given at opening, so it runs out 80 ticks in, 120 ticks before the rift is removed.
	 */
	private static final int DREAMY_DURATION = 80;

	/**
	 * Counts down to opening; the default is kept unless initSpawnTime is called.
	 */
	private int spawnTime = SPAWN_TIME;
	private int openTime = 0;
	@Nullable
	private UUID ownerUUID;

	public DreamRift(EntityType<? extends DreamRift> type, Level level) {
		super(type, level);
		this.f_19794_ = true;
	}

	public DreamRift(Level level, LivingEntity owner) {
		this(HITCEntities.DREAM_RIFT.get(), level);
		// Only the UUID is kept, so the owner is looked up again each tick and may no longer be
		// found.
		this.ownerUUID = owner.m_20148_();
	}

	@Override
	protected void m_8097_() {
		this.f_19804_.m_135372_(DATA_OPEN, false);
	}

	public void initSpawnTime(boolean amulet) {
		this.spawnTime = amulet ? SPAWN_TIME_AMULET : SPAWN_TIME;
	}

	public SoundEvent getSpawnSound(boolean amulet) {
		return amulet ? HITCSounds.ITEM_STARDUST_AMULET_USE.get() : HITCSounds.PLAYER_DRIFT_OFF.get();
	}

	public boolean isOpen() {
		return this.f_19804_.m_135370_(DATA_OPEN);
	}

	@Nullable
	private LivingEntity getOwner() {
		// This is always null on a client, and null when the UUID does not resolve to a living
		// entity in this level.
		if (this.ownerUUID != null && this.m_9236_() instanceof ServerLevel level && level.m_8791_(this.ownerUUID) instanceof LivingEntity living) {
			return living;
		}
		return null;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// All timing runs on the server; clients only see the synced open flag.
		if (this.m_9236_().f_46443_) return;
		if (!this.isOpen()) {
			// The rift opens on the tick the count reaches zero, e.g. 60 ticks after spawning
			// without the amulet; openTime counts only after that.
			if (--this.spawnTime <= 0) this.open();
			return;
		}
		// The dreamer floats up toward the middle of the rift while it is dreamy.
		LivingEntity owner = this.getOwner();
		// The owner is pulled only while it is alive, dreamy and not yet touching the rift's box.
		if (owner != null && owner.m_6084_() && owner.m_21023_(HITCMobEffects.DREAMY.get()) && !owner.m_20191_().m_82381_(this.m_20191_())) {
			// A fixed speed of 0.1 blocks a tick toward the box centre, whatever the distance.
			Vec3 pull = this.m_20191_().m_82399_().m_82546_(owner.m_20182_()).m_82541_().m_82490_(0.1D);
			owner.m_20256_(pull);
			owner.f_19864_ = true;
			owner.m_183634_();
		}
		// Removed 200 ticks after opening, whether or not anyone went through.
		if (++this.openTime >= OPEN_TIME) this.m_146870_();
	}

	/**
	 * Opens the rift and makes its owner dreamy, waking it if it sleeps.
	 */
	private void open() {
		this.f_19804_.m_135381_(DATA_OPEN, true);
		LivingEntity owner = this.getOwner();
		// The rift still opens when its owner is missing or dead; only the waking and the effect
		// are skipped.
		if (owner == null || !owner.m_6084_()) return;
		if (owner.m_5803_()) owner.m_5796_();
		owner.m_7292_(new MobEffectInstance(HITCMobEffects.DREAMY.get(), DREAMY_DURATION, 0, true, true));
	}

	/**
	 * Sends the entity through the rift to the Stratos.
	 */
	public void teleportToStratos(LivingEntity entity, ServerLevel stratos) {
		// Particles at the entity's feet, seen in the old dimension after it leaves.
		((ServerLevel) entity.m_9236_()).m_8767_(HITCParticleTypes.DREAMY.get(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 15, 0.0D, 0.0D, 0.0D, 0.1F);
		// The entity is woken first, so it never changes dimension while still sleeping.
		if (entity.m_5803_()) entity.m_5796_();
		entity.changeDimension(stratos, new StratosTeleporter(stratos, entity.m_20097_()));
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		// Missing keys read as 0 or false, so a tag without them gives a closed rift that opens on
		// its first tick.
		this.spawnTime = tag.m_128451_("SpawnTime");
		this.openTime = tag.m_128451_("OpenTime");
		this.f_19804_.m_135381_(DATA_OPEN, tag.m_128471_("Open"));
		// Without an owner the rift opens but affects no one.
		if (tag.m_128403_("Owner")) this.ownerUUID = tag.m_128342_("Owner");
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128405_("SpawnTime", this.spawnTime);
		tag.m_128405_("OpenTime", this.openTime);
		tag.m_128379_("Open", this.isOpen());
		if (this.ownerUUID != null) tag.m_128362_("Owner", this.ownerUUID);
	}

	@Override
	public boolean m_6087_() {
		return false;
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return new ClientboundAddEntityPacket(this);
	}
}
