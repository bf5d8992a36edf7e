// Stand-in for Forge's IModFileInfo: only what this mod calls.
package net.minecraftforge.forgespi.language;

import net.minecraftforge.fml.loading.moddiscovery.ModFile;

public interface IModFileInfo {
    ModFile getFile();
}
