// Stand-in for Forge's ForgeSoundType: only what this mod calls. A SoundType whose sounds are looked up when asked for, so registered sounds may be used.
package net.minecraftforge.common.util;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;

public class ForgeSoundType extends SoundType {
    private final Supplier<SoundEvent> breakSound;
    private final Supplier<SoundEvent> placeSound;
    private final Supplier<SoundEvent> hitSound;

    public ForgeSoundType(float volume, float pitch, Supplier<SoundEvent> breakSound, Supplier<SoundEvent> stepSound, Supplier<SoundEvent> placeSound, Supplier<SoundEvent> hitSound, Supplier<SoundEvent> fallSound) {
        // Step and fall sounds stay null here; Forge's resolves all five.
        super(volume, pitch, null, null, null, null, null);
        this.breakSound = breakSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
    }

    @Override
    public SoundEvent m_56775_() {
        return breakSound.get();
    }

    @Override
    public SoundEvent m_56777_() {
        return placeSound.get();
    }

    @Override
    public SoundEvent m_56778_() {
        return hitSound.get();
    }
}
