/*
 * Resolves two Heightmap.Types constants by name at class load; Enum.valueOf throws if either name
 * is absent.
 */
package ca.midenex.util;

import net.minecraft.world.level.levelgen.Heightmap;

public class World {

    public static final Heightmap.Types CONTINENTAL = Heightmap.Types.valueOf("STRATOS_CONTINENT");
    public static final Heightmap.Types CONTINENTAL_NO_LEAVES = Heightmap.Types.valueOf("STRATOS_CONTINENT_NO_LEAVES");

}
