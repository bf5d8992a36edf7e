/*
 * Declares a set of items as static RegistryObject fields, queued on the DeferredRegister taken
 * from HITCRegistries.ITEMS while the class initializes and built later, when the registry runs
 * each supplier. Every field goes through a small family of factory methods that all end in one of
 * three custom overloads. The first two of those overloads also append the RegistryObject to a
 * list in TAB_CONTENTS, so the order of field declarations is the order in which each creative
 * tab's list is filled. Block items reuse the id of their block, while other items name their own
 * id. Anonymous subclasses inside the suppliers add per-item behavior: drops that become
 * FloatingItemEntity, fixed burn times, a face count that cycles on click, vine placement that
 * walks downward, compass needles with their own target lookups, and horned helmets drawn with a
 * dedicated head model.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.client.model.entity.HornedHelmetModel;
import ca.midenex.headintheclouds.client.multiplayer.ClientMeteorHandler;
import ca.midenex.headintheclouds.client.renderer.item.HITCItemRenderer;
import ca.midenex.headintheclouds.compat.HITCCompat;
import ca.midenex.headintheclouds.compat.curios.item.FairweatherAmuletItem;
import ca.midenex.headintheclouds.compat.curios.item.JetpackItem;
import ca.midenex.headintheclouds.compat.curios.item.StardustAmuletItem;
import ca.midenex.headintheclouds.registry.HITCArmorMaterial;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCFoods;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.registry.HITCTiers;
import ca.midenex.headintheclouds.world.block.decoration.GlowingStarsBlock;
import ca.midenex.headintheclouds.world.entity.misc.FloatingItemEntity;
import ca.midenex.headintheclouds.world.entity.misc.HITCBoat;
import ca.midenex.headintheclouds.world.item.block.CattailItem;
import ca.midenex.headintheclouds.world.item.block.CosmicFireChargeItem;
import ca.midenex.headintheclouds.world.item.block.WispBottleItem;
import ca.midenex.headintheclouds.world.item.entity.CelestizenSpawnEggItem;
import ca.midenex.headintheclouds.world.item.entity.HITCBoatItem;
import ca.midenex.headintheclouds.world.item.entity.HITCHangingEntityItem;
import ca.midenex.headintheclouds.world.item.entity.HITCSpawnEggItem;
import ca.midenex.headintheclouds.world.item.equipment.GravityBootsItem;
import ca.midenex.headintheclouds.world.item.equipment.HadeanHammerItem;
import ca.midenex.headintheclouds.world.item.equipment.MeteorMortarItem;
import ca.midenex.headintheclouds.world.item.equipment.ProngswordItem;
import ca.midenex.headintheclouds.world.item.equipment.ScrapShieldItem;
import ca.midenex.headintheclouds.world.item.equipment.ScrapshotCannonItem;
import ca.midenex.headintheclouds.world.item.equipment.ThrowingKnifeItem;
import ca.midenex.headintheclouds.world.item.equipment.ValleniteShieldItem;
import ca.midenex.headintheclouds.world.item.food.BlossieSyrupBottleItem;
import ca.midenex.headintheclouds.world.item.food.StarCandiesItem;
import ca.midenex.headintheclouds.world.item.food.StarCandyItem;
import ca.midenex.headintheclouds.world.item.food.SugarOnSnowItem;
import ca.midenex.headintheclouds.world.item.navigation.BiomeCompassNeedleItem;
import ca.midenex.headintheclouds.world.item.navigation.CaeruliteCompassItem;
import ca.midenex.headintheclouds.world.item.navigation.CompassNeedleGlowstoneItem;
import ca.midenex.headintheclouds.world.item.navigation.CompassNeedleItem;
import ca.midenex.headintheclouds.world.item.navigation.CompassTokenItem;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.PlaceOnWaterBlockItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.SolidBucketItem;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the item registrations as static fields whose initializers run in textual order when the
 * class is first loaded. Each initializer calls a factory below, which hands REGISTRY a supplier
 * and, for most fields, records the result in TAB_CONTENTS. Nothing here reads a created Item
 * while these fields are assigned, because Item instances only come into being when the registry
 * runs the suppliers.
 */
@SuppressWarnings("unused")
public class HITCItems
{
	/**
	 * Every factory registers through this field, and static initializers run top to bottom, so it
	 * must stay above all item fields; an item field moved above this line would register through
	 * a null reference.
	 */
	public static final DeferredRegister<Item> REGISTRY = HITCRegistries.ITEMS;

	/**
	 * Creative-tab contents keyed only by the BLOCKS and ITEMS tab keys. Map.of makes the map
	 * itself immutable with exactly these two keys, while each value is a mutable list that the
	 * factories append to in declaration order. Asking for any other tab key returns null, so a
	 * factory given a third tab would fail when it calls add. Like REGISTRY, this must be declared
	 * above the item fields that use it.
	 */
	public static final Map<ResourceKey<CreativeModeTab>, List<RegistryObject<Item>>> TAB_CONTENTS = Map.of(HITCCreativeTabs.BLOCKS.getKey(), Lists.newArrayList(), HITCCreativeTabs.ITEMS.getKey(), Lists.newArrayList());

	// WOOD
	public static final RegistryObject<Item> BLOSSIE_LOG = block(HITCBlocks.BLOSSIE_LOG, HITCCreativeTabs.BLOCKS);
	/**
	 * Each of the four wood sets follows one pattern: logs, wood, planks, stairs, slabs, buttons,
	 * pressure plates and trapdoors go through the two-argument block factory, which lists the
	 * item in the BLOCKS tab with no burn-time override.
	 */
	public static final RegistryObject<Item> BLOSSIE_WOOD = block(HITCBlocks.BLOSSIE_WOOD, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STRIPPED_BLOSSIE_LOG = block(HITCBlocks.STRIPPED_BLOSSIE_LOG, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STRIPPED_BLOSSIE_WOOD = block(HITCBlocks.STRIPPED_BLOSSIE_WOOD, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> BLOSSIE_PLANKS = block(HITCBlocks.BLOSSIE_PLANKS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> BLOSSIE_STAIRS = block(HITCBlocks.BLOSSIE_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> BLOSSIE_SLAB = block(HITCBlocks.BLOSSIE_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> BLOSSIE_BUTTON = block(HITCBlocks.BLOSSIE_BUTTON, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> BLOSSIE_PRESSURE_PLATE = block(HITCBlocks.BLOSSIE_PRESSURE_PLATE, HITCCreativeTabs.BLOCKS);
	/**
	 * Doors go through doubleBlock and so get a DoubleHighBlockItem, while the trapdoor below
	 * stays on the plain block factory.
	 */
	public static final RegistryObject<Item> BLOSSIE_DOOR = doubleBlock(HITCBlocks.BLOSSIE_DOOR, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> BLOSSIE_TRAPDOOR = block(HITCBlocks.BLOSSIE_TRAPDOOR, HITCCreativeTabs.BLOCKS);
	/**
	 * Passing 300 picks the burn-time overload, whose getBurnTime returns 300 for any recipe type;
	 * Forge counts fuel in ticks, so at 20 ticks per second that is 15 seconds. The fences, fence
	 * gates and chests of all four woods use this value.
	 */
	public static final RegistryObject<Item> BLOSSIE_FENCE = block(HITCBlocks.BLOSSIE_FENCE, HITCCreativeTabs.BLOCKS, 300);
	public static final RegistryObject<Item> BLOSSIE_FENCE_GATE = block(HITCBlocks.BLOSSIE_FENCE_GATE, HITCCreativeTabs.BLOCKS, 300);
	/**
	 * Chests use the burn-time variant of blockEntity, which also registers a client extension
	 * whose custom renderer is HITCItemRenderer.hitcBEWLR.
	 */
	public static final RegistryObject<Item> BLOSSIE_CHEST = blockEntity(HITCBlocks.BLOSSIE_CHEST, HITCCreativeTabs.BLOCKS, 300);
	public static final RegistryObject<Item> TRAPPED_BLOSSIE_CHEST = blockEntity(HITCBlocks.TRAPPED_BLOSSIE_CHEST, HITCCreativeTabs.BLOCKS, 300);
	public static final RegistryObject<Item> WISP_WILLOW_LOG = block(HITCBlocks.WISP_WILLOW_LOG, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> WISP_WILLOW_WOOD = block(HITCBlocks.WISP_WILLOW_WOOD, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STRIPPED_WISP_WILLOW_LOG = block(HITCBlocks.STRIPPED_WISP_WILLOW_LOG, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STRIPPED_WISP_WILLOW_WOOD = block(HITCBlocks.STRIPPED_WISP_WILLOW_WOOD, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> WISP_WILLOW_PLANKS = block(HITCBlocks.WISP_WILLOW_PLANKS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> WISP_WILLOW_STAIRS = block(HITCBlocks.WISP_WILLOW_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> WISP_WILLOW_SLAB = block(HITCBlocks.WISP_WILLOW_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> WISP_WILLOW_BUTTON = block(HITCBlocks.WISP_WILLOW_BUTTON, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> WISP_WILLOW_PRESSURE_PLATE = block(HITCBlocks.WISP_WILLOW_PRESSURE_PLATE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> WISP_WILLOW_DOOR = doubleBlock(HITCBlocks.WISP_WILLOW_DOOR, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> WISP_WILLOW_TRAPDOOR = block(HITCBlocks.WISP_WILLOW_TRAPDOOR, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> WISP_WILLOW_FENCE = block(HITCBlocks.WISP_WILLOW_FENCE, HITCCreativeTabs.BLOCKS,300);
	public static final RegistryObject<Item> WISP_WILLOW_FENCE_GATE = block(HITCBlocks.WISP_WILLOW_FENCE_GATE, HITCCreativeTabs.BLOCKS,300);
	public static final RegistryObject<Item> WISP_WILLOW_CHEST = blockEntity(HITCBlocks.WISP_WILLOW_CHEST, HITCCreativeTabs.BLOCKS,300);
	public static final RegistryObject<Item> TRAPPED_WISP_WILLOW_CHEST = blockEntity(HITCBlocks.TRAPPED_WISP_WILLOW_CHEST, HITCCreativeTabs.BLOCKS,300);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_LOG = block(HITCBlocks.MIDNIGHT_MANGROVE_LOG, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_WOOD = block(HITCBlocks.MIDNIGHT_MANGROVE_WOOD, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STRIPPED_MIDNIGHT_MANGROVE_LOG = block(HITCBlocks.STRIPPED_MIDNIGHT_MANGROVE_LOG, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STRIPPED_MIDNIGHT_MANGROVE_WOOD = block(HITCBlocks.STRIPPED_MIDNIGHT_MANGROVE_WOOD, HITCCreativeTabs.BLOCKS);
	/**
	 * Only the plain roots get the 300 burn time; the silty roots on the next line use the plain
	 * block factory and have no override.
	 */
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_ROOTS = block(HITCBlocks.MIDNIGHT_MANGROVE_ROOTS, HITCCreativeTabs.BLOCKS,300);
	public static final RegistryObject<Item> SILTY_MIDNIGHT_MANGROVE_ROOTS = block(HITCBlocks.SILTY_MIDNIGHT_MANGROVE_ROOTS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_PLANKS = block(HITCBlocks.MIDNIGHT_MANGROVE_PLANKS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_STAIRS = block(HITCBlocks.MIDNIGHT_MANGROVE_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_SLAB = block(HITCBlocks.MIDNIGHT_MANGROVE_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_BUTTON = block(HITCBlocks.MIDNIGHT_MANGROVE_BUTTON, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_PRESSURE_PLATE = block(HITCBlocks.MIDNIGHT_MANGROVE_PRESSURE_PLATE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_DOOR = doubleBlock(HITCBlocks.MIDNIGHT_MANGROVE_DOOR, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_TRAPDOOR = block(HITCBlocks.MIDNIGHT_MANGROVE_TRAPDOOR, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_FENCE = block(HITCBlocks.MIDNIGHT_MANGROVE_FENCE, HITCCreativeTabs.BLOCKS,300);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_FENCE_GATE = block(HITCBlocks.MIDNIGHT_MANGROVE_FENCE_GATE, HITCCreativeTabs.BLOCKS,300);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_CHEST = blockEntity(HITCBlocks.MIDNIGHT_MANGROVE_CHEST, HITCCreativeTabs.BLOCKS,300);
	public static final RegistryObject<Item> TRAPPED_MIDNIGHT_MANGROVE_CHEST = blockEntity(HITCBlocks.TRAPPED_MIDNIGHT_MANGROVE_CHEST, HITCCreativeTabs.BLOCKS,300);
	public static final RegistryObject<Item> THUNDER_FIR_LOG = block(HITCBlocks.THUNDER_FIR_LOG, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> THUNDER_FIR_WOOD = block(HITCBlocks.THUNDER_FIR_WOOD, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STRIPPED_THUNDER_FIR_WOOD = block(HITCBlocks.STRIPPED_THUNDER_FIR_WOOD, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STRIPPED_THUNDER_FIR_LOG = block(HITCBlocks.STRIPPED_THUNDER_FIR_LOG, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> SMOLDERING_THUNDER_FIR_LOG = block(HITCBlocks.SMOLDERING_THUNDER_FIR_LOG, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> THUNDER_FIR_PLANKS = block(HITCBlocks.THUNDER_FIR_PLANKS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> THUNDER_FIR_STAIRS = block(HITCBlocks.THUNDER_FIR_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> THUNDER_FIR_SLAB = block(HITCBlocks.THUNDER_FIR_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> THUNDER_FIR_BUTTON = block(HITCBlocks.THUNDER_FIR_BUTTON, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> THUNDER_FIR_PRESSURE_PLATE = block(HITCBlocks.THUNDER_FIR_PRESSURE_PLATE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> THUNDER_FIR_DOOR = doubleBlock(HITCBlocks.THUNDER_FIR_DOOR, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> THUNDER_FIR_TRAPDOOR = block(HITCBlocks.THUNDER_FIR_TRAPDOOR, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> THUNDER_FIR_FENCE = block(HITCBlocks.THUNDER_FIR_FENCE, HITCCreativeTabs.BLOCKS,300);
	public static final RegistryObject<Item> THUNDER_FIR_FENCE_GATE = block(HITCBlocks.THUNDER_FIR_FENCE_GATE, HITCCreativeTabs.BLOCKS,300);
	public static final RegistryObject<Item> THUNDER_FIR_CHEST = blockEntity(HITCBlocks.THUNDER_FIR_CHEST, HITCCreativeTabs.BLOCKS, 300);
	public static final RegistryObject<Item> TRAPPED_THUNDER_FIR_CHEST = blockEntity(HITCBlocks.TRAPPED_THUNDER_FIR_CHEST, HITCCreativeTabs.BLOCKS, 300);

	// ORE
	public static final RegistryObject<Item> CAERULITE_ORE = block(HITCBlocks.CAERULITE_ORE, HITCCreativeTabs.BLOCKS);
	/**
	 * Ore and raw-material blocks use the plain block factory, except for the few on the following
	 * lines that go through blockFloating.
	 */
	public static final RegistryObject<Item> STRATOS_IRON_ORE = block(HITCBlocks.STRATOS_IRON_ORE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STRATOS_COPPER_ORE = block(HITCBlocks.STRATOS_COPPER_ORE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STRATOSTONE_JADE_ORE = block(HITCBlocks.STRATOSTONE_JADE_ORE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> SERPENTINITE_JADE_ORE = block(HITCBlocks.SERPENTINITE_JADE_ORE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STARDUST_ORE = block(HITCBlocks.STARDUST_ORE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STARDUST_CRYSTAL_CLUSTER = block(HITCBlocks.STARDUST_CRYSTAL_CLUSTER, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> METEORITE = block(HITCBlocks.METEORITE, HITCCreativeTabs.BLOCKS);
	/**
	 * blockFloating makes the dropped form of this block item a FloatingItemEntity: its
	 * hasCustomEntity returns true, and Forge then swaps the ordinary dropped item entity for
	 * whatever createEntity returns.
	 */
	public static final RegistryObject<Item> CELESTIAL_DEBRIS = blockFloating(HITCBlocks.CELESTIAL_DEBRIS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> SPACE_DETRITUS = blockFloating(HITCBlocks.SPACE_DETRITUS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> RAW_CAERULITE_BLOCK = block(HITCBlocks.RAW_CAERULITE_BLOCK, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STARDUST_CRYSTAL_BLOCK = block(HITCBlocks.STARDUST_CRYSTAL_BLOCK, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> CAERULITE_BLOCK = block(HITCBlocks.CAERULITE_BLOCK, HITCCreativeTabs.BLOCKS);
	/**
	 * The vallenite block is the one storage block here with the floating drop behavior.
	 */
	public static final RegistryObject<Item> VALLENITE_BLOCK = blockFloating(HITCBlocks.VALLENITE_BLOCK, HITCCreativeTabs.BLOCKS);

	// STONE
	public static final RegistryObject<Item> STRATOSTONE = block(HITCBlocks.STRATOSTONE, HITCCreativeTabs.BLOCKS);
	/**
	 * Stone families register their stairs, slabs and polished or cut forms as ordinary BlockItems
	 * in the BLOCKS tab; their walls are declared further down under Tier 2, so the walls' tab
	 * position follows that later declaration.
	 */
	public static final RegistryObject<Item> STRATOSTONE_STAIRS = block(HITCBlocks.STRATOSTONE_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STRATOSTONE_SLAB = block(HITCBlocks.STRATOSTONE_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> COBBLED_STRATOSTONE = block(HITCBlocks.COBBLED_STRATOSTONE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> CUT_STRATOSTONE = block(HITCBlocks.CUT_STRATOSTONE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> CUT_STRATOSTONE_SLAB = block(HITCBlocks.CUT_STRATOSTONE_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STRATOSTONE_BRICKS = block(HITCBlocks.STRATOSTONE_BRICKS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STRATOSTONE_BRICK_STAIRS = block(HITCBlocks.STRATOSTONE_BRICK_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STRATOSTONE_BRICK_SLAB = block(HITCBlocks.STRATOSTONE_BRICK_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MOLDY_STRATOSTONE_BRICKS = block(HITCBlocks.MOLDY_STRATOSTONE_BRICKS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> CRACKED_STRATOSTONE_BRICKS = block(HITCBlocks.CRACKED_STRATOSTONE_BRICKS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> POROUS_STRATOSTONE = block(HITCBlocks.POROUS_STRATOSTONE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> GABBRO = block(HITCBlocks.GABBRO, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> GABBRO_STAIRS = block(HITCBlocks.GABBRO_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> GABBRO_SLAB = block(HITCBlocks.GABBRO_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> COARSE_GABBRO = block(HITCBlocks.COARSE_GABBRO, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> COARSE_GABBRO_STAIRS = block(HITCBlocks.COARSE_GABBRO_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> COARSE_GABBRO_SLAB = block(HITCBlocks.COARSE_GABBRO_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> POLISHED_GABBRO = block(HITCBlocks.POLISHED_GABBRO, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> POLISHED_GABBRO_STAIRS = block(HITCBlocks.POLISHED_GABBRO_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> POLISHED_GABBRO_SLAB = block(HITCBlocks.POLISHED_GABBRO_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> PERIDOTITE = block(HITCBlocks.PERIDOTITE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> PERIDOTITE_STAIRS = block(HITCBlocks.PERIDOTITE_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> PERIDOTITE_SLAB = block(HITCBlocks.PERIDOTITE_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> COARSE_PERIDOTITE = block(HITCBlocks.COARSE_PERIDOTITE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> COARSE_PERIDOTITE_STAIRS = block(HITCBlocks.COARSE_PERIDOTITE_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> COARSE_PERIDOTITE_SLAB = block(HITCBlocks.COARSE_PERIDOTITE_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> POLISHED_PERIDOTITE = block(HITCBlocks.POLISHED_PERIDOTITE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> POLISHED_PERIDOTITE_STAIRS = block(HITCBlocks.POLISHED_PERIDOTITE_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> POLISHED_PERIDOTITE_SLAB = block(HITCBlocks.POLISHED_PERIDOTITE_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> JADE_BLOCK = block(HITCBlocks.JADE_BLOCK, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> JADE_STAIRS = block(HITCBlocks.JADE_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> JADE_SLAB = block(HITCBlocks.JADE_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> POLISHED_JADE = block(HITCBlocks.POLISHED_JADE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> POLISHED_JADE_STAIRS = block(HITCBlocks.POLISHED_JADE_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> POLISHED_JADE_SLAB = block(HITCBlocks.POLISHED_JADE_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> JADE_TILES = block(HITCBlocks.JADE_TILES, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> JADE_TILES_STAIRS = block(HITCBlocks.JADE_TILES_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> JADE_TILES_SLAB = block(HITCBlocks.JADE_TILES_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> CHISELED_JADE = block(HITCBlocks.CHISELED_JADE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> NIGHTSHALE = block(HITCBlocks.NIGHTSHALE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> NIGHTSHALE_STAIRS = block(HITCBlocks.NIGHTSHALE_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> NIGHTSHALE_SLAB = block(HITCBlocks.NIGHTSHALE_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> SMOOTH_NIGHTSHALE = block(HITCBlocks.SMOOTH_NIGHTSHALE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> SMOOTH_NIGHTSHALE_STAIRS = block(HITCBlocks.SMOOTH_NIGHTSHALE_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> SMOOTH_NIGHTSHALE_SLAB = block(HITCBlocks.SMOOTH_NIGHTSHALE_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> CUT_NIGHTSHALE = block(HITCBlocks.CUT_NIGHTSHALE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> CUT_NIGHTSHALE_SLAB = block(HITCBlocks.CUT_NIGHTSHALE_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> METEORITE_BLOCK = block(HITCBlocks.METEORITE_BLOCK, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> METEORITE_BLOCK_STAIRS = block(HITCBlocks.METEORITE_BLOCK_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> METEORITE_BLOCK_SLAB = block(HITCBlocks.METEORITE_BLOCK_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> METEORITE_BRICKS = block(HITCBlocks.METEORITE_BRICKS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> METEORITE_BRICK_STAIRS = block(HITCBlocks.METEORITE_BRICK_STAIRS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> METEORITE_BRICK_SLAB = block(HITCBlocks.METEORITE_BRICK_SLAB, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> CHISELED_METEORITE_BLOCK = block(HITCBlocks.CHISELED_METEORITE_BLOCK, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> CHISELED_IGNITED_METEORITE_BLOCK = block(HITCBlocks.CHISELED_IGNITED_METEORITE_BLOCK, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> SERPENTINITE = block(HITCBlocks.SERPENTINITE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> IRON_GIRDER = block(HITCBlocks.IRON_GIRDER, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> HADEAN_METAL_GIRDER = block(HITCBlocks.HADEAN_METAL_GIRDER, HITCCreativeTabs.BLOCKS);
	/**
	 * The scrapdoors use the plain block factory rather than doubleBlock, so each gets an ordinary
	 * BlockItem.
	 */
	public static final RegistryObject<Item> CAERULITE_SCRAPDOOR = block(HITCBlocks.CAERULITE_SCRAPDOOR, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> COPPER_SCRAPDOOR = block(HITCBlocks.COPPER_SCRAPDOOR, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> GOLDEN_SCRAPDOOR = block(HITCBlocks.GOLDEN_SCRAPDOOR, HITCCreativeTabs.BLOCKS);

	// SOIL
	public static final RegistryObject<Item> MIRY_DIRT = block(HITCBlocks.MIRY_DIRT, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MIRY_GRASS = block(HITCBlocks.MIRY_GRASS, HITCCreativeTabs.BLOCKS);
	/**
	 * Peat gets 800 as its burn time, the largest value passed in this class; at 20 ticks per
	 * second that is 40 seconds.
	 */
	public static final RegistryObject<Item> MIDNIGHT_PEAT = block(HITCBlocks.MIDNIGHT_PEAT, HITCCreativeTabs.BLOCKS, 800);
	public static final RegistryObject<Item> MIDNIGHT_SILT = block(HITCBlocks.MIDNIGHT_SILT, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MIRY_PATH = block(HITCBlocks.MIRY_PATH, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MIRY_FARMLAND = block(HITCBlocks.MIRY_FARMLAND, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> SHALLOW_MIRY_FARMLAND = block(HITCBlocks.SHALLOW_MIRY_FARMLAND, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> DUFF = block(HITCBlocks.DUFF, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> DUFF_FARMLAND = block(HITCBlocks.DUFF_FARMLAND, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> SERPENTINE_SOIL = block(HITCBlocks.SERPENTINE_SOIL, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> SERPENTINE_GRASS = block(HITCBlocks.SERPENTINE_GRASS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> SERPENTINE_PATH = block(HITCBlocks.SERPENTINE_PATH, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> SERPENTINE_FARMLAND = block(HITCBlocks.SERPENTINE_FARMLAND, HITCCreativeTabs.BLOCKS);

	// VARIANTS
	public static final RegistryObject<Item> MOSSY_STRATOSTONE = block(HITCBlocks.MOSSY_STRATOSTONE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MOSSY_COBBLED_STRATOSTONE = block(HITCBlocks.MOSSY_COBBLED_STRATOSTONE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MOSSY_GABBRO = block(HITCBlocks.MOSSY_GABBRO, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MOSSY_COARSE_GABBRO = block(HITCBlocks.MOSSY_COARSE_GABBRO, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MOSSY_JADE_BLOCK = block(HITCBlocks.MOSSY_JADE_BLOCK, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MOSSY_PERIDOTITE = block(HITCBlocks.MOSSY_PERIDOTITE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MOSSY_COARSE_PERIDOTITE = block(HITCBlocks.MOSSY_COARSE_PERIDOTITE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MOSSY_NIGHTSHALE = block(HITCBlocks.MOSSY_NIGHTSHALE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MOSSY_SERPENTINITE = block(HITCBlocks.MOSSY_SERPENTINITE, HITCCreativeTabs.BLOCKS);

	// SAND
	public static final RegistryObject<Item> STRATOSAND = block(HITCBlocks.STRATOSAND, HITCCreativeTabs.BLOCKS);

	// REST
	public static final RegistryObject<Item> COMET_ICE = block(HITCBlocks.COMET_ICE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> CLOUD = block(HITCBlocks.CLOUD, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> ECO_BLOCK = block(HITCBlocks.ECO_BLOCK, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> BARRIER_HYPHAE = block(HITCBlocks.BARRIER_HYPHAE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> BARRIER_HYPHAE_REINFORCED = block(HITCBlocks.BARRIER_HYPHAE_REINFORCED, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> GALE_HORN = block(HITCBlocks.GALE_HORN, HITCCreativeTabs.BLOCKS);
	/**
	 * The item id comes from m_135815_ of the treetap block's registry id, so a change to the
	 * block's id changes this item's id too.
	 */
	public static final RegistryObject<Item> TREETAP = custom(HITCBlocks.TREETAP.getId().m_135815_(), props -> new BlockItem(HITCBlocks.TREETAP.get(), props) {
		@Override
		public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag)
		{
			// The superclass entries go into the list first, so the extra line is placed after
			// them.
			super.m_7373_(itemstack, world, list, flag);
			// Appends one component made by Component.m_237115_ from a fixed key string; the words
			// themselves are not in this class.
			list.add(Component.m_237115_("item.head_in_the_clouds.treetap.description"));
		}
	}, HITCCreativeTabs.BLOCKS);

	// MISC BLOCKS
	// Tier 1
	public static final RegistryObject<Item> YELLOW_BLOSSIE_LEAVES = block(HITCBlocks.YELLOW_BLOSSIE_LEAVES, HITCCreativeTabs.BLOCKS);
	/**
	 * Leaves, saplings and leaf litter here are plain BlockItems; the tall saplings are registered
	 * through block, not doubleBlock.
	 */
	public static final RegistryObject<Item> GOLD_BLOSSIE_LEAVES = block(HITCBlocks.GOLD_BLOSSIE_LEAVES, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> ORANGE_BLOSSIE_LEAVES = block(HITCBlocks.ORANGE_BLOSSIE_LEAVES, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> WISP_WILLOW_LEAVES = block(HITCBlocks.WISP_WILLOW_LEAVES, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_LEAVES = block(HITCBlocks.MIDNIGHT_MANGROVE_LEAVES, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> THUNDER_FIR_LEAVES = block(HITCBlocks.THUNDER_FIR_LEAVES, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> BLOSSIE_SAPLING = block(HITCBlocks.BLOSSIE_SAPLING, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> WISP_WILLOW_SAPLING = block(HITCBlocks.WISP_WILLOW_SAPLING, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_SAPLING = block(HITCBlocks.MIDNIGHT_MANGROVE_SAPLING, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> THUNDER_FIR_SAPLING = block(HITCBlocks.THUNDER_FIR_SAPLING, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> TALL_YELLOW_BLOSSIE_SAPLING = block(HITCBlocks.TALL_YELLOW_BLOSSIE_SAPLING, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> TALL_GOLD_BLOSSIE_SAPLING = block(HITCBlocks.TALL_GOLD_BLOSSIE_SAPLING, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> TALL_ORANGE_BLOSSIE_SAPLING = block(HITCBlocks.TALL_ORANGE_BLOSSIE_SAPLING, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> TALL_WISP_WILLOW_SAPLING = block(HITCBlocks.TALL_WISP_WILLOW_SAPLING, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> TALL_MIDNIGHT_MANGROVE_SAPLING = block(HITCBlocks.TALL_MIDNIGHT_MANGROVE_SAPLING, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> TALL_THUNDER_FIR_SAPLING = block(HITCBlocks.TALL_THUNDER_FIR_SAPLING, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> YELLOW_BLOSSIE_LEAF_LITTER = block(HITCBlocks.YELLOW_BLOSSIE_LEAF_LITTER, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> GOLD_BLOSSIE_LEAF_LITTER = block(HITCBlocks.GOLD_BLOSSIE_LEAF_LITTER, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> ORANGE_BLOSSIE_LEAF_LITTER = block(HITCBlocks.ORANGE_BLOSSIE_LEAF_LITTER, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> WISP_WILLOW_LEAF_LITTER = block(HITCBlocks.WISP_WILLOW_LEAF_LITTER, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_LEAF_LITTER = block(HITCBlocks.MIDNIGHT_MANGROVE_LEAF_LITTER, HITCCreativeTabs.BLOCKS);

	/**
	 * Signs pair each standing block with its wall block through the sign factory, which always
	 * lists them in the BLOCKS tab and builds properties with m_41487_(16) instead of the 64 used
	 * by the default custom overload.
	 */
	public static final RegistryObject<Item> BLOSSIE_SIGN = sign(HITCBlocks.BLOSSIE_SIGN, HITCBlocks.BLOSSIE_WALL_SIGN);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_SIGN = sign(HITCBlocks.MIDNIGHT_MANGROVE_SIGN, HITCBlocks.MIDNIGHT_MANGROVE_WALL_SIGN);
	public static final RegistryObject<Item> WISP_WILLOW_SIGN = sign(HITCBlocks.WISP_WILLOW_SIGN, HITCBlocks.WISP_WILLOW_WALL_SIGN);
	public static final RegistryObject<Item> THUNDER_FIR_SIGN = sign(HITCBlocks.THUNDER_FIR_SIGN, HITCBlocks.THUNDER_FIR_WALL_SIGN);

	// Tier 2
	public static final RegistryObject<Item> STRATOSTONE_BRICK_WALL = block(HITCBlocks.STRATOSTONE_BRICK_WALL, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> GABBRO_WALL = block(HITCBlocks.GABBRO_WALL, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> COARSE_GABBRO_WALL = block(HITCBlocks.COARSE_GABBRO_WALL, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> PERIDOTITE_WALL = block(HITCBlocks.PERIDOTITE_WALL, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> COARSE_PERIDOTITE_WALL = block(HITCBlocks.COARSE_PERIDOTITE_WALL, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> JADE_WALL = block(HITCBlocks.JADE_WALL, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> METEORITE_BRICK_WALL = block(HITCBlocks.METEORITE_BRICK_WALL, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STARDUST_BLOCK = block(HITCBlocks.STARDUST_BLOCK, HITCCreativeTabs.BLOCKS);
	/**
	 * Uses the blockEntity overload without a burn time, so the gem block gets the custom renderer
	 * hook but no getBurnTime override.
	 */
	public static final RegistryObject<Item> CELESTIAL_GEM_BLOCK = blockEntity(HITCBlocks.CELESTIAL_GEM_BLOCK, HITCCreativeTabs.BLOCKS);
	/**
	 * Both anchors are floating block items, so their dropped form is swapped for a
	 * FloatingItemEntity.
	 */
	public static final RegistryObject<Item> CELESTIAL_RESPAWN_ANCHOR = blockFloating(HITCBlocks.CELESTIAL_RESPAWN_ANCHOR, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> DREAM_ANCHOR = blockFloating(HITCBlocks.DREAM_ANCHOR, HITCCreativeTabs.BLOCKS);
	/**
	 * The stove item is always registered, but it joins the BLOCKS tab only if
	 * HITCCompat.FARMERSDELIGHT::loaded returns true at the moment this field is initialized; a
	 * later change in that result does not move it into or out of the tab.
	 */
	public static final RegistryObject<Item> METEORITE_STOVE = blockFloating(HITCBlocks.METEORITE_STOVE, HITCCreativeTabs.BLOCKS, HITCCompat.FARMERSDELIGHT::loaded);
	public static final RegistryObject<Item> SCRAP_RESPAWN_ANCHOR = block(HITCBlocks.SCRAP_RESPAWN_ANCHOR, HITCCreativeTabs.BLOCKS);
	/**
	 * Torch items build a StandingAndWallBlockItem from the standing block, the wall block and
	 * Direction.DOWN. Both blocks are fetched with get() inside the supplier, so they must already
	 * exist in their registry when the item is built.
	 */
	public static final RegistryObject<Item> STARDUST_TORCH = custom("stardust_torch", props -> new StandingAndWallBlockItem(HITCBlocks.STARDUST_TORCH.get(), HITCBlocks.STARDUST_WALL_TORCH.get(), props, Direction.DOWN), HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> STARDUST_LANTERN = block(HITCBlocks.STARDUST_LANTERN, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> COSMIC_TORCH = custom("cosmic_torch", props -> new StandingAndWallBlockItem(HITCBlocks.COSMIC_TORCH.get(), HITCBlocks.COSMIC_WALL_TORCH.get(), props, Direction.DOWN), HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> COSMIC_LANTERN = block(HITCBlocks.COSMIC_LANTERN, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> COSMIC_CAMPFIRE = block(HITCBlocks.COSMIC_CAMPFIRE, HITCCreativeTabs.BLOCKS);
	/**
	 * A click on an existing glowing-stars block steps a per-face count instead of placing a new
	 * block, and every other use falls through to normal BlockItem placement.
	 */
	public static final RegistryObject<Item> GLOWING_STARS = custom("glowing_stars", props -> new BlockItem(HITCBlocks.GLOWING_STARS.get(), props) {
		@Override
		public InteractionResult m_6225_(UseOnContext ctx)
		{
			// When m_7078_ of the context is false, the click is handled exactly like an ordinary
			// block item use.
			if (!ctx.m_7078_()) return super.m_6225_(ctx);
			Level level = ctx.m_43725_();
			BlockPos pos = ctx.m_8083_();
			BlockState state = level.m_8055_(pos);
			// Only a clicked block that is itself the glowing-stars block can be stepped; anything
			// else reaches normal placement at the end.
			if (state.m_60713_(HITCBlocks.GLOWING_STARS.get())) {
				// Picks GlowingStarsBlock's property for the direction that m_122424_ returns from
				// the clicked face, so each face keeps its own count.
				IntegerProperty prop = GlowingStarsBlock.getFaceProperty(ctx.m_43719_().m_122424_());
				int i = state.m_61143_(prop);
				// A count of 0 is not stepped; that case also goes to normal placement.
				if (i != 0) {
					// The new count is i % 4 + 1, which steps 1→2→3→4 and wraps 4→1: for i = 3 the
					// result is 3 % 4 + 1 = 4, and for i = 4 it is 0 + 1 = 1.
					level.m_7731_(pos, state.m_61124_(prop, i % 4 + 1), 3);
					// Items are charged or refunded only when there is no player or when the
					// player's m_150110_().f_35937_ is false; otherwise the count changes without
					// touching the held stack.
					if (ctx.m_43723_() == null || !ctx.m_43723_().m_150110_().f_35937_) {
						// Wrapping from 4 to 1 lowers the face's count by three, so three items
						// are given back instead of one being used.
						if (i == 4) {
							// Gives back as many as fit in the held stack up to 64: with 62 in
							// hand, amount = min(64 - 62, 3) = 2.
							int amount = Math.min(64-ctx.m_43722_().m_41613_(),3);
							if (amount>0) ctx.m_43722_().m_41769_(amount);
							// Whatever did not fit is dropped at the block through Block.m_49840_;
							// in the 62 example one item is dropped, and with a full stack of 64
							// amount is 0 and all three are dropped.
							if (amount!=3) Block.m_49840_(level, pos, new ItemStack(this, 3-amount));
						} else {
							// A step from 1, 2 or 3 upward uses one item from the held stack.
							ctx.m_43722_().m_41774_(1);
						}
					}
					// Passes SoundEvents.f_12013_ with SoundSource.BLOCKS, 0.7f, 1.3f and a null
					// first argument on every successful step, including steps that changed no
					// item count.
					level.m_5594_(null, pos, SoundEvents.f_12013_, SoundSource.BLOCKS, 0.7f, 1.3f);
					// SUCCESS is returned right after the change, so the superclass never places a
					// block for this click.
					return InteractionResult.SUCCESS;
				}
			}
			// Reached for blocks other than glowing stars and for faces whose count is 0.
			return super.m_6225_(ctx);
		}
	}, HITCCreativeTabs.BLOCKS);
	/**
	 * Paintings use HITCHangingEntityItem with the HITC_PAINTING entity type supplier.
	 */
	public static final RegistryObject<Item> HITC_PAINTING = custom("hitc_painting", props -> new HITCHangingEntityItem<>(HITCEntities.HITC_PAINTING, props), HITCCreativeTabs.BLOCKS);

	/**
	 * Wisp bottles derive their ids from their block's id plus a _bottle suffix, and each receives
	 * the block's RegistryObject rather than the resolved block.
	 */
	public static final RegistryObject<Item> LANTERN_WISP_BOTTLE = wisp(HITCBlocks.LANTERN_WISP, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> SOUL_WISP_BOTTLE = wisp(HITCBlocks.SOUL_WISP, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> COSMIC_WISP_BOTTLE = wisp(HITCBlocks.COSMIC_WISP, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> WILLOW_WISP_BOTTLE = wisp(HITCBlocks.WILLOW_WISP, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> CUPRIC_WISP_BOTTLE = wisp(HITCBlocks.CUPRIC_WISP, HITCCreativeTabs.BLOCKS);

	public static final RegistryObject<Item> NIGHTSHROOM_BLOCK = block(HITCBlocks.NIGHTSHROOM_BLOCK, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> NIGHTSHROOM_BLOCK_SPOTTED = block(HITCBlocks.NIGHTSHROOM_BLOCK_SPOTTED, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> NIGHTSHROOM_SLAB = block(HITCBlocks.NIGHTSHROOM_SLAB, HITCCreativeTabs.BLOCKS);

	public static final RegistryObject<Item> COMET_CAP_JELLY = block(HITCBlocks.COMET_CAP_JELLY, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> COMET_CAP_BLOCK = block(HITCBlocks.COMET_CAP_BLOCK, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> DARK_MUSHROOM_BLOCK_STEM = block(HITCBlocks.DARK_MUSHROOM_BLOCK_STEM, HITCCreativeTabs.BLOCKS);

	public static final RegistryObject<Item> GREEN_SHROOMLIGHT = block(HITCBlocks.GREEN_SHROOMLIGHT, HITCCreativeTabs.BLOCKS);

	public static final RegistryObject<Item> BLUE_TREELIGHT = block(HITCBlocks.BLUE_TREELIGHT, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> YELLOW_TREELIGHT = block(HITCBlocks.YELLOW_TREELIGHT, HITCCreativeTabs.BLOCKS);

	public static final RegistryObject<Item> COSMIC_JACK_O_LANTERN = block(HITCBlocks.COSMIC_JACK_O_LANTERN, HITCCreativeTabs.BLOCKS);

	public static final RegistryObject<Item> DUSK_BRAMBLE_CORE = block(HITCBlocks.DUSK_BRAMBLE_CORE, HITCCreativeTabs.BLOCKS);
	/**
	 * Bramble, flowering bramble and both tangles burn for 150, half the wood value; the growth,
	 * bud and flower blocks have no burn override.
	 */
	public static final RegistryObject<Item> DUSK_BRAMBLE = block(HITCBlocks.DUSK_BRAMBLE, HITCCreativeTabs.BLOCKS,150);
	public static final RegistryObject<Item> FLOWERING_DUSK_BRAMBLE = block(HITCBlocks.FLOWERING_DUSK_BRAMBLE, HITCCreativeTabs.BLOCKS,150);
	public static final RegistryObject<Item> DUSK_BRAMBLE_GROWTH = block(HITCBlocks.DUSK_BRAMBLE_GROWTH, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> DUSK_BRAMBLE_BUD = block(HITCBlocks.DUSK_BRAMBLE_BUD, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> DUSK_BRAMBLE_FLOWER = block(HITCBlocks.DUSK_BRAMBLE_FLOWER, HITCCreativeTabs.BLOCKS);

	public static final RegistryObject<Item> DUSK_BRAMBLE_TANGLES = block(HITCBlocks.DUSK_BRAMBLE_TANGLES, HITCCreativeTabs.BLOCKS,150);
	public static final RegistryObject<Item> FLOWERING_DUSK_BRAMBLE_TANGLES = block(HITCBlocks.FLOWERING_DUSK_BRAMBLE_TANGLES, HITCCreativeTabs.BLOCKS,150);

	public static final RegistryObject<Item> BLUE_LICHEN = block(HITCBlocks.BLUE_LICHEN, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> RED_LICHEN = block(HITCBlocks.RED_LICHEN, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> PURPLE_LICHEN = block(HITCBlocks.PURPLE_LICHEN, HITCCreativeTabs.BLOCKS);

	public static final RegistryObject<Item> BOG_GRASS = block(HITCBlocks.BOG_GRASS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> SHORT_BOG_GRASS = block(HITCBlocks.SHORT_BOG_GRASS, HITCCreativeTabs.BLOCKS);
	/**
	 * Tall bog grass and reeds go through doubleBlock, so they get a DoubleHighBlockItem.
	 */
	public static final RegistryObject<Item> TALL_BOG_GRASS = doubleBlock(HITCBlocks.TALL_BOG_GRASS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> BOG_REEDS = doubleBlock(HITCBlocks.BOG_REEDS, HITCCreativeTabs.BLOCKS);
	/**
	 * Cattails use their own CattailItem class, built from the default properties of the first
	 * custom overload.
	 */
	public static final RegistryObject<Item> CATTAIL = custom("cattail", props -> new CattailItem(props), HITCCreativeTabs.BLOCKS);
	/**
	 * Extends DoubleHighBlockItem so that on top of the myxomycete composter a single block is
	 * written, while anywhere else the superclass places normally.
	 */
	public static final RegistryObject<Item> MYXOMYCETE = custom(HITCBlocks.MYXOMYCETE.getId().m_135815_(), props -> new DoubleHighBlockItem(HITCBlocks.MYXOMYCETE.get(), props) {
		@Override
		protected boolean m_7429_(BlockPlaceContext ctx, BlockState state)
		{
			Level level = ctx.m_43725_();
			// Looks at the block directly below the clicked position, where the composter has to
			// be for the special case.
			BlockPos pos = ctx.m_8083_().m_7495_();
			// When m_151570_ is true for the position below, the composter check is skipped and
			// the superclass handles placement.
			if (level.m_151570_(pos)) return super.m_7429_(ctx, state);
			if (level.m_8055_(pos).m_60713_(HITCBlocks.MYXOMYCETE_COMPOSTER.get())) {
				// Writes only the given state at the clicked position with 11 as the flags
				// argument, without calling the superclass, so the upper half that
				// DoubleHighBlockItem would add is never written.
				return level.m_7731_(ctx.m_8083_(), state, 11);
			}
			// Any other block below falls back to the normal double-high placement.
			return super.m_7429_(ctx, state);
		}
	}, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> FIDDLEHEAD = block(HITCBlocks.FIDDLEHEAD, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> HORSETAIL = block(HITCBlocks.HORSETAIL, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> FERN_BUSH = block(HITCBlocks.FERN_BUSH, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MORNING_ORCHID = block(HITCBlocks.MORNING_ORCHID, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> BLUE_HYACINTH = block(HITCBlocks.BLUE_HYACINTH, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> PURPLE_HYACINTH = block(HITCBlocks.PURPLE_HYACINTH, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MAGENTA_HYACINTH = block(HITCBlocks.MAGENTA_HYACINTH, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> RED_HYACINTH = block(HITCBlocks.RED_HYACINTH, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> ZENITH_ASTER = block(HITCBlocks.ZENITH_ASTER, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> FALLEN_STAR = block(HITCBlocks.FALLEN_STAR, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> COMET_CAP = block(HITCBlocks.COMET_CAP, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> NEON_NIGHTSHROOM = block(HITCBlocks.NEON_NIGHTSHROOM, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> SHELF_MUSHROOM = block(HITCBlocks.SHELF_MUSHROOM, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MINI_NIGHTSHROOMS = block(HITCBlocks.MINI_NIGHTSHROOMS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> TRUFFLE = block(HITCBlocks.TRUFFLE, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> MOREL = block(HITCBlocks.MOREL, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> BRUSH_GRASS = block(HITCBlocks.BRUSH_GRASS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> TALL_BRUSH_GRASS = block(HITCBlocks.TALL_BRUSH_GRASS, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> OPHISWEED = block(HITCBlocks.OPHISWEED, HITCCreativeTabs.BLOCKS);
	/**
	 * Vines burn for 100 and override the placement context so that clicking an existing vine
	 * places the new one at the bottom of its column.
	 */
	public static final RegistryObject<Item> WISP_WILLOW_VINES = custom("wisp_willow_vines", props -> new BlockItem(HITCBlocks.WISP_WILLOW_VINES.get(), props) {
		@Override
		public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType)
		{
			// Fixed fuel value of 100 for any stack and recipe type.
			return 100;
		}

		@Nullable
		@Override
		public BlockPlaceContext m_7732_(BlockPlaceContext context)
		{
			BlockPos pos = context.m_8083_();
			Level level = context.m_43725_();
			BlockState state = level.m_8055_(pos);
			// If the targeted spot does not hold this item's own block (m_40614_), the context is
			// returned unchanged and placement proceeds normally.
			if (!state.m_60713_(this.m_40614_()))
				return context;
			Direction direction = Direction.DOWN;
			// Starts one block below the clicked vine, with a mutable position that is moved in
			// place as the walk goes on.
			BlockPos.MutableBlockPos mutablePos = pos.m_122032_().m_122173_(direction);
			// The walk continues while f_46443_ of the level is true or m_46739_ holds for the
			// current position; once neither holds, the loop ends and null is returned.
			while (level.f_46443_ || level.m_46739_(mutablePos)) {
				state = level.m_8055_(mutablePos);
				// Skips over each vine block in the column, one step down per pass, so a column
				// five vines long takes five passes before the first other block is reached.
				if (state.m_60713_(this.m_40614_())) {
					mutablePos.m_122173_(direction);
					continue;
				}
				// At the first block that is not a vine, returns a new context aimed at that
				// position with direction DOWN, but only if m_60629_ of that state accepts the
				// original context; otherwise null, which leaves nothing placed.
				return state.m_60629_(context) ? BlockPlaceContext.m_43644_(context, mutablePos, direction) : null;
			}
			// Reached when the loop condition fails before a non-vine block is found.
			return null;
		}
	}, HITCCreativeTabs.BLOCKS);
	/**
	 * Moon lilies use PlaceOnWaterBlockItem, the vanilla item type for blocks that are placed onto
	 * a water surface.
	 */
	public static final RegistryObject<Item> MOON_LILY = custom("moon_lily", props -> new PlaceOnWaterBlockItem(HITCBlocks.MOON_LILY.get(), props), HITCCreativeTabs.BLOCKS);
	/**
	 * Dew hedge burns for 100, the same as the vines.
	 */
	public static final RegistryObject<Item> DEW_HEDGE = block(HITCBlocks.DEW_HEDGE, HITCCreativeTabs.BLOCKS,100);

	/**
	 * Both magnets are ordinary BlockItems in the BLOCKS tab.
	 */
	public static final RegistryObject<Item> CAERULITE_MAGNET = block(HITCBlocks.CAERULITE_MAGNET, HITCCreativeTabs.BLOCKS);
	public static final RegistryObject<Item> COPPER_MAGNET = block(HITCBlocks.COPPER_MAGNET, HITCCreativeTabs.BLOCKS);

	// ITEMS
	// FOOD
	public static final RegistryObject<Item> BLOSSIE_PEAR = food("blossie_pear", HITCFoods.BLOSSIE_PEAR);
	/**
	 * Plain foods go through food, which registers an Item with m_41487_(64), the given rarity and
	 * FoodProperties from HITCFoods, always in the ITEMS tab; the two-argument overload uses
	 * Rarity.COMMON.
	 */
	public static final RegistryObject<Item> BLOSSIE_PIE = food("blossie_pie", HITCFoods.BLOSSIE_PIE);

	/**
	 * The caerulite pear passes RARE to the three-argument food overload.
	 */
	public static final RegistryObject<Item> CAERULITE_PEAR = food("caerulite_pear", HITCFoods.CAERULITE_PEAR, Rarity.RARE);
	/**
	 * m_5812_ answers true for every stack, whatever data the stack carries; the pear also gets
	 * Rarity.EPIC and its own FoodProperties.
	 */
	public static final RegistryObject<Item> ENCHANTED_CAERULITE_PEAR = custom("enchanted_caerulite_pear", props -> new Item(props) {
		@Override
		public boolean m_5812_(ItemStack stack)
		{
			return true;
		}
	}, new Item.Properties().m_41487_(64).m_41497_(Rarity.EPIC).m_41489_(HITCFoods.ENCHANTED_CAERULITE_PEAR), HITCCreativeTabs.ITEMS);

	public static final RegistryObject<Item> COOKED_TRUFFLE = food("cooked_truffle", HITCFoods.COOKED_TRUFFLE);
	public static final RegistryObject<Item> COOKED_MOREL = food("cooked_morel", HITCFoods.COOKED_MOREL);
	public static final RegistryObject<Item> RAW_CATTAIL_SHOOTS = food("raw_cattail_shoots", HITCFoods.RAW_CATTAIL_SHOOTS);
	public static final RegistryObject<Item> COOKED_CATTAIL_SHOOTS = food("cooked_cattail_shoots", HITCFoods.COOKED_CATTAIL_SHOOTS);
	public static final RegistryObject<Item> RAW_LICHEN_SNACK = food("raw_lichen_snack", HITCFoods.RAW_LICHEN_SNACK);
	public static final RegistryObject<Item> COOKED_LICHEN_SNACK = food("cooked_lichen_snack", HITCFoods.COOKED_LICHEN_SNACK);

	/**
	 * The berry is a BlockItem for the berry block that also receives HITCFoods.DUSK_BERRY through
	 * m_41489_, so one item covers both roles.
	 */
	public static final RegistryObject<Item> DUSK_BRAMBLE_BERRY = custom("dusk_bramble_berry", props -> new BlockItem(HITCBlocks.DUSK_BRAMBLE_BERRY.get(), props), new Item.Properties().m_41489_(HITCFoods.DUSK_BERRY), HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> STAR_CANDY = custom("star_candy", props -> new StarCandyItem(props), new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON).m_41489_(HITCFoods.STAR_CANDY), HITCCreativeTabs.ITEMS);
	/**
	 * Uses the custom overload without a tab, so star candies are registered but not listed in
	 * either creative tab, unlike the single star candy above.
	 */
	public static final RegistryObject<Item> STAR_CANDIES = custom("star_candies", props -> new StarCandiesItem(props), new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON).m_41489_(HITCFoods.STAR_CANDY));
	public static final RegistryObject<Item> BLOSSIE_SYRUP_BOTTLE = custom("blossie_syrup_bottle", props -> new BlossieSyrupBottleItem(props), new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON).m_41489_(HITCFoods.BLOSSIE_SYRUP_BOTTLE), HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> SUGAR_ON_SNOW = custom("sugar_on_snow", props -> new SugarOnSnowItem(props), new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON).m_41489_(HITCFoods.SUGAR_ON_SNOW), HITCCreativeTabs.ITEMS);

	/**
	 * Each wood gets a plain and a chest boat; the boolean handed to HITCBoatItem is what
	 * separates the pair, and both share the wood's HITCBoat.Type.
	 */
	public static final RegistryObject<Item> BLOSSIE_BOAT = boat("blossie_boat", false, HITCBoat.Type.BLOSSIE);
	public static final RegistryObject<Item> BLOSSIE_CHEST_BOAT = boat("blossie_chest_boat", true, HITCBoat.Type.BLOSSIE);
	public static final RegistryObject<Item> WISP_WILLOW_BOAT = boat("wisp_willow_boat", false, HITCBoat.Type.WISP_WILLOW);
	public static final RegistryObject<Item> WISP_WILLOW_CHEST_BOAT = boat("wisp_willow_chest_boat", true, HITCBoat.Type.WISP_WILLOW);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_BOAT = boat("midnight_mangrove_boat", false, HITCBoat.Type.MIDNIGHT_MANGROVE);
	public static final RegistryObject<Item> MIDNIGHT_MANGROVE_CHEST_BOAT = boat("midnight_mangrove_chest_boat", true, HITCBoat.Type.MIDNIGHT_MANGROVE);
	public static final RegistryObject<Item> THUNDER_FIR_BOAT = boat("thunder_fir_boat", false, HITCBoat.Type.THUNDER_FIR);
	public static final RegistryObject<Item> THUNDER_FIR_CHEST_BOAT = boat("thunder_fir_chest_boat", true, HITCBoat.Type.THUNDER_FIR);

	// TOOL
	public static final RegistryObject<Item> STARDUST_AMULET = conditional("stardust_amulet", HITCCompat.CURIOS::loaded, () -> new Item.Properties().m_41503_(8).m_41497_(Rarity.UNCOMMON), () -> StardustAmuletItem::new, () -> ca.midenex.headintheclouds.world.item.equipment.StardustAmuletItem::new, HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> FAIRWEATHER_AMULET = conditional("fairweather_amulet", HITCCompat.CURIOS::loaded, () -> new Item.Properties().m_41503_(8).m_41497_(Rarity.UNCOMMON), () -> FairweatherAmuletItem::new, () -> ca.midenex.headintheclouds.world.item.equipment.FairweatherAmuletItem::new, HITCCreativeTabs.ITEMS);
	/**
	 * Vallenite tools extend the vanilla tool classes with the VALLENITE tier and their own damage
	 * and speed arguments, and add the floating drop behavior.
	 */
	public static final RegistryObject<Item> VALLENITE_AXE = custom("vallenite_axe", props -> new AxeItem(HITCTiers.VALLENITE, 5f, -3f, props) {
		@Override
		public boolean hasCustomEntity(ItemStack stack)
		{
			// Returning true makes Forge ask createEntity for a replacement whenever this item is
			// dropped into the world.
			return true;
		}

		@Nullable
		@Override
		public Entity createEntity(Level level, Entity location, ItemStack stack)
		{
			// The replacement wraps the same stack, with the original entity passed as the
			// location argument.
			return new FloatingItemEntity(level, location, stack);
		}
	}, HITCCreativeTabs.ITEMS);
	/**
	 * Same floating pattern as the axe, with PickaxeItem arguments 1 and -2.8f.
	 */
	public static final RegistryObject<Item> VALLENITE_PICKAXE = custom("vallenite_pickaxe", props -> new PickaxeItem(HITCTiers.VALLENITE, 1, -2.8f, props) {
		@Override
		public boolean hasCustomEntity(ItemStack stack)
		{
			return true;
		}

		@Nullable
		@Override
		public Entity createEntity(Level level, Entity location, ItemStack stack)
		{
			return new FloatingItemEntity(level, location, stack);
		}
	}, HITCCreativeTabs.ITEMS);
	/**
	 * Same floating pattern, with ShovelItem arguments 1.5f and -3.
	 */
	public static final RegistryObject<Item> VALLENITE_SHOVEL = custom("vallenite_shovel", props -> new ShovelItem(HITCTiers.VALLENITE, 1.5f, -3, props) {
		@Override
		public boolean hasCustomEntity(ItemStack stack)
		{
			return true;
		}

		@Nullable
		@Override
		public Entity createEntity(Level level, Entity location, ItemStack stack)
		{
			return new FloatingItemEntity(level, location, stack);
		}
	}, HITCCreativeTabs.ITEMS);
	/**
	 * Same floating pattern, with HoeItem arguments -4 and 0f.
	 */
	public static final RegistryObject<Item> VALLENITE_HOE = custom("vallenite_hoe", props -> new HoeItem(HITCTiers.VALLENITE, -4, 0f, props) {
		@Override
		public boolean hasCustomEntity(ItemStack stack)
		{
			return true;
		}

		@Nullable
		@Override
		public Entity createEntity(Level level, Entity location, ItemStack stack)
		{
			return new FloatingItemEntity(level, location, stack);
		}
	}, HITCCreativeTabs.ITEMS);
	/**
	 * The compass is a single CaeruliteCompassItem; the needles that follow each supply a color
	 * and a target position.
	 */
	public static final RegistryObject<Item> CAERULITE_COMPASS = custom("caerulite_compass", props -> new CaeruliteCompassItem(props), new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON), HITCCreativeTabs.ITEMS);

	/**
	 * Red needle: has a target only in levels whose dimension type has f_63858_ set.
	 */
	public static final RegistryObject<Item> COMPASS_NEEDLE_REDSTONE = custom("compass_needle_redstone", props -> new CompassNeedleItem(props, Mth.m_14159_(0.8f, 0, 0)) {
		@Override
		public GlobalPos getPos(Level world, ItemStack compass, @Nullable Entity entity, ItemStack needle)
		{
			// Builds a GlobalPos from the level's dimension key and m_220360_ of the level, or
			// returns null when the dimension type's f_63858_ is false.
			return world.m_6042_().f_63858_() ? GlobalPos.m_122643_(world.m_46472_(), world.m_220360_()) : null;
		}
	}, new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON), HITCCreativeTabs.ITEMS);
	/**
	 * The glowstone needle's behavior lives entirely in CompassNeedleGlowstoneItem; only its color
	 * values are given here.
	 */
	public static final RegistryObject<Item> COMPASS_NEEDLE_GLOWSTONE = custom("compass_needle_glowstone", props -> new CompassNeedleGlowstoneItem(props, Mth.m_14159_(0.8f, 0.8f, 0)), new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON), HITCCreativeTabs.ITEMS);
	/**
	 * Stardust needle: aims at the landing spot of a nearby meteor fall and, like the vallenite
	 * items, drops as a FloatingItemEntity.
	 */
	public static final RegistryObject<Item> COMPASS_NEEDLE_STARDUST = custom("compass_needle_stardust", props -> new CompassNeedleItem(props, Mth.m_14159_(0, 0, 0.8f)) {
		@Override
		public GlobalPos getPos(Level level, ItemStack compass, @Nullable Entity player, ItemStack needle)
		{
			// Reads the LEVEL_METEORS capability, casts it with ClientMeteorHandler::cast, asks
			// for a meteor fall near the entity's m_20183_ position within 1024, and pairs its
			// landing position with this level's dimension. Each step is an Optional map, so a
			// missing capability or a null result from getNearbyMeteorFall ends in orElseGet
			// returning null.
			return level.getCapability(HITCCapabilities.LEVEL_METEORS).map(ClientMeteorHandler::cast).map(cap -> cap.getNearbyMeteorFall(player.m_20183_(), 1024)).map(meteor -> GlobalPos.m_122643_(level.m_46472_(), meteor.getLandingPos())).orElseGet(() -> null);
		}

		@Override
		public boolean hasCustomEntity(ItemStack stack)
		{
			return true;
		}

		@Nullable
		@Override
		public Entity createEntity(Level level, Entity location, ItemStack stack)
		{
			return new FloatingItemEntity(level, location, stack);
		}
	}, new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON), HITCCreativeTabs.ITEMS);
	/**
	 * Echo needle: aims at the position m_219759_ reports for a player holder, with no target for
	 * other entities.
	 */
	public static final RegistryObject<Item> COMPASS_NEEDLE_ECHO = custom("compass_needle_echo", props -> new CompassNeedleItem(props, Mth.m_14159_(0, 0.8f, 0.8f)) {
		@Override
		public GlobalPos getPos(Level world, ItemStack compass, Entity entity, ItemStack needle)
		{
			// Non-player holders and an empty Optional from the player both yield null.
			return entity instanceof Player player ? player.m_219759_().orElse(null) : null;
		}
	}, new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON), HITCCreativeTabs.ITEMS);
	/**
	 * The comet needle uses BiomeCompassNeedleItem with the COMPASS_DESTINATION_COMET tag and,
	 * unlike the other needles, sets no rarity.
	 */
	public static final RegistryObject<Item> COMPASS_NEEDLE_COMET = custom("compass_needle_comet", props -> new BiomeCompassNeedleItem(props, Mth.m_14159_(0.1f, 1, 0.9f), HITCTags.COMPASS_DESTINATION_COMET), new Item.Properties().m_41487_(1), HITCCreativeTabs.ITEMS);

	// MELEE
	public static final RegistryObject<Item> VALLENITE_SWORD = custom("vallenite_sword", props -> new SwordItem(HITCTiers.VALLENITE, 3, -2.4f, props) {
		@Override
		public boolean hasCustomEntity(ItemStack stack)
		{
			return true;
		}

		@Nullable
		@Override
		public Entity createEntity(Level level, Entity location, ItemStack stack)
		{
			return new FloatingItemEntity(level, location, stack);
		}
	}, HITCCreativeTabs.ITEMS);

	// ARMOR
	public static final RegistryObject<Item> GRAVITY_BOOTS = custom("gravity_boots", props -> new GravityBootsItem(HITCArmorMaterial.GRAVITY, ArmorItem.Type.BOOTS, props), new Item.Properties().m_41487_(1), HITCCreativeTabs.ITEMS);
	/**
	 * Vallenite armor passes the material through a Supplier, so HITCArmorMaterial.VALLENITE is
	 * only read when the registry builds the item; the last argument names the texture file.
	 */
	public static final RegistryObject<Item> VALLENITE_HELMET = floatingArmor("vallenite_helmet", () -> HITCArmorMaterial.VALLENITE, ArmorItem.Type.HELMET, "vallenite_layer_1");
	public static final RegistryObject<Item> VALLENITE_CHESTPLATE = floatingArmor("vallenite_chestplate", () -> HITCArmorMaterial.VALLENITE, ArmorItem.Type.CHESTPLATE, "vallenite_layer_1");
	/**
	 * Leggings use vallenite_layer_2 while the other three pieces share vallenite_layer_1, giving
	 * the path head_in_the_clouds:textures/models/armor/vallenite_layer_2.png.
	 */
	public static final RegistryObject<Item> VALLENITE_LEGGINGS = floatingArmor("vallenite_leggings", () -> HITCArmorMaterial.VALLENITE, ArmorItem.Type.LEGGINGS, "vallenite_layer_2");
	public static final RegistryObject<Item> VALLENITE_BOOTS = floatingArmor("vallenite_boots", () -> HITCArmorMaterial.VALLENITE, ArmorItem.Type.BOOTS, "vallenite_layer_1");

	/**
	 * Horned helmets reuse vanilla armor materials through Suppliers and are drawn with the horned
	 * head model; in each case the texture name matches the item id.
	 */
	public static final RegistryObject<Item> HORNED_IRON_HELMET = hornedHelmet("horned_iron_helmet", () -> ArmorMaterials.IRON, "horned_iron_helmet");
	public static final RegistryObject<Item> HORNED_GOLD_HELMET = hornedHelmet("horned_gold_helmet", () -> ArmorMaterials.GOLD, "horned_gold_helmet");
	public static final RegistryObject<Item> HORNED_DIAMOND_HELMET = hornedHelmet("horned_diamond_helmet", () -> ArmorMaterials.DIAMOND, "horned_diamond_helmet");
	/**
	 * Netherite passes its own properties with m_41486_() applied; the other horned helmets go
	 * through the three-argument overload with fresh properties.
	 */
	public static final RegistryObject<Item> HORNED_NETHERITE_HELMET = hornedHelmet("horned_netherite_helmet", () -> ArmorMaterials.NETHERITE, "horned_netherite_helmet", new Item.Properties().m_41486_());
	public static final RegistryObject<Item> HORNED_TURTLE_HELMET = hornedHelmet("horned_turtle_helmet", () -> ArmorMaterials.TURTLE, "horned_turtle_helmet");
	/**
	 * The vallenite horned helmet combines the horned model with the floating drop behavior.
	 */
	public static final RegistryObject<Item> HORNED_VALLENITE_HELMET = floatingHornedHelmet("horned_vallenite_helmet", () -> HITCArmorMaterial.VALLENITE, "horned_vallenite_helmet");
	/**
	 * The shield has UNCOMMON rarity and passes 512 to both m_41503_ and m_41499_.
	 */
	public static final RegistryObject<Item> VALLENITE_SHIELD = custom("vallenite_shield", props -> new ValleniteShieldItem(props), new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON).m_41503_(512).m_41499_(512), HITCCreativeTabs.ITEMS);

	// THROWABLE
	public static final RegistryObject<Item> CELESTIAL_GEM_KNIFE = custom("celestial_gem_knife", props -> new ThrowingKnifeItem(props), new Item.Properties().m_41487_(1), HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> SCRAPSHOT_CANNON = custom("scrapshot_cannon", props -> new ScrapshotCannonItem(props), new Item.Properties().m_41487_(1), HITCCreativeTabs.ITEMS);

	// EXOSKELETON
	public static final RegistryObject<Item> PRONGSWORD = custom("prongsword", props -> new ProngswordItem(props), new Item.Properties().m_41503_(512), HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> SCRAP_SHIELD = custom("scrap_shield", props -> new ScrapShieldItem(props), new Item.Properties().m_41503_(512), HITCCreativeTabs.ITEMS);
	/**
	 * The jetpack follows the same Curios switch as the amulets, with m_41503_(512) as its
	 * properties.
	 */
	public static final RegistryObject<Item> JETPACK = conditional("jetpack", HITCCompat.CURIOS::loaded, () -> new Item.Properties().m_41503_(512), () -> JetpackItem::new, () -> ca.midenex.headintheclouds.world.item.equipment.JetpackItem::new, HITCCreativeTabs.ITEMS);

	public static final RegistryObject<Item> METEOR_MORTAR = custom("meteor_mortar", props -> new MeteorMortarItem(props), new Item.Properties().m_41487_(1), HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> HADEAN_HAMMER = custom("hadean_hammer", props -> new HadeanHammerItem(props), new Item.Properties().m_41487_(1), HITCCreativeTabs.ITEMS);
	/**
	 * Plain items with no behavior beyond the base Item class, listed in the ITEMS tab.
	 */
	public static final RegistryObject<Item> DISBANDER = basicItem("disbander", HITCCreativeTabs.ITEMS);

	// ITEM
	// Tier 1
	public static final RegistryObject<Item> STRATOSTONE_DUST = basicItem("stratostone_dust", HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> METEOR_DUST = basicItem("meteor_dust", HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> COMET_DUST = basicItem("comet_dust", HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> RAW_JADE = basicItem("raw_jade", HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> RAW_CAERULITE = basicItem("raw_caerulite", HITCCreativeTabs.ITEMS);
	/**
	 * Celestial scrap goes through basicFloating, so its drops become FloatingItemEntity; the
	 * neighboring materials are plain items.
	 */
	public static final RegistryObject<Item> CELESTIAL_SCRAP = basicFloating("celestial_scrap", HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> STARDUST = basicItem("stardust", HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> STARDUST_CRYSTAL_SHARD = basicItem("stardust_crystal_shard", HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> STRATOS_QUARTZ = basicItem("stratos_quartz", HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> CAERULITE_INGOT = basicItem("caerulite_ingot", HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> CAERULITE_NUGGET = basicItem("caerulite_nugget", HITCCreativeTabs.ITEMS);

	// Tier 2
	public static final RegistryObject<Item> CAERULITE_DUST = basicItem("caerulite_dust", HITCCreativeTabs.ITEMS);
	/**
	 * The id contains a slash, so the item is registered under a create/ sub-path; it always
	 * exists, but joins the ITEMS tab only when HITCCompat.CREATE::loaded is true at class
	 * initialization.
	 */
	public static final RegistryObject<Item> CRUSHED_RAW_CAERULITE = basicItem("create/crushed_raw_caerulite", HITCCreativeTabs.ITEMS, HITCCompat.CREATE::loaded);
	/**
	 * The vallenite ingot also drops as a FloatingItemEntity.
	 */
	public static final RegistryObject<Item> VALLENITE_INGOT = basicFloating("vallenite_ingot", HITCCreativeTabs.ITEMS);

	// Supercraft
	public static final RegistryObject<Item> HADEAN_SCRAP = basicItem("hadean_scrap", HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> CELESTIAL_GEM = basicItem("celestial_gem", HITCCreativeTabs.ITEMS);

	public static final RegistryObject<Item> STARSLAG = basicItem("starslag", HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> BLINDNESS_SPORES = basicItem("blindness_spores", HITCCreativeTabs.ITEMS);
	/**
	 * Thermal core is the one basic material given a rarity, UNCOMMON, through the rarity overload
	 * of basicItem.
	 */
	public static final RegistryObject<Item> THERMAL_CORE = basicItem("thermal_core", Rarity.UNCOMMON, HITCCreativeTabs.ITEMS);

	// BUCKETS
	public static final RegistryObject<Item> BLOSSIE_SAP_BUCKET = custom("blossie_sap_bucket", Item::new, new Item.Properties().m_41487_(1), HITCCreativeTabs.ITEMS);
	/**
	 * SolidBucketItem receives the quick silt block and SoundEvents.f_11778_ as its sound
	 * argument.
	 */
	public static final RegistryObject<Item> QUICK_SILT_BUCKET = custom("quick_silt_bucket", props -> new SolidBucketItem(HITCBlocks.QUICK_SILT.get(), SoundEvents.f_11778_, props), new Item.Properties().m_41487_(1), HITCCreativeTabs.ITEMS);
	/**
	 * Forge's supplier-taking BucketItem constructor is used, so the fluid is looked up through
	 * NEBULOUS_SOURCE only when needed, not while this field is initialized.
	 */
	public static final RegistryObject<Item> NEBULOUS_FLUID_BUCKET = custom("nebulous_fluid_bucket", props -> new BucketItem(HITCFluids.NEBULOUS_SOURCE::get, props), new Item.Properties().m_41487_(1), HITCCreativeTabs.ITEMS);

	// TOKENS
	public static final RegistryObject<Item> COSMIC_FIRE_CHARGE = custom("cosmic_fire_charge", CosmicFireChargeItem::new, new Item.Properties(), HITCCreativeTabs.ITEMS);
	/**
	 * Using the token turns it into one vallenite ingot and one upgrade template; it also adds a
	 * description line and drops as a FloatingItemEntity.
	 */
	public static final RegistryObject<Item> VALLENITE_UPGRADE_TOKEN = custom("vallenite_upgrade_token", props -> new Item(props) {
		@Override
		public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
		{
			// When m_6084_ of the player is false, the use goes to the superclass and nothing is
			// consumed.
			if (!player.m_6084_()) return super.m_7203_(level, player, hand);
			ItemStack stack = player.m_21120_(hand);
			// One token is removed before anything is given, so using a stack of three leaves two.
			stack.m_41774_(1);
			// Each new stack goes through m_36176_ with false, and m_32061_ is called on the
			// entity it returns.
			player.m_36176_(new ItemStack(VALLENITE_INGOT.get(), 1), false).m_32061_();
			// VALLENITE_UPGRADE_SMITHING_TEMPLATE is declared further down; the reference works
			// because this line runs only on use, after class initialization has assigned the
			// field.
			player.m_36176_(new ItemStack(VALLENITE_UPGRADE_SMITHING_TEMPLATE.get(), 1), false).m_32061_();
			// Returns the reduced stack through InteractionResultHolder.m_19096_.
			return InteractionResultHolder.m_19096_(stack);
		}

		@Override
		public void m_7373_(ItemStack stack, Level level, List<Component> components, TooltipFlag flag)
		{
			super.m_7373_(stack, level, components, flag);
			// The description key is appended after the superclass lines, as with the treetap.
			components.add(Component.m_237115_("item.head_in_the_clouds.vallenite_upgrade_token.description"));
		}

		@Override
		public boolean hasCustomEntity(ItemStack stack)
		{
			return true;
		}

		@Nullable
		@Override
		public Entity createEntity(Level level, Entity location, ItemStack stack)
		{
			return new FloatingItemEntity(level, location, stack);
		}
	}, new Item.Properties().m_41497_(Rarity.EPIC), HITCCreativeTabs.ITEMS);
	/**
	 * Both compass tokens pass false as CompassTokenItem's second argument and use RARE rarity.
	 */
	public static final RegistryObject<Item> COMPASS_TOKEN_SUGAR_SHACK = custom("sugar_shack_compass_token", props -> new CompassTokenItem(props, false), new Item.Properties().m_41497_(Rarity.RARE), HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> COMPASS_TOKEN_FLOATING_GARDEN = custom("floating_garden_compass_token", props -> new CompassTokenItem(props, false), new Item.Properties().m_41497_(Rarity.RARE), HITCCreativeTabs.ITEMS);

	// SMITHING
	public static final RegistryObject<Item> VALLENITE_UPGRADE_SMITHING_TEMPLATE = custom("vallenite_upgrade_smithing_template", props -> new Item(props) {
		// The template drops as a FloatingItemEntity, like the token that produces it.
		@Override
		public boolean hasCustomEntity(ItemStack stack)
		{
			return true;
		}

		@Nullable
		@Override
		public Entity createEntity(Level level, Entity location, ItemStack stack)
		{
			return new FloatingItemEntity(level, location, stack);
		}
	}, new Item.Properties().m_41497_(Rarity.RARE), HITCCreativeTabs.ITEMS);
	/**
	 * The horns template only appends a description line after the superclass entries.
	 */
	public static final RegistryObject<Item> HORNS_ARMOR_ORNAMENT_SMITHING_TEMPLATE = custom("horns_armor_ornament_smithing_template", props -> new Item(props) {
		@Override
		public void m_7373_(ItemStack stack, Level level, List<Component> components, TooltipFlag flag)
		{
			super.m_7373_(stack, level, components, flag);
			components.add(Component.m_237115_("item.head_in_the_clouds.horns_armor_ornament_smithing_template.description"));
		}
	}, new Item.Properties().m_41497_(Rarity.RARE), HITCCreativeTabs.ITEMS);

	// MUSIC
	public static final RegistryObject<Item> DISC_FALLING_ALONGSIDE_THE_RAIN = musicDisc("music_disc_falling_alongside_the_rain", HITCSounds.MUSIC_DISC_FALLING_ALONGSIDE_THE_RAIN, 2, 2960, HITCCreativeTabs.ITEMS);
	/**
	 * Disc ids, sounds, comparator values and lengths go straight to RecordItem; Forge takes the
	 * length in ticks, so 2960 is 148 seconds at 20 ticks per second.
	 */
	public static final RegistryObject<Item> DISC_FULL_BLOOM_SOLSTICE = musicDisc("music_disc_full_bloom_solstice", HITCSounds.MUSIC_DISC_FULL_BLOOM_SOLSTICE, 3, 4570, HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> DISC_PROTOSTAR_LULLABY = musicDisc("music_disc_protostar_lullaby", HITCSounds.MUSIC_DISC_PROTOSTAR_LULLABY, 4, 2850, HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> DISC_SANCTUM = musicDisc("music_disc_sanctum", HITCSounds.MUSIC_DISC_SANCTUM, 5, 1960, HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> DISC_STELLA_PROXIMA = musicDisc("music_disc_stella_proxima", HITCSounds.MUSIC_DISC_STELLA_PROXIMA, 6, 2950, HITCCreativeTabs.ITEMS);

	/**
	 * Three discs share comparator value 1, so the comparator value alone does not tell them
	 * apart.
	 */
	public static final RegistryObject<Item> DISC_TETRAHEDRA = musicDisc("music_disc_tetrahedra", HITCSounds.MUSIC_DISC_TETRAHEDRA, 1, 3250, HITCCreativeTabs.ITEMS);
	public static final RegistryObject<Item> DISC_LAURENTIDES = musicDisc("music_disc_laurentides", HITCSounds.MUSIC_DISC_LAURENTIDES, 1, 3960, HITCCreativeTabs.ITEMS);
	/**
	 * Registered without a tab, so this disc exists as an item but appears in neither creative
	 * tab.
	 */
	public static final RegistryObject<Item> DISC_MOUNTAIN_MUSIC = musicDisc("music_disc_mountain_music", HITCSounds.MUSIC_DISC_MOUNTAIN_MUSIC, 1, 2680);

	// SPAWN EGG
	public static final RegistryObject<Item> CELESTIZEN_SPAWN_EGG = custom("celestizen_spawn_egg", props -> new CelestizenSpawnEggItem(HITCEntities.CELESTIZEN, 0x2F329F, 0xFF00B5, props), HITCCreativeTabs.ITEMS);
	/**
	 * The celestizen egg above uses its own CelestizenSpawnEggItem; the remaining eggs go through
	 * spawnEgg with two colors as hex ints, primary first.
	 */
	public static final RegistryObject<Item> GREATER_CELESTIZEN_SPAWN_EGG = spawnEgg("greater_celestizen_spawn_egg", HITCEntities.GREATER_CELESTIZEN, 0x2F329F, 0xa0c4ff);
	public static final RegistryObject<Item> BLOSSIE_BOAR_SPAWN_EGG = spawnEgg("blossie_boar_spawn_egg", HITCEntities.BLOSSIE_BOAR, 0x3A2312, 0xffeacc);
	public static final RegistryObject<Item> CAERULITE_SCRAP_GOLEM_SPAWN_EGG = spawnEgg("caerulite_scrap_golem_spawn_egg", HITCEntities.CAERULITE_SCRAP_GOLEM, 0x1b1c26, 0x41b0f4);
	public static final RegistryObject<Item> FALSE_PROPHET_SPAWN_EGG = spawnEgg("false_prophet_spawn_egg", HITCEntities.FALSE_PROPHET, 0x2b095a, 0x0c001e);

	// ----- METHODS -----
	private static RegistryObject<Item> spawnEgg(String name, Supplier<? extends EntityType<? extends Mob>> entity, int primaryColor, int secondaryColor)
	{
		// Wraps HITCSpawnEggItem around the entity supplier and both colors, always listed in the
		// ITEMS tab.
		return custom(name, props -> new HITCSpawnEggItem(entity, primaryColor, secondaryColor, props), HITCCreativeTabs.ITEMS);
	}

	/**
	 * Registers one of two implementations under a single id. params.get() runs now, once, while
	 * the field is initialized; condition and the chosen has or hasnt supplier run only when the
	 * registry builds the item, so the compat check is read at that time and only the picked
	 * constructor reference is ever invoked.
	 */
	public static final RegistryObject<Item> conditional(String name, Supplier<Boolean> condition, Supplier<Item.Properties> params, Supplier<Function<Item.Properties, Item>> has, Supplier<Function<Item.Properties, Item>> hasnt, RegistryObject<CreativeModeTab> tab)
	{
		// Example: with Curios loaded, condition.get() is true, has is taken, its get() yields the
		// Curios amulet constructor, and apply builds it from the captured properties.
		return custom(name, props -> (condition.get() ? has : hasnt).get().apply(props), params.get(), tab);
	}

	/**
	 * BlockItem variant whose getBurnTime returns the captured burnTime for every stack and recipe
	 * type, used for fuel blocks such as fences and roots.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block, RegistryObject<CreativeModeTab> tab, int burnTime)
	{
		return custom(block.getId().m_135815_(), props -> new BlockItem(block.get(), props) {
			@Override
			public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType)
			{
				return burnTime;
			}
		}, tab);
	}

	/**
	 * Combines the burn-time override with the client renderer hook, for block-entity items such
	 * as the chests.
	 */
	private static RegistryObject<Item> blockEntity(RegistryObject<Block> block, RegistryObject<CreativeModeTab> tab, int burnTime)
	{
		return custom(block.getId().m_135815_(), props -> new BlockItem(block.get(), props) {
			@Override
			public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType)
			{
				return burnTime;
			}

			@Override
			@OnlyIn(Dist.CLIENT)
			public void initializeClient(Consumer<IClientItemExtensions> consumer)
			{
				super.initializeClient(consumer);
				// The extension overrides only getCustomRenderer, returning the shared
				// HITCItemRenderer.hitcBEWLR for every stack; @OnlyIn(Dist.CLIENT) keeps this
				// method out of the dedicated server build.
				consumer.accept(new IClientItemExtensions() {
					public BlockEntityWithoutLevelRenderer getCustomRenderer()
					{
						return HITCItemRenderer.hitcBEWLR;
					}
				});
			}
		}, tab);
	}

	/**
	 * Boats always get m_41487_(1) and COMMON rarity and land in the ITEMS tab; only the id, chest
	 * flag and wood type vary.
	 */
	private static RegistryObject<Item> boat(String id, boolean chest, HITCBoat.Type type)
	{
		return custom(id, props -> new HITCBoatItem(chest, type, props), new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON), HITCCreativeTabs.ITEMS);
	}

	public static RegistryObject<Item> block(RegistryObject<Block> block, RegistryObject<CreativeModeTab> tab)
	{
		// The basic block item: id from the block's id via m_135815_, properties from the first
		// custom overload's default.
		return custom(block.getId().m_135815_(), props -> new BlockItem(block.get(), props), tab);
	}

	/**
	 * Two-argument floating variant that always lists the item in the given tab, unlike the
	 * BooleanSupplier overload below.
	 */
	public static RegistryObject<Item> blockFloating(RegistryObject<Block> block, RegistryObject<CreativeModeTab> tab)
	{
		return custom(block.getId().m_135815_(), props -> new BlockItem(block.get(), props) {
			@Override
			public boolean hasCustomEntity(ItemStack stack)
			{
				return true;
			}

			@Nullable
			@Override
			public Entity createEntity(Level level, Entity location, ItemStack stack)
			{
				return new FloatingItemEntity(level, location, stack);
			}
		}, tab);
	}

	/**
	 * Registers through the tab-less custom overload, then adds the item to the tab by hand only
	 * when inTab is true at this moment, so the item exists either way.
	 */
	public static RegistryObject<Item> block(RegistryObject<Block> block, RegistryObject<CreativeModeTab> tab, BooleanSupplier inTab)
	{
		// A bare new Item.Properties() is used here, so this path lacks the m_41487_(64) default
		// that the two-argument block factory gets.
		RegistryObject<Item> item = custom(block.getId().m_135815_(), props -> new BlockItem(block.get(), props), new Item.Properties());
		if (inTab.getAsBoolean()) TAB_CONTENTS.get(tab.getKey()).add(item);
		return item;
	}

	/**
	 * Same tab handling as the BooleanSupplier block overload, with the floating drop behavior
	 * added.
	 */
	public static RegistryObject<Item> blockFloating(RegistryObject<Block> block, RegistryObject<CreativeModeTab> tab, BooleanSupplier inTab)
	{
		RegistryObject<Item> item = custom(block.getId().m_135815_(), props -> new BlockItem(block.get(), props) {
			@Override
			public boolean hasCustomEntity(ItemStack stack)
			{
				return true;
			}

			@Nullable
			@Override
			public Entity createEntity(Level level, Entity location, ItemStack stack)
			{
				return new FloatingItemEntity(level, location, stack);
			}
		}, new Item.Properties());
		if (inTab.getAsBoolean()) TAB_CONTENTS.get(tab.getKey()).add(item);
		return item;
	}

	private static RegistryObject<Item> wisp(RegistryObject<Block> block, RegistryObject<CreativeModeTab> tab)
	{
		// Example: a block whose id path is lantern_wisp yields the item id lantern_wisp_bottle.
		return custom(block.getId().m_135815_() + "_bottle", props -> new WispBottleItem(block, props), tab);
	}

	/**
	 * Renderer-only variant of blockEntity without a burn-time override, used for the celestial
	 * gem block.
	 */
	private static RegistryObject<Item> blockEntity(RegistryObject<Block> block, RegistryObject<CreativeModeTab> tab)
	{
		return custom(block.getId().m_135815_(), props -> new BlockItem(block.get(), props) {
			@Override
			@OnlyIn(Dist.CLIENT)
			public void initializeClient(Consumer<IClientItemExtensions> consumer)
			{
				super.initializeClient(consumer);
				consumer.accept(new IClientItemExtensions() {
					public BlockEntityWithoutLevelRenderer getCustomRenderer()
					{
						return HITCItemRenderer.hitcBEWLR;
					}
				});
			}
		}, tab);
	}

	/**
	 * The item id is taken from the standing block, so the wall block gets no item id of its own
	 * here.
	 */
	private static RegistryObject<Item> sign(RegistryObject<Block> standing, RegistryObject<Block> wall)
	{
		return custom(standing.getId().m_135815_(), props -> new SignItem(props, standing.get(), wall.get()), new Item.Properties().m_41487_(16), HITCCreativeTabs.BLOCKS);
	}

	/**
	 * Wraps DoubleHighBlockItem for doors and tall plants; placing the second half is left to the
	 * vanilla class.
	 */
	private static RegistryObject<Item> doubleBlock(RegistryObject<Block> block, RegistryObject<CreativeModeTab> tab)
	{
		return custom(block.getId().m_135815_(), props -> new DoubleHighBlockItem(block.get(), props), tab);
	}

	/**
	 * Plain Item with the first custom overload's default properties.
	 */
	private static RegistryObject<Item> basicItem(String name, RegistryObject<CreativeModeTab> tab)
	{
		return custom(name, Item::new, tab);
	}

	/**
	 * Like basicItem but with a rarity; it builds its own properties, so the m_41487_(64) default
	 * is not applied.
	 */
	private static RegistryObject<Item> basicItem(String name, Rarity rarity, RegistryObject<CreativeModeTab> tab)
	{
		return custom(name, Item::new, new Item.Properties().m_41497_(rarity), tab);
	}

	/**
	 * Conditional-tab basicItem: always registered, with tab membership decided once by condition
	 * while the field initializes.
	 */
	private static RegistryObject<Item> basicItem(String name, RegistryObject<CreativeModeTab> tab, BooleanSupplier condition)
	{
		RegistryObject<Item> item = custom(name, Item::new, new Item.Properties());
		if (condition.getAsBoolean()) TAB_CONTENTS.get(tab.getKey()).add(item);
		return item;
	}

	/**
	 * Plain Item whose drops become FloatingItemEntity, used for celestial scrap and the vallenite
	 * ingot.
	 */
	private static RegistryObject<Item> basicFloating(String name, RegistryObject<CreativeModeTab> tab)
	{
		return custom(name, props -> new Item(props) {
			@Override
			public boolean hasCustomEntity(ItemStack stack)
			{
				return true;
			}

			@Nullable
			@Override
			public Entity createEntity(Level level, Entity location, ItemStack stack)
			{
				return new FloatingItemEntity(level, location, stack);
			}
		}, tab);
	}

	/**
	 * Disc factory with a tab; properties are m_41487_(1) with RARE rarity.
	 */
	private static RegistryObject<Item> musicDisc(String name, RegistryObject<SoundEvent> sound, int comparator, int length, RegistryObject<CreativeModeTab> tab)
	{
		return custom(name, props -> new RecordItem(comparator, sound, props, length), new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), tab);
	}

	/**
	 * Tab-less disc factory, used for the one disc kept out of the creative tabs.
	 */
	private static RegistryObject<Item> musicDisc(String name, RegistryObject<SoundEvent> sound, int comparator, int length)
	{
		return custom(name, props -> new RecordItem(comparator, sound, props, length), new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}

	private static RegistryObject<Item> food(String name, FoodProperties properties, Rarity rarity)
	{
		// The FoodProperties object is passed in whole, so all food values come from HITCFoods
		// rather than from this class.
		return custom(name, Item::new, new Item.Properties().m_41487_(64).m_41497_(rarity).m_41489_(properties), HITCCreativeTabs.ITEMS);
	}

	private static RegistryObject<Item> food(String name, FoodProperties properties)
	{
		return food(name, properties, Rarity.COMMON);
	}

	/**
	 * Armor with floating drops and a texture fixed by name: getArmorTexture ignores the stack,
	 * entity, slot and type and always returns one path.
	 */
	private static RegistryObject<Item> floatingArmor(String name, Supplier<ArmorMaterial> material, ArmorItem.Type slot, String texture)
	{
		return custom(name, props -> new ArmorItem(material.get(), slot, props) {
			@Override
			public boolean hasCustomEntity(ItemStack stack)
			{
				return true;
			}

			@Nullable
			@Override
			public Entity createEntity(Level level, Entity location, ItemStack stack)
			{
				return new FloatingItemEntity(level, location, stack);
			}

			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type)
			{
				// Example: texture vallenite_layer_1 gives
				// head_in_the_clouds:textures/models/armor/vallenite_layer_1.png.
				return "head_in_the_clouds:textures/models/armor/" + texture + ".png";
			}
		}, HITCCreativeTabs.ITEMS);
	}

	/**
	 * Helmet-only armor with floating drops, a fixed texture path and the horned model on the
	 * client.
	 */
	private static RegistryObject<Item> floatingHornedHelmet(String name, Supplier<ArmorMaterial> material, String texture)
	{
		return custom(name, props -> new ArmorItem(material.get(), ArmorItem.Type.HELMET, props) {
			@Override
			public boolean hasCustomEntity(ItemStack stack)
			{
				return true;
			}

			@Nullable
			@Override
			public Entity createEntity(Level level, Entity location, ItemStack stack)
			{
				return new FloatingItemEntity(level, location, stack);
			}

			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type)
			{
				return "head_in_the_clouds:textures/models/armor/" + texture + ".png";
			}

			// Registers an extension that supplies the horned model whenever this helmet is drawn
			// on a humanoid wearer.
			@Override
			public void initializeClient(Consumer<IClientItemExtensions> consumer)
			{
				consumer.accept(new IClientItemExtensions() {
					@Override
					public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> defaultModel)
					{
						Minecraft minecraft = Minecraft.m_91087_();
						// A new model is built on every call. HumanoidModel's constructor looks up
						// head, hat, body, both arms and both legs as children of the root, so all
						// seven keys must be present; only head holds the horned helmet part baked
						// from LAYER_LOCATION, and the other six are empty parts.
						HumanoidModel<?> armorModel = new HumanoidModel(new ModelPart(Collections.emptyList(), Map.of("head", new HornedHelmetModel(minecraft.m_167973_().m_171103_(HornedHelmetModel.LAYER_LOCATION)).helmet, "hat", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "body", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "right_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "left_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "right_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "left_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap()))));

						// Copies three fields onto the new model: f_102817_ from the wearer's
						// m_6144_, f_102609_ from the default model, and f_102610_ from the
						// wearer's m_6162_.
						armorModel.f_102817_ = living.m_6144_();
						armorModel.f_102609_ = defaultModel.f_102609_;
						armorModel.f_102610_ = living.m_6162_();
						// m_8009_ receives the default head part's f_104207_ value, so the custom
						// model takes the same setting as the default head.
						armorModel.m_8009_(defaultModel.f_102808_.f_104207_);
						// The caller receives this per-call model, not defaultModel.
						return armorModel;
					}
				});
			}
		}, HITCCreativeTabs.ITEMS);
	}

	/**
	 * Non-floating horned helmet with caller-made properties; the horned model is set up the same
	 * way as in floatingHornedHelmet.
	 */
	private static RegistryObject<Item> hornedHelmet(String name, Supplier<ArmorMaterial> material, String texture, Item.Properties properties)
	{
		return custom(name, props -> new ArmorItem(material.get(), ArmorItem.Type.HELMET, props) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type)
			{
				return "head_in_the_clouds:textures/models/armor/" + texture + ".png";
			}

			@Override
			public void initializeClient(Consumer<IClientItemExtensions> consumer)
			{
				consumer.accept(new IClientItemExtensions() {
					@Override
					public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> defaultModel)
					{
						Minecraft minecraft = Minecraft.m_91087_();
						// Same seven-child root as the floating helmet, with only head holding the
						// horned part.
						HumanoidModel<?> armorModel = new HumanoidModel(new ModelPart(Collections.emptyList(), Map.of("head", new HornedHelmetModel(minecraft.m_167973_().m_171103_(HornedHelmetModel.LAYER_LOCATION)).helmet, "hat", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "body", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "right_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "left_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "right_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "left_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap()))));

						armorModel.f_102817_ = living.m_6144_();
						armorModel.f_102609_ = defaultModel.f_102609_;
						armorModel.f_102610_ = living.m_6162_();
						armorModel.m_8009_(defaultModel.f_102808_.f_104207_);
						return armorModel;
					}
				});
			}
		}, properties, HITCCreativeTabs.ITEMS);
	}

	/**
	 * Overload that supplies fresh properties, used by every horned helmet except the netherite
	 * one.
	 */
	private static RegistryObject<Item> hornedHelmet(String name, Supplier<ArmorMaterial> material, String texture)
	{
		return hornedHelmet(name, material, texture, new Item.Properties());
	}

	/**
	 * Fuel item variant: getBurnTime returns the captured burnTime for any stack and recipe type.
	 */
	private static RegistryObject<Item> basicItem(String name, RegistryObject<CreativeModeTab> tab, int burnTime)
	{
		return custom(name, props -> new Item(props) {
			@Override
			public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType)
			{
				return burnTime;
			}
		}, tab);
	}

	/**
	 * Default registration: the supplier creates new properties with m_41487_(64) each time it
	 * runs, then the item is appended to the tab list. Every other factory ends here or in one of
	 * the two overloads below.
	 */
	private static RegistryObject<Item> custom(String id, Function<Item.Properties, Item> supplier, RegistryObject<CreativeModeTab> tab)
	{
		// Construction is deferred: nothing is built until the registry invokes this lambda, so
		// the block and entity lookups inside each item lambda also happen only then.
		RegistryObject<Item> item = REGISTRY.register(id, () -> supplier.apply(new Item.Properties().m_41487_(64)));
		// The tab key must be BLOCKS or ITEMS, the only keys of TAB_CONTENTS; each list keeps the
		// order in which items were registered.
		TAB_CONTENTS.get(tab.getKey()).add(item);
		return item;
	}

	/**
	 * Registration with caller-made properties; that one object is captured here and handed to the
	 * supplier when the registry runs it.
	 */
	private static RegistryObject<Item> custom(String id, Function<Item.Properties, Item> supplier, Item.Properties properties, RegistryObject<CreativeModeTab> tab)
	{
		RegistryObject<Item> item = REGISTRY.register(id, () -> supplier.apply(properties));
		// Same tab rule as the default overload: only the BLOCKS and ITEMS keys have lists.
		TAB_CONTENTS.get(tab.getKey()).add(item);
		return item;
	}

	/**
	 * Tab-less registration: the item is registered but not added to TAB_CONTENTS here, so tab
	 * placement is left to the caller, which may skip it.
	 */
	private static RegistryObject<Item> custom(String id, Function<Item.Properties, Item> supplier, Item.Properties properties)
	{
		return REGISTRY.register(id, () -> supplier.apply(properties));
	}
}
