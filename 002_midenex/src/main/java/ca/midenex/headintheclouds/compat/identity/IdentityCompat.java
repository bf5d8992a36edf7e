/*
 * Connects this mod's entities to the Identity library. Client setup registers model updaters for
 * the two celestizen types. Common setup registers abilities for three types and a tick handler
 * for the blossie boar. registerForge adds playerCallForHelp to the given bus. When a player
 * disguised as a Boar is hit by a living non-Boar attacker, that listener points nearby Boars that
 * have no target at the attacker.
 */
package ca.midenex.headintheclouds.compat.identity;

import ca.midenex.headintheclouds.compat.CompatModule;
import ca.midenex.headintheclouds.compat.identity.abilities.BlossieBoarAbility;
import ca.midenex.headintheclouds.compat.identity.abilities.CelestizenAbility;
import ca.midenex.headintheclouds.compat.identity.abilities.GreaterCelestizenAbility;
import ca.midenex.headintheclouds.compat.identity.tick.BoarTickHandler;
import ca.midenex.headintheclouds.compat.identity.updaters.CelestizenUpdater;
import ca.midenex.headintheclouds.compat.identity.updaters.GreaterCelestizenUpdater;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.world.entity.animal.Boar;

import draylar.identity.ability.AbilityRegistry;
import draylar.identity.api.IdentityTickHandlers;
import draylar.identity.api.PlayerIdentity;
import draylar.identity.api.event.IdentitySwapCallback;
import draylar.identity.api.model.EntityUpdaters;

import java.util.List;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class IdentityCompat implements CompatModule {
    @Override
    public void registerForge(IEventBus modBus) {
        // The listener's event type, LivingAttackEvent, is taken from the method reference's
        // parameter, and the listener is added to whichever bus the caller passes in.
        modBus.addListener(IdentityCompat::playerCallForHelp);
    }

    @Override
    public void setupClient(FMLClientSetupEvent event) {
        // Updaters come from the Identity model API, so they are registered only from client
        // setup, while abilities and tick handlers are registered in common setup.
        registerUpdaters();
    }

    @Override
    public void setupCommon(FMLCommonSetupEvent event) {
        registerAbilities();
        registerTickHandlers();
    }

    public void onSwap(IdentitySwapCallback event) {}

    private static void playerCallForHelp(LivingAttackEvent event) {
        if (event.getEntity() instanceof Player player &&
                event.getSource().m_7639_() instanceof LivingEntity attacker &&
                !attacker.m_21224_() &&
                PlayerIdentity.getIdentity(player) instanceof Boar) {
            // A Boar attacker is ignored, so this handler never sets boars against each other.
            if (attacker instanceof Boar) {
                return;
            }

            double range = 24.0;
            // The box around the player's position is sized from range (24) on x and z but from a
            // fixed 10 on y.
            AABB aabb = AABB.m_82333_(player.m_20182_()).m_82377_(range, 10, range);
            List<Boar> list = player.m_9236_().m_6443_(Boar.class, aabb, EntitySelector.f_20408_);
            for (Boar mob : list) {
                // Only boars with no m_5448_ value and for which m_7307_(attacker) is false are
                // changed, so a boar already busy with a target keeps it.
                if (mob.m_5448_() == null && !mob.m_7307_(attacker)) {
                    mob.m_6710_(attacker);
                    mob.m_6925_(attacker.m_20148_());
                    mob.m_6825_();
                }
            }
        }
    }

    public static void registerUpdaters() {
        EntityUpdaters.register(HITCEntities.GREATER_CELESTIZEN.get(), new GreaterCelestizenUpdater());
        EntityUpdaters.register(HITCEntities.CELESTIZEN.get(), new CelestizenUpdater());
    }

    public static void registerAbilities() {
        AbilityRegistry.register(HITCEntities.GREATER_CELESTIZEN.get(), new GreaterCelestizenAbility());
        AbilityRegistry.register(HITCEntities.CELESTIZEN.get(), new CelestizenAbility());
        AbilityRegistry.register(HITCEntities.BLOSSIE_BOAR.get(), new BlossieBoarAbility());
    }

    public static void registerTickHandlers() {
        IdentityTickHandlers.register(HITCEntities.BLOSSIE_BOAR.get(), new BoarTickHandler());
    }
}
