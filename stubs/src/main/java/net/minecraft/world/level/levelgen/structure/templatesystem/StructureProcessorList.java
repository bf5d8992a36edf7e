// Stand-in for Minecraft's StructureProcessorList: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

/**
 * Holds no processors, unlike Minecraft's list.
 */
public class StructureProcessorList {
}
