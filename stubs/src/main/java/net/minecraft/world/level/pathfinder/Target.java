// Stand-in for Minecraft's Target: only what this mod calls.
package net.minecraft.world.level.pathfinder;

public class Target extends Node {
    public Target(Node node) {
        super(node.f_77271_, node.f_77272_, node.f_77273_);
    }
}
