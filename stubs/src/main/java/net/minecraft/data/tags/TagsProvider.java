// Stand-in for Minecraft's TagsProvider: only what this mod calls. Writes each built tag as data/<namespace>/tags/<registry>/<path>.json (a registry of another namespace than the game's with that namespace first).
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class TagsProvider<T> implements DataProvider {
    protected final ResourceKey<? extends Registry<T>> f_254716_;
    private final PackOutput.PathProvider pathProvider;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final String modId;
    private final Map<ResourceLocation, List<JsonObject>> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
                           String modId, ExistingFileHelper existingFileHelper) {
        this.f_254716_ = registryKey;
        ResourceLocation registry = registryKey.m_135782_();
        this.pathProvider = output.m_245269_(PackOutput.Target.DATA_PACK, "tags/" + (registry.m_135827_().equals("minecraft") ? "" : registry.m_135827_() + "/") + registry.m_135815_());
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }

    protected abstract void m_6577_(HolderLookup.Provider provider);

    protected TagAppender<T> m_206424_(TagKey<T> tag) {
        return new TagAppender<>(builders.computeIfAbsent(tag.f_203868_(), location -> new ArrayList<>()));
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            // Unlike Minecraft's provider, no entry is checked against the registry lookup, so a
            // required id that is not registered is still written instead of failing the run.
            m_6577_(provider);
            List<CompletableFuture<?>> writes = new ArrayList<>();
            builders.forEach((location, entries) -> {
                JsonArray values = new JsonArray();
                for (JsonObject entry : entries) {
                    values.add(entry.get("required").getAsBoolean() ? entry.get("id") : entry);
                }
                JsonObject json = new JsonObject();
                json.add("values", values);
                writes.add(DataProvider.m_253162_(output, json, pathProvider.m_245731_(location)));
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String m_6055_() {
        return "Tags for " + f_254716_.m_135782_() + " mod id " + modId;
    }

    public static class TagAppender<T> {
        private final List<JsonObject> entries;

        TagAppender(List<JsonObject> entries) {
            this.entries = entries;
        }

        private TagAppender<T> entry(String id, boolean required) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", id);
            entry.addProperty("required", required);
            entries.add(entry);
            return this;
        }

        public TagAppender<T> m_255204_(ResourceKey<T> key) {
            return entry(key.m_135782_().toString(), true);
        }

        @SafeVarargs
        public final TagAppender<T> m_211101_(ResourceKey<T>... keys) {
            for (ResourceKey<T> key : keys) m_255204_(key);
            return this;
        }

        public TagAppender<T> m_176839_(ResourceLocation location) {
            return entry(location.toString(), false);
        }

        public TagAppender<T> m_206428_(TagKey<T> tag) {
            return entry("#" + tag.f_203868_(), true);
        }
    }
}
