/*
 * Declares the mod's common settings as a Forge config spec and keeps the one object whose value
 * handles read them. A static block runs the builder once, and the builder calls the constructor.
 * The constructor creates the Entry, Meteors, Drifting and Weapons groups in that order. Each
 * group pushes its own section, defines its values and pops back, so the builder's nesting is
 * restored before the next group starts. get() returns the holder whose fields are read at
 * runtime, and getSpec() returns the spec to register with Forge so the values load from the
 * config file.
 */
package ca.midenex.headintheclouds.config;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;

import org.apache.commons.lang3.tuple.Pair;

public class HITCCommonConfig {

    /**
     * One group per config section; each is filled by the constructor before the static block
     * stores the holder.
     */
    public final HITCCommonConfig.Entry entry;
    public final HITCCommonConfig.Meteors meteors;
    public final HITCCommonConfig.Drifting drifting;
    public final HITCCommonConfig.Weapons weapons;

    /**
     * Both are set exactly once, from the same builder run, so the spec and the holder always
     * describe the same values.
     */
    private static final HITCCommonConfig instance;
    private static final ForgeConfigSpec spec;

    static {
        // configure() creates a builder-driven HITCCommonConfig through the constructor, then
        // builds the spec from everything that constructor defined. It returns both as a pair,
        // left being the holder and right the spec.
        final Pair<HITCCommonConfig, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(HITCCommonConfig::new);
        instance = pair.getLeft();
        spec = pair.getRight();
    }

    public HITCCommonConfig(ForgeConfigSpec.Builder builder) {
        // The translation key and comments set here are pending on the builder and attach to the
        // section that Entry pushes next, so they must come right before that constructor call.
        builder.translation("head_in_the_clouds.config.entry")
                .comment("Settings that affect a player's ability to gain the Dreamy status effect.")
                .comment("Being asleep when this effect wears off causes you to get teleported into the Stratos.");
        entry = new HITCCommonConfig.Entry(builder);
        
        // Meteors is defined before Drifting even though the fields are declared the other way
        // round; the order of these calls, not the field order, sets the section order in the
        // file.
        builder.translation("head_in_the_clouds.config.meteors")
                .comment("Settings that the Meteors that periodically fall from the sky in the Stratos.");
        meteors = new HITCCommonConfig.Meteors(builder);

        builder.translation("head_in_the_clouds.config.drifting")
                .comment("Settings that affect Drifting Events that occur in the Stratos.")
                .comment("If you don't know what this is/what it does, it's best to leave it alone.");
        drifting = new HITCCommonConfig.Drifting(builder);

        builder.translation("head_in_the_clouds.config.weapons")
                .comment("Settings that affect the weapons obtainable in the Stratos.");
        weapons = new HITCCommonConfig.Weapons(builder);
    }

    public static HITCCommonConfig get() {
        return instance;
    }

    public static ForgeConfigSpec getSpec() {
        return spec;
    }

    /**
     * A non-static inner class, so it can only be created through an outer instance, as the
     * constructor does. Its values sit under the "entry" section.
     */
    public class Entry {

        /**
         * Each define call returns a live handle; callers read the current value through get() on
         * it, which reflects edits to the config file after loading.
         */
        public final BooleanValue enabled;
        public final BooleanValue amuletEnabled;
        public final IntValue tries;
        public final IntValue successChance;
        public final IntValue failCooldown;

        public Entry(ForgeConfigSpec.Builder builder) {
            builder.push("entry");
            
            enabled = builder
                    .translation("head_in_the_clouds.config.entry.enabled")
                    .comment("Can players get the Dreamy effect by sleeping?")
                    .comment("Default: true")
                    .define("enabled", true);
            amuletEnabled = builder
                    .translation("head_in_the_clouds.config.entry.amulet_enabled")
                    .comment("Can players get the Dreamy effect using a Stardust Amulet?")
                    .comment("Default: true")
                    .define("amulet_enabled", true);
            // Zero is allowed, so the range is 0 up to Integer.MAX_VALUE, with 3 as the default.
            tries = builder
                    .translation("head_in_the_clouds.config.entry.tries")
                    .comment("How many times a player can sleep before activating the entry cooldown.")
                    .comment("Default: 3")
                    .defineInRange("tries", 3, 0, Integer.MAX_VALUE);
            // Read as a percentage from 0 to 100; at 0 the effect is never granted by this chance
            // and at 100 always, assuming the value is compared against a roll out of 100.
            successChance = builder
                    .translation("head_in_the_clouds.config.entry.success_chance")
                    .comment("How likely a player is to get the Dreamy effect when sleeping.")
                    .comment("Default: 10 (10%)")
                    .defineInRange("success_chance", 10, 0, 100);
            // Counted in game ticks; at 20 ticks per second, 12000 ticks are 600 seconds.
            failCooldown = builder
                    .translation("head_in_the_clouds.config.entry.fail_cooldown")
                    .comment("How long the cooldown lasts when a player fails all their tries.")
                    .comment("Default: 12000 (1 in-game night, 10 minutes)")
                    .defineInRange("fail_cooldown", 12000, 0, Integer.MAX_VALUE);

            // Closes the "entry" push; without it the following sections would nest inside
            // "entry".
            builder.pop();
        }
    }

    /**
     * Holds the settings under the "drifting" section. All four timing bounds share the lower
     * limit of 600 ticks, which is 30 seconds.
     */
    public class Drifting {

        public final BooleanValue enabled;
        public final IntValue minDuration, maxDuration, minCooldown, maxCooldown;
        public final DoubleValue warmup;

        public Drifting(ForgeConfigSpec.Builder builder) {
            builder.push("drifting");
            
            enabled = builder
                    .translation("head_in_the_clouds.config.drifting.enabled")
                    .comment("Should drifting events happen in the Stratos?")
                    .comment("Default: true")
                    .define("enabled", true);
            // Min and max are separate entries, each checked only against its own range of 600 to
            // Integer.MAX_VALUE. Default example: 180000 ticks / 20 = 9000 seconds, or 2.5 hours.
            minCooldown = builder
                    .translation("head_in_the_clouds.config.drifting.cooldown.min")
                    .comment("How long between drifting events (in ticks).")
                    .comment("Default: 180000 (2.5 hours)")
                    .defineInRange("cooldown_min", 180000, 600, Integer.MAX_VALUE);
            maxCooldown = builder
                    .translation("head_in_the_clouds.config.drifting.cooldown.max")
                    .comment("How long between drifting events (in ticks).")
                    .comment("Default: 360000 (5 hours)")
                    .defineInRange("cooldown_max", 360000, 600, Integer.MAX_VALUE);
            // Same 600-tick floor as the cooldowns; the default 18000 ticks / 20 = 900 seconds.
            minDuration = builder
                    .translation("head_in_the_clouds.config.drifting.duration.min")
                    .comment("How long drifting events last (in ticks).")
                    .comment("Default: 18000 (15 minutes)")
                    .defineInRange("duration_min", 18000, 600, Integer.MAX_VALUE);
            maxDuration = builder
                    .translation("head_in_the_clouds.config.drifting.duration.max")
                    .comment("How long drifting events last (in ticks).")
                    .comment("Default: 36000 (30 minutes)")
                    .defineInRange("duration_max", 36000, 600, Integer.MAX_VALUE);
            // Declared as a double rather than an int, with bounds 600.0 to Double.MAX_VALUE, so
            // fractional tick counts pass validation.
            warmup = builder
                    .translation("head_in_the_clouds.config.drifting.warmup")
                    .comment("How long it takes for drifting events to get into full swing (in ticks).")
                    .comment("Default: 4000 (200 seconds)")
                    .defineInRange("warmup", 4000D, 600D, Double.MAX_VALUE);

            builder.pop();
        }
    }

    /**
     * Holds the settings under the "meteors" section: timings in ticks, distances in blocks, and
     * one power level per meteor size.
     */
    public class Meteors {

        public final BooleanValue enabled;
        public final IntValue cooldown, failCooldown, fallTime, lifeTime;
        public final DoubleValue spawnRadiusMin, spawnRadiusMax, startRadiusMin, startRadiusMax;
        public final ConfigValue<List<? extends Integer>> powerLevels;

        public Meteors(ForgeConfigSpec.Builder builder) {
            builder.push("meteors");
            
            enabled = builder
                    .translation("head_in_the_clouds.config.meteors.enabled")
                    .comment("Should meteor falls happen in the Stratos?")
                    .comment("Default: true")
                    .define("enabled", true);
            // The retry delay after a failed spawn is a separate entry (failCooldown), so a
            // failure can be retried sooner than the normal 72000-tick wait.
            cooldown = builder
                    .translation("head_in_the_clouds.config.meteors.cooldown")
                    .comment("How long the game should wait between trying to spawn meteors (in ticks).")
                    .comment("Default: 72000 (1 hour)")
                    .defineInRange("cooldown", 72000, 600, Integer.MAX_VALUE);
            failCooldown = builder
                    .translation("head_in_the_clouds.config.meteors.fail_cooldown")
                    .comment("How long the game should wait to try spawn a meteor after failing to spawn one elsewhere (in ticks).")
                    .comment("Default: 6000 (5 minutes)")
                    .defineInRange("fail_cooldown", 6000, 600, Integer.MAX_VALUE);
            // Bounded to 200–6000 ticks, i.e. 10 seconds to 5 minutes at 20 ticks per second.
            fallTime = builder
                    .translation("head_in_the_clouds.config.meteors.fall_time")
                    .comment("How long should meteors take to fall (in ticks).")
                    .comment("Default: 2000 (100 seconds)")
                    .defineInRange("fall_time",  2000, 200, 6000);
            // Bounded to 600–18000 ticks, i.e. 30 seconds to 15 minutes, counted after the fall
            // ends.
            lifeTime = builder
                    .translation("head_in_the_clouds.config.meteors.life_time")
                    .comment("How long should meteors take to despawn (in ticks). This doesn't include fall time.")
                    .comment("Default: 9600 (8 minutes)")
                    .defineInRange("life_time",  9600, 600, 18000);
            // The landing distance is a double from 0 to 600 blocks. Min and max are independent
            // entries with defaults 100 and 128.
            spawnRadiusMin = builder
                    .translation("head_in_the_clouds.config.meteors.spawn_radius_min")
                    .comment("How far from the player a meteor can land at minimum.")
                    .comment("Default: 100 blocks")
                    .defineInRange("spawn_radius_min",  100D, 0D, 600D);
            spawnRadiusMax = builder
                    .translation("head_in_the_clouds.config.meteors.spawn_radius_max")
                    .comment("How far from the player a meteor can land at maximum.")
                    .comment("Default: 128 blocks")
                    .defineInRange("spawn_radius_max",  128D, 0D, 600D);
            startRadiusMin = builder
                    .translation("head_in_the_clouds.config.meteors.start_radius_min")
                    .comment("How far from its landing spot a meteor appear in the sky at minimum.")
                    .comment("Default: 30 blocks")
                    .defineInRange("start_radius_min",  30D, 0D, 600D);
            // This one alone allows up to 1000 blocks; the other three radii cap at 600.
            startRadiusMax = builder
                    .translation("head_in_the_clouds.config.meteors.start_radius_max")
                    .comment("How far from its landing spot a meteor appear in the sky at maximum.")
                    .comment("Default: 600 blocks")
                    .defineInRange("start_radius_max",  600D, 0D, 1000D);
            // defineList checks each element with the lambda below. Entries that fail the check
            // make the list invalid, and the spec then falls back to the default.
            powerLevels = builder
                    .translation("head_in_the_clouds.config.meteors.power_levels")
                    .comment("The power level associated with each size of meteor (0-2). Power level dictates how many guards can spawn.")
                    .comment("Default: [ 4, 7, 12 ]")
                    .defineList("power_levels", Lists.newArrayList(4, 7, 12),
                    (rl) -> {
                        // Each element is cast to Integer, then accepted only when non-null and
                        // strictly between 0 and 256, so 1 to 255.
                        final Integer power = (Integer) rl;
                        return power != null && power > 0 && power < 256;
                    });
            
            builder.pop();
        }
    }

    /**
     * Holds the settings under the "weapons" section, with one nested subsection per weapon, each
     * pushed and popped by its own constructor.
     */
    public class Weapons {

        public final CelestialGemThrowingKnife celestialGemThrowingKnife;
        public final ValleniteShield crudeValleniteShield;

        public Weapons(ForgeConfigSpec.Builder builder) {
            builder.push("weapons");

            // As in the outer constructor, this translation and comment attach to the subsection
            // pushed next, here "celestial_gem_throwing_knife".
            builder.translation("head_in_the_clouds.config.weapons.celestial_gem_throwing_knife")
                    .comment("Settings that affect the Celestial Gem Throwing Knife.");
            celestialGemThrowingKnife = new CelestialGemThrowingKnife(builder);

            builder.translation("head_in_the_clouds.config.weapons.vallenite_shield")
                    .comment("Settings that affect the Vallenite Shield.");
            crudeValleniteShield = new ValleniteShield(builder);

            builder.pop();
        }

        /**
         * Defines the "weapons.celestial_gem_throwing_knife" subsection; its push/pop pair is
         * nested inside the Weapons push.
         */
        public class CelestialGemThrowingKnife {

            public final DoubleValue radius;
            public final DoubleValue damage;

            public CelestialGemThrowingKnife(ForgeConfigSpec.Builder builder) {
                builder.push("celestial_gem_throwing_knife");

                // Per the comment text the hitbox scale is radius × throw power; with the default
                // 1.5 and a power of 1.0 that is 1.5.
                radius = builder
                        .translation("head_in_the_clouds.config.weapons.celestial_gem_throwing_knife.radius")
                        .comment("A multiplier for Celestial Gem Knife entity hit detection size. Knives hitboxes will be scaled by this value * throw power.")
                        .comment("Default: 1.5 (150%)")
                        .defineInRange("radius", 1.5d, 0.1d, 3.0d);
                // The upper bound is Integer.MAX_VALUE widened to double, and the lower bound 0.1
                // keeps damage above zero. The default 10.0 equals 5 hearts at 2 points per heart.
                damage = builder
                        .translation("head_in_the_clouds.config.weapons.celestial_gem_throwing_knife.damage")
                        .comment("How much damage a Celestial Gem Knife does with full throwing power.")
                        .comment("Default: 10.0 (5 hearts)")
                        .defineInRange("damage", 10d, 0.1d, (double) Integer.MAX_VALUE);
                
                builder.pop();
            }
        }

        /**
         * Defines the "weapons.vallenite_shield" subsection; the field holding it is named
         * crudeValleniteShield.
         */
        public class ValleniteShield {

            public final IntValue parryDuration;
            public final IntValue cooldown;
            public final DoubleValue knockback;

            public ValleniteShield(ForgeConfigSpec.Builder builder) {
                builder.push("vallenite_shield");

                // At least 1 tick, so a parry window always exists; the default 10 ticks is 0.5
                // seconds.
                parryDuration = builder
                        .translation("head_in_the_clouds.config.weapons.vallenite_shield.parry_duration")
                        .comment("How long the Vallenite Shield be used for (in ticks).")
                        .comment("Default: 10 (half a second)")
                        .defineInRange("parry_duration", 10, 1, Integer.MAX_VALUE);
                // A zero cooldown is allowed, unlike the parry duration.
                cooldown = builder
                        .translation("head_in_the_clouds.config.weapons.vallenite_shield.cooldown")
                        .comment("How long the Vallenite Shield's cooldown lasts (in ticks).")
                        .comment("Default: 60 (3 seconds)")
                        .defineInRange("cooldown", 60, 0, Integer.MAX_VALUE);
                // A double from 0 to 5; at 0 a parry gives no knockback.
                knockback = builder
                        .translation("head_in_the_clouds.config.weapons.vallenite_shield.knockback_power")
                        .comment("How much knockback the Vallenite Shield does during a successful parry.")
                        .comment("Default: 1")
                        .defineInRange("knockback_power", 1d, 0d, 5d);
                
                builder.pop();
            }
        }
    }
}
