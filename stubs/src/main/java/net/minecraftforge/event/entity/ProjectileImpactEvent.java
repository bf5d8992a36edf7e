// Stand-in for Forge's ProjectileImpactEvent: only what this mod calls. Posted before a projectile's hit is applied; a listener may make it skip the hit.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ProjectileImpactEvent extends EntityEvent {
    public enum ImpactResult {
        DEFAULT,
        SKIP_ENTITY,
        STOP_AT_CURRENT
    }

    private final HitResult ray;
    private final Projectile projectile;
    private ImpactResult result = ImpactResult.DEFAULT;

    public ProjectileImpactEvent(Projectile projectile, HitResult ray) {
        super(projectile);
        this.ray = ray;
        this.projectile = projectile;
    }

    public HitResult getRayTraceResult() {
        return ray;
    }

    public Projectile getProjectile() {
        return projectile;
    }

    public ImpactResult getImpactResult() {
        return result;
    }

    public void setImpactResult(ImpactResult result) {
        this.result = result;
    }
}
