// Stand-in for Forge's SoundAction: only what this mod calls. One shared instance per name.
package net.minecraftforge.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SoundAction {
    private static final Map<String, SoundAction> ACTIONS = new ConcurrentHashMap<>();

    private SoundAction() {
    }

    public static SoundAction get(String name) {
        return ACTIONS.computeIfAbsent(name, key -> new SoundAction());
    }
}
