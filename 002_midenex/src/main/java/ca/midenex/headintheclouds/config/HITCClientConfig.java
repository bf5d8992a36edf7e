/*
 * Defines the client-side Forge config spec and exposes one shared instance of it. The static
 * block hands a fresh builder to the constructor, which lays out three sections in order,
 * aesthetic, holiday and preferences, each a nested class that pushes its section, defines its
 * values and pops back. getSpec returns the built spec and get() the object holding the value
 * handles that read from it. isFoolsDay is a shortcut into the holiday section.
 */
package ca.midenex.headintheclouds.config;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * The client config for Head in the Clouds.
 */
public class HITCClientConfig {
    protected static final Minecraft minecraft = Minecraft.m_91087_();
    public final Holiday holiday;
    public final Aesthetic aesthetic;
    public final Preferences preferences;

    /**
     * Both are set once in the static block from the same configure call, so the instance's value
     * handles belong to this spec.
     */
    private static final HITCClientConfig instance;
    private static final ForgeConfigSpec spec;

    /**
     * The translation and comment set just before each nested constructor are picked up by that
     * constructor's push, labelling the section instead of its first value; the inner classes can
     * be built here because this already exists.
     */
    public HITCClientConfig(ForgeConfigSpec.Builder builder) {
        builder.translation("head_in_the_clouds.config.aesthetic").comment("Settings that affect some basic aesthetic details.");
        aesthetic = new Aesthetic(builder);

        builder.translation("head_in_the_clouds.config.holiday").comment("Settings that affect Head in the Clouds' holiday features.");
        holiday = new Holiday(builder);

        builder.translation("head_in_the_clouds.config.preferences").comment("Settings that will be shared to other players.");
        preferences = new Preferences(builder);
    }

    public static HITCClientConfig get() {
        return instance;
    }

    public static ForgeConfigSpec getSpec() {
        return spec;
    }

    /**
     * Reads the current fools_day setting and asks that enum whether it is active, passing 1; the
     * meaning of the argument lies with HolidayManager.FoolsDayMode.
     */
    public static boolean isFoolsDay() {
        return get().holiday.foolsDayMode.get().isActive(1);
    }

    static {
        // configure runs the constructor against a new builder, then builds the spec and returns
        // both; this block runs after the minecraft field initializer, since static initializers
        // run in textual order.
        final Pair<HITCClientConfig, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(HITCClientConfig::new);
        instance = pair.getLeft();
        spec = pair.getRight();
    }

    public class Aesthetic {
        public final ForgeConfigSpec.BooleanValue cosmicFire;
        public final ForgeConfigSpec.BooleanValue cosmicFireOverlay;
        public final ForgeConfigSpec.DoubleValue driftingMusicChance;
        public final ForgeConfigSpec.BooleanValue displayHeatBar;
        public final ForgeConfigSpec.BooleanValue displaySpinBar;
        public final ForgeConfigSpec.DoubleValue starCandyFramerate;

        public Aesthetic(ForgeConfigSpec.Builder builder) {
            // Every value defined between push and pop lands in the aesthetic section; without the
            // pop the following sections would nest inside it.
            builder.push("aesthetic");

            cosmicFire = builder.translation("head_in_the_clouds.config.aesthetic.cosmic_fire_sprite")
                    .comment("Should the alternate fire texture appear when an entity is in Cosmic Fire?").comment("Default: true")
                    .define("cosmic_fire_sprite", true);

            cosmicFireOverlay = builder.translation("head_in_the_clouds.config.aesthetic.cosmic_fire_overlay")
                    .comment("Should the alternate fire overlay appear when you're in Cosmic Fire?").comment("Default: true")
                    .define("cosmic_fire_overlay", true);

            driftingMusicChance = builder.translation("head_in_the_clouds.config.aesthetic.drifting_music_chance")
                    .comment("How likely it is that a unique track will play in place of the usual ambient music during a Drifting event. (0-1)").comment("Default: 0.7")
                    .defineInRange("drifting_music_chance", 0.7D, 0.0D, 1.0D);

            displayHeatBar = builder.translation("head_in_the_clouds.config.aesthetic.display_heat_bar")
                    .comment("Toggles the heat bar on Scrap gear.").comment("Default: true")
                    .define("display_heat_bar", true);

            displaySpinBar = builder.translation("head_in_the_clouds.config.aesthetic.vallenite_shield_bar")
                    .comment("Should the Vallenite Shield's \"time remaining\" bar render?").comment("Default: true")
                    .define("vallenite_shield_bar", true);

            starCandyFramerate = builder.translation("head_in_the_clouds.config.aesthetic.star_candy_framerate")
                    .comment("How many times should Star Candies change colors per second.").comment("I discourage you from using high values, as it could be a potential photosensitivity trigger.").comment("Default: 1")
                    .defineInRange("star_candy_framerate", 1.0F, 0.01D, 16.0F);

            builder.pop();
        }
    }

    public class Holiday {
        public final ForgeConfigSpec.EnumValue<HolidayManager.XmasMode> xmasMode;
        public final ForgeConfigSpec.EnumValue<HolidayManager.FoolsDayMode> foolsDayMode;

        public Holiday(ForgeConfigSpec.Builder builder) {
            // Both modes are enums, so the file value must name one of the enum constants; RANGE
            // and DAY are the defaults.
            builder.push("holiday");

            xmasMode = builder.translation("head_in_the_clouds.config.holiday.xmas")
                    .comment("When should the Christmas textures be active? Requires shader reload. (#RANGE means 8 days before and after Christmas)").comment("Default: RANGE")
                    .defineEnum("xmas", HolidayManager.XmasMode.RANGE);

            foolsDayMode = builder.translation("head_in_the_clouds.config.holiday.fools_day")
                    .comment("When should the April Fools Day changes be active? Requires shader reload. (#RANGE means 7 days after April 1st)").comment("Default: DAY")
                    .defineEnum("fools_day", HolidayManager.FoolsDayMode.DAY);

            builder.pop();
        }
    }

    public class Preferences {
        public final ForgeConfigSpec.BooleanValue raiseArms;
        public final ForgeConfigSpec.IntValue mercySneakCount;

        public Preferences(ForgeConfigSpec.Builder builder) {
            builder.push("preferences");

            raiseArms = builder.translation("head_in_the_clouds.config.preferences.raise_arms")
                    .comment("Causes your playermodel to raise their arms when Jetdashing.").comment("Default: false")
                    .define("raise_arms", false);

            mercySneakCount = builder.translation("head_in_the_clouds.config.preferences.mercy_sneak_count")
                    .comment("How many times you should sneak to request mercy from Celestizens.").comment("Default: 8")
                    .defineInRange("mercy_sneak_count", 8, 2, 20);

            builder.pop();
        }
    }
}
