/*
 * Declares the mod's common Forge configuration as a tree of sections (entry, meteors, drifting,
 * tools, weapons, enchantments), each built by a nested inner class. A static initializer runs the
 * whole constructor chain once through ForgeConfigSpec.Builder.configure and keeps both the
 * resulting instance and the built spec as static singletons. Every section constructor pushes its
 * own path onto the one shared builder, defines its values under that path, then pops. The pushes
 * and pops must stay balanced so that each sibling section lands at the right depth. Callers read
 * settings through get() and the public value fields, and getSpec() exposes the built spec.
 */
package ca.midenex.headintheclouds.config;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Holds one field per top-level section, and the constructor fills them in the order listed. The
 * inner section classes are non-static, so they can only be created through an outer instance,
 * which happens inside this constructor.
 */
public class HITCCommonConfig {
    public final Entry entry;
    public final Meteors meteors;
    public final Drifting drifting;
    public final Tools tools;
    public final Weapons weapons;
    public final Enchants enchants;

    /**
     * Created once, when the class is first initialized, and shared by every caller of get().
     */
    private static final HITCCommonConfig instance;
    /**
     * The spec built from the same builder pass that filled instance. The two are paired, so the
     * value fields on instance belong to this spec.
     */
    private static final ForgeConfigSpec spec;

    static {
        // configure passes the builder to the constructor, builds the spec once the constructor
        // returns, and returns both as a Pair. Splitting the pair here fills both static finals in
        // one step, so get() and getSpec() cannot refer to different builds.
        final Pair<HITCCommonConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(HITCCommonConfig::new);
        instance = specPair.getLeft();
        spec = specPair.getRight();
    }

    /**
     * Sets the translation key and comment on the builder before each section's constructor runs.
     * That context is meant for the section that the nested constructor opens with push, so it
     * must stay directly before that construction. Moving it after the construction would leave it
     * pending for whatever the builder defines next.
     */
    public HITCCommonConfig(ForgeConfigSpec.Builder builder) {
        builder.translation("head_in_the_clouds.config.entry")
                .comment("Settings that affect a player's ability to gain the Dreamy status effect.")
                .comment("Being asleep when this effect wears off causes you to get teleported into the Stratos.");
        entry = new Entry(builder);

        builder.translation("head_in_the_clouds.config.meteors").comment(
                "Settings for the Meteors that periodically fall from the sky in the Stratos.");
        meteors = new Meteors(builder);

        builder.translation("head_in_the_clouds.config.drifting")
                .comment("Settings that affect Drifting Events that occur in the Stratos.")
                .comment("If you don't know what this is/what it does, it's best to leave it alone.");
        drifting = new Drifting(builder);

        builder.translation("head_in_the_clouds.config.tools").comment(
                "Settings that affect the tools & utilities of the Stratos.");
        tools = new Tools(builder);

        builder.translation("head_in_the_clouds.config.weapons").comment(
                "Settings that affect the weapons obtainable in the Stratos.");
        weapons = new Weapons(builder);

        builder.translation("head_in_the_clouds.config.enchantments").comment(
                "Settings that affect the enchantments obtainable in the Stratos.");
        enchants = new Enchants(builder);
    }

    /**
     * Returns the singleton from the static initializer. Reading any value field before Forge has
     * loaded the config file gives no loaded value to read.
     */
    public static HITCCommonConfig get() {
        return instance;
    }

    /**
     * Returns the spec built alongside the instance. Its key paths come from the push/pop nesting
     * in the section constructors, for example "meteors.cooldown".
     */
    public static ForgeConfigSpec getSpec() {
        return spec;
    }

    /**
     * Rules for whether sleeping or an amulet can grant the Dreamy effect, and how failed attempts
     * are rate-limited. Every key here sits under the "entry" path.
     */
    public class Entry {
        public final ForgeConfigSpec.BooleanValue enabled;
        public final ForgeConfigSpec.BooleanValue amuletEnabled;
        public final ForgeConfigSpec.IntValue tries;
        public final ForgeConfigSpec.IntValue successChance;
        public final ForgeConfigSpec.IntValue failCooldown;

        public Entry(ForgeConfigSpec.Builder builder) {
            // Opens the "entry" path. The bare key "enabled" defined below becomes
            // "entry.enabled", which is why other sections can reuse the same short key without
            // clashing.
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

            // Zero is allowed as the lower bound, so the count of tries before the cooldown can be
            // set to none.
            tries = builder
                    .translation("head_in_the_clouds.config.entry.tries")
                    .comment("How many times a player can sleep before activating the entry cooldown.")
                    .comment("Default: 3")
                    .defineInRange("tries", 3, 0, Integer.MAX_VALUE);

            // Read as a percentage, so the range is capped at 100. With the default of 10, roughly
            // one sleep in ten succeeds, assuming the caller compares it against a 0–99 roll.
            successChance = builder
                    .translation("head_in_the_clouds.config.entry.success_chance")
                    .comment("How likely a player is to get the Dreamy effect when sleeping.")
                    .comment("Default: 10 (10%)")
                    .defineInRange("success_chance", 10, 0, 100);

            // A duration in ticks with no upper limit except int range. At 20 ticks per second,
            // 12000 ticks is 600 seconds.
            failCooldown = builder
                    .translation("head_in_the_clouds.config.entry.fail_cooldown")
                    .comment("How long the cooldown lasts when a player fails all their tries.")
                    .comment("Default: 12000 (1 in-game night, 10 minutes)")
                    .defineInRange("fail_cooldown", 12000, 0, Integer.MAX_VALUE);

            // Closes "entry" so the meteors section, which pushes next, becomes a sibling rather
            // than a child.
            builder.pop();
        }
    }

    /**
     * Settings for timed meteor falls, their landing and start distances, and the power level of
     * each size. canSpawnMeteor combines two of these values into one gate.
     */
    public class Meteors {
        public final ForgeConfigSpec.BooleanValue enabled;
        public final ForgeConfigSpec.BooleanValue smartAttackerRecognition;
        public final ForgeConfigSpec.IntValue cooldown;
        public final ForgeConfigSpec.IntValue failCooldown;
        public final ForgeConfigSpec.IntValue fallTime;
        public final ForgeConfigSpec.IntValue lifeTime;
        public final ForgeConfigSpec.DoubleValue spawnRadiusMin;
        public final ForgeConfigSpec.DoubleValue spawnRadiusMax;
        public final ForgeConfigSpec.DoubleValue startRadiusMin;
        public final ForgeConfigSpec.DoubleValue startRadiusMax;
        /**
         * A list of integers, one power value per meteor size. Because the list is typed with a
         * wildcard, the values read back are only known to extend Integer.
         */
        public final ForgeConfigSpec.ConfigValue<List<? extends Integer>> powerLevels;

        public Meteors(ForgeConfigSpec.Builder builder) {
            builder.push("meteors");

            enabled = builder
                    .translation("head_in_the_clouds.config.meteors.enabled")
                    .comment("Should meteor falls happen in the Stratos?")
                    .comment("Default: true")
                    .define("enabled", true);

            smartAttackerRecognition = builder
                    .translation("head_in_the_clouds.config.meteors.smart_attacker_recognition")
                    .comment("Should meteor guards attempt to target the owner of a summoned/tamed attacker (if it has one)?")
                    .comment("Turn this off if Meteors and their guards are causing lag or crashing the game.")
                    .comment("Default: true")
                    .define("smart_attacker_recognition", true);

            // The lower bound of 600 ticks (30 seconds at 20 ticks per second) keeps spawn
            // attempts from running back to back. failCooldown below has the same floor.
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

            // Bounded on both sides, from 200 to 6000 ticks, which is 10 to 300 seconds at 20
            // ticks per second.
            fallTime = builder
                    .translation("head_in_the_clouds.config.meteors.fall_time")
                    .comment("How long should meteors take to fall (in ticks).")
                    .comment("Default: 2000 (100 seconds)")
                    .defineInRange("fall_time", 2000, 200, 6000);

            // Bounded from 600 to 18000 ticks. Per the setting's description, this time is counted
            // separately from the fall time.
            lifeTime = builder
                    .translation("head_in_the_clouds.config.meteors.life_time")
                    .comment("How long should meteors take to despawn (in ticks). This doesn't include fall time.")
                    .comment("Default: 9600 (8 minutes)")
                    .defineInRange("life_time", 9600, 600, 18000);

            // The min and max landing radii share the same 0–600 range, and each value is checked
            // on its own. Nothing here compares the two, so a loaded min can be greater than the
            // max.
            spawnRadiusMin = builder
                    .translation("head_in_the_clouds.config.meteors.spawn_radius_min")
                    .comment("How far from the player a meteor can land at minimum.")
                    .comment("Default: 100 blocks")
                    .defineInRange("spawn_radius_min", 100.0, 0D, 600D);

            spawnRadiusMax = builder
                    .translation("head_in_the_clouds.config.meteors.spawn_radius_max")
                    .comment("How far from the player a meteor can land at maximum.")
                    .comment("Default: 128 blocks")
                    .defineInRange("spawn_radius_max", 128.0, 0D, 600D);

            startRadiusMin = builder
                    .translation("head_in_the_clouds.config.meteors.start_radius_min")
                    .comment("How far from its landing spot a meteor appear in the sky at minimum.")
                    .comment("Default: 30 blocks")
                    .defineInRange("start_radius_min", 30.0, 0D, 600D);

            // The start radius allows up to 1000, a wider range than its minimum and the landing
            // radii, which stop at 600.
            startRadiusMax = builder
                    .translation("head_in_the_clouds.config.meteors.start_radius_max")
                    .comment("How far from its landing spot a meteor appear in the sky at maximum.")
                    .comment("Default: 600 blocks")
                    .defineInRange("start_radius_max", 600.0, 0D, 1000D);

            // defineList checks each list element with the lambda below. Each size index, 0 to 2
            // per the description, selects one entry, so the default [4, 7, 12] gives size 1 a
            // power of 7.
            powerLevels = builder
                    .translation("head_in_the_clouds.config.meteors.power_levels")
                    .comment("The power level associated with each size of meteor (0-2). Power level dictates how many guards can spawn.")
                    .comment("Default: [ 4, 7, 12 ]")
                    .defineList("power_levels", Lists.newArrayList(4, 7, 12), value -> {
                        // Each element is cast to Integer before it is checked.
                        Integer level = (Integer) value;
                        // Accepts values from 1 to 255 inclusive and rejects null. For example, 0
                        // fails, 255 passes and 256 fails.
                        return level != null && level > 0 && level < 256;
                    });

            builder.pop();
        }

        /**
         * Needs both the master switch and a non-empty power list. With enabled true but
         * power_levels set to [], this returns false. Both values are read through get() at call
         * time, so changes to the loaded config are seen on the next call.
         */
        public boolean canSpawnMeteor() {
            return enabled.get() && powerLevels.get().size() > 0;
        }
    }

    /**
     * Timing for drifting events: separate min and max values for the gap between events and for
     * event length, plus a warmup. The fields are declared in a different order from the one they
     * are defined in, and the file follows the define order.
     */
    public class Drifting {
        public final ForgeConfigSpec.BooleanValue enabled;
        public final ForgeConfigSpec.IntValue minDuration;
        public final ForgeConfigSpec.IntValue maxDuration;
        public final ForgeConfigSpec.IntValue minCooldown;
        public final ForgeConfigSpec.IntValue maxCooldown;
        public final ForgeConfigSpec.DoubleValue warmup;

        public Drifting(ForgeConfigSpec.Builder builder) {
            builder.push("drifting");

            enabled = builder
                    .translation("head_in_the_clouds.config.drifting.enabled")
                    .comment("Should drifting events happen in the Stratos?")
                    .comment("Default: true")
                    .define("enabled", true);

            // The translation key ends in "cooldown.min" while the config key is "cooldown_min".
            // The two follow different naming, so each must be changed on its own.
            minCooldown = builder
                    .translation("head_in_the_clouds.config.drifting.cooldown.min")
                    .comment("How long between drifting events (in ticks).")
                    .comment("Default: 180000 (2.5 hours)")
                    .defineInRange("cooldown_min", 180000, 600, Integer.MAX_VALUE);

            // Shares the 600-tick floor with the other three timing values. No check relates it to
            // minCooldown.
            maxCooldown = builder
                    .translation("head_in_the_clouds.config.drifting.cooldown.max")
                    .comment("How long between drifting events (in ticks).")
                    .comment("Default: 360000 (5 hours)")
                    .defineInRange("cooldown_max", 360000, 600, Integer.MAX_VALUE);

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

            // Defined as a double even though it counts ticks. The floor is 600.0 and the ceiling
            // is Double.MAX_VALUE, unlike the int-based timers above.
            warmup = builder
                    .translation("head_in_the_clouds.config.drifting.warmup")
                    .comment("How long it takes for drifting events to get into full swing (in ticks).")
                    .comment("Default: 4000 (200 seconds)")
                    .defineInRange("warmup", 4000D, 600D, Double.MAX_VALUE);

            // Closes "drifting" so that "tools" opens at the top level.
            builder.pop();
        }
    }

    /**
     * Groups two subsections under the "tools" path. Each subsection's constructor pushes a
     * further level, giving keys such as "tools.caerulite_compass.identify_destination".
     */
    public class Tools {
        public final CaeruliteCompass caeruliteCompass;
        public final MyxomyceteComposter myxomyceteComposter;

        /**
         * The translation and comment set before each construction attach to the subsection path
         * that the nested constructor pushes. The closing pop runs only after both subsections
         * have popped their own levels.
         */
        public Tools(ForgeConfigSpec.Builder builder) {
            builder.push("tools");
            builder.translation("head_in_the_clouds.config.tools.caerulite_compass").comment(
                                 "Settings for the Caerulite Compass & its needles.");
            caeruliteCompass = new CaeruliteCompass(builder);

            builder.translation("head_in_the_clouds.config.tools.myxomycete_composter").comment(
                                 "Settings for interactions between Myxomycetes and Composters.");
            myxomyceteComposter = new MyxomyceteComposter(builder);

            builder.pop();
        }

        /**
         * Holds a single flag, which is off by default.
         */
        public class CaeruliteCompass {
            public final ForgeConfigSpec.BooleanValue identifyDestination;

            public CaeruliteCompass(ForgeConfigSpec.Builder builder) {
                builder.push("caerulite_compass");

                identifyDestination = builder
                        .translation("head_in_the_clouds.config.tools.caerulite_compass.identify_destination")
                        .comment("If true, Compass Needles will show the structure or biome they point to. (Currently only applies to Comet Compass Needles)")
                        .comment("Default: false")
                        .define("identify_destination", false);

                builder.pop();
            }
        }

        /**
         * Controls whether Myxomycetes work with Composters, and a multiplier on composted value.
         */
        public class MyxomyceteComposter {
            public final ForgeConfigSpec.BooleanValue enabled;
            public final ForgeConfigSpec.DoubleValue multiplier;

            public MyxomyceteComposter(ForgeConfigSpec.Builder builder) {
                builder.push("myxomycete_composter");

                enabled = builder
                        .translation("head_in_the_clouds.config.tools.myxomycete_composter.enabled")
                        .comment("If true, Myxomycetes can be placed into Composters to increase the value of composted items.")
                        .comment("Default: true")
                        .define("enabled", true);

                // Kept between 0.1 and 100. The lower bound stops the multiplier from reaching
                // zero, and a value below 1.0 lowers the composted value. For example, 0.5 halves
                // it.
                multiplier = builder
                        .translation("head_in_the_clouds.config.tools.myxomycete_composter.multiplier")
                        .comment("A multiplier for the value of composted items.")
                        .comment("Default: 1.5 (150%)")
                        .defineInRange("multiplier", 1.5D, 0.1D, 100D);

                builder.pop();
            }
        }
    }

    /**
     * Groups five weapon subsections under the "weapons" path, each built by its own inner class
     * that pushes and pops one more level.
     */
    public class Weapons {
        public final CelestialGemThrowingKnife celestialGemThrowingKnife;
        /**
         * The field is named crudeValleniteShield, but it is built from ValleniteShield, and its
         * path and translation key use "vallenite_shield".
         */
        public final ValleniteShield crudeValleniteShield;
        public final ScrapShield scrapShield;
        public final ScrapshotCannon scrapshotCannon;
        public final MeteorMortar meteorMortar;

        public Weapons(ForgeConfigSpec.Builder builder) {
            builder.push("weapons");
            builder.translation("head_in_the_clouds.config.weapons.celestial_gem_throwing_knife").comment(
                                 "Settings that affect the Celestial Gem Throwing Knife.");
            celestialGemThrowingKnife = new CelestialGemThrowingKnife(builder);

            builder.translation("head_in_the_clouds.config.weapons.vallenite_shield").comment(
                                "Settings that affect the Vallenite Shield.");
            crudeValleniteShield = new ValleniteShield(builder);

            builder.translation("head_in_the_clouds.config.weapons.scrap_shield").comment(
                    "Settings that affect the Scrap Shield.");
            scrapShield = new ScrapShield(builder);

            builder.translation("head_in_the_clouds.config.weapons.scrapshot_cannon").comment(
                    "Settings that affect the Scrapshot Cannon.");
            scrapshotCannon = new ScrapshotCannon(builder);

            builder.translation("head_in_the_clouds.config.weapons.meteor_mortar").comment(
                    "Settings that affect the Meteor Mortar.");
            meteorMortar = new MeteorMortar(builder);
            // Closes "weapons" only after all five subsections have popped their own paths.
            builder.pop();
        }

        /**
         * Hit-detection size and full-power damage for the throwing knife.
         */
        public class CelestialGemThrowingKnife {
            public final ForgeConfigSpec.DoubleValue radius;
            public final ForgeConfigSpec.DoubleValue damage;

            public CelestialGemThrowingKnife(ForgeConfigSpec.Builder builder) {
                builder.push("celestial_gem_throwing_knife");

                // A multiplier, not a size in blocks, bounded from 0.1 to 3. Per its description
                // it is multiplied by throw power, so 1.5 at half power gives 0.75.
                radius = builder
                        .translation("head_in_the_clouds.config.weapons.celestial_gem_throwing_knife.radius")
                        .comment("A multiplier for Celestial Gem Knife entity hit detection size. Knives hitboxes will be scaled by this value * throw power.")
                        .comment("Default: 1.5 (150%)")
                        .defineInRange("radius", 1.5D, 0.1D, 3D);

                // The upper bound is Integer.MAX_VALUE widened to a double. The lower bound of 0.1
                // means a thrown knife always deals some damage.
                damage = builder
                        .translation("head_in_the_clouds.config.weapons.celestial_gem_throwing_knife.damage")
                        .comment("How much damage a Celestial Gem Knife does with full throwing power.")
                        .comment("Default: 10.0 (5 hearts)")
                        .defineInRange("damage", 10.0D, 0.1D, Integer.MAX_VALUE);

                builder.pop();
            }
        }

        /**
         * Parry window, cooldown and knockback for the Vallenite Shield.
         */
        public class ValleniteShield {
            public final ForgeConfigSpec.IntValue parryDuration;
            public final ForgeConfigSpec.IntValue cooldown;
            public final ForgeConfigSpec.DoubleValue knockback;

            public ValleniteShield(ForgeConfigSpec.Builder builder) {
                builder.push("vallenite_shield");

                // The minimum of 1 tick keeps the parry window from being empty, while the
                // cooldown below may be 0.
                parryDuration = builder
                        .translation("head_in_the_clouds.config.weapons.vallenite_shield.parry_duration")
                        .comment("How long the Vallenite Shield be used for (in ticks).")
                        .comment("Default: 10 (half a second)")
                        .defineInRange("parry_duration", 10, 1, Integer.MAX_VALUE);

                cooldown = builder
                        .translation("head_in_the_clouds.config.weapons.vallenite_shield.cooldown")
                        .comment("How long the Vallenite Shield's cooldown lasts (in ticks).")
                        .comment("Default: 60 (3 seconds)")
                        .defineInRange("cooldown", 60, 0, Integer.MAX_VALUE);

                // The config key is "knockback_power" while the field is named knockback. Code
                // reads it through the field, and the file uses the key.
                knockback = builder
                        .translation("head_in_the_clouds.config.weapons.vallenite_shield.knockback_power")
                        .comment("How much knockback the Vallenite Shield does during a successful parry.")
                        .comment("Default: 1")
                        .defineInRange("knockback_power", 1D, 0D, 5D);

                builder.pop();
            }
        }

        /**
         * Parry cooldown, the amount the shield cools heated items, and blocking knockback for the
         * Scrap Shield. The knockback range matches the Vallenite Shield's, 0 to 5.
         */
        public class ScrapShield {
            public final ForgeConfigSpec.IntValue parryCooldown;
            public final ForgeConfigSpec.IntValue coolValue;
            public final ForgeConfigSpec.DoubleValue knockback;

            public ScrapShield(ForgeConfigSpec.Builder builder) {
                builder.push("scrap_shield");

                parryCooldown = builder
                        .translation("head_in_the_clouds.config.weapons.scrap_shield.parry_cooldown")
                        .comment("How long the Scrap Shield goes on cooldown for when parrying projectiles (in ticks).")
                        .comment("Default: 10 (half a second)")
                        .defineInRange("parry_cooldown", 10, 1, Integer.MAX_VALUE);

                // A count of heat points with a floor of 0, so setting 0 leaves heated items
                // unchanged.
                coolValue = builder
                        .translation("head_in_the_clouds.config.weapons.scrap_shield.cool_value")
                        .comment("How much the Scrap Shield cools heated items (heat points).")
                        .comment("Default: 10")
                        .defineInRange("cool_value", 10, 0, Integer.MAX_VALUE);

                knockback = builder
                        .translation("head_in_the_clouds.config.weapons.scrap_shield.knockback_power")
                        .comment("How much knockback the Scrap Shield does when blocking.")
                        .comment("Default: 1")
                        .defineInRange("knockback_power", 1D, 0D, 5D);

                builder.pop();
            }
        }

        /**
         * Holds only the per-hit damage of the Disruptor Shot.
         */
        public class ScrapshotCannon {
            public final ForgeConfigSpec.DoubleValue disruptorDamage;

            public ScrapshotCannon(ForgeConfigSpec.Builder builder) {
                builder.push("scrapshot_cannon");

                // Allows 0, unlike the knife's damage, so this shot can be set to deal no damage.
                disruptorDamage = builder
                        .translation("head_in_the_clouds.config.weapons.scrapshot_cannon.disruptor_damage")
                        .comment("The amount of damage a Disruptor Shot does per hit.")
                        .comment("Default: 6.0 (3 hearts)")
                        .defineInRange("disruptor_damage", 6.0D, 0D, Integer.MAX_VALUE);

                builder.pop();
            }
        }

        /**
         * Damage values for Disbander explosions from the Meteor Mortar.
         */
        public class MeteorMortar {
            public final ForgeConfigSpec.DoubleValue disbanderDamage;
            public final ForgeConfigSpec.DoubleValue disbanderSelfDamage;

            public MeteorMortar(ForgeConfigSpec.Builder builder) {
                builder.push("meteor_mortar");

                disbanderDamage = builder
                        .translation("head_in_the_clouds.config.weapons.meteor_mortar.disbander_damage")
                        .comment("The maximum damage a Disbander does on hit.")
                        .comment("Default: 8.0 (4 hearts)")
                        .defineInRange("disbander_damage", 8.0D, 0D, Integer.MAX_VALUE);

                // The ceiling is Float.MAX_VALUE widened to a double, so the multiplier has no
                // practical upper limit. At 0.75, an 8.0-point hit would scale to 6.0 self damage,
                // if the caller multiplies the two values together.
                disbanderSelfDamage = builder
                        .translation("head_in_the_clouds.config.weapons.meteor_mortar.disbander_self_damage")
                        .comment("Multiplier for self damage from Disbander explosions.")
                        .comment("Default: 0.75 (75%)")
                        .defineInRange("disbander_self_damage", 0.75D, 0D, Float.MAX_VALUE);

                builder.pop();
            }
        }
    }

    /**
     * Holds the "enchantments" path, which currently has one subsection.
     */
    public class Enchants {
        public final Vigorous vigorous;

        public Enchants(ForgeConfigSpec.Builder builder) {
            builder.push("enchantments");
            builder.translation("head_in_the_clouds.config.enchantments.vigorous").comment(
                                 "Tweaks for the Vigorous enchantment.");
            vigorous = new Vigorous(builder);
            builder.pop();
        }

        /**
         * Settings for the Vigorous enchantment: which shields it applies to, whether stored crits
         * stack with vanilla crits, and how many crits it can store.
         */
        public class Vigorous {
            public final ForgeConfigSpec.BooleanValue appliesToAllShields;
            public final ForgeConfigSpec.BooleanValue critsStack;
            public final ForgeConfigSpec.IntValue maxCrits;

            public Vigorous(ForgeConfigSpec.Builder builder) {
                builder.push("vigorous");

                appliesToAllShields = builder
                        .translation("head_in_the_clouds.config.enchantments.vigorous.applies_to_all_shields")
                        .comment("If enabled, Vigorous can be applied to all shields. Use at your own risk.")
                        .comment("Default: false")
                        .define("applies_to_all_shields", false);

                critsStack = builder
                        .translation("head_in_the_clouds.config.enchantments.vigorous.crits_stack")
                        .comment("If enabled, stored crits will stack with vanilla crits, increasing the damage further.")
                        .comment("Default: false")
                        .define("crits_stack", false);

                // Must be at least 1, so the enchantment can always store at least one crit. Per
                // the description, a change takes effect only after a game reset.
                maxCrits = builder
                        .translation("head_in_the_clouds.config.enchantments.vigorous.max_crits")
                        .comment("How many crits can the enchantment store.")
                        .comment("Requires a game reset.")
                        .comment("Default: 3")
                        .defineInRange("max_crits", 3, 1, Integer.MAX_VALUE);

                // Closes "vigorous". The pop in Enchants then closes "enchantments", which leaves
                // the builder back at the root before configure builds the spec.
                builder.pop();
            }
        }
    }
}
