// Stand-in for Forge's FMLEnvironment: only what this mod calls. The side this process runs as, from -Dforge.dist: the client (client and server in one process, as in single-player) when unset.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Forge sets this from the launch target, not from a property.
     */
    public static final Dist dist = Dist.valueOf(System.getProperty("forge.dist", "CLIENT"));
}
