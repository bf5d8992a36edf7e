/*
 * Keeps a server-side boss bar in step with a set of players by sending packets through the mod's
 * packet handler. Each overriding setter changes state only when the new value differs, then
 * builds one packet of the matching kind and sends it to every tracked player through broadcast.
 * The visible flag gates all sending. A hidden bar still tracks players and accepts changes, and
 * toggling visibility sends add or remove packets to everyone tracked.
 */
package ca.midenex.headintheclouds.server.level;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.network.packets.clientbound.HITCBossEventPacket;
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

public class HITCServerBossEvent extends HITCBossEvent {

    /**
     * Tracked players. Membership changes whatever the visibility, so hiding and then showing the
     * bar again needs no re-adding.
     */
    private final Set<ServerPlayer> players = Sets.newHashSet();
    /**
     * A live read-only view over players, created once in the constructor and returned by
     * getPlayers.
     */
    private final Set<ServerPlayer> unmodifiablePlayers;

    private boolean visible = true;

    public HITCServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(Mth.m_14002_(), name, color, overlay);
        this.unmodifiablePlayers = Collections.unmodifiableSet(players);
    }

    @Override
    public void setProgress(float progress) {
        // Equal values are skipped so no packet is sent when nothing changes; progress is compared
        // as an exact float.
        if (progress != this.progress) {
            super.setProgress(progress);
            broadcast(HITCBossEventPacket::createUpdateProgressPacket);
        }
    }

    @Override
    public void setColor(BossBarColor color) {
        if (color != this.color) {
            super.setColor(color);
            // Color and overlay both send the style packet kind.
            broadcast(HITCBossEventPacket::createUpdateStylePacket);
        }
    }

    @Override
    public void setOverlay(BossBarOverlay overlay) {
        if (overlay != this.overlay) {
            super.setOverlay(overlay);
            broadcast(HITCBossEventPacket::createUpdateStylePacket);
        }
    }

    @Override
    public HITCBossEvent setDarkenScreen(boolean darkenScreen) {
        if (darkenScreen != this.darkenScreen) {
            super.setDarkenScreen(darkenScreen);
            // The three boolean properties share one packet kind, and their setters return this so
            // calls can be chained.
            broadcast(HITCBossEventPacket::createUpdatePropertiesPacket);
        }

        return this;
    }

    @Override
    public HITCBossEvent setCreateWorldFog(boolean worldFog) {
        if (worldFog != this.createWorldFog) {
            super.setCreateWorldFog(worldFog);
            broadcast(HITCBossEventPacket::createUpdatePropertiesPacket);
        }

        return this;
    }

    @Override
    public HITCBossEvent setShouldRender(boolean shouldRender) {
        if (shouldRender != this.shouldRender) {
            super.setShouldRender(shouldRender);
            broadcast(HITCBossEventPacket::createUpdatePropertiesPacket);
        }

        return this;
    }

    @Override
    public void setName(Component name) {
        // Objects.equal handles a null name on either side.
        if (!Objects.equal(name, this.name)) {
            super.setName(name);
            broadcast(HITCBossEventPacket::createUpdateNamePacket);
        }
    }

    private void broadcast(Function<HITCBossEvent, HITCBossEventPacket> function) {
        // While the bar is hidden, nothing is sent; a later setVisible(true) sends each tracked
        // player an add packet built from this event.
        if (!this.visible) {
            return;
        }

        // Built once and reused for every recipient.
        HITCBossEventPacket packet = function.apply(this);
        for (ServerPlayer player : this.players) {
            HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), packet);
        }
    }

    public void addPlayer(ServerPlayer player) {
        // Set.add returns false for a duplicate, so re-adding a tracked player sends nothing.
        if (players.add(player) && visible) {
            HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), HITCBossEventPacket.createAddPacket(this));
        }
    }

    public void removePlayer(ServerPlayer player) {
        if (players.remove(player) && visible) {
            HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), HITCBossEventPacket.createRemovePacket(this.getId()));
        }
    }

    public void removeAllPlayers() {
        if (!players.isEmpty()) {
            // Iterates over a copy because removePlayer deletes from the set being walked, which
            // would break a live iterator.
            for (ServerPlayer player : Lists.newArrayList(this.players)) {
                removePlayer(player);
            }
        }
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        if (visible != this.visible) {
            this.visible = visible;

            for (ServerPlayer player : this.players) {
                // The new value is already stored, so the ternary sends add when the bar is turned
                // on and remove when it is turned off.
                HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), visible ? HITCBossEventPacket.createAddPacket(this) : HITCBossEventPacket.createRemovePacket(this.getId()));
            }
        }
    }

    public Collection<ServerPlayer> getPlayers() {
        return this.unmodifiablePlayers;
    }

}
