// Stand-in for Minecraft's MobCategory: only what this mod calls.
package net.minecraft.world.entity;

import host.EnumExtender;

/**
 * Only three categories exist here; the game's enum also has others, such as AMBIENT and
 * WATER_CREATURE.
 */
public enum MobCategory {
    MONSTER("monster", 70, false, false, 128),
    CREATURE("creature", 10, true, true, 128),
    MISC("misc", -1, true, true, 128);

    private final String name;
    private final int max;
    private final boolean isFriendly;
    private final boolean isPersistent;
    private final int despawnDistance;

    MobCategory(String name, int max, boolean isFriendly, boolean isPersistent, int despawnDistance) {
        this.name = name;
        this.max = max;
        this.isFriendly = isFriendly;
        this.isPersistent = isPersistent;
        this.despawnDistance = despawnDistance;
    }

    public String getName() {
        return name;
    }

    public int getMax() {
        return max;
    }

    public static MobCategory create(String enumName, String name, int max, boolean isFriendly, boolean isPersistent, int despawnDistance) {
        return EnumExtender.add(MobCategory.class, enumName, name, max, isFriendly, isPersistent, despawnDistance);
    }
}
