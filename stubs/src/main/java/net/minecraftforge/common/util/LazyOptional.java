// Stand-in for Forge's LazyOptional: only what this mod calls. Builds its value on first use, at most once.
package net.minecraftforge.common.util;

import java.util.Optional;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private NonNullSupplier<T> supplier;
    private T value;
    private boolean valid = true;

    private LazyOptional(NonNullSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    private synchronized T getValue() {
        if (!valid) return null;
        if (value == null && supplier != null) {
            value = supplier.get();
            if (value == null) throw new IllegalStateException("Supplier of a LazyOptional produced null");
            supplier = null;
        }
        return value;
    }

    public boolean isPresent() {
        return getValue() != null;
    }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        T current = getValue();
        if (current != null) consumer.accept(current);
    }

    public <U> Optional<U> map(NonNullFunction<? super T, ? extends U> mapper) {
        return resolve().map(mapper::apply);
    }

    public Optional<T> filter(NonNullPredicate<? super T> predicate) {
        return resolve().filter(predicate::test);
    }

    /**
     * Only flags the value as gone; Forge's invalidate also runs the listeners added to it, which
     * this stub cannot hold.
     */
    public synchronized void invalidate() {
        valid = false;
    }

    public Optional<T> resolve() {
        return Optional.ofNullable(getValue());
    }
}
