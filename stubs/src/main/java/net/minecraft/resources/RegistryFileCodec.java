// Stand-in for Minecraft's RegistryFileCodec: a holder written as its entry's id, or, for a holder with no id, as the entry itself; an id reads back as a holder by that key.
package net.minecraft.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;

public final class RegistryFileCodec {
    private RegistryFileCodec() {
    }

    /** The element codec is asked for when used, so codecs that name each other can be built in any order. */
    public static <E> Codec<Holder<E>> create(ResourceKey<? extends Registry<E>> registry, Supplier<Codec<E>> elementCodec) {
        // An id is not looked up in any registry here, unlike Minecraft's.
        return Codec.of(holder -> holder.m_203543_().<JsonElement>map(key -> new JsonPrimitive(key.m_135782_().toString())).orElseGet(() -> elementCodec.get().encode(holder.m_203334_())),
                json -> json.isJsonPrimitive() ? new Holder.Reference<>(ResourceKey.m_135785_(registry, ResourceLocation.parse(json.getAsString())), null) : Holder.m_205709_(elementCodec.get().decode(json)));
    }
}
