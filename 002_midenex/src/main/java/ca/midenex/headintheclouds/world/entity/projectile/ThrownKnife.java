/*
 * A thrown knife projectile built from an item stack, whose ricochet, keeping and one vanilla
 * enchantment level set its remaining bounces, pickup rule and transient flag. Throw power, foil,
 * remaining bounces and stab angle travel to clients as synced entity data. An entity hit deals
 * configured damage scaled by power and either shatters the knife when no bounces remain or pops
 * it upward and clears all bounces. A block hit reflects the velocity off the face and spends one
 * bounce, until a hit with none left makes it stick and become pickable. The client keeps its own
 * bounce count, marked -1 at spawn and refreshed from synced data on the next tick.
 */
package ca.midenex.headintheclouds.world.entity.projectile;

import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.util.R;
import ca.midenex.util.T;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

public class ThrownKnife extends AbstractArrow
{
    /**
     * NBT keys written in m_7380_ and read back in m_7378_.
     */
    private static final         String     TAG_I_BOUNCES  = "TotalBounces";
    private static final         String     TAG_B_TRANSIENT = "IsTransient";
    /**
     * Each key gets its default in m_8097_ before any constructor writes to it.
     */
    private static final EntityDataAccessor<Boolean> ID_FOIL = SynchedEntityData.m_135353_(ThrownKnife.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Float>   ID_POWER = SynchedEntityData.m_135353_(ThrownKnife.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float>   ID_STAB_ANGLE = SynchedEntityData.m_135353_(ThrownKnife.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> ID_BOUNCES = SynchedEntityData.m_135353_(ThrownKnife.class, EntityDataSerializers.f_135028_);
    /**
     * Set when the stack carries vanilla enchantment f_44962_; a transient knife fails the final
     * pickup test in m_142470_ and always reaches super.m_6901_.
     */
    private              boolean    isTransient = false;
    /**
     * Default stack for the entity-type constructor; replaced by the thrown stack or by the saved
     * "Knife" tag.
     */
    private              ItemStack  knifeItem   = new ItemStack(HITCItems.CELESTIAL_GEM_KNIFE.get());
    /**
     * When set, pickup and touch need m_150171_(player) to pass or the knife to have no owner.
     */
    private              boolean    keeping;
    /**
     * Remaining ricochets. The server mirrors them in ID_BOUNCES; on the client this local copy
     * drives entity hits, and -1 means it has not yet been read from synced data.
     */
    private              int        bounces;
    /**
     * Ricochets done so far, counted only on the server and saved under TotalBounces.
     */
    private              int        totalBounces;
    /**
     * Velocity captured before the parent tick runs, used to place the trailing particles at the
     * previous position.
     */
    private              Vec3       oVelocity = Vec3.f_82478_;
    /**
     * Client-side spawn position; m_6034_ drops one later move to exactly this point.
     */
    private              Vec3       badPos    = null;
    /**
     * Advances by 36 times power each airborne tick; both spin and oSpin reset to 0 when the knife
     * sticks.
     */
    public               float      spin     = 0.0f;
    public               float      oSpin    = 0.0f;
    /**
     * Number of positions m_6034_ has accepted.
     */
    public               int        repos    = 0;
    /**
     * Factory constructor: the default stack stays and bounces stay 0, so a loaded "Knife" tag
     * must supply the real values.
     */
    public ThrownKnife( EntityType<? extends ThrownKnife> type, Level level )
    {
        super(type, level);
        isTransient = false;
    }

    /**
     * Ownerless placement at a point with power fixed at 0.7; unlike the shooter constructor it
     * never calls m_36762_.
     */
    public ThrownKnife( Level level, double x, double y, double z, ItemStack item )
    {
        super(HITCEntities.CELESTIAL_GEM_KNIFE.get(), x, y, z, level);
        knifeItem    = item;
        this.bounces = item.getEnchantmentLevel(HITCEnchantments.KNIFE_RICOCHET.get());
        this.totalBounces = 0;
        keeping =      item.getEnchantmentLevel(HITCEnchantments.KNIFE_KEEPING.get()) > 0;
        isTransient =  item.getEnchantmentLevel(Enchantments.f_44962_) != 0;
        f_19804_.m_135381_(ID_POWER, 0.7f);
        f_19804_.m_135381_(ID_FOIL, item.m_41790_());
        f_19804_.m_135381_(ID_BOUNCES, bounces);
    }

    /**
     * Shooter constructor; bounces are pushed into synced data so clients see the same ricochet
     * count.
     */
    public ThrownKnife( Level level, LivingEntity shooter, ItemStack item, float power )
    {
        super(HITCEntities.CELESTIAL_GEM_KNIFE.get(), shooter, level);
        knifeItem = item;
        bounces = item.getEnchantmentLevel(HITCEnchantments.KNIFE_RICOCHET.get());
        totalBounces = 0;
        keeping = item.getEnchantmentLevel(HITCEnchantments.KNIFE_KEEPING.get()) > 0;
        isTransient = item.getEnchantmentLevel(Enchantments.f_44962_) != 0;
        f_19804_.m_135381_(ID_POWER, power);
        f_19804_.m_135381_(ID_FOIL,  item.m_41790_());
        f_19804_.m_135381_(ID_BOUNCES, bounces);
        // Passes true only when power exceeds 0.7, so a throw at exactly 0.7 passes false.
        m_36762_( power > 0.7f );
    }

    @Override
    public void m_141965_( ClientboundAddEntityPacket pack )
    {
        super.m_141965_(pack);
        // The spawn packet carries no bounce count, so -1 makes the next tick reload it from
        // ID_BOUNCES.
        this.bounces = -1;//BAD CLIENT!
        badPos = m_20182_();
    }

    @Override
    protected void m_8097_()
    {
        super.m_8097_();
        f_19804_.m_135372_(ID_POWER, 0.0f);
        f_19804_.m_135372_(ID_FOIL, false);
        f_19804_.m_135372_(ID_BOUNCES, 0);
        f_19804_.m_135372_(ID_STAB_ANGLE, 0.0f);
    }

    @Override
    public void m_7350_( EntityDataAccessor<?> key )
    {
        super.m_7350_(key);
        if (key.equals(ID_STAB_ANGLE) && m_9236_().f_46443_) {
        }
    }

    /**
     * Returns the stored stack itself.
     */
    protected ItemStack m_7941_()
    {
        return knifeItem;
    }


    public boolean isFoil()
    {
        return f_19804_.m_135370_(ID_FOIL);
    }

    public float getPower()
    {
        return f_19804_.m_135370_(ID_POWER);
    }

    /**
     * Reads the synced value, which on the client can differ from the local bounces field.
     */
    public int getBounces()
    {
        return f_19804_.m_135370_(ID_BOUNCES);
    }

    public int getTotalBounces()
    {
        return totalBounces;
    }

    /**
     * On the client only the local field changes; on the server only the synced value does,
     * leaving the server's bounces field as it was.
     */
    public void setBounces(int i)
    {
        if (m_9236_().f_46443_) {
            bounces = i;
        } else {
            f_19804_.m_135381_(ID_BOUNCES, i);
        }
    }

    /**
     * Applies our power level to the targeting
     */
    @Nullable
    protected EntityHitResult m_6351_(Vec3 pStartVec3, Vec3 pEndVec3) {
        // The search box is the bounding box stretched along the motion, then grown by (radius -
        // 1) * power; with radius 1.5 and power 0.7 it grows by 0.35, and a radius of 1 adds
        // nothing.
        return ProjectileUtil.m_150175_(this.m_9236_(), this, pStartVec3, pEndVec3, this.m_20191_().m_82369_(this.m_20184_()).m_82400_((HITCCommonConfig.get().weapons.celestialGemThrowingKnife.radius.get() - 1.0) * getPower()), this::m_5603_, 0.7F);
    }

    /**
     * Converts yaw and pitch in degrees to a direction, with pitchOffset bending only the vertical
     * part; yaw 0, pitch 0 gives (0, 0, 1). Then adds 0.3 of the owner's velocity, leaving out its
     * vertical part when owner.m_20096_() is true.
     */
    public void m_37251_( Entity owner, float pitch, float yaw, float pitchOffset, float velocity, float deviation )
    {
        float dx = -Mth.m_14031_(yaw * ((float) Math.PI / 180f)) * Mth.m_14089_(pitch * ((float) Math.PI / 180f));
        float dy = -Mth.m_14031_((pitch + pitchOffset) * ((float) Math.PI / 180f));
        float dz = Mth.m_14089_(yaw * ((float) Math.PI / 180f)) * Mth.m_14089_(pitch * ((float) Math.PI / 180f));
        this.m_6686_(dx, dy, dz, velocity, deviation);
        Vec3 v3 = owner.m_20184_().m_82490_(0.3f);
        this.m_20256_(this.m_20184_().m_82520_((float) v3.f_82479_, owner.m_20096_() ? 0.0 : (float) v3.f_82480_, (float) v3.f_82481_));
    }

    @Override
    protected void m_5790_( EntityHitResult result )
    {
        Entity target = result.m_82443_();
        // Base damage is config damage times power, e.g. 6 at power 0.5 gives 3, before the
        // enchantment bonus for the target.
        float  d      = (float) (HITCCommonConfig.get().weapons.celestialGemThrowingKnife.damage.get() * getPower());
        if (target instanceof LivingEntity le) {
            d += EnchantmentHelper.m_44833_(knifeItem, le.m_6336_());
            if (!target.m_6095_().m_204039_(HITCTags.KNIFE_LOOT_BONUS_IMMUNE)) {
                // Full health is recorded before m_6469_ deals damage, so it reflects the target's
                // state before this hit.
                target.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(c -> c.setWasFullHealth(le.m_21223_() >= le.m_21233_()));
            }
        }
        boolean            flag    = m_9236_().f_46443_;
        int                bounce  = flag ? bounces : getBounces();
        // Decided before damage is dealt; a client bounce value of -1 never counts as a shatter.
        boolean            shatter = bounce == 0;//Knife will break if hits an entity with no bounces
        Entity             thrower = m_19749_();
        // Without an owner the knife itself stands in as the attacker.
        DamageSource       source  = HITCDamageSources.knife(this, thrower == null ? this : thrower);
        SoundEvent         hurt    = HITCSounds.ENTITY_THROWN_KNIFE_HIT.get();
        if (target.m_6469_(source, d)) {
            // For this one entity type the method returns right after damage, skipping shatter,
            // velocity change and sound.
            if (target.m_6095_() == EntityType.f_20566_) {
                return;
            }
            if (target instanceof LivingEntity le) {
                if (thrower instanceof LivingEntity) {
                    EnchantmentHelper.m_44823_(le, thrower);
                    EnchantmentHelper.m_44896_((LivingEntity) thrower, le);
                }
                m_7761_(le);
                if (thrower != null && le != thrower && le instanceof Player && thrower instanceof ServerPlayer && !m_20067_()) {
                    ((ServerPlayer) thrower).f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132159_, 0.0f));
                }
            }
            if (shatter) {
                hurt = HITCSounds.ENTITY_THROWN_KNIFE_SHATTER.get();
                // Particles spawn on the server only: 15 item particles of a two-gem stack at half
                // the knife's height.
                if (!flag && m_9236_() instanceof ServerLevel sl) {
                    sl.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(HITCItems.CELESTIAL_GEM.get(), 2)), m_20185_(), m_20227_(0.5), m_20189_(), 15, 0.0, 0.1f, 0.0, 0.23f);
                }
                m_146870_();
            }
        }
        //Essentially there was a hit, so lets alter how we keep going:
        float soundPitch = 1.0f;
        // The shatter path also runs when damage was refused; it then keeps the plain hit sound
        // and the knife is not discarded.
        if (shatter) {
            m_20256_(m_20184_().m_82542_(-0.01, -0.16, -0.01));
        } else {
            // Horizontal speed drops to 3 percent and vertical becomes 0.1 of the old value plus
            // 0.8 + 0.2 * bounce; old y -0.5 with 2 bounces gives 1.15.
            m_20256_(m_20184_().m_82542_(0.03, 0.0, 0.03).m_82549_(new Vec3(0.0, m_20184_().f_82480_ * 0.1f + (0.8f + 0.2f * bounce), 0.0)));
            if (!flag) {
                f_19804_.m_135381_(ID_POWER, 1.0f);
                ++ totalBounces;
            }
            m_36762_(true);
            // A bounce off an entity spends every remaining bounce, so the next entity or block
            // hit ends the flight.
            setBounces(0);
            hurt = getBounceSoundEvent();
            soundPitch = 0.5f;
        }
        // f_19812_ is set on the server only.
        if (!flag) {
            f_19812_ = true;
        }
        m_5496_(hurt, soundPitch, R.t(f_19796_, 1.0f, 0.1754f));
    }

    @Override
    protected void m_8060_( BlockHitResult res )
    {
        int bounce = getBounces();
        // With no bounces left the knife sticks: pitch is aligned to the velocity, e.g. y -1 over
        // horizontal length 1 gives -45 degrees, and power is zeroed.
        if (bounce <= 0) {
            Vec3   v3    = m_20184_();
            double angle = Math.atan2(v3.f_82480_, v3.m_165924_()) * (double) (180F / (float) Math.PI);
            this.m_146926_((float) angle);
            f_19860_ = (float) angle;
            oSpin = spin = 0.0f;
            if (!m_9236_().f_46443_) {
                f_19804_.m_135381_(ID_POWER, 0.0f);
            }
            super.m_8060_(res);
            // Set after super.m_8060_ so this pickup state is the one that remains.
            this.f_36705_ = AbstractArrow.Pickup.ALLOWED;
            return;
        }
        // Moves the knife 0.05 away from the hit point, along the line from that point to its
        // position.
        Vec3 pos = res.m_82450_().m_82492_(m_20185_(), m_20186_(), m_20189_());
        pos = pos.m_82541_().m_82490_(0.05f);
        m_20343_(m_20185_() - pos.f_82479_, m_20186_() - pos.f_82480_, m_20189_() - pos.f_82481_);
        m_36762_(false);
        //Reflect off the hit face, losing more speed on head-on hits
        Direction face  = res.m_82434_().m_122424_();
        Vec3      norm  = Vec3.m_82528_(face.m_122436_());
        double    dot   = m_20184_().m_82526_(norm);
        // Speed is kept in full when dot is 0 or more; a negative dot lowers it, e.g. dot -0.4
        // gives a factor of 0.8.
        double    power = m_20184_().m_82553_() * ((Math.min(dot, 0) + 1) * 0.5 + 0.5);
        // Reflects the velocity by v - 2(v·n)n and rescales it; falling (0,-1,0) onto an UP face
        // uses the DOWN normal, dot 1, and leaves at (0,1,0) with speed 1.
        Vec3      vel   = m_20184_().m_82546_(norm.m_82490_(2 * dot)).m_82541_().m_82490_(power);
        m_20256_(vel);
        if (!m_9236_().f_46443_) {
            -- bounce;
            ++ totalBounces;
            m_5496_(getBounceSoundEvent(), 0.5f, R.t(f_19796_, 1.0f, 0.1754f));
            f_19812_ = true;
        }
        // The client writes back the synced count it read, not a decremented one.
        setBounces(bounce);
    }

    @Override
    protected boolean m_5603_( Entity target )
    {
        // Ownerless knives can hit anything the parent allows; with no team or when m_6260_ is
        // true, any target passes too.
        if (!super.m_5603_(target)) {
            return false;
        }
        Entity owner = m_19749_();
        if (owner == null) {
            return true;
        }
        Team team = owner.m_5647_();
        // Otherwise skips targets the owner reports as allied via m_7307_, and projectiles whose
        // owner is such an ally.
        return team == null || team.m_6260_() || !owner.m_7307_(target) && (!(target instanceof Projectile p) || p.m_19749_() == null || !owner.m_7307_(p.m_19749_()));
    }

    @Override
    public void m_6034_( double x, double y, double z )
    {
        // Only after more than two accepted moves, and only once, since badPos is cleared when it
        // matches.
        if (badPos != null && repos > 2 && x == badPos.f_82479_ && y == badPos.f_82480_ && z == badPos.f_82481_) {
            badPos = null;//Bad client
            return;
        }
        super.m_6034_(x, y, z);
        ++ repos;
    }

    public void m_36740_( SoundEvent event )
    {
        //Silence!
    }

    @Override
    public void m_8119_()
    {
        oVelocity = m_20184_();
        // Reloads the -1 marker set by the spawn packet before the parent tick uses it.
        if (m_9236_().f_46443_ && bounces == -1) {
            bounces = f_19804_.m_135370_(ID_BOUNCES);
        }
        super.m_8119_();
        oSpin = spin;
        // Once f_36703_ is set, which inGround() also returns, no spin, particles or extra gravity
        // apply.
        if (this.f_36703_) {
            return;
        }
        spin += 36.0f * getPower();
        Vec3 v3 = m_20184_();
        if (m_9236_().f_46443_) {
            double  x      = v3.f_82479_;
            double  y      = v3.f_82480_;
            double  z      = v3.f_82481_;
            Vec3    prev   = oVelocity;
            double  px     = prev.f_82479_;
            double  py     = prev.f_82480_;
            double  pz     = prev.f_82481_;
            // Two particles along the previous tick's velocity from the old position and two along
            // the current velocity from the current position, each drifting against the motion
            // with a little random spread.
            for (int i = 0; i < 2; ++ i) {
                m_9236_().m_7106_(HITCParticleTypes.STARDUST_PARTICLE, this.f_19790_ + px * i / 2.0, this.f_19791_ + m_20206_() * 0.5 + py * i / 2.0, this.f_19792_ + pz * i / 2.0, -px + R.t(f_19796_, 0.0f, 0.1f), -py + R.t(f_19796_, 0.0f, 0.1f), -pz + R.t(f_19796_, 0.0f, 0.1f));
            }
            for (int i = 0; i < 2; ++ i) {
                m_9236_().m_7106_(HITCParticleTypes.STARDUST_PARTICLE, this.m_20185_() + x * i / 2.0, this.m_20227_(0.5) + y * i / 2.0, this.m_20189_() + z * i / 2.0, -x + R.t(f_19796_, 0.0f, 0.1f), -y + R.t(f_19796_, 0.0f, 0.1f), -z + R.t(f_19796_, 0.0f, 0.1f));
            }
        }
        if (!this.m_20068_() && !m_36797_()) {
            // Gravity of 0.075 is scaled by one minus the drifting value, e.g. 0.4 gives 0.045,
            // and by 1 without the capability.
            double drifting = this.getCapability(HITCCapabilities.ENTITY_DATA).map(data -> 1f - (data.getDrifting())).orElseGet(() -> 1f);
            this.m_20334_(v3.f_82479_, v3.f_82480_ - 0.075f * drifting, v3.f_82481_);
        }
    }

    @Override
    protected boolean m_142470_( Player player )
    {
        if (player.m_150110_().f_35937_) {
            return true;
        } else if (this.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
            // Remaining uses of the thrown knife, e.g. max 100 with damage 30 gives 70.
            int                      durability = Math.abs(knifeItem.m_41776_() - knifeItem.m_41773_());
            // Finds the first inventory stack of the same item with identical enchantments and at
            // least that much damage, then repairs it by that amount, so 80 damage becomes 10 and
            // no new stack is added.
            Optional<ItemStack> item       = player.m_150109_().f_35974_.stream().filter(i -> {
                if (i.m_41773_() < durability) return false;
                if (!i.m_150930_(knifeItem.m_41720_())) return false;
                if (!i.getAllEnchantments().equals(knifeItem.getAllEnchantments())) return false;
                return true;
            }).findFirst();
            if (item.isPresent()) {
                ItemStack actual = item.get();
                actual.m_41721_(actual.m_41773_() - durability);
                return true;
            }
        }
        // Reached when no stack was repaired; a transient knife fails here.
        return !isTransient && (super.m_142470_(player) || m_36797_()) && (!keeping || m_150171_(player) || m_19749_() == null);
    }

    protected SoundEvent m_7239_()
    {
        return HITCSounds.ENTITY_THROWN_KNIFE_HIT.get();
    }

    protected SoundEvent getBounceSoundEvent()
    {
        return HITCSounds.ENTITY_THROWN_KNIFE_BOUNCE.get();
    }

    @Override
    public void m_6123_( Player player )
    {
        if (this.m_213877_())
            return;
        // The same keeping rule as pickup decides whether the parent touch runs.
        if (!keeping || m_150171_(player) || m_19749_() == null) {
            super.m_6123_(player);
        }
    }

    @Override
    public void m_7378_( CompoundTag tag )
    {
        super.m_7378_(tag);
        // Loading runs only on the server; a missing tag leaves the current value in place.
        if (m_9236_().f_46443_) {
            return;
        }
        if (tag.m_128425_("Knife", Tag.TAG_COMPOUND)) {
            knifeItem = ItemStack.m_41712_(tag.m_128469_("Knife"));
            // Keeping and bounces are recomputed from the loaded stack, not saved separately.
            keeping =      EnchantmentHelper.getTagEnchantmentLevel(HITCEnchantments.KNIFE_KEEPING.get(), knifeItem) > 0;
            bounces = EnchantmentHelper.getTagEnchantmentLevel(HITCEnchantments.KNIFE_RICOCHET.get(), knifeItem);
            f_19804_.m_135381_(ID_FOIL, knifeItem.m_41790_());
        }
        if (tag.m_128425_("ThrowPower", Tag.TAG_FLOAT)) {
            f_19804_.m_135381_(ID_POWER, tag.m_128457_("ThrowPower"));
        }
        if (tag.m_128425_("StabAngle", Tag.TAG_FLOAT)) {
            f_19804_.m_135381_(ID_STAB_ANGLE, tag.m_128457_("StabAngle"));
        }
        this.totalBounces = T.i(tag, TAG_I_BOUNCES, totalBounces);
        isTransient =       T.b(tag, TAG_B_TRANSIENT, isTransient);
    }

    @Override
    public void m_7380_( CompoundTag tag )
    {
        // Writes the same keys m_7378_ reads, only on the server.
        super.m_7380_(tag);
        if (m_9236_().f_46443_) {
            return;
        }
        tag.m_128365_("Knife", knifeItem.m_41739_(new CompoundTag()));
        tag.m_128350_("ThrowPower", f_19804_.m_135370_(ID_POWER));
        tag.m_128405_(TAG_I_BOUNCES, totalBounces);
        tag.m_128379_(TAG_B_TRANSIENT, isTransient);
        tag.m_128350_("StabAngle", f_19804_.m_135370_(ID_STAB_ANGLE));
    }

@Override
    public void m_6901_() {
        // A pickable knife that is not transient skips the parent call.
        if (f_36705_ != AbstractArrow.Pickup.ALLOWED || isTransient) {
            super.m_6901_();
        }
    }
    protected float m_6882_()
    {
        return 0.6f;
    }

    /**
     * Always true, whatever the coordinates.
     */
    public boolean m_6000_( double x, double y, double z )
    {
        return true;
    }

    public int getLooting()
    {
        // Level of vanilla enchantment f_44982_ on the stored stack, 0 when absent.
        return EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44982_, knifeItem);
    }

    public boolean inGround()
    {
        return this.f_36703_;
    }

    /**
     * Makes the knife pass the transient checks in pickup and in m_6901_.
     */
    public void setNotTransient()
    {
        isTransient = false;
    }

}
