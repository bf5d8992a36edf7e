/*
 * Advancement entity sub-predicate for Celestizen entities: fromJson reads an optional
 * charging_beam flag, the serializer writes it back, and the type method returns
 * HITCAdvancements.CELESTIZEN_SUB_PREDICATE. A missing flag yields the shared ANY instance, which
 * serializes to an empty JSON object, so an absent key round-trips back to ANY.
 */
package ca.midenex.headintheclouds.data.advancements.criterion;

import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.world.entity.Celestizen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.advancements.critereon.EntitySubPredicate;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CelestizenPredicate implements EntitySubPredicate {
    public static final CelestizenPredicate ANY = new CelestizenPredicate(false);
    private final boolean chargingBeam;

    public CelestizenPredicate(boolean pChargingBeam) {
        this.chargingBeam = pChargingBeam;
    }

    public static CelestizenPredicate fromJson(JsonObject pJson) {
        JsonElement jsonelement = pJson.get("charging_beam");
        // An explicit "charging_beam": false still builds a new instance rather than returning
        // ANY, so the identity check below writes it back with the key present.
        return jsonelement != null ? new CelestizenPredicate(GsonHelper.m_13877_(jsonelement, "charging_beam")) : ANY;
    }

    public boolean m_153246_(Entity pEntity, ServerLevel pServerLevel, Vec3 pPosition) {
        // A Celestizen matches while it has an active beam target or is waiting for a charge; any
        // other entity type fails.
        if (pEntity instanceof Celestizen celestizen) {
            return celestizen.hasActiveBeamTarget() || celestizen.isWaitingForCharge();
        } else {
            return false;
        }
    }

    public JsonObject m_213616_() {
        if (this == ANY) {
            return new JsonObject();
        } else {
            JsonObject jsonobject = new JsonObject();
            jsonobject.add("charging_beam", new JsonPrimitive(this.chargingBeam));
            return jsonobject;
        }
    }

    public EntitySubPredicate.Type m_213836_() {
        return HITCAdvancements.CELESTIZEN_SUB_PREDICATE;
    }
}
