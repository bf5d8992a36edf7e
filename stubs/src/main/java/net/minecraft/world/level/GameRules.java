// Stand-in for Minecraft's GameRules: only what this mod calls.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key<BooleanValue> f_46127_ = new Key<>("universalAnger", false);
    public static final Key<BooleanValue> f_46131_ = new Key<>("doFireTick", true);
    public static final Key<BooleanValue> f_46132_ = new Key<>("mobGriefing", true);
    public static final Key<BooleanValue> f_46137_ = new Key<>("doEntityDrops", true);
    public static final Key<BooleanValue> f_46150_ = new Key<>("doWeatherCycle", true);

    private final Map<Key<?>, BooleanValue> rules = new HashMap<>();

    public boolean m_46207_(Key<BooleanValue> key) {
        return rules.computeIfAbsent(key, k -> new BooleanValue(key.defaultValue)).m_46223_();
    }

    public static final class Key<T> {
        private final String id;
        private final boolean defaultValue;

        Key(String id, boolean defaultValue) {
            this.id = id;
            this.defaultValue = defaultValue;
        }
    }

    /**
     * Fixed at creation with no setter here, so each rule keeps its default; Minecraft's values
     * can be changed.
     */
    public static class BooleanValue {
        private final boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean m_46223_() {
            return value;
        }
    }
}
