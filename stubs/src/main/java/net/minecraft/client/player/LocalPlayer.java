// Stand-in for Minecraft's LocalPlayer: only what this mod calls. No client runs here, so none is made; no spyglass is known here, so it never scopes.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    public boolean m_150108_() {
        return false;
    }
}
