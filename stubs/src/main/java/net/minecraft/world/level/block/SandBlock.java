// Stand-in for Minecraft's SandBlock: only what this mod calls.
package net.minecraft.world.level.block;

/**
 * This extends Block, so it never falls, unlike Minecraft's sand.
 */
public class SandBlock extends Block {
    private final int dustColor;

    public SandBlock(int dustColor, Properties properties) {
        super(properties);
        this.dustColor = dustColor;
    }
}
