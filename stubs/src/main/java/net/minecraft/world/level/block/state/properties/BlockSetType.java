// Stand-in for Minecraft's BlockSetType: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lacks the sound fields of Minecraft's record.
 */
public record BlockSetType(String f_271253_, boolean f_271479_) {
    private static final Map<String, BlockSetType> VALUES = new LinkedHashMap<>();

    public BlockSetType(String name) {
        this(name, true);
    }

    public static BlockSetType m_272115_(BlockSetType type) {
        VALUES.put(type.f_271253_(), type);
        return type;
    }
}
