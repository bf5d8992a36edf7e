/*
 * Client-only boss bar entry that extends LerpingBossEvent but keeps its own HITCBossEvent color
 * and overlay, plus a shouldRender flag, in fields with plain getters and setters. The color and
 * overlay handed to the superclass are fixed, so the custom values can be read only through
 * getCustomColor and getCustomOverlay.
 */
package ca.midenex.headintheclouds.client.gui;

import ca.midenex.headintheclouds.world.HITCBossEvent;

import java.util.UUID;

import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HITCLerpingBossEvent extends LerpingBossEvent {
    private HITCBossEvent.BossBarColor color;
    private HITCBossEvent.BossBarOverlay overlay;
    private boolean shouldRender;

    public HITCLerpingBossEvent(UUID uuid, Component name, float progress, HITCBossEvent.BossBarColor color, HITCBossEvent.BossBarOverlay overlay, boolean darkenScreen, boolean fog, boolean shouldRender) {
        // Whatever the caller passes, the superclass gets WHITE, PROGRESS and false for its
        // seventh argument; darkenScreen and fog pass straight through.
        super(uuid, name, progress, BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.PROGRESS, darkenScreen, false, fog);
        this.color = color;
        this.overlay = overlay;
        this.shouldRender = shouldRender;

    }

    public HITCBossEvent.BossBarColor getCustomColor() {
        return this.color;
    }

    public void setCustomColor(HITCBossEvent.BossBarColor newColor) {
        this.color = newColor;
    }

    public HITCBossEvent.BossBarOverlay getCustomOverlay() {
        return this.overlay;
    }

    public void setCustomOverlay(HITCBossEvent.BossBarOverlay newOverlay) {
        this.overlay = newOverlay;
    }

    public boolean getShouldRender() {
        return shouldRender;
    }

    public void setShouldRender(boolean shouldRender) {
        this.shouldRender = shouldRender;
    }
}
