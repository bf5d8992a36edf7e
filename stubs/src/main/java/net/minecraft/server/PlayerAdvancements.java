// Stand-in for Minecraft's PlayerAdvancements: only what this mod calls. Keeps one player's progress per advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public AdvancementProgress m_135996_(Advancement advancement) {
        return progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.m_138329_()));
    }

    public boolean m_135988_(Advancement advancement, String criterion) {
        // Grants no rewards here, unlike Minecraft's.
        return advancement != null && m_135996_(advancement).m_8196_(criterion);
    }
}
