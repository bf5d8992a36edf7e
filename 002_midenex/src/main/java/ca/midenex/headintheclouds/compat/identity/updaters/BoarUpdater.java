/*
 * Copies the player's f_20920_ and f_20921_ fields onto the Boar identity each time update runs,
 * so the Boar mirrors the player.
 */
package ca.midenex.headintheclouds.compat.identity.updaters;

import ca.midenex.headintheclouds.world.entity.animal.Boar;

import draylar.identity.api.model.EntityUpdater;

import net.minecraft.world.entity.player.Player;

public class BoarUpdater implements EntityUpdater<Boar> {
    @Override
    public void update(Player player, Boar identity) {
        identity.f_20920_ = player.f_20920_;
        identity.f_20921_ = player.f_20921_;
    }
}
