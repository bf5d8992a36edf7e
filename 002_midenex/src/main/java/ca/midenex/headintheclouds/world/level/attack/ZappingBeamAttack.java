/*
 * Adds zapping behaviour on top of the general beam attack. On the server, fire first runs an
 * optional callback. A celestizen other than the user then absorbs the beam and stops it, and any
 * other target goes through the base fire and, on success, is marked zapped for the subclass's
 * duration. The client side only draws the subclass animation when the beam stops. A hit on the
 * user itself uses a separate self-zap damage source.
 */
package ca.midenex.headintheclouds.world.level.attack;

import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.world.entity.AbstractCelestizen;
import ca.midenex.headintheclouds.world.entity.Celestizen;

import java.util.function.Consumer;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class ZappingBeamAttack extends AbstractBeamAttack {
    /**
     * Each callback holds one handler only, and setting it again replaces the previous one.
     */
    private Consumer<LivingEntity> onFire;
    private Runnable onCut;

    protected ZappingBeamAttack(Level level, LivingEntity user, LivingEntity target, Vec3 originOffset, float range, float damage, float volume, int duration, int cooldown, boolean canBackfire) {
        super(level, user, target, originOffset, range, damage, volume, duration, cooldown, canBackfire);
    }

    @Override
    public DamageSource createDamageSource(LivingEntity target) {
        return target == user ? HITCDamageSources.selfZap(user, target) : HITCDamageSources.celestialZap(user, start);
    }

    @Override
    protected boolean fire(LivingEntity target) {
        if (level.f_46443_) {
            // Returns true on the client without running the callback, absorb or damage, which
            // happen on the server only.
            return true;
        }
        // The callback runs before the absorb check, so it also sees targets that go on to absorb
        // the beam.
        if (onFire != null) {
            onFire.accept(target);
        }
        if (canAbsorb(target)) {
            absorb(target);
            onStop();
            return false;
        }
        // The zapped mark is applied only when the base fire reports success.
        boolean res = super.fire(target);
        if (res) {
            target.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(cap -> cap.setZapped(getZapDuration()));
        }
        return res;
    }

    @Override
    protected void onStop() {
        // The client draws the spark animation before the base stop logic runs.
        if (target != null && level.f_46443_) {
            fireAnim(target);
        }
        super.onStop();
    }

    @Override
    public void cut() {
        super.cut();
        if (onCut != null) {
            onCut.run();
        }
    }

    public boolean canAbsorb(LivingEntity target) {
        return target instanceof AbstractCelestizen && target != user;
    }

    protected void absorb(LivingEntity target) {
        // Only a Celestizen is charged, by the current damage. Other absorbing celestizen types
        // stop the beam without gaining anything.
        if (target instanceof Celestizen celestizen) {
            celestizen.chargeCelestial(damage);
        }
    }

    public void onFire(Consumer<LivingEntity> toDo) {
        this.onFire = toDo;
    }

    public void onCut(Runnable toDo) {
        this.onCut = toDo;
    }

    protected abstract int getZapDuration();
    protected abstract void fireAnim(LivingEntity target);
}
