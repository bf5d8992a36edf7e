// Stand-in for Minecraft's Node: only what this mod calls.
package net.minecraft.world.level.pathfinder;

public class Node {
    public final int f_77271_;
    public final int f_77272_;
    public final int f_77273_;
    public boolean f_77279_;
    public float f_77281_;
    public BlockPathTypes f_77282_ = BlockPathTypes.BLOCKED;

    public Node(int x, int y, int z) {
        this.f_77271_ = x;
        this.f_77272_ = y;
        this.f_77273_ = z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Node node && node.f_77271_ == f_77271_ && node.f_77272_ == f_77272_ && node.f_77273_ == f_77273_;
    }

    @Override
    public int hashCode() {
        // Only 8 bits per axis, unlike the game's wider x and z hash.
        return f_77271_ & 255 | (f_77272_ & 255) << 8 | (f_77273_ & 255) << 16;
    }
}
