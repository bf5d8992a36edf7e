// Stand-in for Forge's ModFile: only what this mod calls. A mod's files under one root folder.
package net.minecraftforge.fml.loading.moddiscovery;

import java.nio.file.Path;

public class ModFile {
    private final Path root;

    public ModFile(Path root) {
        this.root = root;
    }

    public Path getFilePath() {
        return root;
    }

    public Path findResource(String... path) {
        return root.resolve(String.join("/", path));
    }

    public String getFileName() {
        return root.getFileName() == null ? root.toString() : root.getFileName().toString();
    }
}
