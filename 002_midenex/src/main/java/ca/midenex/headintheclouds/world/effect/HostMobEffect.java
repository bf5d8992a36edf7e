/*
 * A neutral mob effect that shows nebulous bubble particles on a random roll while it is active.
 * When the roll passes, a client-side level adds the particle locally. A server level instead
 * sends one particle with zero offsets and speed, but skips entities of type EntityType.f_20532_.
 * The static onExpired clears the entity's nebulous-render flag through its living capability.
 */
package ca.midenex.headintheclouds.world.effect;

import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.util.R;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.apache.commons.compress.utils.Lists;

public class HostMobEffect extends MobEffect {

    /**
     * Fields
     */
    public static final ResourceKey<Level> STRATOS = HITCResourceKeys.STRATOS;



    /**
     * Constructor
     * Called to create a Host MobEffect
     */
    public HostMobEffect() {
        super(
                MobEffectCategory.NEUTRAL,
                0x150033
        );
    }


    public List<ItemStack> getCurativeItems() {
        // Builds a new empty list on each call, so no items are listed as cures for this effect.
        return Lists.newArrayList();
    }




    // Description ID
    @Override
    public String m_19481_() {
        return "effect.head_in_the_clouds.host";
    }



    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Returns true for every duration and amplifier, so the tick method below runs, and rolls
        // for particles, on every check.
        return true;
    }



    /**
     * effectTick Override
     * Created to display corresponding particles
     */
    @Override
    public void m_6742_(LivingEntity living, int amplifier) {
        super.m_6742_(living, amplifier);
        // Cancel particles
        if (living.m_5833_()) return;

        // Render particles to show that the effect is active
        if (living.m_217043_().m_188503_(
                living.m_20145_() ?
                30 :
                8
        ) == 0) {
            // The roll passes with a chance of 1 in 8, or 1 in 30 when m_20145_ is true. For
            // example, 80 rolls at 1 in 8 give about 10 particles. Entities for which m_5833_ is
            // true return before any roll.
            if (living.m_9236_().f_46443_) {
                living.m_9236_().m_7106_(
                        HITCParticleTypes.NEBULOUS_BUBBLE.get(),
                        living.m_20208_(0.5D),
                        living.m_20227_(R.t(living.m_217043_(), 0.25F, 0.25F)),
                        living.m_20262_(0.5D),
                        0.0D,
                        0.0D,
                        0.0D
                );
            } else if (living.m_6095_() != EntityType.f_20532_) {
                ((ServerLevel)living.m_9236_()).m_8767_(
                        HITCParticleTypes.NEBULOUS_BUBBLE.get(),
                        living.m_20208_(0.5D),
                        living.m_20227_(R.t(living.m_217043_(), 0.25F, 0.25F)),
                        living.m_20262_(0.5D),
                        1,
                        0.0D,
                        0.0D,
                        0.0D,
                        0.0D
                );
            }
        }
    }



    /**
     * HostMobEffect onExpired
     * Called when the Host MobEffect expires
     * Stops rendering the entity as nebulous
     */
    public static void onExpired(LivingEntity entity) {
        // A null entity is ignored. An entity without the living capability keeps its flag,
        // because ifPresent then does nothing.
        if (entity == null) return;
        entity.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(
                cap -> cap.setShouldRenderNebulous(false)
        );
    }
}
