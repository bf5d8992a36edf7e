// Stand-in for Minecraft's Input (movement input): only what this mod calls.
package net.minecraft.client.player;

public class Input {
    public float f_108566_;
    public float f_108567_;
    public boolean f_108573_;
}
