/*
 * Exercises each optional integration of the mod against one shared server, reusing its overworld
 * and its first connected player in every test. The constructor puts the player back on a single
 * floor block before each test, and tests then build at their own x columns (100, 200, 300) so
 * their blocks do not overlap. Most tests reach the integration through the other mod's own entry
 * points (the event bus, an air current tick, the ability registry, the curios inventory, the JEI
 * runtime). They then check the registries, block states, item counts or capability values that
 * the mod's hooks changed.
 */
package ca.midenex.headintheclouds;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.headintheclouds.compat.HITCCompat;
import ca.midenex.headintheclouds.compat.caverns_and_chasms.CaCCompat;
import ca.midenex.headintheclouds.compat.create.CreateCompat;
import ca.midenex.headintheclouds.compat.create.init.HITCRecipeTypes;
import ca.midenex.headintheclouds.compat.create.recipe.UnfetteringType;
import ca.midenex.headintheclouds.client.renderer.item.HITCItemRenderer;
import ca.midenex.headintheclouds.compat.curios.item.JetpackItem;
import ca.midenex.headintheclouds.compat.farmersdelight.block.entity.MeteoriteStoveBlockEntity;
import ca.midenex.headintheclouds.compat.jei.category.FanUnfetteringCategory;
import ca.midenex.headintheclouds.compat.thermal.ThermalCompat;
import ca.midenex.headintheclouds.events.CommonModEvents;
import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.world.entity.animal.Boar;
import ca.midenex.headintheclouds.world.entity.Celestizen;
import ca.midenex.headintheclouds.world.entity.projectile.CosmicFireball;

import cofh.core.common.item.CoinItem;
import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.api.registry.CreateBuiltInRegistries;
import com.simibubi.create.content.equipment.sandPaper.SandPaperItem;
import com.simibubi.create.content.kinetics.fan.AirCurrent;
import com.teamabnormals.caverns_and_chasms.common.block.BrazierBlock;
import draylar.identity.ability.AbilityRegistry;
import draylar.identity.api.PlayerIdentity;
import mezz.jei.JeiMod;
import mezz.jei.api.constants.RecipeTypes;
import top.theillusivec4.curios.api.CuriosApi;

import host.Example;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** Each compat module with its mod's stand-in loaded (hitc.mods=all in the test JVM), driven as the host and the other mod would. */
class CompatTest {
    /**
     * TestServer.get() supplies the running server, and the player is index 0 of the player list,
     * so at least one player must be connected before this class is built.
     */
    private final MinecraftServer server = TestServer.get();
    private final ServerLevel level = server.m_129783_();
    private final ServerPlayer player = server.m_6846_().m_11314_().get(0);

    /**
     * JUnit builds a new instance for each test method, so this setup runs before every test.
     * Gravity is turned back on and velocity and fall distance are zeroed, so no motion or fall
     * left over from an earlier test carries into the next one.
     */
    CompatTest() {
        // The overworld is empty: the player stands on a block of duff (where truffles grow), not over the void.
        BlockPos floor = new BlockPos(0, -64, 0);
        level.m_7731_(floor, HITCBlocks.DUFF.get().m_49966_(), 3);
        player.m_20242_(false);
        player.m_8999_(level, 0.5, floor.m_123342_() + 1, 0.5, 0, 0);
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0;
    }

    /** A player's right-click on a block: the game posts the event and, unless a listener cancels it, uses the block. */
    private boolean rightClick(BlockPos pos, ItemStack held) {
        // The item goes into the main hand first, so both the event's listeners and the block's
        // own use see it as held.
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        // Forge's post returns true when a listener cancels the event; that counts here as the
        // click being handled, and the block's use is skipped.
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos))) return true;
        BlockState state = level.m_8055_(pos);
        // Otherwise the block's use runs with a hit at the block's centre on its top face, and
        // whether that result consumed the action becomes the return value.
        return state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos)).m_19077_();
    }

    @Test
    void cavernsAndChasmsBrazierIsPutOutByAShovelAndLitByAFireCharge() {
        BlockPos pos = new BlockPos(100, 64, 0);
        level.m_7731_(pos, CaCCompat.Blocks.COSMIC_BRAZIER.get().m_49966_(), 3);
        // Either a cancelling listener or the block's own use counts as handled here, so the LIT
        // checks after each click are what show the brazier was put out and then lit again.
        assertTrue(rightClick(pos, new ItemStack(HITCItems.VALLENITE_SHOVEL.get())));
        assertFalse(level.m_8055_(pos).m_61143_(BrazierBlock.LIT));
        assertTrue(rightClick(pos, new ItemStack(HITCItems.COSMIC_FIRE_CHARGE.get(), 2)));
        assertTrue(level.m_8055_(pos).m_61143_(BrazierBlock.LIT));
        // The compat item must place exactly the compat block, which ties the item and block
        // registrations together.
        assertEquals(CaCCompat.Blocks.COSMIC_BRAZIER.get(), ((net.minecraft.world.item.BlockItem) CaCCompat.Items.COSMIC_BRAZIER.get()).m_40614_());
    }

    @Test
    void createFanUnfetteringDriftsWhatTheAirCarriesPastALitCosmicCampfire() {
        assertInstanceOf(SandPaperItem.class, CreateCompat.Items.STRATOSAND_PAPER.get());
        // The crushed ore is registered under a create/ path in the mod's namespace, so the full
        // key is compared.
        assertEquals(new ResourceLocation(HITCMod.MODID, "create/crushed_raw_caerulite"), ForgeRegistries.ITEMS.getKey(HITCItems.CRUSHED_RAW_CAERULITE.get()));
        assertEquals(HITCRecipeTypes.UNFETTERING.getType(), ForgeRegistries.RECIPE_TYPES.getValue(HITCMod.prefix("unfettering")));
        assertSame(UnfetteringType.UNFETTERING, CreateBuiltInRegistries.FAN_PROCESSING_TYPE.m_7745_(HITCMod.prefix("unfettering")));

        BlockPos fan = new BlockPos(200, 64, 0);
        BlockPos campfire = fan.m_121945_(Direction.EAST);
        // The campfire sits one block east of the fan and is placed already lit, since only a lit
        // campfire is meant to unfetter.
        level.m_7731_(campfire, HITCBlocks.COSMIC_CAMPFIRE.get().m_49966_().m_61124_(CampfireBlock.f_51227_, true), 3);
        Boar boar = HITCEntities.BLOSSIE_BOAR.get().m_20615_(level);
        // Two blocks further east of the campfire puts the boar three blocks from the fan, inside
        // the range of 5 passed to the air current tick.
        boar.m_146884_(Vec3.m_82539_(campfire.m_5484_(Direction.EAST, 2)));
        level.m_7967_(boar);
        float before = boar.getCapability(HITCCapabilities.ENTITY_DATA).resolve().orElseThrow().getDrifting();
        // A single tick of an eastward current; the assertion then requires exactly 0.01 more
        // drifting, e.g. 0.0 becomes 0.01, within a tolerance of 1e-6.
        AirCurrent.tick(level, fan, Direction.EAST, 5);
        assertEquals(before + 0.01f, boar.getCapability(HITCCapabilities.ENTITY_DATA).resolve().orElseThrow().getDrifting(), 1e-6);
    }

    @Test
    void curiosTicksTheWornJetpackAndAppliesItsModifiers() {
        ItemStack jetpack = new ItemStack(HITCItems.JETPACK.get());
        assertInstanceOf(JetpackItem.class, jetpack.m_41720_());
        // This baseline is read before the jetpack is worn, so modifiers already on the player
        // cancel out of the later comparisons.
        double airControl = player.m_21051_(HITCAttributes.AIR_CONTROL.get()).m_22135_();
        CuriosApi.getCuriosInventory(player).ifPresent(curios -> curios.setEquippedCurio("back", 0, jetpack));
        Example.tick(server, 1);
        // One tick in the back slot must add exactly 1 to air control.
        assertEquals(airControl + 1, player.m_21051_(HITCAttributes.AIR_CONTROL.get()).m_22135_(), 1e-9);
        // The client's frame draws the player with the curios it wears (Curios's layer): the jetpack's renderer shows its wings (no jetdash), and the amulet's runs.
        CuriosApi.getCuriosInventory(player).ifPresent(curios -> curios.setEquippedCurio("necklace", 0, new ItemStack(HITCItems.STARDUST_AMULET.get())));
        // The wings' visibility is forced false first, so a true reading two ticks later can only
        // come from the renderer drawing them during those ticks.
        HITCItemRenderer.hitcBEWLR.jetpackModel.getWings().f_104207_ = false;
        Example.tick(server, 2);
        assertTrue(HITCItemRenderer.hitcBEWLR.jetpackModel.getWings().f_104207_);
        CuriosApi.getCuriosInventory(player).ifPresent(curios -> curios.setEquippedCurio("necklace", 0, ItemStack.f_41583_));
        CuriosApi.getCuriosInventory(player).ifPresent(curios -> curios.setEquippedCurio("back", 0, ItemStack.f_41583_));
        // Emptying both slots and ticking must bring air control back to the baseline, which shows
        // the modifier is removed and not left stacked.
        Example.tick(server, 1);
        assertEquals(airControl, player.m_21051_(HITCAttributes.AIR_CONTROL.get()).m_22135_(), 1e-9);
    }

    @Test
    void farmersDelightMeteoriteStoveCooksWhatIsPutOnIt() {
        // The mod's campfire recipe for morels (HITCRecipes: 600 ticks), which the server loaded from its data.
        BlockPos pos = new BlockPos(300, 64, 0);
        // The stove is placed in its lit state; its block entity is then fetched to read the slot
        // contents.
        level.m_7731_(pos, HITCBlocks.METEORITE_STOVE.get().m_49966_().m_61124_(BlockStateProperties.f_61443_, true), 3);
        MeteoriteStoveBlockEntity stove = assertInstanceOf(MeteoriteStoveBlockEntity.class, level.m_7702_(pos));
        assertTrue(rightClick(pos, new ItemStack(HITCItems.MOREL.get(), 3)));
        // Of the three morels held, one goes onto the stove and two stay in hand.
        assertEquals(2, player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        // Still raw after 599 ticks and cooked after 601, which brackets the 600-tick recipe time
        // to within two ticks.
        Example.tick(server, 599);
        assertEquals(HITCItems.MOREL.get(), stove.getItems().get(0).m_41720_());
        Example.tick(server, 2);
        assertEquals(HITCItems.COOKED_MOREL.get(), stove.getItems().get(0).m_41720_());
    }

    @Test
    void jeiHasTheCategoriesAndCatalystsOfThePluginAndItsSubmodules() {
        JeiMod.Runtime jei = JeiMod.runtime();
        FanUnfetteringCategory fan = assertInstanceOf(FanUnfetteringCategory.class, jei.getCategories().get(HITCMod.prefix("fan_unfettering")));
        // The fan unfettering category must have exactly one catalyst.
        assertEquals(1, jei.getCatalysts(fan.getRecipeType()).size());
        List<ItemStack> campfire = jei.getCatalysts(RecipeTypes.CAMPFIRE_COOKING);
        // List equality checks the order too: the stove comes before the cosmic campfire among the
        // campfire cooking catalysts.
        assertEquals(List.of(HITCItems.METEORITE_STOVE.get(), HITCItems.COSMIC_CAMPFIRE.get()), campfire.stream().map(ItemStack::m_41720_).toList());
        assertEquals(CreateCompat.Items.STRATOSAND_PAPER.get(), jei.getCatalysts(jei.getRecipeType(AllRecipeTypes.SANDPAPER_POLISHING.getId()).orElseThrow()).get(0).m_41720_());
    }

    @Test
    void identityAbilitiesRunAndBoarsDefendADisguisedPlayer() {
        // A celestizen shoots one cosmic fireball where the player looks, a greater celestizen two.
        level.entities().stream().filter(CosmicFireball.class::isInstance).forEach(Entity::m_146870_);
        // The celestizen is created but never added to the level; it only serves as the ability's
        // source entity.
        Celestizen celestizen = HITCEntities.CELESTIZEN.get().m_20615_(level);
        AbilityRegistry.get(HITCEntities.CELESTIZEN.get()).onUse(player, celestizen, level);
        assertEquals(1, level.entities().stream().filter(CosmicFireball.class::isInstance).count());
        AbilityRegistry.get(HITCEntities.GREATER_CELESTIZEN.get()).onUse(player, HITCEntities.GREATER_CELESTIZEN.get().m_20615_(level), level);
        // Because fireballs were cleared first, the count goes from 0 to 1 to 3: one from the
        // celestizen, two more from the greater celestizen.
        assertEquals(3, level.entities().stream().filter(CosmicFireball.class::isInstance).count());
        level.entities().stream().filter(CosmicFireball.class::isInstance).forEach(Entity::m_146870_);

        Boar identity = HITCEntities.BLOSSIE_BOAR.get().m_20615_(level);
        PlayerIdentity.updateIdentity(player, identity);
        try {
            AbilityRegistry.get(HITCEntities.BLOSSIE_BOAR.get()).onUse(player, identity, level);
            // Forty-five ticks give the boar's dig time to finish and for the player to pick the
            // truffles up.
            Example.tick(server, 45);
            // The boar's dig ends in truffles tossed beside the player, who picks them up.
            assertTrue(IntStream.range(0, player.m_150109_().m_6643_()).anyMatch(slot -> player.m_150109_().m_8020_(slot).m_150930_(HITCItems.TRUFFLE.get())));

            Boar ally = HITCEntities.BLOSSIE_BOAR.get().m_20615_(level);
            ally.m_146884_(player.m_20182_().m_82520_(3, 0, 0));
            level.m_7967_(ally);
            // The game's mob attack damage type, which the stand-in game's registries do not hold.
            Holder<DamageType> mob = Holder.m_205709_(new DamageType("mob", 0.1f));
            // A blow from another boar must leave the ally with no target, while the same damage
            // type from a celestizen must make that celestizen its target.
            player.m_6469_(new DamageSource(mob, HITCEntities.BLOSSIE_BOAR.get().m_20615_(level)), 1f);
            assertNull(ally.m_5448_());
            var attacker = HITCEntities.CELESTIZEN.get().m_20615_(level);
            player.m_6469_(new DamageSource(mob, attacker), 1f);
            assertSame(attacker, ally.m_5448_());

            // The local player's client takes the identity, and each frame runs its updater: a sneaking player's celestizen scowls.
            PlayerIdentity.updateIdentity(player, HITCEntities.CELESTIZEN.get().m_20615_(level));
            player.m_20260_(true);
            // Two ticks let a client frame run the identity's updater for the sneaking player.
            Example.tick(server, 2);
            assertTrue(((Celestizen) PlayerIdentity.getIdentity(Minecraft.m_91087_().f_91074_)).isScowling());
        } finally {
            player.m_20260_(false);
            // Sneaking is turned off and the identity cleared in every case, so later tests see
            // the player as itself.
            PlayerIdentity.updateIdentity(player, null);
        }
    }

    @Test
    void quarkCompatPackIsOfferedAndRequired() {
        assertTrue(HITCCompat.QUARK.loaded());
        List<RepositorySource> sources = new ArrayList<>();
        // addPackFinders is called directly with a client resources event whose consumer collects
        // the sources; each source then lists its packs into the second list.
        CommonModEvents.addPackFinders(new net.minecraftforge.event.AddPackFindersEvent(PackType.CLIENT_RESOURCES, sources::add));
        List<Pack> packs = new ArrayList<>();
        sources.forEach(source -> source.m_7686_(packs::add));
        Pack quark = packs.stream().filter(pack -> pack.m_10446_().equals("builtin/head_in_the_clouds/quark_compat")).findFirst().orElseThrow();
        // The pack is found by its builtin id and must report the flag that the test's name calls
        // required.
        assertTrue(quark.m_10449_());
    }

    @Test
    void thermalCoinsAreRegistered() {
        assertInstanceOf(CoinItem.class, ThermalCompat.Items.VALLENITE_COIN.get());
        // The coin is registered under a thermal/ path in the mod's namespace.
        assertEquals(HITCMod.prefix("thermal/caerulite_coin"), ForgeRegistries.ITEMS.getKey(ThermalCompat.Items.CAERULITE_COIN.get()));
    }
}
