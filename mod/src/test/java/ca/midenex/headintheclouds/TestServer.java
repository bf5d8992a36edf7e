package ca.midenex.headintheclouds;

import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCItems;

import host.Example;

import java.util.function.BooleanSupplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;

/**
 * The running server of the test JVM: the mod starts once, as the example starts it. Each test
 * gets the one player alive, as after a respawn, even if an earlier test killed it.
 */
final class TestServer {
    private static MinecraftServer server;

    static synchronized MinecraftServer get() {
        // Only the first call starts the server. Synchronized keeps two concurrent first calls
        // from starting two servers.
        if (server == null) server = Example.start();
        // At least one player must be online here. The first one in the list is the test player.
        ServerPlayer player = server.m_6846_().m_11314_().get(0);
        // Any one of these three states sends the player through revive. A live player is left as
        // it is.
        if (player.m_213877_() || player.f_20890_ || player.m_21223_() <= 0) revive(player);
        return server;
    }

    /** The player stands up again, healed and back in its level, as after a respawn (an earlier test of the suite may have killed it). */
    static void revive(ServerPlayer player) {
        player.m_146867_();
        player.f_20890_ = false;
        player.f_20919_ = 0;
        player.m_21153_(player.m_21233_());
        // The player is added back only when missing, so the level never lists it twice.
        if (!player.m_284548_().entities().contains(player)) player.m_284548_().m_8817_(player);
    }

    /** Spawns a mob or other entity as the game does: placed, its spawn finalized, added to the level. */
    static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double z) {
        T entity = type.m_20615_(level);
        entity.m_7678_(x, 64, z, 0, 0);
        // Only mobs get the spawn step. Other entities are placed and added as they are.
        if (entity instanceof Mob mob) mob.m_6518_(level, level.m_6436_(entity.m_20183_()), MobSpawnType.EVENT, null, null);
        level.m_7967_(entity);
        return entity;
    }

    /** A projectile set off from the position along x. */
    static <T extends Entity> T shoot(ServerLevel level, T projectile, double x, double y, double z, double dx) {
        projectile.m_6034_(x, y, z);
        projectile.m_20334_(dx, 0, 0);
        level.m_7967_(projectile);
        return projectile;
    }

    static void tickUntil(MinecraftServer server, BooleanSupplier done, int ticks) {
        // Done is checked before each tick, so nothing ticks if it already holds. Running out of
        // ticks is not reported; the caller asserts afterwards.
        for (int i = 0; i < ticks && !done.getAsBoolean(); i++) Example.tick(server, 1);
    }

    /** The player raises a vigorous vallenite shield in its off hand, long enough for it to block; returns the shield. */
    static ItemStack raiseVigorousShield(MinecraftServer server, ServerPlayer player) {
        ItemStack shield = enchanted(new ItemStack(HITCItems.VALLENITE_SHIELD.get()), HITCEnchantments.SHIELD_VIGOROUS.getId());
        player.m_21008_(InteractionHand.OFF_HAND, shield);
        player.m_6672_(InteractionHand.OFF_HAND);
        Example.tick(server, 6);
        return shield;
    }

    /** The stack with the enchantment at level 1, in its tag as an enchanting table leaves it. */
    static ItemStack enchanted(ItemStack stack, ResourceLocation enchantment) {
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", enchantment.toString());
        entry.m_128405_("lvl", 1);
        ListTag enchantments = new ListTag();
        enchantments.add(entry);
        // This replaces any enchantment list the stack had.
        stack.m_41784_().m_128365_("Enchantments", enchantments);
        return stack;
    }
}
