// Stand-in for Minecraft's EntitySubPredicate: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;
import com.google.gson.JsonObject;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public interface EntitySubPredicate {
    boolean m_153246_(Entity entity, ServerLevel level, @Nullable Vec3 position);

    JsonObject m_213616_();

    Type m_213836_();

    default JsonObject m_218835_() {
        JsonObject json = m_213616_();
        String type = Types.f_218854_.inverse().get(m_213836_());
        if (type != null) json.addProperty("type", type);
        return json;
    }

    interface Type {
        EntitySubPredicate m_218845_(JsonObject json);
    }

    final class Types {
        /**
         * Empty here, so m_218835_ never writes "type"; Minecraft's map names each built-in type.
         */
        public static BiMap<String, Type> f_218854_ = ImmutableBiMap.of();

        private Types() {
        }
    }
}
