/*
 * Registers the mod's items with Forge's deferred item registry under the head_in_the_clouds
 * namespace, one static RegistryObject field per item. Most fields go through private helpers at
 * the bottom that build a BlockItem, door-style item, food, plain item, music disc, spawn egg or
 * armor piece from a few arguments. The rest are inline anonymous subclasses that override one or
 * two behaviours: tooltips, placement rules, fuel values, the entity spawned when the item is
 * dropped, and client-side armor models. Each field only queues a supplier; the item object is
 * built later, when Forge fires the item registry event, so the blocks, entity types, sounds and
 * foods it reads must be registered by then.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.client.model.entity.HornedHelmetModel;
import ca.midenex.headintheclouds.client.multiplayer.ClientMeteorHandler;
import ca.midenex.headintheclouds.client.renderer.item.HITCItemRenderer;
import ca.midenex.headintheclouds.registry.HITCArmorMaterial;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCCreativeTab;
import ca.midenex.headintheclouds.registry.HITCFoods;
import ca.midenex.headintheclouds.registry.HITCTiers;
import ca.midenex.headintheclouds.world.block.GlowingStarsBlock;
import ca.midenex.headintheclouds.world.entity.FloatingItemEntity;
import ca.midenex.headintheclouds.world.entity.HITCBoat;
import ca.midenex.headintheclouds.world.item.BlossieSyrupBottleItem;
import ca.midenex.headintheclouds.world.item.CaeruliteCompassItem;
import ca.midenex.headintheclouds.world.item.CattailItem;
import ca.midenex.headintheclouds.world.item.CelestizenSpawnEggItem;
import ca.midenex.headintheclouds.world.item.CompassNeedleGlowstoneItem;
import ca.midenex.headintheclouds.world.item.CompassNeedleItem;
import ca.midenex.headintheclouds.world.item.CompassTokenItem;
import ca.midenex.headintheclouds.world.item.CosmicFireChargeItem;
import ca.midenex.headintheclouds.world.item.HITCBoatItem;
import ca.midenex.headintheclouds.world.item.HITCHangingEntityItem;
import ca.midenex.headintheclouds.world.item.StarCandyItem;
import ca.midenex.headintheclouds.world.item.ThrowingKnifeItem;
import ca.midenex.headintheclouds.world.item.ValleniteShieldItem;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MilkBucketItem;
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
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

/**
 * Holds no instances; it is used only through its static fields, and touching any field runs every
 * register call below in declaration order.
 */
public class HITCItems {
    /**
     * Every RegistryObject in this class comes from this register, so it must be attached to the
     * mod event bus before item registration. Calling get() on any field before that event has run
     * fails, because the supplier has not yet produced an item.
     */
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "head_in_the_clouds");

    /**
     * The block helper names the item after its block's registry id (through m_135815_), not after
     * the field, and looks the block up only inside the supplier. Forge registers blocks before
     * items, so HITCBlocks.BLOSSIE_LOG.get() is already valid when this supplier runs.
     */
    public static final RegistryObject<Item> BLOSSIE_LOG = block(HITCBlocks.BLOSSIE_LOG, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> BLOSSIE_WOOD = block(HITCBlocks.BLOSSIE_WOOD, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> STRIPPED_BLOSSIE_LOG = block(HITCBlocks.STRIPPED_BLOSSIE_LOG, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> STRIPPED_BLOSSIE_WOOD = block(HITCBlocks.STRIPPED_BLOSSIE_WOOD, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> BLOSSIE_PLANKS = block(HITCBlocks.BLOSSIE_PLANKS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> BLOSSIE_STAIRS = block(HITCBlocks.BLOSSIE_STAIRS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> BLOSSIE_SLAB = block(HITCBlocks.BLOSSIE_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> BLOSSIE_BUTTON = block(HITCBlocks.BLOSSIE_BUTTON, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> BLOSSIE_PRESSURE_PLATE = block(HITCBlocks.BLOSSIE_PRESSURE_PLATE, HITCCreativeTab.BLOCKS);
    /**
     * Doors use doubleBlock, which wraps the block in a DoubleHighBlockItem instead of a plain
     * BlockItem, so placing it uses the vanilla behaviour for blocks two cells tall.
     */
    public static final RegistryObject<Item> BLOSSIE_DOOR = doubleBlock(HITCBlocks.BLOSSIE_DOOR, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> BLOSSIE_TRAPDOOR = block(HITCBlocks.BLOSSIE_TRAPDOOR, HITCCreativeTab.BLOCKS);
    /**
     * The three-argument block overload makes the item usable as furnace fuel. 300 ticks is one
     * and a half smelts at the standard 200 ticks per item.
     */
    public static final RegistryObject<Item> BLOSSIE_FENCE = block(HITCBlocks.BLOSSIE_FENCE, HITCCreativeTab.BLOCKS, 300);
    public static final RegistryObject<Item> BLOSSIE_FENCE_GATE = block(HITCBlocks.BLOSSIE_FENCE_GATE, HITCCreativeTab.BLOCKS, 300);
    /**
     * Chest items use blockEntity, which adds the same fuel value as the fence and also hands the
     * client a custom item renderer, HITCItemRenderer.hitcBEWLR, for drawing the item in hand and
     * in inventories.
     */
    public static final RegistryObject<Item> BLOSSIE_CHEST = blockEntity(HITCBlocks.BLOSSIE_CHEST, HITCCreativeTab.BLOCKS, 300);
    public static final RegistryObject<Item> WISP_WILLOW_LOG = block(HITCBlocks.WISP_WILLOW_LOG, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> WISP_WILLOW_WOOD = block(HITCBlocks.WISP_WILLOW_WOOD, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> STRIPPED_WISP_WILLOW_LOG = block(HITCBlocks.STRIPPED_WISP_WILLOW_LOG, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> STRIPPED_WISP_WILLOW_WOOD = block(HITCBlocks.STRIPPED_WISP_WILLOW_WOOD, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> WISP_WILLOW_PLANKS = block(HITCBlocks.WISP_WILLOW_PLANKS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> WISP_WILLOW_STAIRS = block(HITCBlocks.WISP_WILLOW_STAIRS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> WISP_WILLOW_SLAB = block(HITCBlocks.WISP_WILLOW_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> WISP_WILLOW_BUTTON = block(HITCBlocks.WISP_WILLOW_BUTTON, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> WISP_WILLOW_PRESSURE_PLATE = block(HITCBlocks.WISP_WILLOW_PRESSURE_PLATE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> WISP_WILLOW_DOOR = doubleBlock(HITCBlocks.WISP_WILLOW_DOOR, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> WISP_WILLOW_TRAPDOOR = block(HITCBlocks.WISP_WILLOW_TRAPDOOR, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> WISP_WILLOW_FENCE = block(HITCBlocks.WISP_WILLOW_FENCE, HITCCreativeTab.BLOCKS, 300);
    public static final RegistryObject<Item> WISP_WILLOW_FENCE_GATE = block(HITCBlocks.WISP_WILLOW_FENCE_GATE, HITCCreativeTab.BLOCKS, 300);
    public static final RegistryObject<Item> WISP_WILLOW_CHEST = blockEntity(HITCBlocks.WISP_WILLOW_CHEST, HITCCreativeTab.BLOCKS, 300);
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_LOG = block(HITCBlocks.MIDNIGHT_MANGROVE_LOG, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_WOOD = block(HITCBlocks.MIDNIGHT_MANGROVE_WOOD, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> STRIPPED_MIDNIGHT_MANGROVE_LOG = block(HITCBlocks.STRIPPED_MIDNIGHT_MANGROVE_LOG, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> STRIPPED_MIDNIGHT_MANGROVE_WOOD = block(HITCBlocks.STRIPPED_MIDNIGHT_MANGROVE_WOOD, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_PLANKS = block(HITCBlocks.MIDNIGHT_MANGROVE_PLANKS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_STAIRS = block(HITCBlocks.MIDNIGHT_MANGROVE_STAIRS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_SLAB = block(HITCBlocks.MIDNIGHT_MANGROVE_SLAB, HITCCreativeTab.BLOCKS);
    /**
     * Only the plain roots get the 300 tick fuel value; the silty variant on the next line uses
     * the two-argument overload and has no fuel value set here.
     */
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_ROOTS = block(HITCBlocks.MIDNIGHT_MANGROVE_ROOTS, HITCCreativeTab.BLOCKS, 300);
    public static final RegistryObject<Item> SILTY_MIDNIGHT_MANGROVE_ROOTS = block(HITCBlocks.SILTY_MIDNIGHT_MANGROVE_ROOTS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_BUTTON = block(HITCBlocks.MIDNIGHT_MANGROVE_BUTTON, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_PRESSURE_PLATE = block(HITCBlocks.MIDNIGHT_MANGROVE_PRESSURE_PLATE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_DOOR = doubleBlock(HITCBlocks.MIDNIGHT_MANGROVE_DOOR, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_TRAPDOOR = block(HITCBlocks.MIDNIGHT_MANGROVE_TRAPDOOR, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_FENCE = block(HITCBlocks.MIDNIGHT_MANGROVE_FENCE, HITCCreativeTab.BLOCKS, 300);
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_FENCE_GATE = block(HITCBlocks.MIDNIGHT_MANGROVE_FENCE_GATE, HITCCreativeTab.BLOCKS, 300);
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_CHEST = blockEntity(HITCBlocks.MIDNIGHT_MANGROVE_CHEST, HITCCreativeTab.BLOCKS, 300);
    public static final RegistryObject<Item> THUNDER_FIR_LOG = block(HITCBlocks.THUNDER_FIR_LOG, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> THUNDER_FIR_WOOD = block(HITCBlocks.THUNDER_FIR_WOOD, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> STRIPPED_THUNDER_FIR_WOOD = block(HITCBlocks.STRIPPED_THUNDER_FIR_WOOD, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> STRIPPED_THUNDER_FIR_LOG = block(HITCBlocks.STRIPPED_THUNDER_FIR_LOG, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> SMOLDERING_THUNDER_FIR_LOG = block(HITCBlocks.SMOLDERING_THUNDER_FIR_LOG, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> THUNDER_FIR_PLANKS = block(HITCBlocks.THUNDER_FIR_PLANKS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> THUNDER_FIR_STAIRS = block(HITCBlocks.THUNDER_FIR_STAIRS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> THUNDER_FIR_SLAB = block(HITCBlocks.THUNDER_FIR_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> THUNDER_FIR_BUTTON = block(HITCBlocks.THUNDER_FIR_BUTTON, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> THUNDER_FIR_PRESSURE_PLATE = block(HITCBlocks.THUNDER_FIR_PRESSURE_PLATE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> THUNDER_FIR_DOOR = doubleBlock(HITCBlocks.THUNDER_FIR_DOOR, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> THUNDER_FIR_TRAPDOOR = block(HITCBlocks.THUNDER_FIR_TRAPDOOR, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> THUNDER_FIR_FENCE = block(HITCBlocks.THUNDER_FIR_FENCE, HITCCreativeTab.BLOCKS, 300);
    public static final RegistryObject<Item> THUNDER_FIR_FENCE_GATE = block(HITCBlocks.THUNDER_FIR_FENCE_GATE, HITCCreativeTab.BLOCKS, 300);
    public static final RegistryObject<Item> CAERULITE_ORE = block(HITCBlocks.CAERULITE_ORE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> STRATOS_IRON_ORE = block(HITCBlocks.STRATOS_IRON_ORE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> STRATOS_COPPER_ORE = block(HITCBlocks.STRATOS_COPPER_ORE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> JADE_ORE = block(HITCBlocks.JADE_ORE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> METEORITE = block(HITCBlocks.METEORITE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> CELESTIAL_DEBRIS = block(HITCBlocks.CELESTIAL_DEBRIS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> RAW_CAERULITE_BLOCK = block(HITCBlocks.RAW_CAERULITE_BLOCK, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> CAERULITE_BLOCK = block(HITCBlocks.CAERULITE_BLOCK, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> VALLENITE_BLOCK = block(HITCBlocks.VALLENITE_BLOCK, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> STRATOSTONE = block(HITCBlocks.STRATOSTONE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> STRATOSTONE_STAIRS = block(HITCBlocks.STRATOSTONE_STAIRS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> STRATOSTONE_SLAB = block(HITCBlocks.STRATOSTONE_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> STRATOSTONE_CHALK_BLOCK = block(HITCBlocks.STRATOSTONE_CHALK_BLOCK, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> CUT_STRATOSTONE = block(HITCBlocks.CUT_STRATOSTONE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> CUT_STRATOSTONE_SLAB = block(HITCBlocks.CUT_STRATOSTONE_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> STRATOSTONE_BRICKS = block(HITCBlocks.STRATOSTONE_BRICKS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> STRATOSTONE_BRICK_STAIRS = block(HITCBlocks.STRATOSTONE_BRICK_STAIRS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> STRATOSTONE_BRICK_SLAB = block(HITCBlocks.STRATOSTONE_BRICK_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MOLDY_STRATOSTONE_BRICKS = block(HITCBlocks.MOLDY_STRATOSTONE_BRICKS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> CRACKED_STRATOSTONE_BRICKS = block(HITCBlocks.CRACKED_STRATOSTONE_BRICKS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> GABBRO = block(HITCBlocks.GABBRO, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> GABBRO_STAIRS = block(HITCBlocks.GABBRO_STAIRS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> GABBRO_SLAB = block(HITCBlocks.GABBRO_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> POLISHED_GABBRO = block(HITCBlocks.POLISHED_GABBRO, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> POLISHED_GABBRO_STAIRS = block(HITCBlocks.POLISHED_GABBRO_STAIRS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> POLISHED_GABBRO_SLAB = block(HITCBlocks.POLISHED_GABBRO_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> PERIDOTITE = block(HITCBlocks.PERIDOTITE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> PERIDOTITE_STAIRS = block(HITCBlocks.PERIDOTITE_STAIRS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> PERIDOTITE_SLAB = block(HITCBlocks.PERIDOTITE_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> POLISHED_PERIDOTITE = block(HITCBlocks.POLISHED_PERIDOTITE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> POLISHED_PERIDOTITE_STAIRS = block(HITCBlocks.POLISHED_PERIDOTITE_STAIRS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> POLISHED_PERIDOTITE_SLAB = block(HITCBlocks.POLISHED_PERIDOTITE_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> JADE = block(HITCBlocks.JADE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> JADE_STAIRS = block(HITCBlocks.JADE_STAIRS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> JADE_SLAB = block(HITCBlocks.JADE_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> POLISHED_JADE = block(HITCBlocks.POLISHED_JADE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> POLISHED_JADE_STAIRS = block(HITCBlocks.POLISHED_JADE_STAIRS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> POLISHED_JADE_SLAB = block(HITCBlocks.POLISHED_JADE_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> JADE_TILES = block(HITCBlocks.JADE_TILES, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> JADE_TILES_STAIRS = block(HITCBlocks.JADE_TILES_STAIRS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> JADE_TILES_SLAB = block(HITCBlocks.JADE_TILES_SLAB, HITCCreativeTab.BLOCKS);
    /**
     * The registered name comes from HITCBlocks.CHISELED_JADE, so the item's id follows the
     * chiseled block and not the JADE_PILLAR field name. Anything looking the item up by id has to
     * use the block's name.
     */
    public static final RegistryObject<Item> JADE_PILLAR = block(HITCBlocks.CHISELED_JADE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> NIGHTSHALE = block(HITCBlocks.NIGHTSHALE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> NIGHTSHALE_STAIRS = block(HITCBlocks.NIGHTSHALE_STAIRS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> NIGHTSHALE_SLAB = block(HITCBlocks.NIGHTSHALE_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> SMOOTH_NIGHTSHALE = block(HITCBlocks.SMOOTH_NIGHTSHALE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> SMOOTH_NIGHTSHALE_STAIRS = block(HITCBlocks.SMOOTH_NIGHTSHALE_STAIRS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> SMOOTH_NIGHTSHALE_SLAB = block(HITCBlocks.SMOOTH_NIGHTSHALE_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> CUT_NIGHTSHALE = block(HITCBlocks.CUT_NIGHTSHALE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> CUT_NIGHTSHALE_SLAB = block(HITCBlocks.CUT_NIGHTSHALE_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> METEORITE_BLOCK = block(HITCBlocks.METEORITE_BLOCK, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> METEORITE_BLOCK_SLAB = block(HITCBlocks.METEORITE_BLOCK_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> METEORITE_BLOCK_STAIRS = block(HITCBlocks.METEORITE_BLOCK_STAIRS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> METEORITE_BRICKS = block(HITCBlocks.METEORITE_BRICKS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> METEORITE_BRICK_SLAB = block(HITCBlocks.METEORITE_BRICK_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> METEORITE_BRICK_STAIRS = block(HITCBlocks.METEORITE_BRICK_STAIRS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> CHISELED_METEORITE_BLOCK = block(HITCBlocks.CHISELED_METEORITE_BLOCK, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> CHISELED_IGNITED_METEORITE_BLOCK = block(HITCBlocks.CHISELED_IGNITED_METEORITE_BLOCK, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MIRY_DIRT = block(HITCBlocks.MIRY_DIRT, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MIRY_GRASS = block(HITCBlocks.MIRY_GRASS, HITCCreativeTab.BLOCKS);
    /**
     * Marsh peat burns for 800 ticks, which is four smelts at 200 ticks each. That is more than
     * the wooden fences and gates registered above.
     */
    public static final RegistryObject<Item> MARSH_PEAT = block(HITCBlocks.MARSH_PEAT, HITCCreativeTab.BLOCKS, 800);
    public static final RegistryObject<Item> MARSH_SILT = block(HITCBlocks.MARSH_SILT, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> DUFF = block(HITCBlocks.DUFF, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MOSSY_STRATOSTONE = block(HITCBlocks.MOSSY_STRATOSTONE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MOSSY_STRATOSTONE_CHALK = block(HITCBlocks.MOSSY_STRATOSTONE_CHALK, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MOSSY_GABBRO = block(HITCBlocks.MOSSY_GABBRO, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MOSSY_JADE = block(HITCBlocks.MOSSY_JADE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MOSSY_PERIDOTITE = block(HITCBlocks.MOSSY_PERIDOTITE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MOSSY_NIGHTSHALE = block(HITCBlocks.MOSSY_NIGHTSHALE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> CLOUD = block(HITCBlocks.CLOUD, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> ECO_BLOCK = block(HITCBlocks.ECO_BLOCK, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> BARRIER_HYPHAE = block(HITCBlocks.BARRIER_HYPHAE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> BARRIER_HYPHAE_REINFORCED = block(HITCBlocks.BARRIER_HYPHAE_REINFORCED, HITCCreativeTab.BLOCKS);
    /**
     * The run of plain block items ends here; the next entry needs an inline subclass because it
     * adds a tooltip.
     */
    public static final RegistryObject<Item> GALE_HORN = block(HITCBlocks.GALE_HORN, HITCCreativeTab.BLOCKS);

    /**
     * Registered inline rather than through block so it can override the tooltip method; the name
     * still comes from the block id, the same way the helpers name their items.
     */
    public static final RegistryObject<Item> TREETAP = REGISTRY.register(HITCBlocks.TREETAP.getId().m_135815_(), () -> new BlockItem(HITCBlocks.TREETAP.get(), new Item.Properties().m_41491_(HITCCreativeTab.BLOCKS)) {
        @Override
        public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
            // The superclass call runs first, so whatever lines BlockItem adds come before the
            // description line appended below.
            super.m_7373_(itemstack, world, list, flag);
            // Adds a translatable component keyed by this string; the actual text comes from the
            // language files, and a missing key shows the raw key.
            list.add(Component.m_237115_("item.head_in_the_clouds.treetap.desc"));
        }
    });

    public static final RegistryObject<Item> BLOSSIE_LEAVES = block(HITCBlocks.BLOSSIE_LEAVES, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> WISP_WILLOW_LEAVES = block(HITCBlocks.WISP_WILLOW_LEAVES, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_LEAVES = block(HITCBlocks.MIDNIGHT_MANGROVE_LEAVES, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> THUNDER_FIR_LEAVES = block(HITCBlocks.THUNDER_FIR_LEAVES, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> BLOSSIE_SAPLING = block(HITCBlocks.BLOSSIE_SAPLING, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> WISP_WILLOW_SAPLING = block(HITCBlocks.WISP_WILLOW_SAPLING, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_SAPLING = block(HITCBlocks.MIDNIGHT_MANGROVE_SAPLING, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> THUNDER_FIR_SAPLING = block(HITCBlocks.THUNDER_FIR_SAPLING, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> BLOSSIE_LEAF_LITTER = block(HITCBlocks.BLOSSIE_LEAF_LITTER, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> WISP_WILLOW_LEAF_LITTER = block(HITCBlocks.WISP_WILLOW_LEAF_LITTER, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_LEAF_LITTER = block(HITCBlocks.MIDNIGHT_MANGROVE_LEAF_LITTER, HITCCreativeTab.BLOCKS);

    /**
     * Each sign item is built from both the standing and the wall block of one wood type, and
     * receives 16 through m_41487_ where most other items here pass 64. The four sign lines differ
     * only in name and blocks.
     */
    public static final RegistryObject<Item> BLOSSIE_SIGN = REGISTRY.register("blossie_sign", () -> new SignItem(new Item.Properties().m_41487_(16).m_41491_(HITCCreativeTab.BLOCKS), HITCBlocks.BLOSSIE_SIGN.get(), HITCBlocks.BLOSSIE_WALL_SIGN.get()));
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_SIGN = REGISTRY.register("midnight_mangrove_sign", () -> new SignItem(new Item.Properties().m_41487_(16).m_41491_(HITCCreativeTab.BLOCKS), HITCBlocks.MIDNIGHT_MANGROVE_SIGN.get(), HITCBlocks.MIDNIGHT_MANGROVE_WALL_SIGN.get()));
    public static final RegistryObject<Item> WISP_WILLOW_SIGN = REGISTRY.register("wisp_willow_sign", () -> new SignItem(new Item.Properties().m_41487_(16).m_41491_(HITCCreativeTab.BLOCKS), HITCBlocks.WISP_WILLOW_SIGN.get(), HITCBlocks.WISP_WILLOW_WALL_SIGN.get()));
    public static final RegistryObject<Item> THUNDER_FIR_SIGN = REGISTRY.register("thunder_fir_sign", () -> new SignItem(new Item.Properties().m_41487_(16).m_41491_(HITCCreativeTab.BLOCKS), HITCBlocks.THUNDER_FIR_SIGN.get(), HITCBlocks.THUNDER_FIR_WALL_SIGN.get()));


    public static final RegistryObject<Item> STRATOSTONE_BRICK_WALL = block(HITCBlocks.STRATOSTONE_BRICK_WALL, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> GABBRO_WALL = block(HITCBlocks.GABBRO_WALL, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> PERIDOTITE_WALL = block(HITCBlocks.PERIDOTITE_WALL, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> JADE_WALL = block(HITCBlocks.JADE_WALL, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> METEORITE_BRICK_WALL = block(HITCBlocks.METEORITE_BRICK_WALL, HITCCreativeTab.BLOCKS);


    public static final RegistryObject<Item> STARDUST_BLOCK = block(HITCBlocks.STARDUST_BLOCK, HITCCreativeTab.BLOCKS);
    /**
     * Uses the blockEntity overload without a burn time, so it gets the custom client renderer but
     * keeps BlockItem's default fuel behaviour.
     */
    public static final RegistryObject<Item> CELESTIAL_GEM_BLOCK = blockEntity(HITCBlocks.CELESTIAL_GEM_BLOCK, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> CELESTIAL_RESPAWN_ANCHOR = block(HITCBlocks.CELESTIAL_RESPAWN_ANCHOR, HITCCreativeTab.BLOCKS);
    /**
     * Like JADE_PILLAR, this field and the three farmland fields below take their registered names
     * from the MIRY and DUFF blocks they wrap, not from their own field names.
     */
    public static final RegistryObject<Item> MARSH_PATH = block(HITCBlocks.MIRY_PATH, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MARSH_FARMLAND = block(HITCBlocks.MIRY_FARMLAND, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> DUFF_FARMLAND = block(HITCBlocks.DUFF_FARMLAND, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> SHALLOW_MARSH_FARMLAND = block(HITCBlocks.SHALLOW_MIRY_FARMLAND, HITCCreativeTab.BLOCKS);
    /**
     * StandingAndWallBlockItem holds both the floor torch and the wall torch block, so one item
     * can place either depending on the surface clicked.
     */
    public static final RegistryObject<Item> STARDUST_TORCH = REGISTRY.register("stardust_torch", () -> new StandingAndWallBlockItem(HITCBlocks.STARDUST_TORCH.get(), HITCBlocks.STARDUST_WALL_TORCH.get(), new Item.Properties().m_41491_(HITCCreativeTab.BLOCKS)));
    public static final RegistryObject<Item> STARDUST_LANTERN = block(HITCBlocks.STARDUST_LANTERN, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> COSMIC_TORCH = REGISTRY.register("cosmic_torch", () -> new StandingAndWallBlockItem(HITCBlocks.COSMIC_TORCH.get(), HITCBlocks.COSMIC_WALL_TORCH.get(), new Item.Properties().m_41491_(HITCCreativeTab.BLOCKS)));
    public static final RegistryObject<Item> COSMIC_LANTERN = block(HITCBlocks.COSMIC_LANTERN, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> COSMIC_CAMPFIRE = block(HITCBlocks.COSMIC_CAMPFIRE, HITCCreativeTab.BLOCKS);
    /**
     * Glowing stars can be stacked on one face of an existing glowing stars block. A click with
     * m_7078_ set on a face that already holds stars cycles that face's count and adjusts the held
     * stack instead of placing a new block.
     */
    public static final RegistryObject<Item> GLOWING_STARS = REGISTRY.register("glowing_stars", () -> new BlockItem(HITCBlocks.GLOWING_STARS.get(), new Item.Properties().m_41491_(HITCCreativeTab.BLOCKS)) {
        @Override
        public InteractionResult m_6225_(UseOnContext ctx) {
            // When m_7078_ is false the item behaves as a plain BlockItem and places or merges the
            // block normally; the cycling logic below only runs when it is true.
            if (!ctx.m_7078_()) {
                return super.m_6225_(ctx);
            }

            // The block at the context's position is read so the code can tell whether the click
            // landed on an existing glowing stars block rather than on some other block.
            Level level = ctx.m_43725_();
            BlockPos pos = ctx.m_8083_();
            BlockState state = level.m_8055_(pos);

            // Clicks on any other block skip the whole branch and reach the normal placement at
            // the end of the method.
            if (state.m_60713_(HITCBlocks.GLOWING_STARS.get())) {
                // GlowingStarsBlock keeps one integer property per face; the face is picked from
                // the context's clicked face after passing it through m_122424_, so the property
                // read matches the side the stars sit on.
                IntegerProperty prop = GlowingStarsBlock.getFaceProperty(ctx.m_43719_().m_122424_());
                int value = state.m_61143_(prop);

                // A value of 0 means that face holds no stars, so nothing is cycled and the call
                // falls through to normal placement.
                if (value != 0) {
                    // The new value is (value % 4) + 1, which walks 1 to 2, 2 to 3, 3 to 4 and
                    // wraps 4 back to 1. The count on the face therefore stays between 1 and 4
                    // whatever number of clicks follows.
                    level.m_7731_(pos, state.m_61124_(prop, (value % 4) + 1), 3);
                    // The held stack only changes when the context has no player or when that
                    // player's f_35937_ ability flag is false; otherwise the face cycles for free.
                    if (ctx.m_43723_() == null || !ctx.m_43723_().m_150110_().f_35937_) {
                        // Wrapping from 4 to 1 removes three stars from the face, so three items
                        // are handed back; each other step adds one star and costs one item.
                        if (value == 4) {
                            // a is how many of the three returned items fit on the held stack
                            // without going past 64. With 62 held, a = min(2, 3) = 2; with 64
                            // held, a = 0.
                            int a = Math.min(64 - ctx.m_43722_().m_41613_(), 3);
                            // Growing by zero is skipped, so a full stack is left untouched and
                            // all three items go to the drop below.
                            if (a > 0) {
                                ctx.m_43722_().m_41769_(a);
                            }
                            // Whatever did not fit, 3 - a, is dropped at the clicked position as a
                            // new stack of this same item, since this refers to the anonymous
                            // BlockItem. With 62 held, the stack grows to 64 and one item drops.
                            if (a != 3) {
                                Block.m_49840_(level, pos, new ItemStack(this, 3 - a));
                            }
                        } else {
                            // Steps 1 to 2, 2 to 3 and 3 to 4 each cost one item, so a full climb
                            // from 1 to 4 spends three items and the wrap returns exactly those
                            // three.
                            ctx.m_43722_().m_41774_(1);
                        }
                    }
                    // The sound plays on every successful cycle, including the free one and the
                    // wrap; 0.7 and 1.3 are the last two arguments of the call.
                    level.m_5594_(null, pos, SoundEvents.f_12013_, SoundSource.BLOCKS, 0.7f, 1.3f);
                    // Returning SUCCESS here ends the use, so the super call below never runs and
                    // no extra block is placed.
                    return InteractionResult.SUCCESS;
                }
            }


            // Reached when m_7078_ is true but the clicked block is not glowing stars or its face
            // is empty; placement then proceeds exactly as for a normal BlockItem.
            return super.m_6225_(ctx);
        }
    });

    /**
     * The painting item is bound to the mod's own painting entity type, which it looks up inside
     * the supplier, so HITCEntities must be registered before items.
     */
    public static final RegistryObject<Item> HITC_PAINTING = REGISTRY.register("hitc_painting", () -> new HITCHangingEntityItem(HITCEntities.HITC_PAINTING.get(), new Item.Properties().m_41491_(HITCCreativeTab.BLOCKS)));

    public static final RegistryObject<Item> NIGHTSHROOM_BLOCK = block(HITCBlocks.NIGHTSHROOM_BLOCK, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> NIGHTSHROOM_BLOCK_SPOTTED = block(HITCBlocks.NIGHTSHROOM_BLOCK_SPOTTED, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> NIGHTSHROOM_SLAB = block(HITCBlocks.NIGHTSHROOM_SLAB, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> COMET_CAP_JELLY = block(HITCBlocks.COMET_CAP_JELLY, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> COMET_CAP_BLOCK = block(HITCBlocks.COMET_CAP_BLOCK, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> DARK_MUSHROOM_BLOCK_STEM = block(HITCBlocks.DARK_MUSHROOM_BLOCK_STEM, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> GREEN_SHROOMLIGHT = block(HITCBlocks.GREEN_SHROOMLIGHT, HITCCreativeTab.BLOCKS);
    /**
     * Another case where the field name and the registered name differ: the id comes from
     * HITCBlocks.BLUE_TREE_LIGHT.
     */
    public static final RegistryObject<Item> TREE_LIGHT = block(HITCBlocks.BLUE_TREE_LIGHT, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> YELLOW_TREE_LIGHT = block(HITCBlocks.YELLOW_TREE_LIGHT, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> BLUE_LICHEN = block(HITCBlocks.BLUE_LICHEN, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> RED_LICHEN = block(HITCBlocks.RED_LICHEN, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> BOG_GRASS = block(HITCBlocks.BOG_GRASS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> SHORT_BOG_GRASS = block(HITCBlocks.SHORT_BOG_GRASS, HITCCreativeTab.BLOCKS);
    /**
     * Tall bog grass, bog reeds and myxomycete use doubleBlock, so each places as a two-block-high
     * plant through DoubleHighBlockItem.
     */
    public static final RegistryObject<Item> TALL_BOG_GRASS = doubleBlock(HITCBlocks.TALL_BOG_GRASS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> BOG_REEDS = doubleBlock(HITCBlocks.BOG_REEDS, HITCCreativeTab.BLOCKS);
    /**
     * The cattail is not created through a block helper; CattailItem receives only the properties,
     * so any block it places is chosen inside that class.
     */
    public static final RegistryObject<Item> BOG_CATTAIL = REGISTRY.register("bog_cattail", () -> new CattailItem(new Item.Properties().m_41491_(HITCCreativeTab.BLOCKS)));
    public static final RegistryObject<Item> MYXOMYCETE = doubleBlock(HITCBlocks.MYXOMYCETE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> FIDDLEHEAD = block(HITCBlocks.FIDDLEHEAD, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> FERN_BUSH = block(HITCBlocks.FERN_BUSH, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MORNING_ORCHID = block(HITCBlocks.MORNING_ORCHID, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> FALLEN_STAR = block(HITCBlocks.FALLEN_STAR, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> COMET_CAP = block(HITCBlocks.COMET_CAP, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> NEON_NIGHTSHROOM = block(HITCBlocks.NEON_NIGHTSHROOM, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> SHELF_MUSHROOM = block(HITCBlocks.SHELF_MUSHROOM, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MINI_NIGHTSHROOMS = block(HITCBlocks.MINI_NIGHTSHROOMS, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> TRUFFLE = block(HITCBlocks.TRUFFLE, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> MOREL = block(HITCBlocks.MOREL, HITCCreativeTab.BLOCKS);
    /**
     * Vines get a fixed 100 tick fuel value and a placement override: clicking an existing vine
     * places the new one at the first free cell below the hanging column.
     */
    public static final RegistryObject<Item> WISP_WILLOW_VINES = REGISTRY.register("wisp_willow_vines", () -> new BlockItem(HITCBlocks.WISP_WILLOW_VINES.get(), new Item.Properties().m_41487_(64).m_41491_(HITCCreativeTab.BLOCKS)) {
        @Override
        public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
            // 100 ticks is half of one standard 200 tick smelt, and it applies to every recipe
            // type because the argument is ignored.
            return 100;
        }

        // Returning a different BlockPlaceContext moves where the block goes; the null returns
        // below mean the override found no usable position.
        @Nullable
        @Override
        public BlockPlaceContext m_7732_(BlockPlaceContext context) {
            BlockPos pos = context.m_8083_();
            Level level = context.m_43725_();
            BlockState state = level.m_8055_(pos);

            // If the clicked block is not this item's own vine block, m_40614_, the original
            // context is returned untouched and placement behaves like any BlockItem.
            if (!state.m_60713_(m_40614_())) {
                return context;
            }

            // Place at the first non-vine block below the clicked vine
            Direction direction = Direction.DOWN;
            // The walk starts one block below the clicked vine on a mutable copy, so pos itself is
            // never changed.
            BlockPos.MutableBlockPos mutablePos = pos.m_122032_().m_122173_(direction);

            // On the client side (f_46443_) the loop keeps going without the m_46739_ check; on
            // the server it stops as soon as m_46739_ rejects the current position, ending in the
            // null return below.
            while (level.f_46443_ || level.m_46739_(mutablePos)) {
                state = level.m_8055_(mutablePos);
                if (!state.m_60713_(m_40614_())) {
                    // At the first non-vine block the answer depends on m_60629_: the new context
                    // targets that cell facing down, otherwise null. Clicking a vine at y 70 with
                    // vines at 69 and 68 and air at 67 targets y 67.
                    return state.m_60629_(context) ? BlockPlaceContext.m_43644_(context, mutablePos, direction) : null;
                }
                // Each pass moves one block further down, so a column of n vines takes n checks
                // before reaching the cell under it.
                mutablePos.m_122173_(direction);
            }

            // Reached only on the server, when the column of vines runs into a position m_46739_
            // rejects before a non-vine block is found.
            return null;
        }
    });
    /**
     * PlaceOnWaterBlockItem makes the lily place on a water surface rather than against the
     * clicked block face.
     */
    public static final RegistryObject<Item> MOON_LILY = REGISTRY.register("moon_lily", () -> new PlaceOnWaterBlockItem(HITCBlocks.MOON_LILY.get(), new Item.Properties().m_41487_(64).m_41491_(HITCCreativeTab.BLOCKS)));
    /**
     * Dew hedge burns for 100 ticks, the same as wisp willow vines and a third of the wooden
     * fences' 300.
     */
    public static final RegistryObject<Item> DEW_HEDGE = block(HITCBlocks.DEW_HEDGE, HITCCreativeTab.BLOCKS, 100);

    public static final RegistryObject<Item> CAERULITE_MAGNET = block(HITCBlocks.CAERULITE_MAGNET, HITCCreativeTab.BLOCKS);
    public static final RegistryObject<Item> COPPER_MAGNET = block(HITCBlocks.COPPER_MAGNET, HITCCreativeTab.BLOCKS);


    /**
     * Foods go through the food helper, which files them under the ITEMS tab with COMMON rarity
     * unless a rarity is passed, as the next line does with RARE.
     */
    public static final RegistryObject<Item> BLOSSIE_PEAR = food("blossie_pear", HITCFoods.BLOSSIE_PEAR);
    public static final RegistryObject<Item> BLOSSIE_PIE = food("blossie_pie", HITCFoods.BLOSSIE_PIE);
    public static final RegistryObject<Item> CAERULITE_PEAR = food("caerulite_pear", HITCFoods.CAERULITE_PEAR, Rarity.RARE);
    /**
     * Registered inline instead of through food so it can carry EPIC rarity and the override
     * below; its food values come from HITCFoods like the others.
     */
    public static final RegistryObject<Item> ENCHANTED_CAERULITE_PEAR = REGISTRY.register("enchanted_caerulite_pear", () -> new Item(new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(64).m_41497_(Rarity.EPIC).m_41489_(HITCFoods.ENCHANTED_CAERULITE_PEAR)) {
        @Override
        public boolean m_5812_(ItemStack stack) {
            // m_5812_ answers true for every stack, whatever its data or enchantments, so the
            // effect it controls applies to each enchanted caerulite pear.
            return true;
        }
    });
    public static final RegistryObject<Item> COOKED_TRUFFLE = food("cooked_truffle", HITCFoods.COOKED_TRUFFLE);
    public static final RegistryObject<Item> COOKED_MOREL = food("cooked_morel", HITCFoods.COOKED_MOREL);
    public static final RegistryObject<Item> RAW_CATTAIL_SHOOTS = food("raw_cattail_shoots", HITCFoods.RAW_CATTAIL_SHOOTS);
    public static final RegistryObject<Item> COOKED_CATTAIL_SHOOTS = food("cooked_cattail_shoots", HITCFoods.COOKED_CATTAIL_SHOOTS);
    public static final RegistryObject<Item> RAW_LICHEN_SNACK = food("raw_lichen_snack", HITCFoods.RAW_LICHEN_SNACK);
    public static final RegistryObject<Item> COOKED_LICHEN_SNACK = food("cooked_lichen_snack", HITCFoods.COOKED_LICHEN_SNACK);
    /**
     * Star candy and the syrup bottle are food items with their own classes, so any behaviour
     * beyond plain eating lives in StarCandyItem and BlossieSyrupBottleItem.
     */
    public static final RegistryObject<Item> STAR_CANDY = REGISTRY.register("star_candy", () -> new StarCandyItem(new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(64).m_41497_(Rarity.COMMON).m_41489_(HITCFoods.STAR_CANDY)));
        public static final RegistryObject<Item> BLOSSIE_SYRUP_BOTTLE = REGISTRY.register("blossie_syrup_bottle", () -> new BlossieSyrupBottleItem(new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(64).m_41497_(Rarity.COMMON).m_41489_(HITCFoods.BLOSSIE_SYRUP_BOTTLE)));

    /**
     * Each wood type gets two boat items that differ only in the first argument: false for the
     * plain boat, true for the chest boat. All of them pass 1 through m_41487_.
     */
    public static final RegistryObject<Item> BLOSSIE_BOAT = REGISTRY.register("blossie_boat", () -> new HITCBoatItem(false, HITCBoat.Type.BLOSSIE, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(1).m_41497_(Rarity.COMMON)));
    public static final RegistryObject<Item> BLOSSIE_CHEST_BOAT = REGISTRY.register("blossie_chest_boat", () -> new HITCBoatItem(true, HITCBoat.Type.BLOSSIE, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(1).m_41497_(Rarity.COMMON)));
    public static final RegistryObject<Item> WISP_WILLOW_BOAT = REGISTRY.register("wisp_willow_boat", () -> new HITCBoatItem(false, HITCBoat.Type.WISP_WILLOW, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(1).m_41497_(Rarity.COMMON)));
    public static final RegistryObject<Item> WISP_WILLOW_CHEST_BOAT = REGISTRY.register("wisp_willow_chest_boat", () -> new HITCBoatItem(true, HITCBoat.Type.WISP_WILLOW, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(1).m_41497_(Rarity.COMMON)));
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_BOAT = REGISTRY.register("midnight_mangrove_boat", () -> new HITCBoatItem(false, HITCBoat.Type.MIDNIGHT_MANGROVE, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(1).m_41497_(Rarity.COMMON)));
    public static final RegistryObject<Item> MIDNIGHT_MANGROVE_CHEST_BOAT = REGISTRY.register("midnight_mangrove_chest_boat", () -> new HITCBoatItem(true, HITCBoat.Type.MIDNIGHT_MANGROVE, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(1).m_41497_(Rarity.COMMON)));
    public static final RegistryObject<Item> THUNDER_FIR_BOAT = REGISTRY.register("thunder_fir_boat", () -> new HITCBoatItem(false, HITCBoat.Type.THUNDER_FIR, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(1).m_41497_(Rarity.COMMON)));
    public static final RegistryObject<Item> THUNDER_FIR_CHEST_BOAT = REGISTRY.register("thunder_fir_chest_boat", () -> new HITCBoatItem(true, HITCBoat.Type.THUNDER_FIR, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(1).m_41497_(Rarity.COMMON)));

    /**
     * The amulet passes 8 through m_41503_ instead of calling m_41487_, and adds a one-line
     * translated description after the default tooltip.
     */
    public static final RegistryObject<Item> STARDUST_AMULET = REGISTRY.register("stardust_amulet", () -> new Item(new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41503_(8).m_41497_(Rarity.UNCOMMON)) {
        @Override
        public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
            super.m_7373_(itemstack, world, list, flag);
            list.add(Component.m_237115_("item.head_in_the_clouds.stardust_amulet.desc"));
        }
    });

    /**
     * 5.0F and -3.0F are added to the tier's damage and to the base attack speed of 4.0, giving
     * 1.0 attacks per second; the damage bonus depends on HITCTiers.VALLENITE.
     */
    public static final RegistryObject<Item> VALLENITE_AXE = REGISTRY.register("vallenite_axe", () -> new AxeItem(HITCTiers.VALLENITE, 5.0F, -3.0F, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS)) {
        @Override
        public boolean hasCustomEntity(ItemStack stack)
        {
            // Returning true makes Forge call createEntity below whenever this item is dropped
            // into the world.
            return true;
        }

        @Nullable
        @Override
        public Entity createEntity(Level level, Entity location, ItemStack itemstack)
        {
            // The dropped axe becomes a FloatingItemEntity built from the default entity and the
            // stack, so it keeps that class's movement instead of a plain item entity's.
            return new FloatingItemEntity(level, location, itemstack);
        }
    });
    /**
     * -2.8F gives 1.2 attacks per second; like the axe, it drops as a FloatingItemEntity.
     */
    public static final RegistryObject<Item> VALLENITE_PICKAXE = REGISTRY.register("vallenite_pickaxe", () -> new PickaxeItem(HITCTiers.VALLENITE, 1, -2.8F, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS)) {
        @Override
        public boolean hasCustomEntity(ItemStack stack) {
            return true;
        }

        @Nullable
        @Override
        public Entity createEntity(Level level, Entity location, ItemStack itemstack) {
            return new FloatingItemEntity(level, location, itemstack);
        }
    });
    /**
     * Same attack speed as the axe, 1.0 per second, with a 1.5 damage bonus on top of the tier;
     * the drop override matches the other vallenite tools.
     */
    public static final RegistryObject<Item> VALLENITE_SHOVEL = REGISTRY.register("vallenite_shovel", () -> new ShovelItem(HITCTiers.VALLENITE, 1.5F, -3.0F, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS)) {
        @Override
        public boolean hasCustomEntity(ItemStack stack)
        {
            return true;
        }

        @Nullable
        @Override
        public Entity createEntity(Level level, Entity location, ItemStack itemstack)
        {
            return new FloatingItemEntity(level, location, itemstack);
        }
    });
    /**
     * An attack speed bonus of 0.0 leaves the base 4.0 attacks per second, while -4 offsets the
     * tier's damage bonus.
     */
    public static final RegistryObject<Item> VALLENITE_HOE = REGISTRY.register("vallenite_hoe", () -> new HoeItem(HITCTiers.VALLENITE, -4, 0.0F, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS)) {
        @Override
        public boolean hasCustomEntity(ItemStack stack)
        {
            return true;
        }

        @Nullable
        @Override
        public Entity createEntity(Level level, Entity location, ItemStack itemstack)
        {
            return new FloatingItemEntity(level, location, itemstack);
        }
    });

    /**
     * The compass itself is a separate class; the needles below supply the target position it
     * points at.
     */
    public static final RegistryObject<Item> CAERULITE_COMPASS = REGISTRY.register("caerulite_compass", () -> new CaeruliteCompassItem(new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(1).m_41497_(Rarity.UNCOMMON)));
    /**
     * Each needle receives a colour built by Mth.m_14159_ from three floats, and getPos supplies
     * the target. This red one targets a fixed position in the holder's own level.
     */
    public static final RegistryObject<Item> COMPASS_NEEDLE_REDSTONE = REGISTRY.register("compass_needle_redstone", () -> new CompassNeedleItem(new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(1).m_41497_(Rarity.COMMON), Mth.m_14159_(0.8f, 0f, 0f)) {
        @Override
        public GlobalPos getPos(Level world, ItemStack compass, Entity player, ItemStack needle) {
            // The target is the level's m_220360_ position, wrapped with the current dimension
            // key, only when the dimension type's f_63858_ flag is true; in other dimensions the
            // needle gets null.
            return world.m_6042_().f_63858_() ? GlobalPos.m_122643_(world.m_46472_(), world.m_220360_()) : null;
        }
    });
    /**
     * The glowstone needle has its own class, so its target logic is not defined here; only its
     * colour and properties are chosen.
     */
    public static final RegistryObject<Item> COMPASS_NEEDLE_GLOWSTONE = REGISTRY.register("compass_needle_glowstone", () -> new CompassNeedleGlowstoneItem(new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(1).m_41497_(Rarity.COMMON), Mth.m_14159_(0.8f, 0.8f, 0f)));
    /**
     * The stardust needle points at a meteor landing position read from the level's meteor
     * capability rather than at a stored position.
     */
    public static final RegistryObject<Item> COMPASS_NEEDLE_STARDUST = REGISTRY.register("compass_needle_stardust", () -> new CompassNeedleItem(new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(1).m_41497_(Rarity.UNCOMMON), Mth.m_14159_(0f, 0f, 0.8f)) {
        @Override
        public GlobalPos getPos(Level level, ItemStack compass, Entity player, ItemStack needle) {
            // The capability value goes through ClientMeteorHandler.cast, then a meteor fall
            // within 1024 of the holder's block position is looked up and its landing position is
            // wrapped with this dimension. A level without LEVEL_METEORS yields null.
            return level.getCapability(HITCCapabilities.LEVEL_METEORS).map(ClientMeteorHandler::cast).map(cap -> cap.getNearbyMeteorFall(player.m_20183_(), 1024)).map(m -> GlobalPos.m_122643_(level.m_46472_(), m.getLandingPos())).orElseGet(() -> null);
        }
    });
    /**
     * The echo needle targets a position stored on the player, so it only works when the holder is
     * a Player.
     */
    public static final RegistryObject<Item> COMPASS_NEEDLE_ECHO = REGISTRY.register("compass_needle_echo", () -> new CompassNeedleItem(new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(1).m_41497_(Rarity.COMMON), Mth.m_14159_(0f, 0.8f, 0.8f)) {
        @Override
        public GlobalPos getPos(Level world, ItemStack compass, Entity entity, ItemStack needle) {
            // Non-player holders get null, and a player whose m_219759_ Optional is empty also
            // yields null, so the compass has no target in either case.
            return entity instanceof Player player ? player.m_219759_().orElse(null) : null;
        }
    });
    /**
     * -2.4F gives 1.6 attacks per second and 3 is added to the tier damage; the floating drop
     * override matches the tools above.
     */
    public static final RegistryObject<Item> VALLENITE_SWORD = REGISTRY.register("vallenite_sword", () -> new SwordItem(HITCTiers.VALLENITE, 3, -2.4F, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS)) {
        @Override
        public boolean hasCustomEntity(ItemStack stack)
        {
            return true;
        }

        @Nullable
        @Override
        public Entity createEntity(Level level, Entity location, ItemStack itemstack)
        {
            return new FloatingItemEntity(level, location, itemstack);
        }
    });

    /**
     * floatingArmor builds an ArmorItem that drops as a FloatingItemEntity and uses the given
     * texture name for every slot and layer type.
     */
    public static final RegistryObject<Item> VALLENITE_HELMET = floatingArmor("vallenite_helmet", HITCArmorMaterial.VALLENITE, EquipmentSlot.HEAD, "vallenite_layer_1");
    public static final RegistryObject<Item> VALLENITE_CHESTPLATE = floatingArmor("vallenite_chestplate", HITCArmorMaterial.VALLENITE, EquipmentSlot.CHEST, "vallenite_layer_1");
    /**
     * Leggings alone use vallenite_layer_2, so they resolve to
     * head_in_the_clouds:textures/models/armor/vallenite_layer_2.png while the other three pieces
     * share layer_1.
     */
    public static final RegistryObject<Item> VALLENITE_LEGGINGS = floatingArmor("vallenite_leggings", HITCArmorMaterial.VALLENITE, EquipmentSlot.LEGS, "vallenite_layer_2");
    public static final RegistryObject<Item> VALLENITE_BOOTS = floatingArmor("vallenite_boots", HITCArmorMaterial.VALLENITE, EquipmentSlot.FEET, "vallenite_layer_1");

    /**
     * Horned helmets reuse the vanilla armor materials for protection values but draw with the
     * mod's own horned model and texture, one texture file per material.
     */
    public static final RegistryObject<Item> HORNED_IRON_HELMET = hornedHelmet("horned_iron_helmet", ArmorMaterials.IRON, "horned_iron_helmet");
    public static final RegistryObject<Item> HORNED_GOLD_HELMET = hornedHelmet("horned_gold_helmet", ArmorMaterials.GOLD, "horned_gold_helmet");
    public static final RegistryObject<Item> HORNED_DIAMOND_HELMET = hornedHelmet("horned_diamond_helmet", ArmorMaterials.DIAMOND, "horned_diamond_helmet");
    /**
     * Only the netherite variant supplies its own Properties, already passed through m_41486_; the
     * others get a fresh Properties from the three-argument overload.
     */
    public static final RegistryObject<Item> HORNED_NETHERITE_HELMET = hornedHelmet("horned_netherite_helmet", ArmorMaterials.NETHERITE, "horned_netherite_helmet", new Item.Properties().m_41486_());
    public static final RegistryObject<Item> HORNED_TURTLE_HELMET = hornedHelmet("horned_turtle_helmet", ArmorMaterials.TURTLE, "horned_turtle_helmet");
    /**
     * The vallenite variant combines the horned model with the floating drop override, so it needs
     * its own helper instead of hornedHelmet.
     */
    public static final RegistryObject<Item> HORNED_VALLENITE_HELMET = floatingHornedHelmet("horned_vallenite_helmet", HITCArmorMaterial.VALLENITE, "horned_vallenite_helmet");

    /**
     * The shield class is built with no arguments, so its properties and behaviour are all set
     * inside ValleniteShieldItem.
     */
    public static final RegistryObject<Item> VALLENITE_SHIELD = REGISTRY.register("vallenite_shield", () -> new ValleniteShieldItem());
    /**
     * The knife passes 1 through m_41487_; its throwing behaviour lives in ThrowingKnifeItem.
     */
    public static final RegistryObject<Item> CELESTIAL_GEM_KNIFE = REGISTRY.register("celestial_gem_knife", () -> new ThrowingKnifeItem(new Item.Properties().m_41487_(1).m_41491_(HITCCreativeTab.ITEMS)));

    /**
     * Plain crafting materials use basicItem: ITEMS tab, 64 through m_41487_, COMMON rarity and no
     * overrides.
     */
    public static final RegistryObject<Item> STRATOSTONE_CHALK = basicItem("stratostone_chalk", HITCCreativeTab.ITEMS);
    public static final RegistryObject<Item> METEOR_DUST = basicItem("meteor_dust", HITCCreativeTab.ITEMS);
    public static final RegistryObject<Item> RAW_JADE = basicItem("raw_jade", HITCCreativeTab.ITEMS);
    public static final RegistryObject<Item> RAW_CAERULITE = basicItem("raw_caerulite", HITCCreativeTab.ITEMS);
    public static final RegistryObject<Item> CELESTIAL_SCRAP = basicItem("celestial_scrap", HITCCreativeTab.ITEMS);
    public static final RegistryObject<Item> STARDUST = basicItem("stardust", HITCCreativeTab.ITEMS);
    public static final RegistryObject<Item> CAERULITE_INGOT = basicItem("caerulite_ingot", HITCCreativeTab.ITEMS);
    /**
     * The vallenite ingot is the only material here built with basicFloating, so like vallenite
     * gear it drops as a FloatingItemEntity.
     */
    public static final RegistryObject<Item> VALLENITE_INGOT = basicFloating("vallenite_ingot", HITCCreativeTab.ITEMS);
    public static final RegistryObject<Item> CELESTIAL_GEM = basicItem("celestial_gem", HITCCreativeTab.ITEMS);

    /**
     * The sap bucket reuses MilkBucketItem, so drinking it behaves as vanilla milk does, with the
     * same bucket handling.
     */
    public static final RegistryObject<Item> BLOSSIE_SAP_BUCKET = REGISTRY.register("blossie_sap_bucket", () -> new MilkBucketItem(new Item.Properties().m_41487_(1).m_41491_(HITCCreativeTab.ITEMS)));
    /**
     * SolidBucketItem places HITCBlocks.QUICK_SILT and plays the given sound; the block is looked
     * up inside the supplier, after blocks are registered.
     */
    public static final RegistryObject<Item> QUICK_SILT_BUCKET = REGISTRY.register("quick_silt_bucket", () -> new SolidBucketItem(HITCBlocks.QUICK_SILT.get(), SoundEvents.f_11778_, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(1).m_41497_(Rarity.COMMON)));
    /**
     * Fire charge behaviour is in CosmicFireChargeItem; this line only sets its tab and passes 64
     * through m_41487_.
     */
    public static final RegistryObject<Item> COSMIC_FIRE_CHARGE = REGISTRY.register("cosmic_fire_charge", () -> new CosmicFireChargeItem(new Item.Properties().m_41487_(64).m_41491_(HITCCreativeTab.ITEMS)));
    /**
     * Using the token trades one token for one vallenite ingot and one upgrade smithing template.
     */
    public static final RegistryObject<Item> VALLENITE_UPGRADE_TOKEN = REGISTRY.register("vallenite_upgrade_token", () -> new Item(new Item.Properties().m_41487_(64).m_41491_(HITCCreativeTab.ITEMS).m_41497_(Rarity.RARE)) {
        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            // If m_6084_ is false the token falls back to the default use and is not consumed.
            if (!player.m_6084_()) return super.m_7203_(level, player, hand);

            ItemStack stack = player.m_21120_(hand);
            // The held stack is shrunk before the items are handed out, so a stack of 5 becomes 4
            // and yields one ingot and one template.
            stack.m_41774_(1);
            // VALLENITE_INGOT and the template below are read with get() only when the method
            // runs, long after registration, so referring to a field declared further down is safe
            // here.
            player.m_36176_(new ItemStack(VALLENITE_INGOT.get(), 1), false).m_32061_();
            // m_32061_ is called on the entity that m_36176_ returns for each of the two drops.
            player.m_36176_(new ItemStack(VALLENITE_UPGRADE_SMITHING_TEMPLATE.get(), 1), false).m_32061_();

            // The holder wraps the same stack object that was just shrunk, so the caller sees the
            // reduced count.
            return InteractionResultHolder.m_19096_(stack);
        }
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> components, TooltipFlag ttf) {
            super.m_7373_(stack, level, components, ttf);
            // Both the token and the horns template append one translated description line after
            // the default tooltip.
            components.add(Component.m_237115_("item.head_in_the_clouds.vallenite_upgrade_token.desc"));
        }
    });
    /**
     * Both compass tokens are CompassTokenItem with false as the second argument; they differ only
     * in registered name.
     */
    public static final RegistryObject<Item> COMPASS_TOKEN_SUGAR_SHACK = REGISTRY.register("sugar_shack_compass_token", () -> new CompassTokenItem(new Item.Properties().m_41487_(64).m_41491_(HITCCreativeTab.ITEMS).m_41497_(Rarity.RARE), false));
    public static final RegistryObject<Item> COMPASS_TOKEN_FLOATING_GARDEN = REGISTRY.register("floating_garden_compass_token", () -> new CompassTokenItem(new Item.Properties().m_41487_(64).m_41491_(HITCCreativeTab.ITEMS).m_41497_(Rarity.RARE), false));
    /**
     * The smithing template has no overrides; its role comes from recipes and from the upgrade
     * token, which hands it out.
     */
    public static final RegistryObject<Item> VALLENITE_UPGRADE_SMITHING_TEMPLATE = REGISTRY.register("vallenite_upgrade_smithing_template", () -> new Item(new Item.Properties().m_41487_(64).m_41491_(HITCCreativeTab.ITEMS).m_41497_(Rarity.RARE)));
    /**
     * This template adds a tooltip line but otherwise behaves like any plain rarity-RARE item.
     */
    public static final RegistryObject<Item> HORNS_ARMOR_ORNAMENT_SMITHING_TEMPLATE = REGISTRY.register("horns_armor_ornament_smithing_template", () -> new Item(new Item.Properties().m_41487_(64).m_41491_(HITCCreativeTab.ITEMS).m_41497_(Rarity.RARE)) {
        @Override
        public void m_7373_(ItemStack stack, Level level, List<Component> components, TooltipFlag ttf) {
            super.m_7373_(stack, level, components, ttf);
            components.add(Component.m_237115_("item.head_in_the_clouds.horns_armor_ornament_smithing_template.desc"));
        }
    });

    //MUSIC DISC

    public static final RegistryObject<Item> DISC_FALLING_ALONGSIDE_THE_RAIN = musicDisc("music_disc_falling_alongside_the_rain", HITCSounds.MUSIC_DISC_FALLING_ALONGSIDE_THE_RAIN, 0, 2960, HITCCreativeTab.ITEMS);
    /**
     * Every disc passes comparator 0, and the length is in ticks as Forge's RecordItem expects:
     * 4570 is about 228 seconds at 20 ticks per second, 2960 (the first disc) is 148 seconds.
     */
    public static final RegistryObject<Item> DISC_FULL_BLOOM_SOLSTICE = musicDisc("music_disc_full_bloom_solstice", HITCSounds.MUSIC_DISC_FULL_BLOOM_SOLSTICE, 0, 4570, HITCCreativeTab.ITEMS);
    public static final RegistryObject<Item> DISC_PROTOSTAR_LULLABY = musicDisc("music_disc_protostar_lullaby", HITCSounds.MUSIC_DISC_PROTOSTAR_LULLABY, 0, 2850, HITCCreativeTab.ITEMS);
    public static final RegistryObject<Item> DISC_SANCTUM = musicDisc("music_disc_sanctum", HITCSounds.MUSIC_DISC_SANCTUM, 0, 1960, HITCCreativeTab.ITEMS);
    public static final RegistryObject<Item> DISC_STELLA_PROXIMA = musicDisc("music_disc_stella_proxima", HITCSounds.MUSIC_DISC_STELLA_PROXIMA, 0, 2950, HITCCreativeTab.ITEMS);
    public static final RegistryObject<Item> DISC_TETRAHEDRA = musicDisc("music_disc_tetrahedra", HITCSounds.MUSIC_DISC_TETRAHEDRA, 0, 3250, HITCCreativeTab.ITEMS);


    /**
     * The Celestizen egg uses its own subclass; the two hex numbers are the egg's two colours, the
     * same pattern the spawnEgg helper passes.
     */
    public static final RegistryObject<Item> CELESTIZEN_SPAWN_EGG = REGISTRY.register("celestizen_spawn_egg", () -> new CelestizenSpawnEggItem(HITCEntities.CELESTIZEN, 0x2F329F, 0xFF00B5, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS)));
    /**
     * Goes through spawnEgg, so it is a ForgeSpawnEggItem. The entity type is passed as a
     * supplier, which is why the egg can be built before the entity type is resolved.
     */
    public static final RegistryObject<Item> GREATER_CELESTIZEN_SPAWN_EGG = spawnEgg("greater_celestizen_spawn_egg", HITCEntities.GREATER_CELESTIZEN, 0x2F329F, 0xA0C4FF);
    public static final RegistryObject<Item> BLOSSIE_BOAR_SPAWN_EGG = spawnEgg("blossie_boar_spawn_egg", HITCEntities.BLOSSIE_BOAR, 0x3A2312, 0xFFEACC);

    /**
     * The supplier argument is kept unresolved and given to ForgeSpawnEggItem, so the entity type
     * is read later rather than when this item is registered.
     */
    private static RegistryObject<Item> spawnEgg(String name, Supplier<? extends EntityType<? extends Mob>> entity, int c0, int c1) {
        return REGISTRY.register(name, () -> new ForgeSpawnEggItem(entity, c0, c1, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS)));
    }

    /**
     * Same as the two-argument block helper, plus a fuel value that ignores the recipe type and
     * returns burnTime for every furnace kind; 0 would mean not burnable.
     */
    private static RegistryObject<Item> block(RegistryObject<Block> block, CreativeModeTab tab, int burnTime) {
        return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties().m_41491_(tab)) {
            @Override
            public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
                return burnTime;
            }
        });
    }

    /**
     * Combines the fuel value with a client-only renderer hook, for block items whose block draws
     * through a block entity.
     */
    private static RegistryObject<Item> blockEntity(RegistryObject<Block> block, CreativeModeTab tab, int burnTime) {
        return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties().m_41491_(tab)) {
            @Override
            public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
                return burnTime;
            }

            @Override
            @OnlyIn(Dist.CLIENT)
            public void initializeClient(Consumer<IClientItemExtensions> consumer) {
                // The superclass is called first so that any extensions it registers are still
                // offered before this one.
                super.initializeClient(consumer);
                // The consumer receives an extension whose only override returns
                // HITCItemRenderer.hitcBEWLR, so that shared renderer draws every item built by
                // this helper.
                consumer.accept(new IClientItemExtensions() {
                    @Override
                    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                        return HITCItemRenderer.hitcBEWLR;
                    }
                });
            }
        });
    }

    /**
     * The simplest helper: a BlockItem in the given tab with default properties, named after its
     * block.
     */
    private static RegistryObject<Item> block(RegistryObject<Block> block, CreativeModeTab tab) {
        return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties().m_41491_(tab)));
    }

    /**
     * Like the four-argument blockEntity helper but without a fuel override, so burn time falls
     * back to BlockItem's default.
     */
    private static RegistryObject<Item> blockEntity(RegistryObject<Block> block, CreativeModeTab tab) {
        return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties().m_41491_(tab)) {
            @Override
            @OnlyIn(Dist.CLIENT)
            public void initializeClient(Consumer<IClientItemExtensions> consumer) {
                super.initializeClient(consumer);
                consumer.accept(new IClientItemExtensions() {
                    @Override
                    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                        return HITCItemRenderer.hitcBEWLR;
                    }
                });
            }
        });
    }

    /**
     * Creates the item lazily inside the supplier, like every helper here, and names it after the
     * block.
     */
    private static RegistryObject<Item> doubleBlock(RegistryObject<Block> block, CreativeModeTab tab) {
        return REGISTRY.register(block.getId().m_135815_(), () -> new DoubleHighBlockItem(block.get(), new Item.Properties().m_41491_(tab)));
    }

    /**
     * The common case for materials: given tab, 64 through m_41487_, COMMON rarity.
     */
    private static RegistryObject<Item> basicItem(String name, CreativeModeTab tab) {
        return REGISTRY.register(name, () -> new Item(new Item.Properties().m_41491_(tab).m_41487_(64).m_41497_(Rarity.COMMON)));
    }

    /**
     * Same properties as basicItem, plus the two Forge hooks that replace the dropped item entity
     * with a FloatingItemEntity.
     */
    private static RegistryObject<Item> basicFloating(String name, CreativeModeTab tab) {
        return REGISTRY.register(name, () -> new Item(new Item.Properties().m_41491_(tab).m_41487_(64).m_41497_(Rarity.COMMON)) {
            @Override
            public boolean hasCustomEntity(ItemStack stack)
            {
                return true;
            }

            @Nullable
            @Override
            public Entity createEntity(Level level, Entity location, ItemStack itemstack)
            {
                return new FloatingItemEntity(level, location, itemstack);
            }
        });
    }

    /**
     * The sound is passed as the RegistryObject itself, so RecordItem resolves it after sounds are
     * registered. Every disc receives 1 through m_41487_ and RARE rarity.
     */
    private static RegistryObject<Item> musicDisc(String name, RegistryObject<SoundEvent> sound, int comparator, int length, CreativeModeTab tab) {
        return REGISTRY.register(name, () -> new RecordItem(comparator, sound, new Item.Properties().m_41491_(tab).m_41487_(1).m_41497_(Rarity.RARE), length));
    }

    /**
     * Every food goes to the ITEMS tab with 64 through m_41487_; only the name, food values and
     * rarity vary.
     */
    private static RegistryObject<Item> food(String name, FoodProperties properties, Rarity rarity) {
        return REGISTRY.register(name, () -> new Item(new Item.Properties().m_41491_(HITCCreativeTab.ITEMS).m_41487_(64).m_41497_(rarity).m_41489_(properties)));
    }

    /**
     * Defaults the rarity to COMMON, so only foods that need another rarity call the
     * three-argument form.
     */
    private static RegistryObject<Item> food(String name, FoodProperties properties) {
        return food(name, properties, Rarity.COMMON);
    }

    /**
     * Makes an armor piece that drops as a FloatingItemEntity and always draws its texture from
     * the mod's armor folder under the given name.
     */
    private static RegistryObject<Item> floatingArmor(String name, ArmorMaterial material, EquipmentSlot slot, String texture) {
        return REGISTRY.register(name, () -> new ArmorItem(material, slot, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS)) {
            @Override
            public boolean hasCustomEntity(ItemStack stack)
            {
                return true;
            }

            @Nullable
            @Override
            public Entity createEntity(Level level, Entity location, ItemStack itemstack)
            {
                return new FloatingItemEntity(level, location, itemstack);
            }

            // The slot and type arguments do not affect the path, so the layer file is chosen
            // once, by the texture argument given at registration.
            @Override
            public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
                return "head_in_the_clouds:textures/models/armor/" + texture + ".png";
            }
        });
    }

    /**
     * Horned helmet for armor that should also float when dropped: HEAD slot only, the floating
     * drop hooks, and the horned model on the client.
     */
    private static RegistryObject<Item> floatingHornedHelmet(String name, ArmorMaterial material, String texture) {
        return REGISTRY.register(name, () -> new ArmorItem(material, EquipmentSlot.HEAD, new Item.Properties().m_41491_(HITCCreativeTab.ITEMS)) {
            @Override
            public boolean hasCustomEntity(ItemStack stack)
            {
                return true;
            }

            @Nullable
            @Override
            public Entity createEntity(Level level, Entity location, ItemStack itemstack)
            {
                return new FloatingItemEntity(level, location, itemstack);
            }

            @Override
            public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
                return "head_in_the_clouds:textures/models/armor/" + texture + ".png";
            }

            // This client hook is not marked client-only and does not call the superclass; the
            // only extension supplied replaces the humanoid armor model.
            @Override
            public void initializeClient(Consumer<IClientItemExtensions> consumer) {
                consumer.accept(new IClientItemExtensions() {
                    @Override
                    public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> defaultModel) {
                        Minecraft minecraft = Minecraft.m_91087_();
                        // A fresh HumanoidModel is built on each call. HumanoidModel's constructor
                        // looks up seven named children, so the head gets the baked horned helmet
                        // part and the other six get empty ModelParts that draw nothing.
                        HumanoidModel<?> armorModel = new HumanoidModel<>(new ModelPart(Collections.emptyList(), Map.of("head", new HornedHelmetModel(minecraft.m_167973_().m_171103_(HornedHelmetModel.LAYER_LOCATION)).helmet, "hat", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "body", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "right_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "left_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "right_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "left_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap()))));

                        // Pose flags are copied from the wearer and from the default model so the
                        // helmet follows crouching, the f_102609_ state and the child scale
                        // instead of staying in a neutral pose.
                        armorModel.f_102817_ = living.m_6144_();
                        armorModel.f_102609_ = defaultModel.f_102609_;
                        armorModel.f_102610_ = living.m_6162_();
                        // The head part's f_104207_ flag from the default model is passed to
                        // m_8009_, so the horned helmet's parts follow that flag.
                        armorModel.m_8009_(defaultModel.f_102808_.f_104207_);
                        return armorModel;
                    }
                });
            }
        });
    }

    /**
     * Builds a horned ArmorItem for the HEAD slot using the passed Properties, adding the ITEMS
     * tab to that same object, with the texture path fixed at registration.
     */
    private static RegistryObject<Item> hornedHelmet(String name, ArmorMaterial material, String texture, Item.Properties properties) {
        // The Properties object passed in is the one used, so the netherite helmet keeps its
        // m_41486_ setting while also getting the tab.
        return REGISTRY.register(name, () -> new ArmorItem(material, EquipmentSlot.HEAD, properties.m_41491_(HITCCreativeTab.ITEMS)) {
            @Override
            public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
                return "head_in_the_clouds:textures/models/armor/" + texture + ".png";
            }

            @Override
            public void initializeClient(Consumer<IClientItemExtensions> consumer) {
                consumer.accept(new IClientItemExtensions() {
                    @Override
                    public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> defaultModel) {
                        Minecraft minecraft = Minecraft.m_91087_();
                        // Built the same way as the floating horned helmet: only the head child
                        // carries geometry, taken from HornedHelmetModel's baked layer.
                        HumanoidModel<?> armorModel = new HumanoidModel<>(new ModelPart(Collections.emptyList(), Map.of("head", new HornedHelmetModel(minecraft.m_167973_().m_171103_(HornedHelmetModel.LAYER_LOCATION)).helmet, "hat", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "body", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "right_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "left_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "right_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "left_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap()))));

                        armorModel.f_102817_ = living.m_6144_();
                        armorModel.f_102609_ = defaultModel.f_102609_;
                        armorModel.f_102610_ = living.m_6162_();
                        armorModel.m_8009_(defaultModel.f_102808_.f_104207_);
                        return armorModel;
                    }
                });
            }
        });
    }

    /**
     * Supplies a new Properties, so every horned helmet except netherite starts from default item
     * properties.
     */
    private static RegistryObject<Item> hornedHelmet(String name, ArmorMaterial material, String texture) {
        return hornedHelmet(name, material, texture, new Item.Properties());
    }

    /**
     * Plain material with a fixed fuel value for every recipe type; the same ITEMS-style
     * properties as basicItem, with burnTime in ticks at 200 per smelt.
     */
    private static RegistryObject<Item> basicItem(String name, CreativeModeTab tab, int burnTime) {
        return REGISTRY.register(name, () -> new Item(new Item.Properties().m_41491_(tab).m_41487_(64).m_41497_(Rarity.COMMON)) {
            @Override
            public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
                return burnTime;
            }
        });
    }
}
