// Stand-in for Minecraft's GsonHelper: only what this mod calls.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    public static boolean m_13877_(JsonElement json, String name) {
        if (json != null && json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean()) return json.getAsBoolean();
        throw new JsonSyntaxException("Expected " + name + " to be a Boolean, was " + json);
    }

    public static int m_13897_(JsonElement json, String name) {
        if (json != null && json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) return json.getAsInt();
        throw new JsonSyntaxException("Expected " + name + " to be a Int, was " + json);
    }

    public static int m_13824_(JsonObject json, String name, int fallback) {
        return json.has(name) ? m_13897_(json.get(name), name) : fallback;
    }

    public static String m_13906_(JsonObject json, String name) {
        JsonElement element = json.get(name);
        // Only a JSON string passes here, while Minecraft's version of this method accepts any
        // primitive and returns its text.
        if (element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) return element.getAsString();
        throw new JsonSyntaxException("Missing " + name + ", expected to find a string");
    }
}
