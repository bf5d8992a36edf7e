// Stand-in for Mojang's MapCodec: only what this mod calls. Reads and writes the named fields of a Gson object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract void encode(A value, JsonObject out);

    public abstract A decode(JsonObject in);

    static <A> MapCodec<A> field(String name, Codec<A> codec, A defaultValue, boolean optional) {
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject out) {
                if (value != null && !(optional && value.equals(defaultValue))) {
                    out.add(name, codec.encode(value));
                }
            }

            @Override
            public A decode(JsonObject in) {
                if (!in.has(name)) {
                    if (optional) return defaultValue;
                    // A missing required key throws IllegalArgumentException, not an error result
                    // as in DataFixerUpper; it becomes a DataResult only through Codec.parse.
                    throw new IllegalArgumentException("No key " + name + " in " + in);
                }
                return codec.decode(in.get(name));
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public void encode(S value, JsonObject out) {
                self.encode(from.apply(value), out);
            }

            @Override
            public S decode(JsonObject in) {
                return to.apply(self.decode(in));
            }
        };
    }

    public Codec<A> codec() {
        return Codec.of(value -> {
            JsonObject out = new JsonObject();
            encode(value, out);
            return out;
        }, (JsonElement json) -> decode(json.getAsJsonObject()));
    }
}
