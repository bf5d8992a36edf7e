/*
 * Matches a thrown knife by how many of its bounces are used up, and stores that count as the
 * single integer key "spent_bounces" in JSON.
 */
package ca.midenex.headintheclouds.data.advancements.criterion;

import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.world.entity.projectile.ThrownKnife;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.advancements.critereon.EntitySubPredicate;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ThrownKnifePredicate implements EntitySubPredicate {

    private final int spentBounces;

    public ThrownKnifePredicate(int spentBounces) {
        this.spentBounces = spentBounces;
    }

    public static ThrownKnifePredicate hasBounced(int times) {
        return new ThrownKnifePredicate(times);
    }

    public static ThrownKnifePredicate fromJson(JsonObject json) {
        return new ThrownKnifePredicate(GsonHelper.m_13897_(json.get("spent_bounces"), "spent_bounces"));
    }

    public boolean m_153246_(Entity entity, ServerLevel level, Vec3 position) {
        if (entity instanceof ThrownKnife knife)
            return this.spentBounces == knife.getTotalBounces() - knife.getBounces();
        // Any entity other than a ThrownKnife fails.
        return false;
    }

    public JsonObject m_213616_() {
        JsonObject jsonobject = new JsonObject();
        jsonobject.add("spent_bounces", new JsonPrimitive(this.spentBounces));
        return jsonobject;
    }

    @Override
    public Type m_213836_() {
        return HITCAdvancements.THROWN_KNIFE_SUB_PREDICATE;
    }
}
