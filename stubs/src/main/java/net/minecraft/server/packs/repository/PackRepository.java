// Stand-in for Minecraft's PackRepository: only what this mod calls. Finds packs through its sources and keeps the selection.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PackRepository {
    private final List<RepositorySource> sources;
    private final Map<String, Pack> available = new LinkedHashMap<>();
    private final List<String> selected = new ArrayList<>();

    public PackRepository(RepositorySource... sources) {
        this.sources = new ArrayList<>(List.of(sources));
    }

    public void addPackFinder(RepositorySource source) {
        sources.add(source);
    }

    public void m_10506_() {
        available.clear();
        for (RepositorySource source : sources) {
            source.m_7686_(pack -> available.put(pack.m_10446_(), pack));
        }
        m_10509_(List.copyOf(selected));
    }

    public void m_10509_(Collection<String> ids) {
        selected.clear();
        for (String id : ids) {
            if (available.containsKey(id) && !selected.contains(id)) selected.add(id);
        }
        // Required packs go last here, whatever their position; Minecraft places them by it.
        for (Pack pack : available.values()) {
            if (pack.m_10449_() && !selected.contains(pack.m_10446_())) selected.add(pack.m_10446_());
        }
    }

    public Collection<String> m_10523_() {
        return List.copyOf(selected);
    }
}
