// Stand-in for Mojang's RecordCodecBuilder: only what this mod calls. A record's fields go to one Gson object.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.function.Function;

/**
 * Instance here gives only stable and group, none of the applicative methods of DataFixerUpper's
 * Instance, so fields are combined only through the Products classes.
 */
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    @SuppressWarnings("unchecked")
    public static <O, R> RecordCodecBuilder<O, R> combine(List<? extends App<?, ?>> fields, Function<Object[], R> constructor) {
        MapCodec<R> codec = new MapCodec<>() {
            @Override
            public void encode(R value, JsonObject out) {
                for (App<?, ?> field : fields) {
                    RecordCodecBuilder<Object, Object> builder = (RecordCodecBuilder<Object, Object>) field;
                    builder.codec.encode(builder.getter.apply(value), out);
                }
            }

            @Override
            public R decode(JsonObject in) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    // Decoding stops at the first field that throws, whereas DataFixerUpper goes
                    // on and joins every field's error into one result.
                    values[i] = ((RecordCodecBuilder<?, ?>) fields.get(i)).codec.decode(in);
                }
                return constructor.apply(values);
            }
        };
        return new RecordCodecBuilder<>(value -> (R) value, codec);
    }

    static <O, A> RecordCodecBuilder<O, A> point(A value) {
        return new RecordCodecBuilder<>(o -> value, new MapCodec<>() {
            @Override
            public void encode(A ignored, JsonObject out) {
            }

            @Override
            public A decode(JsonObject in) {
                return value;
            }
        });
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return ((RecordCodecBuilder<O, O>) builder.apply(new Instance<>())).codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static final class Mu<O> {
        private Mu() {
        }
    }

    public static final class Instance<O> {
        public <A> App<Mu<O>, A> stable(A value) {
            return point(value);
        }

        public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> t1) {
            return new Products.P1<>(t1);
        }

        public <T1, T2> Products.P2<Mu<O>, T1, T2> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        public <T1, T2, T3> Products.P3<Mu<O>, T1, T2, T3> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        public <T1, T2, T3, T4> Products.P4<Mu<O>, T1, T2, T3, T4> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3, App<Mu<O>, T4> t4) {
            return new Products.P4<>(t1, t2, t3, t4);
        }

        public <T1, T2, T3, T4, T5> Products.P5<Mu<O>, T1, T2, T3, T4, T5> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3, App<Mu<O>, T4> t4, App<Mu<O>, T5> t5) {
            return new Products.P5<>(t1, t2, t3, t4, t5);
        }

        public <T1, T2, T3, T4, T5, T6> Products.P6<Mu<O>, T1, T2, T3, T4, T5, T6> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3, App<Mu<O>, T4> t4, App<Mu<O>, T5> t5, App<Mu<O>, T6> t6) {
            return new Products.P6<>(t1, t2, t3, t4, t5, t6);
        }
    }
}
