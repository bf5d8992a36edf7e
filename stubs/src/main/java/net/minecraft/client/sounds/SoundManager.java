// Stand-in for Minecraft's SoundManager: only what this mod calls. Sound output does nothing.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    public void m_120367_(SoundInstance sound) {
    }

    public void m_120372_(TickableSoundInstance sound) {
    }
}
