// Stand-in for Minecraft's VerticalAnchor: only what this mod calls.
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public interface VerticalAnchor {
    /**
     * Only absolute and above_bottom anchors exist here. A below_top anchor, which the game reads,
     * fails to decode.
     */
    Codec<VerticalAnchor> CODEC = Codec.of(anchor -> {
        JsonObject json = new JsonObject();
        if (anchor instanceof Absolute absolute) json.addProperty("absolute", absolute.f_158941_());
        else json.addProperty("above_bottom", ((AboveBottom) anchor).offset());
        return json;
    }, json -> json.getAsJsonObject().has("absolute") ? m_158922_(json.getAsJsonObject().get("absolute").getAsInt()) : m_158935_(json.getAsJsonObject().get("above_bottom").getAsInt()));

    static VerticalAnchor m_158922_(int y) {
        return new Absolute(y);
    }

    static VerticalAnchor m_158935_(int offset) {
        return new AboveBottom(offset);
    }

    int m_225899_(WorldGenerationContext context);

    record Absolute(int f_158941_) implements VerticalAnchor {
        @Override
        public int m_225899_(WorldGenerationContext context) {
            return f_158941_;
        }
    }

    record AboveBottom(int offset) implements VerticalAnchor {
        @Override
        public int m_225899_(WorldGenerationContext context) {
            return context.m_142201_() + offset;
        }
    }
}
