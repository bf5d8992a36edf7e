/*
 * Entity damage source that also carries a fixed position, supplied at construction and returned
 * unchanged by m_7270_.
 */
package ca.midenex.headintheclouds.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.damagesource.IndirectEntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Pairs a direct and an indirect damager with a fixed position, returned by m_7270_ just as in
 * PositionalEntityDamageSource.
 */
public class PositionalIndirectEntityDamageSource extends IndirectEntityDamageSource {

    private final Vec3 position;

    public PositionalIndirectEntityDamageSource(String damageType, Entity directDamager, Entity indirectDamager, Vec3 position) {
        // Both damagers go to the superclass in the order given; only position is kept here.
        super(damageType, directDamager, indirectDamager);
        this.position = position;
    }

    public @Nullable Vec3 m_7270_() {
        return position;
    }
}
