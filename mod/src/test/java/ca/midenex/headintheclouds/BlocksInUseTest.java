/*
 * Runs the mod's blocks on a live test server. Each test sets blocks directly or acts through
 * PlayerActions as the shared player: it uses items, breaks blocks, applies bone meal and
 * random-ticks. It then asserts block states, held items, health, drops or entities. Every test
 * works in the overworld ServerLevel and mostly at its own coordinates, since placed blocks stay
 * in that level. Some tests advance the server through host.Example, and one changes a config
 * value that it restores in a finally block.
 */
package ca.midenex.headintheclouds;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.world.block.bramble.BrambleCoreBlock;
import ca.midenex.headintheclouds.world.block.bramble.BrambleGrowthBlock;
import ca.midenex.headintheclouds.world.block.decoration.GirderBlock;
import ca.midenex.headintheclouds.world.block.decoration.MeteorMagnetBlock;
import ca.midenex.headintheclouds.world.block.entity.HITCChestBlockEntity;
import ca.midenex.headintheclouds.world.block.entity.HITCTrappedChestBlockEntity;
import ca.midenex.headintheclouds.world.block.decoration.ScrapRespawnAnchorBlock;
import ca.midenex.headintheclouds.world.block.decoration.TreeTapBlock;
import ca.midenex.headintheclouds.world.block.decoration.TripleDoorBlock;
import ca.midenex.headintheclouds.world.block.WillowWispBlock;
import ca.midenex.headintheclouds.world.block.extension.MyxomyceteComposterBlock;
import ca.midenex.headintheclouds.world.block.foliage.BarrierHyphaeReinforcedBlock;
import ca.midenex.headintheclouds.world.block.foliage.BlossieLeafLitterBlock;
import ca.midenex.headintheclouds.world.block.foliage.MorelBlock;
import ca.midenex.headintheclouds.world.block.foliage.OphisweedBlock;
import ca.midenex.headintheclouds.world.block.foliage.ThunderFirLeavesBlock;
import ca.midenex.headintheclouds.world.block.foliage.ThunderFirLogBlock;
import ca.midenex.headintheclouds.world.block.stone.MossyStoneBlock;
import ca.midenex.headintheclouds.world.block.stone.PorousStratostoneBlock;
import ca.midenex.headintheclouds.world.entity.Celestizen;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The mod's blocks as a player places, uses, breaks and bonemeals them, and as the level ticks them (overworld, x 1000..2000 and 6000..6100). */
class BlocksInUseTest {
    /**
     * Blocks and entities left in this level outlive the test that made them, which is why the
     * tests remove spawned mobs and keep to separate coordinates.
     */
    private final MinecraftServer server = TestServer.get();
    private final ServerLevel level = server.m_129783_();
    private final ServerPlayer player = server.m_6846_().m_11314_().get(0);

    /**
     * JUnit makes a new instance for each test method, so the player is moved back to x 1000.5, y
     * 100, z 0.5 and its motion is zeroed before every test.
     */
    BlocksInUseTest() {
        player.m_20242_(true);
        player.m_8999_(level, 1000.5, 100, 0.5, 0, 0);
        player.m_20256_(Vec3.f_82478_);
    }

    private BlockState set(BlockPos pos, Block block) {
        // Returns the state the level actually holds after the set, which can differ when the
        // block reacts to its neighbours.
        level.m_7731_(pos, block.m_49966_(), 3);
        return level.m_8055_(pos);
    }

    /** Places the held block on top of the block below pos, as a right-click on its top face. */
    private BlockState place(BlockPos pos, ItemStack held) {
        // Clicks the top face of the block below pos, so a placed block lands at pos. The returned
        // state shows what, if anything, ended up there.
        PlayerActions.useOn(player, pos.m_7495_(), Direction.UP, held);
        return level.m_8055_(pos);
    }

    /** Random ticks until the condition holds (the rolls are the level's). */
    private void randomTickUntil(BlockPos pos, BooleanSupplier done) {
        // Stops after 2000 random ticks at most. The assert after the loop fails the test if the
        // condition never held.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) PlayerActions.randomTick(level, pos);
        assertTrue(done.getAsBoolean());
    }

    @Test
    void stratostoneTwinsPorousStoneAndMoss() {
        BlockPos pos = new BlockPos(1000, 64, 0);
        set(pos.m_7495_(), HITCBlocks.STRATOSTONE.get());
        // The placed stratostone item must yield plain stratostone on stratostone.
        assertEquals(HITCBlocks.STRATOSTONE.get(), place(pos, new ItemStack(HITCItems.STRATOSTONE.get())).m_60734_());
        // Snowy stratostone turns to its plain twin when something unsnowy is put on it.
        set(pos, HITCBlocks.SNOWY_STRATOSTONE.get());
        set(pos.m_7494_(), HITCBlocks.COBBLED_STRATOSTONE.get());
        // No tick runs between the two sets, so the neighbour update from the block above is what
        // turns the stone plain.
        assertEquals(HITCBlocks.STRATOSTONE.get(), level.m_8055_(pos).m_60734_());

        // Porous stratostone takes nebulous fluid from a bucket the player empties on it.
        BlockPos porous = new BlockPos(1002, 64, 0);
        set(porous, HITCBlocks.POROUS_STRATOSTONE.get());
        // Pitch 90 makes the player look straight down at the porous block for the bucket use.
        player.m_8999_(level, 1002.5, 66, 0.5, 0, 90);
        PlayerActions.useOn(player, porous, Direction.UP, new ItemStack(HITCItems.NEBULOUS_FLUID_BUCKET.get()));
        assertEquals(PorousStratostoneBlock.FluidType.NEBULOUS_FLUID, level.m_8055_(porous).m_61143_(PorousStratostoneBlock.FLUID));
        // The hand holds Items.f_42446_ afterwards, which shows the bucket was emptied rather than
        // left full.
        assertEquals(Items.f_42446_, player.m_21205_().m_41720_());

        // Mossy stratostone under a full block loses its moss on a random tick.
        BlockPos mossy = new BlockPos(1004, 64, 0);
        set(mossy, HITCBlocks.MOSSY_STRATOSTONE.get());
        set(mossy.m_7494_(), HITCBlocks.COBBLED_STRATOSTONE.get());
        // A single random tick must strip the moss, so the loss cannot depend on a chance roll.
        PlayerActions.randomTick(level, mossy);
        assertEquals(HITCBlocks.STRATOSTONE.get(), level.m_8055_(mossy).m_60734_());

        // Bone meal on open stratostone grows lichen around it.
        BlockPos lichen = new BlockPos(1010, 64, 10);
        // Lays a 7 by 7 stratostone floor with open air above for the bone meal to grow on.
        for (BlockPos p : BlockPos.m_121940_(lichen.m_7918_(-3, 0, -3), lichen.m_7918_(3, 0, 3))) set(p, HITCBlocks.STRATOSTONE.get());
        assertTrue(PlayerActions.bonemeal(level, lichen));
        assertTrue(BlockPos.m_121940_(lichen.m_7918_(-3, 1, -3), lichen.m_7918_(3, 1, 3)).iterator().hasNext());
        // Counts positions in the 7 by 7 layer above whose state fails m_60795_; at least one must
        // have grown.
        long grown = StreamSupport.stream(BlockPos.m_121940_(lichen.m_7918_(-3, 1, -3), lichen.m_7918_(3, 1, 3)).spliterator(), false).filter(p -> !level.m_8055_(p).m_60795_()).count();
        assertTrue(grown > 0);
    }

    @Test
    void barrierHyphaeHardensWhenBrokenAndDecays() {
        BlockPos pos = new BlockPos(1020, 64, 0);
        // A row of four hyphae runs along +x from pos, and pos is the one broken.
        for (int x = 0; x < 4; x++) set(pos.m_7918_(x, 0, 0), HITCBlocks.BARRIER_HYPHAE.get());
        PlayerActions.breakBlock(player, pos, ItemStack.f_41583_);
        assertTrue(level.m_8055_(pos).m_60795_());
        // The three remaining blocks are checked only after host.Example.tick has run, not right
        // after the break.
        host.Example.tick(server, 5);
        for (int x = 1; x < 4; x++) assertEquals(HITCBlocks.BARRIER_HYPHAE_REINFORCED.get(), level.m_8055_(pos.m_7918_(x, 0, 0)).m_60734_());
        BlockPos last = pos.m_7918_(3, 0, 0);
        // The farthest block, three from the break, must within 2000 random ticks either stop
        // being reinforced or show DISTANCE below 6.
        randomTickUntil(last, () -> !level.m_8055_(last).m_60713_(HITCBlocks.BARRIER_HYPHAE_REINFORCED.get()) || level.m_8055_(last).m_61143_(BarrierHyphaeReinforcedBlock.DISTANCE) < 6);
    }

    @Test
    void anExplosionBlowsUpBarrierHyphaeAndTheNextHardens() {
        // A block-breaking explosion (as TNT's) reaching the first of a row of hyphae: the next hardens. Bricks it breaks drop themselves.
        BlockPos pos = new BlockPos(1160, 64, 20);
        for (int x = 0; x < 4; x++) set(pos.m_7918_(x, 0, 0), HITCBlocks.BARRIER_HYPHAE.get());
        // The bricks sit half a block from the blast centre at x 1156.5, while the hyphae start at
        // x 1160.
        BlockPos bricks = new BlockPos(1157, 64, 20);
        set(bricks, HITCBlocks.STRATOSTONE_BRICKS.get());
        level.m_254849_(null, 1156.5, 64.5, 20.5, 4, Level.ExplosionInteraction.TNT);
        assertTrue(level.m_8055_(pos).m_60795_());
        // Only the block right after pos in the row is checked for hardening.
        assertEquals(HITCBlocks.BARRIER_HYPHAE_REINFORCED.get(), level.m_8055_(pos.m_122029_()).m_60734_());
        assertTrue(level.m_8055_(bricks).m_60795_());
        // A brick item must lie within 2 blocks of where the bricks stood.
        assertTrue(level.m_45976_(ItemEntity.class, new AABB(bricks, bricks).m_82400_(2)).stream().anyMatch(item -> item.m_32055_().m_150930_(HITCItems.STRATOSTONE_BRICKS.get())));
    }

    @Test
    void ophisweedSnapsOnAWalkerAndResets() {
        BlockPos pos = new BlockPos(1030, 64, 0);
        set(pos.m_7495_(), HITCBlocks.DUFF.get());
        assertEquals(HITCBlocks.OPHISWEED.get(), place(pos, new ItemStack(HITCItems.OPHISWEED.get())).m_60734_());
        // The boar is given a small push so that it counts as a walker.
        var boar = HITCEntities.BLOSSIE_BOAR.get().m_20615_(level);
        boar.m_146884_(Vec3.m_82539_(pos));
        level.m_7967_(boar);
        boar.m_20256_(new Vec3(0.2, 0, 0));
        float health = boar.m_21223_();
        // An item lying there is not snapped at: the game's item entity is snap-immune.
        ItemEntity item = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, new ItemStack(HITCItems.MOREL.get()));
        item.m_20256_(Vec3.f_82478_);
        level.m_7967_(item);
        // The block's m_7892_ is called straight away with the boar each step, up to 200 times,
        // until the state leaves OPEN, rather than waiting for the boar to move in.
        for (int i = 0; i < 200 && level.m_8055_(pos).m_61143_(OphisweedBlock.STATE) == OphisweedBlock.OphisweedState.OPEN; i++) {
            BlockState state = level.m_8055_(pos);
            state.m_60734_().m_7892_(state, level, pos, boar);
        }
        assertNotEquals(OphisweedBlock.OphisweedState.OPEN, level.m_8055_(pos).m_61143_(OphisweedBlock.STATE));
        assertTrue(boar.m_21223_() < health);
        // The item's motion must still be zero, which shows the plant did not act on it.
        assertEquals(Vec3.f_82478_, item.m_20184_());
        boar.m_146870_();
        item.m_146870_();
        // A snapped plant may stand two high with a STEM at pos, so the random tick goes to the
        // head above it.
        BlockPos head = level.m_8055_(pos).m_61143_(OphisweedBlock.STATE) == OphisweedBlock.OphisweedState.STEM ? pos.m_7494_() : pos;
        PlayerActions.randomTick(level, head);
        // Reopening is checked at pos after a single random tick on the head.
        assertEquals(OphisweedBlock.OphisweedState.OPEN, level.m_8055_(pos).m_61143_(OphisweedBlock.STATE));
    }

    @Test
    void ophisweedSnappedByPowerStaysClosedWhilePoweredAndReopensWhenThePowerGoes() {
        // A powered magnet set beside an open ophisweed snaps it with no vigor; a random tick leaves it closed while powered.
        BlockPos pos = new BlockPos(1030, 64, 10);
        set(pos.m_7495_(), HITCBlocks.DUFF.get());
        place(pos, new ItemStack(HITCItems.OPHISWEED.get()));
        // The magnet is set already POWERED, so its placement update is what snaps the plant shut.
        level.m_7731_(pos.m_122029_(), HITCBlocks.COPPER_MAGNET.get().m_49966_().m_61124_(MeteorMagnetBlock.POWERED, true), 3);
        BlockPos head = level.m_8055_(pos).m_61143_(OphisweedBlock.STATE) == OphisweedBlock.OphisweedState.STEM ? pos.m_7494_() : pos;
        assertEquals(OphisweedBlock.OphisweedState.CLOSED, level.m_8055_(head).m_61143_(OphisweedBlock.STATE));
        // VIGOR 0 marks the close as the magnet's doing, not a walker's.
        assertEquals(0, level.m_8055_(head).m_61143_(OphisweedBlock.VIGOR));
        PlayerActions.randomTick(level, head);
        assertEquals(OphisweedBlock.OphisweedState.CLOSED, level.m_8055_(head).m_61143_(OphisweedBlock.STATE));
        // The magnet taken away, the plant reopens.
        set(pos.m_122029_(), Blocks.f_50016_);
        // This is checked with no tick between, so removing the magnet reopens the plant through
        // the neighbour update alone.
        assertEquals(OphisweedBlock.OphisweedState.OPEN, level.m_8055_(pos).m_61143_(OphisweedBlock.STATE));
    }

    @Test
    void breakingALandedMeteoritesBlockAngersItsGuards() {
        BlockPos landing = new BlockPos(1200, 64, 0);
        // A 33 by 33 stratostone floor sits one block below the landing.
        for (BlockPos p : BlockPos.m_121940_(landing.m_7918_(-16, -1, -16), landing.m_7918_(16, -1, 16))) set(p, HITCBlocks.STRATOSTONE.get());
        int fallTime = HITCCommonConfig.get().meteors.fallTime.get();
        // fallTime drops to 200 for this run so the meteor is down by the time the 201 ticks have
        // passed; finally puts the old value back even if the command throws.
        HITCCommonConfig.get().meteors.fallTime.set(200);
        try {
            host.Example.run(server, "hitc meteor spawn 1200 64 0 2");
            host.Example.tick(server, 201);
        } finally {
            HITCCommonConfig.get().meteors.fallTime.set(fallTime);
        }
        List<Celestizen> guards = level.m_45976_(Celestizen.class, new AABB(landing, landing).m_82400_(24));
        assertFalse(guards.isEmpty());
        // Each guard gets m_6710_(null) first, so m_5448_ naming the player later can only come
        // from the break.
        guards.forEach(guard -> guard.m_6710_(null));
        // Takes the first meteorite block with air above it, inside a 7 by 5 by 7 box over the
        // landing, so the block broken is an exposed one.
        BlockPos meteorite = StreamSupport.stream(BlockPos.m_121940_(landing.m_7918_(-3, 0, -3), landing.m_7918_(3, 4, 3)).spliterator(), false)
                .filter(p -> level.m_8055_(p).m_60713_(HITCBlocks.METEORITE.get()) && level.m_8055_(p.m_7494_()).m_60795_()).findFirst().orElseThrow().m_7949_();
        // The breaker stands by a guard that sees the meteor's block go.
        Vec3 guard = guards.get(0).m_20182_();
        // The player stands one block from the first guard, which is the guard checked afterwards.
        player.m_8999_(level, guard.f_82479_ + 1, guard.f_82480_, guard.f_82481_, 0, 0);
        PlayerActions.breakBlock(player, meteorite, new ItemStack(HITCItems.VALLENITE_PICKAXE.get()));
        assertSame(player, guards.get(0).m_5448_());
        // The guards are removed so that they do not wander into later tests.
        guards.forEach(Celestizen::m_146870_);
    }

    @Test
    void soilsTillCopyAndSwallow() {
        // A hoe tills serpentine grass; dry farmland with nothing on it turns back to soil.
        BlockPos grass = new BlockPos(1050, 64, 0);
        set(grass, HITCBlocks.SERPENTINE_GRASS.get());
        PlayerActions.useOn(player, grass, Direction.UP, new ItemStack(HITCItems.VALLENITE_HOE.get()));
        assertEquals(HITCBlocks.SERPENTINE_FARMLAND.get(), level.m_8055_(grass).m_60734_());
        // One random tick on the bare farmland must turn it into soil, with nothing planted and no
        // water.
        PlayerActions.randomTick(level, grass);
        assertEquals(HITCBlocks.SERPENTINE_SOIL.get(), level.m_8055_(grass).m_60734_());

        // The eco block becomes the replicable block beside it.
        BlockPos eco = new BlockPos(1052, 64, 0);
        set(eco, HITCBlocks.ECO_BLOCK.get());
        set(eco.m_122029_(), HITCBlocks.STRATOSAND.get());
        // The eco block must take the state of the stratosand beside it.
        randomTickUntil(eco, () -> level.m_8055_(eco).m_60713_(HITCBlocks.STRATOSAND.get()));

        // Quick silt over a mob's eyes takes its air.
        BlockPos silt = new BlockPos(1054, 64, 0);
        set(silt.m_7495_(), HITCBlocks.STRATOSTONE.get());
        set(silt, HITCBlocks.QUICK_SILT.get());
        set(silt.m_7494_(), HITCBlocks.QUICK_SILT.get());
        var boar = HITCEntities.BLOSSIE_BOAR.get().m_20615_(level);
        // Set half a block below the centre of the lower silt block, so the boar's head sits in
        // silt.
        boar.m_146884_(Vec3.m_82539_(silt).m_82492_(0, 0.5, 0));
        level.m_7967_(boar);
        int air = boar.m_20146_();
        // Two ticks are enough for the boar's air to drop.
        host.Example.tick(server, 2);
        assertTrue(boar.m_20146_() < air);
        boar.m_146870_();

        // An empty bucket used on quick silt takes it up.
        player.m_8999_(level, 1054.5, 67, 0.5, 0, 90);
        // The player is moved above the silt and looks down, then uses the bucket on the top face
        // of the upper silt block.
        PlayerActions.useOn(player, silt.m_7494_(), Direction.UP, new ItemStack(Items.f_42446_));
        assertTrue(level.m_8055_(silt.m_7494_()).m_60795_());
        assertEquals(HITCItems.QUICK_SILT_BUCKET.get(), player.m_21205_().m_41720_());
    }

    @Test
    void duskBrambleGrowsBreaksInAChainAndPricks() {
        BlockPos core = new BlockPos(1060, 70, 0);
        // The core is placed in the air at y 70 through BrambleCoreBlock.place, and the callback
        // writes each state straight into the level.
        assertTrue(((BrambleCoreBlock) HITCBlocks.DUSK_BRAMBLE_CORE.get()).place(level, core, level.f_46441_, 3, 2, (p, state) -> level.m_7731_(p, state, 3)));
        // Tips are growth blocks on any of the core's six sides.
        List<BlockPos> tips = Stream.of(Direction.values()).map(core::m_121945_).filter(p -> level.m_8055_(p).m_60734_() instanceof BrambleGrowthBlock).toList();
        assertFalse(tips.isEmpty());
        BlockState tip = level.m_8055_(tips.get(0));
        // The tip's state is saved first, so the loop ends once a random tick changes it in any
        // way.
        randomTickUntil(tips.get(0), () -> level.m_8055_(tips.get(0)) != tip);

        PlayerActions.breakBlock(player, core, ItemStack.f_41583_);
        var advancement = server.m_129889_().m_136041_(HITCAdvancements.LOCATION_ROOT_OF_THE_PROBLEM);
        // The advancement is checked right after the break, before any ticks pass.
        assertTrue(player.m_8960_().m_135996_(advancement).m_8193_());
        host.Example.tick(server, 40);
        // After 40 ticks, the first tip is no longer a growth block.
        assertFalse(level.m_8055_(tips.get(0)).m_60734_() instanceof BrambleGrowthBlock);

        BlockPos tangles = new BlockPos(1064, 64, 0);
        set(tangles, HITCBlocks.DUSK_BRAMBLE_TANGLES.get());
        var celestizen = HITCEntities.CELESTIZEN.get().m_20615_(level);
        celestizen.m_146884_(Vec3.m_82539_(tangles));
        celestizen.m_20256_(new Vec3(0.1, 0, 0));
        float health = celestizen.m_21223_();
        // Contact is simulated by calling m_7892_ directly with the celestizen at the tangles.
        level.m_8055_(tangles).m_60734_().m_7892_(level.m_8055_(tangles), level, tangles, celestizen);
        assertTrue(celestizen.m_21223_() < health);
    }

    @Test
    void galeHornScrapAnchorMagnetAndScrapdoor() {
        BlockPos horn = new BlockPos(1070, 64, 0);
        set(horn.m_7495_(), HITCBlocks.STRATOSTONE.get());
        assertEquals(HITCBlocks.GALE_HORN.get(), place(horn, new ItemStack(HITCItems.GALE_HORN.get())).m_60734_());
        // The horn item's state is reset through m_41527_ first, so the first use succeeds
        // whatever came before.
        player.m_36335_().m_41527_(HITCItems.GALE_HORN.get());
        assertTrue(PlayerActions.useOn(player, horn, Direction.UP, ItemStack.f_41583_).m_19077_());
        // The use sets what m_41519_ reports, and that is why the second use just after fails.
        assertTrue(player.m_36335_().m_41519_(HITCItems.GALE_HORN.get()));
        assertFalse(PlayerActions.useOn(player, horn, Direction.UP, ItemStack.f_41583_).m_19077_());

        BlockPos anchor = new BlockPos(1072, 64, 0);
        set(anchor.m_7495_(), HITCBlocks.STRATOSTONE.get());
        place(anchor, new ItemStack(HITCItems.SCRAP_RESPAWN_ANCHOR.get()));
        // Two of Items.f_41979_ go in. With SNOWY set and one left in hand, exactly one was used.
        PlayerActions.useOn(player, anchor, Direction.UP, new ItemStack(Items.f_41979_, 2));
        assertTrue(level.m_8055_(anchor).m_61143_(ScrapRespawnAnchorBlock.SNOWY));
        assertEquals(1, player.m_21205_().m_41613_());

        // A scrapdoor stands three high; a meteor magnet beside it, powered by a catch, opens it.
        BlockPos door = new BlockPos(1074, 64, 0);
        set(door.m_7495_(), HITCBlocks.STRATOSTONE.get());
        place(door, new ItemStack(HITCItems.COPPER_SCRAPDOOR.get()));
        // The door fills three blocks, and the one two above is its UPPER third.
        assertEquals(TripleDoorBlock.TripleBlockThird.UPPER, level.m_8055_(door.m_6630_(2)).m_61143_(TripleDoorBlock.THIRD));
        assertFalse(level.m_8055_(door).m_61143_(TripleDoorBlock.OPEN));
        BlockPos magnet = door.m_122029_();
        set(magnet, HITCBlocks.COPPER_MAGNET.get());
        ((MeteorMagnetBlock) HITCBlocks.COPPER_MAGNET.get()).catchMeteor(level.m_8055_(magnet), level, magnet);
        // Calling catchMeteor directly on the magnet must open both the bottom and the top third,
        // with no tick between.
        assertTrue(level.m_8055_(door).m_61143_(TripleDoorBlock.OPEN));
        assertTrue(level.m_8055_(door.m_6630_(2)).m_61143_(TripleDoorBlock.OPEN));

        // A girder runs along the face it is put on, or along the player's look when put on top.
        BlockPos wall = new BlockPos(6060, 64, 0);
        set(wall, HITCBlocks.STRATOSTONE.get());
        player.m_8999_(level, 6062.5, 64, 0.5, 0, 0);
        // Placed on the wall's EAST face, the girder's axis follows that face and so is X.
        PlayerActions.useOn(player, wall, Direction.EAST, new ItemStack(HITCItems.IRON_GIRDER.get()));
        assertEquals(Direction.Axis.X, level.m_8055_(wall.m_122029_()).m_61143_(GirderBlock.AXIS));
        // Placed on top with the player at yaw 0, the axis follows the player's facing instead and
        // is Z.
        assertEquals(Direction.Axis.Z, place(wall.m_7494_(), new ItemStack(HITCItems.IRON_GIRDER.get())).m_61143_(GirderBlock.AXIS));
    }

    @Test
    void plantsPlaceHangSpreadAndGrow() {
        // Myxomycete stands two high; breaking the top takes the bottom.
        BlockPos myxo = new BlockPos(1080, 64, 0);
        set(myxo.m_7495_(), HITCBlocks.DUFF.get());
        place(myxo, new ItemStack(HITCItems.MYXOMYCETE.get()));
        // The upper half must exist right after placement, and breaking it must take the lower
        // half too.
        assertEquals(DoubleBlockHalf.UPPER, level.m_8055_(myxo.m_7494_()).m_61143_(DoublePlantBlock.f_52858_));
        PlayerActions.breakBlock(player, myxo.m_7494_(), ItemStack.f_41583_);
        assertTrue(level.m_8055_(myxo).m_60795_());

        // Wisp willow vines hang from willow leaves and fall on the next tick once the leaves go.
        BlockPos leaves = new BlockPos(1082, 70, 0);
        set(leaves, HITCBlocks.WISP_WILLOW_LEAVES.get());
        // Used on the DOWN face of the leaves, so the vines hang in the block below.
        PlayerActions.useOn(player, leaves, Direction.DOWN, new ItemStack(HITCItems.WISP_WILLOW_VINES.get()));
        assertEquals(HITCBlocks.WISP_WILLOW_VINES.get(), level.m_8055_(leaves.m_7495_()).m_60734_());
        // The leaves are removed by a plain block set, not a player break, so the vines go through
        // the update and the ticks that follow.
        level.m_7731_(leaves, Blocks.f_50016_.m_49966_(), 3);
        host.Example.tick(server, 2);
        assertTrue(level.m_8055_(leaves.m_7495_()).m_60795_());

        // A moon lily on water spreads to the water beside it when bonemealed.
        BlockPos lily = new BlockPos(1084, 64, 0);
        // A 3 by 3 water layer lies under the lily, giving it water to spread onto on each side.
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) set(lily.m_7918_(x, -1, z), Blocks.f_49990_);
        set(lily, HITCBlocks.MOON_LILY.get());
        // Applies up to 50 bone meals, stopping once any neighbour of the lily holds a lily.
        for (int i = 0; i < 50 && Stream.of(Direction.values()).noneMatch(d -> level.m_8055_(lily.m_121945_(d)).m_60713_(HITCBlocks.MOON_LILY.get())); i++) PlayerActions.bonemeal(level, lily);
        assertTrue(Stream.of(Direction.values()).anyMatch(d -> level.m_8055_(lily.m_121945_(d)).m_60713_(HITCBlocks.MOON_LILY.get())));

        // A hedge stands on a hedge; the top one goes when the bottom one is broken.
        BlockPos hedge = new BlockPos(6070, 64, 0);
        set(hedge.m_7495_(), Blocks.f_50493_);
        place(hedge, new ItemStack(HITCItems.DEW_HEDGE.get()));
        assertEquals(HITCBlocks.DEW_HEDGE.get(), place(hedge.m_7494_(), new ItemStack(HITCItems.DEW_HEDGE.get())).m_60734_());
        PlayerActions.breakBlock(player, hedge, ItemStack.f_41583_);
        // Breaking the lower hedge must clear the hedge above it.
        assertTrue(level.m_8055_(hedge.m_7494_()).m_60795_());

        // A wisp willow sapling bonemealed grows through its stage into a tree.
        BlockPos sapling = new BlockPos(1090, 64, 10);
        set(sapling.m_7495_(), HITCBlocks.DUFF.get());
        set(sapling, HITCBlocks.WISP_WILLOW_SAPLING.get());
        // Up to 50 bone meals are applied; the test checks only that the sapling block has gone.
        for (int i = 0; i < 50 && level.m_8055_(sapling).m_60713_(HITCBlocks.WISP_WILLOW_SAPLING.get()); i++) PlayerActions.bonemeal(level, sapling);
        assertFalse(level.m_8055_(sapling).m_60713_(HITCBlocks.WISP_WILLOW_SAPLING.get()));
    }

    @Test
    void saplingsGrowThroughTheirTallStageAndFourTallWillowsGrowAMegaTree() {
        // A blossie sapling under the open sky, random-ticked, takes its stage and then stands as the tall yellow sapling.
        BlockPos sapling = new BlockPos(6000, 64, 0);
        set(sapling.m_7495_(), HITCBlocks.DUFF.get());
        set(sapling, HITCBlocks.BLOSSIE_SAPLING.get());
        // Random ticks run until the base turns into the tall yellow sapling, whose top must then
        // be its upper half.
        randomTickUntil(sapling, () -> level.m_8055_(sapling).m_60713_(HITCBlocks.TALL_YELLOW_BLOSSIE_SAPLING.get()));
        assertEquals(DoubleBlockHalf.UPPER, level.m_8055_(sapling.m_7494_()).m_61143_(DoublePlantBlock.f_52858_));
        // Bone meal on the tall sapling grows its tree.
        for (int i = 0; i < 50 && level.m_8055_(sapling).m_60713_(HITCBlocks.TALL_YELLOW_BLOSSIE_SAPLING.get()); i++) PlayerActions.bonemeal(level, sapling);
        // The tall sapling's base must become a blossie log.
        assertEquals(HITCBlocks.BLOSSIE_LOG.get(), level.m_8055_(sapling).m_60734_());

        // Four tall wisp willow saplings, bonemealed at one, grow one mega willow from their north-west corner.
        BlockPos corner = new BlockPos(6010, 64, 0);
        // corner, its m_122029_ neighbour, its m_122019_ neighbour and the diagonal form a 2 by 2
        // square.
        List<BlockPos> square = List.of(corner, corner.m_122029_(), corner.m_122019_(), corner.m_122029_().m_122019_());
        for (BlockPos p : square) {
            set(p.m_7495_(), HITCBlocks.DUFF.get());
            DoublePlantBlock.m_153173_(level, HITCBlocks.TALL_WISP_WILLOW_SAPLING.get().m_49966_(), p, 3);
        }
        // The bone meal goes to the last sapling of the square while the loop watches the corner,
        // so the tree must grow whichever of the four saplings is fed.
        for (int i = 0; i < 50 && level.m_8055_(corner).m_60713_(HITCBlocks.TALL_WISP_WILLOW_SAPLING.get()); i++) PlayerActions.bonemeal(level, square.get(3));
        // All four saplings must be used up; p.toString names the one that fails.
        for (BlockPos p : square) assertFalse(level.m_8055_(p).m_60713_(HITCBlocks.TALL_WISP_WILLOW_SAPLING.get()), p.toString());
        assertTrue(square.stream().anyMatch(p -> level.m_8055_(p).m_60713_(HITCBlocks.WISP_WILLOW_LOG.get())));

        // A tall thunder fir sapling bonemealed grows a wild fir whose logs' radii narrow from 5 at its foot to 0 at its top; the foot log, random-ticked, grows its leaf rings until fully grown.
        BlockPos fir = new BlockPos(6030, 64, 0);
        set(fir.m_7495_(), HITCBlocks.DUFF.get());
        DoublePlantBlock.m_153173_(level, HITCBlocks.TALL_THUNDER_FIR_SAPLING.get().m_49966_(), fir, 3);
        for (int i = 0; i < 50 && level.m_8055_(fir).m_60713_(HITCBlocks.TALL_THUNDER_FIR_SAPLING.get()); i++) PlayerActions.bonemeal(level, fir);
        BlockState foot = level.m_8055_(fir);
        assertEquals(HITCBlocks.THUNDER_FIR_LOG.get(), foot.m_60734_());
        assertTrue(foot.m_61143_(ThunderFirLogBlock.WILD));
        // The foot log of a fir grown from bone meal must be WILD with RADIUS 5.
        assertEquals(5, foot.m_61143_(ThunderFirLogBlock.RADIUS));
        BlockPos top = fir;
        while (level.m_8055_(top.m_7494_()).m_60713_(HITCBlocks.THUNDER_FIR_LOG.get())) top = top.m_7494_();
        assertEquals(0, level.m_8055_(top).m_61143_(ThunderFirLogBlock.RADIUS));
        // Random ticks on the foot log alone must reach FULLY_GROWN.
        randomTickUntil(fir, () -> level.m_8055_(fir).m_61143_(ThunderFirLogBlock.FULLY_GROWN));
        int leaves = 0;
        // Counts the foot's four horizontal neighbours that hold fir leaves; at least one must be
        // leaves.
        for (Direction side : Direction.Plane.HORIZONTAL) if (level.m_8055_(fir.m_121945_(side)).m_60713_(HITCBlocks.THUNDER_FIR_LEAVES.get())) leaves++;
        assertTrue(leaves > 0);
    }

    @Test
    void miryGroundBonemealedGrowsBogPlantsAndAMyxomyceteComposterFruits() {
        // Bone meal on open midnight peat grows bog grass on the miry ground around it.
        BlockPos grass = new BlockPos(6020, 64, 0);
        // Lays a 9 by 9 peat floor with open air above.
        for (BlockPos p : BlockPos.m_121940_(grass.m_7918_(-4, 0, -4), grass.m_7918_(4, 0, 4))) set(p, HITCBlocks.MIDNIGHT_PEAT.get());
        assertTrue(PlayerActions.bonemeal(level, grass));
        // Any bog grass or short bog grass in the 9 by 9 layer above passes.
        assertTrue(StreamSupport.stream(BlockPos.m_121940_(grass.m_7918_(-4, 1, -4), grass.m_7918_(4, 1, 4)).spliterator(), false)
                .anyMatch(p -> level.m_8055_(p).m_60713_(HITCBlocks.BOG_GRASS.get()) || level.m_8055_(p).m_60713_(HITCBlocks.SHORT_BOG_GRASS.get())));

        // Myxomycete put in the game's composter makes it a myxomycete composter; filled, it becomes ready and fruits a myxomycete.
        BlockPos composter = new BlockPos(6040, 64, 0);
        set(composter, Blocks.f_50715_);
        // Using myxomycete on Blocks.f_50715_ must swap it for the mod's composter.
        PlayerActions.useOn(player, composter, Direction.UP, new ItemStack(HITCItems.MYXOMYCETE.get()));
        assertEquals(HITCBlocks.MYXOMYCETE_COMPOSTER.get(), level.m_8055_(composter).m_60734_());
        ItemStack leaves = new ItemStack(HITCItems.WISP_WILLOW_LEAVES.get(), 64);
        // Every use draws from the same 64-leaf stack, until LEVEL reaches 7 or the 64 tries are
        // spent.
        for (int i = 0; i < 64 && level.m_8055_(composter).m_61143_(MyxomyceteComposterBlock.LEVEL) < 7; i++) PlayerActions.useOn(player, composter, Direction.UP, leaves);
        // READY is checked only after 21 ticks, so the composter does not reach it within the use
        // itself.
        host.Example.tick(server, 21);
        assertEquals(MyxomyceteComposterBlock.READY, level.m_8055_(composter).m_61143_(MyxomyceteComposterBlock.LEVEL));
        // One random tick on the ready composter must put a myxomycete above it, set FRUITING and
        // drop LEVEL below READY.
        PlayerActions.randomTick(level, composter);
        assertEquals(HITCBlocks.MYXOMYCETE.get(), level.m_8055_(composter.m_7494_()).m_60734_());
        assertTrue(level.m_8055_(composter).m_61143_(MyxomyceteComposterBlock.FRUITING));
        assertTrue(level.m_8055_(composter).m_61143_(MyxomyceteComposterBlock.LEVEL) < MyxomyceteComposterBlock.READY);
    }

    @Test
    void miryGroundUnderWaterBonemealedGrowsBogReeds() {
        BlockPos soil = new BlockPos(6020, 64, 20);
        // Lays a 5 by 5 peat floor with water set in each block above.
        for (BlockPos p : BlockPos.m_121940_(soil.m_7918_(-2, 0, -2), soil.m_7918_(2, 0, 2))) {
            set(p, HITCBlocks.MIDNIGHT_PEAT.get());
            set(p.m_7494_(), Blocks.f_49990_);
        }
        assertTrue(PlayerActions.bonemeal(level, soil));
        // The reeds must grow in the water right above the bonemealed block.
        assertEquals(HITCBlocks.BOG_REEDS.get(), level.m_8055_(soil.m_7494_()).m_60734_());
    }

    @Test
    void loneMiryBlocksBonemealedGrowBogPlantsRightAboveThem() {
        for (int x = 0; x < 3; x++) {
            // Three lone peat blocks sit four apart along x, with nothing around them.
            BlockPos soil = new BlockPos(6030 + 4 * x, 64, 20);
            set(soil, HITCBlocks.MIDNIGHT_PEAT.get());
            assertTrue(PlayerActions.bonemeal(level, soil));
            // Something must grow in the very block above each one.
            assertFalse(level.m_8055_(soil.m_7494_()).m_60795_());
        }
    }

    @Test
    void lightningOnWildThunderFirSetsOffTheLeafChainAndLogsSmoulder() {
        BlockPos log = new BlockPos(1101, 64, 1);
        set(log, HITCBlocks.THUNDER_FIR_LOG.get());
        level.m_7731_(log, level.m_8055_(log).m_61124_(ThunderFirLogBlock.WILD, true), 3);
        // Three wild leaves are stacked on a wild log.
        for (int y = 1; y <= 3; y++) level.m_7731_(log.m_6630_(y), HITCBlocks.THUNDER_FIR_LEAVES.get().m_49966_().m_61124_(ThunderFirLeavesBlock.WILD, true), 3);
        // The bolt's type is built here from LightningBolt's constructor through
        // EntityType.Builder.
        EntityType<LightningBolt> type = EntityType.Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20712_("lightning_bolt");
        LightningBolt bolt = type.m_20615_(level);
        // The bolt is set half a block below the centre of the block four above the log, just over
        // the top leaf.
        bolt.m_146884_(Vec3.m_82539_(log.m_6630_(4)).m_82492_(0, 0.5, 0));
        level.m_7967_(bolt);
        // One tick is enough for the leaves to clear and the log to smoulder.
        host.Example.tick(server, 1);
        for (int y = 1; y <= 3; y++) assertTrue(level.m_8055_(log.m_6630_(y)).m_60795_());
        assertEquals(HITCBlocks.SMOLDERING_THUNDER_FIR_LOG.get(), level.m_8055_(log).m_60734_());
    }
    @Test
    void treeTapFillsABucketSapBoilsDownAndTheCampfireCooks() {
        // A blossie trunk with its crown; a tap on its side with a bucket fills with sap.
        BlockPos log = new BlockPos(1110, 64, 0);
        // A 9 by 9 by 10 leaf block from three above the log acts as the crown; the logs then
        // overwrite its middle column up to y + 5.
        for (BlockPos p : BlockPos.m_121940_(log.m_7918_(-4, 3, -4), log.m_7918_(4, 12, 4))) set(p, HITCBlocks.YELLOW_BLOSSIE_LEAVES.get());
        for (int y = 0; y < 6; y++) set(log.m_6630_(y), HITCBlocks.BLOSSIE_LOG.get());
        BlockPos tap = log.m_122029_();
        player.m_8999_(level, 1112.5, 64, 0.5, 90, 0);
        // The tap goes on the log's EAST face, so it lands at tap.
        PlayerActions.useOn(player, log, Direction.EAST, new ItemStack(HITCItems.TREETAP.get()));
        assertEquals(HITCBlocks.TREETAP.get(), level.m_8055_(tap).m_60734_());
        PlayerActions.useOn(player, tap, Direction.EAST, new ItemStack(Items.f_42446_));
        assertTrue(level.m_8055_(tap).m_61143_(TreeTapBlock.BUCKET));
        // Random ticks run until STAGE 4, after which an empty-hand use must hand over the sap
        // bucket.
        randomTickUntil(tap, () -> level.m_8055_(tap).m_61143_(TreeTapBlock.STAGE) == 4);
        PlayerActions.useOn(player, tap, Direction.EAST, ItemStack.f_41583_);
        assertEquals(HITCItems.BLOSSIE_SAP_BUCKET.get(), player.m_21205_().m_41720_());

        // Sap in a cauldron over cosmic fire boils down to its last level.
        BlockPos cauldron = new BlockPos(1120, 65, 0);
        set(cauldron.m_6625_(2), HITCBlocks.STRATOSTONE.get());
        set(cauldron.m_7495_(), HITCBlocks.COSMIC_FIRE.get());
        // The cauldron starts at level 3 over cosmic fire, which rests on stratostone two below.
        level.m_7731_(cauldron, HITCBlocks.BLOSSIE_SAP_CAULDRON.get().m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 3);
        // Random ticks run until the level falls to 1.
        randomTickUntil(cauldron, () -> level.m_8055_(cauldron).m_61143_(LayeredCauldronBlock.f_153514_) == 1);

        // A lit cosmic campfire cooks what is put on it (the mod's morel recipe, which the server loaded from its data).
        BlockPos campfire = new BlockPos(1122, 64, 0);
        set(campfire, HITCBlocks.COSMIC_CAMPFIRE.get());
        // Two morels go in and one is left in hand, so each use puts a single morel on the
        // campfire.
        assertTrue(PlayerActions.useOn(player, campfire, Direction.UP, new ItemStack(HITCItems.MOREL.get(), 2)).m_19077_());
        assertEquals(1, player.m_21205_().m_41613_());
        host.Example.tick(server, 601);
        PlayerActions.breakBlock(player, campfire, ItemStack.f_41583_);
        // Breaking the campfire after 601 ticks must drop a cooked morel within 2 blocks.
        assertTrue(level.m_45976_(ItemEntity.class, new AABB(campfire, campfire).m_82400_(2)).stream().anyMatch(item -> item.m_32055_().m_150930_(HITCItems.COOKED_MOREL.get())));
    }
    @Test
    void aFullCosmicCampfireCooksEachOfItsFourFoods() {
        BlockPos campfire = new BlockPos(1126, 64, 8);
        set(campfire, HITCBlocks.COSMIC_CAMPFIRE.get());
        ItemStack morels = new ItemStack(HITCItems.MOREL.get(), 4);
        // Four uses of one four-morel stack fill the campfire and empty the stack.
        for (int i = 0; i < 4; i++) PlayerActions.useOn(player, campfire, Direction.UP, morels);
        assertTrue(morels.m_41619_());
        // All four finish on the same tick, the first while the campfire is still full.
        host.Example.tick(server, 601);
        List<ItemEntity> drops = level.m_45976_(ItemEntity.class, new AABB(campfire, campfire).m_82400_(2));
        // Counts are summed over the drops, so the check holds whether the morels lie as one item
        // entity or as several.
        assertEquals(4, drops.stream().filter(item -> item.m_32055_().m_150930_(HITCItems.COOKED_MOREL.get())).mapToInt(item -> item.m_32055_().m_41613_()).sum());
    }
    @Test
    void anchorsChestsAndSigns() {
        // A celestizen egg used on a celestial respawn anchor hatches a celestizen bound to it.
        BlockPos anchor = new BlockPos(1130, 64, 0);
        set(anchor.m_7495_(), HITCBlocks.STRATOSTONE.get());
        place(anchor, new ItemStack(HITCItems.CELESTIAL_RESPAWN_ANCHOR.get()));
        assertEquals(HITCBlocks.CELESTIAL_RESPAWN_ANCHOR.get(), level.m_8055_(anchor).m_60734_());
        PlayerActions.useOn(player, anchor, Direction.UP, new ItemStack(HITCItems.CELESTIZEN_SPAWN_EGG.get()));
        // get(0) throws, failing the test, if nothing hatched near the anchor.
        Celestizen hatched = level.m_45976_(Celestizen.class, new AABB(anchor, anchor).m_82400_(2)).get(0);
        // The hatched celestizen's saved SpawnPoint must equal the anchor position.
        assertEquals(anchor, NbtUtils.m_129239_(hatched.m_20240_(new CompoundTag()).m_128469_("SpawnPoint")));
        // The celestizen is removed so it does not stay in the level for other tests.
        hatched.m_146870_();

        // Chests and trapped chests hold the mod's block entities; a sign goes on a wall or stands.
        BlockPos chest = new BlockPos(1132, 64, 0);
        set(chest.m_7495_(), HITCBlocks.STRATOSTONE.get());
        place(chest, new ItemStack(HITCItems.BLOSSIE_CHEST.get()));
        assertInstanceOf(HITCChestBlockEntity.class, level.m_7702_(chest));
        BlockPos trapped = new BlockPos(1134, 64, 0);
        set(trapped.m_7495_(), HITCBlocks.STRATOSTONE.get());
        place(trapped, new ItemStack(HITCItems.TRAPPED_BLOSSIE_CHEST.get()));
        assertInstanceOf(HITCTrappedChestBlockEntity.class, level.m_7702_(trapped));
        BlockPos wall = new BlockPos(1136, 64, 0);
        set(wall, HITCBlocks.STRATOSTONE.get());
        PlayerActions.useOn(player, wall, Direction.EAST, new ItemStack(HITCItems.BLOSSIE_SIGN.get()));
        // On a wall face the sign item makes the wall sign beside it; on top it makes the standing
        // sign.
        assertEquals(HITCBlocks.BLOSSIE_WALL_SIGN.get(), level.m_8055_(wall.m_122029_()).m_60734_());
        assertEquals(HITCBlocks.BLOSSIE_SIGN.get(), place(wall.m_7494_(), new ItemStack(HITCItems.BLOSSIE_SIGN.get())).m_60734_());
    }
    @Test
    void aTrappedChestOpenedPowersTheScrapdoorBesideIt() {
        BlockPos chest = new BlockPos(1170, 64, 20);
        BlockPos door = chest.m_122029_();
        set(chest.m_7495_(), HITCBlocks.STRATOSTONE.get());
        set(door.m_7495_(), HITCBlocks.STRATOSTONE.get());
        place(chest, new ItemStack(HITCItems.TRAPPED_BLOSSIE_CHEST.get()));
        place(door, new ItemStack(HITCItems.COPPER_SCRAPDOOR.get()));
        assertFalse(level.m_8055_(door).m_61143_(TripleDoorBlock.OPEN));
        // The player opening the chest's menu counts as its signal, which opens the door; closing it shuts the door.
        PlayerActions.useOn(player, chest, Direction.UP, ItemStack.f_41583_);
        // Using the chest with an empty hand opens the door, with no tick between.
        assertTrue(level.m_8055_(door).m_61143_(TripleDoorBlock.OPEN));
        player.m_6915_();
        // The door must be shut right after m_6915_, again with no tick between.
        assertFalse(level.m_8055_(door).m_61143_(TripleDoorBlock.OPEN));
    }

    @Test
    void cattailsTakeToShallowMiryFarmland() {
        // A cattail planted on shallow miry farmland is the crop.
        BlockPos crop = new BlockPos(1140, 64, 0);
        set(crop.m_7495_(), HITCBlocks.SHALLOW_MIRY_FARMLAND.get());
        assertEquals(HITCBlocks.CATTAIL_CROP.get(), place(crop, new ItemStack(HITCItems.CATTAIL.get())).m_60734_());

        // Midnight mangrove litter on that farmland beside water grows a cattail crop.
        BlockPos litter = new BlockPos(1143, 64, 1);
        set(litter.m_7495_(), HITCBlocks.SHALLOW_MIRY_FARMLAND.get());
        set(litter.m_7495_().m_122029_(), Blocks.f_49990_);
        set(litter, HITCBlocks.MIDNIGHT_MANGROVE_LEAF_LITTER.get());
        // The water is beside the farmland under the litter, not beside the litter.
        randomTickUntil(litter, () -> level.m_8055_(litter).m_60713_(HITCBlocks.CATTAIL_CROP.get()));
    }

    @Test
    void morelsTakeLitterWispsGoBackInBottlesAndBootsWalkThroughBramble() {
        // Gold blossie litter used on a bare morel makes it leafy, of that colour.
        BlockPos morel = new BlockPos(1150, 64, 0);
        set(morel.m_7495_(), HITCBlocks.DUFF.get());
        set(morel, HITCBlocks.MOREL.get());
        ItemStack litter = new ItemStack(HITCItems.GOLD_BLOSSIE_LEAF_LITTER.get(), 2);
        PlayerActions.useOn(player, morel, Direction.UP, litter);
        assertTrue(level.m_8055_(morel).m_61143_(MorelBlock.LEAFY));
        assertEquals(BlossieLeafLitterBlock.LeafColor.GOLD, level.m_8055_(morel).m_61143_(MorelBlock.LEAF_COLOR));
        // One of the two litter items is used up.
        assertEquals(1, litter.m_41613_());
        // A morel put into gold blossie litter starts leafy, of that colour.
        BlockPos littered = new BlockPos(6080, 64, 0);
        set(littered.m_7495_(), Blocks.f_50493_);
        set(littered, HITCBlocks.GOLD_BLOSSIE_LEAF_LITTER.get());
        // Using a morel on the top face of the litter block must turn that block into a leafy gold
        // morel.
        PlayerActions.useOn(player, littered, Direction.UP, new ItemStack(HITCItems.MOREL.get()));
        assertTrue(level.m_8055_(littered).m_61143_(MorelBlock.LEAFY));
        assertEquals(BlossieLeafLitterBlock.LeafColor.GOLD, level.m_8055_(littered).m_61143_(MorelBlock.LEAF_COLOR));

        // A wisp let out of its bottle stays; a glass bottle catches it again.
        BlockPos wisp = new BlockPos(1152, 64, 0);
        set(wisp.m_7495_(), HITCBlocks.STRATOSTONE.get());
        place(wisp, new ItemStack(HITCItems.WILLOW_WISP_BOTTLE.get()));
        // A wisp placed from a bottle comes out PERSISTENT.
        assertTrue(level.m_8055_(wisp).m_61143_(WillowWispBlock.PERSISTENT));
        PlayerActions.useOn(player, wisp, Direction.UP, new ItemStack(Items.f_42590_));
        assertTrue(level.m_8055_(wisp).m_60795_());
        // Using Items.f_42590_ on the wisp must clear the block and put a wisp bottle in the
        // inventory.
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(stack -> stack.m_150930_(HITCItems.WILLOW_WISP_BOTTLE.get())));
        // The inventory list is emptied so the bottle does not carry into later tests.
        player.m_150109_().f_35974_.replaceAll(stack -> ItemStack.f_41583_);

        // Bramble pricks a mob walking in it, unless it wears gravity boots.
        BlockPos bramble = new BlockPos(1154, 64, 0);
        set(bramble, HITCBlocks.DUSK_BRAMBLE.get());
        // The booted walker goes first and then a bare one; each is fed to m_7892_ directly.
        for (boolean booted : new boolean[] {true, false}) {
            Celestizen walker = HITCEntities.CELESTIZEN.get().m_20615_(level);
            walker.m_146884_(Vec3.m_82512_(bramble));
            if (booted) walker.m_8061_(EquipmentSlot.FEET, new ItemStack(HITCItems.GRAVITY_BOOTS.get()));
            float health = walker.m_21223_();
            level.m_8055_(bramble).m_60734_().m_7892_(level.m_8055_(bramble), level, bramble, walker);
            // The booted walker must keep its health and the bare one must lose some.
            assertEquals(booted, walker.m_21223_() == health);
        }
    }

    @Test
    void theGamesSnowAndDirtCountForTheModsBlocks() {
        // Snow on stratostone and on mossy stratostone makes them snowy (the game's snow tag).
        BlockPos stone = new BlockPos(1160, 64, 0);
        set(stone, HITCBlocks.STRATOSTONE.get());
        set(stone.m_7494_(), Blocks.f_50125_);
        // No tick runs between setting the snow and the check.
        assertEquals(HITCBlocks.SNOWY_STRATOSTONE.get(), level.m_8055_(stone).m_60734_());
        BlockPos mossy = new BlockPos(1162, 64, 0);
        set(mossy, HITCBlocks.MOSSY_STRATOSTONE.get());
        set(mossy.m_7494_(), Blocks.f_50127_);
        assertTrue(level.m_8055_(mossy).m_61143_(MossyStoneBlock.SNOWY));

        // Bone meal on leaf litter turns the dirt under it to duff.
        BlockPos litter = new BlockPos(1164, 64, 0);
        set(litter.m_7495_(), Blocks.f_50493_);
        set(litter, HITCBlocks.ORANGE_BLOSSIE_LEAF_LITTER.get());
        assertTrue(PlayerActions.bonemeal(level, litter));
        // Bone meal on the litter must turn the dirt below it into duff.
        assertEquals(HITCBlocks.DUFF.get(), level.m_8055_(litter.m_7495_()).m_60734_());

        // A morel and a hedge placed on dirt stay through a neighbour update.
        BlockPos plant = new BlockPos(1164, 64, 0);
        for (Block block : List.of(HITCBlocks.MOREL.get(), HITCBlocks.DEW_HEDGE.get())) {
            // plant moves 2 along x before each block, so the morel lands at x 1166 and the hedge
            // at x 1168.
            plant = plant.m_7918_(2, 0, 0);
            set(plant.m_7495_(), Blocks.f_50493_);
            assertEquals(block, place(plant, new ItemStack(block)).m_60734_());
            set(plant.m_122029_(), HITCBlocks.STRATOSTONE.get());
            // The neighbour set just before sends an update, and the plant must still stand after
            // it.
            assertEquals(block, level.m_8055_(plant).m_60734_());
        }

        // An eco block becomes the game's dirt beside it.
        BlockPos eco = new BlockPos(1172, 64, 0);
        set(eco, HITCBlocks.ECO_BLOCK.get());
        set(eco.m_122029_(), Blocks.f_50493_);
        // The eco block must copy the game's dirt beside it, as it copies the mod's stratosand.
        randomTickUntil(eco, () -> level.m_8055_(eco).m_60713_(Blocks.f_50493_));
    }
}
