// Stand-in for Minecraft's SoundType: only what this mod calls. The built-in types carry no sound events here (sound output does nothing).
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
    /**
     * Every built-in type here has volume and pitch 1.0, so no material sounds louder or softer
     * than another; in the game some types, such as the anvil's, use other values.
     */
    public static final SoundType f_154653_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154654_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154655_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154663_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154664_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154666_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154667_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154670_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154672_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154674_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154676_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154677_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_222467_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_222468_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_222469_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56711_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56713_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56718_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56719_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56725_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56726_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56727_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56730_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56739_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56740_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56741_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56743_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56744_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56745_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56746_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56747_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56752_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56761_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56762_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56763_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);

    private final float volume;
    private final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    public float m_56773_() {
        return volume;
    }

    public float m_56774_() {
        return pitch;
    }

    public SoundEvent m_56775_() {
        return breakSound;
    }

    public SoundEvent m_56777_() {
        return placeSound;
    }

    public SoundEvent m_56778_() {
        return hitSound;
    }
}
