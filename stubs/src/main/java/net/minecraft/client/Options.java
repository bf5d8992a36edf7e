// Stand-in for Minecraft's Options: only what this mod calls. Values keep their defaults until set.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92089_ = new KeyMapping("key.jump");
    public final KeyMapping f_92095_ = new KeyMapping("key.use");
    public final KeyMapping f_92096_ = new KeyMapping("key.attack");
    boolean fancyGraphics = true;
    private final OptionInstance<ParticleStatus> particles = new OptionInstance<>(ParticleStatus.ALL);
    private final OptionInstance<Double> fovEffectScale = new OptionInstance<>(1.0D);
    private final OptionInstance<Double> screenEffectScale = new OptionInstance<>(1.0D);
    private final OptionInstance<Boolean> hideLightningFlash = new OptionInstance<>(false);
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);
    private final OptionInstance<CloudStatus> cloudStatus = new OptionInstance<>(CloudStatus.FANCY);
    /**
     * Nothing here changes the camera type, so it stays first person; the game's options hold
     * whichever view the player picked.
     */
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public OptionInstance<ParticleStatus> m_231929_() {
        return particles;
    }

    public OptionInstance<Double> m_231924_() {
        return fovEffectScale;
    }

    public OptionInstance<Double> m_231925_() {
        return screenEffectScale;
    }

    public OptionInstance<Boolean> m_231935_() {
        return hideLightningFlash;
    }

    public int m_193772_() {
        return renderDistance.m_231551_();
    }

    public CloudStatus m_92174_() {
        return cloudStatus.m_231551_();
    }

    public CameraType m_92176_() {
        return cameraType;
    }
}
