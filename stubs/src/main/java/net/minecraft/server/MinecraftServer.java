// Stand-in for Minecraft's MinecraftServer (with Forge's tick events): only what this mod calls. Holds the levels, players, advancements and commands of one server, and its world folder: `host.world` (default `world`), a new temporary one when that is empty.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import javax.annotation.Nullable;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer implements CommandSource {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Commands commands = new Commands();
    private final RecipeManager recipes = new RecipeManager();
    private final LootDataManager lootData = new LootDataManager();
    private final RegistryAccess registryAccess;
    private final boolean spawnMonsters;
    private Difficulty difficulty;
    private final boolean allowFlight;
    /**
     * Fixed at true: the running check never turns false here, while Minecraft's turns false once
     * the server stops.
     */
    private final boolean running = true;
    private Path worldFolder;

    public MinecraftServer(RegistryAccess registryAccess, Difficulty difficulty, boolean spawnMonsters, boolean allowFlight) {
        this.registryAccess = registryAccess;
        this.difficulty = difficulty;
        this.spawnMonsters = spawnMonsters;
        this.allowFlight = allowFlight;
        ServerLifecycleHooks.handleServerAboutToStart(this);
    }

    public synchronized Path worldFolder() {
        if (worldFolder != null) return worldFolder;
        String folder = System.getProperty("host.world", "world");
        try {
            worldFolder = folder.isEmpty() ? Files.createTempDirectory("world") : Path.of(folder);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return worldFolder;
    }

    public Difficulty m_129910_() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public void addLevel(ServerLevel level) {
        levels.put(level.m_46472_(), level);
    }

    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public Collection<ServerLevel> m_129785_() {
        return levels.values();
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    public Commands m_129892_() {
        return commands;
    }

    public RecipeManager m_129894_() {
        return recipes;
    }

    public LootDataManager m_278653_() {
        return lootData;
    }

    public RegistryAccess m_206579_() {
        return registryAccess;
    }

    public boolean m_130010_() {
        return running;
    }

    public boolean m_129782_() {
        return spawnMonsters;
    }

    public boolean m_129918_() {
        return allowFlight;
    }

    /**
     * The time-left check is ignored and not passed to the tick events, which Forge's carry; there
     * is no autosave, player-list or connection ticking as in Minecraft's tick.
     */
    public void m_5705_(BooleanSupplier hasTimeLeft) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerLevel level : levels.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, level));
            level.tickContents();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public CommandSourceStack m_129893_() {
        ServerLevel overworld = m_129783_();
        // Commands from the server run at the origin here, while Minecraft places them at the
        // overworld's shared spawn.
        return new CommandSourceStack(this, new Vec3(0, 0, 0), overworld, 4, "Server", Component.m_237113_("Server"), this, null);
    }

    @Override
    public void m_213846_(Component message) {
        // Prints to standard output, where Minecraft writes to its log.
        System.out.println(message.getString());
    }
}
