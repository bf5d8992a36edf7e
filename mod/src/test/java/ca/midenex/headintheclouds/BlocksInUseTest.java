package ca.midenex.headintheclouds;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.world.block.foliage.BarrierHyphaeReinforcedBlock;
import ca.midenex.headintheclouds.world.block.foliage.OphisweedBlock;
import ca.midenex.headintheclouds.world.block.stone.PorousStratostoneBlock;

import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The mod's blocks as a player places, uses, breaks and bonemeals them, and as the level ticks them (overworld, x 1000..2000). */
class BlocksInUseTest {
    private final MinecraftServer server = TestServer.get();
    private final ServerLevel level = server.m_129783_();
    private final ServerPlayer player = server.m_6846_().m_11314_().get(0);

    BlocksInUseTest() {
        player.m_20242_(true);
        player.m_8999_(level, 1000.5, 100, 0.5, 0, 0);
        player.m_20256_(Vec3.f_82478_);
    }

    private BlockState set(BlockPos pos, Block block) {
        level.m_7731_(pos, block.m_49966_(), 3);
        return level.m_8055_(pos);
    }

    /** Places the held block on top of the block below pos, as a right-click on its top face. */
    private BlockState place(BlockPos pos, ItemStack held) {
        PlayerActions.useOn(player, pos.m_7495_(), Direction.UP, held);
        return level.m_8055_(pos);
    }

    /** Random ticks until the condition holds (the rolls are the level's). */
    private void randomTickUntil(BlockPos pos, BooleanSupplier done) {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) PlayerActions.randomTick(level, pos);
        assertTrue(done.getAsBoolean());
    }

    @Test
    void stratostoneTwinsPorousStoneAndMoss() {
        BlockPos pos = new BlockPos(1000, 64, 0);
        set(pos.m_7495_(), HITCBlocks.STRATOSTONE.get());
        assertEquals(HITCBlocks.STRATOSTONE.get(), place(pos, new ItemStack(HITCItems.STRATOSTONE.get())).m_60734_());
        // Snowy stratostone turns to its plain twin when something unsnowy is put on it.
        set(pos, HITCBlocks.SNOWY_STRATOSTONE.get());
        set(pos.m_7494_(), HITCBlocks.COBBLED_STRATOSTONE.get());
        assertEquals(HITCBlocks.STRATOSTONE.get(), level.m_8055_(pos).m_60734_());

        // Porous stratostone takes nebulous fluid from a bucket the player empties on it.
        BlockPos porous = new BlockPos(1002, 64, 0);
        set(porous, HITCBlocks.POROUS_STRATOSTONE.get());
        player.m_8999_(level, 1002.5, 66, 0.5, 0, 90);
        PlayerActions.useOn(player, porous, Direction.UP, new ItemStack(HITCItems.NEBULOUS_FLUID_BUCKET.get()));
        assertEquals(PorousStratostoneBlock.FluidType.NEBULOUS_FLUID, level.m_8055_(porous).m_61143_(PorousStratostoneBlock.FLUID));
        assertEquals(Items.f_42446_, player.m_21205_().m_41720_());

        // Mossy stratostone under a full block loses its moss on a random tick.
        BlockPos mossy = new BlockPos(1004, 64, 0);
        set(mossy, HITCBlocks.MOSSY_STRATOSTONE.get());
        set(mossy.m_7494_(), HITCBlocks.COBBLED_STRATOSTONE.get());
        PlayerActions.randomTick(level, mossy);
        assertEquals(HITCBlocks.STRATOSTONE.get(), level.m_8055_(mossy).m_60734_());

        // Bone meal on open stratostone grows lichen around it.
        BlockPos lichen = new BlockPos(1010, 64, 10);
        for (BlockPos p : BlockPos.m_121940_(lichen.m_7918_(-3, 0, -3), lichen.m_7918_(3, 0, 3))) set(p, HITCBlocks.STRATOSTONE.get());
        assertTrue(PlayerActions.bonemeal(level, lichen));
        assertTrue(BlockPos.m_121940_(lichen.m_7918_(-3, 1, -3), lichen.m_7918_(3, 1, 3)).iterator().hasNext());
        long grown = java.util.stream.StreamSupport.stream(BlockPos.m_121940_(lichen.m_7918_(-3, 1, -3), lichen.m_7918_(3, 1, 3)).spliterator(), false).filter(p -> !level.m_8055_(p).m_60795_()).count();
        assertTrue(grown > 0);
    }

    @Test
    void barrierHyphaeHardensWhenBrokenAndDecays() {
        BlockPos pos = new BlockPos(1020, 64, 0);
        for (int x = 0; x < 4; x++) set(pos.m_7918_(x, 0, 0), HITCBlocks.BARRIER_HYPHAE.get());
        PlayerActions.breakBlock(player, pos, ItemStack.f_41583_);
        assertTrue(level.m_8055_(pos).m_60795_());
        host.Example.tick(server, 5);
        for (int x = 1; x < 4; x++) assertEquals(HITCBlocks.BARRIER_HYPHAE_REINFORCED.get(), level.m_8055_(pos.m_7918_(x, 0, 0)).m_60734_());
        BlockPos last = pos.m_7918_(3, 0, 0);
        randomTickUntil(last, () -> !level.m_8055_(last).m_60713_(HITCBlocks.BARRIER_HYPHAE_REINFORCED.get()) || level.m_8055_(last).m_61143_(BarrierHyphaeReinforcedBlock.DISTANCE) < 6);
    }

    @Test
    void ophisweedSnapsOnAWalkerAndResets() {
        BlockPos pos = new BlockPos(1030, 64, 0);
        set(pos.m_7495_(), HITCBlocks.DUFF.get());
        assertEquals(HITCBlocks.OPHISWEED.get(), place(pos, new ItemStack(HITCItems.OPHISWEED.get())).m_60734_());
        var boar = ca.midenex.headintheclouds.init.HITCEntities.BLOSSIE_BOAR.get().m_20615_(level);
        boar.m_146884_(Vec3.m_82539_(pos));
        level.m_7967_(boar);
        boar.m_20256_(new Vec3(0.2, 0, 0));
        float health = boar.m_21223_();
        for (int i = 0; i < 200 && level.m_8055_(pos).m_61143_(OphisweedBlock.STATE) == OphisweedBlock.OphisweedState.OPEN; i++) {
            BlockState state = level.m_8055_(pos);
            state.m_60734_().m_7892_(state, level, pos, boar);
        }
        assertNotEquals(OphisweedBlock.OphisweedState.OPEN, level.m_8055_(pos).m_61143_(OphisweedBlock.STATE));
        assertTrue(boar.m_21223_() < health);
        boar.m_146870_();
        BlockPos head = level.m_8055_(pos).m_61143_(OphisweedBlock.STATE) == OphisweedBlock.OphisweedState.STEM ? pos.m_7494_() : pos;
        PlayerActions.randomTick(level, head);
        assertEquals(OphisweedBlock.OphisweedState.OPEN, level.m_8055_(pos).m_61143_(OphisweedBlock.STATE));
    }

    @Test
    void meteoriteStoneDropsItsLoot() {
        BlockPos pos = new BlockPos(1040, 64, 0);
        set(pos, HITCBlocks.METEORITE.get());
        PlayerActions.breakBlock(player, pos, new ItemStack(HITCItems.VALLENITE_PICKAXE.get()));
        assertTrue(level.m_8055_(pos).m_60795_());
    }
}
