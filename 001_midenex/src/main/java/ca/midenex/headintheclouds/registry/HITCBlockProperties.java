/*
 * Shared block-state property definitions used by the mod's blocks, each a named integer, boolean
 * or enum property with a fixed range or value set. Blocks that declare the same constant share
 * the exact property object, so their states can be compared and copied across them. The string
 * passed in, not the field name, is the key written into state data and matched in blockstate
 * files.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.world.block.foliage.BlossieLeafLitterBlock;
import ca.midenex.headintheclouds.world.block.foliage.OphisweedBlock;
import ca.midenex.headintheclouds.world.block.stone.PorousStratostoneBlock;

import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class HITCBlockProperties {
	/**
	 * Allows six values, 0 through 5 inclusive.
	 */
	public static final IntegerProperty RADIUS_5 = IntegerProperty.m_61631_("radius", 0, 5);
	public static final BooleanProperty WILD = BooleanProperty.m_61465_("wild");
	public static final BooleanProperty FULLY_GROWN = BooleanProperty.m_61465_("fully_grown");
	public static final BooleanProperty FILLING = BooleanProperty.m_61465_("filling");
	/**
	 * Ranges from 0 to 8 inclusive, nine values; its key in state data is the string given here.
	 */
	public static final IntegerProperty DISTANCE_8 = IntegerProperty.m_61631_("hardness", 0, 8);
	public static final BooleanProperty HAS_BUCKET = BooleanProperty.m_61465_("bucket");
	public static final IntegerProperty STAGE_4 = IntegerProperty.m_61631_("stage", 0, 4);
	public static final BooleanProperty SILTY = BooleanProperty.m_61465_("silty");
	public static final BooleanProperty LEAFY = BooleanProperty.m_61465_("leafy");
	/**
	 * Each of the six directional star counts ranges from 0 to 4 independently, so a block
	 * declaring all six gets 5^6 = 15625 state combinations from them alone.
	 */
	public static final IntegerProperty STARS_NORTH = IntegerProperty.m_61631_("stars_north", 0, 4);
	public static final IntegerProperty STARS_SOUTH = IntegerProperty.m_61631_("stars_south", 0, 4);
	public static final IntegerProperty STARS_WEST = IntegerProperty.m_61631_("stars_west", 0, 4);
	public static final IntegerProperty STARS_EAST = IntegerProperty.m_61631_("stars_east", 0, 4);
	public static final IntegerProperty STARS_UP = IntegerProperty.m_61631_("stars_up", 0, 4);
	public static final IntegerProperty STARS_DOWN = IntegerProperty.m_61631_("stars_down", 0, 4);
	/**
	 * Enum properties take their allowed values from the nested enum, so adding a constant there
	 * adds a possible state to every block that uses the property.
	 */
	public static final EnumProperty<BlossieLeafLitterBlock.LeafColor> BLOSSIE_LEAF_COLOR = EnumProperty.m_61587_("leaf_color", BlossieLeafLitterBlock.LeafColor.class);
	public static final BooleanProperty FRUITING = BooleanProperty.m_61465_("fruiting");
	public static final EnumProperty<OphisweedBlock.OphisweedState> OPHISWEED_STATE = EnumProperty.m_61587_("state", OphisweedBlock.OphisweedState.class);
	public static final EnumProperty<PorousStratostoneBlock.FluidType> POROUS_STRATOSTONE_STATE = EnumProperty.m_61587_("fluid", PorousStratostoneBlock.FluidType.class);
	/**
	 * Ophisweed's vigor counts up to 3.
	 */
	public static final IntegerProperty VIGOR = IntegerProperty.m_61631_("vigor", 0, 3);
	public static final BooleanProperty VINE_END = BooleanProperty.m_61465_("vine_end");

}
