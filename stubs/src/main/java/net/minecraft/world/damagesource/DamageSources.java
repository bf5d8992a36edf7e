// Stand-in for Minecraft's DamageSources: only what this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSources {
    private final RegistryAccess registries;

    public DamageSources(RegistryAccess registries) {
        this.registries = registries;
    }

    /**
     * Builds a new source on every call. Minecraft makes entity-free sources such as drown and
     * fall once, in its constructor, and returns that same instance each time.
     */
    private DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        return new DamageSource(this.registries.m_255025_(Registries.f_268580_).m_255043_(key), direct, causing);
    }

    public DamageSource m_269063_() {
        return this.source(DamageTypes.DROWN, null, null);
    }

    public DamageSource m_268989_() {
        return this.source(DamageTypes.FALL, null, null);
    }

    public DamageSource m_269390_(Entity projectile, Entity owner) {
        return this.source(DamageTypes.THROWN, projectile, owner);
    }

    public DamageSource lightningBolt() {
        return this.source(DamageTypes.f_268671_, null, null);
    }

    public DamageSource mobAttack(Entity attacker) {
        return this.source(DamageTypes.MOB_ATTACK, attacker, attacker);
    }

    public DamageSource explosion(Entity source) {
        return this.source(DamageTypes.EXPLOSION, source, source);
    }

    public DamageSource m_269075_(Entity player) {
        return this.source(DamageTypes.PLAYER_ATTACK, player, player);
    }
}
