// Stand-in for Forge's ModList: only what this mod calls. The mods loaded in this process, each with the folder or jar root of its files, and the scan of their classes for an annotation.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.forgespi.language.IModFileInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, IModFileInfo> mods = new ConcurrentHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * Forge fills its mod list itself while loading; here each mod's loading context adds itself
     * through this method.
     */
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

    /** The classes in the loaded mods' files that carry the annotation, found as the loader's scan finds them (by the annotation's name in their bytes). */
    public List<Class<?>> annotatedClasses(Class<? extends Annotation> annotation) {
        String descriptor = "L" + annotation.getName().replace('.', '/') + ";";
        List<Class<?>> types = new ArrayList<>();
        for (Path root : mods.values().stream().map(info -> info.getFile().getFilePath()).distinct().toList()) {
            try (Stream<Path> walk = Files.walk(root)) {
                for (Path file : walk.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(descriptor)) continue;
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, ModList.class.getClassLoader());
                    if (type.isAnnotationPresent(annotation)) types.add(type);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return types;
    }
}
