// Stand-in for Minecraft's LootItemEntityPropertyCondition: only what this mod calls.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import java.util.Locale;
import javax.annotation.Nullable;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootItemEntityPropertyCondition implements LootItemCondition {
    @Nullable
    private final EntityPredicate predicate;
    private final LootContext.EntityTarget target;

    LootItemEntityPropertyCondition(@Nullable EntityPredicate predicate, LootContext.EntityTarget target) {
        this.predicate = predicate;
        this.target = target;
    }

    public static LootItemCondition.Builder m_81862_(LootContext.EntityTarget target) {
        return () -> new LootItemEntityPropertyCondition(null, target);
    }

    public static LootItemCondition.Builder m_81864_(LootContext.EntityTarget target, EntityPredicate.Builder predicate) {
        return () -> new LootItemEntityPropertyCondition(predicate.m_36662_(), target);
    }

    @Override
    public boolean test(LootContext context) {
        Entity entity = context.m_78953_(target.m_79003_());
        if (entity == null) return false;
        return predicate == null || predicate.m_36607_(context.m_78952_(), context.m_78953_(LootContextParams.f_81460_), entity);
    }

    @Override
    public JsonObject json() {
        JsonObject json = LootItemCondition.json("entity_properties");
        if (predicate != null) json.add("predicate", predicate.serializeToJson());
        json.addProperty("entity", target.name().toLowerCase(Locale.ROOT));
        return json;
    }
}
