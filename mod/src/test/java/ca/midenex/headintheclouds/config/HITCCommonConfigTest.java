/*
 * Tests the common config singleton in two ways. Meteors may spawn only when enabled and given a
 * non-empty power level list. Loading a TOML file through the spec takes its in-range values and
 * writes out-of-range ones back as defaults. Both tests change the shared instance from
 * HITCCommonConfig.get(), so each restores what it changed in a finally block to keep later tests
 * on the defaults.
 */
package ca.midenex.headintheclouds.config;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HITCCommonConfigTest {

    @Test
    void meteorsSpawnOnlyWhenEnabledWithPowerLevels() {
        HITCCommonConfig.Meteors meteors = HITCCommonConfig.get().meteors;
        assertEquals(List.of(4, 7, 12), meteors.powerLevels.get());
        assertTrue(meteors.canSpawnMeteor());
        try {
            // An empty list blocks spawning even while meteors are still enabled.
            meteors.powerLevels.set(List.of());
            assertFalse(meteors.canSpawnMeteor());
            meteors.powerLevels.set(List.of(4));
            // With one level left, disabling is enough to block spawning.
            meteors.enabled.set(false);
            assertFalse(meteors.canSpawnMeteor());
        } finally {
            meteors.powerLevels.set(List.of(4, 7, 12));
            meteors.enabled.set(true);
        }
    }

    /** The file is loaded as the start loads it: a value set there is read, one out of its range comes back as its default, in the file too. */
    @Test
    void theFileSetsTheValuesAndPutsBackOutOfRangeOnes(@TempDir Path config) throws IOException {
        Path file = config.resolve("head_in_the_clouds-common.toml");
        Files.writeString(file, "[entry]\nsuccess_chance = 500\n[meteors]\nfall_time = 300\n");
        HITCCommonConfig common = HITCCommonConfig.get();
        try {
            HITCCommonConfig.getSpec().load(file);
            assertEquals(300, common.meteors.fallTime.get());
            assertEquals(10, common.entry.successChance.get());
            assertTrue(Files.readString(file).contains("success_chance = 10"));
        } finally {
            // successChance needs no reset, because the load already put it back to its default of
            // 10.
            common.meteors.fallTime.set(2000);
        }
    }
}
