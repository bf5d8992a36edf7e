// Stand-in for Minecraft's DataGenerator: only what this mod calls. Runs the providers added with run set, writing under the output folder; a failing provider is reported and the others still run.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        // Same-named providers are both kept; Minecraft throws on a duplicate name.
        if (run) providers.add(provider);
        return provider;
    }

    public List<DataProvider> getProvidersView() {
        return List.copyOf(providers);
    }

    /** Runs every provider; one that fails is reported on standard error and the others still run. Returns whether all succeeded. */
    public boolean run() {
        boolean ok = true;
        for (DataProvider provider : providers) {
            try {
                provider.m_213708_(CachedOutput.f_236016_).join();
            } catch (RuntimeException e) {
                System.err.println("Data provider " + provider.m_6055_() + " failed: " + (e.getCause() != null ? e.getCause() : e));
                ok = false;
            }
        }
        return ok;
    }
}
