// Stand-in for Minecraft's ChunkStatus: only what this mod calls.
package net.minecraft.world.level.chunk;

public class ChunkStatus {
    public static final ChunkStatus f_62322_ = new ChunkStatus("empty");

    private final String name;

    private ChunkStatus(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
