// Stand-in for Mojang's DataFixerUpper Products: only what this mod calls.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Each apply ignores its instance argument, unlike DataFixerUpper, where that applicative combines
 * the fields; here RecordCodecBuilder.combine does the work and casts every field to
 * RecordCodecBuilder.
 */
public interface Products {
    @SuppressWarnings("unchecked")
    final class P1<F, T1> {
        private final List<App<F, ?>> fields;

        public P1(App<F, T1> t1) {
            this.fields = List.of(t1);
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function<T1, R> function) {
            return (App<F, R>) RecordCodecBuilder.combine(fields, a -> function.apply((T1) a[0]));
        }
    }

    @SuppressWarnings("unchecked")
    final class P2<F, T1, T2> {
        private final List<App<F, ?>> fields;

        public P2(App<F, T1> t1, App<F, T2> t2) {
            this.fields = List.of(t1, t2);
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, BiFunction<T1, T2, R> function) {
            return (App<F, R>) RecordCodecBuilder.combine(fields, a -> function.apply((T1) a[0], (T2) a[1]));
        }

        /**
         * Decodes the App holding the function as if it were a third field, so it must be a
         * RecordCodecBuilder such as one from Instance.stable; DataFixerUpper applies it through
         * the instance instead.
         */
        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, App<F, BiFunction<T1, T2, R>> function) {
            List<App<F, ?>> all = new ArrayList<>(fields);
            all.add(function);
            return (App<F, R>) RecordCodecBuilder.combine(all, a -> ((BiFunction<T1, T2, R>) a[2]).apply((T1) a[0], (T2) a[1]));
        }

        public <T3> P3<F, T1, T2, T3> and(App<F, T3> t3) {
            return new P3<>((App<F, T1>) fields.get(0), (App<F, T2>) fields.get(1), t3);
        }
    }

    @SuppressWarnings("unchecked")
    final class P3<F, T1, T2, T3> {
        private final List<App<F, ?>> fields;

        public P3(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
            this.fields = List.of(t1, t2, t3);
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function3<T1, T2, T3, R> function) {
            return (App<F, R>) RecordCodecBuilder.combine(fields, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2]));
        }
    }

    @SuppressWarnings("unchecked")
    final class P4<F, T1, T2, T3, T4> {
        private final List<App<F, ?>> fields;

        public P4(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4) {
            this.fields = List.of(t1, t2, t3, t4);
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function4<T1, T2, T3, T4, R> function) {
            return (App<F, R>) RecordCodecBuilder.combine(fields, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]));
        }
    }

    @SuppressWarnings("unchecked")
    final class P5<F, T1, T2, T3, T4, T5> {
        private final List<App<F, ?>> fields;

        public P5(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5) {
            this.fields = List.of(t1, t2, t3, t4, t5);
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function5<T1, T2, T3, T4, T5, R> function) {
            return (App<F, R>) RecordCodecBuilder.combine(fields, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4]));
        }
    }

    @SuppressWarnings("unchecked")
    final class P6<F, T1, T2, T3, T4, T5, T6> {
        private final List<App<F, ?>> fields;

        public P6(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6) {
            this.fields = List.of(t1, t2, t3, t4, t5, t6);
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function6<T1, T2, T3, T4, T5, T6, R> function) {
            return (App<F, R>) RecordCodecBuilder.combine(fields, a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5]));
        }
    }
}
