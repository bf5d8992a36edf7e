// Host piece for the stand-ins' codecs: one family of worldgen types written as {"type": id, ...the type's own codec's fields} and read back by that id. The game's own types are added with their ids; the mod's are looked up in the family's registry.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

public final class TypeCodec<E, T> implements Codec<E> {
    private final Function<E, T> typeOf;
    private final ForgeRegistry<T> registry;
    private final Function<T, Codec<? extends E>> registeredCodec;
    private final Map<T, String> ids = new HashMap<>();
    private final Map<String, T> types = new HashMap<>();
    private final Map<T, Supplier<Codec<? extends E>>> codecs = new HashMap<>();

    /** A family of the game's types only, each told apart by typeOf (its class, or the type object). */
    public TypeCodec(Function<E, T> typeOf) {
        this(typeOf, null, null);
    }

    /** A family whose type objects the mod registers too: those are written by their registered id with registeredCodec's fields. */
    public TypeCodec(Function<E, T> typeOf, ResourceKey<? extends Registry<T>> registry, Function<T, Codec<? extends E>> registeredCodec) {
        this.typeOf = typeOf;
        this.registry = registry == null ? null : ForgeRegistry.of(registry);
        this.registeredCodec = registeredCodec;
    }

    public TypeCodec<E, T> add(String id, T type, Supplier<Codec<? extends E>> codec) {
        ids.put(type, "minecraft:" + id);
        types.put("minecraft:" + id, type);
        codecs.put(type, codec);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public JsonElement encode(E value) {
        T type = typeOf.apply(value);
        String id = ids.get(type);
        ResourceLocation registered = id == null && registry != null ? registry.getKey(type) : null;
        if (id == null && registered == null) throw new IllegalArgumentException("No codec for " + value);
        Codec<E> codec = (Codec<E>) (id != null ? codecs.get(type).get() : registeredCodec.apply(type));
        JsonObject json = new JsonObject();
        json.addProperty("type", id != null ? id : registered.toString());
        codec.encode(value).getAsJsonObject().entrySet().forEach(entry -> json.add(entry.getKey(), entry.getValue()));
        return json;
    }

    @Override
    public E decode(JsonElement element) {
        JsonObject json = element.getAsJsonObject().deepCopy();
        ResourceLocation id = ResourceLocation.parse(json.remove("type").getAsString());
        T type = types.get(id.toString());
        if (type == null && registry != null && registry.getValue(id) != null) return registeredCodec.apply(registry.getValue(id)).decode(json);
        if (type == null) throw new IllegalArgumentException("Unknown type " + id);
        return codecs.get(type).get().decode(json);
    }
}
