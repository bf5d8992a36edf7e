// Stand-in for Minecraft's Attributes: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new RangedAttribute("attribute.name.generic.max_health", 20.0, 1.0, 1024.0).m_22084_(true);
    public static final Attribute f_22277_ = new RangedAttribute("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0);
    public static final Attribute f_22278_ = new RangedAttribute("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0);
    public static final Attribute f_22279_ = new RangedAttribute("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0).m_22084_(true);
    public static final Attribute f_22280_ = new RangedAttribute("attribute.name.generic.flying_speed", 0.4, 0.0, 1024.0).m_22084_(true);
    public static final Attribute f_22281_ = new RangedAttribute("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final Attribute f_22283_ = new RangedAttribute("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0).m_22084_(true);
}
