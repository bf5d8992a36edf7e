package ca.midenex.headintheclouds.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class PositionalEntityDamageSource extends EntityDamageSource {

    private final Vec3 position;

    public PositionalEntityDamageSource(String damageType, Entity damager, Vec3 position) {
        super(damageType, damager);
        this.position = position;
    }

    /**
     * May return null, since the constructor stores position without checking it.
     */
    public @Nullable Vec3 m_7270_() {
        return position;
    }
}
