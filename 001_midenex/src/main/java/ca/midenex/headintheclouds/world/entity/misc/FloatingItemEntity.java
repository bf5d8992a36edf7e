/*
 * Item entity that is not harmed by one damage type and is bounced back upward once it sinks to
 * the world's lowest height, so it keeps floating instead of being lost. It can be built by
 * copying an existing item entity and its timers, at a point with a random horizontal toss, or
 * with a given velocity. m_32066_ returns a copy of the same subclass, so split or merged copies
 * keep this behaviour.
 */
package ca.midenex.headintheclouds.world.entity.misc;

import ca.midenex.headintheclouds.init.HITCEntities;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FloatingItemEntity extends ItemEntity {
    public FloatingItemEntity(Level level, Entity entity, ItemStack stack) {
        super(HITCEntities.FLOATING_ITEM.get(), level);
        // The source entity has to be an ItemEntity, because the cast fails otherwise; its
        // position, motion and timer fields are copied so the swap is seamless.
        var item = (ItemEntity)entity;
        this.m_32045_(stack);
        this.m_20359_(entity);
        this.m_20256_(entity.m_20184_());
        this.m_32010_(item.f_31986_);
        this.f_31985_ = item.m_32059_();
        this.m_32052_(item.m_32057_());
        this.m_32047_(item.m_32056_());
    }

    public FloatingItemEntity(EntityType<? extends FloatingItemEntity> type, Level level) {
        super(type, level);
    }

    public FloatingItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        // Horizontal speed on each axis falls between −0.1 and 0.1, and the upward speed is 0.2.
        this(level, x, y, z, stack, level.f_46441_.m_188500_() * 0.2D - 0.1D, 0.2D, level.f_46441_.m_188500_() * 0.2D - 0.1D);
    }

    public FloatingItemEntity(Level level, double x, double y, double z, ItemStack stack, double vX, double vY, double vZ) {
        this(HITCEntities.FLOATING_ITEM.get(), level);
        this.m_6034_(x, y, z);
        this.m_20334_(vX, vY, vZ);
        this.m_32045_(stack);
        // Falls back to 6000 ticks when the stack has no item; otherwise the stack decides its own
        // lifespan.
        this.lifespan = (stack.m_41720_() == null ? 6000 : stack.getEntityLifespan(level));
    }

    private FloatingItemEntity(FloatingItemEntity entity) {
        this(HITCEntities.FLOATING_ITEM.get(), entity.m_9236_());
        // Stack copied so that the clone does not share its stack with the original.
        this.m_32045_(entity.m_32055_().m_41777_());
        this.m_20359_(entity);
        this.f_31985_ = entity.f_31985_;
        this.f_31983_ = entity.f_31983_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        //push the item back up once it reaches the bottom of the world
        if(this.m_20182_().f_82480_ <= this.m_9236_().m_141937_()) {
            Vec3 motion = this.m_20184_();
            this.m_20334_(motion.f_82479_, Math.abs(motion.f_82480_) * 1.5 + 0.08, motion.f_82481_);
        }
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // The damage type f_268724_ always reports invulnerable; all others defer to the
        // superclass.
        return source.m_276093_(DamageTypes.f_268724_) ? true : super.m_6673_(source);
    }

    @Override
    protected void m_6088_() {
    }

    @Override
    public ItemEntity m_32066_() {
        return new FloatingItemEntity(this);
    }
}
