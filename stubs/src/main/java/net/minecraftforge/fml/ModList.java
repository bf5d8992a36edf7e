// Stand-in for Forge's ModList: only what this mod calls. The mods loaded in this process, each with the folder or jar root of its files.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.forgespi.language.IModFileInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, IModFileInfo> mods = new ConcurrentHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public void add(String modId, Path root) {
        ModFile file = new ModFile(root);
        mods.put(modId, () -> file);
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public IModFileInfo getModFileById(String modId) {
        return mods.get(modId);
    }
}
