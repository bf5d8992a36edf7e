// Host piece: the example that plays the game's part for the mod, client and server in one process as in single-player. It loads the mod as Forge does, starts a server with the overworld and the mod's dimension, logs in one operator player and runs the commands read from standard input.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalLong;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.tags.TagKey;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraft.world.level.levelgen.synth.NormalNoise;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Stands in for the Forge loader and the integrated server. start loads any chosen other mods and
 * then the mod, posts the registry and setup events on their mod buses, and builds the registries
 * from the mod's own data generators. It then adds the overworld and one level for each level stem
 * that data holds, and logs in one player. main counts the mods' registry entries and runs each
 * line of standard input as a command, with twenty ticks after every line. loadedModBus and
 * MOD_BUSES are shared state: data reuses the loaded mod if start ran first, and modBuses hands
 * the buses to the client.
 */
public final class Example {
    private static final String PLAYER = "Dev";
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    /** The other mods whose stand-ins can load beside the mod: -Dhitc.mods names them, comma-separated, or says all. */
    private static final List<String> OTHER_MODS = List.of("jei", "curios", "create", "farmersdelight", "identity", "caverns_and_chasms", "quark", "thermal");
    private static IEventBus loadedModBus;
    private static final List<IEventBus> MOD_BUSES = new ArrayList<>();

    private Example() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length == 2 && args[0].equals("--data")) {
            if (!data(Path.of(args[1]))) System.exit(1);
            return;
        }
        MinecraftServer server = start();
        StringBuilder counts = new StringBuilder("Registered by the mods:");
        for (ResourceKey<? extends Registry<?>> key : ForgeRegistry.registryKeys()) {
            @SuppressWarnings({"unchecked", "rawtypes"})
            long count = ForgeRegistry.of((ResourceKey) key).getKeys().stream().filter(name -> !((ResourceLocation) name).m_135827_().equals("minecraft") && !((ResourceLocation) name).m_135827_().equals("forge")).count();
            if (count > 0) counts.append(' ').append(key.m_135782_().m_135815_()).append(' ').append(count).append(',');
        }
        System.out.println(counts.substring(0, counts.length() - 1));
        ServerPlayer player = server.m_6846_().m_11314_().get(0);
        System.out.println("Ready: " + PLAYER + " in " + player.m_9236_().m_46472_().m_135782_() + ". Type a command (e.g. hitc weather foggy 100 0.5); an empty line lets a second pass.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) run(server, line);
            tick(server, 20);
        }
        stop(server);
    }

    /** Loads the mod and starts the server with one operator player logged in; returns the running server. */
    public static MinecraftServer start() {
        boolean client = FMLEnvironment.dist == Dist.CLIENT;
        if (client) Client.create();
        List<IEventBus> otherBuses = loadOtherMods(System.getProperty("hitc.mods", ""));
        FMLJavaModLoadingContext context = loadMod();
        IEventBus modBus = loadedModBus = context.getModEventBus();
        MOD_BUSES.addAll(otherBuses);
        MOD_BUSES.add(modBus);
        postRegisterEvents(modBus, otherBuses);
        modBus.post(new FMLCommonSetupEvent());
        if (client) Client.setup(modBus, context.modId());
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.suppliers()));
        modBus.post(new EntityAttributeModificationEvent(DefaultAttributes.modifications()));
        modBus.post(new SpawnPlacementRegisterEvent(SpawnPlacements.DATA_BY_TYPE));
        modBus.post(new RegisterCapabilitiesEvent());
        // Each event gets a fresh list that is then dropped, so no tab's contents are kept here,
        // unlike the game, which fills each tab's display from this event. Only one of the game's
        // own tabs is posted, plus the mods' tabs.
        for (ResourceKey<CreativeModeTab> tab : creativeTabs()) modBus.post(new BuildCreativeModeTabContentsEvent(tab, new ArrayList<>()));
        // The client's resource packs are found by its pack repository, which the client scans once at start.
        for (PackType type : PackType.values()) modBus.post(new AddPackFindersEvent(type, client && type == PackType.CLIENT_RESOURCES ? Minecraft.m_91087_().m_91099_()::addPackFinder : source -> { }));
        if (client) Minecraft.m_91087_().m_91099_().m_10506_();

        DataGenerator generator = new DataGenerator(Path.of("build", "generated"));
        HolderLookup.Provider data = generatedData(modBus, generator);
        RegistryAccess registries = new RegistryAccess() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
                return data.m_254861_(key).filter(Registry.class::isInstance).map(lookup -> (Registry<E>) lookup);
            }
        };
        MinecraftServer server = new MinecraftServer(registries, Difficulty.NORMAL, true, false);
        ServerData.load(server, generator);
        // The overworld is built in code and gives plains at every position, unlike the game,
        // whose overworld comes from its level stem with a biome source that varies by position.
        server.addLevel(new ServerLevel(server, Level.f_46428_, Holder.m_205709_(overworldType()), null, pos -> Holder.m_205709_(plains())));
        data.m_254861_(Registries.f_256862_).ifPresent(stems -> stems.m_214062_().forEach(entry -> {
            LevelStem stem = entry.m_203334_();
            Climate.Sampler sampler = stem.f_63976_() instanceof NoiseBasedChunkGenerator noise ? noise.sampler() : null;
            server.addLevel(new ServerLevel(server, ResourceKey.m_135785_(Registries.f_256858_, entry.m_205785_().m_135782_()), stem.f_63975_(), stem.f_63976_(),
                    pos -> stem.f_63976_().m_62218_().m_203407_(pos.m_123341_() >> 2, pos.m_123342_() >> 2, pos.m_123343_() >> 2, sampler)));
        }));
        for (ServerLevel level : server.m_129785_()) MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));

        ServerLevel overworld = server.m_129783_();
        // The UUID is taken from the bare name's bytes in the platform charset, unlike the game's
        // offline-mode UUID, which hashes the name with an "OfflinePlayer:" prefix in UTF-8.
        ServerPlayer player = new ServerPlayer(server, overworld, new GameProfile(UUID.nameUUIDFromBytes(PLAYER.getBytes()), PLAYER));
        overworld.m_8817_(player);
        server.m_6846_().add(player);
        if (client) Client.join(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return server;
    }

    /** The data mode: loads the mod (unless started already in this process), posts GatherDataEvent with the output folder and runs every provider the mod adds, each writing its files there; returns whether all succeeded. */
    public static boolean data(Path output) {
        IEventBus modBus = loadedModBus;
        if (modBus == null) {
            List<IEventBus> otherBuses = loadOtherMods(System.getProperty("hitc.mods", ""));
            postRegisterEvents(modBus = loadMod().getModEventBus(), otherBuses);
        }
        DataGenerator generator = new DataGenerator(output);
        modBus.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(gameData()), new ExistingFileHelper(), true));
        return generator.run();
    }

    /** Runs one command as the logged-in player, as if typed in chat; the feedback is printed. */
    public static int run(MinecraftServer server, String command) {
        ServerPlayer player = server.m_6846_().m_11314_().get(0);
        // The source always has permission level 4, whatever the player's operator level, unlike
        // the game, which gives a player's commands that player's own level.
        CommandSourceStack source = new CommandSourceStack(server, player.m_20182_(), player.m_284548_(), 4, PLAYER, Component.m_237113_(PLAYER), server, player);
        String line = command.strip();
        return server.m_129892_().m_230957_(source, line.startsWith("/") ? line.substring(1) : line);
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Every tick is told it has time left and the ticks run back to back, with no wait
            // between them, unlike the server loop, which paces ticks at twenty a second.
            server.m_5705_(() -> true);
            Client.tick(server);
        }
    }

    public static void stop(MinecraftServer server) {
        // Only the levels are saved, unlike a real server shutdown, which also saves players and
        // stops the server.
        for (ServerLevel level : server.m_129785_()) level.save();
    }

    /** Finds the mod by its mods.toml, builds its loading context, registers its event subscribers and constructs its main class. */
    private static FMLJavaModLoadingContext loadMod() {
        try {
            URL toml = Example.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No mod on the class path: META-INF/mods.toml not found");
            // Only the first modId match in the file is used, so a mods.toml that declares several
            // mods loads just the first, unlike Forge, which loads each entry.
            Matcher modId = MOD_ID.matcher(new String(toml.openStream().readAllBytes()));
            if (!modId.find()) throw new IllegalStateException("mods.toml names no modId");
            Path root = root(toml);
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId.group(1), root);
            Class<?> modClass = null;
            for (Class<?> type : ModList.get().annotatedClasses(Mod.class)) {
                if (type.getAnnotation(Mod.class).value().equals(modId.group(1))) modClass = type;
            }
            for (Class<?> type : ModList.get().annotatedClasses(Mod.EventBusSubscriber.class)) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (!Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(type);
            }
            if (modClass == null) throw new IllegalStateException("No @Mod class for " + modId.group(1));
            modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            return context;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("Cannot load the mod", e);
        }
    }

    /** The mod bus of each loaded mod, the other mods' first: the client posts its late mod-bus events (the layers of the made renderers) on each. */
    static List<IEventBus> modBuses() {
        return MOD_BUSES;
    }

    /** Lists each named mod as loaded, with the stand-ins' jar as its file, and constructs its @Mod class there if it has one, before the mod itself loads; returns their buses. */
    private static List<IEventBus> loadOtherMods(String option) {
        List<String> ids = option.isBlank() ? List.of() : option.strip().equals("all") ? OTHER_MODS : List.of(option.strip().split("\\s*,\\s*"));
        if (ids.isEmpty()) return List.of();
        try {
            Path jar = Path.of(Example.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path root = Files.isDirectory(jar) ? jar : FileSystems.newFileSystem(jar).getPath("/");
            Map<String, FMLJavaModLoadingContext> contexts = new HashMap<>();
            for (String id : ids) {
                if (!OTHER_MODS.contains(id)) throw new IllegalArgumentException("hitc.mods: no stand-in for " + id + "; known: " + OTHER_MODS + " or all");
                contexts.put(id, new FMLJavaModLoadingContext(id, root));
                MOD_BUSES.add(contexts.get(id).getModEventBus());
            }
            for (Class<?> type : ModList.get().annotatedClasses(Mod.class)) {
                FMLJavaModLoadingContext context = contexts.get(type.getAnnotation(Mod.class).value());
                if (context != null) type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            }
            return contexts.values().stream().map(FMLJavaModLoadingContext::getModEventBus).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("Cannot load the other mods", e);
        }
    }

    private static Path root(URL toml) throws IOException, URISyntaxException {
        URI uri = toml.toURI();
        if (uri.getScheme().equals("jar")) return FileSystems.newFileSystem(uri, Map.of()).getPath("/");
        return Path.of(uri).getParent().getParent();
    }

    /**
     * Registers the game's own fluids, blocks, enchantments, entity types, items and cooking recipe serializers (their holders register each under its id as they load),
     * then posts the registry event for every registry the game knows, the game's own first (attributes before the items whose armour reads them), then
     * Forge's and the mods', on the other mods' buses and the mod's.
     */
    private static void postRegisterEvents(IEventBus modBus, List<IEventBus> otherBuses) {
        for (Class<?> holder : List.of(Fluids.class, Blocks.class, Enchantments.class, EntityType.class, Items.class, RecipeSerializer.class)) {
            try {
                MethodHandles.lookup().ensureInitialized(holder);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        List<ResourceKey<? extends Registry<?>>> keys = new ArrayList<>();
        for (String name : List.of("game_event", "sound_event", "attribute", "fluid", "mob_effect", "block", "enchantment", "entity_type", "item")) {
            keys.add(ResourceKey.m_135788_(ResourceLocation.withDefaultNamespace(name)));
        }
        for (Class<?> holder : List.of(Registries.class, ForgeRegistries.Keys.class)) {
            for (Field field : holder.getFields()) {
                try {
                    if (field.get(null) instanceof ResourceKey<?> key && !keys.contains(key)) keys.add(registryKey(key));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        for (ResourceKey<? extends Registry<?>> key : ForgeRegistry.registryKeys()) if (!keys.contains(key)) keys.add(key);
        for (ResourceKey<? extends Registry<?>> key : keys) {
            for (IEventBus bus : otherBuses) bus.post(new RegisterEvent(key));
            modBus.post(new RegisterEvent(key));
        }
    }

    /** The game's creative tabs and those the mods registered. */
    private static List<ResourceKey<CreativeModeTab>> creativeTabs() {
        List<ResourceKey<CreativeModeTab>> tabs = new ArrayList<>(List.of(CreativeModeTabs.f_256731_));
        for (ResourceLocation name : ForgeRegistry.of(Registries.f_279569_).getKeys()) tabs.add(ResourceKey.m_135785_(Registries.f_279569_, name));
        return tabs;
    }

    @SuppressWarnings("unchecked")
    private static ResourceKey<? extends Registry<?>> registryKey(ResourceKey<?> key) {
        return (ResourceKey<? extends Registry<?>>) key;
    }

    /** Runs the mod's server data generators over the game's registries and takes the registries they build, as the server loads the generated data. */
    private static HolderLookup.Provider generatedData(IEventBus modBus, DataGenerator generator) {
        HolderLookup.Provider base = gameData();
        modBus.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(base), new ExistingFileHelper(), true));
        return generator.getProvidersView().stream().filter(DatapackBuiltinEntriesProvider.class::isInstance)
                .map(provider -> ((DatapackBuiltinEntriesProvider) provider).getRegistryProvider().join()).findFirst().orElse(base);
    }

    /**
     * The game's registries: the built-in ones, and the data-driven ones holding the game's entries that the mod's data names (the y coordinate, the empty
     * processor list and template pool). The surface noises the mod's generator samples get plain parameters of
     * their own. The game's other entries are known by name only: the stand-in game does not hold their content, so their holders have no value.
     */
    private static RegistryAccess gameData() {
        Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();
        for (Registry<?> registry : List.of(BuiltInRegistries.f_257033_, BuiltInRegistries.f_257034_)) registries.put(registry.m_123023_(), registry);
        RegistryAccess game = new RegistryAccess() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
                return Optional.of((Registry<E>) registries.computeIfAbsent(key, k -> new MappedRegistry<E>((ResourceKey<Registry<E>>) key) {
                    @Override
                    public Optional<Holder.Reference<E>> m_254902_(ResourceKey<E> element) {
                        Optional<Holder.Reference<E>> held = super.m_254902_(element);
                        return held.isPresent() || !element.m_135782_().m_135827_().equals("minecraft") ? held : Optional.of(reference(element));
                    }
                }));
            }
        };
        game.<DensityFunction>m_6632_(Registries.f_257040_).orElseThrow().m_255290_(gameKey(Registries.f_257040_, "y"), context -> context.m_207114_());
        for (String noise : List.of("surface", "surface_secondary")) {
            game.<NormalNoise.NoiseParameters>m_6632_(Registries.f_256865_).orElseThrow().m_255290_(gameKey(Registries.f_256865_, noise), new NormalNoise.NoiseParameters(-6, 1.0, 1.0, 1.0));
        }
        game.<StructureProcessorList>m_6632_(Registries.f_257011_).orElseThrow().m_255290_(gameKey(Registries.f_257011_, "empty"), new StructureProcessorList());
        MappedRegistry<StructureTemplatePool> pools = (MappedRegistry<StructureTemplatePool>) game.<StructureTemplatePool>m_6632_(Registries.f_256948_).orElseThrow();
        ResourceKey<StructureTemplatePool> emptyPool = gameKey(Registries.f_256948_, "empty");
        pools.m_255290_(emptyPool, new StructureTemplatePool(pools.reference(emptyPool), List.of(), StructureTemplatePool.Projection.RIGID));
        return game;
    }

    private static <T> ResourceKey<T> gameKey(ResourceKey<? extends Registry<T>> registry, String name) {
        return ResourceKey.m_135785_(registry, ResourceLocation.withDefaultNamespace(name));
    }

    private static DimensionType overworldType() {
        return new DimensionType(OptionalLong.empty(), true, false, false, true, 1.0, true, false, -64, 384, 384,
                TagKey.m_203882_(Registries.f_256747_, ResourceLocation.withDefaultNamespace("infiniburn_overworld")), ResourceLocation.withDefaultNamespace("overworld"),
                0.0F, new DimensionType.MonsterSettings(false, true, UniformInt.m_146622_(0, 7), 0));
    }

    private static Biome plains() {
        return new Biome.BiomeBuilder().m_47609_(0.8F).m_47611_(0.4F)
                .m_47603_(new BiomeSpecialEffects.Builder().m_48019_(12638463).m_48034_(4159204).m_48037_(329011).m_48040_(7907327).m_48043_(9551193).m_48045_(9551193).m_48018_())
                .m_47605_(new MobSpawnSettings.Builder().m_48381_())
                .m_47601_(new BiomeGenerationSettings.Builder(null, null).m_255380_()).m_47592_();
    }
}
