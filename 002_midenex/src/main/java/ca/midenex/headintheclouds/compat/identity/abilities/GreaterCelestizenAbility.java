/*
 * Ability for a player disguised as a GreaterCelestizen. It works like CaeruliteScrapGolemAbility,
 * playing the greater celestizen shoot sound once and spawning two CosmicFireballs per use, but
 * with a cooldown of 6 instead of 5.
 */
package ca.midenex.headintheclouds.compat.identity.abilities;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;
import ca.midenex.headintheclouds.world.entity.projectile.CosmicFireball;
import ca.midenex.util.R;

import draylar.identity.ability.IdentityAbility;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class GreaterCelestizenAbility extends IdentityAbility<GreaterCelestizen> {
    public Item getIcon() {
        return HITCItems.COSMIC_FIRE_CHARGE.get();
    }

    @Override
    public void onUse(Player playerEntity, GreaterCelestizen identityAbilityEntity, Level world) {
        Vec3 visionVector = playerEntity.m_20252_(1);
        // visionVector is scaled by 10 on every axis, and the * 1 changes nothing. y is used as is
        // for both shots, while x and z are passed to R.t.
        double visionY = visionVector.f_82480_ * 10;
        double spread = 2D;
        double visionX = visionVector.f_82479_ * 10 * 1;
        double visionZ = visionVector.f_82481_ * 10 * 1;
        world.m_6269_(
                null,
                playerEntity,
                HITCSounds.ENTITY_GREATER_CELESTIZEN_SHOOT.get(),
                SoundSource.HOSTILE,
                2f,
                R.t(identityAbilityEntity.m_217043_(), 1f, 0.3f)
        );
        for (int i = 0; i < 2; i++){
            // The pitch above uses the disguise entity's random source, but each shot's direction
            // uses the player's, with 5.594 (2.797 * spread) as R.t's last argument.
            double fireDirX = R.t(playerEntity.m_217043_(), visionX, 2.797 * spread);
            double fireDirZ = R.t(playerEntity.m_217043_(), visionZ, 2.797 * spread);
            CosmicFireball fireball = new CosmicFireball(world, playerEntity, fireDirX, visionY, fireDirZ);
            fireball.m_20256_(new Vec3(
                            fireball.f_36813_,
                            fireball.f_36814_,
                            fireball.f_36815_
                    )
            );
            // Spawn point: the fireball's own x and z, the player's m_20188_ as y, plus one
            // visionVector.
            fireball.m_146884_(
                    new Vec3(
                            fireball.m_20185_(),
                            playerEntity.m_20188_(),
                            fireball.m_20189_()
                    ).m_82549_(visionVector)
            );
            world.m_7967_(fireball);
        }
    }

    @Override
    public int getCooldown(GreaterCelestizen identityAbilityEntity) {
        return 6;
    }
}
