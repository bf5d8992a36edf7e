// Stand-in for Forge's PlantType: only what this mod calls. The kinds of plant a soil may sustain; compared by identity.
package net.minecraftforge.common;

public final class PlantType {
    public static final PlantType PLAINS = new PlantType();
    public static final PlantType CAVE = new PlantType();
    public static final PlantType BEACH = new PlantType();
    public static final PlantType CROP = new PlantType();

    private PlantType() {
    }
}
