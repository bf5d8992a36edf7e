package ca.midenex.headintheclouds.config;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class HITCCommonConfigTest {

    @Test
    void meteorsSpawnOnlyWhenEnabledWithPowerLevels() {
        HITCCommonConfig.Meteors meteors = HITCCommonConfig.get().meteors;
        assertEquals(List.of(4, 7, 12), meteors.powerLevels.get());
        assertTrue(meteors.canSpawnMeteor());
        try {
            meteors.powerLevels.set(List.of());
            assertFalse(meteors.canSpawnMeteor());
            meteors.powerLevels.set(List.of(4));
            meteors.enabled.set(false);
            assertFalse(meteors.canSpawnMeteor());
        } finally {
            meteors.powerLevels.set(List.of(4, 7, 12));
            meteors.enabled.set(true);
        }
    }
}
