// Stand-in for Forge's FMLJavaModLoadingContext: only what this mod calls. One mod's bus and configs; making it lists the mod as loaded, and its configs load just before common setup.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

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
    private final List<ModConfig> configs = new ArrayList<>();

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
        configs.add(new ModConfig(type, modId));
    }

    private void loadConfigs(FMLCommonSetupEvent event) {
        for (ModConfig config : configs) modEventBus.post(new ModConfigEvent.Loading(config));
    }
}
