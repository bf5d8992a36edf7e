// Stand-in for Minecraft's Util: only what this mod calls.
package net.minecraft;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import net.minecraft.util.RandomSource;

public class Util {
    public static long m_137550_() {
        return System.nanoTime() / 1000000L;
    }

    public static <T> T m_137469_(T object, Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }

    public static <T, U, R> BiFunction<T, U, R> m_143821_(BiFunction<T, U, R> function) {
        Map<List<Object>, R> cache = new ConcurrentHashMap<>();
        return (t, u) -> cache.computeIfAbsent(Arrays.asList(t, u), key -> function.apply(t, u));
    }

    public static <T> Optional<T> m_214676_(List<T> list, RandomSource random) {
        return list.isEmpty() ? Optional.empty() : Optional.of(list.get(random.m_188503_(list.size())));
    }
}
