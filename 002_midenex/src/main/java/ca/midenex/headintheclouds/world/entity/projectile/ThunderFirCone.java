/*
 * A simple projectile that, each tick, checks for a hit and fires the impact unless a Forge event
 * cancels it, faces its horizontal heading and moves by its velocity. It is discarded when its
 * bounding box holds no block state passing m_60795_ or when m_20072_ is true; otherwise its
 * velocity is damped and pulled down.
 */
package ca.midenex.headintheclouds.world.entity.projectile;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class ThunderFirCone extends Projectile
{
    public static void init()
    {
    }

    public ThunderFirCone( EntityType<? extends ThunderFirCone> entity, Level worldIn )
    {
        super(entity, worldIn);
    }

    protected ThunderFirCone( EntityType<? extends ThunderFirCone> type, double x, double y, double z, Level worldIn )
    {
        this(type, worldIn);
        this.m_6034_(x, y, z);
    }

    protected ThunderFirCone( EntityType<? extends ThunderFirCone> type, LivingEntity shooter, Level worldIn )
    {
        // Spawns 0.1 below shooter.m_20188_() and takes the shooter as owner.
        this(type, shooter.m_20185_(), shooter.m_20188_() - (double) 0.1F, shooter.m_20189_(), worldIn);
        this.m_5602_(shooter);
    }

    protected void m_8097_()
    {
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        Vec3                 vec3d      = this.m_20184_();
        HitResult            res        = ProjectileUtil.m_278158_(this, p -> m_5603_(p));
        // Impact runs only on a real hit that onProjectileImpact does not cancel.
        if (res.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, res)) {
            this.m_6532_(res);
        }
        this.m_146922_((float) (Mth.m_14136_(vec3d.f_82479_, vec3d.f_82481_) * (double) (180F / (float) Math.PI)));
        this.f_19859_ = this.m_146908_();
        // The next position uses the velocity read before damping.
        double x     = this.m_20185_() + vec3d.f_82479_;
        double y     = this.m_20186_() + vec3d.f_82480_;
        double z     = this.m_20189_() + vec3d.f_82481_;
        this.m_37283_();
        if (m_9236_().m_45556_(m_20191_()).noneMatch(BlockBehaviour.BlockStateBase::m_60795_)) {
            this.m_146870_();
        } else if (this.m_20072_()) {
            this.m_146870_();
        } else {
            // Damping then gravity: (1, 0, 0) becomes (0.99, -0.03, 0) unless m_20068_ is true.
            this.m_20256_(vec3d.m_82490_((double) 0.99F));
            if (!this.m_20068_()) {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.03F, 0.0D));
            }
            this.m_6034_(x, y, z);
        }
    }
}
