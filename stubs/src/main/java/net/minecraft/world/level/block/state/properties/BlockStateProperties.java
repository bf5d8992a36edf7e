// Stand-in for Minecraft's BlockStateProperties: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final BooleanProperty f_61435_ = BooleanProperty.m_61465_("hanging");
    public static final BooleanProperty f_61443_ = BooleanProperty.m_61465_("lit");
    public static final BooleanProperty f_61447_ = BooleanProperty.m_61465_("persistent");
    public static final BooleanProperty f_61446_ = BooleanProperty.m_61465_("open");
    public static final BooleanProperty f_61448_ = BooleanProperty.m_61465_("powered");
    public static final BooleanProperty f_61451_ = BooleanProperty.m_61465_("snowy");
    public static final BooleanProperty f_61362_ = BooleanProperty.m_61465_("waterlogged");
    public static final EnumProperty<Direction.Axis> f_61364_ = EnumProperty.m_61594_("axis", Direction.Axis.class, axis -> axis != Direction.Axis.Y);
    public static final EnumProperty<Direction.Axis> f_61365_ = EnumProperty.m_61587_("axis", Direction.Axis.class);
    public static final DirectionProperty f_61372_ = DirectionProperty.m_156949_("facing", direction -> true);
    public static final DirectionProperty f_61374_ = DirectionProperty.m_156949_("facing", direction -> direction.m_122434_() != Direction.Axis.Y);
    public static final EnumProperty<DoubleBlockHalf> f_61401_ = EnumProperty.m_61587_("half", DoubleBlockHalf.class);
    public static final IntegerProperty f_61406_ = IntegerProperty.m_61631_("age", 0, 2);
    public static final IntegerProperty f_61410_ = IntegerProperty.m_61631_("age", 0, 15);
    public static final IntegerProperty f_61411_ = IntegerProperty.m_61631_("age", 0, 25);
    public static final IntegerProperty f_61419_ = IntegerProperty.m_61631_("level", 0, 8);
    public static final IntegerProperty f_61423_ = IntegerProperty.m_61631_("moisture", 0, 7);
    public static final IntegerProperty f_61387_ = IntegerProperty.m_61631_("stage", 0, 1);
}
