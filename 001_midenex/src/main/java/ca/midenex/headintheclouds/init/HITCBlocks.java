/*
 * Declares and registers every block of the head_in_the_clouds mod through one Forge
 * DeferredRegister. Each public field is a RegistryObject handle whose supplier is stored when the
 * class loads and run only when the register fires, which is when the block instance is actually
 * built. Most entries hand a BlockBehaviour.Properties chain to a vanilla or mod block class, and
 * the private helpers at the bottom (log, stairs, slab, planks, potted and the wood shortcuts)
 * factor out chains that the stone and wood sets repeat. Declaration order matters in two ways: a
 * handle passed as a plain argument must be declared higher up, and a supplier that calls get() on
 * another handle needs that block registered first.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.registry.HITCSoundTypes;
import ca.midenex.headintheclouds.registry.HITCWoodType;
import ca.midenex.headintheclouds.world.block.BarrierHyphaeBlock;
import ca.midenex.headintheclouds.world.block.BarrierHyphaeReinforcedBlock;
import ca.midenex.headintheclouds.world.block.BlossieLeafLitterBlock;
import ca.midenex.headintheclouds.world.block.BogCattailBlock;
import ca.midenex.headintheclouds.world.block.BogGrassBlock;
import ca.midenex.headintheclouds.world.block.BogReedsBlock;
import ca.midenex.headintheclouds.world.block.CattailCropBlock;
import ca.midenex.headintheclouds.world.block.CelestialGemBlock;
import ca.midenex.headintheclouds.world.block.CelestialRespawnAnchorBlock;
import ca.midenex.headintheclouds.world.block.CloudBlock;
import ca.midenex.headintheclouds.world.block.CometCapJellyBlock;
import ca.midenex.headintheclouds.world.block.CosmicCampfireBlock;
import ca.midenex.headintheclouds.world.block.CosmicFireBlock;
import ca.midenex.headintheclouds.world.block.DirtPathBlock;
import ca.midenex.headintheclouds.world.block.DuffBlock;
import ca.midenex.headintheclouds.world.block.DuffFarmlandBlock;
import ca.midenex.headintheclouds.world.block.EcoBlock;
import ca.midenex.headintheclouds.world.block.FiddleheadBlock;
import ca.midenex.headintheclouds.world.block.FloatingFlowerBlock;
import ca.midenex.headintheclouds.world.block.GaleHornBlock;
import ca.midenex.headintheclouds.world.block.GlowingStarsBlock;
import ca.midenex.headintheclouds.world.block.HITCChestBlock;
import ca.midenex.headintheclouds.world.block.HITCStandingSignBlock;
import ca.midenex.headintheclouds.world.block.HITCWallSignBlock;
import ca.midenex.headintheclouds.world.block.HedgeBlock;
import ca.midenex.headintheclouds.world.block.LichenBlock;
import ca.midenex.headintheclouds.world.block.MeteorMagnetBlock;
import ca.midenex.headintheclouds.world.block.MeteoriteBlock;
import ca.midenex.headintheclouds.world.block.MidnightMangroveLeafLitterBlock;
import ca.midenex.headintheclouds.world.block.MiniNightshroomsBlock;
import ca.midenex.headintheclouds.world.block.MiryBlock;
import ca.midenex.headintheclouds.world.block.MiryDirtBlock;
import ca.midenex.headintheclouds.world.block.MiryFarmlandBlock;
import ca.midenex.headintheclouds.world.block.MiryGrassBlock;
import ca.midenex.headintheclouds.world.block.MoonLilyBlock;
import ca.midenex.headintheclouds.world.block.MorelBlock;
import ca.midenex.headintheclouds.world.block.MossyStoneBlock;
import ca.midenex.headintheclouds.world.block.MyxomyceteBlock;
import ca.midenex.headintheclouds.world.block.NightshroomBlock;
import ca.midenex.headintheclouds.world.block.OzoneBlock;
import ca.midenex.headintheclouds.world.block.QuickSiltBlock;
import ca.midenex.headintheclouds.world.block.ShallowMiryFarmlandBlock;
import ca.midenex.headintheclouds.world.block.ShelfMushroomBlock;
import ca.midenex.headintheclouds.world.block.ShortBushBlock;
import ca.midenex.headintheclouds.world.block.StratostoneBlock;
import ca.midenex.headintheclouds.world.block.TallBogGrassBlock;
import ca.midenex.headintheclouds.world.block.ThunderFirLeavesBlock;
import ca.midenex.headintheclouds.world.block.ThunderFirLogBlock;
import ca.midenex.headintheclouds.world.block.TreeTapBlock;
import ca.midenex.headintheclouds.world.block.TruffleBlock;
import ca.midenex.headintheclouds.world.block.WispWillowLeafLitterBlock;
import ca.midenex.headintheclouds.world.block.WispWillowVinesBlock;
import ca.midenex.headintheclouds.world.features.tree.BlossieTreeGrower;
import ca.midenex.headintheclouds.world.features.tree.MidnightMangroveTreeGrower;
import ca.midenex.headintheclouds.world.features.tree.ThunderFirTreeGrower;
import ca.midenex.headintheclouds.world.features.tree.WispWillowTreeGrower;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.HugeMushroomBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.MangroveRootsBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.WoodButtonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

/**
 * Holds only static state; loading the class runs every field initializer below, which queues each
 * registration under its name but constructs no block until the register fires.
 */
public class HITCBlocks {

    /**
     * Single register shared by every field and helper, bound to the Forge block registry under
     * the head_in_the_clouds namespace, so each name string below becomes
     * head_in_the_clouds:<name>. The handles it hands back have no block behind them until
     * registration has run, so get() must not be called on them during class loading.
     */
    public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "head_in_the_clouds");

/////////////////////////////////////////////////////////////// Blocks ///////////////////////////////////////////////////////////////

    /*Stones*/
    public static final RegistryObject<Block> STRATOSTONE = REGISTRY.register("stratostone", () -> new StratostoneBlock());
    /**
     * Plain blocks with no custom class; the Properties chain is built inside the supplier, so
     * each block gets its own chain when registration runs. Within this run the first m_60913_
     * value varies by family (0.7 here, 1.0 for stratostone bricks, 1.5 for gabbro, peridotite,
     * jade and nightshale, 15.0 for meteorite), and this chalk block is the only one here without
     * the m_60999_ call.
     */
    public static final RegistryObject<Block> STRATOSTONE_CHALK_BLOCK = REGISTRY.register("stratostone_chalk_block", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76406_).m_60918_(SoundType.f_154677_).m_60913_(0.7F, 0.0F)));
    /**
     * The brick, moldy and cracked stratostone variants share one chain apart from the
     * MaterialColor constant, and STRATOSTONE_BRICK_STAIRS and STRATOSTONE_BRICK_WALL repeat the
     * same (1.0, 3.0) pair, so changing one without the others makes the set differ.
     */
    public static final RegistryObject<Block> STRATOSTONE_BRICKS = REGISTRY.register("stratostone_bricks", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76420_).m_60918_(SoundType.f_56742_).m_60913_(1.0F, 3.0F).m_60999_()));
    public static final RegistryObject<Block> MOLDY_STRATOSTONE_BRICKS = REGISTRY.register("moldy_stratostone_bricks", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76404_).m_60918_(SoundType.f_56742_).m_60913_(1.0F, 3.0F).m_60999_()));
    public static final RegistryObject<Block> CRACKED_STRATOSTONE_BRICKS = REGISTRY.register("cracked_stratostone_bricks", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76420_).m_60918_(SoundType.f_56742_).m_60913_(1.0F, 3.0F).m_60999_()));
    public static final RegistryObject<Block> CUT_STRATOSTONE = REGISTRY.register("cut_stratostone", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76420_).m_60918_(SoundType.f_56742_).m_60913_(1.0F, 3.0F).m_60999_()));
    /**
     * Gabbro, peridotite and jade families all use (1.5, 6.0) with the same SoundType constant and
     * differ only in MaterialColor; the polished, tiled and chiseled forms repeat their base chain
     * word for word.
     */
    public static final RegistryObject<Block> GABBRO = REGISTRY.register("gabbro", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_164534_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_()));
    public static final RegistryObject<Block> POLISHED_GABBRO = REGISTRY.register("polished_gabbro", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_164534_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_()));
    public static final RegistryObject<Block> PERIDOTITE = REGISTRY.register("peridotite", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76377_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_()));
    public static final RegistryObject<Block> POLISHED_PERIDOTITE = REGISTRY.register("polished_peridotite", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76377_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_()));
    public static final RegistryObject<Block> JADE = REGISTRY.register("jade", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76363_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_()));
    public static final RegistryObject<Block> POLISHED_JADE = REGISTRY.register("polished_jade", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76363_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_()));
    public static final RegistryObject<Block> JADE_TILES = REGISTRY.register("jade_tiles", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76363_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_()));
    public static final RegistryObject<Block> CHISELED_JADE = REGISTRY.register("chiseled_jade", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76363_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_()));
    /**
     * Nightshale entries switch to SoundType.f_56720_ and use 3.0 as the second m_60913_ value
     * instead of 6.0; MOSSY_NIGHTSHALE further down uses 6.0 instead.
     */
    public static final RegistryObject<Block> NIGHTSHALE = REGISTRY.register("nightshale", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60918_(SoundType.f_56720_).m_60913_(1.5F, 3.0F).m_60999_()));
    public static final RegistryObject<Block> SMOOTH_NIGHTSHALE = REGISTRY.register("smooth_nightshale", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60918_(SoundType.f_56720_).m_60913_(1.5F, 3.0F).m_60999_()));
    public static final RegistryObject<Block> CUT_NIGHTSHALE = REGISTRY.register("cut_nightshale", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60918_(SoundType.f_56720_).m_60913_(1.5F, 3.0F).m_60999_()));
    /**
     * The meteorite building family carries the largest values in the stone run, (15.0, 600.0);
     * its stairs, slabs and wall further down repeat exactly these numbers, so all pieces of the
     * set match.
     */
    public static final RegistryObject<Block> METEORITE_BLOCK = REGISTRY.register("meteorite_block", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60918_(SoundType.f_56727_).m_60913_(15.0F, 600.0F).m_60999_()));
    public static final RegistryObject<Block> METEORITE_BRICKS = REGISTRY.register("meteorite_bricks", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60918_(SoundType.f_56727_).m_60913_(15.0F, 600.0F).m_60999_()));
    public static final RegistryObject<Block> CHISELED_METEORITE_BLOCK = REGISTRY.register("chiseled_meteorite_block", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60918_(SoundType.f_56727_).m_60913_(15.0F, 600.0F).m_60999_()));
    /**
     * Differs from CHISELED_METEORITE_BLOCK only in its MaterialColor constant.
     */
    public static final RegistryObject<Block> CHISELED_IGNITED_METEORITE_BLOCK = REGISTRY.register("chiseled_ignited_meteorite_block", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76382_).m_60918_(SoundType.f_56727_).m_60913_(15.0F, 600.0F).m_60999_()));

    /**
     * MossyStoneBlock receives the handle of the block it pairs with rather than the block itself,
     * and that handle is read only when the supplier runs. Its Properties start from
     * MossyStoneBlock.properties(), and the sound comes from MossyStoneBlock.soundType given three
     * names in place, break, hit order.
     */
    public static final RegistryObject<Block> MOSSY_STRATOSTONE = REGISTRY.register("mossy_stratostone", () -> new MossyStoneBlock(STRATOSTONE, MossyStoneBlock.properties().m_60918_(MossyStoneBlock.soundType("block.basalt.place", "block.basalt.break", "block.basalt.hit")).m_60913_(1.0F, 3.0F)));
    /**
     * The chalk variant pairs with STRATOSTONE_CHALK_BLOCK and takes the lowest m_60913_ values of
     * the mossy set, (0.7, 1.0).
     */
    public static final RegistryObject<Block> MOSSY_STRATOSTONE_CHALK = REGISTRY.register("mossy_stratostone_chalk", () -> new MossyStoneBlock(STRATOSTONE_CHALK_BLOCK, MossyStoneBlock.properties().m_60918_(MossyStoneBlock.soundType("block.deepslate.place", "block.deepslate.break", "block.deepslate.hit")).m_60913_(0.7F, 1.0F)));
    public static final RegistryObject<Block> MOSSY_GABBRO = REGISTRY.register("mossy_gabbro", () -> new MossyStoneBlock(GABBRO, MossyStoneBlock.properties().m_60918_(MossyStoneBlock.soundType("block.stone.place", "block.stone.break", "block.stone.hit")).m_60913_(1.5F, 6.0F)));
    public static final RegistryObject<Block> MOSSY_JADE = REGISTRY.register("mossy_jade", () -> new MossyStoneBlock(JADE, MossyStoneBlock.properties().m_60918_(MossyStoneBlock.soundType("block.stone.place", "block.stone.break", "block.stone.hit")).m_60913_(1.5F, 6.0F)));
    public static final RegistryObject<Block> MOSSY_PERIDOTITE = REGISTRY.register("mossy_peridotite", () -> new MossyStoneBlock(PERIDOTITE, MossyStoneBlock.properties().m_60918_(MossyStoneBlock.soundType("block.stone.place", "block.stone.break", "block.stone.hit")).m_60913_(1.5F, 6.0F)));
    /**
     * The only mossy entry that adds m_60999_, matching the plain NIGHTSHALE chain, though its
     * second m_60913_ value is 6.0 where NIGHTSHALE uses 3.0.
     */
    public static final RegistryObject<Block> MOSSY_NIGHTSHALE = REGISTRY.register("mossy_nightshale", () -> new MossyStoneBlock(NIGHTSHALE, MossyStoneBlock.properties().m_60918_(MossyStoneBlock.soundType("block.netherrack.place", "block.netherrack.break", "block.netherrack.hit")).m_60913_(1.5F, 6.0F).m_60999_()));

    /**
     * Unlike the full blocks above, stair and slab Properties are built while the class loads and
     * captured by the helper's supplier. The base handle is passed as an argument, so it must
     * already be assigned, which is why every full block is declared before its stairs.
     * STRATOSTONE_STAIRS and the three stratostone slabs use SoundType.f_56718_, while
     * STRATOSTONE_BRICK_STAIRS uses f_56742_.
     */
    public static final RegistryObject<Block> STRATOSTONE_STAIRS = stairs("stratostone_stairs", STRATOSTONE, BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76420_).m_60918_(SoundType.f_56718_).m_60913_(1.0F, 3.0F).m_60999_());
    public static final RegistryObject<Block> STRATOSTONE_BRICK_STAIRS = stairs("stratostone_brick_stairs", STRATOSTONE_BRICKS, BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76420_).m_60918_(SoundType.f_56742_).m_60913_(1.0F, 3.0F).m_60999_());
    public static final RegistryObject<Block> GABBRO_STAIRS = stairs("gabbro_stairs", GABBRO, BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_164534_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_());
    public static final RegistryObject<Block> POLISHED_GABBRO_STAIRS = stairs("polished_gabbro_stairs", POLISHED_GABBRO, BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_164534_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_());
    public static final RegistryObject<Block> PERIDOTITE_STAIRS = stairs("peridotite_stairs", PERIDOTITE, BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76377_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_());
    public static final RegistryObject<Block> POLISHED_PERIDOTITE_STAIRS = stairs("polished_peridotite_stairs", POLISHED_PERIDOTITE, BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76377_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_());
    public static final RegistryObject<Block> JADE_STAIRS = stairs("jade_stairs", JADE, BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76363_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_());
    public static final RegistryObject<Block> POLISHED_JADE_STAIRS = stairs("polished_jade_stairs", POLISHED_JADE, BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76363_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_());
    /**
     * Field name JADE_TILES_STAIRS, registry name jade_tile_stairs; anything looking the block up
     * by name needs the registry string, not the field name.
     */
    public static final RegistryObject<Block> JADE_TILES_STAIRS = stairs("jade_tile_stairs", JADE_TILES, BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76363_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_());
    public static final RegistryObject<Block> NIGHTSHALE_STAIRS = stairs("nightshale_stairs", NIGHTSHALE, BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60918_(SoundType.f_56720_).m_60913_(1.5F, 3.0F).m_60999_());
    public static final RegistryObject<Block> SMOOTH_NIGHTSHALE_STAIRS = stairs("smooth_nightshale_stairs", SMOOTH_NIGHTSHALE, BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60918_(SoundType.f_56720_).m_60913_(1.5F, 3.0F).m_60999_());
    /**
     * Meteorite stairs reuse the (15.0, 600.0) pair of METEORITE_BLOCK and METEORITE_BRICKS, so
     * their break values match the full blocks.
     */
    public static final RegistryObject<Block> METEORITE_BLOCK_STAIRS = stairs("meteorite_block_stairs", METEORITE_BLOCK, BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60918_(SoundType.f_56727_).m_60913_(15.0F, 600.0F).m_60999_());
    public static final RegistryObject<Block> METEORITE_BRICK_STAIRS = stairs("meteorite_brick_stairs", METEORITE_BRICKS, BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60918_(SoundType.f_56727_).m_60913_(15.0F, 600.0F).m_60999_());

    /**
     * Slabs receive no base block; slab() only wraps the given Properties in a SlabBlock, so each
     * entry restates its family's numbers by hand.
     */
    public static final RegistryObject<Block> STRATOSTONE_SLAB = slab("stratostone_slab", BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76420_).m_60918_(SoundType.f_56718_).m_60913_(1.0F, 3.0F).m_60999_());
    public static final RegistryObject<Block> STRATOSTONE_BRICK_SLAB = slab("stratostone_brick_slab", BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76420_).m_60918_(SoundType.f_56718_).m_60913_(1.0F, 3.0F).m_60999_());
    public static final RegistryObject<Block> CUT_STRATOSTONE_SLAB = slab("cut_stratostone_slab", BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76420_).m_60918_(SoundType.f_56718_).m_60913_(1.0F, 3.0F).m_60999_());
    public static final RegistryObject<Block> GABBRO_SLAB = slab("gabbro_slab", BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_164534_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_());
    public static final RegistryObject<Block> POLISHED_GABBRO_SLAB = slab("polished_gabbro_slab", BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_164534_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_());
    public static final RegistryObject<Block> PERIDOTITE_SLAB = slab("peridotite_slab", BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76377_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_());
    public static final RegistryObject<Block> POLISHED_PERIDOTITE_SLAB = slab("polished_peridotite_slab", BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76377_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_());
    public static final RegistryObject<Block> JADE_SLAB = slab("jade_slab", BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76363_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_());
    public static final RegistryObject<Block> POLISHED_JADE_SLAB = slab("polished_jade_slab", BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76363_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_());
    /**
     * Registers as jade_tile_slab although the field is JADE_TILES_SLAB, the same pattern as the
     * jade tile stairs.
     */
    public static final RegistryObject<Block> JADE_TILES_SLAB = slab("jade_tile_slab", BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76363_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_());
    public static final RegistryObject<Block> NIGHTSHALE_SLAB = slab("nightshale_slab", BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60918_(SoundType.f_56720_).m_60913_(1.5F, 3.0F).m_60999_());
    public static final RegistryObject<Block> SMOOTH_NIGHTSHALE_SLAB = slab("smooth_nightshale_slab", BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60918_(SoundType.f_56720_).m_60913_(1.5F, 3.0F).m_60999_());
    public static final RegistryObject<Block> CUT_NIGHTSHALE_SLAB = slab("cut_nightshale_slab", BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60918_(SoundType.f_56720_).m_60913_(1.5F, 3.0F).m_60999_());
    public static final RegistryObject<Block> METEORITE_BLOCK_SLAB = slab("meteorite_block_slab", BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60918_(SoundType.f_56727_).m_60913_(15.0F, 600.0F).m_60999_());
    public static final RegistryObject<Block> METEORITE_BRICK_SLAB = slab("meteorite_brick_slab", BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60918_(SoundType.f_56727_).m_60913_(15.0F, 600.0F).m_60999_());

    /**
     * Walls are registered inline rather than through a helper; five families get one, and the
     * stratostone wall copies the brick chain with SoundType.f_56742_ and (1.0, 3.0).
     */
    public static final RegistryObject<Block> STRATOSTONE_BRICK_WALL = REGISTRY.register("stratostone_brick_wall", () -> new WallBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76420_).m_60918_(SoundType.f_56742_).m_60913_(1.0F, 3.0F).m_60999_()));
    public static final RegistryObject<Block> GABBRO_WALL = REGISTRY.register("gabbro_wall", () -> new WallBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_164534_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_()));
    public static final RegistryObject<Block> PERIDOTITE_WALL = REGISTRY.register("peridotite_wall", () -> new WallBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76377_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_()));
    public static final RegistryObject<Block> JADE_WALL = REGISTRY.register("jade_wall", () -> new WallBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76363_).m_60918_(SoundType.f_56742_).m_60913_(1.5F, 6.0F).m_60999_()));
    public static final RegistryObject<Block> METEORITE_BRICK_WALL = REGISTRY.register("meteorite_brick_wall", () -> new WallBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60918_(SoundType.f_56727_).m_60913_(15.0F, 600.0F).m_60999_()));


    /*Wood*/

    public static final RegistryObject<Block> STRIPPED_BLOSSIE_LOG = log("stripped_blossie_log", MaterialColor.f_76406_);
    /**
     * Stripped forms use the two-argument log(), a plain RotatedPillarBlock with one colour and no
     * stripping override. They are declared before the unstripped blocks because those receive
     * these handles as arguments at class load.
     */
    public static final RegistryObject<Block> STRIPPED_BLOSSIE_WOOD = log("stripped_blossie_wood", MaterialColor.f_76406_);
    /**
     * The four-argument log() colours the block from its f_55923_ value: the first colour when
     * that value is Direction.Axis.Y, the second otherwise. An axe strip replaces it with
     * STRIPPED_BLOSSIE_LOG, keeping the same f_55923_ value.
     */
    public static final RegistryObject<Block> BLOSSIE_LOG = log("blossie_log", MaterialColor.f_76406_, MaterialColor.f_76412_, STRIPPED_BLOSSIE_LOG);
    /**
     * Wood blocks use the three-argument log(), which has one colour for every state and strips to
     * the matching stripped wood handle.
     */
    public static final RegistryObject<Block> BLOSSIE_WOOD = log("blossie_wood", MaterialColor.f_76412_, STRIPPED_BLOSSIE_WOOD);

    public static final RegistryObject<Block> STRIPPED_WISP_WILLOW_LOG = log("stripped_wisp_willow_log", MaterialColor.f_76413_);
    public static final RegistryObject<Block> STRIPPED_WISP_WILLOW_WOOD = log("stripped_wisp_willow_wood", MaterialColor.f_76413_);
    /**
     * Same layout as the blossie log: stripped colour as the Y-axis colour, a second constant for
     * every other axis, and stripping to STRIPPED_WISP_WILLOW_LOG.
     */
    public static final RegistryObject<Block> WISP_WILLOW_LOG = log("wisp_willow_log", MaterialColor.f_76413_, MaterialColor.f_76365_, STRIPPED_WISP_WILLOW_LOG);
    public static final RegistryObject<Block> WISP_WILLOW_WOOD = log("wisp_willow_wood", MaterialColor.f_76365_, STRIPPED_WISP_WILLOW_WOOD);

    public static final RegistryObject<Block> STRIPPED_MIDNIGHT_MANGROVE_LOG = log("stripped_midnight_mangrove_log", MaterialColor.f_76385_);
    public static final RegistryObject<Block> STRIPPED_MIDNIGHT_MANGROVE_WOOD = log("stripped_midnight_mangrove_wood", MaterialColor.f_76385_);
    /**
     * Same layout again, with the stripped midnight mangrove colour on the Y axis and f_76365_
     * otherwise.
     */
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_LOG = log("midnight_mangrove_log", MaterialColor.f_76385_, MaterialColor.f_76365_, STRIPPED_MIDNIGHT_MANGROVE_LOG);
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_WOOD = log("midnight_mangrove_wood", MaterialColor.f_76365_, STRIPPED_MIDNIGHT_MANGROVE_WOOD);

    /**
     * Vanilla MangroveRootsBlock; the two predicates passed to m_60960_ and m_60971_ answer false
     * for every state, getter and position.
     */
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_ROOTS = REGISTRY.register("midnight_mangrove_roots", () -> new MangroveRootsBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76365_).m_60918_(SoundType.f_222467_).m_60978_(0.7F).m_60955_().m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false)));

    /**
     * A RotatedPillarBlock, so it carries an f_55923_ value like a log, with a different Material
     * and SoundType from the plain roots and no predicates.
     */
    public static final RegistryObject<Block> SILTY_MIDNIGHT_MANGROVE_ROOTS = REGISTRY.register("silty_midnight_mangrove_roots", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60944_(Material.f_76314_, MaterialColor.f_76365_).m_60978_(0.7F).m_60918_(SoundType.f_222468_)));

    /**
     * The stripped thunder fir log and wood come from the plain helper, but
     * STRIPPED_THUNDER_FIR_LOG is not passed to any helper in this class, unlike the stripped logs
     * of the other species.
     */
    public static final RegistryObject<Block> STRIPPED_THUNDER_FIR_LOG = log("stripped_thunder_fir_log", MaterialColor.f_76380_);
    public static final RegistryObject<Block> STRIPPED_THUNDER_FIR_WOOD = log("stripped_thunder_fir_wood", MaterialColor.f_76380_);
    /**
     * Built inline with the same Y-versus-other colour function that the four-argument log() uses,
     * plus m_60977_, which log() does not add. The trailing false is the ThunderFirLogBlock
     * constructor flag that SMOLDERING_THUNDER_FIR_LOG sets to true.
     */
    public static final RegistryObject<Block> THUNDER_FIR_LOG = REGISTRY.register("thunder_fir_log", () -> new ThunderFirLogBlock(BlockBehaviour.Properties.m_60947_(Material.f_76320_, s -> s.m_61143_(RotatedPillarBlock.f_55923_) == Direction.Axis.Y ? MaterialColor.f_76380_ : MaterialColor.f_76384_).m_60918_(SoundType.f_56736_).m_60978_(2.0F).m_60977_(), false));
    /**
     * Thunder fir wood goes through the three-argument log() and strips to
     * STRIPPED_THUNDER_FIR_WOOD.
     */
    public static final RegistryObject<Block> THUNDER_FIR_WOOD = log("thunder_fir_wood", MaterialColor.f_76384_, STRIPPED_THUNDER_FIR_WOOD);
    /**
     * Same class and colour function as THUNDER_FIR_LOG, but with a different non-Y colour
     * constant, the flag set to true, m_60953_ returning 2 for every state, and two predicates
     * that answer true everywhere.
     */
    public static final RegistryObject<Block> SMOLDERING_THUNDER_FIR_LOG = REGISTRY.register("smoldering_thunder_fir_log", () -> new ThunderFirLogBlock(BlockBehaviour.Properties.m_60947_(Material.f_76320_, s -> s.m_61143_(RotatedPillarBlock.f_55923_) == Direction.Axis.Y ? MaterialColor.f_76380_ : MaterialColor.f_76413_).m_60918_(SoundType.f_56736_).m_60978_(2.0F).m_60977_().m_60953_(s -> 2).m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true), true));

    // Planks

    public static final RegistryObject<Block> BLOSSIE_PLANKS = REGISTRY.register("blossie_planks", () -> new Block(planks(MaterialColor.f_76406_)));
    /**
     * Planks take their Properties from planks(color), which builds a new chain on each call. The
     * same colour constant is reused for that species' stairs, slabs, fences, gates, pressure
     * plates, trapdoors and doors, so each wood set matches.
     */
    public static final RegistryObject<Block> WISP_WILLOW_PLANKS = REGISTRY.register("wisp_willow_planks", () -> new Block(planks(MaterialColor.f_76413_)));
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_PLANKS = REGISTRY.register("midnight_mangrove_planks", () -> new Block(planks(MaterialColor.f_76385_)));
    public static final RegistryObject<Block> THUNDER_FIR_PLANKS = REGISTRY.register("thunder_fir_planks", () -> new Block(planks(MaterialColor.f_76380_)));

    // Stairs

    public static final RegistryObject<Block> BLOSSIE_STAIRS = stairsWood("blossie_stairs", BLOSSIE_PLANKS, MaterialColor.f_76406_);
    /**
     * stairsWood() uses the planks handle as the stair's base and plank Properties for the stair
     * itself, so wooden stairs follow whatever planks() sets.
     */
    public static final RegistryObject<Block> WISP_WILLOW_STAIRS = stairsWood("wisp_willow_stairs", WISP_WILLOW_PLANKS, MaterialColor.f_76413_);
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_STAIRS = stairsWood("midnight_mangrove_stairs", MIDNIGHT_MANGROVE_PLANKS, MaterialColor.f_76385_);
    public static final RegistryObject<Block> THUNDER_FIR_STAIRS = stairsWood("thunder_fir_stairs", THUNDER_FIR_PLANKS, MaterialColor.f_76380_);

    // Slabs
    public static final RegistryObject<Block> BLOSSIE_SLAB = slabWood("blossie_slab", MaterialColor.f_76406_);
    /**
     * Wooden slabs take only a colour; slabWood() hands planks(color) to slab().
     */
    public static final RegistryObject<Block> WISP_WILLOW_SLAB = slabWood("wisp_willow_slab", MaterialColor.f_76413_);
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_SLAB = slabWood("midnight_mangrove_slab", MaterialColor.f_76385_);
    public static final RegistryObject<Block> THUNDER_FIR_SLAB = slabWood("thunder_fir_slab", MaterialColor.f_76380_);

    // Fences
    public static final RegistryObject<Block> BLOSSIE_FENCE = fenceWood("blossie_fence", MaterialColor.f_76406_);
    /**
     * Fences, gates, pressure plates, trapdoors and doors each go through a one-line helper, so
     * species differ only in registry name and colour constant.
     */
    public static final RegistryObject<Block> WISP_WILLOW_FENCE = fenceWood("wisp_willow_fence", MaterialColor.f_76413_);
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_FENCE = fenceWood("midnight_mangrove_fence", MaterialColor.f_76385_);
    public static final RegistryObject<Block> THUNDER_FIR_FENCE = fenceWood("thunder_fir_fence", MaterialColor.f_76380_);

    // Fence Gates
    public static final RegistryObject<Block> BLOSSIE_FENCE_GATE = fenceGateWood("blossie_fence_gate", MaterialColor.f_76406_);
    /**
     * FenceGateBlock is built from planks(color) and nothing else.
     */
    public static final RegistryObject<Block> WISP_WILLOW_FENCE_GATE = fenceGateWood("wisp_willow_fence_gate", MaterialColor.f_76413_);
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_FENCE_GATE = fenceGateWood("midnight_mangrove_fence_gate", MaterialColor.f_76385_);
    public static final RegistryObject<Block> THUNDER_FIR_FENCE_GATE = fenceGateWood("thunder_fir_fence_gate", MaterialColor.f_76380_);

    // Pressure Plates
    public static final RegistryObject<Block> BLOSSIE_PRESSURE_PLATE = pressurePlateWood("blossie_pressure_plate", MaterialColor.f_76406_);
    /**
     * pressurePlateWood() fixes PressurePlateBlock.Sensitivity.EVERYTHING for every species and
     * sets its own m_60978_ of 0.5.
     */
    public static final RegistryObject<Block> WISP_WILLOW_PRESSURE_PLATE = pressurePlateWood("wisp_willow_pressure_plate", MaterialColor.f_76413_);
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_PRESSURE_PLATE = pressurePlateWood("midnight_mangrove_pressure_plate", MaterialColor.f_76385_);
    public static final RegistryObject<Block> THUNDER_FIR_PRESSURE_PLATE = pressurePlateWood("thunder_fir_pressure_plate", MaterialColor.f_76380_);

    // Buttons
    public static final RegistryObject<Block> BLOSSIE_BUTTON = REGISTRY.register("blossie_button", () -> new WoodButtonBlock(BlockBehaviour.Properties.m_60939_(Material.f_76310_).m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_)));
    /**
     * Buttons are written inline and identical across species: built from Material.f_76310_ with
     * no MaterialColor, so the four chains differ only in the registry name.
     */
    public static final RegistryObject<Block> WISP_WILLOW_BUTTON = REGISTRY.register("wisp_willow_button",() -> new WoodButtonBlock(BlockBehaviour.Properties.m_60939_(Material.f_76310_).m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_)));
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_BUTTON = REGISTRY.register("midnight_mangrove_button",() -> new WoodButtonBlock(BlockBehaviour.Properties.m_60939_(Material.f_76310_).m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_)));
    public static final RegistryObject<Block> THUNDER_FIR_BUTTON = REGISTRY.register("thunder_fir_button",() -> new WoodButtonBlock(BlockBehaviour.Properties.m_60939_(Material.f_76310_).m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_)));

    // Trapdoors
    public static final RegistryObject<Block> BLOSSIE_TRAPDOOR = trapDoorWood("blossie_trapdoor", MaterialColor.f_76406_);
    /**
     * trapDoorWood() adds a predicate that answers false for every state, level, position and
     * entity, which doorWood() leaves out.
     */
    public static final RegistryObject<Block> WISP_WILLOW_TRAPDOOR = trapDoorWood("wisp_willow_trapdoor", MaterialColor.f_76413_);
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_TRAPDOOR = trapDoorWood("midnight_mangrove_trapdoor", MaterialColor.f_76385_);
    public static final RegistryObject<Block> THUNDER_FIR_TRAPDOOR = trapDoorWood("thunder_fir_trapdoor", MaterialColor.f_76380_);

    // Doors
    public static final RegistryObject<Block> BLOSSIE_DOOR = doorWood("blossie_door", MaterialColor.f_76406_);
    /**
     * Doors use m_60978_(3.0F) through doorWood(), where plank-based blocks use the (2.0, 3.0)
     * pair of planks().
     */
    public static final RegistryObject<Block> WISP_WILLOW_DOOR = doorWood("wisp_willow_door", MaterialColor.f_76413_);
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_DOOR = doorWood("midnight_mangrove_door", MaterialColor.f_76385_);
    public static final RegistryObject<Block> THUNDER_FIR_DOOR = doorWood("thunder_fir_door", MaterialColor.f_76380_);

    // Signs
    public static final RegistryObject<Block> BLOSSIE_SIGN = REGISTRY.register("blossie_sign", () -> new HITCStandingSignBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76406_).m_60918_(SoundType.f_56736_).m_60978_(1.0F).m_60910_(), HITCWoodType.BLOSSIE));
    /**
     * Each standing sign is paired with its HITCWoodType constant. The blossie sign uses its plank
     * colour, while the midnight mangrove, wisp willow and thunder fir signs use colour constants
     * other than their planks'.
     */
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_SIGN = REGISTRY.register("midnight_mangrove_sign", () -> new HITCStandingSignBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76421_).m_60918_(SoundType.f_56736_).m_60978_(1.0F).m_60910_(), HITCWoodType.MIDNIGHT_MANGROVE));
    public static final RegistryObject<Block> WISP_WILLOW_SIGN = REGISTRY.register("wisp_willow_sign", () -> new HITCStandingSignBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76411_).m_60918_(SoundType.f_56736_).m_60978_(1.0F).m_60910_(), HITCWoodType.WISP_WILLOW));
    public static final RegistryObject<Block> THUNDER_FIR_SIGN = REGISTRY.register("thunder_fir_sign", () -> new HITCStandingSignBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76372_).m_60918_(SoundType.f_56736_).m_60978_(1.0F).m_60910_(), HITCWoodType.THUNDER_FIR));

    /**
     * lootFrom takes the standing sign's handle, so a wall sign uses the standing sign's loot. The
     * handle is read when the supplier runs, and the standing signs above are registered first.
     */
    public static final RegistryObject<Block> BLOSSIE_WALL_SIGN = REGISTRY.register("blossie_wall_sign", () -> new HITCWallSignBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76406_).m_60918_(SoundType.f_56736_).m_60978_(1.0F).m_60910_().lootFrom(BLOSSIE_SIGN), HITCWoodType.BLOSSIE));
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_WALL_SIGN = REGISTRY.register("midnight_mangrove_wall_sign", () -> new HITCWallSignBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76421_).m_60918_(SoundType.f_56736_).m_60978_(1.0F).m_60910_().lootFrom(MIDNIGHT_MANGROVE_SIGN), HITCWoodType.MIDNIGHT_MANGROVE));
    public static final RegistryObject<Block> WISP_WILLOW_WALL_SIGN = REGISTRY.register("wisp_willow_wall_sign", () -> new HITCWallSignBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76411_).m_60918_(SoundType.f_56736_).m_60978_(1.0F).m_60910_().lootFrom(WISP_WILLOW_SIGN), HITCWoodType.WISP_WILLOW));
    public static final RegistryObject<Block> THUNDER_FIR_WALL_SIGN = REGISTRY.register("thunder_fir_wall_sign", () -> new HITCWallSignBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76372_).m_60918_(SoundType.f_56736_).m_60978_(1.0F).m_60910_().lootFrom(THUNDER_FIR_SIGN), HITCWoodType.THUNDER_FIR));


    // Leaves

    public static final RegistryObject<Block> BLOSSIE_LEAVES = REGISTRY.register("blossie_leaves", () -> leaves(MaterialColor.f_76416_));
    /**
     * leaves() is called inside the supplier, so each LeavesBlock and its chain are created at
     * registration time; only the MaterialColor varies between species.
     */
    public static final RegistryObject<Block> WISP_WILLOW_LEAVES = REGISTRY.register("wisp_willow_leaves", () -> leaves(MaterialColor.f_76364_));
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_LEAVES = REGISTRY.register("midnight_mangrove_leaves", () -> leaves(MaterialColor.f_76361_));
    /**
     * Copies the leaves() chain except that no MaterialColor is given and the class is
     * ThunderFirLeavesBlock.
     */
    public static final RegistryObject<Block> THUNDER_FIR_LEAVES = REGISTRY.register("thunder_fir_leaves", () -> new ThunderFirLeavesBlock(BlockBehaviour.Properties.m_60939_(Material.f_76274_).m_60918_(SoundType.f_56740_).m_60978_(0.2F).m_60977_().m_60955_().m_60922_((state, level, pos, entity) -> false).m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false)));

    /**
     * The leaf litter classes take no arguments, so their settings live in those classes.
     * BLOSSIE_LEAF_LITTER and MIDNIGHT_MANGROVE_LEAF_LITTER are later handed to MOREL and
     * CATTAIL_CROP as handles.
     */
    public static final RegistryObject<Block> BLOSSIE_LEAF_LITTER = REGISTRY.register("blossie_leaf_litter", () -> new BlossieLeafLitterBlock());
    public static final RegistryObject<Block> WISP_WILLOW_LEAF_LITTER = REGISTRY.register("wisp_willow_leaf_litter", () -> new WispWillowLeafLitterBlock());
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_LEAF_LITTER = REGISTRY.register("midnight_mangrove_leaf_litter", () -> new MidnightMangroveLeafLitterBlock());

    // Saplings

    public static final RegistryObject<Block> BLOSSIE_SAPLING = REGISTRY.register("blossie_sapling", () -> new SaplingBlock(new BlossieTreeGrower(), BlockBehaviour.Properties.m_60939_(Material.f_76300_).m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));
    /**
     * Each SaplingBlock gets a fresh tree grower instance. Only the wisp willow sapling passes a
     * MaterialColor, and its chain lists the same calls as the others in a different order.
     */
    public static final RegistryObject<Block> WISP_WILLOW_SAPLING = REGISTRY.register("wisp_willow_sapling", () -> new SaplingBlock(new WispWillowTreeGrower(), BlockBehaviour.Properties.m_60944_(Material.f_76300_, MaterialColor.f_76364_).m_60977_().m_60918_(SoundType.f_56740_).m_60966_().m_60910_()));
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_SAPLING = REGISTRY.register("midnight_mangrove_sapling", () -> new SaplingBlock(new MidnightMangroveTreeGrower(), BlockBehaviour.Properties.m_60939_(Material.f_76300_).m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));
    public static final RegistryObject<Block> THUNDER_FIR_SAPLING = REGISTRY.register("thunder_fir_sapling", () -> new SaplingBlock(new ThunderFirTreeGrower(), BlockBehaviour.Properties.m_60939_(Material.f_76300_).m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));

    // Ores

    public static final RegistryObject<Block> CAERULITE_ORE = REGISTRY.register("caerulite_ore", () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76415_).m_60918_(SoundType.f_56742_).m_60913_(1.2F, 2.0F).m_60999_()));
    /**
     * Stratos iron ore sets no MaterialColor or SoundType, and its m_60913_ pair (3.0, 3.0)
     * differs from the (1.2, 2.0) of caerulite and jade ore.
     */
    public static final RegistryObject<Block> STRATOS_IRON_ORE = REGISTRY.register("stratos_iron_ore", () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60999_().m_60913_(3.0F, 3.0F)));
    /**
     * Builds its Properties from STRATOS_IRON_ORE.get() inside the supplier, so iron ore must
     * already be registered when this supplier runs; declaring copper ore after iron ore in the
     * same register keeps that order.
     */
    public static final RegistryObject<Block> STRATOS_COPPER_ORE = REGISTRY.register("stratos_copper_ore", () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(STRATOS_IRON_ORE.get())));
    public static final RegistryObject<Block> JADE_ORE = REGISTRY.register("jade_ore", () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76363_).m_60918_(SoundType.f_56742_).m_60913_(1.2F, 2.0F).m_60999_()));

    // Meteor Stuff
    public static final RegistryObject<Block> CELESTIAL_DEBRIS = REGISTRY.register("celestial_debris", () -> new MeteoriteBlock(BlockBehaviour.Properties.m_60944_(Material.f_76279_, MaterialColor.f_76382_).m_60918_(SoundType.f_56726_).m_60913_(30.0F, 1200.0F).m_60953_(s -> 3).m_60999_().m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true)));
    /**
     * CELESTIAL_DEBRIS and METEORITE share MeteoriteBlock and the (30.0, 1200.0) pair, but only
     * the debris uses m_60953_ level 3 and the two predicates answering true.
     */
    public static final RegistryObject<Block> METEORITE = REGISTRY.register("meteorite", () -> new MeteoriteBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76365_).m_60918_(SoundType.f_56727_).m_60913_(30.0F, 1200.0F).m_60999_()));

    // Raw & Building Blocks
    public static final RegistryObject<Block> CAERULITE_BLOCK = REGISTRY.register("caerulite_block", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76279_, MaterialColor.f_76415_).m_60918_(SoundType.f_56743_).m_60913_(3.0F, 6.0F).m_60999_()));
    /**
     * Vallenite has the largest first m_60913_ value in this class, 50.0, with a second value of
     * 1200.0.
     */
    public static final RegistryObject<Block> VALLENITE_BLOCK = REGISTRY.register("vallenite_block", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76279_, MaterialColor.f_76404_).m_60918_(SoundType.f_56725_).m_60913_(50.0F, 1200.0F).m_60999_()));
    /**
     * The stardust and celestial gem blocks share (3.0, 60.0), m_60953_ level 12 and the m_60982_
     * predicate; the gem block alone uses CelestialGemBlock with a different Material and
     * SoundType.
     */
    public static final RegistryObject<Block> STARDUST_BLOCK = REGISTRY.register("stardust_block", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76368_).m_60918_(SoundType.f_56742_).m_60913_(3.0F, 60.0F).m_60953_(s -> 12).m_60999_().m_60982_((bs, br, bp) -> true)));
    public static final RegistryObject<Block> CELESTIAL_GEM_BLOCK = REGISTRY.register("celestial_gem_block", () -> new CelestialGemBlock(BlockBehaviour.Properties.m_60944_(Material.f_76275_, MaterialColor.f_76368_).m_60918_(SoundType.f_56744_).m_60913_(3.0F, 60.0F).m_60953_(s -> 12).m_60999_().m_60982_((bs, br, bp) -> true)));

    /**
     * Raw caerulite copies CAERULITE_BLOCK's chain exactly.
     */
    public static final RegistryObject<Block> RAW_CAERULITE_BLOCK = REGISTRY.register("raw_caerulite_block", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76279_, MaterialColor.f_76415_).m_60918_(SoundType.f_56743_).m_60913_(3.0F, 6.0F).m_60999_()));

    // Natural Blocks
    public static final RegistryObject<Block> MIRY_DIRT = REGISTRY.register("miry_dirt", () -> new MiryDirtBlock(BlockBehaviour.Properties.m_60944_(Material.f_76314_, MaterialColor.f_76370_).m_60918_(SoundType.f_56739_).m_60913_(1.5F, 1.0F)));
    /**
     * Miry grass uses m_60978_ rather than the m_60913_ pair and adds m_60977_, unlike miry dirt.
     */
    public static final RegistryObject<Block> MIRY_GRASS = REGISTRY.register("miry_grass", () -> new MiryGrassBlock(BlockBehaviour.Properties.m_60944_(Material.f_76315_, MaterialColor.f_76421_).m_60918_(SoundType.f_56752_).m_60978_(1.5F).m_60977_()));
    /**
     * Peat and silt share MiryBlock and m_60913_(0.4, 2.0) and pass no MaterialColor; they differ
     * in Material and SoundType.
     */
    public static final RegistryObject<Block> MARSH_PEAT = REGISTRY.register("marsh_peat", () -> new MiryBlock(BlockBehaviour.Properties.m_60939_(Material.f_76314_).m_60918_(SoundType.f_154672_).m_60913_(0.4F, 2.0F)));
    public static final RegistryObject<Block> MARSH_SILT = REGISTRY.register("marsh_silt", () -> new MiryBlock(BlockBehaviour.Properties.m_60939_(Material.f_76317_).m_60918_(SoundType.f_56746_).m_60913_(0.4F, 2.0F)));
    /**
     * Passes the always helper to both m_60960_ and m_60971_ and ends with m_222994_, which
     * GLOWING_STARS and OZONE also call.
     */
    public static final RegistryObject<Block> QUICK_SILT = REGISTRY.register("quick_silt", () -> new QuickSiltBlock(BlockBehaviour.Properties.m_60944_(Material.f_76314_, MaterialColor.f_76365_).m_60918_(SoundType.f_222469_).m_60960_(HITCBlocks::always).m_60971_(HITCBlocks::always).m_60913_(3.0F, 0.25F).m_60910_().m_222994_()));


    /**
     * An anonymous subclass of the mod's DirtPathBlock, written inline so that its dirt state can
     * point at MIRY_DIRT.
     */
    public static final RegistryObject<Block> MIRY_PATH = REGISTRY.register("miry_path", () -> new DirtPathBlock(BlockBehaviour.Properties.m_60944_(Material.f_76315_, MaterialColor.f_76361_).m_60918_(SoundType.f_56752_).m_60978_(1.5F).m_60971_(HITCBlocks::always).m_60960_(HITCBlocks::always)) {
        @Override
        public BlockState getDirt(BlockState state, Level level, BlockPos pos) {
            // Reads MIRY_DIRT when called, so it relies on MIRY_DIRT being registered, which its
            // earlier declaration ensures. The same m_49966_ state comes back whatever state,
            // level or position is passed in.
            return MIRY_DIRT.get().m_49966_();
        }
    });

    /**
     * Deep and shallow miry farmland share Material, colour and sound. The shallow one has the
     * lower m_60978_ value, 0.5 against 0.6, and sets only the m_60971_ always predicate, not
     * m_60960_.
     */
    public static final RegistryObject<Block> MIRY_FARMLAND = REGISTRY.register("miry_farmland", () -> new MiryFarmlandBlock(BlockBehaviour.Properties.m_60944_(Material.f_76314_, MaterialColor.f_76365_).m_60918_(SoundType.f_56739_).m_60978_(0.6F).m_60971_(HITCBlocks::always).m_60960_(HITCBlocks::always)));
    public static final RegistryObject<Block> SHALLOW_MIRY_FARMLAND = REGISTRY.register("shallow_miry_farmland", () -> new ShallowMiryFarmlandBlock(BlockBehaviour.Properties.m_60944_(Material.f_76314_, MaterialColor.f_76365_).m_60918_(SoundType.f_56739_).m_60978_(0.5F).m_60971_(HITCBlocks::always)));

    /**
     * Duff and duff farmland share colour, sound and m_60978_(0.6F); only the farmland sets both
     * always predicates.
     */
    public static final RegistryObject<Block> DUFF = REGISTRY.register("duff", () -> new DuffBlock(BlockBehaviour.Properties.m_60944_(Material.f_76314_, MaterialColor.f_76370_).m_60918_(SoundType.f_154672_).m_60978_(0.6F)));
    public static final RegistryObject<Block> DUFF_FARMLAND = REGISTRY.register("duff_farmland", () -> new DuffFarmlandBlock(BlockBehaviour.Properties.m_60944_(Material.f_76314_, MaterialColor.f_76370_).m_60918_(SoundType.f_154672_).m_60978_(0.6F).m_60971_(HITCBlocks::always).m_60960_(HITCBlocks::always)));

    public static final RegistryObject<Block> ECO_BLOCK = REGISTRY.register("eco_block", () -> new EcoBlock());
    /**
     * Myxomycete has the smallest positive first m_60913_ value here, 0.01, with both the m_60982_
     * and m_60991_ predicates answering true.
     */
    public static final RegistryObject<Block> MYXOMYCETE = REGISTRY.register("myxomycete", () -> new MyxomyceteBlock(BlockBehaviour.Properties.m_60944_(Material.f_76300_, MaterialColor.f_76414_).m_60918_(SoundType.f_154666_).m_60913_(0.01F, 0.0F).m_60910_().m_60955_().m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true)));

    /**
     * The two lichens share LichenBlock and one chain; only the MaterialColor constant differs.
     */
    public static final RegistryObject<Block> BLUE_LICHEN = REGISTRY.register("blue_lichen", () -> new LichenBlock(BlockBehaviour.Properties.m_60944_(Material.f_76302_, MaterialColor.f_76407_).m_60918_(SoundType.f_154676_).m_60966_().m_60910_()));
    public static final RegistryObject<Block> RED_LICHEN = REGISTRY.register("red_lichen", () -> new LichenBlock(BlockBehaviour.Properties.m_60944_(Material.f_76302_, MaterialColor.f_76389_).m_60918_(SoundType.f_154676_).m_60966_().m_60910_()));

    // Flora

    public static final RegistryObject<Block> FIDDLEHEAD = REGISTRY.register("fiddlehead", () -> new FiddleheadBlock());
    /**
     * Fern bush and the bog grasses pass BlockBehaviour.OffsetType.XZ, while MOON_LILY and
     * MINI_NIGHTSHROOMS pass OffsetType.NONE.
     */
    public static final RegistryObject<Block> FERN_BUSH = REGISTRY.register("fern_bush", () -> new ShortBushBlock(BlockBehaviour.Properties.m_60944_(Material.f_76302_, MaterialColor.f_76405_).m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XZ)));
    /**
     * FlowerBlock receives a supplier of the MobEffect plus the value 100, so MobEffects is read
     * only when the block asks for it. Light is m_60953_ level 4, the same value
     * POTTED_MORNING_ORCHID repeats.
     */
    public static final RegistryObject<Block> MORNING_ORCHID = REGISTRY.register("morning_orchid", () -> new FlowerBlock(() -> MobEffects.f_19611_, 100, BlockBehaviour.Properties.m_60944_(Material.f_76300_, MaterialColor.f_76403_).m_60918_(SoundType.f_56740_).m_60966_().m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true).m_60953_(s -> 4).m_60910_()));
    /**
     * FloatingFlowerBlock takes the same argument shape as FlowerBlock, with m_60953_ level 12 and
     * no MaterialColor.
     */
    public static final RegistryObject<Block> FALLEN_STAR = REGISTRY.register("fallen_star", () -> new FloatingFlowerBlock(() -> MobEffects.f_19591_, 100, BlockBehaviour.Properties.m_60939_(Material.f_76300_).m_60918_(SoundType.f_154666_).m_60966_().m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true).m_60953_(s -> 12).m_60910_()));
    /**
     * Moon lily uses the highest m_60953_ level, 15, with OffsetType.NONE and both true
     * predicates.
     */
    public static final RegistryObject<Block> MOON_LILY = REGISTRY.register("moon_lily", () -> new MoonLilyBlock(BlockBehaviour.Properties.m_60944_(Material.f_76301_, MaterialColor.f_76361_).m_60918_(SoundType.f_56741_).m_60913_(1.0F, 0.0F).m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true).m_60953_(s -> 15).m_60955_().m_222979_(BlockBehaviour.OffsetType.NONE)));

    /**
     * Dew hedge combines m_60953_ level 12 with m_60955_ and both true predicates.
     */
    public static final RegistryObject<Block> DEW_HEDGE = REGISTRY.register("dew_hedge", () -> new HedgeBlock(BlockBehaviour.Properties.m_60944_(Material.f_76274_, MaterialColor.f_76405_).m_60918_(SoundType.f_56740_).m_60978_(0.2F).m_60953_(s -> 12).m_60955_().m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true)));

    /**
     * The shape joins two Block.m_49796_ boxes: one spanning 2 to 14 on x and z between heights 11
     * and 13, and a thin one from 7 to 9 reaching from 0 to 11, so they meet at height 11 with no
     * gap.
     */
    public static final RegistryObject<Block> COMET_CAP = REGISTRY.register("comet_cap", () -> new NightshroomBlock(BlockBehaviour.Properties.m_60944_(Material.f_76300_, MaterialColor.f_76367_).m_60918_(SoundType.f_56740_).m_60966_().m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true).m_60953_(s -> 5).m_60910_(), () -> null, Shapes.m_83110_(Block.m_49796_(2.0, 11.0, 2.0, 14.0, 13.0, 14.0), Block.m_49796_(7.0, 0.0, 7.0, 9.0, 11.0, 9.0))));
    /**
     * Same layout with a different pair of boxes: 3 to 13 on x and z between heights 6 and 15, on
     * a stem from 7 to 9 reaching from 0 to 6, so the top box starts where the stem ends.
     */
    public static final RegistryObject<Block> NEON_NIGHTSHROOM = REGISTRY.register("neon_nightshroom", () -> new NightshroomBlock(BlockBehaviour.Properties.m_60944_(Material.f_76300_, MaterialColor.f_76417_).m_60918_(SoundType.f_56740_).m_60966_().m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true).m_60953_(s -> 5).m_60910_(), () -> null, Shapes.m_83110_(Block.m_49796_(3.0, 6.0, 3.0, 13.0, 15.0, 13.0), Block.m_49796_(7.0, 0.0, 7.0, 9.0, 6.0, 9.0))));
    public static final RegistryObject<Block> SHELF_MUSHROOM = REGISTRY.register("shelf_mushroom", () -> new ShelfMushroomBlock());

    /**
     * Truffle uses m_60988_, which NIGHTSHROOM_SLAB also calls, and has no true predicates.
     */
    public static final RegistryObject<Block> TRUFFLE = REGISTRY.register("truffle", () -> new TruffleBlock(BlockBehaviour.Properties.m_60944_(Material.f_76300_, MaterialColor.f_76419_).m_60918_(SoundType.f_56761_).m_60966_().m_60955_().m_60988_()));
    /**
     * MorelBlock receives the BLOSSIE_LEAF_LITTER handle; the field is read when the supplier
     * runs, after the litter has been declared above.
     */
    public static final RegistryObject<Block> MOREL = REGISTRY.register("morel", () -> new MorelBlock(BLOSSIE_LEAF_LITTER));
    /**
     * Mini nightshrooms share NEON_NIGHTSHROOM's colour, light level 5 and predicates, with
     * OffsetType.NONE added.
     */
    public static final RegistryObject<Block> MINI_NIGHTSHROOMS = REGISTRY.register("mini_nightshrooms", () -> new MiniNightshroomsBlock(BlockBehaviour.Properties.m_60944_(Material.f_76300_, MaterialColor.f_76417_).m_60918_(SoundType.f_56740_).m_60966_().m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true).m_60953_(s -> 5).m_60910_().m_222979_(BlockBehaviour.OffsetType.NONE)));

    /**
     * CattailCropBlock receives the MIDNIGHT_MANGROVE_LEAF_LITTER handle, read only when the
     * supplier runs.
     */
    public static final RegistryObject<Block> CATTAIL_CROP = REGISTRY.register("cattail_crop", () -> new CattailCropBlock(MIDNIGHT_MANGROVE_LEAF_LITTER));

    /**
     * BOG_GRASS and SHORT_BOG_GRASS share one class and chain; the trailing boolean is false here
     * and true for the short one.
     */
    public static final RegistryObject<Block> BOG_GRASS = REGISTRY.register("bog_grass", () -> new BogGrassBlock(BlockBehaviour.Properties.m_60944_(Material.f_76302_, MaterialColor.f_76415_).m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XZ), false));
    public static final RegistryObject<Block> SHORT_BOG_GRASS = REGISTRY.register("short_bog_grass", () -> new BogGrassBlock(BlockBehaviour.Properties.m_60944_(Material.f_76302_, MaterialColor.f_76415_).m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XZ), true));
    public static final RegistryObject<Block> TALL_BOG_GRASS = REGISTRY.register("tall_bog_grass", () -> new TallBogGrassBlock(BlockBehaviour.Properties.m_60944_(Material.f_76302_, MaterialColor.f_76421_).m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XZ)));
    public static final RegistryObject<Block> BOG_REEDS = REGISTRY.register("bog_reeds", () -> new BogReedsBlock(BlockBehaviour.Properties.m_60944_(Material.f_76304_, MaterialColor.f_76421_).m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XZ)));
    /**
     * Bog cattail sets only the m_60991_ true predicate, not m_60982_, with m_60953_ level 6.
     */
    public static final RegistryObject<Block> BOG_CATTAIL = REGISTRY.register("bog_cattail", () -> new BogCattailBlock(BlockBehaviour.Properties.m_60944_(Material.f_76301_, MaterialColor.f_76420_).m_60918_(SoundType.f_56740_).m_60991_((bs, br, bp) -> true).m_60953_(s -> 6).m_60966_().m_60910_()));

    /**
     * Vines pass a predicate to m_60924_ that answers false for every input; COMET_CAP_JELLY and
     * OZONE do the same.
     */
    public static final RegistryObject<Block> WISP_WILLOW_VINES = REGISTRY.register("wisp_willow_vines", () -> new WispWillowVinesBlock(BlockBehaviour.Properties.m_60944_(Material.f_76274_, MaterialColor.f_76364_).m_60918_(SoundType.f_56740_).m_60978_(0.2F).m_60910_().m_60955_().m_60924_((bs, br, bp) -> false)));

    // Flower Pots
    public static final RegistryObject<Block> POTTED_MORNING_ORCHID = potted("potted_morning_orchid", () -> (FlowerPotBlock) Blocks.f_50276_, MORNING_ORCHID, 4, true);
    /**
     * potted() calls get() on the plant handle inside its own supplier, so the plant must be
     * registered before its pot, which placing this section after the plants gives. Light-giving
     * pots repeat the plant's own level: 5 for both nightshrooms, 4 for the morning orchid.
     */
    public static final RegistryObject<Block> POTTED_COMET_CAP = potted("potted_comet_cap", () -> (FlowerPotBlock) Blocks.f_50276_, COMET_CAP, 5, true);
    public static final RegistryObject<Block> POTTED_NEON_NIGHTSHROOM = potted("potted_neon_nightshroom", () -> (FlowerPotBlock) Blocks.f_50276_, NEON_NIGHTSHROOM, 5, true);
    /**
     * The three-argument potted() gives m_60953_ level 0 and the emissive flag false for this and
     * the following pots.
     */
    public static final RegistryObject<Block> POTTED_FIDDLEHEAD = potted("potted_fiddlehead", () -> (FlowerPotBlock) Blocks.f_50276_, FIDDLEHEAD);
    public static final RegistryObject<Block> POTTED_MOREL = potted("potted_morel", () -> (FlowerPotBlock) Blocks.f_50276_, MOREL);
    public static final RegistryObject<Block> POTTED_BLOSSIE_SAPLING = potted("potted_blossie_sapling", () -> (FlowerPotBlock) Blocks.f_50276_, BLOSSIE_SAPLING);
    public static final RegistryObject<Block> POTTED_MIDNIGHT_MANGROVE_SAPLING = potted("potted_midnight_mangrove_sapling", () -> (FlowerPotBlock) Blocks.f_50276_, MIDNIGHT_MANGROVE_SAPLING);
    public static final RegistryObject<Block> POTTED_WISP_WILLOW_SAPLING = potted("potted_wisp_willow_sapling", () -> (FlowerPotBlock) Blocks.f_50276_, WISP_WILLOW_SAPLING);
    public static final RegistryObject<Block> POTTED_THUNDER_FIR_SAPLING = potted("potted_thunder_fir_sapling", () -> (FlowerPotBlock) Blocks.f_50276_, THUNDER_FIR_SAPLING);

    // Tree Lights
    public static final RegistryObject<Block> BLUE_TREE_LIGHT = treelight("blue_tree_light");
    /**
     * Both tree lights come from treelight() with the same colour constant, so they differ only in
     * registry name.
     */
    public static final RegistryObject<Block> YELLOW_TREE_LIGHT = treelight("yellow_tree_light");

    // Misc
    public static final RegistryObject<Block> NIGHTSHROOM_BLOCK = basic("nightshroom_block", () -> new HugeMushroomBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76365_).m_60918_(SoundType.f_56736_).m_60978_(0.2F).m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true)));
    /**
     * NIGHTSHROOM_BLOCK and the entries below go through basic(). The spotted variant differs from
     * NIGHTSHROOM_BLOCK in colour and in setting only the m_60982_ predicate.
     */
    public static final RegistryObject<Block> NIGHTSHROOM_BLOCK_SPOTTED = basic("nightshroom_block_spotted", () -> new HugeMushroomBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76363_).m_60918_(SoundType.f_56736_).m_60978_(0.2F).m_60982_((bs, br, bp) -> true)));
    /**
     * A SlabBlock registered inline rather than through slab(), with m_60988_ added.
     */
    public static final RegistryObject<Block> NIGHTSHROOM_SLAB = basic("nightshroom_slab", () -> new SlabBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76363_).m_60918_(SoundType.f_56736_).m_60978_(0.2F).m_60982_((bs, br, bp) -> true).m_60988_()));
    /**
     * Green shroomlight: m_60953_ level 15, m_60955_ and both true predicates, on a plain Block.
     */
    public static final RegistryObject<Block> GREEN_SHROOMLIGHT = basic("green_shroomlight", () -> new Block(BlockBehaviour.Properties.m_60944_(Material.f_76274_, MaterialColor.f_76417_).m_60918_(SoundType.f_56713_).m_60978_(1.0F).m_60953_(s -> 15).m_60955_().m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true)));
    /**
     * Comet cap jelly pairs both true predicates with an m_60924_ predicate answering false.
     */
    public static final RegistryObject<Block> COMET_CAP_JELLY = basic("comet_cap_jelly", () -> new CometCapJellyBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76398_).m_60918_(SoundType.f_56713_).m_60978_(0.2F).m_60955_().m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true).m_60924_((bs, br, bp) -> false)));
    /**
     * Unlike the nightshroom blocks, the comet cap block sets m_60953_ to 15.
     */
    public static final RegistryObject<Block> COMET_CAP_BLOCK = basic("comet_cap_block", () -> new HugeMushroomBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76375_).m_60918_(SoundType.f_56736_).m_60978_(0.2F).m_60953_(s -> 15).m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true)));
    public static final RegistryObject<Block> DARK_MUSHROOM_BLOCK_STEM = basic("dark_mushroom_block_stem", () -> new HugeMushroomBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76419_).m_60918_(SoundType.f_56736_).m_60978_(0.2F).m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true)));
    /**
     * The two barrier hyphae blocks take no arguments, so all their settings live in their
     * classes.
     */
    public static final RegistryObject<Block> BARRIER_HYPHAE = basic("barrier_hyphae", () -> new BarrierHyphaeBlock());
    public static final RegistryObject<Block> BARRIER_HYPHAE_REINFORCED = basic("barrier_hyphae_reinforced", () -> new BarrierHyphaeReinforcedBlock());

    public static final RegistryObject<Block> GALE_HORN = basic("gale_horn", () -> new GaleHornBlock());

    // Meteor Stuff

    public static final RegistryObject<Block> CELESTIAL_RESPAWN_ANCHOR = basic("celestial_respawn_anchor", () -> new CelestialRespawnAnchorBlock(BlockBehaviour.Properties.m_60944_(Material.f_76279_, MaterialColor.f_76361_).m_60918_(HITCSoundTypes.CELESTIAL_RESPAWN_ANCHOR).m_60913_(15.0F, 1200.0F).m_60953_(s -> 15).m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true).m_60999_()));

    /**
     * Both magnets share MeteorMagnetBlock and most settings, including m_155956_(8.0F); only the
     * caerulite magnet adds m_60953_ level 4 and an m_60924_ predicate answering true.
     */
    public static final RegistryObject<Block> CAERULITE_MAGNET = basic("caerulite_magnet", () -> new MeteorMagnetBlock(BlockBehaviour.Properties.m_60944_(Material.f_76279_, MaterialColor.f_76361_).m_60918_(SoundType.f_154663_).m_60978_(1.0F).m_155956_(8.0F).m_60955_().m_60953_(s -> 4).m_60924_((s, l, p) -> true)));
    public static final RegistryObject<Block> COPPER_MAGNET = basic("copper_magnet", () -> new MeteorMagnetBlock(BlockBehaviour.Properties.m_60944_(Material.f_76279_, MaterialColor.f_76413_).m_60918_(SoundType.f_154663_).m_60978_(1.0F).m_155956_(8.0F).m_60955_()));

    /**
     * Treetap shares the magnets' Material, sound, m_60978_ and m_155956_ values, and adds
     * m_60977_.
     */
    public static final RegistryObject<Block> TREETAP = basic("treetap", () -> new TreeTapBlock(BlockBehaviour.Properties.m_60944_(Material.f_76279_, MaterialColor.f_76361_).m_60918_(SoundType.f_154663_).m_60978_(1.0F).m_155956_(8.0F).m_60955_().m_60977_()));

    /**
     * Anonymous TorchBlock subclass that hands STARDUST_PARTICLE to the constructor and overrides
     * m_214162_ to place one particle jittered around the point (x+0.5, y+0.7, z+0.5).
     */
    public static final RegistryObject<Block> STARDUST_TORCH = basic("stardust_torch", () -> new TorchBlock(BlockBehaviour.Properties.m_60939_(Material.f_76310_).m_60910_().m_60966_().m_60953_(s -> 14).m_60918_(SoundType.f_56736_), HITCParticleTypes.STARDUST_PARTICLE) {
        @Override
        public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
            // Each offset is (r − 0.5) × 0.2 for the value r returned by m_188500_; for r = 0.75
            // the offset is +0.05, so with x = 10 the particle sits at 10.55. Each axis draws its
            // own value.
            double d0 = pos.m_123341_() + 0.5D + (random.m_188500_() - 0.5D) * 0.2D;
            double d1 = pos.m_123342_() + 0.7D + (random.m_188500_() - 0.5D) * 0.2D;
            double d2 = pos.m_123343_() + 0.5D + (random.m_188500_() - 0.5D) * 0.2D;
            // The particle comes from the inherited field f_57488_, with zero motion on all three
            // axes.
            level.m_7106_(f_57488_, d0, d1, d2, 0.0D, 0.0D, 0.0D);
        }
    });
    /**
     * lootFrom(STARDUST_TORCH) gives the wall torch the standing torch's loot; the handle is read
     * when the supplier runs, after the standing torch is registered.
     */
    public static final RegistryObject<Block> STARDUST_WALL_TORCH = basic("stardust_wall_torch", () -> new WallTorchBlock(BlockBehaviour.Properties.m_60939_(Material.f_76310_).m_60910_().m_60966_().m_60953_(s -> 14).m_60918_(SoundType.f_56736_).lootFrom(STARDUST_TORCH), HITCParticleTypes.STARDUST_PARTICLE) {
        @Override
        public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
            // Reads the f_58119_ value of the state; the particle is then offset along the
            // m_122424_ result of that direction.
            Direction direction = state.m_61143_(f_58119_);
            double d0 = pos.m_123341_() + 0.5D;
            double d1 = pos.m_123342_() + 0.7D;
            double d2 = pos.m_123343_() + 0.5D;
            Direction direction1 = direction.m_122424_();
            // The particle moves 0.27 along the m_122429_ and m_122431_ components and up by 0.22.
            // With components (1, 0) and pos (10, 64, 20) it lands at (10.77, 64.92, 20.5); unlike
            // the standing torch, no random jitter is added.
            level.m_7106_(f_57488_, d0 + 0.27D * direction1.m_122429_(), d1 + 0.22D, d2 + 0.27D * direction1.m_122431_(), 0.0D, 0.0D, 0.0D);
        }
    });
    /**
     * The stardust and cosmic lanterns use identical vanilla LanternBlock chains.
     */
    public static final RegistryObject<Block> STARDUST_LANTERN = basic("stardust_lantern", () -> new LanternBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60999_().m_60978_(3.5F).m_60918_(SoundType.f_56762_).m_60953_(s -> 14).m_60955_()));

    /**
     * Passes null to the TorchBlock constructor; the m_214162_ override emits the cosmic flame
     * from PARTICLE instead, so without it the torch would be left with the null given to its
     * constructor.
     */
    public static final RegistryObject<Block> COSMIC_TORCH = basic("cosmic_torch", () -> new TorchBlock(BlockBehaviour.Properties.m_60939_(Material.f_76310_).m_60910_().m_60966_().m_60953_(s -> 14).m_60918_(SoundType.f_56736_), null) {
        // Keeps the handle rather than the particle type; get() is called on each m_214162_ call,
        // by which time registration has run.
        private static final RegistryObject<SimpleParticleType> PARTICLE = HITCParticleTypes.COSMIC_FLAME;
        @Override
        public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource rand) {
            // One particle at the fixed point (x+0.5, y+0.7, z+0.5), with no jitter and zero
            // motion.
            level.m_7106_(PARTICLE.get(), pos.m_123341_() + 0.5D, pos.m_123342_() + 0.7D, pos.m_123343_() + 0.5D, 0.0D, 0.0D, 0.0D);
        }
    });
    /**
     * Like the cosmic torch, hands null to WallTorchBlock and relies on its own m_214162_ override
     * for the particle; lootFrom points at COSMIC_TORCH.
     */
    public static final RegistryObject<Block> COSMIC_WALL_TORCH = basic("cosmic_wall_torch", () -> new WallTorchBlock(BlockBehaviour.Properties.m_60939_(Material.f_76310_).m_60910_().m_60966_().m_60953_(s -> 14).m_60918_(SoundType.f_56736_).lootFrom(COSMIC_TORCH), null) {
        private static final RegistryObject<SimpleParticleType> PARTICLE = HITCParticleTypes.COSMIC_FLAME;

        @Override
        public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource rand) {
            Direction direction1 = state.m_61143_(f_58119_).m_122424_();
            // Same placement as the stardust wall torch, 0.27 sideways and 0.7 + 0.22 = 0.92 up,
            // written as one expression.
            level.m_7106_(PARTICLE.get(), pos.m_123341_() + 0.5D + 0.27D * direction1.m_122429_(), pos.m_123342_() + 0.7D + 0.22D, pos.m_123343_() + 0.5D + 0.27D * direction1.m_122431_(), 0.0D, 0.0D, 0.0D);
        }
    });
    public static final RegistryObject<Block> COSMIC_LANTERN = basic("cosmic_lantern", () -> new LanternBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60999_().m_60978_(3.5F).m_60918_(SoundType.f_56762_).m_60953_(s -> 14).m_60955_()));

    /**
     * Mixes the helpers: never for m_60971_ and always for m_60982_, with m_60978_ of 0.0 and
     * m_222994_.
     */
    public static final RegistryObject<Block> GLOWING_STARS = basic("glowing_stars", () -> new GlowingStarsBlock(BlockBehaviour.Properties.m_60939_(Material.f_76310_).m_60910_().m_60971_(HITCBlocks::never).m_60982_(HITCBlocks::always).m_60978_(0.0F).m_60918_(SoundType.f_154653_).m_222994_()));
    /**
     * The campfire's m_60953_ function returns 15 for every state and names its parameter c rather
     * than s.
     */
    public static final RegistryObject<Block> COSMIC_CAMPFIRE = basic("cosmic_campfire", () -> new CosmicCampfireBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76422_).m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_60953_(c -> 15).m_60955_()));

    /**
     * Three chest species are registered here; thunder fir has planks, doors and signs in this
     * class but no chest.
     */
    public static final RegistryObject<Block> BLOSSIE_CHEST = basic("blossie_chest", () -> new HITCChestBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76406_).m_60978_(2.5F).m_60918_(SoundType.f_56736_)));
    public static final RegistryObject<Block> WISP_WILLOW_CHEST = basic("wisp_willow_chest", () -> new HITCChestBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76413_).m_60978_(2.5F).m_60918_(SoundType.f_56736_)));
    public static final RegistryObject<Block> MIDNIGHT_MANGROVE_CHEST = basic("midnight_mangrove_chest", () -> new HITCChestBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76385_).m_60978_(2.5F).m_60918_(SoundType.f_56736_)));

    /**
     * Ozone's m_60913_ pair is (-1.0, 3.6E06), the only negative value in this class. The never
     * helper and inline false lambdas fill every predicate slot in its chain, so each of them
     * answers false.
     */
    public static final RegistryObject<Block> OZONE = basic("ozone", () -> new OzoneBlock(BlockBehaviour.Properties.m_60944_(Material.f_76282_, MaterialColor.f_76398_).m_60918_(SoundType.f_56747_).m_60913_(-1.0F, 3.6E06F).m_60910_().m_60922_((state, level, pos, entity) -> false).m_60960_(HITCBlocks::never).m_60971_(HITCBlocks::never).m_60955_().m_60924_((bs, br, bp) -> false).m_222994_()));

    /**
     * Cosmic fire and cloud take no arguments, so all their settings live in their own classes.
     */
    public static final RegistryObject<Block> COSMIC_FIRE = basic("cosmic_fire", () -> new CosmicFireBlock());

    public static final RegistryObject<Block> CLOUD = basic("cloud", () -> new CloudBlock());

    // Helpers

    private static final <T extends Block> RegistryObject<T> basic(String name, Supplier<T> supplier) {
        // Only forwards to REGISTRY.register; T is inferred from the field's declared type,
        // RegistryObject<Block>, at every call site here.
        return REGISTRY.register(name, supplier);
    }

    /**
     * The pot is built around inhabitant.get() when the supplier runs, so the plant must already
     * be registered. light is captured as a constant for m_60953_, the m_60982_ predicate answers
     * true, and the m_60991_ predicate returns emissive.
     */
    private static final RegistryObject<Block> potted(String name, @Nullable Supplier<FlowerPotBlock> emptyPot, Supplier<? extends Block> inhabitant, int light, boolean emissive) {
        return REGISTRY.register(name, () -> new FlowerPotBlock(inhabitant.get(), BlockBehaviour.Properties.m_60939_(Material.f_76310_).m_60966_().m_60955_().m_60953_(s -> light).m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> emissive)));
    }

    private static final RegistryObject<Block> potted(String name, @Nullable Supplier<FlowerPotBlock> emptyPot, Supplier<? extends Block> inhabitant) {
        // Delegates with light 0 and emissive false.
        return potted(name, emptyPot, inhabitant, 0, false);
    }

    /**
     * Has the (state, getter, position) predicate shape so it can be passed as HITCBlocks::always;
     * ignores all three arguments and answers true.
     */
    private static final boolean always(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

    /**
     * Counterpart of always: same shape, answers false for every input.
     */
    private static final boolean never(BlockState state, BlockGetter level, BlockPos pos) {
        return false;
    }

    /**
     * Public, unlike most helpers, and returns an unregistered block; callers register it
     * themselves, as the leaves fields do inside their suppliers. Each call yields a new
     * LeavesBlock with its own chain.
     */
    public static LeavesBlock leaves(MaterialColor color) {
        // The three predicates after m_60977_ answer false for every input; THUNDER_FIR_LEAVES
        // repeats this chain without a colour.
        return new LeavesBlock(BlockBehaviour.Properties.m_60944_(Material.f_76274_, color)
            .m_60918_(SoundType.f_56740_)
            .m_60978_(0.2F)
            .m_60955_()
            .m_60977_()
            .m_60922_((state, level, pos, entity) -> false)
            .m_60960_((state, level, pos) -> false)
            .m_60971_((state, level, pos) -> false));
    }

    public static RegistryObject<Block> treelight(String name) {
        // Unlike leaves(), the m_60960_ predicate here answers true, m_60953_ is 15, both m_60982_
        // and m_60991_ answer true, and no m_60977_ or m_60971_ call is made.
        return REGISTRY.register(name, () -> new LeavesBlock(BlockBehaviour.Properties.m_60944_(Material.f_76274_, MaterialColor.f_76406_)
                .m_60918_(SoundType.f_56713_)
                .m_60978_(1.0F)
                .m_60953_(s -> 15)
                .m_60955_()
                .m_60982_((bs, br, bp) -> true)
                .m_60991_((bs, br, bp) -> true)
                .m_60922_((state, level, pos, entity) -> false)
                .m_60960_((bs, br, bp) -> true)) {
                    // Overrides m_7753_ to return 15 for every state, getter and position, in
                    // place of the LeavesBlock result.
                    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
                        return 15;
                    }
        });
    }

    private static final RegistryObject<Block> stairs(String name, RegistryObject<Block> state, BlockBehaviour.Properties properties) {
        // StairBlock receives a supplier of the base block's m_49966_ state, so the base handle is
        // resolved only when StairBlock asks for it; the handle object itself must be non-null
        // when stairs() is called.
        return REGISTRY
            .register(name, () -> new StairBlock(() -> state.get().m_49966_(), properties));
    }

    private static final RegistryObject<Block> stairsWood(String name, RegistryObject<Block> state, MaterialColor color) {
        // Uses the planks handle as the base and plank Properties for the stair, so wooden stairs
        // follow planks().
        return stairs(name, state, planks(color));
    }

    private static final RegistryObject<Block> slab(String name, BlockBehaviour.Properties properties) {
        // The Properties object arrives already built and is captured as is; each field builds its
        // own chain, so no two slabs share one.
        return REGISTRY.register(name, () -> new SlabBlock(properties));
    }

    private static final RegistryObject<Block> slabWood(String name, MaterialColor color) {
        // Builds a fresh plank chain for each slab via planks(color).
        return slab(name, planks(color));
    }

    private static final RegistryObject<Block> log(String name, MaterialColor topColor, MaterialColor barkColor, RegistryObject<Block> stripped) {
        // The colour function picks topColor when the state's f_55923_ value is Direction.Axis.Y
        // and barkColor for any other axis. With BLOSSIE_LOG, a vertical log shows the stripped
        // colour and a sideways one the bark colour.
        return REGISTRY
            .register(name,
                () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60947_(Material.f_76320_, s -> s.m_61143_(RotatedPillarBlock.f_55923_) == Direction.Axis.Y ? topColor : barkColor)
                    .m_60978_(2.0F)
                    .m_60918_(SoundType.f_56736_)) {

                    // Forge hook deciding what a tool action turns this block into; null means no
                    // change.
                    @Override
                    @Nullable
                    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
                        // Returns null when context.m_43722_() reports that it cannot perform
                        // toolAction, before any stripping is considered.
                        if (!context.m_43722_().canPerformAction(toolAction)) {
                            return null;
                        }

                        // Any action other than AXE_STRIP goes to the parent implementation.
                        if (toolAction != ToolActions.AXE_STRIP) {
                            return super.getToolModifiedState(state, context, toolAction, simulate);
                        }

                        // Returns the stripped block's m_49966_ state with the f_55923_ value
                        // copied from the current state, so a sideways log stays sideways. This
                        // overload returns it whether or not simulate is set.
                        return stripped.get().m_49966_()
                            .m_61124_(RotatedPillarBlock.f_55923_, state.m_61143_(RotatedPillarBlock.f_55923_));
                    }
                });
    }

    private static final RegistryObject<Block> log(String name, MaterialColor color) {
        // Plain RotatedPillarBlock with one colour and no stripping override; used for the
        // stripped logs and stripped wood.
        return REGISTRY.register(name, () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, color).m_60978_(2.0F).m_60918_(SoundType.f_56736_)));
    }

    private static final RegistryObject<Block> log(String name, MaterialColor color, RegistryObject<Block> stripped) {
        // Same stripping override as the four-argument log(), but with one colour for every state;
        // used for the wood blocks.
        return REGISTRY.register(name, () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, color).m_60978_(2.0F).m_60918_(SoundType.f_56736_)) {

            @Override
            @Nullable
            public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
                // Returns null when context.m_43722_() reports that it cannot perform toolAction.
                if (!context.m_43722_().canPerformAction(toolAction)) {
                    return null;
                }

                // Here a simulated call also goes to the parent, so the stripped state is returned
                // only on a non-simulated AXE_STRIP, whereas the four-argument log() returns it in
                // both cases.
                if (simulate || toolAction != ToolActions.AXE_STRIP) {
                    return super.getToolModifiedState(state, context, toolAction, simulate);
                }

                // Copies the f_55923_ value onto the stripped block's m_49966_ state so the
                // orientation survives stripping.
                return stripped.get().m_49966_().m_61124_(RotatedPillarBlock.f_55923_, state.m_61143_(RotatedPillarBlock.f_55923_));
            }
        });
    }

    private static final RegistryObject<Block> fenceWood(String name, MaterialColor color) {
        // FenceBlock built from a fresh planks(color) chain.
        return REGISTRY.register(name, () -> new FenceBlock(planks(color)));
    }

    private static final RegistryObject<Block> fenceGateWood(String name, MaterialColor color) {
        // FenceGateBlock built from a fresh planks(color) chain, with no other argument.
        return REGISTRY.register(name, () -> new FenceGateBlock(planks(color)));
    }

    private static final RegistryObject<Block> pressurePlateWood(String name, MaterialColor color) {
        // Plates use their own chain rather than planks(): m_60910_, m_60978_(0.5F), and the
        // species colour.
        return REGISTRY.register(name, () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING, BlockBehaviour.Properties.m_60944_(Material.f_76320_, color).m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_)));
    }

    private static final RegistryObject<Block> doorWood(String name, MaterialColor color) {
        // Doors use m_60978_(3.0F) and m_60955_ rather than the planks() pair.
        return REGISTRY.register(name, () -> new DoorBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, color).m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_()));
    }

    private static final RegistryObject<Block> trapDoorWood(String name, MaterialColor color) {
        // Same chain as doorWood() plus a predicate that answers false for every state, level,
        // position and entity.
        return REGISTRY.register(name, () -> new TrapDoorBlock(BlockBehaviour.Properties.m_60944_(Material.f_76320_, color).m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_().m_60922_((state, level, pos, entity) -> false)));
    }

    private static final BlockBehaviour.Properties planks(MaterialColor color) {
        // Returns a new chain on every call, with m_60913_(2.0, 3.0) and the wood SoundType. Plank
        // blocks, fences, gates, wooden stairs and wooden slabs build on it, while doors,
        // trapdoors, pressure plates and buttons set their own values.
        return BlockBehaviour.Properties.m_60944_(Material.f_76320_, color).m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_);
    }
}
