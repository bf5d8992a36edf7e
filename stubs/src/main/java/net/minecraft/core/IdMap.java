// Stand-in for Minecraft's IdMap: only what this mod calls.
package net.minecraft.core;

public interface IdMap<T> extends Iterable<T> {
    int m_7447_(T value);

    T m_7942_(int id);
}
