/*
 * Exercises the mod's candy dye recipe, advancements granted from game code rather than from
 * criteria triggers, and the JSON form and matching of its entity sub-predicates, all against the
 * one shared server from TestServer. Helpers create players placed in the overworld, read whether
 * an advancement is done, and wrap stacks in a nine-slot crafting grid. Another helper parses a
 * sub-predicate, asserts that it writes back to the same JSON, and then tests an entity at that
 * entity's own level and position. The tests share this server, so Stratos drifting set during a
 * test is cleared before the test moves on.
 */
package ca.midenex.headintheclouds;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.headintheclouds.capabilities.level.IDrifting;
import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.headintheclouds.server.level.ServerDriftingHandler;
import ca.midenex.headintheclouds.world.entity.projectile.ThrownKnife;
import ca.midenex.headintheclouds.world.item.food.DyeableCandyItem;
import ca.midenex.headintheclouds.world.teleporter.StratosTeleporter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import host.Example;

import java.util.UUID;

import net.minecraft.advancements.critereon.EntitySubPredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class RecipeAdvancementTest {

    @Test
    void candyDyeRecipeMatchesAndDyesOneCandy() {
        MinecraftServer server = TestServer.get();
        ResourceLocation id = HITCMod.prefix("crafting_special_candydye");
        // The serializer is looked up under the recipe's id and asked to create the recipe
        // directly. The test therefore relies on the serializer being registered under that same
        // id.
        CraftingRecipe recipe = ((SimpleCraftingRecipeSerializer<?>) ForgeRegistries.RECIPE_SERIALIZERS.getValue(id)).create(id, CraftingBookCategory.MISC);
        ItemStack candy = new ItemStack(HITCItems.STAR_CANDY.get());
        // The grid holds the candy in slot 0, an empty slot 1 and the dye in slot 2, so a gap
        // between the two ingredients must not stop the match.
        CraftingContainer grid = grid(candy, ItemStack.f_41583_, new ItemStack(Items.f_42494_));
        assertTrue(recipe.m_5818_(grid, server.m_129783_()));
        // The dyed result comes back as a separate stack from assembling the grid.
        ItemStack dyed = recipe.m_5874_(grid, server.m_206579_());
        int color = ((DyeableCandyItem) dyed.m_41720_()).getColor(dyed);
        // The color is packed as 0xRRGGBB: blue is the low byte, green is bits 8 to 15 and red is
        // bits 16 to 23. Blue must exceed both of the others; for example, 0x3050C0 passes with
        // 192 against 48 and 80. The hex string is shown if the check fails.
        assertTrue((color & 255) > (color >> 16 & 255) && (color & 255) > (color >> 8 & 255), Integer.toHexString(color));
        // The candy in the grid keeps the default color, so assembling did not write the color
        // into the input stack.
        assertEquals(DyeableCandyItem.DEFAULT_COLOR, ((DyeableCandyItem) candy.m_41720_()).getColor(candy));
        // Two candies, a candy alone, or another item beside the dye do not match.
        assertFalse(recipe.m_5818_(grid(candy, candy.m_41777_(), new ItemStack(Items.f_42494_)), server.m_129783_()));
        assertFalse(recipe.m_5818_(grid(candy), server.m_129783_()));
        assertFalse(recipe.m_5818_(grid(candy, new ItemStack(Items.f_42494_), new ItemStack(Items.f_42446_)), server.m_129783_()));
    }

    @Test
    void codeGrantedCriteriaAwardTheirAdvancements() {
        MinecraftServer server = TestServer.get();
        ServerLevel overworld = server.m_129783_();
        ServerLevel stratos = server.m_129880_(HITCResourceKeys.STRATOS);
        // A traveller sent to the Stratos through a dream rift's teleporter completes the Stratos root.
        ServerPlayer traveller = player(server, "Traveller");
        // The teleporter is built at the traveller's current block, and the assertions that follow
        // check both the arrival and the root advancement.
        traveller.changeDimension(stratos, new StratosTeleporter(stratos, traveller.m_20183_()));
        assertSame(stratos, traveller.m_9236_());
        assertTrue(done(traveller, HITCMod.prefix("stratos/root")));

        // Drifting rising past 0.7 in the Stratos awards unfettered to the players there.
        ServerDriftingHandler drifting = stratos.getCapability(HITCCapabilities.LEVEL_DRIFTING).map(cap -> ServerDriftingHandler.cast((IDrifting) cap)).orElseThrow();
        // Starting just below 0.7 means the award has to come from the level rising through the
        // threshold during the 20 ticks after the command, not from the value set here.
        drifting.setDriftingLevel(0.699f);
        Example.run(server, "hitc drifting world set head_in_the_clouds:stratos");
        Example.tick(server, 20);
        assertTrue(done(traveller, HITCAdvancements.LOCATION_UNFETTERED));
        // Clearing the drifting and zeroing the level leave a calm Stratos for later tests on the
        // shared server.
        Example.run(server, "hitc drifting world clear head_in_the_clouds:stratos");
        drifting.setDriftingLevel(0f);

        // Sleeping with the stardust amulet in hand opens a rift and awards use_dreamulet.
        ServerPlayer sleeper = player(server, "Sleeper");
        sleeper.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(HITCItems.STARDUST_AMULET.get()));
        sleeper.startSleepInBed(sleeper.m_20183_());
        assertTrue(done(sleeper, HITCAdvancements.LOCATION_STARDUST_AMULET));
        // The amulet advancement is already done while the root is not, so it is awarded when
        // sleep starts, before any travel.
        assertFalse(done(sleeper, HITCMod.prefix("stratos/root")));
        // A boar killed at full health by a player's thrown knife awards a_hunters_best_friend (through the looting event).
        ServerPlayer hunter = player(server, "Hunter");
        Entity boar = HITCEntities.BLOSSIE_BOAR.get().m_20615_(overworld);
        boar.m_6034_(300.5, 64, 300.5);
        overworld.m_7967_(boar);
        // The hunter is passed as the thrower, so the kill is credited to that player.
        ThrownKnife thrown = new ThrownKnife(overworld, hunter, new ItemStack(HITCItems.CELESTIAL_GEM_KNIFE.get()), 10.0f);
        // The knife starts 3 blocks west of the boar at x 297.5 and moves 1.5 blocks per tick
        // east, so it reaches x 300.5 in about two ticks. The 5 ticks leave some margin.
        thrown.m_6034_(297.5, 64.5, 300.5);
        thrown.m_20256_(new Vec3(1.5, 0, 0));
        overworld.m_7967_(thrown);
        Example.tick(server, 5);
        assertFalse(boar.m_6084_());
        assertTrue(done(hunter, HITCAdvancements.LOCATION_HUNTERS_BEST_FRIEND));
        // This only checks that the advancement is loaded; nothing here grants it.
        assertNotNull(server.m_129889_().m_136041_(HITCAdvancements.LOCATION_PROCESSION_OF_FOOLS));
        // After the 25 ticks run since sleeping, the sleeper is still in the overworld.
        assertSame(overworld, sleeper.m_9236_());
    }

    @Test
    void subPredicatesTestAsWritten() {
        ServerLevel level = TestServer.get().m_129783_();
        Entity celestizen = HITCEntities.CELESTIZEN.get().m_20615_(level);
        // This knife is built from a position and has no thrower; its spent bounce count starts at
        // 0, as the check two lines down shows.
        Entity knife = new ThrownKnife(level, 0, 80, 0, new ItemStack(HITCItems.CELESTIAL_GEM_KNIFE.get()));
        assertTrue(test("{\"type\":\"head_in_the_clouds:celestizen\",\"charging_beam\":false}", celestizen));
        assertFalse(test("{\"type\":\"head_in_the_clouds:celestizen\",\"charging_beam\":true}", celestizen));
        // A celestizen predicate tested against an entity of another type returns false rather
        // than failing.
        assertFalse(test("{\"type\":\"head_in_the_clouds:celestizen\",\"charging_beam\":false}", knife));
        assertTrue(test("{\"type\":\"head_in_the_clouds:thrown_knife\",\"spent_bounces\":0}", knife));
        assertFalse(test("{\"type\":\"head_in_the_clouds:thrown_knife\",\"spent_bounces\":3}", knife));
        // No capability reads as drifting 0 and not burning; an empty predicate matches anything.
        assertTrue(test("{\"type\":\"head_in_the_clouds:generic\"}", knife));
        assertTrue(test("{\"type\":\"head_in_the_clouds:generic\",\"drifting\":{\"max\":0.5},\"on_cosmic_fire\":false}", celestizen));
        assertFalse(test("{\"type\":\"head_in_the_clouds:generic\",\"drifting\":{\"min\":0.9}}", celestizen));
    }

    private static boolean test(String json, Entity entity) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        // The "type" string selects the sub-predicate type, whose deserializer reads the same JSON
        // object, including the "type" key.
        EntitySubPredicate predicate = EntitySubPredicate.Types.f_218854_.get(object.get("type").getAsString()).m_218845_(object);
        // Written back, the predicate reads the same.
        assertEquals(object, predicate.m_218835_());
        // The cast requires the entity to be in a ServerLevel.
        return predicate.m_153246_(entity, (ServerLevel) entity.m_9236_(), entity.m_20182_());
    }

    private static ServerPlayer player(MinecraftServer server, String name) {
        // nameUUIDFromBytes gives the same UUID for the same name every time. Each player is
        // placed at (8, 64, 8) and added to the overworld.
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
        player.m_6034_(8, 64, 8);
        server.m_129783_().m_8817_(player);
        return player;
    }

    private static boolean done(ServerPlayer player, ResourceLocation advancement) {
        // The advancement is resolved by id from the server's advancement list, and the player's
        // progress for it is then asked whether it is done.
        return player.m_8960_().m_135996_(player.f_8924_.m_129889_().m_136041_(advancement)).m_8193_();
    }

    private static CraftingContainer grid(ItemStack... stacks) {
        return new CraftingContainer() {
            @Override
            public int m_6643_() {
                return 9;
            }

            @Override
            public ItemStack m_8020_(int slot) {
                // Slots past the given stacks read as empty, so grid(candy) is a candy alone in a
                // nine-slot grid.
                return slot < stacks.length ? stacks[slot] : ItemStack.f_41583_;
            }
        };
    }
}
