// Stand-in for Minecraft's PackSource: only what this mod calls.
package net.minecraft.server.packs.repository;

public interface PackSource {
    PackSource f_10528_ = () -> "built-in";

    String name();
}
