/*
 * Keeps a boss bar's state on the server and pushes each real change to a set of players as
 * HITCBossEventPacket messages sent through HITCMod.PACKET_HANDLER. Each overridden setter
 * compares the new value with the stored field, stores it through the superclass, and then calls
 * broadcast with the packet factory for that field. The visible flag gates all sending: while it
 * is false, state and membership still change silently, and setVisible later sends add or remove
 * packets built from the current state.
 */
package ca.midenex.headintheclouds.server.level;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.network.packets.HITCBossEventPacket;
import ca.midenex.headintheclouds.world.HITCBossEvent;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.network.PacketDistributor;

//Server-side boss event that sends its state to its players through the mod's own boss event packets.

public class HITCServerBossEvent extends HITCBossEvent {

    /**
     * Players who receive this bar's packets; being a set, adding the same player twice has no
     * effect.
     */
    private final Set<ServerPlayer> players = Sets.newHashSet();
    /**
     * Read-only view over players, so callers of getPlayers see later additions and removals
     * without being able to make them.
     */
    private final Set<ServerPlayer> unmodifiablePlayers = Collections.unmodifiableSet(this.players);
    private boolean visible = true;

    public HITCServerBossEvent(Component displayName, BossBarColor color, BossBarOverlay overlay) {
        // The id handed to the superclass comes from Mth.m_14002_(); remove packets later identify
        // the bar to clients only by getId().
        super(Mth.m_14002_(), displayName, color, overlay);
    }

    @Override
    public void setProgress(float progress) {
        // Skipping equal values means setting the same progress every tick sends no packets.
        if (progress != this.progress) {
            super.setProgress(progress);
            this.broadcast(HITCBossEventPacket::createUpdateProgressPacket);
        }
    }

    @Override
    public void setColor(BossBarColor color) {
        if (color != this.color) {
            super.setColor(color);
            // Color and overlay share one style packet, so a change to either resends both.
            this.broadcast(HITCBossEventPacket::createUpdateStylePacket);
        }
    }

    @Override
    public void setOverlay(BossBarOverlay overlay) {
        if (overlay != this.overlay) {
            super.setOverlay(overlay);
            this.broadcast(HITCBossEventPacket::createUpdateStylePacket);
        }
    }

    @Override
    public HITCBossEvent setDarkenScreen(boolean darkenScreen) {
        if (darkenScreen != this.darkenScreen) {
            super.setDarkenScreen(darkenScreen);
            // Darken screen, world fog and should render all share the properties packet.
            this.broadcast(HITCBossEventPacket::createUpdatePropertiesPacket);
        }

        // Returns this so calls can be chained, even when nothing changed.
        return this;
    }
    
    @Override
    public HITCBossEvent setCreateWorldFog(boolean worldFog) {
        if (worldFog != this.createWorldFog) {
            super.setCreateWorldFog(worldFog);
            this.broadcast(HITCBossEventPacket::createUpdatePropertiesPacket);
        }

        return this;
    }

    @Override
    public HITCBossEvent setShouldRender(boolean shouldRender) {
        if (shouldRender != this.shouldRender) {
            super.setShouldRender(shouldRender);
            this.broadcast(HITCBossEventPacket::createUpdatePropertiesPacket);
        }
        return this;
    }

    @Override
    public void setName(Component name) {
        // Guava's Objects.equal treats two nulls as equal, so clearing an already null name sends
        // nothing.
        if (!Objects.equal(name, this.name)) {
            super.setName(name);
            this.broadcast(HITCBossEventPacket::createUpdateNamePacket);
        }
    }

    /**
     * Builds one packet from the current state and sends that same object to every player; while
     * hidden, nothing is built or sent.
     */
    private void broadcast(Function<HITCBossEvent, HITCBossEventPacket> function) {
        if (!this.visible) {
            return;
        }
        HITCBossEventPacket clientboundbosseventpacket = function.apply(this);

        for(ServerPlayer serverplayer : this.players) {
            HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverplayer), clientboundbosseventpacket);
        }

    }

    public void addPlayer(ServerPlayer player) {
        // add returns false for a player already present, so a repeat call sends no second add
        // packet.
        if (this.players.add(player) && this.visible) {
            HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), HITCBossEventPacket.createAddPacket(this));
        }

    }

    public void removePlayer(ServerPlayer player) {
        // Sends a remove packet only if the player was actually in the set; while hidden, the
        // player is dropped silently.
        if (this.players.remove(player) && this.visible) {
            HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), HITCBossEventPacket.createRemovePacket(this.getId()));
        }

    }

    public void removeAllPlayers() {
        if (!this.players.isEmpty()) {
            // Iterates over a copy because removePlayer deletes from players, and changing a
            // HashSet during a for-each over it throws ConcurrentModificationException.
            for(ServerPlayer serverplayer : Lists.newArrayList(this.players)) {
                this.removePlayer(serverplayer);
            }
        }

    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        if (visible != this.visible) {
            this.visible = visible;

            for(ServerPlayer serverplayer : this.players) {
                // Current players get an add packet built from the latest state when shown, or a
                // remove packet by id when hidden; membership itself stays the same.
                HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverplayer), visible ? HITCBossEventPacket.createAddPacket(this) : HITCBossEventPacket.createRemovePacket(this.getId()));
            }
        }

    }

    public Collection<ServerPlayer> getPlayers() {
        return this.unmodifiablePlayers;
    }
}
