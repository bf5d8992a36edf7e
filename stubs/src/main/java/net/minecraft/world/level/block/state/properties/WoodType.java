// Stand-in for Minecraft's WoodType: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashMap;
import java.util.Map;

public record WoodType(String f_61839_, BlockSetType f_271340_) {
    private static final Map<String, WoodType> VALUES = new LinkedHashMap<>();

    public static WoodType m_61844_(WoodType type) {
        VALUES.put(type.f_61839_(), type);
        return type;
    }
}
