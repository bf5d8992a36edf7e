/*
 * Advancement entity sub-predicate that matches a ThrownKnife by how many of its bounces are
 * spent, read from and written to the spent_bounces JSON key. fromJson falls back to the shared
 * ANY instance when the key is absent, and the serializer writes ANY as an empty object.
 */
package ca.midenex.headintheclouds.data.advancements.criterion;

import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.world.entity.ThrownKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.advancements.critereon.EntitySubPredicate;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ThrownKnifePredicate implements EntitySubPredicate {
    /**
     * ANY holds 0, so in the check below it accepts only knives whose getBounces() equals
     * getTotalBounces().
     */
    public static final ThrownKnifePredicate ANY = new ThrownKnifePredicate(0);
    private final int spentBounces;

    public ThrownKnifePredicate(int pSpentBounces) {
        this.spentBounces = pSpentBounces;
    }

    public static ThrownKnifePredicate fromJson(JsonObject pJson) {
        JsonElement jsonelement = pJson.get("spent_bounces");
        return jsonelement != null ? new ThrownKnifePredicate(GsonHelper.m_13897_(jsonelement, "spent_bounces")) : ANY;
    }

    public boolean m_153246_(Entity pEntity, ServerLevel pServerLevel, Vec3 pPosition) {
        if(pEntity instanceof ThrownKnife knife)
        {
            // Spent bounces are getTotalBounces() minus getBounces(): with 5 and 2 the knife has
            // spent 3, and it matches only a predicate built with 3.
            return this.spentBounces == knife.getTotalBounces()-knife.getBounces();
        }

        return false;
    }

    public JsonObject m_213616_() {
        if (this == ANY) {
            return new JsonObject();
        } else {
            JsonObject jsonobject = new JsonObject();
            jsonobject.add("spent_bounces", new JsonPrimitive(this.spentBounces));
            return jsonobject;
        }
    }

    public EntitySubPredicate.Type m_213836_() {
        return HITCAdvancements.THROWN_KNIFE_SUB_PREDICATE;
    }
}
