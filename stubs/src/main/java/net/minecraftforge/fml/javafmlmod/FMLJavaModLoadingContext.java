// Stand-in for Forge's FMLJavaModLoadingContext: only what this mod calls. One mod's bus and configs; making it lists the mod as loaded, and its configs load just before common setup, each from `config/<modid>-<type>.toml` in the game folder: `host.game` (default the working directory), a new temporary one when that is empty.
package net.minecraftforge.fml.javafmlmod;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class FMLJavaModLoadingContext {
    private final String modId;
    private final IEventBus modEventBus = new EventBus();
    private final Map<ModConfig, ForgeConfigSpec> configs = new LinkedHashMap<>();

    public FMLJavaModLoadingContext(String modId, Path modRoot) {
        this.modId = modId;
        ModList.get().add(modId, modRoot);
        modEventBus.addListener(EventPriority.HIGHEST, this::loadConfigs);
    }

    public String modId() {
        return modId;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.put(new ModConfig(type, modId), spec);
    }

    private void loadConfigs(FMLCommonSetupEvent event) {
        String game = System.getProperty("host.game", ".");
        Path folder;
        try {
            folder = (game.isEmpty() ? Files.createTempDirectory("game") : Path.of(game)).resolve("config");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        configs.forEach((config, spec) -> {
            // Every config type loads from config here, while Forge loads SERVER configs from the
            // world's serverconfig folder when a server starts.
            spec.load(folder.resolve(modId + "-" + config.getType().name().toLowerCase(Locale.ROOT) + ".toml"));
            modEventBus.post(new ModConfigEvent.Loading(config));
        });
    }
}
