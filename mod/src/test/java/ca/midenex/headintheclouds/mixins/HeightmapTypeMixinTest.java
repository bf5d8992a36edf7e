/*
 * Checks that the two Stratos heightmap types exist in Heightmap.Types at runtime: valueOf finds
 * them by name, World.CONTINENTAL and World.CONTINENTAL_NO_LEAVES hold those same constants, and
 * values() lists both.
 */
package ca.midenex.headintheclouds.mixins;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.util.World;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.level.levelgen.Heightmap;

import org.junit.jupiter.api.Test;

class HeightmapTypeMixinTest {

    @Test
    void stratosHeightmapTypesJoinTheEnumUnderTheAgent() {
        Heightmap.Types continent = Heightmap.Types.valueOf("STRATOS_CONTINENT");
        Heightmap.Types noLeaves = Heightmap.Types.valueOf("STRATOS_CONTINENT_NO_LEAVES");
        assertSame(continent, World.CONTINENTAL);
        assertSame(noLeaves, World.CONTINENTAL_NO_LEAVES);
        assertTrue(Arrays.asList(Heightmap.Types.values()).containsAll(List.of(noLeaves, continent)));
        assertEquals("STRATOS_CONTINENT", continent.m_7912_());
    }
}
