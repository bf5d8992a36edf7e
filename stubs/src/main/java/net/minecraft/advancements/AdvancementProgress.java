// Stand-in for Minecraft's AdvancementProgress: only what this mod calls. Done when every requirement group has a granted criterion.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final String[][] requirements;
    private final Set<String> granted = new HashSet<>();

    public AdvancementProgress(String[][] requirements) {
        this.requirements = requirements;
    }

    /**
     * A name outside every requirement group gives false here; Minecraft grants any criterion of
     * the advancement.
     */
    public boolean m_8196_(String criterion) {
        for (String[] group : requirements) {
            for (String name : group) {
                if (name.equals(criterion)) return granted.add(criterion);
            }
        }
        return false;
    }

    public boolean m_8193_() {
        if (requirements.length == 0) return false;
        for (String[] group : requirements) {
            boolean any = false;
            for (String name : group) any |= granted.contains(name);
            if (!any) return false;
        }
        return true;
    }

    public Iterable<String> m_8219_() {
        List<String> remaining = new ArrayList<>();
        for (String[] group : requirements) {
            for (String name : group) {
                if (!granted.contains(name) && !remaining.contains(name)) remaining.add(name);
            }
        }
        return remaining;
    }
}
