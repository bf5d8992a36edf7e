package ca.midenex.headintheclouds;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.capabilities.entity.IPlayerData;
import ca.midenex.headintheclouds.capabilities.item.IShield;
import ca.midenex.headintheclouds.capabilities.entity.ILiving;
import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCMobEffects;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCMobCategories;
import ca.midenex.headintheclouds.world.entity.Celestizen;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;
import ca.midenex.headintheclouds.world.entity.animal.Boar;
import ca.midenex.headintheclouds.world.entity.projectile.CosmicFireball;
import ca.midenex.headintheclouds.world.entity.projectile.ThrownKnife;
import ca.midenex.headintheclouds.world.level.attack.DusterShot;
import ca.midenex.headintheclouds.capabilities.entity.IEntityData;
import ca.midenex.headintheclouds.network.packets.serverbound.JetdashPacket;
import ca.midenex.headintheclouds.network.packets.serverbound.JetpackPacket;
import ca.midenex.headintheclouds.world.entity.projectile.Discharge;
import ca.midenex.headintheclouds.world.entity.projectile.Disbander;
import ca.midenex.headintheclouds.world.item.equipment.FairweatherAmuletItem;
import ca.midenex.headintheclouds.world.item.equipment.HadeanHammerItem;
import ca.midenex.headintheclouds.world.item.equipment.MeteorMortarItem;
import ca.midenex.headintheclouds.world.item.extension.HeatedItem;

import ca.midenex.util.World;

import host.Example;

import java.util.Arrays;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The mod's combat hooks, attacks, effects, enchantments and spawn rules, driven in the overworld (x 3000..4000) as the host drives them. */
class CombatTest {
    private final MinecraftServer server = TestServer.get();
    private final ServerLevel level = server.m_129783_();
    private final ServerPlayer player = server.m_6846_().m_11314_().get(0);

    /** Puts the player, alive, healed and rid of effects and items in hand, on a stone floor at the given column, at y 64. */
    private void standAt(int x, int z) {
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(x - 16, 63, z - 16), new BlockPos(x + 16, 63, z + 16))) level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
        TestServer.revive(player);
        player.m_21219_();
        player.m_5810_();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        player.m_8999_(level, x + 0.5, 64, z + 0.5, 0, 0);
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0;
        player.f_19802_ = 0;
    }





    private boolean done(ResourceLocation advancement) {
        return player.m_8960_().m_135996_(server.m_129889_().m_136041_(advancement)).m_8193_();
    }

    @AfterEach
    void clearEntities() {
        level.entities().stream().filter(entity -> !(entity instanceof Player)).forEach(Entity::m_146870_);
        player.m_5810_();
        player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        player.m_21153_(player.m_21233_());
    }

    @Test
    void theCombatHooksParryReflectDeflectRewardAKnifeKillResetAJetdashAndLeaveCosmicFireWithoutIframes() {
        standAt(3000, 0);
        Celestizen attacker = TestServer.spawn(level, HITCEntities.CELESTIZEN.get(), 3002.5, 0.5);
        attacker.m_21557_(true);
        ItemStack shield = new ItemStack(HITCItems.VALLENITE_SHIELD.get());
        player.m_21008_(InteractionHand.OFF_HAND, shield);
        shield.m_41720_().m_7203_(level, player, InteractionHand.OFF_HAND);
        Example.tick(server, 6);
        // The parry takes the blow and gives the player its effect.
        assertFalse(player.m_6469_(player.m_269291_().mobAttack(attacker), 4));
        assertEquals(player.m_21233_(), player.m_21223_());
        assertTrue(player.m_21023_(MobEffects.f_19596_));

        // A cosmic fireball blocked is sent along the player's look, now the player's own.
        shield.m_41720_().m_7203_(level, player, InteractionHand.OFF_HAND);
        Example.tick(server, 6);
        CosmicFireball fireball = TestServer.shoot(level, new CosmicFireball(level, attacker, -1, 0, 0), 3001.8, 64.8, 0.5, -0.3);
        TestServer.tickUntil(server, () -> fireball.m_19749_() == player || fireball.m_213877_(), 20);
        assertSame(player, fireball.m_19749_());
        assertTrue(fireball.m_20184_().f_82481_ > 0);
        assertEquals(player.m_21233_(), player.m_21223_());
        player.m_5810_();

        // A scrap shield in use deflects a cosmic fireball back along its path, faster.
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(HITCItems.SCRAP_SHIELD.get()));
        player.m_6672_(InteractionHand.OFF_HAND);
        Example.tick(server, 6);
        CosmicFireball deflected = TestServer.shoot(level, new CosmicFireball(level, attacker, -1, 0, 0), 3001.8, 64.8, 0.5, -0.3);
        TestServer.tickUntil(server, () -> deflected.m_20184_().f_82479_ > 0 || deflected.m_213877_(), 20);
        assertTrue(deflected.m_20184_().f_82479_ > 0.3);
        assertEquals(player.m_21233_(), player.m_21223_());
        player.m_5810_();
        player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);

        // A thrown knife that kills a boar at full health grants the advancement.
        Boar boar = TestServer.spawn(level, HITCEntities.BLOSSIE_BOAR.get(), 2996.5, 0.5);
        boar.m_21557_(true);
        ThrownKnife knife = TestServer.shoot(level, new ThrownKnife(level, player, new ItemStack(HITCItems.CELESTIAL_GEM_KNIFE.get()), 3), 2998.5, 65, 0.5, -1.5);
        TestServer.tickUntil(server, boar::m_21224_, 20);
        assertTrue(boar.m_21224_());
        assertTrue(done(HITCAdvancements.LOCATION_HUNTERS_BEST_FRIEND));

        // A kill with a jetdash hammer while dashing ends the jetpack's cooldown.
        player.m_8061_(EquipmentSlot.CHEST, TestServer.enchanted(new ItemStack(HITCItems.JETPACK.get()), HITCEnchantments.JETPACK_JETDASH.getId()));
        player.m_21008_(InteractionHand.MAIN_HAND, TestServer.enchanted(new ItemStack(HITCItems.HADEAN_HAMMER.get()), HITCEnchantments.JETPACK_JETDASH.getId()));
        player.m_36335_().m_41527_(HITCItems.JETPACK.get());
        Example.tick(server, 1);
        IPlayerData data = player.getCapability(HITCCapabilities.PLAYER_DATA).resolve().get();
        data.startJetdash(false);
        assertTrue(data.isDashing());
        player.m_36335_().m_41524_(HITCItems.JETPACK.get(), 100);
        Boar prey = TestServer.spawn(level, HITCEntities.BLOSSIE_BOAR.get(), 3000.5, 2);
        prey.m_21153_(1);
        player.m_5706_(prey);
        assertTrue(prey.m_21224_());
        assertFalse(player.m_36335_().m_41519_(HITCItems.JETPACK.get()));
        assertTrue(data.shouldSkipJetdashCooldown());
        data.cancelJetdash(false);
        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);

        // Burning in cosmic fire hurts again and again: its hits start no invulnerability.
        assertTrue(player.m_6469_(HITCDamageSources.ON_COSMIC_FIRE.apply(level), 1));
        assertEquals(0, player.f_19802_);
    }

    @Test
    void aPlayerKeptInNebulousFluidBecomesAHostHasTheModsAttributesAndEachEnchantmentFitsItsCategory() {
        standAt(3100, 0);
        // Under nebulous fluid for more than 200 ticks' worth (two blocks count each tick), the player becomes a host on surfacing.
        BlockPos feet = player.m_20183_();
        level.m_7731_(feet, HITCBlocks.NEBULOUS_FLUID.get().m_49966_(), 3);
        level.m_7731_(feet.m_7494_(), HITCBlocks.NEBULOUS_FLUID.get().m_49966_(), 3);
        Example.tick(server, 80);
        assertFalse(player.m_21023_(HITCMobEffects.HOST.get()));
        // Surfacing, the head out and the feet still in: the effect comes.
        level.m_7731_(feet.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
        Example.tick(server, 1);
        level.m_7731_(feet, Blocks.f_50016_.m_49966_(), 3);
        assertTrue(player.m_21023_(HITCMobEffects.HOST.get()));
        assertTrue(player.getCapability(HITCCapabilities.ENTITY_LIVING).map(ILiving::shouldRenderNebulous).orElse(false));
        // A milk bucket drunk cures each effect it is a curative item of: blindness goes, the host (no curative items) stays.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 600));
        PlayerActions.useFor(player, new ItemStack(Items.f_42455_), 32);
        assertFalse(player.m_21023_(MobEffects.f_19610_));
        assertTrue(player.m_21023_(HITCMobEffects.HOST.get()));

        // The player's own attributes, at the mod's bases, and the thrust a worn jetpack adds.
        assertEquals(2.5, player.m_21051_(HITCAttributes.AIR_CONTROL.get()).getBaseValue());
        assertEquals(0, player.m_21051_(HITCAttributes.COSMIC_FIREBALL_DAMAGE.get()).getBaseValue());
        assertEquals(18, player.m_21051_(HITCAttributes.DUSTER_SHOT_DAMAGE.get()).getBaseValue());
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(HITCItems.JETPACK.get()));
        Example.tick(server, 1);
        double thrust = player.m_21133_(HITCAttributes.THRUST.get());
        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        Example.tick(server, 1);
        assertEquals(thrust - 1, player.m_21133_(HITCAttributes.THRUST.get()), 1e-6);

        // Each enchantment goes on the items of its category and on nothing else.
        ItemStack stick = new ItemStack(Items.f_42398_);
        Map<RegistryObject<Enchantment>, Item> fits = Map.of(HITCEnchantments.KNIFE_KEEPING, HITCItems.CELESTIAL_GEM_KNIFE.get(),
                HITCEnchantments.KNIFE_BARRAGE, HITCItems.CELESTIAL_GEM_KNIFE.get(), HITCEnchantments.KNIFE_RICOCHET, HITCItems.CELESTIAL_GEM_KNIFE.get(),
                HITCEnchantments.HEATED_OVERCLOCK, HITCItems.PRONGSWORD.get(), HITCEnchantments.HEATED_RECLAIMING, HITCItems.HADEAN_HAMMER.get(),
                HITCEnchantments.SCRAPSHOT_DISRUPTOR, HITCItems.SCRAPSHOT_CANNON.get(), HITCEnchantments.JETPACK_JETDASH, HITCItems.JETPACK.get(),
                HITCEnchantments.SHIELD_VIGOROUS, HITCItems.VALLENITE_SHIELD.get());
        fits.forEach((enchantment, item) -> {
            assertTrue(enchantment.get().m_6081_(new ItemStack(item)), enchantment.getId() + " on " + item);
            assertFalse(enchantment.get().m_6081_(stick), enchantment.getId() + " on a stick");
        });
        assertFalse(HITCEnchantments.SCRAPSHOT_DISRUPTOR.get().m_6081_(new ItemStack(HITCItems.CELESTIAL_GEM_KNIFE.get())));
    }

    @Test
    void aDusterShotHurtsWhatIsInFrontAndSpendsTheCritOfAVigorousShield() {
        standAt(3200, 0);
        Celestizen attacker = TestServer.spawn(level, HITCEntities.CELESTIZEN.get(), 3203.5, 0.5);
        attacker.m_21557_(true);
        ItemStack shield = TestServer.raiseVigorousShield(server, player);
        assertFalse(player.m_6469_(player.m_269291_().mobAttack(attacker), 4));
        player.m_5810_();
        assertEquals(1, shield.getCapability(HITCCapabilities.ITEM_SHIELD).map(IShield::getCrits).orElse(0));
        attacker.m_146870_();

        // Shot along the x axis from the player's eyes: the boar ahead takes it, and the stored crit is spent on it (DusterShotCritEvent).
        Boar boar = TestServer.spawn(level, HITCEntities.BLOSSIE_BOAR.get(), 3202.5, 0.5);
        boar.m_21557_(true);
        Boar behind = TestServer.spawn(level, HITCEntities.BLOSSIE_BOAR.get(), 3197.5, 0.5);
        behind.m_21557_(true);
        DusterShot.shoot(level, player.m_146892_(), new Vec3(1, 0, 0), player, 10);
        assertTrue(boar.m_21223_() < boar.m_21233_());
        assertEquals(behind.m_21233_(), behind.m_21223_());
        assertEquals(0, shield.getCapability(HITCCapabilities.ITEM_SHIELD).map(IShield::getCrits).orElse(0));
    }

    @Test
    void aGreaterCelestizenBehindItsShieldsSendsAFireballBack() {
        standAt(3400, 0);
        GreaterCelestizen boss = TestServer.spawn(level, HITCEntities.GREATER_CELESTIZEN.get(), 3410.5, 0.5);
        boss.m_21557_(true);
        boss.m_6469_(boss.m_269291_().m_268989_(), 1000);
        Example.tick(server, 61);
        assertEquals(4, boss.getShields());
        float health = boss.m_21223_();
        // Its shields block the hit (ProjectileImpactEvent): the fireball flies back the way it came.
        CosmicFireball fireball = TestServer.shoot(level, new CosmicFireball(level, player, 1, 0, 0), 3407, 65, 0.5, 0.5);
        TestServer.tickUntil(server, () -> fireball.m_20184_().f_82479_ < 0 || fireball.m_213877_(), 20);
        assertTrue(fireball.m_20184_().f_82479_ < 0);
        assertEquals(health, boss.m_21223_());
    }

    @Test
    void theHostKeepsTheModsSpawnPlacementsAndItsMobCategory() {
        standAt(3500, 0);
        // Posted by the example's start (SpawnPlacementRegisterEvent), read when the Stratos spawns its creatures.
        assertSame(World.CONTINENTAL_NO_LEAVES, SpawnPlacements.getHeightmapType(HITCEntities.BLOSSIE_BOAR.get()));
        assertSame(World.CONTINENTAL_NO_LEAVES, SpawnPlacements.getHeightmapType(HITCEntities.FALSE_PROPHET.get()));
        RandomSource random = RandomSource.m_216335_(0);
        assertTrue(SpawnPlacements.checkSpawnRules(HITCEntities.BLOSSIE_BOAR.get(), level, MobSpawnType.CHUNK_GENERATION, new BlockPos(3500, 64, 4), random));
        assertFalse(SpawnPlacements.checkSpawnRules(HITCEntities.BLOSSIE_BOAR.get(), level, MobSpawnType.CHUNK_GENERATION, new BlockPos(3500, 70, 4), random));
        // The mod's category is made when its class loads (no type or biome of the mod names it), and the enum then lists it.
        MobCategory night = HITCMobCategories.AMBIENT_NIGHT;
        assertTrue(Arrays.asList(MobCategory.values()).contains(night));
        assertEquals("head_in_the_clouds:ambient_night", night.getName());
    }

    @Test
    void aScrapShieldBlockCoolsTheHeldItemsAndBothShieldsPushTheAttackerBack() {
        standAt(3600, 0);
        // A hot scrapshot cannon in hand; the scrap shield raised in the other.
        ItemStack cannon = new ItemStack(HITCItems.SCRAPSHOT_CANNON.get());
        player.m_21008_(InteractionHand.MAIN_HAND, cannon);
        Example.run(server, "hitc heat value set @s 50");
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(HITCItems.SCRAP_SHIELD.get()));
        player.m_21120_(InteractionHand.OFF_HAND).m_41720_().m_7203_(level, player, InteractionHand.OFF_HAND);
        Example.tick(server, 1);
        int heat = ((HeatedItem) cannon.m_41720_()).getHeat(cannon);
        Celestizen attacker = TestServer.spawn(level, HITCEntities.CELESTIZEN.get(), 3602.5, 0.5);
        attacker.m_21557_(true);
        assertFalse(player.m_6469_(player.m_269291_().mobAttack(attacker), 4));
        int cooled = heat - ((HeatedItem) cannon.m_41720_()).getHeat(cannon);
        assertTrue(cooled > 0);
        // The shield's knockback, on top of the game's own push of a blocked attacker (0.5).
        assertTrue(attacker.m_20184_().f_82479_ > 0.75);
        player.m_5810_();

        // A projectile's hit (the damage type tag is_projectile) is sent back the way it came.
        player.m_36335_().m_41527_(HITCItems.SCRAP_SHIELD.get());
        player.m_21120_(InteractionHand.OFF_HAND).m_41720_().m_7203_(level, player, InteractionHand.OFF_HAND);
        Example.tick(server, 1);
        CosmicFireball fireball = new CosmicFireball(level, attacker, -1, 0, 0);
        fireball.m_20334_(-1, 0, 0);
        heat = ((HeatedItem) cannon.m_41720_()).getHeat(cannon);
        assertFalse(player.m_6469_(HITCDamageSources.cosmicFireball(fireball, attacker), 4));
        assertEquals(1.3, fireball.m_20184_().f_82479_, 1e-6);
        // One block: the shield wears by the blocked 4 and 1 (on top of the melee block's 5), and the held items cool as much as on the melee block.
        assertEquals(10, player.m_21120_(InteractionHand.OFF_HAND).m_41773_());
        assertEquals(heat - cooled, ((HeatedItem) cannon.m_41720_()).getHeat(cannon));
        player.m_5810_();

        // A raised vallenite shield pushes it back the same way.
        attacker.m_20256_(Vec3.f_82478_);
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(HITCItems.VALLENITE_SHIELD.get()));
        player.m_21120_(InteractionHand.OFF_HAND).m_41720_().m_7203_(level, player, InteractionHand.OFF_HAND);
        assertFalse(player.m_6469_(player.m_269291_().mobAttack(attacker), 4));
        assertTrue(attacker.m_20184_().f_82479_ > 0.75);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    @Test
    void aBlockedHitWearsTheRaisedShield() {
        standAt(3650, 0);
        Celestizen attacker = TestServer.spawn(level, HITCEntities.CELESTIZEN.get(), 3652.5, 0.5);
        attacker.m_21557_(true);
        for (var kind : java.util.List.of(HITCItems.VALLENITE_SHIELD, HITCItems.SCRAP_SHIELD)) {
            player.m_36335_().m_41527_(kind.get());
            ItemStack shield = new ItemStack(kind.get());
            shield.m_41721_(10);
            player.m_21008_(InteractionHand.MAIN_HAND, shield);
            shield.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
            Example.tick(server, 1);
            assertFalse(player.m_6469_(player.m_269291_().mobAttack(attacker), 4));
            // The blocked 4, and 1 for the block itself.
            assertEquals(15, shield.m_41773_());
        }
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    @Test
    void aJetpackBoostsAndDashesOnTheMessagesAClientSends() {
        standAt(3700, 0);
        boolean noGravity = player.m_20068_();
        player.m_20242_(false);
        IPlayerData data = player.getCapability(HITCCapabilities.PLAYER_DATA).resolve().get();
        player.m_36335_().m_41527_(HITCItems.JETPACK.get());
        // No jetdash kill of an earlier dash waives this one's cooldown.
        data.setSkipJetdashCooldown(false);
        try {
            ItemStack jetpack = new ItemStack(HITCItems.JETPACK.get());
            player.m_8061_(EquipmentSlot.CHEST, jetpack);
            Example.tick(server, 1);
            // Jump held: the client sends the boost's start; the player rises on the thrust and the jetpack heats, until the stop comes.
            HITCMod.PACKET_HANDLER.sendToServer(new JetpackPacket(true));
            Example.tick(server, 20);
            assertTrue(data.isBoosting());
            assertTrue(player.m_20186_() > 65);
            assertTrue(((HeatedItem) jetpack.m_41720_()).getHeat(jetpack) > 0);
            HITCMod.PACKET_HANDLER.sendToServer(new JetpackPacket(false));
            Example.tick(server, 1);
            assertFalse(data.isBoosting());

            // With jetdash, the dash message sends the player ahead (facing south, +z) until the dash ends on its cooldown.
            standAt(3700, 0);
            for (BlockPos pos : BlockPos.m_121940_(new BlockPos(3699, 63, 16), new BlockPos(3701, 63, 60))) level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
            player.m_8061_(EquipmentSlot.CHEST, TestServer.enchanted(new ItemStack(HITCItems.JETPACK.get()), HITCEnchantments.JETPACK_JETDASH.getId()));
            Example.tick(server, 1);
            HITCMod.PACKET_HANDLER.sendToServer(new JetdashPacket());
            Example.tick(server, 1);
            assertTrue(data.isDashing());
            TestServer.tickUntil(server, () -> !data.isDashing(), 40);
            assertTrue(player.m_20189_() > 10);
            assertEquals(64, player.m_20186_(), 1e-6);
            assertTrue(player.m_36335_().m_41519_(HITCItems.JETPACK.get()));
        } finally {
            player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
            player.m_36335_().m_41527_(HITCItems.JETPACK.get());
            player.f_20902_ = 0;
            player.m_20242_(noGravity);
        }
    }

    @Test
    void aFairweatherAmuletInHandKeepsItsHolderDriftingAndFastUntilABlowPutsItOnCooldown() {
        standAt(3750, 0);
        Example.run(server, "hitc drifting entity apply @s 0");
        IEntityData drifter = player.getCapability(HITCCapabilities.ENTITY_DATA).resolve().get();
        double speed = player.m_21133_(Attributes.f_22279_);
        ItemStack amulet = new ItemStack(HITCItems.FAIRWEATHER_AMULET.get());
        player.m_21008_(InteractionHand.MAIN_HAND, amulet);
        Example.tick(server, 1);
        assertTrue(drifter.getDrifting() >= FairweatherAmuletItem.DRIFTING_AMOUNT);
        assertTrue(player.m_21133_(Attributes.f_22279_) > speed);
        // A mob's blow starts its cooldown; the next tick's change of the stack takes its speed away.
        Celestizen attacker = TestServer.spawn(level, HITCEntities.CELESTIZEN.get(), 3752.5, 0.5);
        attacker.m_21557_(true);
        player.m_6469_(player.m_269291_().mobAttack(attacker), 1);
        assertEquals(600, FairweatherAmuletItem.getCooldown(amulet));
        Example.tick(server, 1);
        assertEquals(speed, player.m_21133_(Attributes.f_22279_), 1e-6);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        Example.run(server, "hitc drifting entity apply @s 0");
    }

    /** Sneaking at x with an overclocked prongsword holding 128 heat, the player hits a boar: the hit zaps it and spends some heat. Then {@code then} runs, still sneaking, with the sword and its item. */
    private void zapABoarSneaking(int x, java.util.function.BiConsumer<ItemStack, HeatedItem> then) {
        standAt(x, 0);
        ItemStack prong = TestServer.enchanted(new ItemStack(HITCItems.PRONGSWORD.get()), HITCEnchantments.HEATED_OVERCLOCK.getId());
        HeatedItem item = (HeatedItem) prong.m_41720_();
        player.m_21008_(InteractionHand.MAIN_HAND, prong);
        Example.run(server, "hitc heat value set @s 128");
        player.m_20260_(true);
        try {
            Boar boar = TestServer.spawn(level, HITCEntities.BLOSSIE_BOAR.get(), x + 0.5, 2);
            boar.m_21557_(true);
            player.m_5706_(boar);
            assertTrue(item.getHeat(prong) < 128);
            assertTrue(boar.m_21223_() < boar.m_21233_());
            then.accept(prong, item);
        } finally {
            player.m_20260_(false);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
    }

    @Test
    void anOverclockedProngswordZapsWhatThePlayerHitsAndDischargesWhenUsedSneaking() {
        zapABoarSneaking(3800, (prong, item) -> {
            Example.tick(server, 1);
            // Used, it sends a discharge along the look for half its max heat.
            int heat = item.getHeat(prong);
            PlayerActions.use(player, prong);
            assertTrue(level.entities().stream().anyMatch(e -> e instanceof Discharge discharge && discharge.m_19749_() == player));
            assertEquals(heat - 64, item.getHeat(prong));
        });
    }

    @Test
    void aDischargeUsedOnTheTickOfAZapIsPaidFromTheHeatHeldBeforeTheHit() {
        zapABoarSneaking(3300, (prong, item) -> {
            PlayerActions.use(player, prong);
            assertEquals(128 - 64, item.getHeat(prong));
        });
    }

    @Test
    void aHadeanHammerCritBouncesTheFallingPlayerAndAJetdashHammerCritsWhileDashing() {
        standAt(3850, 0);
        ItemStack hammer = new ItemStack(HITCItems.HADEAN_HAMMER.get());
        player.m_21008_(InteractionHand.MAIN_HAND, hammer);
        Example.tick(server, 1);
        // Falling onto a boar: a critical hit, which bounces the player up and heats the hammer.
        Boar boar = TestServer.spawn(level, HITCEntities.BLOSSIE_BOAR.get(), 3850.5, 2);
        boar.m_21557_(true);
        player.m_6021_(3850.5, 66, 0.5);
        player.m_6853_(false);
        player.f_19789_ = 2;
        player.m_5706_(boar);
        assertEquals(0.5, player.m_20184_().f_82480_, 1e-6);
        assertEquals(32, ((HeatedItem) hammer.m_41720_()).getHeat(hammer));
        assertTrue(hammer.m_41783_().m_128471_(HadeanHammerItem.TAG_LANDED_CRIT));

        // On the ground, a jetdash hammer crits only while its holder dashes.
        standAt(3850, 0);
        IPlayerData data = player.getCapability(HITCCapabilities.PLAYER_DATA).resolve().get();
        player.m_21008_(InteractionHand.MAIN_HAND, TestServer.enchanted(new ItemStack(HITCItems.HADEAN_HAMMER.get()), HITCEnchantments.JETPACK_JETDASH.getId()));
        player.m_8061_(EquipmentSlot.CHEST, TestServer.enchanted(new ItemStack(HITCItems.JETPACK.get()), HITCEnchantments.JETPACK_JETDASH.getId()));
        player.m_36335_().m_41527_(HITCItems.JETPACK.get());
        try {
            Example.tick(server, 1);
            HITCMod.PACKET_HANDLER.sendToServer(new JetdashPacket());
            Example.tick(server, 1);
            assertTrue(data.isDashing());
            Boar prey = TestServer.spawn(level, HITCEntities.BLOSSIE_BOAR.get(), 3852.5, 4);
            prey.m_21557_(true);
            player.m_20256_(Vec3.f_82478_);
            player.m_6853_(true);
            player.f_19789_ = 0;
            player.m_5706_(prey);
            assertEquals(0.5, player.m_20184_().f_82480_, 1e-6);
        } finally {
            data.cancelJetdash(false);
            player.f_20902_ = 0;
            player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
    }

    @Test
    void aHadeanHammerLosesItsCritSpeedOnceItsHolderIsOnTheGround() {
        standAt(3950, 0);
        ItemStack hammer = new ItemStack(HITCItems.HADEAN_HAMMER.get());
        hammer.m_41784_().m_128379_(HadeanHammerItem.TAG_LANDED_CRIT, true);
        player.m_21008_(InteractionHand.MAIN_HAND, hammer);
        player.m_6853_(true);
        Example.tick(server, 1);
        assertFalse(hammer.m_41783_().m_128471_(HadeanHammerItem.TAG_LANDED_CRIT));
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    @Test
    void aMeteorMortarLoadedWithDisbandersFiresOneWhenLetGo() {
        standAt(3900, 0);
        ItemStack mortar = new ItemStack(HITCItems.METEOR_MORTAR.get());
        MeteorMortarItem item = (MeteorMortarItem) mortar.m_41720_();
        // Disbanders clicked onto the mortar in the inventory load it.
        player.m_150109_().f_35974_.set(0, mortar);
        ItemStack disbanders = new ItemStack(HITCItems.DISBANDER.get(), 2);
        assertTrue(item.m_142305_(mortar, disbanders, new Slot(player.m_150109_(), 0, 0, 0), ClickAction.SECONDARY, player, SlotAccess.NULL));
        player.m_150109_().f_35974_.set(0, ItemStack.f_41583_);
        assertEquals(2, item.getDisbanders(mortar).size());
        // Held, charged and let go: one disbander flies, the mortar heats and cools down.
        PlayerActions.useFor(player, mortar, 20);
        assertTrue(level.entities().stream().anyMatch(e -> e instanceof Disbander disbander && disbander.m_19749_() == player));
        assertEquals(1, item.getDisbanders(mortar).size());
        assertTrue(item.getHeat(mortar) > 0);
        assertTrue(player.m_36335_().m_41519_(item));
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }
}
