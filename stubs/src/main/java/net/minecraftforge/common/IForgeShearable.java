// Stand-in for Forge's IForgeShearable: only what this mod calls. Marks a block shears can harvest.
package net.minecraftforge.common;

public interface IForgeShearable {
}
