/*
 * Mirrors player state onto a Celestizen identity: each update sets scowling from the player's
 * m_6047_() and sawing from m_20142_(), overwriting the previous flags.
 */
package ca.midenex.headintheclouds.compat.identity.updaters;

import ca.midenex.headintheclouds.world.entity.Celestizen;

import draylar.identity.api.model.EntityUpdater;

import net.minecraft.world.entity.player.Player;

public class CelestizenUpdater implements EntityUpdater<Celestizen> {
    @Override
    public void update(Player player, Celestizen identity) {
        identity.setScowling(player.m_6047_());
        identity.setSawing(player.m_20142_());
    }
}
