/*
 * Tests an entity's beam-charging state and stores that one flag under the JSON key
 * "charging_beam". fromJson and the serializer use that same key, so the value round-trips.
 */
package ca.midenex.headintheclouds.data.advancements.criterion;

import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.world.entity.AbstractCelestizen;
import ca.midenex.headintheclouds.world.entity.Celestizen;
import ca.midenex.headintheclouds.world.level.attack.AbstractBeamAttack;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.advancements.critereon.EntitySubPredicate;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CelestizenPredicate implements EntitySubPredicate {

    /**
     * The state the entity must be in to pass. false asks for a Celestizen-type entity with an
     * idle beam, not for any entity.
     */
    private final boolean chargingBeam;

    public CelestizenPredicate(boolean chargingBeam) {
        this.chargingBeam = chargingBeam;
    }

    public static CelestizenPredicate chargingBeam(boolean chargingBeam) {
        return new CelestizenPredicate(chargingBeam);
    }

    public static CelestizenPredicate fromJson(JsonObject json) {
        return new CelestizenPredicate(GsonHelper.m_13877_(json.get("charging_beam"), "charging_beam"));
    }

    public boolean m_153246_(Entity entity, ServerLevel level, Vec3 position) {
        // Entities that are not AbstractCelestizen fail whatever the flag, so charging_beam false
        // still never matches them.
        if (entity instanceof AbstractCelestizen abstractCelestizen) {
            // A Celestizen that is waiting for its charge counts as charging even with no active
            // beam. If it is not waiting, control falls through to the beam check below.
            if (entity instanceof Celestizen celestizen)
                if (celestizen.isWaitingForCharge())
                    return this.chargingBeam;
            AbstractBeamAttack beam = abstractCelestizen.getBeamAttack();
            // A null beam counts as not charging. For example, a flag of false with no beam gives
            // false == false, which matches.
            return (beam != null && beam.isActive()) == this.chargingBeam;
        }
        return false;
    }

    public JsonObject m_213616_() {
        JsonObject jsonobject = new JsonObject();
        jsonobject.add("charging_beam", new JsonPrimitive(this.chargingBeam));
        return jsonobject;
    }

    @Override
    public Type m_213836_() {
        return HITCAdvancements.CELESTIZEN_SUB_PREDICATE;
    }
}
