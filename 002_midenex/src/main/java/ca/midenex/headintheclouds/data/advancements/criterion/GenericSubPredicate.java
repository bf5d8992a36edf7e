/*
 * Combines up to three optional entity conditions, each read through mod capabilities: a drifting
 * factor inside numeric bounds, whether the entity burns with cosmic fire, and whether it is
 * zapped. Every condition that is set must hold, and unset ones are skipped, so an empty JSON
 * object matches any entity. fromJson and the serializer use the same three keys and write only
 * the ones present, so an instance round-trips through JSON.
 */
package ca.midenex.headintheclouds.data.advancements.criterion;

import ca.midenex.headintheclouds.capabilities.entity.ICosmicBurner;
import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.capabilities.entity.IZappable;
import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Optional;

import net.minecraft.advancements.critereon.EntitySubPredicate;
import net.minecraft.advancements.critereon.MinMaxBounds;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class GenericSubPredicate implements EntitySubPredicate {

    /**
     * Optional.empty() means the condition is not checked at all, which is different from a
     * present false.
     */
    private final Optional<MinMaxBounds.Doubles> drifting;
    private final Optional<Boolean> onCosmicFire, zapped;

    public GenericSubPredicate(Optional<MinMaxBounds.Doubles> drifting, Optional<Boolean> onCosmicFire, Optional<Boolean> zapped) {
        this.drifting = drifting;
        this.onCosmicFire = onCosmicFire;
        this.zapped = zapped;
    }

    /**
     * Sets only the drifting bound and leaves the other two checks off.
     */
    public static GenericSubPredicate withDrifting(MinMaxBounds.Doubles drifting) {
        return new GenericSubPredicate(Optional.of(drifting), Optional.empty(), Optional.empty());
    }

    public static GenericSubPredicate fromJson(JsonObject json) {
        JsonElement drifting = json.get("drifting");
        JsonElement cosmic = json.get("on_cosmic_fire");
        JsonElement zapped = json.get("zapped");
        // A missing key becomes Optional.empty(), so that condition is skipped rather than read as
        // false.
        return new GenericSubPredicate(
                Optional.ofNullable(drifting).map(MinMaxBounds.Doubles::m_154791_),
                Optional.ofNullable(cosmic).map(element -> GsonHelper.m_13877_(element, "on_cosmic_fire")),
                Optional.ofNullable(zapped).map(element -> GsonHelper.m_13877_(element, "zapped")));
    }

    public boolean m_153246_(Entity entity, ServerLevel level, Vec3 position) {
        if (this.drifting.isPresent()) {
            // An entity without the ENTITY_DATA capability reads as factor 0. Bounds that include
            // 0, such as at most 0.2, pass it, while a bound of at least 0.5 fails it.
            float factor = entity.getCapability(HITCCapabilities.ENTITY_DATA).map(IDrifter::getDrifting).orElse(0f);
            if (!this.drifting.get().m_154810_(factor))
                return false;
        }
        if (this.onCosmicFire.isPresent()) {
            // A missing capability counts as not burning, so on_cosmic_fire false matches entities
            // that lack it.
            if (entity.getCapability(HITCCapabilities.ENTITY_DATA).filter(ICosmicBurner::isBurning).isPresent() != this.onCosmicFire.get())
                return false;
        }
        if (this.zapped.isPresent()) {
            // Zapped state comes from the ENTITY_LIVING capability rather than ENTITY_DATA. A
            // missing capability counts as not zapped.
            if (entity.getCapability(HITCCapabilities.ENTITY_LIVING).filter(IZappable::isZapped).isPresent() != this.zapped.get())
                return false;
        }
        // Reached only when every present condition held.
        return true;
    }

    public JsonObject m_213616_() {
        JsonObject json = new JsonObject();
        this.drifting.ifPresent(d -> json.add("drifting", d.m_55328_()));
        this.onCosmicFire.ifPresent(b -> json.add("on_cosmic_fire", new JsonPrimitive(b)));
        this.zapped.ifPresent(b -> json.add("zapped", new JsonPrimitive(b)));
        return json;
    }

    public Type m_213836_() {
        return HITCAdvancements.GENERIC_SUB_PREDICATE;
    }
}
