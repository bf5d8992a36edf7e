// Stand-in for Minecraft's MultiPlayerGameMode: only what this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    private GameType localPlayerMode;

    public MultiPlayerGameMode(GameType localPlayerMode) {
        this.localPlayerMode = localPlayerMode;
    }

    public GameType m_105295_() {
        return localPlayerMode;
    }
}
