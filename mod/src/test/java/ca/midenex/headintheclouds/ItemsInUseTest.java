/*
 * Drives the mod's items through a real ServerPlayer on the shared test server. PlayerActions uses
 * an item once, holds it for a number of ticks, or uses it on a block face; each test then checks
 * the blocks, entities, inventory and item data that result. JUnit builds a fresh instance for
 * each test, and the constructor first resets the player and removes any ThrownKnife left in the
 * level. Tests share one server and one player and look entities up by type. So most tests discard
 * what they spawn and empty the hand or inventory slot they used, so that later tests find a known
 * state.
 */
package ca.midenex.headintheclouds;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.world.entity.Celestizen;
import ca.midenex.headintheclouds.world.entity.misc.HITCBoat;
import ca.midenex.headintheclouds.world.entity.misc.HITCPainting;
import ca.midenex.headintheclouds.world.entity.projectile.CosmicFireball;
import ca.midenex.headintheclouds.world.entity.projectile.Disruptor;
import ca.midenex.headintheclouds.world.entity.projectile.ThrownKnife;
import ca.midenex.headintheclouds.world.item.equipment.ScrapshotCannonItem;
import ca.midenex.headintheclouds.world.item.navigation.CaeruliteCompassItem;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The mod's items as a player uses, throws, eats and fills them (overworld, x 1500..2000 and 6100..6200). */
class ItemsInUseTest {
    private final MinecraftServer server = TestServer.get();
    private final ServerLevel level = server.m_129783_();
    /**
     * Construction needs the server to already list a player; on an empty list get(0) throws and
     * every test fails.
     */
    private final ServerPlayer player = server.m_6846_().m_11314_().get(0);

    ItemsInUseTest() {
        player.m_20242_(true);
        // Each test starts at x 1500.5, y 100, z 0.5, a block centre; tests that need another spot
        // move the player themselves.
        player.m_8999_(level, 1500.5, 100, 0.5, 0, 0);
        player.m_20256_(Vec3.f_82478_);
        player.m_36335_().m_41527_(HITCItems.CELESTIAL_GEM_KNIFE.get());
        player.m_36335_().m_41527_(HITCItems.VALLENITE_SHIELD.get());
        // Knives thrown by other tests are gone first.
        level.entities().stream().filter(ThrownKnife.class::isInstance).forEach(knife -> knife.m_146870_());
    }

    @Test
    void throwingKnifeChargesAndIsThrown() {
        ItemStack knife = new ItemStack(HITCItems.CELESTIAL_GEM_KNIFE.get());
        // Let go too early: nothing is thrown.
        PlayerActions.useFor(player, knife, 3);
        assertTrue(level.entities().stream().noneMatch(ThrownKnife.class::isInstance));
        PlayerActions.useFor(player, knife, 10);
        ThrownKnife thrown = (ThrownKnife) level.entities().stream().filter(ThrownKnife.class::isInstance).findFirst().orElseThrow();
        // Only the 10-tick use threw, so the value 16 and the cooldown checked next come from that
        // single throw.
        assertEquals(16, knife.m_41773_());
        assertTrue(player.m_36335_().m_41519_(HITCItems.CELESTIAL_GEM_KNIFE.get()));
        // Discarded so that tests taking the first ThrownKnife they find don't pick up this one.
        thrown.m_146870_();
    }

    @Test
    void aKeepingKnifeLyingByThePlayerIsPickedUpOnlyIfThePlayerThrewIt() {
        BlockPos floor = new BlockPos(6120, 63, 0);
        // A 5 by 5 stratostone floor, from -2 to +2 on x and z, gives the falling knife a block to
        // stick in.
        for (BlockPos p : BlockPos.m_121940_(floor.m_7918_(-2, 0, -2), floor.m_7918_(2, 0, 2))) level.m_7731_(p, HITCBlocks.STRATOSTONE.get().m_49966_(), 3);
        player.m_8999_(level, 6120.5, 64, 0.5, 0, 0);
        Celestizen celestizen = TestServer.spawn(level, HITCEntities.CELESTIZEN.get(), 6124.5, 4.5);
        celestizen.m_21557_(true);
        // The same drop runs twice, first from the celestizen and then from the player. Each
        // result is compared with thrower == player, so the one landing spot must be refused in
        // one case and taken in the other.
        for (var thrower : java.util.List.of(celestizen, player)) {
            // Dropped beside the player, it sticks in the floor; the player's next ticks touch it.
            ItemStack stack = TestServer.enchanted(new ItemStack(HITCItems.CELESTIAL_GEM_KNIFE.get()), HITCEnchantments.KNIFE_KEEPING.getId());
            ThrownKnife knife = new ThrownKnife(level, thrower, stack, 1);
            // At x 6121.7 the knife is 1.2 blocks from the player at 6120.5, close enough for the
            // player to reach it.
            knife.m_6034_(6121.7, 65, 0.5);
            knife.m_20334_(0, -0.5, 0);
            level.m_7967_(knife);
            // Waits at most 20 ticks; the assertion right after fails if the knife has not landed
            // by then.
            TestServer.tickUntil(server, knife::inGround, 20);
            assertTrue(knife.inGround());
            host.Example.tick(server, 2);
            // Removal of the knife and a knife in the player's inventory must both happen only for
            // the player's own throw.
            assertEquals(thrower == player, knife.m_213877_());
            assertEquals(thrower == player, player.m_150109_().f_35974_.stream().anyMatch(item -> item.m_150930_(HITCItems.CELESTIAL_GEM_KNIFE.get())));
            knife.m_146870_();
        }
        celestizen.m_146870_();
        // Empties every stack of the inventory list checked above, so a picked-up knife doesn't
        // carry into later tests.
        player.m_150109_().f_35974_.replaceAll(item -> ItemStack.f_41583_);
    }

    @Test
    void aBarrageKnifeIsThrownAtOnceAndTheCannonHeatsAndCools() {
        ItemStack knife = new ItemStack(HITCItems.CELESTIAL_GEM_KNIFE.get());
        knife.m_41663_(HITCEnchantments.KNIFE_BARRAGE.get(), 1);
        // A single use with KNIFE_BARRAGE must already leave a ThrownKnife in the level, and
        // m_6117_ must be false, so no hold is needed.
        PlayerActions.use(player, knife);
        assertFalse(player.m_6117_());
        ThrownKnife thrown = (ThrownKnife) level.entities().stream().filter(ThrownKnife.class::isInstance).findFirst().orElseThrow();
        thrown.m_146870_();

        // A creative player's cannon fires a cosmic fireball, heats by 6 and cools in hand.
        ItemStack cannon = new ItemStack(HITCItems.SCRAPSHOT_CANNON.get());
        ScrapshotCannonItem item = (ScrapshotCannonItem) cannon.m_41720_();
        // The flag is set only around the use and reset in finally, so a failing use still leaves
        // the shared player as it was.
        player.m_150110_().f_35937_ = true;
        try {
            PlayerActions.use(player, cannon);
        } finally {
            player.m_150110_().f_35937_ = false;
        }
        CosmicFireball fireball = (CosmicFireball) level.entities().stream().filter(CosmicFireball.class::isInstance).findFirst().orElseThrow();
        fireball.m_146870_();
        // A fresh stack starts with no heat, so exactly 6 after one shot pins the heat a single
        // fireball adds.
        assertEquals(6, item.getHeat(cannon));
        host.Example.tick(server, 40);
        // Only a fall below 6 is checked, not a rate, so any cooling within the 40 ticks passes.
        assertTrue(item.getHeat(cannon) < 6);

        // A disruptor cannon held for 30 ticks and let go sends a disruptor for part of its charge, heating by at least a quarter of its max.
        ItemStack disruptor = TestServer.enchanted(new ItemStack(HITCItems.SCRAPSHOT_CANNON.get()), HITCEnchantments.SCRAPSHOT_DISRUPTOR.getId());
        player.m_150110_().f_35937_ = true;
        try {
            PlayerActions.useFor(player, disruptor, 30);
        } finally {
            player.m_150110_().f_35937_ = false;
        }
        // Matched on its owner being the player, so a disruptor from any other source in the level
        // isn't taken.
        Disruptor sent = (Disruptor) level.entities().stream().filter(e -> e instanceof Disruptor d && d.m_19749_() == player).findFirst().orElseThrow();
        sent.m_146870_();
        // Integer division sets the bound: a max heat of 100 needs at least 25, and one of 10
        // needs at least 2.
        assertTrue(item.getHeat(disruptor) >= item.getMaxHeat(disruptor) / 4);
        // The main hand is emptied so the enchanted cannon doesn't stay with the shared player.
        player.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    @Test
    void syrupOnSnowAndFoodEaten() {
        BlockPos snow = new BlockPos(1500, 64, 0);
        level.m_7731_(snow, Blocks.f_50125_.m_49966_(), 3);
        PlayerActions.useOn(player, snow, Direction.UP, new ItemStack(HITCItems.BLOSSIE_SYRUP_BOTTLE.get()));
        // The block must change at the same position that was used on its UP face, so the syrup
        // turns the snow block itself.
        assertEquals(HITCBlocks.SUGAR_ON_SNOW.get(), level.m_8055_(snow).m_60734_());

        // Drinking the syrup leaves the glass bottle in hand.
        ItemStack syrup = new ItemStack(HITCItems.BLOSSIE_SYRUP_BOTTLE.get());
        // 32 ticks of holding must finish the drink, because the check then reads the main hand
        // for the bottle it leaves.
        PlayerActions.useFor(player, syrup, 32);
        assertEquals(Items.f_42590_, player.m_21205_().m_41720_());

        // A caerulite pear gives its effects when eaten.
        ItemStack pear = new ItemStack(HITCItems.CAERULITE_PEAR.get(), 3);
        PlayerActions.useFor(player, pear, 32);
        // One of the 3 pears is eaten from the same stack object, leaving 2.
        assertEquals(2, pear.m_41613_());
        assertTrue(player.m_21023_(MobEffects.f_19596_));
    }

    @Test
    void anEmptyStarCandiesBagStaysWhenOpenedOrEaten() {
        ItemStack bag = new ItemStack(HITCItems.STAR_CANDIES.get());
        player.m_150109_().f_35974_.set(0, bag);
        Slot slot = new Slot(player.m_150109_(), 0, 0, 0);
        // Right-clicked with an empty cursor, it has nothing to give and stays in its slot.
        assertTrue(bag.m_41720_().m_142305_(bag, ItemStack.f_41583_, slot, ClickAction.SECONDARY, player, SlotAccess.NULL));
        // assertSame requires the very stack that was put in, not a copy or a replacement, to
        // remain in the slot after the click.
        assertSame(bag, slot.m_7993_());
        // The slot is emptied so the bag is used only from the hand.
        player.m_150109_().f_35974_.set(0, ItemStack.f_41583_);
        PlayerActions.useFor(player, bag, 32);
        // After 32 ticks of eating, the same stack object must still be in the main hand, so an
        // empty bag is neither used up nor swapped.
        assertSame(bag, player.m_21205_());
        player.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    @Test
    void cosmicFireChargeLightsTheCampfireThatBurnsAndSetsFire() {
        BlockPos campfire = new BlockPos(1510, 64, 0);
        // The campfire starts with f_51227_ set to false, so the change to true after using the
        // charge shows that the charge lit it.
        level.m_7731_(campfire, HITCBlocks.COSMIC_CAMPFIRE.get().m_49966_().m_61124_(CampfireBlock.f_51227_, false), 3);
        ItemStack charges = new ItemStack(HITCItems.COSMIC_FIRE_CHARGE.get(), 2);
        PlayerActions.useOn(player, campfire, Direction.UP, charges);
        assertTrue(level.m_8055_(campfire).m_61143_(CampfireBlock.f_51227_));
        // Lighting spends 1 of the 2 charges; the one left is used on the stratostone below.
        assertEquals(1, charges.m_41613_());

        Celestizen celestizen = ca.midenex.headintheclouds.init.HITCEntities.CELESTIZEN.get().m_20615_(level);
        float health = celestizen.m_21223_();
        // The celestizen is created but never added to the level, and the block method is called
        // on it directly, so only the damage is tested, not movement onto the fire.
        level.m_8055_(campfire).m_60734_().m_7892_(level.m_8055_(campfire), level, campfire, celestizen);
        assertTrue(celestizen.m_21223_() < health);

        BlockPos floor = new BlockPos(1512, 64, 0);
        level.m_7731_(floor, HITCBlocks.STRATOSTONE.get().m_49966_(), 3);
        PlayerActions.useOn(player, floor, Direction.UP, charges);
        // The fire is expected beside the used UP face, not in place of the stratostone.
        assertEquals(HITCBlocks.COSMIC_FIRE.get(), level.m_8055_(floor.m_7494_()).m_60734_());
    }

    @Test
    void spawnEggSpawnsItsMob() {
        BlockPos floor = new BlockPos(1520, 64, 0);
        level.m_7731_(floor, HITCBlocks.STRATOSTONE.get().m_49966_(), 3);
        long before = level.entities().size();
        PlayerActions.useOn(player, floor, Direction.UP, new ItemStack(HITCItems.BLOSSIE_BOAR_SPAWN_EGG.get()));
        // The newest entity is read from the last index; with the count rising by exactly one, the
        // spawned mob must end up at the end of that list.
        Entity boar = level.entities().get(level.entities().size() - 1);
        assertEquals(before + 1, level.entities().size());
        // The boar must stand in the block next to the UP face that was used.
        assertEquals(floor.m_7494_(), boar.m_20183_());
        boar.m_146870_();
    }

    @Test
    void caeruliteCompassTakesNeedlesAndCyclesThem() {
        ItemStack compass = new ItemStack(HITCItems.CAERULITE_COMPASS.get());
        player.m_150109_().f_35974_.set(0, compass);
        Slot slot = new Slot(player.m_150109_(), 0, 0, 0);
        for (var needle : java.util.List.of(HITCItems.COMPASS_NEEDLE_REDSTONE, HITCItems.COMPASS_NEEDLE_ECHO)) {
            ItemStack carried = new ItemStack(needle.get());
            // Each needle is the carried stack in a secondary click on the compass's slot; carried
            // must end empty, so the whole stack goes in.
            assertTrue(compass.m_41720_().m_142305_(compass, carried, slot, ClickAction.SECONDARY, player, SlotAccess.NULL));
            assertTrue(carried.m_41619_());
        }
        assertEquals(2, CaeruliteCompassItem.getNeedlesCount(compass));
        // The index before any use is kept so the cycle can be shown to come back to it.
        int index = CaeruliteCompassItem.getNeedleIndex(compass);
        assertEquals(HITCItems.COMPASS_NEEDLE_REDSTONE.get(), CaeruliteCompassItem.getNeedle(compass).orElseThrow().m_41720_());
        PlayerActions.use(player, compass);
        assertNotEquals(index, CaeruliteCompassItem.getNeedleIndex(compass));
        // With two needles, one use leaves redstone and a second returns to it; the second use
        // runs only when the first did not already land on redstone.
        if (CaeruliteCompassItem.getNeedle(compass).orElseThrow().m_41720_() != HITCItems.COMPASS_NEEDLE_REDSTONE.get()) PlayerActions.use(player, compass);
        assertEquals(index, CaeruliteCompassItem.getNeedleIndex(compass));
        // The redstone needle points at the world's spawn.
        assertEquals(level.m_220360_(), ((CaeruliteCompassItem) compass.m_41720_()).getPos(level, compass, player).m_122646_());
        player.m_150109_().f_35974_.set(0, ItemStack.f_41583_);
    }

    @Test
    void eachNeedleKindPointsAtItsDestination() {
        ItemStack compass = new ItemStack(HITCItems.CAERULITE_COMPASS.get());
        CaeruliteCompassItem item = (CaeruliteCompassItem) compass.m_41720_();
        player.m_150109_().f_35974_.set(0, compass);
        Slot slot = new Slot(player.m_150109_(), 0, 0, 0);
        for (var needle : java.util.List.of(HITCItems.COMPASS_NEEDLE_GLOWSTONE, HITCItems.COMPASS_NEEDLE_ECHO, HITCItems.COMPASS_NEEDLE_COMET)) {
            // Glowstone, echo and comet go in here; stardust is added later, because select can
            // only reach needles already in the compass.
            item.m_142305_(compass, new ItemStack(needle.get()), slot, ClickAction.SECONDARY, player, SlotAccess.NULL);
        }
        // The glowstone needle points nowhere until the compass is used on a lodestone, then there.
        select(compass, HITCItems.COMPASS_NEEDLE_GLOWSTONE.get());
        assertNull(item.getPos(level, compass, player));
        BlockPos lodestone = new BlockPos(6100, 64, 0);
        level.m_7731_(lodestone, Blocks.f_50729_.m_49966_(), 3);
        assertTrue(PlayerActions.useOn(player, lodestone, Direction.UP, compass).m_19077_());
        assertEquals(GlobalPos.m_122643_(level.m_46472_(), lodestone), item.getPos(level, compass, player));

        // The echo needle points where its holder last died.
        select(compass, HITCItems.COMPASS_NEEDLE_ECHO.get());
        player.m_8999_(level, 6102.5, 64, 0.5, 0, 0);
        // The player is killed in the block at 6102, 64, 0, which is the position the echo needle
        // must then report.
        player.m_6469_(player.m_269291_().m_268989_(), 1000);
        TestServer.get();
        // The box reaches 10 blocks around the death spot on x and z, removing the items the death
        // scattered.
        level.m_45976_(ItemEntity.class, new AABB(6092, 54, -10, 6112, 74, 10)).forEach(Entity::m_146870_);
        assertEquals(GlobalPos.m_122643_(level.m_46472_(), new BlockPos(6102, 64, 0)), item.getPos(level, compass, player));

        // The comet needle points at the nearest debris drifts or serpentine barrens around its holder in the Stratos (serpentine barrens lie about 100 blocks west of here).
        select(compass, HITCItems.COMPASS_NEEDLE_COMET.get());
        ServerLevel stratos = server.m_129880_(HITCResourceKeys.STRATOS);
        Entity holder = HITCEntities.BLOSSIE_BOAR.get().m_20615_(stratos);
        // The holder is never added to the Stratos; only its position of -9332, 100, -4664 feeds
        // the search.
        holder.m_6034_(-9332, 100, -4664);
        GlobalPos found = item.getPos(stratos, compass, holder);
        // Only the biome tag at the found position is checked, not an exact spot, and found is
        // printed if it fails.
        assertTrue(stratos.m_204166_(found.m_122646_()).m_203656_(HITCTags.COMPASS_DESTINATION_COMET), found.toString());

        // The stardust needle points, on the client, at where a falling meteor nearby will land (the shortest fall, then let land and cleared).
        item.m_142305_(compass, new ItemStack(HITCItems.COMPASS_NEEDLE_STARDUST.get()), slot, ClickAction.SECONDARY, player, SlotAccess.NULL);
        select(compass, HITCItems.COMPASS_NEEDLE_STARDUST.get());
        player.m_8999_(level, 6102.5, 64, 0.5, 0, 0);
        // The configured fall time is saved and set to 200 for the spawn, then restored in
        // finally, so the shared config is unchanged even when the command fails.
        int fallTime = HITCCommonConfig.get().meteors.fallTime.get();
        HITCCommonConfig.get().meteors.fallTime.set(200);
        try {
            host.Example.run(server, "hitc meteor spawn 6150 64 0 1");
        } finally {
            HITCCommonConfig.get().meteors.fallTime.set(fallTime);
        }
        host.Example.tick(server, 1);
        Minecraft minecraft = Minecraft.m_91087_();
        // Read through the client's level and player, as the stardust needle points only there; x
        // and z must match the command's 6150 and 0, and y is not checked.
        BlockPos landing = item.getPos(minecraft.f_91073_, compass, minecraft.f_91074_).m_122646_();
        assertEquals(6150, landing.m_123341_());
        assertEquals(0, landing.m_123343_());
        // 201 ticks passes the 200-tick fall set above, so the meteor has landed before the
        // cleanup below.
        host.Example.tick(server, 201);
        level.m_45976_(Entity.class, new AABB(6120, 30, -30, 6180, 100, 30)).stream().filter(e -> e != player).forEach(Entity::m_146870_);
        // Every block from 6140, 55, -10 to 6160, 75, 10, a 21 by 21 by 21 region, is set to one
        // state, wiping what the landing left.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(6140, 55, -10), new BlockPos(6160, 75, 10))) level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
        player.m_150109_().f_35974_.set(0, ItemStack.f_41583_);
    }

    /** Uses the compass until the needle is the current one. */
    private void select(ItemStack compass, net.minecraft.world.item.Item needle) {
        // Capped at 10 uses, so a needle not in the compass fails the assertion instead of looping
        // forever; orElseThrow fails when the compass holds no needle.
        for (int i = 0; i < 10 && CaeruliteCompassItem.getNeedle(compass).orElseThrow().m_41720_() != needle; i++) PlayerActions.use(player, compass);
        assertEquals(needle, CaeruliteCompassItem.getNeedle(compass).orElseThrow().m_41720_());
    }

    @Test
    void aCompassTokenUsedDoesNothingYet() {
        // Both tokens are registered as not yet implemented: the use succeeds and the token stays as it was.
        for (var token : java.util.List.of(HITCItems.COMPASS_TOKEN_SUGAR_SHACK, HITCItems.COMPASS_TOKEN_FLOATING_GARDEN)) {
            ItemStack stack = new ItemStack(token.get());
            long before = level.entities().size();
            assertTrue(PlayerActions.use(player, stack).m_19077_());
            // assertSame means the same stack remains in the main hand, and the count of 1 shows
            // nothing was consumed.
            assertSame(stack, player.m_21205_());
            assertEquals(1, stack.m_41613_());
            assertFalse(player.m_6117_());
            // An unchanged entity count shows the use spawned nothing.
            assertEquals(before, level.entities().size());
        }
    }

    @Test
    void upgradeTokenBoatAndPainting() {
        ItemStack token = new ItemStack(HITCItems.VALLENITE_UPGRADE_TOKEN.get());
        PlayerActions.use(player, token);
        // The token is used up, and what it gives lies as item entities within 2 blocks of the
        // player's box; each is found and discarded.
        assertTrue(token.m_41619_());
        for (var given : java.util.List.of(HITCItems.VALLENITE_INGOT.get(), HITCItems.VALLENITE_UPGRADE_SMITHING_TEMPLATE.get())) {
            ItemEntity item = level.m_45976_(ItemEntity.class, player.m_20191_().m_82400_(2)).stream().filter(e -> e.m_32055_().m_150930_(given)).findFirst().orElseThrow();
            item.m_146870_();
        }

        // A boat is put where the player looks.
        BlockPos floor = new BlockPos(1530, 64, 0);
        level.m_7731_(floor, HITCBlocks.STRATOSTONE.get().m_49966_(), 3);
        // The player is 3 blocks above the floor, with the last argument set to 90; the boat must
        // then appear within 2 blocks of the floor block.
        player.m_8999_(level, 1530.5, 67, 0.5, 0, 90);
        PlayerActions.use(player, new ItemStack(HITCItems.BLOSSIE_BOAT.get()));
        HITCBoat boat = level.m_45976_(HITCBoat.class, new AABB(floor, floor).m_82400_(2)).get(0);
        assertEquals(HITCBoat.Type.BLOSSIE, boat.getHITCBoatType());
        boat.m_146870_();

        // A painting item on a wall hangs one of the paintings the player may place.
        BlockPos wall = new BlockPos(1534, 66, 0);
        // A 5 by 5 stratostone wall in the x-y plane, centred on wall, gives the painting room to
        // hang.
        for (int x = -2; x <= 2; x++) for (int y = -2; y <= 2; y++) level.m_7731_(wall.m_7918_(x, y, 0), HITCBlocks.STRATOSTONE.get().m_49966_(), 3);
        assertTrue(PlayerActions.useOn(player, wall, Direction.SOUTH, new ItemStack(HITCItems.HITC_PAINTING.get())).m_19077_());
        HITCPainting painting = (HITCPainting) level.entities().stream().filter(HITCPainting.class::isInstance).findFirst().orElseThrow();
        // The painting's position must equal wall.m_122019_(), tying where it hangs to the SOUTH
        // face that was clicked.
        assertEquals(wall.m_122019_(), painting.m_31748_());
        painting.m_146870_();
    }

    @Test
    void aRaisedValleniteShieldBlocksAndGivesSpeed() {
        ItemStack shield = new ItemStack(HITCItems.VALLENITE_SHIELD.get());
        // Raised, it parries at once: the use starts with the parry duration left of its 26 ticks.
        PlayerActions.use(player, shield);
        assertTrue(player.m_21254_());
        Celestizen attacker = ca.midenex.headintheclouds.init.HITCEntities.CELESTIZEN.get().m_20615_(level);
        // The attacker is never added to the level; it is placed 1 block from the player on x so
        // that it can be the direct source of the hit.
        attacker.m_146884_(player.m_20182_().m_82520_(1, 0, 0));
        float health = player.m_21223_();
        player.m_6469_(level.m_269111_().mobAttack(attacker), 4f);
        // A 4-point mob attack must leave health unchanged. The checks that follow expect the
        // effect to be applied and m_6117_ to be false once the hit is blocked.
        assertEquals(health, player.m_21223_());
        assertTrue(player.m_21023_(MobEffects.f_19596_));
        assertFalse(player.m_6117_());
    }
}
