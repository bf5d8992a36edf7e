/*
 * Holds the state of one boss bar: a fixed UUID, a name, progress starting at 1.0, a color and an
 * overlay. Three flags start false, and their setters return this so they can be chained after
 * construction. BossBarColor pairs each color with a name string, a ChatFormatting value, a blend
 * type and an optional secondary color. BossBarOverlay pairs each notch layout with a name string.
 */
package ca.midenex.headintheclouds.world;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

import org.joml.Vector3f;

public abstract class HITCBossEvent {
    /**
     * Final and set only by the constructor; every other property can change later.
     */
    private final UUID id;
    protected Component name;
    /**
     * setProgress applies no bounds; the constructor starts it at 1.0.
     */
    protected float progress;
    protected BossBarColor color;
    protected BossBarOverlay overlay;
    /**
     * These three flags start false until their chaining setters are called.
     */
    protected boolean darkenScreen;
    protected boolean createWorldFog;
    protected boolean shouldRender;

    public HITCBossEvent(UUID id, Component name, BossBarColor bossBarColor, BossBarOverlay overlay) {
        this.id = id;
        this.name = name;
        this.color = bossBarColor;
        this.overlay = overlay;
        this.progress = 1.0F;
    }

    public UUID getId() {
        return this.id;
    }

    public Component getName() {
        return this.name;
    }

    public void setName(Component name) {
        this.name = name;
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public BossBarColor getColor() {
        return this.color;
    }

    public void setColor(BossBarColor bossBarColor) {
        this.color = bossBarColor;
    }

    public BossBarOverlay getOverlay() {
        return this.overlay;
    }

    public void setOverlay(BossBarOverlay overlay) {
        this.overlay = overlay;
    }

    public boolean shouldDarkenScreen() {
        return this.darkenScreen;
    }

    /**
     * Returns this, so a subclass instance can chain calls such as
     * setDarkenScreen(true).setCreateWorldFog(true).setShouldRender(true).
     */
    public HITCBossEvent setDarkenScreen(boolean darkenScreen) {
        this.darkenScreen = darkenScreen;
        return this;
    }

    public HITCBossEvent setCreateWorldFog(boolean createWorldFog) {
        this.createWorldFog = createWorldFog;
        return this;
    }

    public boolean shouldCreateWorldFog() {
        return this.createWorldFog;
    }

    public HITCBossEvent setShouldRender(boolean shouldRender) {
        this.shouldRender = shouldRender;
        return this;
    }

    public boolean shouldRender() {
        return this.shouldRender;
    }

    public enum BossBarColor {
        /**
         * The seven plain colors use the two-argument constructor, which gives them DEFAULT
         * blending, isVanilla true and no secondary color. The two celestizen entries get ADDITIVE
         * blending, isVanilla false and a secondary color vector.
         */
        PINK("pink", ChatFormatting.RED),
        BLUE("blue",ChatFormatting.BLUE),
        RED("red", ChatFormatting.DARK_RED),
        GREEN("green", ChatFormatting.GREEN),
        YELLOW("yellow", ChatFormatting.YELLOW),
        PURPLE("purple", ChatFormatting.DARK_BLUE),
        WHITE("white", ChatFormatting.WHITE),
        CELESTIZEN("celestizen", ChatFormatting.BLUE, BlendType.ADDITIVE, new Vector3f(1f, 1f, 1f)),
        CELESTIZEN_GOLD("celestizen_gold", ChatFormatting.GOLD, BlendType.ADDITIVE, new Vector3f(1f, 0f, 0f));

        private final String name;
        private final ChatFormatting formatting;
        private final BlendType blendType;
        /**
         * Null for every entry built through the two- or three-argument constructors.
         */
        public final Vector3f secondaryColor;
        public final boolean isVanilla;

        /**
         * Every other constructor delegates here, so all five fields are set for every constant.
         */
        private BossBarColor(String pName, ChatFormatting pFormatting, BlendType pBlendType, boolean isVanilla, Vector3f secondaryColor) {
            this.name = pName;
            this.formatting = pFormatting;
            this.blendType = pBlendType;
            this.isVanilla = isVanilla;
            this.secondaryColor = secondaryColor;
        }

        private BossBarColor(String pName, ChatFormatting pFormatting, BlendType pBlendType, Vector3f secondaryColor) {
            this(pName, pFormatting, pBlendType, false, secondaryColor);
        }

        /**
         * Marks the entry as vanilla with no secondary color, whatever blend type is passed.
         */
        private BossBarColor(String pName, ChatFormatting pFormatting, BlendType pBlendType) {
            this(pName, pFormatting, pBlendType, true, null);
        }

        private BossBarColor(String pName, ChatFormatting pFormatting) {
            this(pName, pFormatting, BlendType.DEFAULT);
        }

        public ChatFormatting getFormatting() {
            return this.formatting;
        }

        public BlendType getBlendType() {
            return this.blendType;
        }

        /**
         * Returns the lowercase string given at declaration, for example "celestizen_gold" for
         * CELESTIZEN_GOLD.
         */
        public String getName() {
            return this.name;
        }

        public enum BlendType {
            DEFAULT,
            ADDITIVE
        }
    }

    /**
     * An enum affecting how notches are rendered on the bossbar.
     */
    public enum BossBarOverlay {
        /**
         * Each name string is the lowercase form of its constant's name.
         */
        PROGRESS("progress"),
        NOTCHED_4("notched_4"),
        NOTCHED_6("notched_6"),
        NOTCHED_10("notched_10"),
        NOTCHED_12("notched_12"),
        NOTCHED_20("notched_20");

        private final String name;

        BossBarOverlay(String pName) {
            this.name = pName;
        }

        public String getName() {
            return this.name;
        }
    }
}
