// Stand-in for Minecraft's StringRepresentable: only what this mod calls.
package net.minecraft.util;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import java.util.Arrays;
import java.util.function.Supplier;

public interface StringRepresentable {
    String m_7912_();

    static <E extends Enum<E> & StringRepresentable> Codec<E> m_216439_(Supplier<E[]> values) {
        // An unknown name throws here, while Minecraft's codec returns an error result instead.
        return Codec.of(value -> new JsonPrimitive(value.m_7912_()), json -> Arrays.stream(values.get())
                .filter(value -> value.m_7912_().equals(json.getAsString()))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown element name: " + json.getAsString())));
    }
}
