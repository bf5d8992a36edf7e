// Stand-in for Mojang's DataFixerUpper Either: only what this mod calls.
package com.mojang.datafixers.util;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Without equals, Eithers compare by identity; DataFixerUpper's Left and Right compare their
 * values.
 */
public final class Either<L, R> {
    private final L left;
    private final R right;
    private final boolean isLeft;

    private Either(L left, R right, boolean isLeft) {
        this.left = left;
        this.right = right;
        this.isLeft = isLeft;
    }

    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(value, null, true);
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Either<>(null, value, false);
    }

    public <T> T map(Function<? super L, ? extends T> onLeft, Function<? super R, ? extends T> onRight) {
        return isLeft ? onLeft.apply(left) : onRight.apply(right);
    }

    public Either<L, R> ifRight(Consumer<? super R> consumer) {
        if (!isLeft) consumer.accept(right);
        return this;
    }
}
