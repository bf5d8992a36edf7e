// Stand-in for Minecraft's Projectile: only what this mod calls.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
        if (owner != null) {
            this.ownerUUID = owner.m_20148_();
            this.cachedOwner = owner;
        }
    }

    public Entity m_19749_() {
        if (this.cachedOwner != null && !this.cachedOwner.m_213877_()) {
            return this.cachedOwner;
        }
        if (this.ownerUUID != null && this.m_9236_() instanceof ServerLevel level) {
            this.cachedOwner = level.m_8791_(this.ownerUUID);
            return this.cachedOwner;
        }
        return null;
    }

    public boolean m_150171_(Entity entity) {
        return entity.m_20148_().equals(this.ownerUUID);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Only the owner is saved; the left-owner flag that Minecraft also stores is lost on
        // reload, so the projectile can hit its shooter again only after moving clear.
        if (this.ownerUUID != null) {
            tag.m_128362_("Owner", this.ownerUUID);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128425_("Owner", 11)) {
            this.ownerUUID = tag.m_128342_("Owner");
            this.cachedOwner = null;
        }
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).m_82541_().m_82520_(this.f_19796_.m_188583_() * 0.0075 * inaccuracy, this.f_19796_.m_188583_() * 0.0075 * inaccuracy, this.f_19796_.m_188583_() * 0.0075 * inaccuracy).m_82490_(velocity);
        this.m_20256_(motion);
        this.m_37283_();
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        float x = -Mth.m_14031_(yRot * ((float) Math.PI / 180F)) * Mth.m_14089_(xRot * ((float) Math.PI / 180F));
        float y = -Mth.m_14031_((xRot + zOffset) * ((float) Math.PI / 180F));
        float z = Mth.m_14089_(yRot * ((float) Math.PI / 180F)) * Mth.m_14089_(xRot * ((float) Math.PI / 180F));
        this.m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 shooterMotion = shooter.m_20184_();
        this.m_20256_(this.m_20184_().m_82520_(shooterMotion.f_82479_, shooter.m_20096_() ? 0.0 : shooterMotion.f_82480_, shooterMotion.f_82481_));
    }

    @Override
    public void m_8119_() {
        Entity owner = this.m_19749_();
        this.leftOwner |= owner == null || !owner.m_20191_().m_82381_(this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0));
        super.m_8119_();
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            this.m_5790_((EntityHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            // Minecraft also sends a projectile-land game event after a block hit; this stub does
            // not.
            this.m_8060_((BlockHitResult) result);
        }
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
        BlockState state = this.m_9236_().m_8055_(result.m_82425_());
        state.m_60734_().m_5581_(this.m_9236_(), state, result, this);
    }

    protected boolean m_5603_(Entity target) {
        if (!target.m_5833_() && target.m_6084_() && target.m_6087_()) {
            Entity owner = this.m_19749_();
            return owner == null || this.leftOwner || target != owner && !owner.m_20365_(target);
        }
        return false;
    }

    protected void m_37283_() {
        Vec3 motion = this.m_20184_();
        double horizontal = motion.m_165924_();
        // Sets the angles outright, where Minecraft's Projectile eases from the previous rotation
        // toward the new one.
        this.m_146926_((float) (Mth.m_14136_(motion.f_82480_, horizontal) * (180.0 / Math.PI)));
        this.m_146922_((float) (Mth.m_14136_(motion.f_82479_, motion.f_82481_) * (180.0 / Math.PI)));
    }

    public boolean m_142265_(Level level, BlockPos pos) {
        Entity owner = this.m_19749_();
        // Minecraft checks a player owner's own permission or the mob-griefing rule; this stub
        // only compares the owner's level.
        return owner == null || owner.m_9236_() == level;
    }
}
