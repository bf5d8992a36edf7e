/*
 * Tests the mod's client side against a running server and its connected client. Each test changes
 * server or client state through commands, equipment, spawned entities, block placements or config
 * values, advances the game with Example.tick, then asserts on what the Minecraft client holds:
 * its level, local player, renderers, sounds, music, HUD events and resource packs. Listeners
 * added to the Forge event bus collect render, sound and overlay events into local lists that the
 * assertions read after the ticks. Every test acts on the same player taken from the server, and
 * most put back what they changed (slots, gravity, dimension, config values, placed blocks,
 * spawned entities) before returning.
 */
package ca.midenex.headintheclouds;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.headintheclouds.client.gui.HITCLerpingBossEvent;
import ca.midenex.headintheclouds.client.gui.components.toasts.PaintingToast;
import ca.midenex.headintheclouds.client.multiplayer.ClientMeteorHandler;
import ca.midenex.headintheclouds.client.multiplayer.ClientWeather;
import ca.midenex.headintheclouds.client.sound.DopplerSoundInstance;
import ca.midenex.headintheclouds.client.sound.MeteorFallSoundInstance;
import ca.midenex.headintheclouds.client.renderer.item.HITCItemRenderer;
import ca.midenex.headintheclouds.client.renderer.level.StratosRenderer;
import ca.midenex.headintheclouds.registry.HITCMusics;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.headintheclouds.server.level.ServerWeather;

import ca.midenex.headintheclouds.capabilities.entity.IPlayerData;
import ca.midenex.headintheclouds.config.HITCClientConfig;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.config.HolidayManager;
import ca.midenex.headintheclouds.events.ClientModEvents;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCPaintingVariants;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.client.resources.HITCPaintingTextureManager;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.server.level.ServerMeteorHandler;
import ca.midenex.headintheclouds.world.meteors.MeteorFall;

import ca.midenex.headintheclouds.world.item.equipment.ValleniteShieldItem;
import ca.midenex.headintheclouds.world.item.extension.HeatedItem;
import ca.midenex.headintheclouds.client.gui.screens.ClientCompassTooltip;
import ca.midenex.headintheclouds.client.gui.screens.ClientDisbanderTooltip;
import ca.midenex.headintheclouds.client.gui.screens.ClientDustTooltip;
import ca.midenex.headintheclouds.world.item.food.DyeableCandyItem;

import com.mojang.authlib.GameProfile;

import host.Client;
import ca.midenex.headintheclouds.world.block.WillowWispBlock;

import ca.midenex.headintheclouds.client.ParticleManager;

import host.Example;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.Music;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.RenderBlockScreenEffectEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * The server comes from TestServer.get(), and the player is element 0 of a list taken from it,
     * so the tests need at least one connected player.
     */
    private final MinecraftServer server = TestServer.get();
    private final ServerPlayer player = server.m_6846_().m_11314_().get(0);
    /**
     * Assertions on this client follow an Example.tick, which gives the server's changes time to
     * reach it.
     */
    private final Minecraft minecraft = Minecraft.m_91087_();

    @Test
    void theClientFollowsThePlayerAndHandlesTheMessagesItReceives() {
        // After one tick in the Stratos, the client's level key and the player's entity id must
        // match the server's, its height must be within 1 of 90 (89 to 91 passes), and the client
        // level must report a StratosRenderer.
        ServerLevel stratos = server.m_129880_(HITCResourceKeys.STRATOS);
        player.m_8999_(stratos, 8.5, 90, 8.5, 0, 0);
        Example.tick(server, 1);
        assertSame(HITCResourceKeys.STRATOS, minecraft.f_91073_.m_46472_());
        assertEquals(player.m_19879_(), minecraft.f_91074_.m_19879_());
        assertEquals(90, minecraft.f_91074_.m_20186_(), 1);
        assertInstanceOf(StratosRenderer.class, minecraft.f_91073_.m_104583_());

        // Clearing first and waiting 20 ticks gives the foggy command a known starting weather; 20
        // more ticks later, the client's fogginess must equal the server's, which shows that the
        // weather reached the client.
        Example.run(server, "hitc weather clear");
        Example.tick(server, 20);
        Example.run(server, "hitc weather foggy 100 0.5");
        Example.tick(server, 20);
        assertEquals(ServerWeather.getInstance().getFogginess(), ClientWeather.getInstance().getFogginess());

        // The count is taken first because earlier tests may have left meteors on the client; the
        // spawn must then add exactly one entry within a tick.
        int meteors = ClientMeteorHandler.getInstance().getMeteorMap().size();
        Example.run(server, "hitc meteor spawn 0 100 0 1");
        Example.tick(server, 1);
        assertEquals(meteors + 1, ClientMeteorHandler.getInstance().getMeteorMap().size());
        // Taking every painting before giving them back lets the give command post a PaintingToast
        // on the client within one tick.
        Example.run(server, "hitc painting take @s *");
        Example.run(server, "hitc painting give @s *");
        Example.tick(server, 1);
        assertNotNull(minecraft.m_91300_().m_94926_(PaintingToast.class, Toast.f_94894_));

        // Out and back in the same tick: the client takes up each level in turn, and its new Stratos level is sent the meteors falling there on arrival.
        var left = minecraft.f_91073_;
        player.m_8999_(server.m_129783_(), 0.5, 0, 0.5, 0, 0);
        player.m_8999_(stratos, 8.5, 90, 8.5, 0, 0);
        Example.tick(server, 1);
        // The client's level object is replaced on re-entry even though its dimension key is the
        // same.
        assertNotSame(left, minecraft.f_91073_);
        assertSame(HITCResourceKeys.STRATOS, minecraft.f_91073_.m_46472_());
        assertTrue(ClientMeteorHandler.getInstance().getMeteorMap().size() > 0);
        // The client's map must hold as many entries as the server's Stratos meteor handler has
        // falls for which isActive is true.
        assertEquals(stratos.getCapability(HITCCapabilities.LEVEL_METEORS).map(ServerMeteorHandler::cast).orElseThrow().getMeteorMap().values().stream().filter(MeteorFall::isActive).count(),
                ClientMeteorHandler.getInstance().getMeteorMap().size());

        // Returns the player to the overworld, where the other tests start.
        player.m_8999_(server.m_129783_(), 0.5, 0, 0.5, 0, 0);
        Example.tick(server, 1);
    }

    @Test
    void eachFrameCallsTheRegisteredRenderersOfEveryEntityBlockEntityAndHeldItemOfTheMod() {
        ServerLevel overworld = server.m_129783_();
        List<Entity> spawned = new ArrayList<>();
        // One entity of each registered type, two blocks off the player on x and z and held in
        // place, so that every type is on the client for the same tick.
        for (RegistryObject<EntityType<?>> type : HITCEntities.REGISTRY.getEntries()) {
            Entity entity = type.get().m_20615_(overworld);
            entity.m_6034_(player.m_20185_() + 2, player.m_20186_(), player.m_20189_() + 2);
            entity.m_20242_(true);
            overworld.m_7967_(entity);
            spawned.add(entity);
        }
        // And a block entity of each kind the mod has (signs, chests, campfire, celestial gem, stove), for the block entity renderers.
        List<BlockPos> placed = new ArrayList<>();
        for (RegistryObject<Block> block : HITCBlocks.REGISTRY.getEntries()) {
            // Each block gets its own spot at x offset placed.size() * 2 - 20. The first goes to
            // -20; a block with no block entity is replaced by air and the next block reuses that
            // spot, so only kept blocks advance the offset (-20, -18, -16 …).
            BlockPos pos = player.m_20183_().m_7918_(placed.size() * 2 - 20, 4, 6);
            overworld.m_7731_(pos, block.get().m_49966_(), 3);
            if (overworld.m_7702_(pos) != null) placed.add(pos);
            else overworld.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
        // At least one mod block must have made a block entity, or the block entity renderers
        // would go untested.
        assertFalse(placed.isEmpty());
        Set<EntityType<?>> drawn = new HashSet<>();
        // Records each type whose living render event fires; the set is checked after the tick for
        // every spawned living entity.
        MinecraftForge.EVENT_BUS.addListener((RenderLivingEvent.Pre<?, ?> event) -> drawn.add(event.getEntity().m_6095_()));
        List<SoundInstance> played = new ArrayList<>();
        // Collects the sounds the client starts during the tick, where the disbander's doppler
        // sound is looked for.
        MinecraftForge.EVENT_BUS.addListener((PlaySoundEvent event) -> played.add(event.getSound()));
        Example.tick(server, 1);
        // The disbander, recreated on the client from its spawn packet, starts its whistle there: a doppler sound that follows it.
        assertTrue(played.stream().anyMatch(DopplerSoundInstance.class::isInstance));
        // The greater celestizen's boss bar reached the client, whose frame draws it through the mod's boss bar renderer.
        assertTrue(minecraft.f_91065_.m_93090_().f_93699_.values().stream().anyMatch(HITCLerpingBossEvent.class::isInstance));
        for (Entity entity : spawned) {
            // A projectile with no owner or target (the disbander) ends on its first tick: its spawn still reached the client, before any message naming it.
            Entity copy = minecraft.f_91073_.m_6815_(entity.m_19879_());
            // The entity type's description id is the failure message, so it names the type that
            // never reached the client.
            assertNotNull(copy, entity.m_6095_().getDescriptionId());
            // The client copy must be a separate object from the server entity.
            assertNotSame(entity, copy);
            // Only living entities go through RenderLivingEvent, so other types are checked only
            // for being present on the client.
            if (entity instanceof LivingEntity) assertTrue(drawn.contains(entity.m_6095_()), entity.m_6095_().getDescriptionId());
            entity.m_146870_();
        }
        // Every kept block entity spot is reset to air.
        for (BlockPos pos : placed) overworld.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);

        // Each item of the mod held in both hands for one frame: the hand event, its model properties, colours and hotbar decorations.
        player.m_20242_(true);
        // Nothing is asserted inside this loop: it passes if one tick with the item in both hands
        // runs the hand rendering, model properties, colours and decorations without an exception.
        for (RegistryObject<Item> item : HITCItems.REGISTRY.getEntries()) {
            player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(item.get()));
            player.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(item.get()));
            Example.tick(server, 1);
        }
        // A jetdash jetpack in hand is drawn by the mod's item renderer (its client extensions' custom renderer), which hides its jetpack model's wings.
        HITCItemRenderer.hitcBEWLR.jetpackModel.getWings().f_104207_ = true;
        ItemStack jetdash = new ItemStack(HITCItems.JETPACK.get());
        jetdash.m_41663_(HITCEnchantments.JETPACK_JETDASH.get(), 1);
        player.m_8061_(EquipmentSlot.MAINHAND, jetdash);
        Example.tick(server, 1);
        assertFalse(HITCItemRenderer.hitcBEWLR.jetpackModel.getWings().f_104207_);
        // Both hands are emptied before the drop, so only the item entity renderer can reset the
        // wings this time.
        player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        player.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        // Dropped beside the player, it is drawn by the item entity renderer, through the item renderer to the same.
        HITCItemRenderer.hitcBEWLR.jetpackModel.getWings().f_104207_ = true;
        // Three blocks off on x, clear of the player.
        ItemEntity dropped = new ItemEntity(overworld, player.m_20185_() + 3, player.m_20186_(), player.m_20189_(), jetdash);
        dropped.m_32010_(40);
        dropped.m_20242_(true);
        overworld.m_7967_(dropped);
        Example.tick(server, 1);
        assertFalse(HITCItemRenderer.hitcBEWLR.jetpackModel.getWings().f_104207_);
        dropped.m_146870_();
        // Gravity is restored, and a last tick lets the removals reach the client.
        player.m_20242_(false);
        Example.tick(server, 1);
    }

    @Test
    void theRegisteredColoursAndItemPropertiesGiveWhatTheModComputesForABlockInTheLevelAndAnItemInHand() {
        // Grass and serpentine tints: a block beside the player takes the grass colour of its biome.
        ServerLevel level = player.m_284548_();
        // The block sits one block off the player on x.
        BlockPos pos = player.m_20183_().m_7918_(1, 0, 0);
        // The expected grass colour is computed on the server at the block's x and z; the client
        // must give the same value at tint index 0, reading the block from its own level.
        int grass = level.m_204166_(pos).m_203334_().m_47464_(pos.m_123341_(), pos.m_123343_());
        for (Block block : List.of(HITCBlocks.SERPENTINE_GRASS.get(), HITCBlocks.OPHISWEED.get())) {
            // Each block is placed, then a tick passes before the client's colour is read, so the
            // client level already holds the new state.
            level.m_7731_(pos, block.m_49966_(), 3);
            Example.tick(server, 1);
            assertEquals(grass, minecraft.getBlockColors().m_92577_(minecraft.f_91073_.m_8055_(pos), minecraft.f_91073_, pos, 0), block.toString());
        }
        // Brush grass: its second tint is the foliage colour of its biome.
        level.m_7731_(pos, HITCBlocks.BRUSH_GRASS.get().m_49966_(), 3);
        Example.tick(server, 1);
        // Brush grass is checked at tint index 1 against the server biome's foliage colour.
        assertEquals(level.m_204166_(pos).m_203334_().m_47542_(), minecraft.getBlockColors().m_92577_(minecraft.f_91073_.m_8055_(pos), minecraft.f_91073_, pos, 1));
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);

        // Candy dye and rainbow: a dyed star candy is tinted its colour; empty star candies take a random colour whose channels share 255.
        ItemStack candy = DyeableCandyItem.dyeCandy(new ItemStack(HITCItems.STAR_CANDY.get()), List.of((DyeItem) Items.f_42494_));
        assertEquals(((DyeableCandyItem) candy.m_41720_()).getColor(candy), minecraft.getItemColors().m_92676_(candy, 0));
        assertEquals(0xFFFFFF, minecraft.getItemColors().m_92676_(candy, 1));
        // The channels are taken by shifting: for example 0x646437 gives red 0x64 (100), green
        // 0x64 (100) and blue 0x37 (55), and 100 + 100 + 55 = 255 passes.
        int rainbow = minecraft.getItemColors().m_92676_(new ItemStack(HITCItems.STAR_CANDIES.get()), 0);
        assertEquals(255, (rainbow >> 16 & 255) + (rainbow >> 8 & 255) + (rainbow & 255));

        // Compass, shield and knife, each held in the local player's main hand.
        LocalPlayer local = minecraft.f_91074_;
        // The server sets the slot, and one tick later the local player holds its own copy, which
        // property reads.
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(HITCItems.CAERULITE_COMPASS.get()));
        Example.tick(server, 1);
        // A fresh compass with no data gives 0 for both has_needle and angle.
        assertEquals(0.0F, property(local.m_21205_(), "has_needle"));
        assertEquals(0.0F, property(local.m_21205_(), "angle"));
        ItemStack shield = new ItemStack(HITCItems.VALLENITE_SHIELD.get());
        // The shield is marked active before it is held.
        ValleniteShieldItem.setActive(shield, true);
        player.m_8061_(EquipmentSlot.MAINHAND, shield);
        // The shield stays active only while its holder is using it.
        player.m_6672_(InteractionHand.MAIN_HAND);
        Example.tick(server, 1);
        // While the server player is using the active shield, blocking reads 1.
        assertEquals(1.0F, property(local.m_21205_(), "blocking"));
        // Use stops before the knife goes in, so the knife starts out unused.
        player.m_5810_();
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(HITCItems.CELESTIAL_GEM_KNIFE.get()));
        Example.tick(server, 1);
        // A held knife that is not being used gives 0 for throwing.
        assertEquals(0.0F, property(local.m_21205_(), "throwing"));
        // The client starts using the item in hand when the use key is pressed.
        local.m_6672_(InteractionHand.MAIN_HAND);
        // No tick is needed: the value changes from the local player's own use alone.
        assertEquals(1.0F, property(local.m_21205_(), "throwing"));
        local.m_5810_();
        // The hand is emptied and synced, so later tests start with nothing held.
        player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        Example.tick(server, 1);
    }

    private float property(ItemStack stack, String name) {
        // Looks up the property registered for the stack's item under HITCMod.prefix(name) and
        // evaluates it with the client level, the local player and seed 0, so every value is the
        // one the client's item model would get.
        return ItemProperties.properties(stack.m_41720_()).get(HITCMod.prefix(name)).m_141951_(stack, minecraft.f_91073_, minecraft.f_91074_, 0);
    }

    @Test
    void theHudShowsTheCosmicFireOverlayAndTooltipsShowHeatAndTheirImages() {
        // A player burning in cosmic fire: the entity event tells the client, whose frame draws the cosmic fire overlay in place of the game's.
        List<RenderBlockScreenEffectEvent> effects = new ArrayList<>();
        // Keeping the event objects lets isCanceled be read after the tick, when later listeners
        // have run; HIGHEST priority records each event before any lower listener can cancel it.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, (RenderBlockScreenEffectEvent event) -> effects.add(event));
        player.m_20242_(true);
        // The burning flag is set on the server and synced, and two ticks pass before the HUD
        // events are checked.
        player.getCapability(HITCCapabilities.ENTITY_DATA).resolve().orElseThrow().setBurningAndSync(true);
        player.m_20254_(2);
        Example.tick(server, 2);
        assertFalse(effects.isEmpty());
        // The latest block screen effect event must be cancelled, so the game's own fire overlay
        // is not drawn.
        assertTrue(effects.get(effects.size() - 1).isCanceled());
        // Burning, fire and gravity are all undone, and one tick syncs them to the client.
        player.getCapability(HITCCapabilities.ENTITY_DATA).resolve().orElseThrow().setBurningAndSync(false);
        player.m_20095_();
        player.m_20242_(false);
        Example.tick(server, 1);

        // Tooltips: a heated cannon shows its heat in advanced mode only, and the cannon, mortar and star candies show their images.
        ItemStack cannon = new ItemStack(HITCItems.SCRAPSHOT_CANNON.get());
        ((HeatedItem) cannon.m_41720_()).setHeat(cannon, 5);
        List<Object> advanced = Client.tooltip(cannon, true);
        // The advanced tooltip has exactly one entry more than the plain one, and that entry is
        // last: a ClientDustTooltip.
        assertEquals(Client.tooltip(cannon, false).size() + 1, advanced.size());
        assertInstanceOf(ClientDustTooltip.class, advanced.get(advanced.size() - 1));
        // Image components come last in each list, so only the final entry is checked.
        List<Object> mortar = Client.tooltip(new ItemStack(HITCItems.METEOR_MORTAR.get()), false);
        assertInstanceOf(ClientDisbanderTooltip.class, mortar.get(mortar.size() - 1));
        List<Object> candies = Client.tooltip(new ItemStack(HITCItems.STAR_CANDIES.get()), false);
        assertInstanceOf(ClientCompassTooltip.class, candies.get(candies.size() - 1));
    }

    @Test
    void theClientPicksTheStratosBiomeMusicAndTheDriftingMusicWhileTheLevelDrifts() {
        player.m_20242_(true);
        player.m_8999_(server.m_129880_(HITCResourceKeys.STRATOS), 8.5, 90, 8.5, 0, 0);
        Example.tick(server, 1);
        // As the music manager asks each tick: in the Stratos, the music of the player's biome.
        Music biomeMusic = minecraft.f_91073_.m_204166_(minecraft.f_91074_.m_20183_()).m_203334_().m_47566_().orElseThrow();
        assertSame(biomeMusic, minecraft.getSituationalMusic());
        // The saved chance is put back at the end; 1.0 takes randomness out of picking the
        // drifting music.
        double chance = HITCClientConfig.get().aesthetic.driftingMusicChance.get();
        HITCClientConfig.get().aesthetic.driftingMusicChance.set(1.0);
        // Three ticks let the drifting state reach the client and the situational music follow it.
        Example.run(server, "hitc drifting world set head_in_the_clouds:stratos 100");
        Example.tick(server, 3);
        assertSame(HITCMusics.WEATHER_DRIFTING, minecraft.getSituationalMusic());
        // Clearing the drift must bring back the same biome music.
        Example.run(server, "hitc drifting world clear head_in_the_clouds:stratos");
        Example.tick(server, 3);
        assertSame(biomeMusic, minecraft.getSituationalMusic());
        HITCClientConfig.get().aesthetic.driftingMusicChance.set(chance);
        player.m_8999_(server.m_129783_(), 0.5, 0, 0.5, 0, 0);
        player.m_20242_(false);
        Example.tick(server, 1);
    }

    @Test
    void aMeteorSpawnedOnTheServerFallsWithItsSoundTickingInTheClientSoundManagerUntilItStops() {
        List<SoundInstance> played = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener((PlaySoundEvent event) -> played.add(event.getSound()));
        player.m_20242_(true);
        // The shortest fall; the fall sound starts once the meteor is close, at most 110 ticks before it lands.
        int fallTime = HITCCommonConfig.get().meteors.fallTime.get();
        HITCCommonConfig.get().meteors.fallTime.set(200);
        Example.run(server, "hitc meteor spawn 0 100 0 1");
        HITCCommonConfig.get().meteors.fallTime.set(fallTime);
        // Runs up to 200 single ticks and stops at the first one after which a
        // MeteorFallSoundInstance has been played.
        for (int tick = 0; tick < 200 && played.stream().noneMatch(MeteorFallSoundInstance.class::isInstance); tick++) Example.tick(server, 1);
        // orElseThrow fails the test if no fall sound started within those ticks.
        MeteorFallSoundInstance fall = (MeteorFallSoundInstance) played.stream().filter(MeteorFallSoundInstance.class::isInstance).findFirst().orElseThrow();
        assertFalse(fall.m_7801_());
        // It plays for its length (200 ticks), following the meteor, then stops.
        Example.tick(server, fall.length + 2);
        assertTrue(fall.m_7801_());
        // The meteor has landed meanwhile; its guards are sent away.
        for (Entity entity : List.copyOf(player.m_284548_().entities())) if (entity != player) entity.m_146870_();
        player.m_20242_(false);
    }

    @Test
    void theClientInputBoostsAndDashesTheWornJetpackOnTheServer() {
        IPlayerData data = player.getCapability(HITCCapabilities.PLAYER_DATA).resolve().orElseThrow();
        ItemStack jetpack = new ItemStack(HITCItems.JETPACK.get());
        // The jetpack is worn with an empty main hand, and two ticks sync it before the jump key
        // is pressed.
        player.m_8061_(EquipmentSlot.CHEST, jetpack);
        player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        Example.tick(server, 2);
        minecraft.f_91066_.f_92089_.setDown(true);
        // Eight ticks of held jump are enough for the server's player data to report boosting.
        Example.tick(server, 8);
        assertTrue(data.isBoosting());
        minecraft.f_91066_.f_92089_.setDown(false);
        // One tick after release, the boost must be over on the server.
        Example.tick(server, 1);
        assertFalse(data.isBoosting());

        // The jetdash enchantment is written into the stack's tag by hand: an "Enchantments" list
        // holding one entry with the registry id and lvl 1.
        CompoundTag jetdash = new CompoundTag();
        jetdash.m_128359_("id", HITCEnchantments.JETPACK_JETDASH.getId().toString());
        jetdash.m_128405_("lvl", 1);
        ListTag enchantments = new ListTag();
        enchantments.add(jetdash);
        jetpack.m_41784_().m_128365_("Enchantments", enchantments);
        // A boost may overheat the jetpack, which puts it on cooldown for a while.
        do Example.tick(server, 1); while (player.m_36335_().m_41519_(HITCItems.JETPACK.get()));
        // The two keys are held together for one tick, then released; the server must then report
        // dashing.
        minecraft.f_91066_.f_92095_.setDown(true);
        minecraft.f_91066_.f_92096_.setDown(true);
        Example.tick(server, 1);
        minecraft.f_91066_.f_92095_.setDown(false);
        minecraft.f_91066_.f_92096_.setDown(false);
        assertTrue(data.isDashing());
        // The jetpack comes off, and 40 ticks let the dash run out before the next test.
        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        Example.tick(server, 40);
    }

    @Test
    void aBoostEndsOnReleaseAfterTheJetpackWentOnCooldownWhileJumpWasHeld() {
        IPlayerData data = player.getCapability(HITCCapabilities.PLAYER_DATA).resolve().orElseThrow();
        // The starting position is saved so the player can be put back after the boost has moved
        // them.
        double x = player.m_20185_(), y = player.m_20186_(), z = player.m_20189_();
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(HITCItems.JETPACK.get()));
        Example.tick(server, 2);
        minecraft.f_91066_.f_92089_.setDown(true);
        Example.tick(server, 8);
        assertTrue(data.isBoosting());
        // An overheat puts the jetpack on cooldown while jump is still held.
        minecraft.f_91074_.m_36335_().m_41524_(HITCItems.JETPACK.get(), 100);
        Example.tick(server, 1);
        minecraft.f_91066_.f_92089_.setDown(false);
        Example.tick(server, 1);
        // Releasing jump must end the boost on the server even with the jetpack on cooldown on the
        // client.
        assertFalse(data.isBoosting());
        // The client cooldown is removed so that later jetpack tests can boost.
        minecraft.f_91074_.m_36335_().m_41527_(HITCItems.JETPACK.get());
        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        // The player goes back to the saved spot with zero motion.
        player.m_8999_(player.m_284548_(), x, y, z, 0, 0);
        player.m_20334_(0, 0, 0);
        Example.tick(server, 1);
    }

    @Test
    void aPersistentWispBesideThePlayerShowsItsParticleThere() {
        // The wisp goes two blocks off on x and one up.
        BlockPos wisp = player.m_20183_().m_7918_(2, 1, 0);
        player.m_284548_().m_7731_(wisp, HITCBlocks.COSMIC_WISP.get().m_49966_().m_61124_(WillowWispBlock.PERSISTENT, true), 3);
        // Before any tick, a positional particle can still be added at the spot; after one tick it
        // cannot, because the wisp has shown its particle there.
        assertTrue(ParticleManager.canAddPositional(wisp));
        Example.tick(server, 1);
        assertFalse(ParticleManager.canAddPositional(wisp));
        player.m_284548_().m_7731_(wisp, Blocks.f_50016_.m_49966_(), 3);
    }

    @Test
    void eachParticleProviderMakesItsParticleWhichTicksUntilItDies() {
        List<Particle> made = new ArrayList<>();
        for (RegistryObject<ParticleType<?>> type : HITCParticleTypes.REGISTRY.getEntries()) {
            // The types with options of their own (spark, embers, disruptor, wisp, glowing dust) need their options built by the code that spawns them.
            if (!(type.get() instanceof ParticleOptions options)) continue;
            // The particle is made on the client at one block above the player with zero speed; a
            // null result fails the test with the type's id.
            Particle particle = minecraft.f_91061_.m_107370_(options, minecraft.f_91073_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 0, 0, 0);
            assertNotNull(particle, type.getId().toString());
            made.add(particle);
        }
        // The player is held in place meanwhile: the overworld has no ground to stand on.
        player.m_20242_(true);
        player.m_20334_(0, 0, 0);
        // 600 ticks with the player held still; by then every particle made must report false on
        // the check.
        Example.tick(server, 600);
        player.m_20242_(false);
        // The particle's class name is the failure message, naming the one still alive.
        for (Particle particle : made) assertFalse(particle.m_107276_(), particle.getClass().getSimpleName());
    }

    /** Posts what Forge posts when the client config file changes; the client handles it on its next tick. */
    private void reloadClientConfig() {
        ClientModEvents.onConfigReload(new ModConfigEvent.Reloading(new ModConfig(ModConfig.Type.CLIENT, HITCMod.MODID)));
        Example.tick(server, 1);
    }

    @Test
    void aChangedPreferenceIsSentToTheServerWhenTheClientConfigReloads() {
        IPlayerData data = player.getCapability(HITCCapabilities.PLAYER_DATA).resolve().orElseThrow();
        // The preference is flipped in the client config and the server's copy must follow after a
        // reload; the original value is then written back and reloaded, and it must follow again.
        boolean raiseArms = data.raiseArms();
        HITCClientConfig.get().preferences.raiseArms.set(!raiseArms);
        reloadClientConfig();
        assertEquals(!raiseArms, data.raiseArms());
        HITCClientConfig.get().preferences.raiseArms.set(raiseArms);
        reloadClientConfig();
        assertEquals(raiseArms, data.raiseArms());
    }

    @Test
    void theFoolsDayPackIsSelectedExactlyWhileItIsFoolsDayWhenTheClientConfigReloads() {
        HITCClientConfig.Holiday holiday = HITCClientConfig.get().holiday;
        HolidayManager.FoolsDayMode mode = holiday.foolsDayMode.get();
        // The resource pack id whose presence among the client's selected packs is asserted.
        String pack = "builtin/head_in_the_clouds/fools_day";
        // ALWAYS must select the pack and NEVER must drop it on reload; the saved mode is then
        // restored and reloaded.
        holiday.foolsDayMode.set(HolidayManager.FoolsDayMode.ALWAYS);
        reloadClientConfig();
        assertTrue(minecraft.m_91099_().m_10523_().contains(pack));
        holiday.foolsDayMode.set(HolidayManager.FoolsDayMode.NEVER);
        reloadClientConfig();
        assertFalse(minecraft.m_91099_().m_10523_().contains(pack));
        holiday.foolsDayMode.set(mode);
        reloadClientConfig();
    }

    @Test
    void atXmasTheGreaterCelestizenWearsItsXmasArmourAndTheBoarItsXmasNose() {
        HITCClientConfig.Holiday holiday = HITCClientConfig.get().holiday;
        HolidayManager.XmasMode mode = holiday.xmasMode.get();
        ServerLevel level = player.m_284548_();
        List<Entity> spawned = new ArrayList<>();
        // The celestizen is spawned first and the boar second, which the index lookups below rely
        // on.
        for (EntityType<?> type : List.of(HITCEntities.GREATER_CELESTIZEN.get(), HITCEntities.BLOSSIE_BOAR.get())) {
            Entity entity = type.m_20615_(level);
            entity.m_6034_(player.m_20185_() + 2, player.m_20186_(), player.m_20189_() + 2);
            entity.m_20242_(true);
            level.m_7967_(entity);
            spawned.add(entity);
        }
        // One tick makes the client copies, which the renderers are asked about.
        Example.tick(server, 1);
        Entity celestizen = minecraft.f_91073_.m_6815_(spawned.get(0).m_19879_());
        Entity boar = minecraft.f_91073_.m_6815_(spawned.get(1).m_19879_());
        // The boar's renderer asks the buffers for one more render type, its Xmas nose, at Xmas.
        List<Integer> asked = new ArrayList<>();
        for (HolidayManager.XmasMode xmas : List.of(HolidayManager.XmasMode.ALWAYS, HolidayManager.XmasMode.NEVER)) {
            holiday.xmasMode.set(xmas);
            // HolidayManager is refreshed after each mode change, before the renderers are
            // queried.
            HolidayManager.refresh();
            // The celestizen's texture path must contain "xmas" exactly when the mode is ALWAYS.
            assertEquals(xmas == HolidayManager.XmasMode.ALWAYS, minecraft.m_91290_().getRenderer(celestizen).m_5478_(celestizen).m_135815_().contains("xmas"));
            MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
            List<RenderType> types = new ArrayList<>();
            // Wraps the client's buffer source: each render type asked for is noted, then the real
            // buffer is returned, so the boar still renders normally.
            MultiBufferSource recording = type -> {
                types.add(type);
                return buffers.m_6299_(type);
            };
            // The light argument is 15 << 4 | 15 << 20, which is 240 + 15728640 = 15728880.
            minecraft.m_91290_().getRenderer(boar).m_7392_(boar, 0, 0, new PoseStack(), recording, 15 << 4 | 15 << 20);
            asked.add(types.size());
        }
        // The ALWAYS pass is recorded first, so it must ask for one more render type than the
        // NEVER pass; for example, 3 against 2.
        assertEquals(asked.get(1) + 1, asked.get(0));
        holiday.xmasMode.set(mode);
        HolidayManager.refresh();
        for (Entity entity : spawned) entity.m_146870_();
        Example.tick(server, 1);
    }

    @Test
    void aNewLocalPlayerTakesThePlayerDataOfTheOldOne() {
        // The game makes a new local player on respawn and on a change of dimension, and posts the clone event; the host keeps one local player, so the event is posted here.
        LocalPlayer old = minecraft.f_91074_;
        IPlayerData data = old.getCapability(HITCCapabilities.PLAYER_DATA).resolve().orElseThrow();
        boolean raiseArms = data.raiseArms();
        data.setRaiseArms(!raiseArms);
        // A new local player in the same client level with the old player's UUID.
        LocalPlayer fresh = new LocalPlayer(minecraft.f_91073_, new GameProfile(old.m_20148_(), "Dev")) {
        };
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.Clone(old, fresh));
        // The old data is restored after the event, so the fresh player can only hold the flipped
        // value if it was copied during the clone rather than shared with the old player.
        data.setRaiseArms(raiseArms);
        assertEquals(!raiseArms, fresh.getCapability(HITCCapabilities.PLAYER_DATA).resolve().orElseThrow().raiseArms());
    }

    @Test
    void theExperienceBarIsHiddenWhileTheWornJetpackIsHot() {
        List<RenderGuiOverlayEvent.Pre> experienceBars = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, (RenderGuiOverlayEvent.Pre event) -> {
            // Only experience bar overlay events are kept, and they are recorded at HIGHEST
            // priority before any listener can cancel them.
            if (event.getOverlay() == VanillaGuiOverlay.EXPERIENCE_BAR.type()) experienceBars.add(event);
        });
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(HITCItems.JETPACK.get()));
        player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        Example.tick(server, 2);
        // With a cool jetpack worn, the latest experience bar event is not cancelled.
        assertFalse(experienceBars.get(experienceBars.size() - 1).isCanceled());
        // The client's own copy of the worn jetpack heats up, as a boost heats it.
        ItemStack worn = minecraft.f_91074_.m_6844_(EquipmentSlot.CHEST);
        ((HeatedItem) worn.m_41720_()).setHeat(worn, 10);
        Example.tick(server, 1);
        assertTrue(experienceBars.get(experienceBars.size() - 1).isCanceled());
        // The jetpack is removed and synced so that the experience bar shows again in later tests.
        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        Example.tick(server, 1);
    }

    @Test
    void eachPaintingOfTheModHasItsSpriteAndBackSpriteInThePaintingAtlas() {
        HITCPaintingTextureManager textures = HITCPaintingTextureManager.getInstance();
        for (RegistryObject<PaintingVariant> variant : HITCPaintingVariants.REGISTRY_DEFERRED.getEntries()) {
            // Each variant's sprite must come from the mod's paintings atlas, and its back sprite
            // must be present; the variant id is the failure message.
            assertEquals(HITCMod.prefix("textures/atlas/paintings.png"), textures.get(variant.get()).m_247685_());
            assertNotNull(textures.getBackSprite(variant.get(), minecraft.m_91098_()), variant.getId().toString());
        }
    }
}
