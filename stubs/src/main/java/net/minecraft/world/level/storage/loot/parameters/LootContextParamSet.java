// Stand-in for Minecraft's LootContextParamSet: only what this mod calls.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
    private final String name;

    LootContextParamSet(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
