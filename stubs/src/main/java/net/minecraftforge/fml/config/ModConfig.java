// Stand-in for Forge's ModConfig: only what this mod calls. A config registered by a mod for one side.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON,
        CLIENT,
        SERVER
    }

    private final Type type;
    private final String modId;

    public ModConfig(Type type, String modId) {
        this.type = type;
        this.modId = modId;
    }

    public Type getType() {
        return type;
    }

    public String getModId() {
        return modId;
    }
}
