// Stand-in for Minecraft's ItemOverrides: only what this mod calls.
package net.minecraft.client.renderer.block.model;

public class ItemOverrides {
}
