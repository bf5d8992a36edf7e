// Stand-in for Minecraft's SoundInstance: only what this mod calls.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    boolean m_7784_();

    boolean m_7767_();
}
