// Stand-in for Forge's ForgeAdvancementProvider: only what this mod calls. Runs each generator and writes every advancement it saves as data/<namespace>/advancements/<path>.json; the host takes the advancements as the server loads them.
package net.minecraftforge.common.data;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public class ForgeAdvancementProvider implements DataProvider {
    public interface AdvancementGenerator {
        void generate(HolderLookup.Provider registries, Consumer<Advancement> saver, ExistingFileHelper existingFileHelper);
    }

    private final PackOutput.PathProvider pathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final ExistingFileHelper existingFileHelper;
    private final List<AdvancementGenerator> generators;

    public ForgeAdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, ExistingFileHelper existingFileHelper, List<AdvancementGenerator> generators) {
        this.pathProvider = output.m_245269_(PackOutput.Target.DATA_PACK, "advancements");
        this.registries = registries;
        this.existingFileHelper = existingFileHelper;
        this.generators = List.copyOf(generators);
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        return registries.thenCompose(provider -> CompletableFuture.allOf(generate(provider).stream()
                .map(advancement -> DataProvider.m_253162_(output, advancement.m_138313_().m_138400_(), pathProvider.m_245731_(advancement.m_138327_())))
                .toArray(CompletableFuture[]::new)));
    }

    /**
     * Public here, so the list can be read directly; Forge's class exposes no such method and
     * gathers advancements only while writing them.
     */
    public List<Advancement> generate(HolderLookup.Provider provider) {
        Set<ResourceLocation> ids = new HashSet<>();
        List<Advancement> advancements = new ArrayList<>();
        Consumer<Advancement> saver = advancement -> {
            if (!ids.add(advancement.m_138327_())) throw new IllegalStateException("Duplicate advancement " + advancement.m_138327_());
            advancements.add(advancement);
        };
        for (AdvancementGenerator generator : generators) generator.generate(provider, saver, existingFileHelper);
        return advancements;
    }

    @Override
    public String m_6055_() {
        return "Advancements";
    }
}
