/*
 * Builds and holds the client config. A static initializer runs the Forge builder through the
 * constructor and keeps the resulting instance and spec, which get and getSpec hand out. The
 * constructor registers the Aesthetic section before the Holiday section. Each section pushes its
 * own group name on the builder and pops it afterwards, so its keys land under aesthetic or
 * holiday. Values are read through the ForgeConfigSpec handles the sections expose, as isFoolsDay
 * does.
 */
package ca.midenex.headintheclouds.config;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class HITCClientConfig {
    protected static final Minecraft minecraft = Minecraft.m_91087_();


    public final Holiday holiday;
    public final Aesthetic aesthetic;

    private static final HITCClientConfig instance;
    private static final ForgeConfigSpec spec;

    static {
        // configure calls the constructor with the builder and pairs the built object with the
        // finished spec. Because this runs in a static block, both exist as soon as the class
        // loads.
        final Pair<HITCClientConfig, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(HITCClientConfig::new);
        instance = pair.getLeft();
        spec = pair.getRight();
    }

    public HITCClientConfig(ForgeConfigSpec.Builder builder)
    {
        // translation and comment describe the next thing the builder defines, which here is the
        // group pushed inside Aesthetic.
        builder.translation("head_in_the_clouds.config.aesthetic").comment("Settings that affect some basic aesthetic details.");
        aesthetic = new Aesthetic(builder);
        builder.translation("head_in_the_clouds.config.holiday").comment("Settings that affect Head in the Clouds' holiday features.");
        holiday = new Holiday(builder);
    }

    public static HITCClientConfig get()
    {
        return instance;
    }
    public static ForgeConfigSpec getSpec()
    {
        return spec;
    }


    public static boolean isFoolsDay() {
        return get().holiday.foolsDayMode.get().isActive(1);
    }

    /**
     * Non-static inner class, so each instance is tied to the enclosing HITCClientConfig whose
     * constructor creates it.
     */
    public class Aesthetic {

        public final ForgeConfigSpec.BooleanValue cosmicFire;
        public final ForgeConfigSpec.BooleanValue cosmicFireOverlay;
        public final ForgeConfigSpec.DoubleValue driftingMusicChance;


        public Aesthetic(ForgeConfigSpec.Builder builder)
        {
            builder.push("aesthetic");
            cosmicFire = builder.translation("head_in_the_clouds.config.aesthetic.cosmic_fire_sprite")
                    .comment("Should the alternate fire texture appear when an entity is in Cosmic Fire?")
                            .comment("Default: true")
                                    .define("cosmic_fire_sprite", true);
            cosmicFireOverlay = builder.translation("head_in_the_clouds.config.aesthetic.cosmic_fire_overlay")
                    .comment("Should the alternate fire overlay appear when you're in Cosmic Fire?")
                            .comment("Default: true")
                                    .define("cosmic_fire_overlay", true);
            driftingMusicChance = builder.translation("head_in_the_clouds.config.aesthetic.drifting_music_chance")
                    .comment("How likely it is that a unique track will play in place of the usual ambient music during a Drifting event. (0-1)")
                    .comment(
                            "Default: 0.7")
                            .defineInRange("drifting_music_chance", 0.7, 0, 1);
            builder.pop();
        }
    }

    public class Holiday {
        public final ForgeConfigSpec.EnumValue<HolidayManager.XmasMode> xmasMode;
        public final ForgeConfigSpec.EnumValue<HolidayManager.FoolsDayMode> foolsDayMode;


        public Holiday(ForgeConfigSpec.Builder builder)
        {
            builder.push("holiday");
            // The enum is stored by constant name. A missing key or an unknown name falls back to
            // the RANGE default.
            xmasMode = builder.translation("head_in_the_clouds.config.holiday.xmas")
                    .comment("When should the Christmas textures be active? Requires shader reload. (#RANGE means 8 days before and after Christmas)")
                    .comment("Default: RANGE")
                    .defineEnum("xmas", HolidayManager.XmasMode.RANGE);

            foolsDayMode = builder.translation("head_in_the_clouds.config.holiday.fools_day")
                    .comment("When should the April Fools Day changes be active? Requires shader reload. (#RANGE means 7 days after April 1st)")
                    .comment("Default: DAY")
                    .defineEnum("fools_day", HolidayManager.FoolsDayMode.DAY);
            // Popping returns the builder to the level it was at before push, so entries defined
            // after this are not nested under holiday.
            builder.pop();
        }
    }
}
