// Stand-in for Minecraft's LocalPlayer: only what this mod calls. The host makes the one local player; its game mode is the client's; no spyglass is known here, so it never scopes.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.GameType;

public abstract class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    @Override
    public boolean m_7500_() {
        return Minecraft.m_91087_().f_91072_.m_105295_() == GameType.CREATIVE;
    }

    @Override
    public boolean m_5833_() {
        return Minecraft.m_91087_().f_91072_.m_105295_() == GameType.SPECTATOR;
    }

    public boolean m_150108_() {
        return false;
    }
}
