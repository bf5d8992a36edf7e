// Stand-in for Minecraft's AbstractArrow: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class AbstractArrow extends Projectile {
    protected boolean f_36703_;
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private boolean critArrow;
    private int life;
    private SoundEvent soundEvent;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
        this.soundEvent = this.m_7239_();
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        this.m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        this.m_5602_(shooter);
        if (shooter instanceof Player) {
            this.f_36705_ = Pickup.ALLOWED;
        }
    }

    protected abstract ItemStack m_7941_();

    protected SoundEvent m_7239_() {
        // Returns null here, so an arrow built without calling m_36740_ plays no hit sound;
        // Minecraft's AbstractArrow defaults to its arrow-hit sound instead.
        return null;
    }

    public void m_36740_(SoundEvent sound) {
        this.soundEvent = sound;
    }

    public void m_36762_(boolean crit) {
        this.critArrow = crit;
    }

    public boolean m_36792_() {
        return this.critArrow;
    }

    public boolean m_36797_() {
        return this.f_19794_;
    }

    protected float m_6882_() {
        return 0.6F;
    }

    protected void m_6901_() {
        this.life++;
        if (this.life >= 1200) {
            this.m_146870_();
        }
    }

    protected EntityHitResult m_6351_(Vec3 start, Vec3 end) {
        return ProjectileUtil.m_150175_(this.m_9236_(), this, start, end, this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0), this::m_5603_, 0.3F);
    }

    @Override
    public void tick() {
        super.tick();
        // Once stuck, this stub only counts down its life and never starts falling again when the
        // block it hit is removed, unlike Minecraft's AbstractArrow.
        if (this.f_36703_) {
            if (!this.m_9236_().f_46443_) {
                this.m_6901_();
            }
            return;
        }
        Vec3 start = this.m_20182_();
        Vec3 end = start.m_82549_(this.m_20184_());
        HitResult hit = this.m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() != HitResult.Type.MISS) {
            end = hit.m_82450_();
        }
        EntityHitResult entityHit = this.m_6351_(start, end);
        if (entityHit != null) {
            hit = entityHit;
        }
        if (hit.m_6662_() != HitResult.Type.MISS && !this.f_19794_ && !ForgeEventFactory.onProjectileImpact(this, hit)) {
            this.m_6532_(hit);
            this.f_19812_ = true;
        }
        Vec3 motion = this.m_20184_();
        this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
        float drag = this.m_20069_() ? this.m_6882_() : 0.99F;
        this.m_20256_(motion.m_82490_(drag));
        if (!this.m_20068_() && !this.f_19794_) {
            this.m_20256_(this.m_20184_().m_82520_(0.0, -0.05, 0.0));
        }
        this.m_37283_();
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        // Unlike Minecraft's AbstractArrow, this does not call the base block-hit handler, so the
        // struck block gets no projectile-hit callback.
        Vec3 offset = result.m_82450_().m_82492_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        this.m_20256_(offset);
        this.f_36703_ = true;
        if (this.soundEvent != null) {
            this.m_5496_(this.soundEvent, 1.0F, 1.2F / (this.f_19796_.m_188501_() * 0.2F + 0.9F));
        }
        this.m_36762_(false);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        this.onHitEntity(result);
    }

    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.m_82443_();
        // Uses a fixed 2.0 multiplier with no crit bonus or piercing, where Minecraft scales speed
        // by the arrow's base damage.
        float damage = (float) Math.ceil(this.m_20184_().m_82553_() * 2.0);
        Entity owner = this.m_19749_();
        DamageSource source = this.m_269291_().m_269390_(this, owner == null ? this : owner);
        if (target.m_6469_(source, damage)) {
            if (target instanceof LivingEntity living) {
                this.m_7761_(living);
            }
            this.m_146870_();
        } else {
            this.m_20256_(this.m_20184_().m_82490_(-0.1));
        }
    }

    protected void m_7761_(LivingEntity target) {
    }

    protected boolean m_142470_(Player player) {
        return switch (this.f_36705_) {
            case ALLOWED -> player.m_150109_().m_36054_(this.m_7941_());
            case CREATIVE_ONLY -> player.m_150110_().f_35937_;
            default -> false;
        };
    }

    @Override
    public void m_6123_(Player player) {
        if (!this.m_9236_().f_46443_ && (this.f_36703_ || this.f_19794_) && this.m_142470_(player)) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saves only these three values; life, damage, pierce level and sound are not kept as they
        // are in Minecraft's arrow.
        tag.m_128379_("inGround", this.f_36703_);
        tag.m_128344_("pickup", (byte) this.f_36705_.ordinal());
        tag.m_128379_("crit", this.critArrow);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_36703_ = tag.m_128471_("inGround");
        this.f_36705_ = Pickup.values()[Math.min(tag.m_128445_("pickup"), Pickup.values().length - 1)];
        this.critArrow = tag.m_128471_("crit");
    }

    public enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY
    }
}
