// Stand-in for Minecraft's client: only what this mod calls. The host makes the one instance; work handed to it (the messages received) runs at the start of its next tick.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.core.Holder;
import net.minecraft.sounds.Music;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;

import com.mojang.blaze3d.platform.Window;

public class Minecraft implements Executor {
    public static final boolean f_91002_ = System.getProperty("os.name", "").toLowerCase().startsWith("mac");
    private static Minecraft instance;

    public final Options f_91066_;
    public final Gui f_91065_;
    public final GameRenderer f_91063_;
    public final LevelRenderer f_91060_;
    public final ParticleEngine f_91061_;
    public final Font f_91062_;
    public final TextureManager f_90987_;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public MultiPlayerGameMode f_91072_;
    public HitResult f_91077_;
    private final Window window;
    private final SoundManager soundManager;
    private final RenderBuffers renderBuffers;
    private final EntityModelSet entityModels;
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final BlockColors blockColors;
    private final ItemColors itemColors;
    private final ToastComponent toasts;
    private final ResourceManager resourceManager;
    private final PackRepository resourcePackRepository;
    private ClientPacketListener connection;
    private Entity cameraEntity;
    /**
     * Never set, so m_91104_ is always false, unlike Minecraft, where it is true while the game is
     * paused.
     */
    private boolean pause;
    /**
     * Never set, so m_91296_ and getPartialTick always return 0, unlike Minecraft's fraction of a
     * tick that has passed.
     */
    private float partialTick;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public Minecraft(Options options, Window window, ResourceManager resourceManager, PackRepository resourcePackRepository, EntityModelSet entityModels, BlockColors blockColors, ItemColors itemColors) {
        this.f_91066_ = options;
        this.window = window;
        this.resourceManager = resourceManager;
        this.resourcePackRepository = resourcePackRepository;
        this.entityModels = entityModels;
        this.f_91065_ = new Gui(this);
        this.f_91063_ = new GameRenderer();
        this.f_91060_ = new LevelRenderer(this);
        this.f_91061_ = new ParticleEngine();
        this.f_91062_ = new Font();
        this.f_90987_ = new TextureManager();
        this.soundManager = new SoundManager();
        this.renderBuffers = new RenderBuffers();
        this.blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
        this.entityRenderDispatcher = new EntityRenderDispatcher();
        this.blockColors = blockColors;
        this.itemColors = itemColors;
        this.toasts = new ToastComponent(this);
        instance = this;
    }

    public void join(ClientLevel level, LocalPlayer player, ClientPacketListener connection) {
        this.f_91073_ = level;
        this.f_91074_ = player;
        this.cameraEntity = player;
        this.connection = connection;
        this.f_91060_.f_109465_ = level;
    }

    /**
     * Always queues the task until runTasks, whatever thread calls; Minecraft's client can run a
     * task at once when called from its own thread.
     */
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /**
     * With no instance this gives false, and it reads a plain flag from the options; Minecraft's
     * reads the graphics mode setting.
     */
    public static boolean m_91405_() {
        return instance != null && instance.f_91066_.fancyGraphics;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public Window m_91268_() {
        return window;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    public PackRepository m_91099_() {
        return resourcePackRepository;
    }

    /**
     * Returns a future that is already done and reloads nothing, unlike Minecraft, whose future
     * completes after a resource reload.
     */
    public CompletableFuture<Void> m_91088_() {
        return CompletableFuture.completedFuture(null);
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    public Entity m_91288_() {
        return cameraEntity;
    }

    public boolean m_91104_() {
        return pause;
    }

    public float getPartialTick() {
        return m_91296_();
    }

    public float m_91296_() {
        return partialTick;
    }

    public BlockColors getBlockColors() {
        return blockColors;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }

    public ToastComponent m_91300_() {
        return toasts;
    }

    /** The music the client picks now (nothing plays it): none with no player; the music of the player's biome where it replaces the current music; else the game's own, none here. */
    public Music getSituationalMusic() {
        if (f_91074_ == null) return null;
        Music music = null;
        Holder<Biome> holder = f_91073_.m_204166_(f_91074_.m_20183_());
        Optional<Music> biomeMusic = holder.m_203334_().m_47566_();
        if (biomeMusic.isPresent() && biomeMusic.get().m_11642_()) return biomeMusic.get();
        return music;
    }
}
