// Host piece: loads the server's data at start as the game does: the game's own damage types, the tags (every data/*/tags/**.json on the class path and the files the mod's tag providers write), bound on their registries, the loot tables the mod's loot providers build, served by the server's loot data, the advancements the mod's advancement provider generates, and the recipes the mod's recipe provider writes that a serializer of the running game reads.
package host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.SimpleCookingSerializer;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.data.ForgeAdvancementProvider;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

final class ServerData {
    /** The game's tag folders named in the plural, as its data packs lay them out. */
    private static final Map<String, String> PLURAL_FOLDERS = Map.of("block", "blocks", "item", "items", "entity_type", "entity_types", "fluid", "fluids", "game_event", "game_events");
    private static final ResourceLocation DEFAULTED_WRAPPER = ResourceLocation.fromNamespaceAndPath("forge", "registry_defaulted_wrapper");

    private ServerData() {
    }

    @SuppressWarnings("unchecked")
    static void load(MinecraftServer server, DataGenerator generator) {
        damageTypes(server.m_206579_());
        Map<String, List<byte[]>> files = classPathData();
        Map<ResourceLocation, LootTable> loot = new HashMap<>();
        for (DataProvider provider : generator.getProvidersView()) {
            if (provider instanceof TagsProvider<?>) provider.m_213708_((path, data, hash) -> add(files, dataPath(path), data)).join();
            // The provider hands on the tables it builds, as the server would load its written files.
            if (provider instanceof LootTableProvider) loot.putAll((Map<ResourceLocation, LootTable>) provider.m_213708_((path, data, hash) -> { }).join());
            if (provider instanceof ForgeAdvancementProvider advancements) advancements.generate(server.m_206579_()).forEach(server.m_129889_()::add);
            if (provider instanceof RecipeProvider) server.m_129894_().m_44024_(recipes(provider));
        }
        server.m_278653_().replace(loot);
        bindTags(server.m_206579_(), files);
    }

    /** The game's damage types that DamageSources hands out and the mod names: message id from the name, exhaustion only where an entity deals it. */
    private static void damageTypes(RegistryAccess registries) {
        Registry<DamageType> types = registries.<DamageType>m_6632_(Registries.f_268580_).orElseThrow();
        // Each message id here is the key's path, so mob_attack and player_attack get "mob_attack"
        // and "player_attack", where the game's own damage types use "mob" and "player".
        for (ResourceKey<DamageType> key : List.of(DamageTypes.DROWN, DamageTypes.FALL, DamageTypes.f_268671_, DamageTypes.f_268724_)) types.m_255290_(key, new DamageType(key.m_135782_().m_135815_(), 0.0F));
        for (ResourceKey<DamageType> key : List.of(DamageTypes.THROWN, DamageTypes.MOB_ATTACK, DamageTypes.PLAYER_ATTACK, DamageTypes.EXPLOSION)) types.m_255290_(key, new DamageType(key.m_135782_().m_135815_(), 0.1F));
    }

    /**
     * The recipes the recipe provider writes, each read through the serializer its "type" names, as the game's recipe loader does. A recipe whose serializer the
     * running game does not hold, or holds as a stand-in that reads no JSON, stays data.
     */
    private static List<Recipe<?>> recipes(DataProvider provider) {
        Map<String, List<byte[]>> files = new TreeMap<>();
        provider.m_213708_((path, data, hash) -> add(files, dataPath(path), data)).join();
        List<Recipe<?>> recipes = new ArrayList<>();
        files.forEach((name, data) -> {
            String[] parts = name.split("/", 4);
            if (!parts[2].equals("recipes")) return;
            JsonObject json = JsonParser.parseString(new String(data.get(0), StandardCharsets.UTF_8)).getAsJsonObject();
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(parts[1], parts[3].substring(0, parts[3].length() - ".json".length()));
            // Only recipes whose serializer is a cooking serializer are read. The game's recipe
            // loader reads each recipe through whatever serializer its type names.
            if (ForgeRegistries.RECIPE_SERIALIZERS.getValue(ResourceLocation.parse(json.get("type").getAsString())) instanceof SimpleCookingSerializer<?> cooking) recipes.add(cooking.fromJson(id, json));
        });
        return recipes;
    }

    /** Every file under a data folder on the class path, by its path from "data/"; the same path in several packs gives each pack's file, in class path order. */
    private static Map<String, List<byte[]>> classPathData() {
        Map<String, List<byte[]>> files = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(ServerData.class.getClassLoader().getResources("data"))) {
                Path root = url.toURI().getScheme().equals("jar") ? jar(url).getPath("/data") : Path.of(url.toURI());
                try (Stream<Path> walk = Files.walk(root)) {
                    for (Path file : walk.filter(Files::isRegularFile).toList()) add(files, "data/" + root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/"), Files.readAllBytes(file));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return files;
    }

    private static synchronized void add(Map<String, List<byte[]>> files, String path, byte[] data) {
        files.computeIfAbsent(path, name -> new ArrayList<>()).add(data);
    }

    private static FileSystem jar(URL url) throws IOException, URISyntaxException {
        try {
            return FileSystems.newFileSystem(url.toURI(), Map.of());
        } catch (FileSystemAlreadyExistsException e) {
            return FileSystems.getFileSystem(url.toURI());
        }
    }

    /** A generated file's path from its "data" folder, as the pack holding it lays it out. */
    private static String dataPath(Path path) {
        for (int i = 0; i < path.getNameCount(); i++) {
            if (path.getName(i).toString().equals("data")) return path.subpath(i, path.getNameCount()).toString().replace(path.getFileSystem().getSeparator(), "/");
        }
        throw new IllegalArgumentException("Not in a data folder: " + path);
    }

    /** Reads the tag files of every registry the game knows (in pack order, a "replace" file dropping what came before), resolves "#" references and binds each tag. */
    private static void bindTags(RegistryAccess registries, Map<String, List<byte[]>> files) {
        for (ResourceKey<? extends Registry<?>> key : registryKeys()) {
            Map<ResourceLocation, List<JsonElement>> tags = new LinkedHashMap<>();
            files.forEach((name, packs) -> {
                String[] parts = name.split("/", 4);
                String prefix = tagFolder(key) + "/";
                if (parts.length < 4 || !parts[2].equals("tags") || !parts[3].startsWith(prefix) || !name.endsWith(".json")) return;
                String path = parts[3].substring(prefix.length(), parts[3].length() - ".json".length());
                List<JsonElement> values = tags.computeIfAbsent(ResourceLocation.fromNamespaceAndPath(parts[1], path), location -> new ArrayList<>());
                for (byte[] data : packs) {
                    JsonObject json = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
                    json.getAsJsonArray("values").forEach(values::add);
                }
            });
            if (!tags.isEmpty()) bind(registry(registries, key), tags);
        }
    }

    /** The game's registries (those it names and Forge's) and the mods' own. */
    @SuppressWarnings("unchecked")
    private static Set<ResourceKey<? extends Registry<?>>> registryKeys() {
        Set<ResourceKey<? extends Registry<?>>> keys = new LinkedHashSet<>();
        for (Class<?> holder : List.of(Registries.class, ForgeRegistries.Keys.class)) {
            for (Field field : holder.getFields()) {
                try {
                    if (field.get(null) instanceof ResourceKey<?> key) keys.add((ResourceKey<? extends Registry<?>>) key);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        keys.addAll(ForgeRegistry.registryKeys());
        return keys;
    }

    /** The game's registries keep their folder under tags/ (some in the plural); another namespace's registry has its namespace first. */
    private static String tagFolder(ResourceKey<? extends Registry<?>> key) {
        ResourceLocation name = key.m_135782_();
        if (!name.m_135827_().equals("minecraft")) return name.m_135827_() + "/" + name.m_135815_();
        return PLURAL_FOLDERS.getOrDefault(name.m_135815_(), name.m_135815_());
    }

    /** The registry holding the entries: Forge's where the entries were registered through it, otherwise the server's (the data-driven ones). */
    @SuppressWarnings("unchecked")
    private static MappedRegistry<Object> registry(RegistryAccess registries, ResourceKey<? extends Registry<?>> key) {
        ResourceKey<Registry<Object>> objects = (ResourceKey<Registry<Object>>) key;
        if (ForgeRegistry.registryKeys().contains(key) && !ForgeRegistry.of(objects).getKeys().isEmpty()) {
            return ForgeRegistry.of(objects).getSlaveMap(DEFAULTED_WRAPPER, MappedRegistry.class);
        }
        return (MappedRegistry<Object>) registries.m_6632_(objects).orElseThrow();
    }

    private static void bind(MappedRegistry<Object> registry, Map<ResourceLocation, List<JsonElement>> tags) {
        Map<ResourceLocation, Set<Holder.Reference<Object>>> resolved = new HashMap<>();
        for (ResourceLocation tag : tags.keySet()) {
            registry.bindTag(TagKey.m_203882_(registry.m_123023_(), tag), List.copyOf(resolve(registry, tags, tag, resolved, new LinkedHashSet<>())));
        }
    }

    /**
     * A tag's members: each value an element id or "#" and a tag id. An entry marked "required": false is skipped where it names nothing, and so is one of the
     * game's own: the stand-in game holds only the entries the mod uses.
     */
    private static Set<Holder.Reference<Object>> resolve(MappedRegistry<Object> registry, Map<ResourceLocation, List<JsonElement>> tags, ResourceLocation tag,
                                                         Map<ResourceLocation, Set<Holder.Reference<Object>>> resolved, Set<ResourceLocation> visiting) {
        if (resolved.containsKey(tag)) return resolved.get(tag);
        if (!visiting.add(tag)) throw new IllegalStateException("Tag " + tag + " in " + registry.m_123023_().m_135782_() + " includes itself");
        Set<Holder.Reference<Object>> members = new LinkedHashSet<>();
        for (JsonElement value : tags.get(tag)) {
            boolean required = !value.isJsonObject() || !value.getAsJsonObject().has("required") || value.getAsJsonObject().get("required").getAsBoolean();
            String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            if (id.startsWith("#")) {
                ResourceLocation other = ResourceLocation.parse(id.substring(1));
                // A missing required reference throws here and stops the load. The game's tag
                // loader logs it and leaves only that tag out.
                if (tags.containsKey(other)) members.addAll(resolve(registry, tags, other, resolved, visiting));
                else if (required && !isGame(other)) throw new IllegalStateException("Tag " + tag + " in " + registry.m_123023_().m_135782_() + " names the missing tag " + other);
            } else {
                var holder = registry.m_254902_(ResourceKey.m_135785_(registry.m_123023_(), ResourceLocation.parse(id)));
                if (holder.isPresent()) members.add(holder.get());
                else if (required && !isGame(ResourceLocation.parse(id))) throw new IllegalStateException("Tag " + tag + " in " + registry.m_123023_().m_135782_() + " names the missing entry " + id);
            }
        }
        resolved.put(tag, members);
        return members;
    }

    private static boolean isGame(ResourceLocation id) {
        return id.m_135827_().equals("minecraft");
    }
}
