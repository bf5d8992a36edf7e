// Stand-in for Mojang's Codec: only what this mod calls. Values are written to and read from a Gson tree.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);
    Codec<Float> FLOAT = of(JsonPrimitive::new, JsonElement::getAsFloat);
    Codec<Double> DOUBLE = of(JsonPrimitive::new, JsonElement::getAsDouble);
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);
    Codec<Boolean> BOOL = of(JsonPrimitive::new, JsonElement::getAsBoolean);

    /**
     * Works on Gson trees and throws on bad input, unlike DataFixerUpper's encode and decode,
     * which take DynamicOps and return a DataResult.
     */
    JsonElement encode(A value);

    A decode(JsonElement json);

    /**
     * A thrown RuntimeException becomes an error result carrying only its message, with no partial
     * value such as DataFixerUpper can keep.
     */
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        try {
            return DataResult.success(decode(ops.toJson(input)));
        } catch (RuntimeException e) {
            return DataResult.error(String.valueOf(e.getMessage()));
        }
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        try {
            return DataResult.success(ops.fromJson(encode(value)));
        } catch (RuntimeException e) {
            return DataResult.error(String.valueOf(e.getMessage()));
        }
    }

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }

    static Codec<Integer> intRange(int min, int max) {
        return INT.xmap(v -> checkRange(v, min, max), v -> checkRange(v, min, max));
    }

    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.xmap(v -> checkRange(v, min, max), v -> checkRange(v, min, max));
    }

    private static <N extends Comparable<N>> N checkRange(N value, N min, N max) {
        if (value.compareTo(min) < 0 || value.compareTo(max) > 0) {
            throw new IllegalArgumentException("Value " + value + " outside of range [" + min + ":" + max + "]");
        }
        return value;
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return of(value -> self.encode(from.apply(value)), json -> to.apply(self.decode(json)));
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray array = new JsonArray();
            list.forEach(value -> array.add(encode(value)));
            return array;
        }, json -> json.getAsJsonArray().asList().stream().map(this::decode).toList());
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this, null, false);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.field(name, this, defaultValue, true);
    }
}
