package ca.midenex.headintheclouds;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.headintheclouds.capabilities.item.IShield;
import ca.midenex.headintheclouds.client.sound.GreaterCelestialSawDashSound;
import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCDamageTypes;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.world.block.decoration.TripleDoorBlock;
import ca.midenex.headintheclouds.world.entity.Celestizen;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;
import ca.midenex.headintheclouds.world.entity.animal.Boar;
import ca.midenex.headintheclouds.world.entity.enemy.CaeruliteScrapGolem;
import ca.midenex.headintheclouds.world.entity.enemy.FalseProphet;
import ca.midenex.headintheclouds.world.entity.misc.FloatingItemEntity;
import ca.midenex.headintheclouds.world.entity.misc.HITCBoat;
import ca.midenex.headintheclouds.world.entity.misc.HITCChestBoat;
import ca.midenex.headintheclouds.world.entity.misc.HITCPainting;
import ca.midenex.headintheclouds.world.entity.projectile.CosmicFireball;
import ca.midenex.headintheclouds.world.entity.projectile.Disbander;
import ca.midenex.headintheclouds.world.entity.projectile.Discharge;
import ca.midenex.headintheclouds.world.entity.projectile.Disruptor;
import ca.midenex.headintheclouds.world.entity.projectile.ThrownKnife;
import ca.midenex.headintheclouds.world.entity.projectile.ThunderFirCone;
import ca.midenex.headintheclouds.world.level.attack.CosmicExplosion;

import host.Example;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;


import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The mod's mobs and projectiles spawned into the overworld and ticked by the server, each fighting the player through the mod's own classes. */
class MobsTest {
    private final MinecraftServer server = TestServer.get();
    private final ServerLevel level = server.m_129783_();
    private final ServerPlayer player = server.m_6846_().m_11314_().get(0);

    /** Puts the player, healed, put out and rid of effects, on a floor of the block at the given column, at y 64. */
    private void standAt(int x, int z, Block floor) {
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(x - 16, 63, z - 16), new BlockPos(x + 16, 63, z + 16))) level.m_7731_(pos, floor.m_49966_(), 3);
        player.m_20242_(false);
        TestServer.revive(player);
        player.m_20095_();
        player.m_21219_();
        player.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(data -> data.setBurningAndSync(false));
        player.m_20260_(false);
        player.m_8999_(level, x + 0.5, 64, z + 0.5, 0, 0);
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0;
    }


    /** A false prophet spawned mostly falls asleep (by the difficulty roll); a saved one wakes or sleeps as its save says. */
    private static FalseProphet asleep(FalseProphet prophet, boolean asleep) {
        CompoundTag tag = prophet.m_20240_(new CompoundTag());
        tag.m_128379_("IsAsleep", asleep);
        prophet.m_20258_(tag);
        return prophet;
    }


    private DamageSource byPlayer() {
        return player.m_269291_().m_269075_(player);
    }

    private boolean done(ResourceLocation advancement) {
        return player.m_8960_().m_135996_(server.m_129889_().m_136041_(advancement)).m_8193_();
    }

    @AfterEach
    void clearEntities() {
        level.entities().stream().filter(entity -> !(entity instanceof Player)).forEach(Entity::m_146870_);
        player.m_21153_(player.m_21233_());
    }

    @Test
    void aBoarFedADelicacyDigsTrufflesOnDuffAndTurnsOnThePlayerWhoHurtsIt() {
        standAt(1000, 0, HITCBlocks.DUFF.get());
        Boar boar = TestServer.spawn(level, HITCEntities.BLOSSIE_BOAR.get(), 1008.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(HITCItems.CAERULITE_PEAR.get()));
        assertTrue(boar.m_6096_(player, InteractionHand.MAIN_HAND).m_19077_());
        assertEquals(10, boar.getDomestication());
        Example.tick(server, 45);
        assertTrue(level.m_45976_(ItemEntity.class, boar.m_20191_().m_82400_(8)).stream().anyMatch(item -> item.m_32055_().m_150930_(HITCItems.TRUFFLE.get())));
        assertNull(boar.m_5448_());

        assertTrue(boar.m_6469_(byPlayer(), 2));
        Example.tick(server, 5);
        assertSame(player, boar.m_5448_());
        assertEquals(0, boar.getDomestication());
        for (int i = 0; i < 200 && player.m_21223_() == player.m_21233_(); i++) Example.tick(server, 1);
        assertTrue(player.m_21223_() < player.m_21233_());
    }

    @Test
    void aCelestizenShootsFireballsRespawnsAtItsAnchorAndSparesASneakingPlayer() {
        standAt(1100, 0, Blocks.f_50069_);
        Celestizen celestizen = TestServer.spawn(level, HITCEntities.CELESTIZEN.get(), 1106.5, 6.5);
        BlockPos anchor = new BlockPos(1106, 63, 6);
        level.m_7731_(anchor, HITCBlocks.CELESTIAL_RESPAWN_ANCHOR.get().m_49966_(), 3);
        celestizen.setSpawnPoint(anchor);
        celestizen.m_6469_(byPlayer(), 1);
        // It closes in, swings and shoots cosmic fireballs that hit the player.
        for (int i = 0; i < 400 && player.m_21223_() == player.m_21233_(); i++) Example.tick(server, 1);
        assertSame(player, celestizen.m_5448_());
        assertTrue(player.m_21223_() < player.m_21233_());

        celestizen.m_6469_(byPlayer(), 1000);
        assertTrue(celestizen.m_21224_());
        Example.tick(server, 21);
        assertFalse(celestizen.m_213877_());
        assertEquals(celestizen.m_21233_(), celestizen.m_21223_());
        assertEquals(anchor.m_7494_(), celestizen.m_20183_());

        // Sneaking on and off nine times in a row asks for mercy: the celestizen lets the player go.
        for (int i = 0; i < 10; i++) {
            player.m_20260_(i % 2 == 0);
            Example.tick(server, 1);
        }
        player.m_20260_(false);
        Example.tick(server, 5);
        assertNull(celestizen.m_5448_());
    }

    @Test
    void aCelestizenBeamsAWalledInPlayerItCannotReach() {
        standAt(2200, 0, Blocks.f_50069_);
        // Stone all round the player, out of the celestizen's sight; no path of its own gets in.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(2199, 64, -1), new BlockPos(2201, 66, 1))) if (pos.m_123341_() != 2200 || pos.m_123343_() != 0 || pos.m_123342_() == 66) level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
        // Set on the player, as a meteor guard is on its meteor's attacker (a target that needs no sight).
        Celestizen celestizen = TestServer.spawn(level, HITCEntities.CELESTIZEN.get(), 2213.5, 0.5);
        celestizen.m_6710_(player);
        // Out of sight for 100 of its goal's ticks, with no path reaching the player, it beams through the wall.
        TestServer.tickUntil(server, () -> celestizen.getBeamAttack() != null && celestizen.getBeamAttack().wasSuccessful(), 600);
        assertTrue(celestizen.getBeamAttack().wasSuccessful());
        assertTrue(player.m_21223_() < player.m_21233_());
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(2199, 64, -1), new BlockPos(2201, 66, 1))) level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    @Test
    void theGreaterCelestizenRisesFromItsFirstDeathBehindFourShieldsThenFightsToTheEnd() {
        standAt(1200, 0, Blocks.f_50069_);
        GreaterCelestizen boss = TestServer.spawn(level, HITCEntities.GREATER_CELESTIZEN.get(), 1206.5, 6.5);
        // It fights with saw dashes (each heard on the client) and cosmic fireballs.
        List<SoundInstance> played = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener((PlaySoundEvent event) -> played.add(event.getSound()));
        BooleanSupplier dashedOrShot = () -> played.stream().anyMatch(GreaterCelestialSawDashSound.class::isInstance)
                || level.entities().stream().anyMatch(entity -> entity instanceof CosmicFireball fireball && fireball.m_19749_() == boss);
        boss.m_6469_(byPlayer(), 1);
        TestServer.tickUntil(server, () -> player.m_21223_() < player.m_21233_() && dashedOrShot.getAsBoolean(), 400);
        assertTrue(player.m_21223_() < player.m_21233_());
        assertTrue(dashedOrShot.getAsBoolean());

        // The first lethal hit leaves it at 1 health; four shields come up over three seconds (phase 2).
        // A blow of its own attack may have left it invulnerable for a few ticks, in which the hit would not land.
        TestServer.tickUntil(server, () -> boss.f_19802_ <= 10, 20);
        boss.m_6469_(byPlayer(), 1000);
        assertFalse(boss.m_21224_());
        Example.tick(server, 61);
        assertEquals(4, boss.getShields());
        float health = boss.m_21223_();
        // Each shield takes the hits until its health is spent, then breaks; the last one breaking starts phase 3.
        for (int i = 0; i < 200 && boss.getShields() > 0; i++) {
            boss.m_6469_(byPlayer(), 30);
            Example.tick(server, 1);
        }
        assertEquals(0, boss.getShields());
        assertTrue(boss.m_21223_() >= health);
        assertNotNull(boss.getBeamAttack());
        // Phase 3: its chain beam fires at the player, a cosmic zap.
        List<DamageSource> zaps = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener((LivingHurtEvent event) -> {
            if (event.getEntity() == player && event.getSource().m_276093_(HITCDamageTypes.COSMIC_ZAP)) zaps.add(event.getSource());
        });
        // The player is healed each tick, so that its saw dashes and fireballs do not end the fight first.
        TestServer.tickUntil(server, () -> {
            player.m_21153_(player.m_21233_());
            return !zaps.isEmpty();
        }, 1200);
        assertFalse(zaps.isEmpty());
        TestServer.tickUntil(server, () -> boss.f_19802_ <= 10, 20);
        boss.m_6469_(byPlayer(), 1000);
        assertTrue(boss.m_21224_());
        Example.tick(server, 21);
        assertTrue(boss.m_213877_());
    }

    @Test
    void theScrapGolemBlastsThePlayerAndShutsDownWhenOverheated() {
        standAt(1300, 0, Blocks.f_50069_);
        CaeruliteScrapGolem golem = TestServer.spawn(level, HITCEntities.CAERULITE_SCRAP_GOLEM.get(), 1312.5, 0.5);
        golem.m_6710_(player);
        // It loads both dusters, closes in to four blocks and, after its wind-up, blasts the player (its disruptor comes at random; tested below).
        TestServer.tickUntil(server, () -> player.m_21223_() < player.m_21233_(), 400);
        assertTrue(player.m_21223_() < player.m_21233_());

        assertTrue(golem.increaseHeat(255));
        assertTrue(golem.isShutdown());
        Example.tick(server, 100);
        assertTrue(golem.isShutdown());
        // The shutdown lasts as many ticks as the heat at failure, at most 509.
        for (int i = 0; i < 500 && golem.isShutdown(); i++) Example.tick(server, 1);
        assertFalse(golem.isShutdown());
    }

    @Test
    void theScrapGolemOpensTheScrapdoorOnItsWay() {
        standAt(2000, 0, Blocks.f_50069_);
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(2004, 64, -16), new BlockPos(2004, 67, 16))) level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
        BlockPos door = new BlockPos(2004, 64, 0);
        BlockState closed = HITCBlocks.CAERULITE_SCRAPDOOR.get().m_49966_().m_61124_(TripleDoorBlock.FACING, Direction.WEST);
        level.m_7731_(door, closed, 3);
        HITCBlocks.CAERULITE_SCRAPDOOR.get().m_6402_(level, door, closed, null, ItemStack.f_41583_);
        // The player stands back, out of its blasting range once it is through.
        player.m_6021_(1997.5, 64, 0.5);
        CaeruliteScrapGolem golem = TestServer.spawn(level, HITCEntities.CAERULITE_SCRAP_GOLEM.get(), 2008.5, 0.5);
        golem.m_6710_(player);
        // Its path to the player goes through the closed door: it opens the door, walks through and closes it behind it.
        boolean opened = false;
        for (int i = 0; i < 200 && golem.m_20185_() > 2004; i++) {
            Example.tick(server, 1);
            opened |= level.m_8055_(door).m_61143_(TripleDoorBlock.OPEN);
        }
        assertTrue(opened);
        assertTrue(golem.m_20185_() < 2004);
        Example.tick(server, 20);
        assertFalse(level.m_8055_(door).m_61143_(TripleDoorBlock.OPEN));
    }

    @Test
    void aSleepingFalseProphetWakesWhenHitAndBurstsIntoABlindingCloud() {
        standAt(1400, 0, Blocks.f_50069_);
        FalseProphet prophet = asleep(TestServer.spawn(level, HITCEntities.FALSE_PROPHET.get(), 1404.5, 4.5), true);
        Example.tick(server, 60);
        assertTrue(prophet.isFullyAsleep());
        // Asleep, it stays where it lies though the player is near.
        assertEquals(new Vec3(1404.5, 64, 4.5), prophet.m_20182_());

        prophet.m_6469_(byPlayer(), 1);
        Example.tick(server, 41);
        assertTrue(prophet.isAwake());
        // A second hit primes it: close to the player it swells and bursts.
        prophet.m_6469_(byPlayer(), 1);
        for (int i = 0; i < 400 && !prophet.m_213877_(); i++) Example.tick(server, 1);
        assertTrue(prophet.m_213877_());
        assertFalse(level.m_45976_(AreaEffectCloud.class, new AABB(1390, 60, -10, 1420, 70, 20)).isEmpty());
        // The burst hurts and blinds the player beside it.
        assertTrue(player.m_21223_() < player.m_21233_());
        assertTrue(player.m_21023_(MobEffects.f_19610_));
    }

    @Test
    void tenFalseProphetsFollowingEachOtherGrantProcessionOfFools() {
        standAt(1500, 0, Blocks.f_50069_);
        // A wall hides the player from all but the head, which stands still, set on the player; the others join one by one, each behind the last.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(1503, 64, -16), new BlockPos(1503, 70, 16))) level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
        FalseProphet head = asleep(TestServer.spawn(level, HITCEntities.FALSE_PROPHET.get(), 1506.5, 0.5), false);
        head.m_21557_(true);
        head.m_6710_(player);
        for (int i = 1; i < 10; i++) {
            FalseProphet follower = asleep(TestServer.spawn(level, HITCEntities.FALSE_PROPHET.get(), 1506.5 + i, 0.5), false);
            TestServer.tickUntil(server, () -> follower.m_5448_() != null, 100);
        }
        assertTrue(done(HITCAdvancements.LOCATION_PROCESSION_OF_FOOLS));
    }

    /** A boar that stands still, full of health, as a target. */
    private Boar target(double x, double z) {
        Boar boar = TestServer.spawn(level, HITCEntities.BLOSSIE_BOAR.get(), x, z);
        boar.m_21557_(true);
        return boar;
    }



    @Test
    void cosmicFireballsDischargesAndDisbandersFlyAndHurtWhatTheyHit() {
        standAt(1600, 0, Blocks.f_50069_);
        Boar boar = target(1610.5, 0.5);
        CosmicFireball fireball = TestServer.shoot(level, new CosmicFireball(level, player, 1, 0, 0), 1602, 64.5, 0.5, 0.5);
        TestServer.tickUntil(server, () -> boar.m_21223_() < boar.m_21233_(), 40);
        assertTrue(boar.m_21223_() < boar.m_21233_());
        assertTrue(fireball.m_213877_());

        Boar second = target(1610.5, 4.5);
        Discharge discharge = TestServer.shoot(level, new Discharge(level, player, 1, 0, 0), 1602, 64.5, 4.5, 0.5);
        TestServer.tickUntil(server, () -> second.m_21223_() < second.m_21233_(), 40);
        assertTrue(second.m_21223_() < second.m_21233_());
        assertTrue(discharge.m_213877_());

        // A disbander lobbed at a boar explodes on it: the blast hurts the boar beside it too.
        Boar third = target(1610.5, 8.5);
        Boar beside = target(1611.5, 9.5);
        Disbander disbander = TestServer.shoot(level, new Disbander(level, player), 1606, 64.5, 8.5, 0.8);
        TestServer.tickUntil(server, disbander::m_213877_, 60);
        assertTrue(disbander.m_213877_());
        assertTrue(third.m_21223_() < third.m_21233_());
        assertTrue(beside.m_21223_() < beside.m_21233_());
    }

    @Test
    void aDischargeThatHitsNothingFadesAfterItsTwoHundredTicks() {
        standAt(1750, 0, Blocks.f_50069_);
        Discharge discharge = TestServer.shoot(level, new Discharge(level, player, 0, 0, -1), 1750.5, 70, -2.5, 0);
        Example.tick(server, 150);
        assertFalse(discharge.m_213877_());
        Example.tick(server, 60);
        assertTrue(discharge.m_213877_());
    }

    @Test
    void aCosmicExplosionPushesANearBoatHarderThanAFarOne() {
        standAt(1775, 0, Blocks.f_50069_);
        HITCBoat near = new HITCBoat(level, 1776.5, 64, 0.5);
        HITCBoat far = new HITCBoat(level, 1779.5, 64, 0.5);
        level.m_7967_(near);
        level.m_7967_(far);
        CosmicExplosion.explode(level, new Vec3(1775.5, 64.2, 0.5), player, 3, 1);
        assertTrue(near.m_20184_().f_82479_ > far.m_20184_().f_82479_ * 2, near.m_20184_() + " " + far.m_20184_());
        assertTrue(far.m_20184_().f_82479_ > 0);
    }

    @Test
    void aCosmicFireballsTargetKeepsBurningInCosmicFireWhileItIsOnFire() {
        standAt(1650, 0, Blocks.f_50069_);
        Boar boar = target(1660.5, 0.5);
        TestServer.shoot(level, new CosmicFireball(level, player, 1, 0, 0), 1652, 64.5, 0.5, 0.5);
        TestServer.tickUntil(server, boar::m_6060_, 40);
        Example.tick(server, 5);
        assertTrue(boar.m_6060_());
        assertTrue(boar.getCapability(HITCCapabilities.ENTITY_DATA).resolve().orElseThrow().isBurning());
    }

    @Test
    void aDisruptorEatsTheProjectileInItsWay() {
        standAt(1700, 0, Blocks.f_50069_);
        Celestizen shooter = TestServer.spawn(level, HITCEntities.CELESTIZEN.get(), 1712.5, 0.5);
        shooter.m_21557_(true);
        CosmicFireball fireball = TestServer.shoot(level, new CosmicFireball(level, shooter, -1, 0, 0), 1710, 64.5, 0.5, -0.3);
        Disruptor disruptor = TestServer.shoot(level, new Disruptor(level, player, 1, 0, 0), 1702, 64.5, 0.5, 0.5);
        TestServer.tickUntil(server, fireball::m_213877_, 40);
        // Eaten half way, before it reaches the player.
        assertTrue(fireball.m_213877_());
        assertTrue(fireball.m_20185_() > 1704, "eaten at " + fireball.m_20185_());
        assertTrue(disruptor.m_20185_() > 1704);
    }

    @Test
    void aThrownKnifeShattersOnItsTargetUnlessItCanRicochet() {
        standAt(1800, 0, Blocks.f_50069_);
        Boar boar = target(1804.5, 0.5);
        ThrownKnife knife = TestServer.shoot(level, new ThrownKnife(level, player, new ItemStack(HITCItems.CELESTIAL_GEM_KNIFE.get()), 1), 1801.5, 65, 0.5, 1.5);
        TestServer.tickUntil(server, knife::m_213877_, 20);
        assertTrue(knife.m_213877_());
        assertTrue(boar.m_21223_() < boar.m_21233_());

        Boar second = target(1804.5, 4.5);
        ItemStack ricochet = TestServer.enchanted(new ItemStack(HITCItems.CELESTIAL_GEM_KNIFE.get()), HITCEnchantments.KNIFE_RICOCHET.getId());
        ThrownKnife bouncing = TestServer.shoot(level, new ThrownKnife(level, player, ricochet, 1), 1801.5, 65, 4.5, 1.5);
        TestServer.tickUntil(server, () -> second.m_21223_() < second.m_21233_(), 20);
        assertTrue(second.m_21223_() < second.m_21233_());
        assertFalse(bouncing.m_213877_());
        assertTrue(bouncing.m_20184_().f_82480_ > 0);

        // A thunder fir cone flies until it lodges in a block.
        ThunderFirCone cone = TestServer.shoot(level, HITCEntities.THUNDER_FIR_CONE.get().m_20615_(level), 1801, 65, 8.5, 0.5);
        TestServer.tickUntil(server, cone::m_213877_, 60);
        assertTrue(cone.m_213877_());
        assertTrue(cone.m_20186_() < 65);
    }
    @Test
    void aPaintingHangsFromItsItemAFloatingItemBouncesOffTheBottomAndABrokenChestBoatDropsItselfAndItsLoad() {
        standAt(1900, 0, Blocks.f_50069_);
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(1904, 64, -4), new BlockPos(1904, 70, 4))) level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(HITCItems.HITC_PAINTING.get()));
        BlockPos wall = new BlockPos(1904, 66, 0);
        assertTrue(HITCItems.HITC_PAINTING.get().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(wall), Direction.WEST, wall))).m_19077_());
        HITCPainting painting = level.m_45976_(HITCPainting.class, new AABB(wall, wall).m_82400_(4)).get(0);
        assertTrue(painting.getVariant().m_203656_(HITCTags.PLACEABLE_STRATOS));

        // A vallenite axe dropped becomes a floating item, which the bottom of the world throws back up.
        level.m_7967_(new ItemEntity(level, 1900.5, level.m_141937_() - 1, 0.5, new ItemStack(HITCItems.VALLENITE_AXE.get())));
        FloatingItemEntity floating = level.m_45976_(FloatingItemEntity.class, new AABB(1890, level.m_141937_() - 10, -10, 1910, level.m_141937_() + 10, 10)).get(0);
        Example.tick(server, 1);
        assertTrue(floating.m_20184_().f_82480_ > 0);
        assertFalse(floating.m_213877_());

        player.m_146926_(90);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(HITCItems.BLOSSIE_CHEST_BOAT.get()));
        HITCItems.BLOSSIE_CHEST_BOAT.get().m_7203_(level, player, InteractionHand.MAIN_HAND);
        HITCChestBoat boat = level.m_45976_(HITCChestBoat.class, player.m_20191_().m_82400_(4)).get(0);
        boat.m_6836_(0, new ItemStack(HITCItems.TRUFFLE.get()));
        player.m_8999_(level, 1890.5, 64, 0.5, 0, 0);
        while (!boat.m_213877_()) {
            boat.m_6469_(byPlayer(), 5);
            Example.tick(server, 1);
        }
        var drops = level.m_45976_(ItemEntity.class, boat.m_20191_().m_82400_(2)).stream().map(ItemEntity::m_32055_).toList();
        assertTrue(drops.stream().anyMatch(stack -> stack.m_150930_(HITCItems.BLOSSIE_CHEST_BOAT.get())));
        assertTrue(drops.stream().anyMatch(stack -> stack.m_150930_(HITCItems.TRUFFLE.get())));
    }

    @Test
    void aVigorousShieldStoresACritWhenItBlocksAndThePlayersNextHitLandsHalfAgainAsHard() {
        standAt(2100, 0, Blocks.f_50069_);
        Boar boar = target(2101.5, 0.5);
        Celestizen attacker = TestServer.spawn(level, HITCEntities.CELESTIZEN.get(), 2103.5, 0.5);
        attacker.m_21557_(true);
        ItemStack shield = TestServer.raiseVigorousShield(server, player);
        assertFalse(player.m_6469_(player.m_269291_().mobAttack(attacker), 4));
        assertEquals(player.m_21233_(), player.m_21223_());
        assertEquals(1, shield.getCapability(HITCCapabilities.ITEM_SHIELD).map(IShield::getCrits).orElse(0));
        player.m_5810_();

        float health = boar.m_21223_();
        player.m_5706_(boar);
        assertEquals(1.5F, health - boar.m_21223_(), 1.0E-4F);
        assertEquals(0, shield.getCapability(HITCCapabilities.ITEM_SHIELD).map(IShield::getCrits).orElse(0));
        player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
    }
}
