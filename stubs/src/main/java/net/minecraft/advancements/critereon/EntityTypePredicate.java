// Stand-in for Minecraft's EntityTypePredicate: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityTypePredicate {
    private final EntityType<?> type;

    private EntityTypePredicate(EntityType<?> type) {
        this.type = type;
    }

    public static EntityTypePredicate m_37647_(EntityType<?> type) {
        return new EntityTypePredicate(type);
    }

    public boolean m_37655_(EntityType<?> other) {
        return type == other;
    }

    JsonElement serializeToJson() {
        return new JsonPrimitive(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(type)));
    }
}
