/*
 * Ability for a player disguised as a CaeruliteScrapGolem. Each use plays the scrapshot sound once
 * and spawns two CosmicFireballs aimed along the player's visionVector, with each shot's
 * horizontal direction passed through R.t. It returns a cooldown of 5.
 */
package ca.midenex.headintheclouds.compat.identity.abilities;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.entity.enemy.CaeruliteScrapGolem;
import ca.midenex.headintheclouds.world.entity.projectile.CosmicFireball;
import ca.midenex.util.R;

import draylar.identity.ability.IdentityAbility;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CaeruliteScrapGolemAbility extends IdentityAbility<CaeruliteScrapGolem> {

    @Override
    public int getCooldown(CaeruliteScrapGolem identityAbilityEntity) {
        return 5;
    }

    public Item getIcon() {
        return HITCItems.SCRAPSHOT_CANNON.get();
    }

    @Override
    public void onUse(Player playerEntity, CaeruliteScrapGolem identityAbilityEntity, Level world) {
        Vec3 visionVector = playerEntity.m_20252_(1);

        // Direction components are scaled by 10, and the extra * 1 on x and z leaves them
        // unchanged. Only x and z go through R.t, so both shots share visionY.
        double visionY = visionVector.f_82480_ * 10;
        double spread = 2D;
        double visionX = visionVector.f_82479_ * 10 * 1;
        double visionZ = visionVector.f_82481_ * 10 * 1;
        world.m_6269_(
                null,
                playerEntity,
                HITCSounds.ITEM_SCRAPSHOT_COSMIC.get(),
                SoundSource.HOSTILE,
                2f,
                R.t(identityAbilityEntity.m_217043_(), 1f, 0.3f)
        );
        for (int i = 0; i < 2; i++){
            // Each shot draws its own values from the player's random source, with 5.594 (2.797 *
            // spread) as the last argument. Looking along +x gives visionX 10 and visionZ 0 as the
            // values passed in.
            double fireDirX = R.t(playerEntity.m_217043_(), visionX, 2.797 * spread);
            double fireDirZ = R.t(playerEntity.m_217043_(), visionZ, 2.797 * spread);
            CosmicFireball fireball = new CosmicFireball(world, playerEntity, fireDirX, visionY, fireDirZ);
            fireball.m_20256_(new Vec3(
                    fireball.f_36813_,
                    fireball.f_36814_,
                    fireball.f_36815_
                    )
            );
            // The start point keeps the fireball's own x and z, takes y from the player's
            // m_20188_, and is then offset by one visionVector.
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
}
