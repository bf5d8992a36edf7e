// Stand-in for Minecraft's Attribute: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;
    private boolean syncable;
    private final String descriptionId;

    protected Attribute(String descriptionId, double defaultValue) {
        this.defaultValue = defaultValue;
        this.descriptionId = descriptionId;
    }

    public double getDefaultValue() {
        return this.defaultValue;
    }

    public Attribute m_22084_(boolean syncable) {
        this.syncable = syncable;
        return this;
    }

    public double sanitizeValue(double value) {
        return value;
    }
}
