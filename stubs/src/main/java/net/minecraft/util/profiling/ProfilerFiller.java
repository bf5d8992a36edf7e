// Stand-in for Minecraft's ProfilerFiller: only what this mod calls.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    void m_6180_(String name);

    void m_7238_();
}
