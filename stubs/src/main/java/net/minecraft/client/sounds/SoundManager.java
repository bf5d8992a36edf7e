// Stand-in for Minecraft's SoundManager: only what this mod calls. Sound output does nothing; each sound given posts PlaySoundEvent, and a tickable sound is kept and ticked each client tick until it stops.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundManager {
    private final List<TickableSoundInstance> ticking = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        // Here a listener cannot swap or cancel the sound, unlike Forge.
        MinecraftForge.EVENT_BUS.post(new PlaySoundEvent(sound));
        if (sound instanceof TickableSoundInstance tickable && !ticking.contains(tickable)) ticking.add(tickable);
    }

    public void m_120372_(TickableSoundInstance sound) {
        if (ticking.contains(sound)) return;
        MinecraftForge.EVENT_BUS.post(new PlaySoundEvent(sound));
        ticking.add(sound);
    }

    public void tick() {
        for (TickableSoundInstance sound : List.copyOf(ticking)) {
            if (!sound.m_7801_()) sound.m_7788_();
            if (sound.m_7801_()) ticking.remove(sound);
        }
    }
}
