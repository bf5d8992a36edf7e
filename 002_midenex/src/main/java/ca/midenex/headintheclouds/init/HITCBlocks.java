/*
 * Declares the mod's block registry. Each public static RegistryObject field gives a name and a
 * construction supplier to the shared DeferredRegister, and the block is only built later, when
 * that register runs the suppliers. Blocks refer to one another through lazy suppliers or
 * RegistryObject handles, for a stripped log, a snowy twin, a loot source or a stair's base. That
 * lets one block name another whatever their construction order. The private factory methods near
 * the end bundle the repeated setups for stairs, slabs, logs, wooden fences, gates, plates, doors,
 * trapdoors, leaves and pots, and attach fixed fire values through anonymous subclasses. Field
 * order still matters wherever a RegistryObject is passed directly as an argument instead of being
 * captured inside a lambda.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.capabilities.entity.ILiving;
import ca.midenex.headintheclouds.compat.HITCCompat;
import ca.midenex.headintheclouds.compat.farmersdelight.block.DummyMeteoriteStoveBlock;
import ca.midenex.headintheclouds.compat.farmersdelight.block.MeteoriteStoveBlock;
import ca.midenex.headintheclouds.init.worldgen.HITCConfiguredFeatures;
import ca.midenex.headintheclouds.registry.HITCBlockProperties;
import ca.midenex.headintheclouds.registry.HITCBlockSets;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCCauldronInteraction;
import ca.midenex.headintheclouds.registry.HITCSoundTypes;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.registry.HITCWoodType;
import ca.midenex.headintheclouds.world.block.CelestialGemBlock;
import ca.midenex.headintheclouds.world.block.CloudBlock;
import ca.midenex.headintheclouds.world.block.CosmicFireBlock;
import ca.midenex.headintheclouds.world.block.GrowingCrystalBlock;
import ca.midenex.headintheclouds.world.block.GrowingCrystalClusterBlock;
import ca.midenex.headintheclouds.world.block.OzoneBlock;
import ca.midenex.headintheclouds.world.block.SnowyBlock;
import ca.midenex.headintheclouds.world.block.StratosLogBlock;
import ca.midenex.headintheclouds.world.block.SugarOnSnowBlock;
import ca.midenex.headintheclouds.world.block.WillowWispBlock;
import ca.midenex.headintheclouds.world.block.bramble.BrambleAttachmentBlock;
import ca.midenex.headintheclouds.world.block.bramble.BrambleBerryBlock;
import ca.midenex.headintheclouds.world.block.bramble.BrambleBlock;
import ca.midenex.headintheclouds.world.block.bramble.BrambleBudBlock;
import ca.midenex.headintheclouds.world.block.bramble.BrambleCoreBlock;
import ca.midenex.headintheclouds.world.block.bramble.BrambleGrowthBlock;
import ca.midenex.headintheclouds.world.block.bramble.BrambleTanglesBlock;
import ca.midenex.headintheclouds.world.block.bramble.SnowableBrambleBlock;
import ca.midenex.headintheclouds.world.block.decoration.CelestialRespawnAnchorBlock;
import ca.midenex.headintheclouds.world.block.decoration.CosmicCampfireBlock;
import ca.midenex.headintheclouds.world.block.decoration.DreamAnchorBlock;
import ca.midenex.headintheclouds.world.block.decoration.GaleHornBlock;
import ca.midenex.headintheclouds.world.block.decoration.GirderBlock;
import ca.midenex.headintheclouds.world.block.decoration.GlowingStarsBlock;
import ca.midenex.headintheclouds.world.block.decoration.HITCChestBlock;
import ca.midenex.headintheclouds.world.block.decoration.HITCStandingSignBlock;
import ca.midenex.headintheclouds.world.block.decoration.HITCTrappedChestBlock;
import ca.midenex.headintheclouds.world.block.decoration.HITCWallSignBlock;
import ca.midenex.headintheclouds.world.block.decoration.MeteorMagnetBlock;
import ca.midenex.headintheclouds.world.block.decoration.ScrapRespawnAnchorBlock;
import ca.midenex.headintheclouds.world.block.decoration.ScrapdoorBlock;
import ca.midenex.headintheclouds.world.block.decoration.TreeTapBlock;
import ca.midenex.headintheclouds.world.block.extension.MyxomyceteComposterBlock;
import ca.midenex.headintheclouds.world.block.extension.SapCauldronBlock;
import ca.midenex.headintheclouds.world.block.foliage.BarrierHyphaeBlock;
import ca.midenex.headintheclouds.world.block.foliage.BarrierHyphaeReinforcedBlock;
import ca.midenex.headintheclouds.world.block.foliage.BlossieLeafLitterBlock;
import ca.midenex.headintheclouds.world.block.foliage.BogCattailBlock;
import ca.midenex.headintheclouds.world.block.foliage.BogGrassBlock;
import ca.midenex.headintheclouds.world.block.foliage.BogReedsBlock;
import ca.midenex.headintheclouds.world.block.foliage.CattailCropBlock;
import ca.midenex.headintheclouds.world.block.foliage.CometCapJellyBlock;
import ca.midenex.headintheclouds.world.block.foliage.DoubleSaplingBlock;
import ca.midenex.headintheclouds.world.block.foliage.FiddleheadBlock;
import ca.midenex.headintheclouds.world.block.foliage.FloatingFlowerBlock;
import ca.midenex.headintheclouds.world.block.foliage.HedgeBlock;
import ca.midenex.headintheclouds.world.block.foliage.HyacinthBlock;
import ca.midenex.headintheclouds.world.block.foliage.LichenBlock;
import ca.midenex.headintheclouds.world.block.foliage.MidnightMangroveLeafLitterBlock;
import ca.midenex.headintheclouds.world.block.foliage.MiniNightshroomsBlock;
import ca.midenex.headintheclouds.world.block.foliage.MoonLilyBlock;
import ca.midenex.headintheclouds.world.block.foliage.MorelBlock;
import ca.midenex.headintheclouds.world.block.foliage.MyxomyceteBlock;
import ca.midenex.headintheclouds.world.block.foliage.NightshroomBlock;
import ca.midenex.headintheclouds.world.block.foliage.OphisweedBlock;
import ca.midenex.headintheclouds.world.block.foliage.ParticleLeavesBlock;
import ca.midenex.headintheclouds.world.block.foliage.PurpleLichenBlock;
import ca.midenex.headintheclouds.world.block.foliage.ShelfMushroomBlock;
import ca.midenex.headintheclouds.world.block.foliage.ShortBushBlock;
import ca.midenex.headintheclouds.world.block.foliage.TallBogGrassBlock;
import ca.midenex.headintheclouds.world.block.foliage.ThunderFirLeavesBlock;
import ca.midenex.headintheclouds.world.block.foliage.ThunderFirLogBlock;
import ca.midenex.headintheclouds.world.block.foliage.TruffleBlock;
import ca.midenex.headintheclouds.world.block.foliage.TwoStageSaplingBlock;
import ca.midenex.headintheclouds.world.block.foliage.WaterloggedDoubleSaplingBlock;
import ca.midenex.headintheclouds.world.block.foliage.WispWillowLeafLitterBlock;
import ca.midenex.headintheclouds.world.block.foliage.WispWillowVinesBlock;
import ca.midenex.headintheclouds.world.block.soil.DirtPathBlock;
import ca.midenex.headintheclouds.world.block.soil.DuffBlock;
import ca.midenex.headintheclouds.world.block.soil.DuffFarmlandBlock;
import ca.midenex.headintheclouds.world.block.soil.EcoBlock;
import ca.midenex.headintheclouds.world.block.soil.FarmBlock;
import ca.midenex.headintheclouds.world.block.soil.MiryBlock;
import ca.midenex.headintheclouds.world.block.soil.MiryDirtBlock;
import ca.midenex.headintheclouds.world.block.soil.MiryFarmlandBlock;
import ca.midenex.headintheclouds.world.block.soil.MiryGrassBlock;
import ca.midenex.headintheclouds.world.block.soil.QuickSiltBlock;
import ca.midenex.headintheclouds.world.block.soil.SerpentineGrassBlock;
import ca.midenex.headintheclouds.world.block.soil.SerpentineSoilBlock;
import ca.midenex.headintheclouds.world.block.soil.ShallowMiryFarmlandBlock;
import ca.midenex.headintheclouds.world.block.stone.MeteoriteBlock;
import ca.midenex.headintheclouds.world.block.stone.MossyStoneBlock;
import ca.midenex.headintheclouds.world.block.stone.PorousStratostoneBlock;
import ca.midenex.headintheclouds.world.block.stone.StratostoneBlock;
import ca.midenex.headintheclouds.world.features.tree.BlossieTreeGrower;
import ca.midenex.headintheclouds.world.features.tree.MidnightMangroveTreeGrower;
import ca.midenex.headintheclouds.world.features.tree.ThunderFirTreeGrower;
import ca.midenex.headintheclouds.world.features.tree.WispWillowTreeGrower;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CarvedPumpkinBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.HugeMushroomBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.MangroveRootsBlock;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SandBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TallGrassBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.common.util.ForgeSoundType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

/**
 * Holds no instance state. Everything is static and runs during class initialisation, which is
 * when the register calls below queue their suppliers; the blocks themselves are created later.
 */
public class HITCBlocks {
	/**
	 * Built once at class initialisation and handed, as the same object, to every meteorite block,
	 * stair, slab and wall that names it. PROPERTIES_NIGHTSHALE, PROPERTIES_JADE,
	 * PROPERTIES_PERIDOTITE and PROPERTIES_GABBRO below are shared the same way, so editing one of
	 * these chains changes every block that uses it.
	 */
	protected static final BlockBehaviour.Properties PROPERTIES_METEORITE = Properties.of(MapColor.f_283927_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56727_).m_60913_(15.0f, 600.0f).m_60999_();
	protected static final BlockBehaviour.Properties PROPERTIES_NIGHTSHALE = Properties.of(MapColor.f_283927_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(HITCSoundTypes.NIGHTSHALE).m_60913_(1.5f, 3.0f).m_60999_();
	protected static final BlockBehaviour.Properties PROPERTIES_JADE = Properties.of(MapColor.f_283915_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56742_).m_60913_(1.5f, 6.0f).m_60999_();
	/**
	 * Differs from PROPERTIES_GABBRO on the next line only in its MapColor constant. Both use
	 * HITCSoundTypes.IGNEOUS_ROCK and the same m_60913_ numbers.
	 */
	protected static final BlockBehaviour.Properties PROPERTIES_PERIDOTITE = Properties.of(MapColor.f_283778_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(HITCSoundTypes.IGNEOUS_ROCK).m_60913_(1.5f, 6.0f).m_60999_();
	protected static final BlockBehaviour.Properties PROPERTIES_GABBRO = Properties.of(MapColor.f_283875_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(HITCSoundTypes.IGNEOUS_ROCK).m_60913_(1.5f, 6.0f).m_60999_();

	/**
	 * Aliases for the colour constants of the four wood families. Planks, wooden stairs, slabs,
	 * fences, gates, plates, trapdoors, doors, signs and chests of a family take their colour from
	 * one of these fields, so the whole family stays on one value.
	 */
	protected static final MapColor COLOR_BLOSSIE = MapColor.f_283811_;
	protected static final MapColor COLOR_WISP_WILLOW = MapColor.f_283750_;
	protected static final MapColor COLOR_MIDNIGHT_MANGROVE = MapColor.f_283856_;
	protected static final MapColor COLOR_THUNDER_FIR = MapColor.f_283907_;
	/**
	 * Shared by the plain chest and the trapped chest of the same wood, as BLOSSIE_CHEST and
	 * TRAPPED_BLOSSIE_CHEST show further down. Unlike planks(color), which builds a new chain per
	 * call, each of these four is a single instance.
	 */
	protected static final BlockBehaviour.Properties PROPERTIES_BLOSSIE = Properties.of(COLOR_BLOSSIE).m_280658_(NoteBlockInstrument.BASS).m_278183_().m_60978_(2.5f).m_60918_(SoundType.f_56736_);
	protected static final BlockBehaviour.Properties PROPERTIES_WISP_WILLOW = Properties.of(COLOR_WISP_WILLOW).m_280658_(NoteBlockInstrument.BASS).m_278183_().m_60978_(2.5f).m_60918_(SoundType.f_56736_);
	protected static final BlockBehaviour.Properties PROPERTIES_MIDNIGHT_MANGROVE = Properties.of(COLOR_MIDNIGHT_MANGROVE).m_280658_(NoteBlockInstrument.BASS).m_278183_().m_60978_(2.5f).m_60918_(SoundType.f_56736_);
	protected static final BlockBehaviour.Properties PROPERTIES_THUNDER_FIR = Properties.of(COLOR_THUNDER_FIR).m_280658_(NoteBlockInstrument.BASS).m_278183_().m_60978_(2.5f).m_60918_(SoundType.f_56736_);

	/**
	 * Alias to the register owned by HITCRegistries, and every register call in this class queues
	 * into it. In this class RegistryObject.get() appears only inside suppliers, lambdas and
	 * method bodies, which run after the register has created the blocks, never directly in a
	 * field initialiser.
	 */
	public static final DeferredRegister<Block> REGISTRY = HITCRegistries.BLOCKS;

	/**
	 * The trailing false is the StratostoneBlock flag that SNOWY_STRATOSTONE sets to true. Apart
	 * from that flag and SNOWY_STRATOSTONE's lootFrom, the two share the same builder chain.
	 */
	public static final RegistryObject<Block> STRATOSTONE = REGISTRY.register("stratostone", () -> new StratostoneBlock(Properties.of(MapColor.f_283930_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56718_).m_60913_(1.0F, 0.7f),false));
	/**
	 * lootFrom receives the STRATOSTONE RegistryObject itself as the supplier, so the loot source
	 * is resolved after registration and the snowy block uses the plain block's drops.
	 */
	public static final RegistryObject<Block> SNOWY_STRATOSTONE = REGISTRY.register("snowy_stratostone", () -> new StratostoneBlock(Properties.of(MapColor.f_283930_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56718_).m_60913_(1.0F, 0.7f).lootFrom(STRATOSTONE), true));
	public static final RegistryObject<Block> COBBLED_STRATOSTONE = REGISTRY.register("cobbled_stratostone", () -> new Block(Properties.of(MapColor.f_283930_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_154677_).m_60913_(0.7f, 0.0f)));
	public static final RegistryObject<Block> STRATOSTONE_BRICKS = REGISTRY.register("stratostone_bricks", () -> new Block(Properties.of(MapColor.f_283930_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56742_).m_60913_(1.0f, 3.0f).m_60999_()));
	public static final RegistryObject<Block> MOLDY_STRATOSTONE_BRICKS = REGISTRY.register("moldy_stratostone_bricks", () -> new Block(Properties.of(MapColor.f_283930_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56742_).m_60913_(1.0f, 3.0f).m_60999_()));
	public static final RegistryObject<Block> CRACKED_STRATOSTONE_BRICKS = REGISTRY.register("cracked_stratostone_bricks", () -> new Block(Properties.of(MapColor.f_283930_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56742_).m_60913_(1.0f, 3.0f).m_60999_()));
	public static final RegistryObject<Block> CUT_STRATOSTONE = REGISTRY.register("cut_stratostone", () -> new Block(Properties.of(MapColor.f_283930_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56742_).m_60913_(1.0f, 3.0f).m_60999_()));
	/**
	 * GABBRO and SNOWY_GABBRO receive the same pair of suppliers, snowy variant first and plain
	 * variant second, and differ only in the boolean. The HITCBlocks. qualifier is needed here: a
	 * lambda in a static initialiser may not name a later-declared static field by its simple
	 * name, and SNOWY_GABBRO is declared on the next line. Because the suppliers run after
	 * registration, each block can name itself and its twin.
	 */
	public static final RegistryObject<Block> GABBRO = REGISTRY.register("gabbro", () -> new SnowyBlock(PROPERTIES_GABBRO, false, () -> HITCBlocks.SNOWY_GABBRO.get(), () -> HITCBlocks.GABBRO.get()));
	/**
	 * GABBRO is declared above, so its simple name is allowed in this lambda, while the
	 * self-reference still needs the qualifier.
	 */
	public static final RegistryObject<Block> SNOWY_GABBRO = REGISTRY.register("snowy_gabbro", () -> new SnowyBlock(PROPERTIES_GABBRO, true, () -> HITCBlocks.SNOWY_GABBRO.get(), () -> GABBRO.get()));
	/**
	 * The coarse pair follows the same scheme, with suppliers pointing at SNOWY_COARSE_GABBRO and
	 * COARSE_GABBRO instead of the plain gabbro pair. Keep the two lines of a pair in sync when
	 * changing one.
	 */
	public static final RegistryObject<Block> COARSE_GABBRO = REGISTRY.register("coarse_gabbro", () -> new SnowyBlock(PROPERTIES_GABBRO, false, () -> HITCBlocks.SNOWY_COARSE_GABBRO.get(), () -> HITCBlocks.COARSE_GABBRO.get()));
	public static final RegistryObject<Block> SNOWY_COARSE_GABBRO = REGISTRY.register("snowy_coarse_gabbro", () -> new SnowyBlock(PROPERTIES_GABBRO, true, () -> HITCBlocks.SNOWY_COARSE_GABBRO.get(), () -> COARSE_GABBRO.get()));
	public static final RegistryObject<Block> POLISHED_GABBRO = REGISTRY.register("polished_gabbro", () -> new Block(PROPERTIES_GABBRO ));
	/**
	 * The peridotite pairs mirror the gabbro ones, swapping in PROPERTIES_PERIDOTITE and the
	 * peridotite fields for both suppliers.
	 */
	public static final RegistryObject<Block> PERIDOTITE = REGISTRY.register("peridotite", () -> new SnowyBlock(PROPERTIES_PERIDOTITE, false, () -> HITCBlocks.SNOWY_PERIDOTITE.get(), () -> HITCBlocks.PERIDOTITE.get()));
	public static final RegistryObject<Block> SNOWY_PERIDOTITE = REGISTRY.register("snowy_peridotite", () -> new SnowyBlock(PROPERTIES_PERIDOTITE, true, () -> HITCBlocks.SNOWY_PERIDOTITE.get(), () -> PERIDOTITE.get()));
	public static final RegistryObject<Block> COARSE_PERIDOTITE = REGISTRY.register("coarse_peridotite", () -> new SnowyBlock(PROPERTIES_PERIDOTITE, false, () -> HITCBlocks.SNOWY_COARSE_PERIDOTITE.get(), () -> HITCBlocks.COARSE_PERIDOTITE.get()));
	public static final RegistryObject<Block> SNOWY_COARSE_PERIDOTITE = REGISTRY.register("snowy_coarse_peridotite", () -> new SnowyBlock(PROPERTIES_PERIDOTITE, true, () -> HITCBlocks.SNOWY_COARSE_PERIDOTITE.get(), () -> COARSE_PERIDOTITE.get()));
	public static final RegistryObject<Block> POLISHED_PERIDOTITE = REGISTRY.register("polished_peridotite", () -> new Block(PROPERTIES_PERIDOTITE));
	/**
	 * The four jade blocks and the three nightshale blocks below are plain Blocks that differ only
	 * by name. Their properties come from the shared PROPERTIES_JADE and PROPERTIES_NIGHTSHALE
	 * instances.
	 */
	public static final RegistryObject<Block> JADE_BLOCK = REGISTRY.register("jade_block", () -> new Block(PROPERTIES_JADE ));
	public static final RegistryObject<Block> POLISHED_JADE = REGISTRY.register("polished_jade", () -> new Block(PROPERTIES_JADE ));
	public static final RegistryObject<Block> JADE_TILES = REGISTRY.register("jade_tiles", () -> new Block(PROPERTIES_JADE ));
	public static final RegistryObject<Block> CHISELED_JADE = REGISTRY.register("chiseled_jade", () -> new Block(PROPERTIES_JADE ));
	public static final RegistryObject<Block> NIGHTSHALE = REGISTRY.register("nightshale", () -> new Block(PROPERTIES_NIGHTSHALE ));
	public static final RegistryObject<Block> SMOOTH_NIGHTSHALE = REGISTRY.register("smooth_nightshale", () -> new Block(PROPERTIES_NIGHTSHALE ));
	public static final RegistryObject<Block> CUT_NIGHTSHALE = REGISTRY.register("cut_nightshale", () -> new Block(PROPERTIES_NIGHTSHALE ));
	public static final RegistryObject<Block> METEORITE_BLOCK = REGISTRY.register("meteorite_block", () -> new Block(PROPERTIES_METEORITE));
	public static final RegistryObject<Block> METEORITE_BRICKS = REGISTRY.register("meteorite_bricks", () -> new Block(PROPERTIES_METEORITE));
	public static final RegistryObject<Block> CHISELED_METEORITE_BLOCK = REGISTRY.register("chiseled_meteorite_block", () -> new Block(PROPERTIES_METEORITE));
	/**
	 * Repeats PROPERTIES_METEORITE's chain with a different MapColor constant, so it builds its
	 * own chain instead of reusing the shared field.
	 */
	public static final RegistryObject<Block> CHISELED_IGNITED_METEORITE_BLOCK = REGISTRY.register("chiseled_ignited_meteorite_block", () -> new Block(Properties.of(MapColor.f_283889_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56727_).m_60913_(15.0f, 600.0f).m_60999_()));
	public static final RegistryObject<Block> SERPENTINITE = REGISTRY.register("serpentinite", () -> new Block(Properties.of(MapColor.f_283856_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56742_).m_60913_(1.5f, 6.0f).m_60999_()));
	/**
	 * MossyStoneBlock takes the RegistryObject of the stone it is linked to, plus a chain started
	 * by MossyStoneBlock.properties(). The three strings given to soundType name place, break and
	 * hit events. The linked RegistryObject is captured inside the lambda, so its declaration
	 * order relative to this line does not matter.
	 */
	public static final RegistryObject<Block> MOSSY_STRATOSTONE = REGISTRY.register("mossy_stratostone", () -> new MossyStoneBlock(STRATOSTONE, MossyStoneBlock.properties().m_60918_(MossyStoneBlock.soundType("block.basalt.place", "block.basalt.break", "block.basalt.hit")).m_60913_(1.0f, 3.0f)));
	public static final RegistryObject<Block> MOSSY_COBBLED_STRATOSTONE = REGISTRY.register("mossy_cobbled_stratostone", () -> new MossyStoneBlock(COBBLED_STRATOSTONE, MossyStoneBlock.properties().m_60918_(MossyStoneBlock.soundType("block.deepslate.place", "block.deepslate.break", "block.deepslate.hit")).m_60913_(0.7f, 1.0f)));
	public static final RegistryObject<Block> MOSSY_GABBRO = REGISTRY.register("mossy_gabbro", () -> new MossyStoneBlock(GABBRO, MossyStoneBlock.properties().m_60918_(MossyStoneBlock.soundType("block.stone.place", "block.stone.break", "block.stone.hit")).m_60913_(1.5f, 6.0f)));
	public static final RegistryObject<Block> MOSSY_COARSE_GABBRO = REGISTRY.register("mossy_coarse_gabbro", () -> new MossyStoneBlock(COARSE_GABBRO, MossyStoneBlock.properties().m_60918_(MossyStoneBlock.soundType("block.stone.place", "block.stone.break", "block.stone.hit")).m_60913_(1.5f, 6.0f)));
	public static final RegistryObject<Block> MOSSY_JADE_BLOCK = REGISTRY.register("mossy_jade_block", () -> new MossyStoneBlock(JADE_BLOCK, MossyStoneBlock.properties().m_60918_(MossyStoneBlock.soundType("block.stone.place", "block.stone.break", "block.stone.hit")).m_60913_(1.5f, 6.0f)));
	public static final RegistryObject<Block> MOSSY_PERIDOTITE = REGISTRY.register("mossy_peridotite", () -> new MossyStoneBlock(PERIDOTITE, MossyStoneBlock.properties().m_60918_(MossyStoneBlock.soundType("block.stone.place", "block.stone.break", "block.stone.hit")).m_60913_(1.5f, 6.0f)));
	public static final RegistryObject<Block> MOSSY_COARSE_PERIDOTITE = REGISTRY.register("mossy_coarse_peridotite", () -> new MossyStoneBlock(COARSE_PERIDOTITE, MossyStoneBlock.properties().m_60918_(MossyStoneBlock.soundType("block.stone.place", "block.stone.break", "block.stone.hit")).m_60913_(1.5f, 6.0f)));
	/**
	 * MOSSY_NIGHTSHALE and MOSSY_SERPENTINITE append m_60999_() after m_60913_, which the mossy
	 * stones above do not.
	 */
	public static final RegistryObject<Block> MOSSY_NIGHTSHALE = REGISTRY.register("mossy_nightshale", () -> new MossyStoneBlock(NIGHTSHALE, MossyStoneBlock.properties().m_60918_(MossyStoneBlock.soundType("block.netherrack.place", "block.netherrack.break", "block.netherrack.hit")).m_60913_(1.5f, 6.0f).m_60999_()));
	public static final RegistryObject<Block> MOSSY_SERPENTINITE = REGISTRY.register("mossy_serpentinite", () -> new MossyStoneBlock(SERPENTINITE, MossyStoneBlock.properties().m_60918_(MossyStoneBlock.soundType("block.stone.place", "block.stone.break", "block.stone.hit")).m_60913_(1.5f, 6.0f).m_60999_()));

	/**
	 * stairs(...) receives the base RegistryObject directly as an argument, not inside a lambda,
	 * so the base field must already be initialised when this line runs. Declaring a stair above
	 * its base would fail to compile with the simple name, or pass null with a qualified name.
	 */
	public static final RegistryObject<Block> STRATOSTONE_STAIRS = stairs("stratostone_stairs", STRATOSTONE, Properties.of(MapColor.f_283779_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56718_).m_60913_(1.0f, 3.0f).m_60999_());
	public static final RegistryObject<Block> STRATOSTONE_BRICK_STAIRS = stairs("stratostone_brick_stairs", STRATOSTONE_BRICKS, Properties.of(MapColor.f_283779_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56742_).m_60913_(1.0f, 3.0f).m_60999_());
	public static final RegistryObject<Block> GABBRO_STAIRS = stairs("gabbro_stairs", GABBRO, PROPERTIES_GABBRO);
	public static final RegistryObject<Block> COARSE_GABBRO_STAIRS = stairs("coarse_gabbro_stairs", GABBRO, PROPERTIES_GABBRO);
	public static final RegistryObject<Block> POLISHED_GABBRO_STAIRS = stairs("polished_gabbro_stairs", POLISHED_GABBRO, PROPERTIES_GABBRO);
	public static final RegistryObject<Block> PERIDOTITE_STAIRS = stairs("peridotite_stairs", PERIDOTITE, PROPERTIES_PERIDOTITE);
	public static final RegistryObject<Block> COARSE_PERIDOTITE_STAIRS = stairs("coarse_peridotite_stairs", PERIDOTITE, PROPERTIES_PERIDOTITE);
	public static final RegistryObject<Block> POLISHED_PERIDOTITE_STAIRS = stairs("polished_peridotite_stairs", POLISHED_PERIDOTITE, PROPERTIES_PERIDOTITE);
	public static final RegistryObject<Block> JADE_STAIRS = stairs("jade_stairs", JADE_BLOCK, PROPERTIES_JADE);
	public static final RegistryObject<Block> POLISHED_JADE_STAIRS = stairs("polished_jade_stairs", POLISHED_JADE, PROPERTIES_JADE);
	public static final RegistryObject<Block> JADE_TILES_STAIRS = stairs("jade_tile_stairs", JADE_TILES, PROPERTIES_JADE);
	public static final RegistryObject<Block> NIGHTSHALE_STAIRS = stairs("nightshale_stairs", NIGHTSHALE, PROPERTIES_NIGHTSHALE);
	public static final RegistryObject<Block> SMOOTH_NIGHTSHALE_STAIRS = stairs("smooth_nightshale_stairs", SMOOTH_NIGHTSHALE, PROPERTIES_NIGHTSHALE);
	public static final RegistryObject<Block> METEORITE_BLOCK_STAIRS = stairs("meteorite_block_stairs", METEORITE_BLOCK, PROPERTIES_METEORITE);
	public static final RegistryObject<Block> METEORITE_BRICK_STAIRS = stairs("meteorite_brick_stairs", METEORITE_BRICKS, PROPERTIES_METEORITE);

	/**
	 * slab(...) takes no base block, unlike stairs. These three stratostone slabs each build their
	 * own Properties chain, while the stone slabs below share the PROPERTIES_* instances.
	 */
	public static final RegistryObject<Block> STRATOSTONE_SLAB = slab("stratostone_slab", Properties.of(MapColor.f_283779_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56718_).m_60913_(1.0f, 3.0f).m_60999_());
	public static final RegistryObject<Block> STRATOSTONE_BRICK_SLAB = slab("stratostone_brick_slab", Properties.of(MapColor.f_283779_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56718_).m_60913_(1.0f, 3.0f).m_60999_());
	public static final RegistryObject<Block> CUT_STRATOSTONE_SLAB = slab("cut_stratostone_slab", Properties.of(MapColor.f_283779_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56718_).m_60913_(1.0f, 3.0f).m_60999_());
	public static final RegistryObject<Block> GABBRO_SLAB = slab("gabbro_slab", PROPERTIES_GABBRO);
	public static final RegistryObject<Block> COARSE_GABBRO_SLAB = slab("coarse_gabbro_slab", PROPERTIES_GABBRO);
	public static final RegistryObject<Block> POLISHED_GABBRO_SLAB = slab("polished_gabbro_slab", PROPERTIES_GABBRO);
	public static final RegistryObject<Block> PERIDOTITE_SLAB = slab("peridotite_slab", PROPERTIES_PERIDOTITE);
	public static final RegistryObject<Block> COARSE_PERIDOTITE_SLAB = slab("coarse_peridotite_slab", PROPERTIES_PERIDOTITE);
	public static final RegistryObject<Block> POLISHED_PERIDOTITE_SLAB = slab("polished_peridotite_slab", PROPERTIES_PERIDOTITE);
	public static final RegistryObject<Block> JADE_SLAB = slab("jade_slab", PROPERTIES_JADE);
	public static final RegistryObject<Block> POLISHED_JADE_SLAB = slab("polished_jade_slab", PROPERTIES_JADE);
	public static final RegistryObject<Block> JADE_TILES_SLAB = slab("jade_tile_slab", PROPERTIES_JADE);
	public static final RegistryObject<Block> NIGHTSHALE_SLAB = slab("nightshale_slab", PROPERTIES_NIGHTSHALE);
	public static final RegistryObject<Block> SMOOTH_NIGHTSHALE_SLAB = slab("smooth_nightshale_slab", PROPERTIES_NIGHTSHALE);
	public static final RegistryObject<Block> CUT_NIGHTSHALE_SLAB = slab("cut_nightshale_slab", PROPERTIES_NIGHTSHALE);
	public static final RegistryObject<Block> METEORITE_BLOCK_SLAB = slab("meteorite_block_slab", PROPERTIES_METEORITE);
	public static final RegistryObject<Block> METEORITE_BRICK_SLAB = slab("meteorite_brick_slab", PROPERTIES_METEORITE);

	/**
	 * Walls are registered directly, with no helper and no base block. Apart from the brick wall's
	 * own chain, they share the stone families' PROPERTIES_* objects.
	 */
	public static final RegistryObject<Block> STRATOSTONE_BRICK_WALL = REGISTRY.register("stratostone_brick_wall", () -> new WallBlock(Properties.of(MapColor.f_283779_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56742_).m_60913_(1.0F, 3.0F).m_60999_()));
	public static final RegistryObject<Block> GABBRO_WALL = REGISTRY.register("gabbro_wall", () -> new WallBlock(PROPERTIES_GABBRO));
	public static final RegistryObject<Block> COARSE_GABBRO_WALL = REGISTRY.register("coarse_gabbro_wall", () -> new WallBlock(PROPERTIES_GABBRO));
	public static final RegistryObject<Block> PERIDOTITE_WALL = REGISTRY.register("peridotite_wall", () -> new WallBlock(PROPERTIES_PERIDOTITE));
	public static final RegistryObject<Block> COARSE_PERIDOTITE_WALL = REGISTRY.register("coarse_peridotite_wall", () -> new WallBlock(PROPERTIES_PERIDOTITE));
	public static final RegistryObject<Block> JADE_WALL = REGISTRY.register("jade_wall", () -> new WallBlock(PROPERTIES_JADE));
	public static final RegistryObject<Block> METEORITE_BRICK_WALL = REGISTRY.register("meteorite_brick_wall", () -> new WallBlock(PROPERTIES_METEORITE));

	/**
	 * Stripped logs and wood go through the two-argument log(...), which builds a plain
	 * RotatedPillarBlock with flammability 5 and spread speed 5. They are declared before their
	 * unstripped forms because those forms take them as direct arguments.
	 */
	public static final RegistryObject<Block> STRIPPED_BLOSSIE_LOG = log("stripped_blossie_log", COLOR_BLOSSIE);
	public static final RegistryObject<Block> STRIPPED_BLOSSIE_WOOD = log("stripped_blossie_wood", COLOR_BLOSSIE);
	/**
	 * The four-argument log uses the first colour when the axis property is Y and the second
	 * otherwise. For example, a blossie log lying along X reports MapColor.f_283942_, while one
	 * standing upright reports COLOR_BLOSSIE. The stripped RegistryObject is handed to
	 * StratosLogBlock.
	 */
	public static final RegistryObject<Block> BLOSSIE_LOG = log("blossie_log", COLOR_BLOSSIE, MapColor.f_283942_ , STRIPPED_BLOSSIE_LOG);
	/**
	 * Wood uses the three-argument log, which applies one colour whatever the axis and still links
	 * to its stripped counterpart declared above.
	 */
	public static final RegistryObject<Block> BLOSSIE_WOOD = log("blossie_wood", MapColor.f_283942_, STRIPPED_BLOSSIE_WOOD);
	public static final RegistryObject<Block> STRIPPED_WISP_WILLOW_LOG = log("stripped_wisp_willow_log", COLOR_WISP_WILLOW);
	public static final RegistryObject<Block> STRIPPED_WISP_WILLOW_WOOD = log("stripped_wisp_willow_wood", COLOR_WISP_WILLOW);
	public static final RegistryObject<Block> WISP_WILLOW_LOG = log("wisp_willow_log", COLOR_WISP_WILLOW, MapColor.f_283927_, STRIPPED_WISP_WILLOW_LOG);
	public static final RegistryObject<Block> WISP_WILLOW_WOOD = log("wisp_willow_wood", MapColor.f_283927_, STRIPPED_WISP_WILLOW_WOOD);
	public static final RegistryObject<Block> STRIPPED_MIDNIGHT_MANGROVE_LOG = log("stripped_midnight_mangrove_log", COLOR_MIDNIGHT_MANGROVE);
	public static final RegistryObject<Block> STRIPPED_MIDNIGHT_MANGROVE_WOOD = log("stripped_midnight_mangrove_wood", COLOR_MIDNIGHT_MANGROVE);
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_LOG = log("midnight_mangrove_log", COLOR_MIDNIGHT_MANGROVE, MapColor.f_283927_, STRIPPED_MIDNIGHT_MANGROVE_LOG);
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_WOOD = log("midnight_mangrove_wood", MapColor.f_283927_, STRIPPED_MIDNIGHT_MANGROVE_WOOD);
	/**
	 * An anonymous MangroveRootsBlock subclass so the roots report flammability 5 and spread speed
	 * 20. The two predicate lambdas in the chain return false for every position.
	 */
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_ROOTS = REGISTRY.register("midnight_mangrove_roots", () -> new MangroveRootsBlock(Properties.of(MapColor.f_283927_).m_280658_(NoteBlockInstrument.BASS).m_60918_(SoundType.f_222467_).m_60978_(0.7F).m_60955_().m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false)) {
		@Override
		public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
			return 5;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
			return 20;
		}
	});
	/**
	 * A plain RotatedPillarBlock with no fire overrides, unlike the roots just above.
	 */
	public static final RegistryObject<Block> SILTY_MIDNIGHT_MANGROVE_ROOTS = REGISTRY.register("silty_midnight_mangrove_roots", () -> new RotatedPillarBlock(Properties.of(MapColor.f_283927_).m_280658_(NoteBlockInstrument.BASS).m_60978_(0.7F).m_60918_(SoundType.f_222468_)));
	public static final RegistryObject<Block> STRIPPED_THUNDER_FIR_LOG = log("stripped_thunder_fir_log", COLOR_THUNDER_FIR);
	public static final RegistryObject<Block> STRIPPED_THUNDER_FIR_WOOD = log("stripped_thunder_fir_wood", COLOR_THUNDER_FIR);
	/**
	 * Uses the same axis-based colour function as log(name, top, bark, stripped), but inline,
	 * because it builds a ThunderFirLogBlock with a boolean flag instead of a StratosLogBlock with
	 * a stripped target.
	 */
	public static final RegistryObject<Block> THUNDER_FIR_LOG = REGISTRY.register("thunder_fir_log", () -> new ThunderFirLogBlock(Properties.of((state) -> state.m_61143_(RotatedPillarBlock.f_55923_) == Direction.Axis.Y ? COLOR_THUNDER_FIR : MapColor.f_283774_).m_60918_(SoundType.f_56736_).m_280658_(NoteBlockInstrument.BASS).m_60978_(2.0f).m_60977_(),false));
	public static final RegistryObject<Block> THUNDER_FIR_WOOD = log("thunder_fir_wood", MapColor.f_283774_, STRIPPED_THUNDER_FIR_WOOD);
	/**
	 * Differs from THUNDER_FIR_LOG in four ways: its non-Y colour is COLOR_WISP_WILLOW, the
	 * function passed to m_60953_ returns 2 for every state, the m_60991_ predicate returns true,
	 * and the constructor flag is true.
	 */
	public static final RegistryObject<Block> SMOLDERING_THUNDER_FIR_LOG = REGISTRY.register("smoldering_thunder_fir_log",() -> new ThunderFirLogBlock(Properties.of((state) -> state.m_61143_(RotatedPillarBlock.f_55923_) == Direction.Axis.Y ? COLOR_THUNDER_FIR : COLOR_WISP_WILLOW).m_60918_(SoundType.f_56736_).m_280658_(NoteBlockInstrument.BASS).m_60978_(2.0f).m_60977_().m_60953_((state) -> 2).m_60991_((state, level, pos) -> true),true));

	/**
	 * planks(color) builds a fresh Properties chain per call, so the four plank blocks do not
	 * share one builder instance.
	 */
	public static final RegistryObject<Block> BLOSSIE_PLANKS = REGISTRY.register("blossie_planks", () -> new Block(planks(COLOR_BLOSSIE)));
	public static final RegistryObject<Block> WISP_WILLOW_PLANKS = REGISTRY.register("wisp_willow_planks", () -> new Block(planks(COLOR_WISP_WILLOW)));
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_PLANKS = REGISTRY.register("midnight_mangrove_planks", () -> new Block(planks(COLOR_MIDNIGHT_MANGROVE)));
	public static final RegistryObject<Block> THUNDER_FIR_PLANKS = REGISTRY.register("thunder_fir_planks", () -> new Block(planks(COLOR_THUNDER_FIR)));

	/**
	 * stairsWood uses the matching planks as the base state and a new planks(color) chain, and
	 * adds flammability 20 and spread speed 5 through an anonymous subclass. The planks must be
	 * declared above because they are passed directly.
	 */
	public static final RegistryObject<Block> BLOSSIE_STAIRS = stairsWood("blossie_stairs", BLOSSIE_PLANKS, COLOR_BLOSSIE);
	public static final RegistryObject<Block> WISP_WILLOW_STAIRS = stairsWood("wisp_willow_stairs", WISP_WILLOW_PLANKS, COLOR_WISP_WILLOW);
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_STAIRS = stairsWood("midnight_mangrove_stairs", MIDNIGHT_MANGROVE_PLANKS, COLOR_MIDNIGHT_MANGROVE);
	public static final RegistryObject<Block> THUNDER_FIR_STAIRS = stairsWood("thunder_fir_stairs", THUNDER_FIR_PLANKS, COLOR_THUNDER_FIR);

	/**
	 * slabWood repeats the planks(color) chain and the 20 / 5 fire values without naming a base
	 * block.
	 */
	public static final RegistryObject<Block> BLOSSIE_SLAB = slabWood("blossie_slab", COLOR_BLOSSIE);
	public static final RegistryObject<Block> WISP_WILLOW_SLAB = slabWood("wisp_willow_slab", COLOR_WISP_WILLOW);
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_SLAB = slabWood("midnight_mangrove_slab", COLOR_MIDNIGHT_MANGROVE);
	public static final RegistryObject<Block> THUNDER_FIR_SLAB = slabWood("thunder_fir_slab", COLOR_THUNDER_FIR);

	public static final RegistryObject<Block> BLOSSIE_FENCE = fenceWood("blossie_fence", COLOR_BLOSSIE);
	public static final RegistryObject<Block> WISP_WILLOW_FENCE = fenceWood("wisp_willow_fence", COLOR_WISP_WILLOW);
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_FENCE = fenceWood("midnight_mangrove_fence", COLOR_MIDNIGHT_MANGROVE);
	public static final RegistryObject<Block> THUNDER_FIR_FENCE = fenceWood("thunder_fir_fence", COLOR_THUNDER_FIR);

	/**
	 * Gates take a WoodType, while plates, buttons, trapdoors and doors take a BlockSetType. The
	 * two come from HITCWoodType and HITCBlockSets, matched per wood family.
	 */
	public static final RegistryObject<Block> BLOSSIE_FENCE_GATE = fenceGateWood("blossie_fence_gate", COLOR_BLOSSIE, HITCWoodType.BLOSSIE);
	public static final RegistryObject<Block> WISP_WILLOW_FENCE_GATE = fenceGateWood("wisp_willow_fence_gate", COLOR_WISP_WILLOW, HITCWoodType.WISP_WILLOW);
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_FENCE_GATE = fenceGateWood("midnight_mangrove_fence_gate", COLOR_MIDNIGHT_MANGROVE, HITCWoodType.MIDNIGHT_MANGROVE);
	public static final RegistryObject<Block> THUNDER_FIR_FENCE_GATE = fenceGateWood("thunder_fir_fence_gate", COLOR_THUNDER_FIR, HITCWoodType.THUNDER_FIR);

	public static final RegistryObject<Block> BLOSSIE_PRESSURE_PLATE = pressurePlateWood("blossie_pressure_plate", COLOR_BLOSSIE, HITCBlockSets.BLOSSIE);
	public static final RegistryObject<Block> WISP_WILLOW_PRESSURE_PLATE = pressurePlateWood("wisp_willow_pressure_plate", COLOR_WISP_WILLOW, HITCBlockSets.WISP_WILLOW);
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_PRESSURE_PLATE = pressurePlateWood("midnight_mangrove_pressure_plate", COLOR_MIDNIGHT_MANGROVE, HITCBlockSets.MIDNIGHT_MANGROVE);
	public static final RegistryObject<Block> THUNDER_FIR_PRESSURE_PLATE = pressurePlateWood("thunder_fir_pressure_plate", COLOR_THUNDER_FIR, HITCBlockSets.THUNDER_FIR);

	/**
	 * ButtonBlock's int and boolean are how many ticks it stays pressed and whether arrows can
	 * press it; these wooden buttons use 30 and true. Unlike the other wood pieces, they take no
	 * family colour and no fire overrides.
	 */
	public static final RegistryObject<Block> BLOSSIE_BUTTON = REGISTRY.register("blossie_button", () -> new ButtonBlock(Properties.of().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_), HITCBlockSets.BLOSSIE, 30, true));
	public static final RegistryObject<Block> WISP_WILLOW_BUTTON = REGISTRY.register("wisp_willow_button", () -> new ButtonBlock(Properties.of().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_), HITCBlockSets.WISP_WILLOW, 30, true));
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_BUTTON = REGISTRY.register("midnight_mangrove_button", () -> new ButtonBlock(Properties.of().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_), HITCBlockSets.MIDNIGHT_MANGROVE, 30, true));
	public static final RegistryObject<Block> THUNDER_FIR_BUTTON = REGISTRY.register("thunder_fir_button", () -> new ButtonBlock(Properties.of().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_), HITCBlockSets.THUNDER_FIR, 30, true));

	public static final RegistryObject<Block> BLOSSIE_TRAPDOOR = trapDoorWood("blossie_trapdoor", COLOR_BLOSSIE, HITCBlockSets.BLOSSIE);
	public static final RegistryObject<Block> WISP_WILLOW_TRAPDOOR = trapDoorWood("wisp_willow_trapdoor", COLOR_WISP_WILLOW, HITCBlockSets.WISP_WILLOW);
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_TRAPDOOR = trapDoorWood("midnight_mangrove_trapdoor", COLOR_MIDNIGHT_MANGROVE, HITCBlockSets.MIDNIGHT_MANGROVE);
	public static final RegistryObject<Block> THUNDER_FIR_TRAPDOOR = trapDoorWood("thunder_fir_trapdoor", COLOR_THUNDER_FIR, HITCBlockSets.THUNDER_FIR);

	public static final RegistryObject<Block> BLOSSIE_DOOR = doorWood("blossie_door", COLOR_BLOSSIE, HITCBlockSets.BLOSSIE);
	public static final RegistryObject<Block> WISP_WILLOW_DOOR = doorWood("wisp_willow_door", COLOR_WISP_WILLOW, HITCBlockSets.WISP_WILLOW);
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_DOOR = doorWood("midnight_mangrove_door", COLOR_MIDNIGHT_MANGROVE, HITCBlockSets.MIDNIGHT_MANGROVE);
	public static final RegistryObject<Block> THUNDER_FIR_DOOR = doorWood("thunder_fir_door", COLOR_THUNDER_FIR, HITCBlockSets.THUNDER_FIR);

	/**
	 * Standing signs for the four woods. Each wall sign below names its standing sign through
	 * lootFrom, so both placements share one loot source.
	 */
	public static final RegistryObject<Block> BLOSSIE_SIGN = REGISTRY.register("blossie_sign", () -> new HITCStandingSignBlock(Properties.of(COLOR_BLOSSIE).m_60918_(SoundType.f_56736_).m_280658_(NoteBlockInstrument.BASS).m_60978_(1F).m_60910_(), HITCWoodType.BLOSSIE));
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_SIGN = REGISTRY.register("midnight_mangrove_sign", () -> new HITCStandingSignBlock(Properties.of(COLOR_MIDNIGHT_MANGROVE).m_60918_(SoundType.f_56736_).m_280658_(NoteBlockInstrument.BASS).m_60978_(1F).m_60910_(), HITCWoodType.MIDNIGHT_MANGROVE));
	public static final RegistryObject<Block> WISP_WILLOW_SIGN = REGISTRY.register("wisp_willow_sign", () -> new HITCStandingSignBlock(Properties.of(COLOR_WISP_WILLOW).m_60918_(SoundType.f_56736_).m_280658_(NoteBlockInstrument.BASS).m_60978_(1F).m_60910_(), HITCWoodType.WISP_WILLOW));
	public static final RegistryObject<Block> THUNDER_FIR_SIGN = REGISTRY.register("thunder_fir_sign", () -> new HITCStandingSignBlock(Properties.of(COLOR_THUNDER_FIR).m_60918_(SoundType.f_56736_).m_280658_(NoteBlockInstrument.BASS).m_60978_(1F).m_60910_(), HITCWoodType.THUNDER_FIR));

	/**
	 * The lambda handed to lootFrom reads BLOSSIE_SIGN only when the loot source is requested,
	 * after both signs are registered.
	 */
	public static final RegistryObject<Block> BLOSSIE_WALL_SIGN = REGISTRY.register("blossie_wall_sign", () -> new HITCWallSignBlock(Properties.of(COLOR_BLOSSIE).m_60918_(SoundType.f_56736_).m_280658_(NoteBlockInstrument.BASS).m_60978_(1F).m_60910_().lootFrom(() -> BLOSSIE_SIGN.get()), HITCWoodType.BLOSSIE));
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_WALL_SIGN = REGISTRY.register("midnight_mangrove_wall_sign", () -> new HITCWallSignBlock(Properties.of(COLOR_MIDNIGHT_MANGROVE).m_60918_(SoundType.f_56736_).m_280658_(NoteBlockInstrument.BASS).m_60978_(1F).m_60910_().lootFrom(() -> MIDNIGHT_MANGROVE_SIGN.get()), HITCWoodType.MIDNIGHT_MANGROVE));
	public static final RegistryObject<Block> WISP_WILLOW_WALL_SIGN = REGISTRY.register("wisp_willow_wall_sign", () -> new HITCWallSignBlock(Properties.of(COLOR_WISP_WILLOW).m_60918_(SoundType.f_56736_).m_280658_(NoteBlockInstrument.BASS).m_60978_(1F).m_60910_().lootFrom(() -> WISP_WILLOW_SIGN.get()), HITCWoodType.WISP_WILLOW));
	public static final RegistryObject<Block> THUNDER_FIR_WALL_SIGN = REGISTRY.register("thunder_fir_wall_sign", () -> new HITCWallSignBlock(Properties.of(COLOR_THUNDER_FIR).m_60918_(SoundType.f_56736_).m_280658_(NoteBlockInstrument.BASS).m_60978_(1F).m_60910_().lootFrom(() -> THUNDER_FIR_SIGN.get()), HITCWoodType.THUNDER_FIR));

	/**
	 * The girders differ only in their property chains. The hadean metal girder adds
	 * PushReaction.BLOCK, so pistons cannot move it.
	 */
	public static final RegistryObject<Block> IRON_GIRDER = REGISTRY.register("iron_girder", () -> new GirderBlock(Properties.of(MapColor.f_283947_).m_60918_(SoundType.f_56743_).m_60913_(3.0F, 4.8F).m_60999_()));
	public static final RegistryObject<Block> HADEAN_METAL_GIRDER = REGISTRY.register("hadean_metal_girder", () -> new GirderBlock(Properties.of(MapColor.f_283927_).m_278166_(PushReaction.BLOCK).m_60918_(HITCSoundTypes.HADEAN_METAL).m_60913_(15.0F, 1200.0F).m_60999_()));
	/**
	 * doorScrap gives all three scrapdoors one identical property chain, so only the registry name
	 * varies between them.
	 */
	public static final RegistryObject<Block> CAERULITE_SCRAPDOOR = doorScrap("caerulite_scrapdoor");
	public static final RegistryObject<Block> COPPER_SCRAPDOOR = doorScrap("copper_scrapdoor");
	public static final RegistryObject<Block> GOLDEN_SCRAPDOOR = doorScrap("golden_scrapdoor");

	/**
	 * The particle form of leaves builds a ParticleLeavesBlock. The receiver of
	 * HITCParticleTypes.YELLOW_BLOSSIE::get is evaluated when this lambda runs, and get() itself
	 * runs whenever ParticleLeavesBlock calls the supplier. All three blossie colours pass the
	 * same 0.05f chance.
	 */
	public static final RegistryObject<Block> YELLOW_BLOSSIE_LEAVES = REGISTRY.register("yellow_blossie_leaves", () -> leaves(MapColor.f_283761_, HITCParticleTypes.YELLOW_BLOSSIE::get, 0.05f));
	public static final RegistryObject<Block> GOLD_BLOSSIE_LEAVES = REGISTRY.register("gold_blossie_leaves", () -> leaves(MapColor.f_283757_, HITCParticleTypes.GOLD_BLOSSIE::get, 0.05f));
	public static final RegistryObject<Block> ORANGE_BLOSSIE_LEAVES = REGISTRY.register("orange_blossie_leaves", () -> leaves(MapColor.f_283832_, HITCParticleTypes.ORANGE_BLOSSIE::get, 0.05f));
	/**
	 * The one-argument leaves returns an anonymous LeavesBlock with flammability 60, spread speed
	 * 30 and no particle supplier.
	 */
	public static final RegistryObject<Block> WISP_WILLOW_LEAVES = REGISTRY.register("wisp_willow_leaves", () -> leaves(MapColor.f_283913_));
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_LEAVES = REGISTRY.register("midnight_mangrove_leaves", () -> leaves(MapColor.f_283743_));
	/**
	 * Thunder fir leaves build their own chain instead of calling leaves(...). So they set no
	 * MapColor and lack the m_278183_ and m_278166_(PushReaction.DESTROY) calls that helper adds.
	 */
	public static final RegistryObject<Block> THUNDER_FIR_LEAVES = REGISTRY.register("thunder_fir_leaves", () -> new ThunderFirLeavesBlock(Properties.of().m_60918_(SoundType.f_56740_).m_60978_(0.2F).m_60977_().m_60955_().m_60922_((state, level, pos, entityType) -> false).m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false)));

	/**
	 * An immutable list, in yellow, gold, orange order, of RegistryObjects rather than blocks. It
	 * must come after the three fields it lists, since their values are captured as they stand at
	 * this point of initialisation.
	 */
	public static final List<RegistryObject<Block>> BLOSSIE_LEAVES = List.of(YELLOW_BLOSSIE_LEAVES, GOLD_BLOSSIE_LEAVES, ORANGE_BLOSSIE_LEAVES);

	/**
	 * The LeafColor argument ties each litter block to its colour. MOREL below maps a litter
	 * state's BLOSSIE_LEAF_COLOR back to one of these three fields.
	 */
	public static final RegistryObject<Block> YELLOW_BLOSSIE_LEAF_LITTER = REGISTRY.register("yellow_blossie_leaf_litter", () -> new BlossieLeafLitterBlock(Properties.of(MapColor.f_283832_).m_280170_().m_60918_(HITCSoundTypes.LEAF_LITTER).m_60978_(0.2F).m_60910_().m_60955_().m_60977_().m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false), BlossieLeafLitterBlock.LeafColor.YELLOW));
	public static final RegistryObject<Block> GOLD_BLOSSIE_LEAF_LITTER = REGISTRY.register("gold_blossie_leaf_litter", () -> new BlossieLeafLitterBlock(Properties.of(MapColor.f_283843_).m_280170_().m_60918_(HITCSoundTypes.LEAF_LITTER).m_60978_(0.2F).m_60910_().m_60955_().m_60977_().m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false), BlossieLeafLitterBlock.LeafColor.GOLD));
	public static final RegistryObject<Block> ORANGE_BLOSSIE_LEAF_LITTER = REGISTRY.register("orange_blossie_leaf_litter", () -> new BlossieLeafLitterBlock(Properties.of(MapColor.f_283750_).m_280170_().m_60918_(HITCSoundTypes.LEAF_LITTER).m_60978_(0.2F).m_60910_().m_60955_().m_60977_().m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false), BlossieLeafLitterBlock.LeafColor.ORANGE));
	/**
	 * No-argument constructor references used as suppliers, so these two litter blocks set up
	 * their own properties.
	 */
	public static final RegistryObject<Block> WISP_WILLOW_LEAF_LITTER = REGISTRY.register("wisp_willow_leaf_litter", WispWillowLeafLitterBlock::new);
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_LEAF_LITTER = REGISTRY.register("midnight_mangrove_leaf_litter", MidnightMangroveLeafLitterBlock::new);

	/**
	 * Same yellow, gold, orange order as BLOSSIE_LEAVES, so index i of both lists refers to the
	 * same colour.
	 */
	public static final List<RegistryObject<Block>> BLOSSIE_LEAF_LITTER = List.of(YELLOW_BLOSSIE_LEAF_LITTER, GOLD_BLOSSIE_LEAF_LITTER, ORANGE_BLOSSIE_LEAF_LITTER);

	/**
	 * Each tall blossie sapling builds a BlossieTreeGrower from a one-element list holding its
	 * BLOSSIE_* feature, plus the matching BLOSSIES_* feature of the same colour.
	 */
	public static final RegistryObject<Block> TALL_YELLOW_BLOSSIE_SAPLING = REGISTRY.register("tall_yellow_blossie_sapling", () -> new DoubleSaplingBlock(new BlossieTreeGrower(List.of(HITCConfiguredFeatures.BLOSSIE_YELLOW), HITCConfiguredFeatures.BLOSSIES_YELLOW),Properties.of().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));
	public static final RegistryObject<Block> TALL_GOLD_BLOSSIE_SAPLING = REGISTRY.register("tall_gold_blossie_sapling", () -> new DoubleSaplingBlock(new BlossieTreeGrower(List.of(HITCConfiguredFeatures.BLOSSIE_GOLD), HITCConfiguredFeatures.BLOSSIES_GOLD),Properties.of().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));
	public static final RegistryObject<Block> TALL_ORANGE_BLOSSIE_SAPLING = REGISTRY.register("tall_orange_blossie_sapling", () -> new DoubleSaplingBlock(new BlossieTreeGrower(List.of(HITCConfiguredFeatures.BLOSSIE_ORANGE), HITCConfiguredFeatures.BLOSSIES_ORANGE),Properties.of().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));
	/**
	 * The wisp willow and midnight mangrove tall saplings use WaterloggedDoubleSaplingBlock, while
	 * the blossie and thunder fir ones use DoubleSaplingBlock.
	 */
	public static final RegistryObject<Block> TALL_WISP_WILLOW_SAPLING = REGISTRY.register("tall_wisp_willow_sapling", () -> new WaterloggedDoubleSaplingBlock(new WispWillowTreeGrower(),Properties.of(MapColor.f_283913_).m_60977_().m_60918_(SoundType.f_56740_).m_60966_().m_60910_()));
	public static final RegistryObject<Block> TALL_MIDNIGHT_MANGROVE_SAPLING = REGISTRY.register("tall_midnight_mangrove_sapling", () -> new WaterloggedDoubleSaplingBlock(new MidnightMangroveTreeGrower(),Properties.of().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));
	public static final RegistryObject<Block> TALL_THUNDER_FIR_SAPLING = REGISTRY.register("tall_thunder_fir_sapling", () -> new DoubleSaplingBlock(new ThunderFirTreeGrower(),Properties.of().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));
	/**
	 * TwoStageSaplingBlock receives its tall variant through a method reference evaluated inside
	 * the lambda. The blossie sapling points only at TALL_YELLOW_BLOSSIE_SAPLING, and its grower
	 * passes BLOSSIES_SHORT for both arguments.
	 */
	public static final RegistryObject<Block> BLOSSIE_SAPLING = REGISTRY.register("blossie_sapling", () -> new TwoStageSaplingBlock(new BlossieTreeGrower(HITCConfiguredFeatures.BLOSSIES_SHORT, HITCConfiguredFeatures.BLOSSIES_SHORT), TALL_YELLOW_BLOSSIE_SAPLING::get,Properties.of().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));
	public static final RegistryObject<Block> WISP_WILLOW_SAPLING = REGISTRY.register("wisp_willow_sapling", () -> new TwoStageSaplingBlock(new WispWillowTreeGrower(), TALL_WISP_WILLOW_SAPLING::get,Properties.of(MapColor.f_283913_).m_60977_().m_60918_(SoundType.f_56740_).m_60966_().m_60910_()));
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_SAPLING = REGISTRY.register("midnight_mangrove_sapling", () -> new TwoStageSaplingBlock(new MidnightMangroveTreeGrower(), TALL_MIDNIGHT_MANGROVE_SAPLING::get,Properties.of().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));
	public static final RegistryObject<Block> THUNDER_FIR_SAPLING = REGISTRY.register("thunder_fir_sapling", () -> new TwoStageSaplingBlock(new ThunderFirTreeGrower(), TALL_THUNDER_FIR_SAPLING::get,Properties.of().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));

	/**
	 * Without an explicit range, DropExperienceBlock falls back to its one-argument constructor's
	 * default. SERPENTINITE_JADE_ORE and STARDUST_ORE instead pass a UniformInt built from 1 and
	 * 4.
	 */
	public static final RegistryObject<Block> CAERULITE_ORE = REGISTRY.register("caerulite_ore", () -> new DropExperienceBlock(Properties.of(MapColor.f_283869_).m_60918_(SoundType.f_56742_).m_60913_(1.2F, 2.0F).m_60999_()));
	public static final RegistryObject<Block> STRATOS_IRON_ORE = REGISTRY.register("stratos_iron_ore", () -> new DropExperienceBlock(Properties.of().m_60999_().m_60913_(3.0f,3.0f)));
	/**
	 * Copies STRATOS_IRON_ORE's properties through m_60926_, calling get() on it inside the
	 * supplier. This relies on the iron ore, registered one line earlier, having been constructed
	 * before this supplier runs.
	 */
	public static final RegistryObject<Block> STRATOS_COPPER_ORE = REGISTRY.register("stratos_copper_ore", () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(STRATOS_IRON_ORE.get())));
	public static final RegistryObject<Block> STRATOSTONE_JADE_ORE = REGISTRY.register("stratostone_jade_ore", () -> new DropExperienceBlock(Properties.of(MapColor.f_283784_).m_60918_(SoundType.f_56742_).m_60913_(1.2F, 2.0F).m_60999_()));
	public static final RegistryObject<Block> SERPENTINITE_JADE_ORE = REGISTRY.register("serpentinite_jade_ore", () -> new DropExperienceBlock(Properties.of(MapColor.f_283784_).m_60918_(SoundType.f_56742_).m_60913_(1.2F, 2.0F).m_60999_(), UniformInt.m_146622_(1, 4)));
	public static final RegistryObject<Block> STARDUST_ORE = REGISTRY.register("stardust_ore", () -> new DropExperienceBlock(Properties.of(MapColor.f_283743_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_(), UniformInt.m_146622_(1, 4)));
	public static final RegistryObject<Block> STARDUST_CRYSTAL_CLUSTER = REGISTRY.register("stardust_crystal_cluster", () -> new GrowingCrystalClusterBlock(10, 1, Properties.of(MapColor.f_283743_).m_60918_(SoundType.f_154655_).m_60913_(1.5F, 6.0f).m_60953_((state) -> 8).m_60977_().m_60999_()));
	/**
	 * CELESTIAL_DEBRIS and METEORITE both use MeteoriteBlock with the same m_60913_ numbers. The
	 * debris adds a light function returning 3 and an m_60991_ predicate returning true.
	 */
	public static final RegistryObject<Block> CELESTIAL_DEBRIS = REGISTRY.register("celestial_debris", () -> new MeteoriteBlock(Properties.of(MapColor.f_283889_).m_60918_(SoundType.f_56726_).m_60913_(30.0f, 1200.0f).m_60953_((state) -> 3).m_60999_().m_60991_((state, level, pos) -> true)));
	public static final RegistryObject<Block> SPACE_DETRITUS = REGISTRY.register("space_detritus", () -> new Block(Properties.of(MapColor.f_283927_).m_60918_(SoundType.f_56730_).m_60913_(15.0f, 120.0f).m_60999_()));
	public static final RegistryObject<Block> METEORITE = REGISTRY.register("meteorite", () -> new MeteoriteBlock(Properties.of(MapColor.f_283927_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56727_).m_60913_(30.0f, 1200.0f).m_60999_()));
	/**
	 * The porous stone's m_60971_ predicate returns false, and the chain adds m_60955_, which
	 * plain STRATOSTONE does not.
	 */
	public static final RegistryObject<Block> POROUS_STRATOSTONE = REGISTRY.register("porous_stratostone", () -> new PorousStratostoneBlock(Properties.of(MapColor.f_283930_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56718_).m_60913_(0.8F, 0.6f).m_60955_().m_60971_((state, level, pos) -> false)));

	public static final RegistryObject<Block> CAERULITE_BLOCK = REGISTRY.register("caerulite_block", () -> new Block(Properties.of(MapColor.f_283869_).m_60918_(HITCSoundTypes.CAERULITE).m_60913_(3.0F, 6.0F).m_60999_()));
	public static final RegistryObject<Block> VALLENITE_BLOCK = REGISTRY.register("vallenite_block", () -> new Block(Properties.of(MapColor.f_283906_).m_60918_(SoundType.f_56725_).m_60913_(50.0F, 1200.0F).m_60999_()));
	public static final RegistryObject<Block> STARDUST_BLOCK = REGISTRY.register("stardust_block", () -> new Block(Properties.of(MapColor.f_283933_).m_60918_(SoundType.f_56742_).m_60913_(3.0F, 60.0F).m_60953_((state) -> 12).m_60999_()));
	public static final RegistryObject<Block> STARDUST_CRYSTAL_BLOCK = REGISTRY.register("stardust_crystal_block", () -> new GrowingCrystalBlock(Properties.of(MapColor.f_283933_).m_60918_(SoundType.f_154654_).m_60913_(3.0F, 60.0F).m_60953_((state) -> 8).m_60977_().m_60999_()));
	public static final RegistryObject<Block> CELESTIAL_GEM_BLOCK = REGISTRY.register("celestial_gem_block", () -> new CelestialGemBlock(Properties.of(MapColor.f_283933_).m_60918_(SoundType.f_56744_).m_60913_(3.0F, 60.0F).m_60953_((state) -> 12).m_60999_()));
	public static final RegistryObject<Block> RAW_CAERULITE_BLOCK = REGISTRY.register("raw_caerulite_block", () -> new Block(Properties.of(MapColor.f_283869_).m_60918_(SoundType.f_56743_).m_60913_(3.0F, 6.0F).m_60999_()));

	/**
	 * Miry soils are split across MiryDirtBlock, MiryGrassBlock and MiryBlock. The peat and silt
	 * share MiryBlock and the same m_60913_ numbers, differing in MapColor and SoundType.
	 */
	public static final RegistryObject<Block> MIRY_DIRT = REGISTRY.register("miry_dirt", () -> new MiryDirtBlock(Properties.of(MapColor.f_283819_).m_60918_(SoundType.f_56739_).m_60913_(1.5f, 1.0f)));
	public static final RegistryObject<Block> MIRY_GRASS = REGISTRY.register("miry_grass", () -> new MiryGrassBlock(Properties.of(MapColor.f_283772_).m_60918_(SoundType.f_56752_).m_60978_(1.5F).m_60977_()));
	public static final RegistryObject<Block> MIDNIGHT_PEAT = REGISTRY.register("midnight_peat", () -> new MiryBlock(Properties.of(MapColor.f_283927_).m_60918_(SoundType.f_154672_).m_60913_(0.4f, 2.0f)));
	public static final RegistryObject<Block> MIDNIGHT_SILT = REGISTRY.register("midnight_silt", () -> new MiryBlock(Properties.of(MapColor.f_283927_).m_60918_(SoundType.f_56746_).m_60913_(0.4f, 2.0f)));
	/**
	 * HITCBlocks::always matches the three-argument state, level, position predicate these
	 * property methods accept. It therefore stands in for the inline (state, level, pos) -> true
	 * lambdas used elsewhere in this class.
	 */
	public static final RegistryObject<Block> QUICK_SILT = REGISTRY.register("quick_silt", () -> new QuickSiltBlock(Properties.of(MapColor.f_283927_).m_60918_(SoundType.f_222469_).m_60960_(HITCBlocks::always).m_60971_(HITCBlocks::always).m_60913_(3.0f, 0.25F).m_60910_().m_280606_().m_222994_()));
	/**
	 * An anonymous subclass of the mod's soil DirtPathBlock. Its only change is getDirt, which
	 * answers with MIRY_DIRT's default state, read at call time.
	 */
	public static final RegistryObject<Block> MIRY_PATH = REGISTRY.register("miry_path", () -> new DirtPathBlock(Properties.of(MapColor.f_283743_).m_60918_(SoundType.f_56752_).m_60978_(1.5f).m_60971_(HITCBlocks::always).m_60960_(HITCBlocks::always)) {
		@Override
		public BlockState getDirt(BlockState state, Level level, BlockPos pos) {
			return MIRY_DIRT.get().m_49966_();
		}
	});
	public static final RegistryObject<Block> MIRY_FARMLAND = REGISTRY.register("miry_farmland", () -> new MiryFarmlandBlock(Properties.of(MapColor.f_283927_).m_60918_(SoundType.f_56739_).m_60978_(0.6F).m_60971_(HITCBlocks::always).m_60960_(HITCBlocks::always)));
	public static final RegistryObject<Block> SHALLOW_MIRY_FARMLAND = REGISTRY.register("shallow_miry_farmland", () -> new ShallowMiryFarmlandBlock(Properties.of(MapColor.f_283927_).m_60918_(SoundType.f_56739_).m_60978_(0.5F).m_60971_(HITCBlocks::always).m_222994_()));
	public static final RegistryObject<Block> DUFF = REGISTRY.register("duff", () -> new DuffBlock(Properties.of(MapColor.f_283819_).m_60918_(SoundType.f_154672_).m_60978_(0.6F)));
	public static final RegistryObject<Block> DUFF_FARMLAND = REGISTRY.register("duff_farmland", () -> new DuffFarmlandBlock(Properties.of(MapColor.f_283819_).m_60918_(SoundType.f_154672_).m_60978_(0.6F).m_60971_(HITCBlocks::always).m_60960_(HITCBlocks::always)));

	public static final RegistryObject<Block> SERPENTINE_SOIL = REGISTRY.register("serpentine_soil", () -> new SerpentineSoilBlock(Properties.of(MapColor.f_283769_).m_60978_(1.0F).m_60918_(SoundType.f_56739_)));
	public static final RegistryObject<Block> SERPENTINE_GRASS = REGISTRY.register("serpentine_grass", () -> new SerpentineGrassBlock(Properties.of(MapColor.f_283784_).m_60918_(SoundType.f_56740_).m_60978_(1.5F).m_60977_()));
	public static final RegistryObject<Block> SERPENTINE_PATH = REGISTRY.register("serpentine_path", () -> new DirtPathBlock(Properties.of(MapColor.f_283832_).m_60918_(SoundType.f_56740_).m_60978_(1.5f).m_60971_(HITCBlocks::always).m_60960_(HITCBlocks::always)){
		@Override
		public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
			level.m_46597_(pos, m_49897_(state, SERPENTINE_SOIL.get().m_49966_(), level, pos));
		}

		@Override
		public BlockState getDirt(BlockState state, Level level, BlockPos pos) {
			return SERPENTINE_SOIL.get().m_49966_();
		}
	});
	/**
	 * Built on the mod's own FarmBlock and pointed at SERPENTINE_SOIL through getDirt, matching
	 * SERPENTINE_PATH.
	 */
	public static final RegistryObject<Block> SERPENTINE_FARMLAND = REGISTRY.register("serpentine_farmland", () -> new FarmBlock(Properties.of(MapColor.f_283784_).m_60977_().m_60918_(SoundType.f_56739_).m_60978_(0.9F).m_60971_(HITCBlocks::always).m_60960_(HITCBlocks::always)) {
		@Override
		public BlockState getDirt(BlockState state, Level level, BlockPos pos) {
			return SERPENTINE_SOIL.get().m_49966_();
		}

		@Override
		public boolean canSustainPlant(BlockState state, BlockGetter world, BlockPos pos, Direction facing, IPlantable plantable) {
			// Accepts a plant when its PlantType is CROP, PLAINS or BEACH, as checked by
			// equalsAny. For example, a plant reporting PlantType.DESERT matches none of the
			// three, so the answer comes from super.canSustainPlant.
			return HITCBlocks.equalsAny(plantable.getPlantType(world, pos), PlantType.CROP, PlantType.PLAINS, PlantType.BEACH) || super.canSustainPlant(state, world, pos, facing, plantable);
		}
	});
	public static final RegistryObject<Block> ECO_BLOCK = REGISTRY.register("eco_block", () -> new EcoBlock(Properties.of(MapColor.f_283927_).m_60918_(SoundType.f_56739_).m_60913_(15.0F, 12.0F).m_60977_()));
	public static final RegistryObject<Block> STRATOSAND = REGISTRY.register("stratosand", () -> new SandBlock(14079702, Properties.of(MapColor.f_283811_).m_60918_(SoundType.f_56746_).m_280658_(NoteBlockInstrument.SNARE).m_60978_(0.6F)));

	public static final RegistryObject<Block> COMET_ICE = REGISTRY.register("comet_ice", () -> new Block(Properties.of(MapColor.f_283821_).m_60918_(SoundType.f_56744_).m_280658_(NoteBlockInstrument.CHIME).m_60978_(2.8F).m_60911_(0.99F)));
	/**
	 * The myxomycete combines PushReaction.DESTROY, an m_60991_ predicate returning true and a
	 * light function returning 5 for every state.
	 */
	public static final RegistryObject<Block> MYXOMYCETE = REGISTRY.register("myxomycete", () -> new MyxomyceteBlock(Properties.of(MapColor.f_283931_).m_278166_(PushReaction.DESTROY).m_60918_(SoundType.f_154666_).m_60913_(0.01F,0.0F).m_60910_().m_60991_((state, level, pos) -> true).m_60953_(state -> 5)));
	/**
	 * The three lichens share one chain apart from colour. PURPLE_LICHEN also calls m_60977_() and
	 * uses PurpleLichenBlock instead of LichenBlock.
	 */
	public static final RegistryObject<Block> BLUE_LICHEN = REGISTRY.register("blue_lichen",() -> new LichenBlock(Properties.of(MapColor.f_283744_).m_278166_(PushReaction.DESTROY).m_280170_().m_60918_(SoundType.f_154676_).m_60966_().m_60910_()));
	public static final RegistryObject<Block> RED_LICHEN = REGISTRY.register("red_lichen",() -> new LichenBlock(Properties.of(MapColor.f_283909_).m_278166_(PushReaction.DESTROY).m_280170_().m_60918_(SoundType.f_154676_).m_60966_().m_60910_()));
	public static final RegistryObject<Block> PURPLE_LICHEN = REGISTRY.register("purple_lichen",() -> new PurpleLichenBlock(Properties.of(MapColor.f_283889_).m_278166_(PushReaction.DESTROY).m_280170_().m_60918_(SoundType.f_154676_).m_60966_().m_60910_().m_60977_()));
	public static final RegistryObject<Block> FIDDLEHEAD = REGISTRY.register("fiddlehead", () -> new FiddleheadBlock(Properties.of(MapColor.f_283824_).m_278166_(PushReaction.DESTROY).m_280170_().m_60918_(SoundType.f_56740_).m_60966_().m_60910_()));
	/**
	 * ShortBushBlock's trailing double is 6.0 for the fern bush and 12.0 for horsetail. Apart from
	 * the colour, that is the only difference between the two constructors.
	 */
	public static final RegistryObject<Block> FERN_BUSH = REGISTRY.register("fern_bush", () -> new ShortBushBlock(Properties.of(MapColor.f_283915_).m_278166_(PushReaction.DESTROY).m_280170_().m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XZ),6.0));
	public static final RegistryObject<Block> HORSETAIL = REGISTRY.register("horsetail", () -> new ShortBushBlock(Properties.of(MapColor.f_283824_).m_278166_(PushReaction.DESTROY).m_280170_().m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XZ),12.0));
	/**
	 * FlowerBlock receives its effect lazily through a supplier, together with the number 100. The
	 * anonymous subclass sets flammability 100 and spread speed 60, the highest fire values in
	 * this class, shared with ZENITH_ASTER and both brush grasses.
	 */
	public static final RegistryObject<Block> MORNING_ORCHID = REGISTRY.register("morning_orchid", () -> new FlowerBlock(() -> MobEffects.f_19611_,100, Properties.of(MapColor.f_283828_).m_278166_(PushReaction.DESTROY).m_60918_(SoundType.f_56740_).m_60966_().m_60991_((state, level, pos) -> true).m_60953_(state -> 4).m_60910_().m_60988_().m_222979_(BlockBehaviour.OffsetType.XYZ)){
		@Override
		public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
			return 100;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
			return 60;
		}
	});
	/**
	 * The four hyacinths differ only in MapColor. Each carries the same XYZ offset and
	 * PushReaction.DESTROY.
	 */
	public static final RegistryObject<Block> BLUE_HYACINTH = REGISTRY.register("blue_hyacinth",  () -> new HyacinthBlock(Properties.of(MapColor.f_283743_).m_60918_(SoundType.f_56740_).m_278166_(PushReaction.DESTROY).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XYZ)));
	public static final RegistryObject<Block> MAGENTA_HYACINTH = REGISTRY.register("magenta_hyacinth", () -> new HyacinthBlock(Properties.of(MapColor.f_283931_).m_60918_(SoundType.f_56740_).m_278166_(PushReaction.DESTROY).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XYZ)));
	public static final RegistryObject<Block> PURPLE_HYACINTH = REGISTRY.register("purple_hyacinth", () -> new HyacinthBlock(Properties.of(MapColor.f_283889_).m_60918_(SoundType.f_56740_).m_278166_(PushReaction.DESTROY).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XYZ)));
	public static final RegistryObject<Block> RED_HYACINTH = REGISTRY.register("red_hyacinth", () -> new HyacinthBlock(Properties.of(MapColor.f_283913_).m_60918_(SoundType.f_56740_).m_278166_(PushReaction.DESTROY).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XYZ)));
	/**
	 * ZENITH_ASTER reads its effect from HITCMobEffects.DREAMY inside the supplier, so that
	 * registry entry is resolved when FlowerBlock asks for it. It passes 4 where MORNING_ORCHID
	 * passes 100.
	 */
	public static final RegistryObject<Block> ZENITH_ASTER = REGISTRY.register("zenith_aster", () -> new FlowerBlock(() -> HITCMobEffects.DREAMY.get(),4, Properties.of(MapColor.f_283811_).m_278166_(PushReaction.DESTROY).m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_60988_().m_222979_(BlockBehaviour.OffsetType.XYZ)){
		@Override
		public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
			return 100;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
			return 60;
		}
	});
	/**
	 * FloatingFlowerBlock takes the same effect supplier, number and properties arguments as
	 * FlowerBlock; here they are 100 and a light function of 12.
	 */
	public static final RegistryObject<Block> FALLEN_STAR = REGISTRY.register("fallen_star", () -> new FloatingFlowerBlock(() -> MobEffects.f_19591_,100, Properties.of().m_278166_(PushReaction.DESTROY).m_60918_(SoundType.f_154666_).m_60966_().m_60991_((state, level, pos) -> true).m_60953_(state -> 12).m_60910_().m_60988_().m_222979_(BlockBehaviour.OffsetType.XYZ)));
	/**
	 * The moon lily has light function 15, OffsetType.NONE and m_60913_(1.0f, 0.0f) rather than
	 * the m_60966_ call the other flowers use.
	 */
	public static final RegistryObject<Block> MOON_LILY = REGISTRY.register("moon_lily", () -> new MoonLilyBlock( Properties.of(MapColor.f_283743_).m_278166_(PushReaction.DESTROY).m_60918_(SoundType.f_56741_).m_60913_(1.0f, 0.0f).m_60991_((state, level, pos) -> true).m_60953_(state -> 15).m_60955_().m_222979_(BlockBehaviour.OffsetType.NONE)));
	public static final RegistryObject<Block> DEW_HEDGE = REGISTRY.register("dew_hedge", () -> new HedgeBlock(Properties.of(MapColor.f_283915_).m_60918_(SoundType.f_56740_).m_60978_(0.2f).m_60953_((state -> 12)).m_60955_().m_60991_((state, level, pos) -> true)));
	/**
	 * COMET_CAP and NEON_NIGHTSHROOM both use NightshroomBlock. They differ in colour and in the
	 * VoxelShape argument, which is built by joining two Block.m_49796_ results with
	 * Shapes.m_83110_.
	 */
	public static final RegistryObject<Block> COMET_CAP = REGISTRY.register("comet_cap", () -> new NightshroomBlock(Properties.of(MapColor.f_283821_).m_60918_(SoundType.f_56740_).m_60966_().m_60991_((state, level, pos) -> true).m_60953_(state -> 5).m_60910_(), () -> null, Shapes.m_83110_(Block.m_49796_(2, 11, 2,14, 13, 14), Block.m_49796_(7, 0,7, 9, 11, 9))));
	public static final RegistryObject<Block> NEON_NIGHTSHROOM = REGISTRY.register("neon_nightshroom", () -> new NightshroomBlock(Properties.of(MapColor.f_283916_).m_60918_(SoundType.f_56740_).m_60966_().m_60991_((state, level, pos) -> true).m_60953_(state -> 5).m_60910_(), () -> null, Shapes.m_83110_(Block.m_49796_(3, 6,3,13, 15, 13), Block.m_49796_(7, 0, 7, 9,6, 9))));
	public static final RegistryObject<Block> SHELF_MUSHROOM = REGISTRY.register("shelf_mushroom", () -> new ShelfMushroomBlock(Properties.of(MapColor.f_283916_).m_60918_(SoundType.f_56711_).m_60913_(0.01F,0.0F).m_60953_(state -> 7).m_60910_().m_60955_().m_60991_((state, level, pos) -> true)));
	public static final RegistryObject<Block> TRUFFLE = REGISTRY.register("truffle", () -> new TruffleBlock(Properties.of(MapColor.f_283818_).m_278166_(PushReaction.DESTROY).m_60918_(SoundType.f_56761_).m_60966_().m_60955_().m_60988_()));
	/**
	 * MorelBlock gets two functions. The first is a predicate that is true for states in the
	 * HITCTags.BLOSSIE_LEAF_LITTER tag. The second maps a litter state to a litter block's default
	 * state by its BLOSSIE_LEAF_COLOR: YELLOW gives YELLOW_BLOSSIE_LEAF_LITTER, GOLD gives
	 * GOLD_BLOSSIE_LEAF_LITTER, and any other colour, ORANGE included, falls to
	 * ORANGE_BLOSSIE_LEAF_LITTER. The mapping reads the property straight off the state it is
	 * given.
	 */
	public static final RegistryObject<Block> MOREL = REGISTRY.register("morel", () -> new MorelBlock(Properties.of(MapColor.f_283919_).m_278166_(PushReaction.DESTROY).m_60918_(SoundType.f_56711_).m_60966_().m_60910_(), (state) -> state.m_204336_(HITCTags.BLOSSIE_LEAF_LITTER), (state) -> (state.m_61143_(HITCBlockProperties.BLOSSIE_LEAF_COLOR) == BlossieLeafLitterBlock.LeafColor.YELLOW ? HITCBlocks.YELLOW_BLOSSIE_LEAF_LITTER : state.m_61143_(HITCBlockProperties.BLOSSIE_LEAF_COLOR) == BlossieLeafLitterBlock.LeafColor.GOLD ? HITCBlocks.GOLD_BLOSSIE_LEAF_LITTER : HITCBlocks.ORANGE_BLOSSIE_LEAF_LITTER).get().m_49966_()));
	public static final RegistryObject<Block> MINI_NIGHTSHROOMS = REGISTRY.register("mini_nightshrooms", () -> new MiniNightshroomsBlock(Properties.of(MapColor.f_283916_).m_278166_(PushReaction.DESTROY).m_60918_(SoundType.f_56740_).m_60966_().m_60991_((state, level, pos) -> true).m_60953_(state -> 5).m_60910_().m_222979_(BlockBehaviour.OffsetType.NONE)));
	/**
	 * CattailCropBlock receives the MIDNIGHT_MANGROVE_LEAF_LITTER RegistryObject, captured inside
	 * the lambda, so it stays a handle to be resolved after registration.
	 */
	public static final RegistryObject<Block> CATTAIL_CROP = REGISTRY.register("cattail_crop", () -> new CattailCropBlock(Properties.of(MapColor.f_283779_).m_278166_(PushReaction.DESTROY).m_60918_(SoundType.f_56740_).m_60991_((state, level, pos) -> true).m_60953_(state -> 6).m_60966_().m_60910_(),MIDNIGHT_MANGROVE_LEAF_LITTER));

	/**
	 * BOG_GRASS and SHORT_BOG_GRASS share a chain and class, and differ only in the trailing
	 * boolean, false and true respectively.
	 */
	public static final RegistryObject<Block> BOG_GRASS = REGISTRY.register("bog_grass", () -> new BogGrassBlock(Properties.of(MapColor.f_283869_).m_278166_(PushReaction.DESTROY).m_280170_().m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XZ),false));
	public static final RegistryObject<Block> SHORT_BOG_GRASS = REGISTRY.register("short_bog_grass", () -> new BogGrassBlock(Properties.of(MapColor.f_283869_).m_278166_(PushReaction.DESTROY).m_280170_().m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XZ),true));
	public static final RegistryObject<Block> TALL_BOG_GRASS = REGISTRY.register("tall_bog_grass", () -> new TallBogGrassBlock(Properties.of(MapColor.f_283772_).m_278166_(PushReaction.DESTROY).m_280170_().m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XZ)));
	public static final RegistryObject<Block> BOG_REEDS = REGISTRY.register("bog_reeds", () -> new BogReedsBlock(Properties.of(MapColor.f_283772_).m_278166_(PushReaction.DESTROY).m_280170_().m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XZ)));
	public static final RegistryObject<Block> CATTAIL = REGISTRY.register("cattail", () -> new BogCattailBlock(Properties.of(MapColor.f_283779_).m_278166_(PushReaction.DESTROY).m_60918_(SoundType.f_56740_).m_60991_((state, level, pos) -> true).m_60953_(state -> 6).m_60966_().m_60910_()));
	/**
	 * Vanilla TallGrassBlock subclass. Its m_214148_ override grows into TALL_BRUSH_GRASS instead
	 * of the parent's default, and it carries the 100 / 60 fire values.
	 */
	public static final RegistryObject<Block> BRUSH_GRASS = REGISTRY.register("brush_grass", () -> new TallGrassBlock(Properties.of(MapColor.f_283832_).m_278166_(PushReaction.DESTROY).m_280170_().m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_60955_().m_222979_(BlockBehaviour.OffsetType.XZ)) {
		@Override
		public void m_214148_(ServerLevel realLevel, RandomSource random, BlockPos pos, BlockState state) {
			// The cast holds because TALL_BRUSH_GRASS is registered below as a DoublePlantBlock
			// subclass. The simple forward name is allowed because this body belongs to an
			// anonymous class, not to the field initialiser's lambda.
			DoublePlantBlock doubleplantblock = (DoublePlantBlock) TALL_BRUSH_GRASS.get();
			// Tests the tall plant's default state with m_60710_ at pos, and the level with
			// m_46859_ at pos.m_7494_(). If either check fails, the method returns with nothing
			// changed.
			if (doubleplantblock.m_49966_().m_60710_(realLevel, pos) && realLevel.m_46859_(pos.m_7494_())) {
				// Hands the tall plant's default state, pos and flag 2 to
				// DoublePlantBlock.m_153173_.
				DoublePlantBlock.m_153173_(realLevel, doubleplantblock.m_49966_(), pos, 2);
			}
		}
		@Override
		public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
			return 100;
		}
		@Override
		public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
			return 60;
		}
	});
	/**
	 * The tall form repeats the brush grass fire values, so fire treats both heights alike.
	 */
	public static final RegistryObject<Block> TALL_BRUSH_GRASS = REGISTRY.register("tall_brush_grass", () -> new DoublePlantBlock(Properties.of(MapColor.f_283832_).m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_60955_().m_222979_(BlockBehaviour.OffsetType.XZ)){
		@Override
		public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
			return 100;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
			return 60;
		}
	});
	public static final RegistryObject<Block> OPHISWEED = REGISTRY.register("ophisweed", () -> new OphisweedBlock(Properties.of(MapColor.f_283889_).m_278166_(PushReaction.DESTROY).m_60918_(SoundType.f_154670_).m_60966_().m_60910_().m_60955_()));
	/**
	 * The vines pass an m_60924_ predicate returning false, like GALE_HORN, COMET_CAP_JELLY, OZONE
	 * and CLOUD.
	 */
	public static final RegistryObject<Block> WISP_WILLOW_VINES = REGISTRY.register("wisp_willow_vines", () -> new WispWillowVinesBlock(Properties.of(MapColor.f_283913_).m_278166_(PushReaction.DESTROY).m_60918_(SoundType.f_56740_).m_60978_(0.2f).m_60910_().m_60955_().m_60924_((state, level, pos) -> false)));

	/**
	 * The five-argument potted overload is used so the orchid pot gets light 4 and an m_60991_
	 * predicate returning true. Pots built with the three-argument overload get 0 and false.
	 */
	public static final RegistryObject<Block> POTTED_MORNING_ORCHID = potted("potted_morning_orchid", () -> (FlowerPotBlock) Blocks.f_50276_, () -> MORNING_ORCHID.get(), 4, true);
	public static final RegistryObject<Block> POTTED_ZENITH_ASTER = potted("potted_zenith_aster", () -> (FlowerPotBlock) Blocks.f_50276_, () -> ZENITH_ASTER.get());
	/**
	 * Both mushroom pots use light 5 with the emissive flag, matching the light function of the
	 * mushrooms they hold.
	 */
	public static final RegistryObject<Block> POTTED_COMET_CAP = potted("potted_comet_cap", () -> (FlowerPotBlock) Blocks.f_50276_, () -> COMET_CAP.get(), 5 , true);
	public static final RegistryObject<Block> POTTED_NEON_NIGHTSHROOM = potted("potted_neon_nightshroom", () -> (FlowerPotBlock) Blocks.f_50276_, () -> NEON_NIGHTSHROOM.get(), 5, true);
	public static final RegistryObject<Block> POTTED_BLUE_HYACINTH = potted("potted_blue_hyacinth", () -> (FlowerPotBlock) Blocks.f_50276_, () -> BLUE_HYACINTH.get());
	public static final RegistryObject<Block> POTTED_PURPLE_HYACINTH = potted("potted_purple_hyacinth", () -> (FlowerPotBlock) Blocks.f_50276_, () -> PURPLE_HYACINTH.get());
	public static final RegistryObject<Block> POTTED_MAGENTA_HYACINTH = potted("potted_magenta_hyacinth", () -> (FlowerPotBlock) Blocks.f_50276_, () -> MAGENTA_HYACINTH.get());
	public static final RegistryObject<Block> POTTED_RED_HYACINTH = potted("potted_red_hyacinth", () -> (FlowerPotBlock) Blocks.f_50276_, () -> RED_HYACINTH.get());
	public static final RegistryObject<Block> POTTED_FIDDLEHEAD = potted("potted_fiddlehead", () -> (FlowerPotBlock) Blocks.f_50276_, () -> FIDDLEHEAD.get());
	public static final RegistryObject<Block> POTTED_HORSETAIL = potted("potted_horsetail", () -> (FlowerPotBlock) Blocks.f_50276_, () -> HORSETAIL.get());
	public static final RegistryObject<Block> POTTED_MOREL = potted("potted_morel", () -> (FlowerPotBlock) Blocks.f_50276_, () -> MOREL.get());

	/**
	 * The sapling pots use the defaults, so they give no light. The inhabitant supplier defers
	 * reading the sapling field until the pot is constructed.
	 */
	public static final RegistryObject<Block> POTTED_BLOSSIE_SAPLING = potted("potted_blossie_sapling", () -> (FlowerPotBlock) Blocks.f_50276_, () -> BLOSSIE_SAPLING.get());
	public static final RegistryObject<Block> POTTED_MIDNIGHT_MANGROVE_SAPLING = potted("potted_midnight_mangrove_sapling", () -> (FlowerPotBlock) Blocks.f_50276_, () -> MIDNIGHT_MANGROVE_SAPLING.get());
	public static final RegistryObject<Block> POTTED_WISP_WILLOW_SAPLING = potted("potted_wisp_willow_sapling", () -> (FlowerPotBlock) Blocks.f_50276_, () -> WISP_WILLOW_SAPLING.get());
	public static final RegistryObject<Block> POTTED_THUNDER_FIR_SAPLING = potted("potted_thunder_fir_sapling", () -> (FlowerPotBlock) Blocks.f_50276_, () -> THUNDER_FIR_SAPLING.get());

	/**
	 * treelight builds a lit LeavesBlock variant. The two fields differ only in their registry
	 * name.
	 */
	public static final RegistryObject<Block> BLUE_TREELIGHT = treelight("blue_treelight");
	public static final RegistryObject<Block> YELLOW_TREELIGHT = treelight("yellow_treelight");

	/**
	 * These mushroom and shroom blocks go through basic(), which is a plain register call. Their
	 * HugeMushroomBlock or Block subclasses differ in colour, light function and m_60991_
	 * predicate.
	 */
	public static final RegistryObject<Block> NIGHTSHROOM_BLOCK = basic("nightshroom_block", () -> new HugeMushroomBlock(Properties.of(MapColor.f_283927_).m_60918_(SoundType.f_56736_).m_60978_(0.2F).m_60991_((state, level, pos) -> true)));
	public static final RegistryObject<Block> NIGHTSHROOM_BLOCK_SPOTTED = basic("nightshroom_block_spotted", () -> new HugeMushroomBlock(Properties.of(MapColor.f_283784_).m_60918_(SoundType.f_56736_).m_60978_(0.2F)));
	public static final RegistryObject<Block> NIGHTSHROOM_SLAB = basic("nightshroom_slab", () -> new SlabBlock(Properties.of(MapColor.f_283784_).m_60918_(SoundType.f_56736_).m_60978_(0.2F).m_60988_()));
	public static final RegistryObject<Block> GREEN_SHROOMLIGHT = basic("green_shroomlight", () -> new Block(Properties.of(MapColor.f_283916_).m_60918_(SoundType.f_56713_).m_60978_(1.0F).m_60953_(state -> 15).m_60955_().m_60991_((state, level, pos) -> true)));
	public static final RegistryObject<Block> COMET_CAP_JELLY = basic("comet_cap_jelly", () -> new CometCapJellyBlock(Properties.of(MapColor.f_283808_).m_60918_(SoundType.f_56713_).m_60978_(0.2F).m_60955_().m_60991_((state, level, pos) -> true).m_60924_((state, level, pos) -> false)));
	public static final RegistryObject<Block> COMET_CAP_BLOCK = basic("comet_cap_block", () -> new HugeMushroomBlock(Properties.of(MapColor.f_283791_).m_60918_(SoundType.f_56736_).m_60978_(0.2F).m_60953_((state -> 15)).m_60991_((state, level, pos) -> true)));
	public static final RegistryObject<Block> DARK_MUSHROOM_BLOCK_STEM = basic("dark_mushroom_block_stem", () -> new HugeMushroomBlock(Properties.of(MapColor.f_283818_).m_60918_(SoundType.f_56736_).m_60978_(0.2F).m_60991_((state, level, pos) -> true)));
	/**
	 * BarrierHyphaeBlock and its reinforced form take no arguments, so they set up their own
	 * properties.
	 */
	public static final RegistryObject<Block> BARRIER_HYPHAE = basic("barrier_hyphae", () -> new BarrierHyphaeBlock());
	public static final RegistryObject<Block> BARRIER_HYPHAE_REINFORCED = basic("barrier_hyphae_reinforced", () -> new BarrierHyphaeReinforcedBlock());

	/**
	 * Anonymous SnowableBrambleBlock with the snowy flag false. It forwards precipitation and lets
	 * a player add snow by hand; SNOWY_DUSK_BRAMBLE is its counterpart.
	 */
	public static final RegistryObject<Block> DUSK_BRAMBLE = basic("dusk_bramble", () -> new SnowableBrambleBlock(Properties.of(MapColor.f_283856_).m_60918_(SoundType.f_56736_).m_60913_(0.8f, 3.0F).m_60999_(), false) {
		// Forwards this callback to onHandlePrecipitation inherited from SnowableBrambleBlock.
		public void m_141997_(BlockState state, Level level, BlockPos pos, Biome.Precipitation precipitation) {
			onHandlePrecipitation(state, level, pos, precipitation);
		}
		public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
			// All four conditions must hold: the hit face is Direction.UP, player.m_36341_() is
			// false, the held stack passes m_150930_(Items.f_41979_), and the state above pos
			// passes m_60795_(). Otherwise the interaction passes so other handlers can act.
			if (hit.m_82434_() == Direction.UP && !player.m_36341_() && player.m_21120_(hand).m_150930_(Items.f_41979_) && level.m_8055_(pos.m_7494_()).m_60795_()) {
				// The state swap to getSnowed(state) is made on both sides, while the item use and
				// sound below are guarded by level.f_46443_.
				level.m_7731_(pos, getSnowed(state), 3);
				if (!level.f_46443_) {
					// Shrinks the held stack by one unless the player's m_150110_().f_35937_ flag
					// is set.
					if (!player.m_150110_().f_35937_) player.m_21120_(hand).m_41774_(1);
					level.m_5594_(null, pos, SoundEvents.f_12482_, SoundSource.BLOCKS, 1.0F, 1.0F);
				}
				// Builds the result with m_19078_ from level.f_46443_, so the two sides get
				// matching answers from one expression.
				return InteractionResult.m_19078_(level.f_46443_);
			} else return InteractionResult.PASS;
		}
	});
	/**
	 * The snowy form drops DUSK_BRAMBLE's loot through lootFrom and sets the snowy flag to true.
	 * Its overrides below turn it back into the plain form.
	 */
	public static final RegistryObject<Block> SNOWY_DUSK_BRAMBLE = basic("snowy_dusk_bramble", () -> new SnowableBrambleBlock(Properties.of(MapColor.f_283856_).m_60918_(SoundType.f_56736_).m_60913_(0.8f, 3.0F).m_60999_().m_60977_().lootFrom(HITCBlocks.DUSK_BRAMBLE::get), true) {
		// Created once for the anonymous class rather than per call. volume and pitch are 1.0 and
		// the five event suppliers are read lazily; getSoundType returns this object for every
		// state.
		private static final ForgeSoundType SNOW_SOUNDS = new ForgeSoundType(1.0F, 1.0F, () -> SoundEvents.f_12630_, () -> SoundEvents.f_12483_, () -> SoundEvents.f_12635_, () -> SoundEvents.f_12634_, () -> SoundEvents.f_12633_);
		@Override
		public @Nullable BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
			// Handles only a real, non-simulated SHOVEL_FLATTEN. It plays the sound, writes
			// getUnsnowed(state) itself with flag 3, and returns null instead of the new state.
			// Simulated calls and other tool actions go to super.
			if (toolAction == ToolActions.SHOVEL_FLATTEN && !simulate) {
				Level level = context.m_43725_();
				BlockPos pos = context.m_8083_();
				level.m_5594_(null, pos, SoundEvents.f_12474_, SoundSource.BLOCKS, 1.0F, 1.0F);
				level.m_7731_(pos, getUnsnowed(state), 3);
				return null;
			}
			return super.getToolModifiedState(state, context, toolAction, simulate);
		}

		@Override
		public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
			super.onRandomTick(state, level, pos, random);
		}

		@Override
		public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
			return new ItemStack(HITCBlocks.DUSK_BRAMBLE.get());
		}

		@Override
		public SoundType getSoundType(BlockState state, LevelReader world, BlockPos pos, @Nullable Entity entity) {
			return SNOW_SOUNDS;
		}
	});
	/**
	 * A flowering bramble with a full collision shape, walkable path types and a random tick that
	 * can sprout buds on neighbouring cells.
	 */
	public static final RegistryObject<Block> FLOWERING_DUSK_BRAMBLE = basic("flowering_dusk_bramble", () -> new BrambleBlock(Properties.of(MapColor.f_283889_).m_60918_(SoundType.f_154674_).m_60977_().m_60955_().m_60913_(0.8f, 3.0F).m_60999_()) {
		@Override
		public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
			return Shapes.m_83144_();
		}
		@Override
		public float m_49961_() {
			// Returns the inherited field f_60448_ instead of the parent's m_49961_ result.
			return f_60448_;
		}
		@Override
		public @Nullable BlockPathTypes getAdjacentBlockPathType(BlockState state, BlockGetter world, BlockPos pos, @Nullable Mob entity, BlockPathTypes blockPathType) {
			return BlockPathTypes.WALKABLE;
		}
		@Override
		public @Nullable BlockPathTypes getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, @Nullable Mob entity) {
			return BlockPathTypes.WALKABLE;
		}
		@Override
		public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
			// Sprouts a bud on a random free side, unless an attachment is already adjacent
			if (random.m_188501_() <= 0.3f) {
				List<Direction> available = Lists.newArrayList();
				for (Direction dir : Direction.values()) {
					final BlockPos relative = pos.m_121945_(dir);
					// Only sides whose PipeBlock.f_55154_ property is false are examined. A
					// connected side is skipped without reading its neighbour, so an attachment on
					// a connected side does not stop growth.
					if (level.m_46749_(pos) && !state.m_61143_(PipeBlock.f_55154_.get(dir))) {
						final BlockState otherState = level.m_8055_(relative);
						// One BrambleAttachmentBlock next to an unconnected side ends the whole
						// tick with no bud, even if other free sides have already been collected.
						if (otherState.m_60734_() instanceof BrambleAttachmentBlock) return;
						else if (otherState.m_247087_() && !otherState.m_278721_()) available.add(dir);
					}
				}
				// With no candidate side there is nothing to place.
				if (available.isEmpty()) return;
				// Picks one collected side by the index m_188503_ returns for the list size. For
				// example, with [NORTH, UP] an index of 1 chooses UP.
				Direction dir = available.get(random.m_188503_(available.size()));
				// The bud goes into the chosen neighbour with FACING set to that direction,
				// pointing away from this bramble.
				level.m_7731_(pos.m_121945_(dir), DUSK_BRAMBLE_BUD.get().m_49966_().m_61124_(BrambleAttachmentBlock.FACING, dir), 3);
			}
		}
	});
	/**
	 * Growth and bud pieces share SoundType f_154664_, m_60910_ and m_60977_. Their m_60913_
	 * numbers differ (0.8 / 3.0 against 0.1 / 0.3).
	 */
	public static final RegistryObject<Block> DUSK_BRAMBLE_GROWTH = basic("dusk_bramble_growth", () -> new BrambleGrowthBlock(Properties.of(MapColor.f_283856_).m_60918_(SoundType.f_154664_).m_60913_(0.8f, 3.0F).m_60999_().m_60910_().m_60977_()));
	public static final RegistryObject<Block> DUSK_BRAMBLE_BUD = basic("dusk_bramble_bud", () -> new BrambleBudBlock(Properties.of().m_60918_(SoundType.f_154664_).m_60913_(0.1f, 0.3F).m_60910_().m_60977_()));
	/**
	 * Attachment block whose two integer arguments are 4 and 2. The anonymous subclass adds a
	 * client-side pollen particle aimed along its FACING.
	 */
	public static final RegistryObject<Block> DUSK_BRAMBLE_FLOWER = basic("dusk_bramble_flower", () -> new BrambleAttachmentBlock(Properties.of(MapColor.f_283908_).m_60918_(SoundType.f_154667_).m_60913_(0.1f, 0.3F).m_60910_(), 4, 2) {
		@Override
		public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
			// Continues only when m_188503_(100) yields at most 30. For example, 12 emits a
			// particle and 31 returns at once.
			if (random.m_188503_(100) > 30) return;
			Direction dir = state.m_61143_(FACING);
			// The velocity starts as 0.25 times each step component of the facing. For a facing
			// whose steps are (0, 1, 0) that gives (0, 0.25, 0).
			Vec3 vel = new Vec3(dir.m_122429_() * 0.25F, dir.m_122430_() * 0.25F, dir.m_122431_() * 0.25F);
			// The origin is m_82512_(pos) combined with that vector through m_82546_, so it shifts
			// along the facing axis by 0.25.
			Vec3 particleOrigin = Vec3.m_82512_(pos).m_82546_(vel);
			// The same vector, scaled by this constant, becomes the particle's motion, so the
			// particle moves along the axis it was offset on.
			vel = vel.m_82490_(0.3000000119209289D);
			level.m_7106_(HITCParticleTypes.POLLEN.get(), particleOrigin.f_82479_, particleOrigin.f_82480_, particleOrigin.f_82481_, vel.f_82479_, vel.f_82480_, vel.f_82481_);
		}
	});
	/**
	 * The berry has integer arguments 8 and 4 and a light function returning 6. The core shares
	 * that light value.
	 */
	public static final RegistryObject<Block> DUSK_BRAMBLE_BERRY = basic("dusk_bramble_berry", () -> new BrambleBerryBlock(Properties.of(MapColor.f_283898_).m_60918_(SoundType.f_56713_).m_60953_((value) -> 6).m_60966_().m_60977_(), 8, 4));
	public static final RegistryObject<Block> DUSK_BRAMBLE_CORE = basic("dusk_bramble_core", () -> new BrambleCoreBlock(Properties.of(MapColor.f_283772_).m_60913_(1.0F,3.0F).m_60918_(SoundType.f_56713_).m_60999_().m_60953_(value -> 6)));
	/**
	 * The plain and flowering tangles differ only in MapColor. Both use BrambleTanglesBlock with
	 * an XYZ offset.
	 */
	public static final RegistryObject<Block> DUSK_BRAMBLE_TANGLES = basic("dusk_bramble_tangles", () -> new BrambleTanglesBlock(Properties.of(MapColor.f_283824_).m_60913_(0.3f, 1.0F).m_60918_(SoundType.f_56740_).m_60910_().m_60999_().m_222979_(BlockBehaviour.OffsetType.XYZ)));
	public static final RegistryObject<Block> FLOWERING_DUSK_BRAMBLE_TANGLES = basic("flowering_dusk_bramble_tangles", () -> new BrambleTanglesBlock(Properties.of(MapColor.f_283908_).m_60913_(0.3f, 1.0F).m_60918_(SoundType.f_56740_).m_60910_().m_60999_().m_222979_(BlockBehaviour.OffsetType.XYZ)));

	public static final RegistryObject<Block> GALE_HORN = basic("gale_horn", () -> new GaleHornBlock(Properties.of(MapColor.f_283811_).m_280658_(NoteBlockInstrument.BASS).m_60918_(SoundType.f_56736_).m_60913_(1.5f, 3.0f).m_60924_((state, level, pos) -> false)));
	public static final RegistryObject<Block> COSMIC_JACK_O_LANTERN = basic("cosmic_jack_o_lantern", () -> new CarvedPumpkinBlock(Properties.of(MapColor.f_283750_).m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_60953_(state -> 15)));
	/**
	 * Copies the vanilla Blocks.f_50715_ properties and appends m_60977_().
	 */
	public static final RegistryObject<Block> MYXOMYCETE_COMPOSTER = basic("myxomycete_composter", () -> new MyxomyceteComposterBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50715_).m_60977_()));
	/**
	 * Both anchors use PushReaction.BLOCK and a light function returning 15. They differ in sound
	 * type, the m_60913_ resistance number (1200 against 600), and class.
	 */
	public static final RegistryObject<Block> CELESTIAL_RESPAWN_ANCHOR = basic("celestial_respawn_anchor", () -> new CelestialRespawnAnchorBlock(Properties.of(MapColor.f_283743_).m_280658_(NoteBlockInstrument.BASEDRUM).m_278166_(PushReaction.BLOCK).m_60918_(HITCSoundTypes.CELESTIAL_RESPAWN_ANCHOR).m_60913_(15.0F, 1200.0F).m_60953_((state) -> 15).m_60999_()));
	public static final RegistryObject<Block> DREAM_ANCHOR = basic("dream_anchor", () -> new DreamAnchorBlock(Properties.of(MapColor.f_283743_).m_60918_(SoundType.f_56727_).m_280658_(NoteBlockInstrument.BASEDRUM).m_278166_(PushReaction.BLOCK).m_60913_(15.0F, 600.0F).m_60953_((state) -> 15).m_60999_()));
	/**
	 * The condition is the method reference HITCCompat.FARMERSDELIGHT::loaded. Its receiver is
	 * evaluated now, during class initialisation, while loaded() runs only when the registry calls
	 * the supplier. Both branches receive the same params: METEORITE_BRICKS' properties copied
	 * through m_60926_, with light 13 when BlockStateProperties.f_61443_ is true and 0 otherwise.
	 * The copy calls get() on METEORITE_BRICKS inside the supplier, after the bricks were
	 * registered above.
	 */
	public static final RegistryObject<Block> METEORITE_STOVE = conditional("farmersdelight/meteorite_stove", HITCCompat.FARMERSDELIGHT::loaded, () -> BlockBehaviour.Properties.m_60926_(HITCBlocks.METEORITE_BRICKS.get()).m_60953_((state) -> state.m_61143_(BlockStateProperties.f_61443_) ? 13 : 0), () -> MeteoriteStoveBlock::new, () -> DummyMeteoriteStoveBlock::new);
	/**
	 * The caerulite magnet adds a light function returning 4 and an m_60924_ predicate returning
	 * true. The copper magnet has neither and takes COLOR_WISP_WILLOW.
	 */
	public static final RegistryObject<Block> CAERULITE_MAGNET = basic("caerulite_magnet", () -> new MeteorMagnetBlock(Properties.of(MapColor.f_283743_).m_60918_(HITCSoundTypes.CAERULITE).m_60978_(1).m_155956_(8.0F).m_60955_().m_60953_((state) -> 4).m_60924_((state, level, pos) -> true)));
	public static final RegistryObject<Block> COPPER_MAGNET = basic("copper_magnet", () -> new MeteorMagnetBlock(Properties.of(HITCBlocks.COLOR_WISP_WILLOW).m_60918_(SoundType.f_154663_).m_60978_(1).m_155956_(8.0F).m_60955_()));
	public static final RegistryObject<Block> TREETAP = basic("treetap", () -> new TreeTapBlock(Properties.of(MapColor.f_283743_).m_60918_(HITCSoundTypes.CAERULITE).m_60978_(1).m_155956_(8.0F).m_60955_().m_60977_()));
	/**
	 * Torch with a jittered particle: each coordinate of the spawn point is offset by (r - 0.5) *
	 * 0.2 around (0.5, 0.7, 0.5).
	 */
	public static final RegistryObject<Block> STARDUST_TORCH = basic("stardust_torch", () -> new TorchBlock(Properties.of().m_60910_().m_60966_().m_60953_((state) -> 14).m_60918_(SoundType.f_56736_), HITCParticleTypes.STARDUST_PARTICLE) {
		public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
			// Jitter example: a random value of 0.9 adds (0.9 - 0.5) * 0.2 = 0.08, so x = pos.x +
			// 0.58, and a value of 0.0 gives pos.x + 0.4. y and z use their own random values.
			double x = (double)pos.m_123341_() + 0.5D + (random.m_188500_() - 0.5D) * 0.2D;
			double y = (double)pos.m_123342_() + 0.7D + (random.m_188500_() - 0.5D) * 0.2D;
			double z = (double)pos.m_123343_() + 0.5D + (random.m_188500_() - 0.5D) * 0.2D;
			// Emits the inherited f_57488_ particle with zero velocity.
			level.m_7106_(f_57488_, x, y, z, 0.0D, 0.0D, 0.0D);
		}
	});
	/**
	 * The wall torch copies loot from STARDUST_TORCH through a lambda, so both forms share one
	 * loot source.
	 */
	public static final RegistryObject<Block> STARDUST_WALL_TORCH = basic("stardust_wall_torch", () -> new WallTorchBlock(Properties.of().m_60910_().m_60966_().m_60953_((state) -> 14).m_60918_(SoundType.f_56736_).lootFrom(() -> STARDUST_TORCH.get()), HITCParticleTypes.STARDUST_PARTICLE) {
		public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
			Direction direction = state.m_61143_(f_58119_);
			double x = (double)pos.m_123341_() + 0.5D;
			double y = (double)pos.m_123342_() + 0.7D;
			double z = (double)pos.m_123343_() + 0.5D;
			Direction opposite = direction.m_122424_();
			// The particle sits 0.27 toward the side opposite the f_58119_ direction and 0.22
			// above the torch's 0.7 point. For example, if the opposite's x step is -1, x = pos.x
			// + 0.5 - 0.27 = pos.x + 0.23.
			level.m_7106_(f_57488_, x + 0.27D * (double)opposite.m_122429_(), y + 0.22D, z + 0.27D * (double)opposite.m_122431_(), 0.0D, 0.0D, 0.0D);
		}
	});
	public static final RegistryObject<Block> STARDUST_LANTERN = basic("stardust_lantern", () -> new LanternBlock(Properties.of().m_60999_().m_60978_(3.5F).m_60918_(SoundType.f_56762_).m_60953_(s -> 14).m_60955_()));
	/**
	 * Passes null as the constructor particle. The m_214162_ override below spawns its own
	 * PARTICLE instead of reading the inherited one.
	 */
	public static final RegistryObject<Block> COSMIC_TORCH = basic("cosmic_torch", () -> new TorchBlock(Properties.of().m_60910_().m_60966_().m_60953_((state) -> 14).m_60918_(SoundType.f_56736_), null) {
		// A static handle to HITCParticleTypes.COSMIC_FLAME. get() is called on each animation
		// tick, not when this field is set.
		private static final RegistryObject<SimpleParticleType> PARTICLE = HITCParticleTypes.COSMIC_FLAME;
		public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource rand) {
			// A fixed spawn point at (0.5, 0.7, 0.5) with zero velocity and no jitter, unlike the
			// stardust torch.
			level.m_7106_(PARTICLE.get(), pos.m_123341_() + 0.5D, pos.m_123342_() + 0.7D, pos.m_123343_() + 0.5D, 0.0D, 0.0D, 0.0D);
		}
	});
	/**
	 * Mirrors COSMIC_TORCH on the wall. It uses lootFrom for the standing torch and passes null
	 * for the constructor particle.
	 */
	public static final RegistryObject<Block> COSMIC_WALL_TORCH = basic("cosmic_wall_torch", () -> new WallTorchBlock(Properties.of().m_60910_().m_60966_().m_60953_((state) -> 14).m_60918_(SoundType.f_56736_).lootFrom(() -> HITCBlocks.COSMIC_TORCH.get()), null) {
		private static final RegistryObject<SimpleParticleType> PARTICLE = HITCParticleTypes.COSMIC_FLAME;
		public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource rand) {
			Direction opposite = state.m_61143_(f_58119_).m_122424_();
			// Uses the same 0.27 sideways and 0.22 upward offsets as the stardust wall torch, with
			// the cosmic flame particle.
			level.m_7106_(PARTICLE.get(), pos.m_123341_() + 0.5D + 0.27D * (double)opposite.m_122429_(), pos.m_123342_() + 0.7D + 0.22D, pos.m_123343_() + 0.5D + 0.27D * (double)opposite.m_122431_(), 0.0D, 0.0D, 0.0D);
		}
	});
	public static final RegistryObject<Block> COSMIC_LANTERN = basic("cosmic_lantern", () -> new LanternBlock(Properties.of().m_60999_().m_60978_(3.5F).m_60918_(SoundType.f_56762_).m_60953_(s -> 14).m_60955_()));
	/**
	 * HITCBlocks::never returns false for every position and fills the same predicate slot that
	 * always does elsewhere.
	 */
	public static final RegistryObject<Block> GLOWING_STARS = basic("glowing_stars", () -> new GlowingStarsBlock(Properties.of().m_60910_().m_60971_(HITCBlocks::never).m_60978_(0.0f).m_60918_(SoundType.f_154653_).m_222994_()));
	public static final RegistryObject<Block> COSMIC_CAMPFIRE = basic("cosmic_campfire", () -> new CosmicCampfireBlock(Properties.of(MapColor.f_283889_).m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_60953_((c) -> 15).m_60955_()));

	/**
	 * The five wisps share one property chain and differ only in the WispVariant passed to
	 * WillowWispBlock.
	 */
	public static final RegistryObject<Block> LANTERN_WISP = basic("lantern_wisp", () -> new WillowWispBlock(Properties.of(MapColor.f_283808_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XYZ), WillowWispBlock.WispVariant.LANTERN));
	public static final RegistryObject<Block> SOUL_WISP = basic("soul_wisp", () -> new WillowWispBlock(Properties.of(MapColor.f_283808_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XYZ), WillowWispBlock.WispVariant.SOUL));
	public static final RegistryObject<Block> COSMIC_WISP = basic("cosmic_wisp", () -> new WillowWispBlock(Properties.of(MapColor.f_283808_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XYZ), WillowWispBlock.WispVariant.COSMIC));
	public static final RegistryObject<Block> WILLOW_WISP = basic("willow_wisp", () -> new WillowWispBlock(Properties.of(MapColor.f_283808_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XYZ), WillowWispBlock.WispVariant.WILLOW));
	public static final RegistryObject<Block> CUPRIC_WISP = basic("cupric_wisp", () -> new WillowWispBlock(Properties.of(MapColor.f_283808_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XYZ), WillowWispBlock.WispVariant.CUPRIC));

	/**
	 * Each chest and trapped chest of a wood receives the same PROPERTIES_* instance, not a copy.
	 */
	public static final RegistryObject<Block> BLOSSIE_CHEST = basic("blossie_chest", () -> new HITCChestBlock(PROPERTIES_BLOSSIE));
	public static final RegistryObject<Block> WISP_WILLOW_CHEST = basic("wisp_willow_chest", () -> new HITCChestBlock(PROPERTIES_WISP_WILLOW));
	public static final RegistryObject<Block> MIDNIGHT_MANGROVE_CHEST = basic("midnight_mangrove_chest", () -> new HITCChestBlock(PROPERTIES_MIDNIGHT_MANGROVE));
	public static final RegistryObject<Block> THUNDER_FIR_CHEST = basic("thunder_fir_chest", () -> new HITCChestBlock(PROPERTIES_THUNDER_FIR));

	public static final RegistryObject<Block> TRAPPED_BLOSSIE_CHEST = basic("trapped_blossie_chest", () -> new HITCTrappedChestBlock(PROPERTIES_BLOSSIE));
	public static final RegistryObject<Block> TRAPPED_WISP_WILLOW_CHEST = basic("trapped_wisp_willow_chest", () -> new HITCTrappedChestBlock(PROPERTIES_WISP_WILLOW));
	public static final RegistryObject<Block> TRAPPED_MIDNIGHT_MANGROVE_CHEST = basic("trapped_midnight_mangrove_chest", () -> new HITCTrappedChestBlock(PROPERTIES_MIDNIGHT_MANGROVE));
	public static final RegistryObject<Block> TRAPPED_THUNDER_FIR_CHEST = basic("trapped_thunder_fir_chest", () -> new HITCTrappedChestBlock(PROPERTIES_THUNDER_FIR));

	/**
	 * Copies the vanilla Blocks.f_50256_ properties, adds m_60977_(), and ties the cauldron to
	 * HITCCauldronInteraction.BLOSSIE_SAP.
	 */
	public static final RegistryObject<Block> BLOSSIE_SAP_CAULDRON = REGISTRY.register("blossie_sap_cauldron", () -> new SapCauldronBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50256_).m_60977_(), HITCCauldronInteraction.BLOSSIE_SAP));
	public static final RegistryObject<Block> SCRAP_RESPAWN_ANCHOR = basic("scrap_respawn_anchor", () -> new ScrapRespawnAnchorBlock(Properties.of(MapColor.f_283927_).m_278166_(PushReaction.BLOCK).m_60918_(HITCSoundTypes.HADEAN_METAL).m_60913_(15.0F, 1200.0F).m_60999_().m_60977_()));
	/**
	 * Every predicate in this chain returns false. It also uses PushReaction.BLOCK and calls
	 * m_60910_, m_60955_ and m_222994_; the m_60913_ pair is -1.0f and 3600000f.
	 */
	public static final RegistryObject<Block> OZONE = basic("ozone", () -> new OzoneBlock(Properties.of(MapColor.f_283808_).m_278166_(PushReaction.BLOCK).m_60918_(SoundType.f_56747_).m_60913_(-1.0f, 3600000f).m_60910_().m_60922_((state, level, pos, entityType) -> false).m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false).m_60955_().m_60924_((state, level, pos) -> false).m_222994_()));
	public static final RegistryObject<Block> COSMIC_FIRE = basic("cosmic_fire", () -> new CosmicFireBlock( Properties.of(MapColor.f_283931_).m_60910_().m_60966_().m_60953_((state) -> 15).m_278166_(PushReaction.DESTROY).m_60918_(SoundType.f_56745_).m_222994_()));
	/**
	 * Starts from the colourless Properties.of() and later applies m_284180_ with the colour, the
	 * same two calls Properties.of(MapColor) makes.
	 */
	public static final RegistryObject<Block> CLOUD = basic("cloud", () -> new CloudBlock(Properties.of().m_278166_(PushReaction.DESTROY).m_284180_(MapColor.f_283811_).m_60918_(SoundType.f_56745_).m_60966_().m_60955_().m_60924_((state, level, pos) -> false).m_222994_()));

	/**
	 * The LiquidBlock gets its fluid through HITCFluids.NEBULOUS_SOURCE::get. That method
	 * reference is created inside the lambda, so the fluid is read when the block is built.
	 */
	public static final RegistryObject<Block> NEBULOUS_FLUID = REGISTRY.register("nebulous_fluid", () -> new LiquidBlock(HITCFluids.NEBULOUS_SOURCE::get, Properties.of().m_278788_().m_60910_().m_60978_(100.0F).m_222994_()) {
		@Override
		public int m_7753_(BlockState state, BlockGetter levelReader, BlockPos pos) {
			// Returns 8 for every state and position.
			return 8;
		}

		@Override
		public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
			// Calls nebulousTick on the entity's ENTITY_LIVING capability when it is present. An
			// entity without that capability is left unchanged by this method.
			entity.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(ILiving::nebulousTick);
		}
	});
	/**
	 * The m_60971_ predicate reads SnowLayerBlock.f_56581_ from the state and is true from 8
	 * upward. For example, a value of 7 gives false and 8 gives true.
	 */
	public static final RegistryObject<Block> SUGAR_ON_SNOW = REGISTRY.register("sugar_on_snow", () -> new SugarOnSnowBlock(Properties.of().m_60977_().m_60978_(0.1F).m_60999_().m_60918_(SoundType.f_56747_).m_60971_((state, level, pos) -> state.m_61143_(SnowLayerBlock.f_56581_) >= 8)));

	/**
	 * A plain pass-through to REGISTRY.register. It keeps the return type as the concrete T the
	 * supplier produces.
	 */
	private static final <T extends Block> RegistryObject<T> basic(String name, Supplier<T> supplier) {
		return REGISTRY.register(name, supplier);
	}
	// Builds the block with the first factory when the condition holds, otherwise with the fallback one
	public static final <T extends Block, P> RegistryObject<T> conditional(String name, Supplier<Boolean> condition, Supplier<P> params, Supplier<Function<P, T>> has, Supplier<Function<P, T>> hasnt) {
		// The condition is read when the registry calls this supplier, not when the field is
		// initialised. Only the chosen branch's factory supplier is evaluated, and params.get()
		// runs once for that branch.
		return REGISTRY.register(name, () -> condition.get() ? has.get().apply(params.get()) : hasnt.get().apply(params.get()));
	}
	/**
	 * The light and emissive arguments are captured by the lambdas, so every state of the pot gets
	 * the same light value. For example, light 4 with emissive true yields 4 for all states and an
	 * m_60991_ predicate returning true. inhabitant.get() runs when the pot is constructed.
	 */
	private static final RegistryObject<Block> potted(String name, @Nullable Supplier<FlowerPotBlock> emptyPot, Supplier<? extends Block> inhabitant, int light, boolean emissive) {
		return REGISTRY.register(name, () -> new FlowerPotBlock(inhabitant.get(), Properties.of().m_278166_(PushReaction.DESTROY).m_60966_().m_60955_().m_60953_(state -> light).m_60991_((state, level, pos) -> emissive)));
	}
	/**
	 * Defaults to light 0 and emissive false for pots that should not glow.
	 */
	private static final RegistryObject<Block> potted(String name, @Nullable Supplier<FlowerPotBlock> emptyPot, Supplier<? extends Block> inhabitant) {
		return potted(name, emptyPot, inhabitant, 0, false);
	}

	/**
	 * A new LeavesBlock per call, so leaf blocks do not share an instance. It sets flammability 60
	 * and spread speed 30, the same as the treelights.
	 */
	public static LeavesBlock leaves(MapColor color) {
		return new LeavesBlock(Properties.of(color).m_60918_(SoundType.f_56740_).m_278183_().m_278166_(PushReaction.DESTROY).m_60978_(0.2F).m_60955_().m_60977_().m_60922_((state, level, pos, entityType) -> false).m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false)) {
			public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 60;
			}

			public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 30;
			}
		};
	}

	/**
	 * Same chain as the one-argument leaves, but builds a ParticleLeavesBlock with the given
	 * particle supplier and leafChance, and without the 60 / 30 fire overrides.
	 */
	public static ParticleLeavesBlock leaves(MapColor color, Supplier<ParticleOptions> particle, float leafChance) {
		return new ParticleLeavesBlock(Properties.of(color).m_60918_(SoundType.f_56740_).m_278183_().m_278166_(PushReaction.DESTROY).m_60978_(0.2F).m_60955_().m_60977_().m_60922_((state, level, pos, entityType) -> false).m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false), particle, leafChance);
	}

	/**
	 * The treelight chain uses COLOR_BLOSSIE, a light function returning 15, and an m_60960_
	 * predicate that returns true, where the plain leaves return false.
	 */
	public static RegistryObject<Block> treelight(String name) {
		return REGISTRY.register(name,() -> new LeavesBlock(Properties.of(COLOR_BLOSSIE).m_60918_(SoundType.f_56713_).m_278183_().m_60978_(1.0f).m_60953_(state -> 15).m_60991_((state, level, pos) -> true).m_60922_((state, level, pos, entityType) -> false).m_60960_((state, level, pos) -> true)){
			@Override
			public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
				return 15;
			}

			@Override
			public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 60;
			}

			@Override
			public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 30;
			}
		});
	}

	/**
	 * The properties object is passed through unchanged, so stairs built from one PROPERTIES_*
	 * share it with their base blocks.
	 */
	private static final RegistryObject<Block> stairs(String name, RegistryObject<Block> base, BlockBehaviour.Properties properties) {
		// Only the base's default state is used, read through a supplier, so the stair links to
		// its base without the base having been constructed yet.
		return REGISTRY.register(name, () -> new StairBlock(() -> base.get().m_49966_(), properties));
	}

	/**
	 * Builds the stair's properties with planks(color), so a wooden stair gets its own chain. It
	 * adds flammability 20 and spread speed 5.
	 */
	private static final RegistryObject<Block> stairsWood(String name, RegistryObject<Block> base, MapColor color) {
		return REGISTRY.register(name, () -> new StairBlock(() -> base.get().m_49966_(), planks(color)) {
			@Override
			public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 20;
			}

			@Override
			public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 5;
			}
		});
	}

	/**
	 * A plain SlabBlock with the given properties and no fire overrides, used for the stone
	 * families.
	 */
	private static final RegistryObject<Block> slab(String name, BlockBehaviour.Properties properties) {
		return REGISTRY.register(name, () -> new SlabBlock(properties));
	}

	/**
	 * The wooden slab counterpart: a fresh planks(color) chain with flammability 20 and spread
	 * speed 5.
	 */
	private static final RegistryObject<Block> slabWood(String name, MapColor color) {
		return REGISTRY.register(name, () -> new SlabBlock(HITCBlocks.planks(color)) {
			@Override
			public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 20;
			}

			@Override
			public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 5;
			}
		});
	}

	/**
	 * Used for the stripped log and wood forms. It creates a plain RotatedPillarBlock with one
	 * colour for every axis and flammability and spread speed of 5.
	 */
	private static final RegistryObject<Block> log(String name, MapColor color) {
		return REGISTRY.register(name, () -> new RotatedPillarBlock(Properties.of(color).m_280658_(NoteBlockInstrument.BASS).m_278183_().m_60978_(2.0F).m_60918_(SoundType.f_56736_)) {
			@Override
			public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 5;
			}

			@Override
			public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 5;
			}
		});
	}

	/**
	 * Builds a StratosLogBlock with one colour for every axis and links it to the stripped form.
	 * It sets no fire values here.
	 */
	private static final RegistryObject<Block> log(String name, MapColor color, RegistryObject<Block> stripped) {
		return REGISTRY.register(name, () -> new StratosLogBlock(Properties.of(color).m_280658_(NoteBlockInstrument.BASS).m_278183_().m_60978_(2.0F).m_60918_(SoundType.f_56736_), stripped));
	}

	/**
	 * Picks the colour per state: topColor when the RotatedPillarBlock axis is Y and barkColor
	 * otherwise. For example, a log placed along Z reports barkColor.
	 */
	private static final RegistryObject<Block> log(String name, MapColor topColor, MapColor barkColor, RegistryObject<Block> stripped) {
		return REGISTRY.register(name, () -> new StratosLogBlock(Properties.of((state) -> state.m_61143_(RotatedPillarBlock.f_55923_) == Direction.Axis.Y ? topColor : barkColor).m_280658_(NoteBlockInstrument.BASS).m_60978_(2.0F).m_278183_().m_60918_(SoundType.f_56736_), stripped));
	}

	/**
	 * Wooden fence with a fresh planks(color) chain and flammability 20, spread speed 5, the same
	 * values as the other wood building pieces.
	 */
	private static final RegistryObject<Block> fenceWood(String name, MapColor color) {
		return REGISTRY.register(name, () -> new FenceBlock(HITCBlocks.planks(color)) {
			@Override
			public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 20;
			}

			@Override
			public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 5;
			}
		});
	}

	/**
	 * Like fenceWood, but also passes the WoodType the gate constructor requires.
	 */
	private static final RegistryObject<Block> fenceGateWood(String name, MapColor color, WoodType type) {
		return REGISTRY.register(name, () -> new FenceGateBlock(HITCBlocks.planks(color), type) {
			@Override
			public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 20;
			}

			@Override
			public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 5;
			}
		});
	}

	/**
	 * Sensitivity.EVERYTHING makes the plate react to any entity, not only mobs. It builds its own
	 * chain instead of planks(color) and keeps the 20 / 5 fire values.
	 */
	private static final RegistryObject<Block> pressurePlateWood(String name, MapColor color, BlockSetType type) {
		return REGISTRY.register(name, () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING, Properties.of(color).m_280658_(NoteBlockInstrument.BASS).m_278183_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_), type) {
			@Override
			public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 20;
			}

			@Override
			public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 5;
			}
		});
	}

	/**
	 * The door chain calls m_60955_() on top of the plank-like settings and passes the family's
	 * BlockSetType.
	 */
	private static final RegistryObject<Block> doorWood(String name, MapColor color, BlockSetType type) {
		return REGISTRY.register(name, () -> new DoorBlock(Properties.of(color).m_280658_(NoteBlockInstrument.BASS).m_278183_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_(), type) {
			@Override
			public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 20;
			}

			@Override
			public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 5;
			}
		});
	}

	/**
	 * Same chain as doorWood, plus an m_60922_ predicate that returns false for every entity type.
	 */
	private static final RegistryObject<Block> trapDoorWood(String name, MapColor color, BlockSetType type) {
		return REGISTRY.register(name, () -> new TrapDoorBlock(Properties.of(color).m_280658_(NoteBlockInstrument.BASS).m_278183_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_().m_60922_((state, level, pos, entityType) -> false), type) {
			@Override
			public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 20;
			}

			@Override
			public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
				return 5;
			}
		});
	}

	/**
	 * ScrapdoorBlock with one fixed chain. Unlike the wooden doors, it needs no colour or block
	 * set and has no fire overrides.
	 */
	private static final RegistryObject<Block> doorScrap(String name) {
		return REGISTRY.register(name, () -> new ScrapdoorBlock(Properties.of(MapColor.f_283927_).m_60913_(15.0F, 1200.0F).m_60999_().m_60918_(HITCSoundTypes.HADEAN_METAL).m_60955_()));
	}

	/**
	 * Returns a new builder on each call, so blocks made from planks(color) do not share a
	 * Properties instance with one another.
	 */
	private static final BlockBehaviour.Properties planks(MapColor color) {
		return Properties.of(color).m_278183_().m_280658_(NoteBlockInstrument.BASS).m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_);
	}

	/**
	 * Ignores its arguments and returns true. Its signature lets it be passed wherever a (state,
	 * level, pos) predicate is expected.
	 */
	private static final boolean always(BlockState state, BlockGetter level, BlockPos pos) {
		return true;
	}

	/**
	 * Counterpart of always, returning false for every position.
	 */
	private static final boolean never(BlockState state, BlockGetter level, BlockPos pos) {
		return false;
	}

	/**
	 * Returns true at the first element equal to me and false when none match or toCompare is
	 * empty. For example, equalsAny(CROP, PLAINS, CROP) returns true on the second comparison. me
	 * must not be null, since equals is called on it.
	 */
	@SafeVarargs
	public static final <T> boolean equalsAny(T me, T... toCompare) {
		for (T you : toCompare) {
			// Compares with me.equals(you), so a null element in toCompare is passed to equals
			// instead of being skipped.
			if (me.equals(you)) return true;
		}
		return false;
	}

	/**
	 * Returns false at the first mismatch and true when toCompare is empty. For example,
	 * equalsAll(CROP, CROP, PLAINS) fails on PLAINS, while equalsAll(CROP) with no further
	 * arguments returns true.
	 */
	@SafeVarargs
	public static final <T> boolean equalsAll(T me, T... toCompare) {
		for (T you : toCompare) {
			if (!me.equals(you)) return false;
		}
		return true;
	}


	/**
	 * The simple name Properties inside this class resolves to this nested helper, not to
	 * BlockBehaviour.Properties. Each overload starts from m_284310_() and optionally adds a
	 * colour; lines that call BlockBehaviour.Properties.m_60926_ bypass it.
	 */
	private static class Properties {
		public static BlockBehaviour.Properties of() {
			// No colour is applied, so blocks built from this form keep whatever colour the base
			// builder carries.
			return BlockBehaviour.Properties.m_284310_();
		}

		public static BlockBehaviour.Properties of(MapColor color) {
			// Applies one fixed MapColor through m_284180_.
			return BlockBehaviour.Properties.m_284310_().m_284180_(color);
		}

		public static BlockBehaviour.Properties of(Function<BlockState, MapColor> colorGetter) {
			// Applies a per-state colour function through m_284495_; the log helpers use this to
			// colour by axis.
			return BlockBehaviour.Properties.m_284310_().m_284495_(colorGetter);
		}
	}
}
