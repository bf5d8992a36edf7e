// Stand-in for Minecraft's Component: only what this mod calls.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.Message;
import java.util.List;

public interface Component extends Message, FormattedText {
    String text();

    String key();

    Object[] args();

    Style m_7383_();

    List<Component> m_7360_();

    @Override
    default String getString() {
        StringBuilder out = new StringBuilder(key() != null ? key() : text());
        // No language file is loaded, so a translated text shows its key, then its arguments.
        if (key() != null && args().length > 0) {
            out.append(java.util.Arrays.stream(args()).map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg))
                    .collect(java.util.stream.Collectors.joining(", ", " [", "]")));
        }
        for (Component sibling : m_7360_()) out.append(sibling.getString());
        return out.toString();
    }

    default MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text(), key(), args());
        copy.m_6270_(m_7383_());
        m_7360_().forEach(copy::m_7220_);
        return copy;
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent("", key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent("", key, args);
    }

    final class Serializer {
        private Serializer() {
        }

        public static String m_130703_(Component component) {
            return toJson(component).toString();
        }

        public static MutableComponent m_130701_(String json) {
            return fromJson(JsonParser.parseString(json));
        }

        private static JsonElement toJson(Component component) {
            JsonObject out = new JsonObject();
            if (component.key() != null) {
                out.addProperty("translate", component.key());
                JsonArray with = new JsonArray();
                for (Object arg : component.args()) {
                    with.add(arg instanceof Component c ? toJson(c) : new com.google.gson.JsonPrimitive(String.valueOf(arg)));
                }
                if (!with.isEmpty()) out.add("with", with);
            } else {
                out.addProperty("text", component.text());
            }
            Style style = component.m_7383_();
            // Color is written as a bare int, where Minecraft writes a "#RRGGBB" hex string or a
            // color name, so this JSON does not parse on the other side.
            if (style.color() != null) out.addProperty("color", style.color().value());
            if (style.bold() != null) out.addProperty("bold", style.bold());
            if (style.italic() != null) out.addProperty("italic", style.italic());
            if (!component.m_7360_().isEmpty()) {
                JsonArray extra = new JsonArray();
                component.m_7360_().forEach(sibling -> extra.add(toJson(sibling)));
                out.add("extra", extra);
            }
            return out;
        }

        private static MutableComponent fromJson(JsonElement json) {
            if (json.isJsonPrimitive()) return m_237113_(json.getAsString());
            // A JSON array is not handled and fails here; Minecraft reads an array as its first
            // element with the rest appended as siblings.
            JsonObject in = json.getAsJsonObject();
            MutableComponent out;
            if (in.has("translate")) {
                JsonArray with = in.has("with") ? in.getAsJsonArray("with") : new JsonArray();
                Object[] args = new Object[with.size()];
                for (int i = 0; i < args.length; i++) args[i] = fromJson(with.get(i));
                out = m_237110_(in.get("translate").getAsString(), args);
            } else {
                out = m_237113_(in.get("text").getAsString());
            }
            Style style = Style.f_131099_;
            if (in.has("color")) style = style.m_131148_(TextColor.m_131266_(in.get("color").getAsInt()));
            if (in.has("bold")) style = style.m_131136_(in.get("bold").getAsBoolean());
            if (in.has("italic")) style = style.m_131155_(in.get("italic").getAsBoolean());
            out.m_6270_(style);
            if (in.has("extra")) in.getAsJsonArray("extra").forEach(e -> out.m_7220_(fromJson(e)));
            return out;
        }
    }
}
