/*
 * Drives the mod's server-side systems end to end on the shared test server: meteors, level and
 * entity drifting, saved Stratos weather, item heat, paintings, dream travel, the boss bar packet
 * and serverbound preferences. Every test acts through the first player on the server's player
 * list, which standAt moves and can give a stone floor. Tests use x coordinates hundreds or
 * thousands of blocks apart so that the floors and placed blocks of different tests do not meet.
 * Config values and difficulty changed by a test are restored in finally blocks, and entities that
 * would land or linger are discarded, because the server and its levels outlive each test.
 */
package ca.midenex.headintheclouds;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.headintheclouds.capabilities.entity.EntityHandler;
import ca.midenex.headintheclouds.capabilities.level.IMeteors;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.network.packets.clientbound.HITCBossEventPacket;
import ca.midenex.headintheclouds.network.packets.serverbound.PreferencesPacket;
import ca.midenex.headintheclouds.capabilities.level.IDrifting;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.server.level.HITCServerBossEvent;
import ca.midenex.headintheclouds.server.level.ServerDriftingHandler;
import ca.midenex.headintheclouds.server.level.ServerMeteorHandler;
import ca.midenex.headintheclouds.server.level.ServerWeather;
import ca.midenex.headintheclouds.server.level.ServersideMeteorFall;
import ca.midenex.headintheclouds.world.HITCBossEvent;
import ca.midenex.headintheclouds.world.entity.Celestizen;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;
import ca.midenex.headintheclouds.world.entity.misc.DreamRift;
import ca.midenex.headintheclouds.world.entity.misc.HeatDrop;
import ca.midenex.headintheclouds.world.item.extension.HeatedItem;

import host.Example;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;

import org.junit.jupiter.api.Test;

class ServerSystemsTest {
    /**
     * JUnit makes a new instance per test, but these fields always read the same shared server and
     * levels.
     */
    private final MinecraftServer server = TestServer.get();
    private final ServerLevel overworld = server.m_129783_();
    private final ServerLevel stratos = server.m_129880_(HITCResourceKeys.STRATOS);
    /**
     * The server must already have at least one player logged in; every test uses index 0.
     */
    private final ServerPlayer player = server.m_6846_().m_11314_().get(0);

    /** Puts the player at the position, held in place (landing needs the game's fall damage type); a stone floor under it when asked. */
    private void standAt(ServerLevel level, int x, int y, int z, boolean floor) {
        // The floor covers x-24 to x+24 and z-24 to z+24 one block below y, which is 49 by 49, or
        // 2401 blocks, each set with flag 3.
        if (floor) for (BlockPos pos : BlockPos.m_121940_(new BlockPos(x - 24, y - 1, z - 24), new BlockPos(x + 24, y - 1, z + 24))) level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
        player.m_20242_(true);
        player.m_183634_();
        player.m_20334_(0, 0, 0);
        // The player is centred on the block at feet height y, with both rotations set to 0.
        player.m_8999_(level, x + 0.5, y, z + 0.5, 0, 0);
    }

    private boolean done(ResourceLocation advancement) {
        return player.m_8960_().m_135996_(server.m_129889_().m_136041_(advancement)).m_8193_();
    }

    private int meteorite(BlockPos center) {
        int count = 0;
        // The box spans x and z from -3 to +3 and y from 0 to 4 above the center, so the count
        // ranges from 0 to 245.
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-3, 0, -3), center.m_7918_(3, 4, 3))) {
            BlockState state = overworld.m_8055_(pos);
            if (state.m_60713_(HITCBlocks.METEORITE.get()) || state.m_60713_(HITCBlocks.CELESTIAL_DEBRIS.get())) count++;
        }
        return count;
    }

    @Test
    void aMeteorSpawnedByCommandIsCaughtByAMagnetFallsLandsAndDecays() {
        standAt(overworld, 200, 64, 0, true);
        BlockPos magnet = new BlockPos(215, 64, 0);
        overworld.m_7731_(magnet, HITCBlocks.CAERULITE_MAGNET.get().m_49966_(), 3);
        // The command reports 1, meaning one meteor was spawned at the given position.
        assertEquals(1, Example.run(server, "hitc meteor spawn 200 64 0 2"));
        IMeteors<?> meteors = overworld.getCapability(HITCCapabilities.LEVEL_METEORS).resolve().orElseThrow();
        // The magnet sits 15 blocks east of the spawn point, and the first meteor in the map must
        // have its landing position moved onto the magnet.
        assertEquals(magnet, meteors.getMeteorMap().values().iterator().next().getLandingPos());
        // Catching the meteor sets a boolean property on the magnet's block state.
        assertTrue(overworld.m_8055_(magnet).m_61143_(BlockStateProperties.f_61448_));

        // 2001 ticks cover the fall and the landing.
        Example.tick(server, 2001);
        int landed = meteorite(magnet);
        // More than 10 of the up to 245 counted positions must be meteorite or debris.
        assertTrue(landed > 10, "meteorite blocks: " + landed);
        var guards = overworld.m_45976_(Celestizen.class, new AABB(magnet, magnet).m_82400_(24));
        assertFalse(guards.isEmpty());
        // A guard or the magnet's dropped item landing would need the game's fall damage type.
        guards.forEach(Celestizen::m_146870_);
        overworld.m_45976_(ItemEntity.class, new AABB(magnet, magnet).m_82400_(8)).forEach(ItemEntity::m_146870_);
        // 4000 more ticks let the landed blocks decay; the count must drop below the count just
        // after landing.
        Example.tick(server, 4000);
        assertTrue(meteorite(magnet) < landed);
    }

    @Test
    void aMeteorAttackedOnPeacefulLetsItsAttackerGo() {
        standAt(overworld, 400, 64, 0, false);
        // This meteor is built on its own and never added to a level's meteor map; its last
        // argument is the power level index, here the first.
        ServersideMeteorFall meteor = new ServersideMeteorFall(new BlockPos(400, 64, 0), new Vec3(400, 300, 0), -1, 0);
        meteor.tryAddAttacker(player);
        Difficulty difficulty = server.m_129910_();
        server.setDifficulty(Difficulty.PEACEFUL);
        try {
            // A guard asking for an attacker gets none on Peaceful (the search hung the server tick), and the fight ends.
            assertNull(assertTimeoutPreemptively(Duration.ofSeconds(10), meteor::getRandomAttacker));
            assertTrue(meteor.getAllAttackers().isEmpty());
        } finally {
            // The earlier difficulty is restored even when an assertion fails, since later tests
            // share the server.
            server.setDifficulty(difficulty);
        }
    }

    @Test
    void aSavedMeteorLoadsWhenTheConfigListsFewerPowerLevels() {
        var powerLevels = HITCCommonConfig.get().meteors.powerLevels;
        List<? extends Integer> configured = powerLevels.get();
        // A meteor of the third power level, saved; the config then lists two levels.
        CompoundTag saved = new ServersideMeteorFall(new BlockPos(400, 64, 0), new Vec3(400, 300, 0), -1, 2).save();
        powerLevels.set(List.of(4, 7));
        try {
            // A saved index of 2 with only indices 0 and 1 configured still loads, and it still
            // reports level 2.
            assertEquals(2, new ServersideMeteorFall(saved, overworld).getMeteorLevel());
        } finally {
            powerLevels.set(configured);
        }
    }

    @Test
    void aMeteorFallsByItselfNearAPlayerInTheStratos() {
        // The Stratos is tagged has_meteors; a try with no ground near enough starts the fail cooldown, shortened here.
        var failCooldown = HITCCommonConfig.get().meteors.failCooldown;
        int configured = failCooldown.get();
        // Setting the cooldown to 20 lets failed tries retry after 20 ticks, so many tries fit in
        // the loop below.
        failCooldown.set(20);
        try {
            standAt(stratos, 2000, 150, 0, false);
            ServerMeteorHandler meteors = stratos.getCapability(HITCCapabilities.LEVEL_METEORS).map(ServerMeteorHandler::cast).orElseThrow();
            assertTrue(meteors.isEnabled());
            // A cooldown left by meteors of earlier tests is spent first, as the saved state would load it.
            CompoundTag state = new CompoundTag();
            state.m_128405_("Cooldown", 0);
            // Deserializing a tag with only Cooldown 0 clears any cooldown left over before the
            // loop starts.
            meteors.deserialize(state);
            int before = meteors.getMeteorMap().size();
            // The tries are random (a tenth of the player's ticks, each at a random spot); some runs of the suite saw none land within a minute.
            for (int i = 0; i < 180 && meteors.getMeteorMap().size() == before; i++) Example.tick(server, 20);
            assertTrue(meteors.getMeteorMap().size() > before);
        } finally {
            failCooldown.set(configured);
        }
    }

    @Test
    void theDriftingCycleOfATaggedDimensionGrantsUnfetteredPastSevenTenths() {
        standAt(stratos, 0, 100, 0, false);
        ServerDriftingHandler drifting = stratos.getCapability(HITCCapabilities.LEVEL_DRIFTING).map(d -> ServerDriftingHandler.cast((IDrifting) d)).orElseThrow();
        assertTrue(drifting.isEnabled());
        drifting.setDriftingParameters(6000, true);
        // The cycle is advanced directly, up to 5000 steps, without ticking the server. The award
        // therefore has to come from the handler as the level reaches 0.7.
        for (int i = 0; i < 5000 && drifting.getDriftingLevel() < 0.7F; i++) drifting.advanceDriftingCycle();
        assertTrue(drifting.getDriftingLevel() >= 0.7F);
        assertTrue(done(HITCAdvancements.LOCATION_UNFETTERED));
    }

    @Test
    void anEntityDriftAppliedByCommandSavesWithTheEntity() {
        standAt(overworld, 0, 100, 0, false);
        assertEquals(1, Example.run(server, "hitc drifting entity apply @s 0.5"));
        // One tick passes between applying the drift and reading it back.
        Example.tick(server, 1);
        // The get command scales the drift by its last argument, so a drift of 0.5 read with 100
        // returns 50.
        assertEquals(50, Example.run(server, "hitc drifting entity get @s 100"));
        ServerPlayer rejoined = new ServerPlayer(server, overworld, player.profile());
        // A new player with the same profile loads the saved tag of the old one, as it would when
        // rejoining; the drift must come back as 0.5 within 1e-6.
        rejoined.m_20258_(player.m_20240_(new CompoundTag()));
        assertEquals(0.5F, rejoined.getCapability(HITCCapabilities.ENTITY_DATA).resolve().orElseThrow().getDrifting(), 1e-6);
    }

    @Test
    void anEntityLeavingADriftingAreaWhileItsDriftDecaysLosesTheAreasFloor() {
        BlockPos drifts = null;
        // The scan tries every 512 blocks on x and z from -8192 to 8192, which is 33 by 33
        // columns, and 7 heights from 8 to 248. That is up to 7623 checks, and the scan stops at
        // the first drifting position.
        for (int x = -8192; x <= 8192 && drifts == null; x += 512) {
            for (int z = -8192; z <= 8192 && drifts == null; z += 512) {
                for (int y = 8; y < 256 && drifts == null; y += 40) if (IDrifting.isDriftingAt(stratos, new BlockPos(x, y, z))) drifts = new BlockPos(x, y, z);
            }
        }
        assertNotNull(drifts);
        Entity boar = HITCEntities.BLOSSIE_BOAR.get().m_20615_(stratos);
        EntityHandler data = (EntityHandler) boar.getCapability(HITCCapabilities.ENTITY_DATA).resolve().orElseThrow();
        // Entering with a drift above the area's 0.7 floor: the floor is added and the drift decays.
        boar.m_6034_(drifts.m_123341_() + 0.5, drifts.m_123342_(), drifts.m_123343_() + 0.5);
        data.setDrifting(0.9F);
        // The return value is unused; the call is what makes the handler notice the area and set
        // the floor and the decay.
        data.getDrifting();
        assertTrue(data.isDriftDecaying());
        assertNotNull(data.getModifier(data.PERMADRIFT_MODIFIER.getId()));
        // The boar is moved to (0.5, 100, 0.5), which is checked on the next line to lie outside
        // any drifting area.
        boar.m_6034_(0.5, 100, 0.5);
        assertFalse(IDrifting.isDriftingAt(stratos, boar.m_20183_()));
        // Calling getDrifting again after the move is what removes the floor modifier.
        data.getDrifting();
        assertNull(data.getModifier(data.PERMADRIFT_MODIFIER.getId()));
    }

    @Test
    void stratosWeatherAndLevelStateAreSavedWithTheLevelAndLoadedOnTheNextStart() {
        // The weather command and the drifting command each report 2000. The weather command's
        // arguments come back as a foggy time of 2000 and a fogginess of 0.75, the values checked
        // after the reload.
        assertEquals(2000, Example.run(server, "hitc weather foggy 100 0.25"));
        assertEquals(2000, Example.run(server, "hitc drifting world set head_in_the_clouds:stratos 100"));
        // The server is stopped first so the state is saved, and a fresh Stratos level is then
        // built from the old level's parts.
        Example.stop(server);
        ServerLevel next = new ServerLevel(server, HITCResourceKeys.STRATOS, stratos.m_204156_(), stratos.m_7726_().m_8481_(), stratos::m_204166_);
        // Posting the load event runs the mod's level load handlers, which read the saved weather
        // and drifting into the new level.
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(next));
        assertEquals(2000, ServerWeather.getInstance().getFoggyTime());
        assertEquals(0.75F, ServerWeather.getInstance().getFogginess(), 1e-6);
        assertEquals(2000, next.getCapability(HITCCapabilities.LEVEL_DRIFTING).map(ServerDriftingHandler::cast).orElseThrow().getDriftingTime());
    }

    @Test
    void heatIsSetOnTheHeldItemSavesWithTheStackAndDropsFromAPlayerKill() {
        standAt(overworld, -200, 64, 0, true);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(HITCItems.PRONGSWORD.get()));
        // The heat goes to 50, plus 20 makes 70, and cooling by 10 leaves 60, which the get
        // command returns.
        assertEquals(1, Example.run(server, "hitc heat value set @s 50"));
        assertEquals(1, Example.run(server, "hitc heat value add @s 20"));
        assertEquals(1, Example.run(server, "hitc heat value cool @s 10"));
        assertEquals(60, Example.run(server, "hitc heat value get @s"));
        // The held stack is written to a tag and rebuilt from it, so the heat has to survive
        // saving with the stack.
        ItemStack loaded = ItemStack.m_41712_(player.m_21205_().m_41739_(new CompoundTag()));
        assertEquals(60, ((HeatedItem) loaded.m_41720_()).getHeat(loaded));

        Celestizen victim = HITCEntities.CELESTIZEN.get().m_20615_(overworld);
        victim.m_6034_(-195, 64, 0);
        overworld.m_7967_(victim);
        // 1000 damage from a hammer attack credited to the player makes this a player kill, which
        // is what produces heat drops.
        victim.m_6469_(HITCDamageSources.hammerAttack(player), 1000F);
        // Drops are searched within 2 blocks of the victim's block.
        var drops = overworld.m_45976_(HeatDrop.class, new AABB(victim.m_20183_(), victim.m_20183_()).m_82400_(2));
        assertFalse(drops.isEmpty());
        // The player stepping onto the drops takes them: the prongsword in hand feeds on their heat.
        player.m_6034_(drops.get(0).m_20185_(), drops.get(0).m_20186_(), drops.get(0).m_20189_());
        Example.tick(server, 1);
        // Every drop must be removed after the single tick.
        assertTrue(drops.stream().allMatch(HeatDrop::m_213877_));
        assertTrue(((HeatedItem) player.m_21205_().m_41720_()).getHeat(player.m_21205_()) > 60);
        // The hand is emptied so later tests start without the prongsword.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    @Test
    void paintingsAreGivenAndTakenByCommand() {
        // The "*" argument gives every painting, which must be more than one.
        assertTrue(Example.run(server, "hitc painting give @s *") > 1);
        assertEquals(1, Example.run(server, "hitc painting take @s head_in_the_clouds:genesis"));
        var data = player.getCapability(HITCCapabilities.PLAYER_DATA).resolve().orElseThrow();
        // Only the painting taken is gone; others given by "*" remain.
        assertFalse(data.hasPainting(HITCMod.prefix("genesis")));
        assertTrue(data.hasPainting(HITCMod.prefix("prehistory")));
    }

    @Test
    void sleepingWithTheAmuletLeadsToTheStratosAndFallingOutOfItToTheOverworld() {
        standAt(overworld, 400, 64, 0, true);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(HITCItems.STARDUST_AMULET.get()));
        player.startSleepInBed(player.m_20183_());
        // The loop waits at most 60 rounds of 20 ticks, or 1200 ticks, and stops as soon as the
        // player leaves the overworld.
        for (int i = 0; i < 60 && player.m_9236_() == overworld; i++) Example.tick(server, 20);
        assertSame(stratos, player.m_9236_());
        // On the generated surface column, or on the cloud pad where there is none.
        assertFalse(stratos.m_8055_(player.m_20183_().m_7495_()).m_60795_());
        assertTrue(done(HITCMod.prefix("stratos/root")));
        assertTrue(done(HITCAdvancements.LOCATION_STARDUST_AMULET));

        // The player is placed at y -20 in the Stratos; one tick later the player must be in the
        // overworld at y 320.
        standAt(stratos, 400, -20, 0, false);
        Example.tick(server, 1);
        assertSame(overworld, player.m_9236_());
        assertEquals(320, player.m_20186_(), 1e-6);
    }

    @Test
    void aDreamerArrivesBesideTheDreamAnchorNearItsEntry() {
        // A dream anchor on a platform high above the Stratos land near where the dreamer enters.
        BlockPos anchor = new BlockPos(6210, 200, 0);
        // A 3 by 3 stone platform is laid one block below the anchor.
        for (BlockPos pos : BlockPos.m_121940_(anchor.m_7918_(-1, -1, -1), anchor.m_7918_(1, -1, 1))) stratos.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
        stratos.m_7731_(anchor, HITCBlocks.DREAM_ANCHOR.get().m_49966_(), 3);
        // An earlier dream's rift and dreaminess are gone first.
        List.copyOf(overworld.entities()).stream().filter(DreamRift.class::isInstance).forEach(Entity::m_146870_);
        player.m_21219_();
        standAt(overworld, 6200, 64, 0, true);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(HITCItems.STARDUST_AMULET.get()));
        player.startSleepInBed(player.m_20183_());
        for (int i = 0; i < 60 && player.m_9236_() == overworld; i++) Example.tick(server, 20);
        assertSame(stratos, player.m_9236_());
        // The first spot tried: its north side.
        assertTrue(Vec3.m_82539_(anchor.m_122012_()).m_82557_(player.m_20182_()) < 1e-4);
        assertTrue(done(HITCMod.prefix("stratos/use_dream_anchor")));

        // From here to the end of the test, the hand, the dreaminess, the rift, the platform and
        // the anchor are cleared, and the player is moved back to the overworld so later dream
        // tests start the same way.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_21219_();
        List.copyOf(overworld.entities()).stream().filter(DreamRift.class::isInstance).forEach(Entity::m_146870_);
        // The region goes from one below to level with the anchor, which covers both the platform
        // and the anchor.
        for (BlockPos pos : BlockPos.m_121940_(anchor.m_7918_(-1, -1, -1), anchor.m_7918_(1, 0, 1))) stratos.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        standAt(overworld, 400, 64, 0, false);
    }

    @Test
    void aGreaterCelestizenShowsItsBossBarToThePlayersOfItsLevel() throws ReflectiveOperationException {
        standAt(overworld, -400, 64, 0, true);
        GreaterCelestizen boss = HITCEntities.GREATER_CELESTIZEN.get().m_20615_(overworld);
        boss.m_6034_(-390, 64, 0);
        overworld.m_7967_(boss);
        // The boss bar is a private field, read by reflection to check which players it shows to.
        var field = GreaterCelestizen.class.getDeclaredField("bossInfo");
        field.setAccessible(true);
        HITCServerBossEvent bar = (HITCServerBossEvent) field.get(boss);
        assertTrue(bar.getPlayers().contains(player));

        FriendlyByteBuf buffer = new FriendlyByteBuf();
        // The add packet is written into a buffer and then decoded by the packet's buffer
        // constructor, so the check covers the encoding round trip.
        HITCBossEventPacket.createAddPacket(bar).m_5779_(buffer);
        // A one-element array lets the anonymous handler pass the decoded id out to the test.
        UUID[] added = new UUID[1];
        // Dispatching calls the handler method for the packet's operation; only add is overridden
        // here.
        new HITCBossEventPacket(buffer).dispatch(new HITCBossEventPacket.Handler() {
            @Override
            public void add(UUID uuid, Component name, float progress, HITCBossEvent.BossBarColor color, HITCBossEvent.BossBarOverlay overlay, boolean darkenScreen, boolean worldFog, boolean shouldRender) {
                added[0] = uuid;
                assertEquals(bar.getProgress(), progress);
            }
        });
        // The decoded id must equal the bar's own id.
        assertEquals(bar.getId(), added[0]);
        // The boss is discarded so it does not remain in the shared overworld.
        boss.m_146870_();
    }

    @Test
    void aMessageToTheServerIsHandledForItsSender() {
        CompoundTag preferences = new CompoundTag();
        preferences.m_128344_("M", (byte) 5);
        HITCMod.PACKET_HANDLER.sendToServer(new PreferencesPacket(preferences));
        // The check runs right after the send, so the packet is handled before sendToServer
        // returns. A byte 5 under key "M" must come back as RequiredSneakCount 5 when the player
        // data is serialized.
        assertEquals(5, player.getCapability(HITCCapabilities.PLAYER_DATA).resolve().orElseThrow().serialize().m_128445_("RequiredSneakCount"));
    }
}
