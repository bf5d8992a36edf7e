/*
 * Checks the behaviour tables filled by the mod's common setup: dispenser behaviours for its
 * items, compostables, a flower pot entry, cauldron interactions and the eco block's conversion.
 * The helpers call the dispenser behaviour and the block's use method directly rather than running
 * ticks or player input, so each effect can be read on the very next line. Positions sit at x 200
 * to 230 in the overworld of the shared test server, apart from other tests' areas.
 */
package ca.midenex.headintheclouds;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.world.entity.misc.HITCBoat;
import ca.midenex.headintheclouds.world.entity.projectile.CosmicFireball;
import ca.midenex.headintheclouds.world.entity.projectile.ThrownKnife;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSourceImpl;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class SetupTablesTest {

    @Test
    void commonSetupTablesServeDispensersComposterPotsCauldronsAndEcoBlocks() {
        MinecraftServer server = TestServer.get();
        ServerLevel level = server.m_129783_();
        ServerPlayer player = server.m_6846_().m_11314_().get(0);

        // A dispenser facing east: the quick silt bucket places quick silt and leaves a bucket, the
        // charge and knife fly out, an item of no behaviour drops.
        BlockPos dispenser = new BlockPos(200, 64, 200);
        // The dispenser faces east, so its front block, which receives the quick silt and the
        // flying projectiles, is the block one step east.
        level.m_46597_(dispenser, new DispenserBlock(BlockBehaviour.Properties.m_284310_()).m_49966_().m_61124_(DispenserBlock.f_52659_, Direction.EAST));
        // The quick silt bucket's behaviour returns a stack of the other item, which is what is
        // left in the dispenser.
        assertEquals(Items.f_42446_, dispense(level, dispenser, HITCItems.QUICK_SILT_BUCKET.get()).m_41720_());
        assertTrue(level.m_8055_(dispenser.m_122029_()).m_60713_(HITCBlocks.QUICK_SILT.get()));
        // The fire charge is used up, so an empty stack is returned.
        assertTrue(dispense(level, dispenser, HITCItems.COSMIC_FIRE_CHARGE.get()).m_41619_());
        dispense(level, dispenser, HITCItems.CELESTIAL_GEM_KNIFE.get());
        dispense(level, dispenser, Items.f_42494_);
        AABB front = new AABB(dispenser, dispenser).m_82400_(3);
        // Exactly one fireball, one knife and one item entity must be within 3 blocks of the
        // dispenser: one from each of the last three dispenses.
        for (Class<? extends Entity> type : List.of(CosmicFireball.class, ThrownKnife.class, ItemEntity.class)) {
            assertEquals(1, level.m_45976_(type, front).size(), type.getSimpleName());
        }

        // A composter: the first compostable always raises its level; a stone does nothing.
        BlockPos composter = new BlockPos(210, 64, 200);
        level.m_46597_(composter, Blocks.f_50715_.m_49966_());
        // Two leaves go in; CONSUME, level 1 and one leaf left show that exactly one was
        // composted.
        assertEquals(InteractionResult.CONSUME, use(level, player, composter, new ItemStack(HITCItems.WISP_WILLOW_LEAVES.get(), 2)));
        assertEquals(1, level.m_8055_(composter).m_61143_(ComposterBlock.f_51913_));
        assertEquals(1, player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        // Stratostone gets PASS, so it is not in the compost table.
        assertEquals(InteractionResult.PASS, use(level, player, composter, new ItemStack(HITCItems.STRATOSTONE.get())));

        // A flower pot takes a morning orchid.
        BlockPos pot = new BlockPos(212, 64, 200);
        level.m_46597_(pot, Blocks.f_50276_.m_49966_());
        // The result is ignored; the pot's new block and the emptied hand are what is checked.
        use(level, player, pot, new ItemStack(HITCItems.MORNING_ORCHID.get()));
        assertTrue(level.m_8055_(pot).m_60713_(HITCBlocks.POTTED_MORNING_ORCHID.get()));
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());

        // A cauldron: a sap bucket fills it, a bucket takes the sap back, a bottle draws the last level as syrup.
        BlockPos cauldron = new BlockPos(214, 64, 200);
        level.m_46597_(cauldron, Blocks.f_50256_.m_49966_());
        use(level, player, cauldron, new ItemStack(HITCItems.BLOSSIE_SAP_BUCKET.get()));
        // A full fill is level 3 of the sap cauldron.
        assertEquals(HITCBlocks.BLOSSIE_SAP_CAULDRON.get().m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), level.m_8055_(cauldron));
        assertEquals(Items.f_42446_, player.m_21120_(InteractionHand.MAIN_HAND).m_41720_());
        // The bucket that the fill left in hand is used on the same cauldron.
        use(level, player, cauldron, player.m_21120_(InteractionHand.MAIN_HAND));
        assertEquals(HITCItems.BLOSSIE_SAP_BUCKET.get(), player.m_21120_(InteractionHand.MAIN_HAND).m_41720_());
        assertTrue(level.m_8055_(cauldron).m_60713_(Blocks.f_50256_));
        // The cauldron is reset to the sap cauldron's default state before the bottle is used.
        level.m_46597_(cauldron, HITCBlocks.BLOSSIE_SAP_CAULDRON.get().m_49966_());
        use(level, player, cauldron, new ItemStack(Items.f_42590_));
        assertEquals(HITCItems.BLOSSIE_SYRUP_BOTTLE.get(), player.m_21120_(InteractionHand.MAIN_HAND).m_41720_());

        // An eco block over stratostone turns into stratostone on a random tick.
        BlockPos eco = new BlockPos(216, 65, 200);
        level.m_46597_(eco.m_7495_(), HITCBlocks.STRATOSTONE.get().m_49966_());
        level.m_46597_(eco, HITCBlocks.ECO_BLOCK.get().m_49966_());
        // The random tick is called directly with a seeded source, so the outcome does not depend
        // on the world's random ticks.
        HITCBlocks.ECO_BLOCK.get().m_213898_(level.m_8055_(eco), level, eco, RandomSource.m_216335_(1));
        assertTrue(level.m_8055_(eco).m_60713_(HITCBlocks.STRATOSTONE.get()));
    }

    @Test
    void aDispensedBoatTakesToTheWaterInFront() {
        ServerLevel level = TestServer.get().m_129783_();
        BlockPos dispenser = new BlockPos(230, 64, 200);
        level.m_46597_(dispenser, new DispenserBlock(BlockBehaviour.Properties.m_284310_()).m_49966_().m_61124_(DispenserBlock.f_52659_, Direction.EAST));
        // Water is placed in front of the dispenser so the boat has somewhere to go.
        level.m_46597_(dispenser.m_122029_(), Blocks.f_49990_.m_49966_());
        // The boat is used up, so an empty stack is returned, and one boat entity must then be
        // within 3 blocks.
        assertTrue(dispense(level, dispenser, HITCItems.BLOSSIE_BOAT.get()).m_41619_());
        assertEquals(1, level.m_45976_(HITCBoat.class, new AABB(dispenser, dispenser).m_82400_(3)).size());
    }

    /** What a dispenser does when it fires with the stack in its slot: the stack's behaviour dispenses it; the stack left is returned. */
    private static ItemStack dispense(ServerLevel level, BlockPos pos, Item item) {
        // A fresh single-item stack is dispensed, so the result is what remains after one
        // dispense: empty when used up, or another item handed back.
        ItemStack stack = new ItemStack(item);
        return ((DispenserBlock) level.m_8055_(pos).m_60734_()).m_7216_(stack).m_6115_(new BlockSourceImpl(level, pos), stack);
    }

    /** What the game does when a player uses the stack on a block. */
    private static InteractionResult use(ServerLevel level, ServerPlayer player, BlockPos pos, ItemStack stack) {
        // The stack goes into the main hand first, because the block's use reads from the hand
        // that is passed in.
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        BlockState state = level.m_8055_(pos);
        // No hit result is passed; null goes in its place.
        return state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, null);
    }
}
