// Stand-in for Minecraft's BooleanOp: only what this mod calls.
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
    BooleanOp f_82685_ = (first, second) -> first && !second;

    boolean apply(boolean first, boolean second);
}
