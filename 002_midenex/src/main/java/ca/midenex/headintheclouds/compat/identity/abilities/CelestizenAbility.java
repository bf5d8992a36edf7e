/*
 * Ability for a player disguised as a Celestizen. Each use plays the shoot sound, spawns one
 * CosmicFireball along the unscaled visionVector, and pushes the player back. The player is cast
 * to ServerPlayer to send the motion update, so onUse must be given a ServerPlayer.
 */
package ca.midenex.headintheclouds.compat.identity.abilities;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.entity.Celestizen;
import ca.midenex.headintheclouds.world.entity.projectile.CosmicFireball;
import ca.midenex.util.R;

import draylar.identity.ability.IdentityAbility;

import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CelestizenAbility extends IdentityAbility<Celestizen> {
    public Item getIcon() {
        return HITCItems.COSMIC_FIRE_CHARGE.get();
    }

    @Override
    public void onUse(Player playerEntity, Celestizen identityAbilityEntity, Level world) {
        Vec3 visionVector = playerEntity.m_20252_(1);
        world.m_6269_(
                null,
                playerEntity,
                HITCSounds.ENTITY_CELESTIZEN_SHOOT.get(),
                SoundSource.HOSTILE,
                2f,
                R.t(identityAbilityEntity.m_217043_(), 1f, 0.3f)
        );
        // Unlike the greater variant, the direction is neither scaled by 10 nor passed through
        // R.t, and the motion is set to visionVector itself.
        CosmicFireball fireball = new CosmicFireball(world, playerEntity,
                visionVector.f_82479_,
                visionVector.f_82480_,
                visionVector.f_82481_);
        fireball.m_20256_(visionVector);
        fireball.m_146884_(
                new Vec3(
                        fireball.m_20185_(),
                        playerEntity.m_20188_(),
                        fireball.m_20189_()
                ).m_82549_(visionVector)
        );
        // Recoil is visionVector times -0.08: looking straight down, (0, -1, 0), gives (0, 0.08,
        // 0). The motion packet then sends the player's new motion to their own client.
        world.m_7967_(fireball);
        // recoil pushes the player away from the shot
        playerEntity.m_5997_(-0.08 * visionVector.f_82479_, -0.08 * visionVector.f_82480_, -0.08 * visionVector.f_82481_);
        ((ServerPlayer) playerEntity).f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(playerEntity));
    }

    @Override
    public int getCooldown(Celestizen identityAbilityEntity) {
        return 20;
    }
}
