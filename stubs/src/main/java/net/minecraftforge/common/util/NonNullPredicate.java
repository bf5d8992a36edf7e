// Stand-in for Forge's NonNullPredicate: only what this mod calls.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullPredicate<T> {
    boolean test(T t);
}
