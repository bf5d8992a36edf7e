/*
 * Mirrors a player onto a GreaterCelestizen identity on each update.
 */
package ca.midenex.headintheclouds.compat.identity.updaters;

import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;

import draylar.identity.api.model.EntityUpdater;

import net.minecraft.world.entity.player.Player;

public class GreaterCelestizenUpdater implements EntityUpdater<GreaterCelestizen> {
    @Override
    public void update(Player player, GreaterCelestizen identity) {
        identity.setVisibleShields(player.m_21254_());
        identity.setSawing(player.m_20142_());
        // Scales the player's m_21223_ by the ratio of the two m_21233_ values (10 with maxima 20
        // and 40 gives 10 × 2 = 20) and never passes below 0.1.
        identity.m_21153_(Math.max(player.m_21223_() * (identity.m_21233_() / player.m_21233_()), 0.1F));
    }
}
