/*
 * Gives a disguised Boar a usable ability: each use sets the dig time to 41, which BoarTickHandler
 * counts down before digging up truffles.
 */
package ca.midenex.headintheclouds.compat.identity.abilities;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.world.entity.animal.Boar;

import draylar.identity.ability.IdentityAbility;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class BlossieBoarAbility extends IdentityAbility<Boar> {
    public Item getIcon() {
        return HITCItems.TRUFFLE.get();
    }

    @Override
    public void onUse(Player playerEntity, Boar entity, Level world) {
        entity.setDigTime(41);
    }

    @Override
    public int getCooldown(Boar entity) {
        // 60 * 60 = 3600, far longer than the 5, 6 and 20 returned by the other abilities.
        return 60 * 60;
    }
}
