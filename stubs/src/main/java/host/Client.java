// Host piece: the client half of the single-player process. It makes the game client before the mods load, posts the client registration events, joins the local player to a client level that follows the server player's level, and ticks the client after each server tick.
package host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.client.color.item.ItemColor;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.IItemDecorator;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterItemDecorationsEvent;
import net.minecraftforge.client.event.RegisterNamedRenderTypesEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class Client {
    private static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new HashMap<>();
    private static final Map<Item, ItemColor> ITEM_COLORS = new HashMap<>();
    private static final Map<ResourceLocation, DimensionSpecialEffects> EFFECTS = new HashMap<>();
    static final Map<Block, BlockColor> BLOCK_COLORS = new HashMap<>();
    static final Map<String, RegisterNamedRenderTypesEvent.RenderTypes> RENDER_TYPES = new HashMap<>();
    static final Map<Item, List<IItemDecorator>> DECORATORS = new HashMap<>();
    static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();
    static final Map<EntityType<?>, EntityRendererProvider<?>> ENTITY_RENDERERS = new HashMap<>();
    static final Map<ParticleType<?>, Function<SpriteSet, ?>> PARTICLES = new HashMap<>();
    static final Map<Class<? extends TooltipComponent>, Function<TooltipComponent, ClientTooltipComponent>> TOOLTIPS = new HashMap<>();

    private Client() {
    }

    /** Makes the game client, as the game does before it loads the mods: its options, window, resources, packs, and the model and colour tables the registration events fill. */
    static Minecraft create() {
        return new Minecraft(new Options(), new Window(427, 240), new ReloadableResourceManager(), new PackRepository(), new EntityModelSet(LAYERS), new ItemColors(ITEM_COLORS));
    }

    /** Posts the client setup and the client registration events on the mod bus, after common setup, each filling the client's table of its kind. */
    static void setup(IEventBus modBus, String modId) {
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterNamedRenderTypesEvent(RENDER_TYPES));
        modBus.post(new RegisterColorHandlersEvent.Block(BLOCK_COLORS));
        modBus.post(new RegisterColorHandlersEvent.Item(ITEM_COLORS));
        modBus.post(new RegisterItemDecorationsEvent(DECORATORS));
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) OVERLAYS.add(overlay.type());
        modBus.post(new RegisterGuiOverlaysEvent(OVERLAYS, modId));
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        layers.forEach((location, definition) -> LAYERS.put(location, definition.get()));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(ENTITY_RENDERERS));
        modBus.post(new RegisterParticleProvidersEvent(PARTICLES));
        modBus.post(new RegisterClientTooltipComponentFactoriesEvent(TOOLTIPS));
        modBus.post(new RegisterDimensionSpecialEffectsEvent(EFFECTS));
        modBus.post(new RenderLevelStageEvent.RegisterStageEvent());
        modBus.post(new RegisterShadersEvent(Minecraft.m_91087_().m_91098_()));
    }

    /** Logs the local player in: a client level following the server player's level, and the local player in it. */
    static void join(ServerPlayer player) {
        Minecraft minecraft = Minecraft.m_91087_();
        Mirror level = new Mirror(player.m_284548_());
        LocalPlayer local = new LocalPlayer(level, new GameProfile(player.m_20148_(), player.m_5446_().getString())) {
        };
        local.m_20234_(player.m_19879_());
        minecraft.f_91072_ = new MultiPlayerGameMode(player.m_7500_() ? GameType.CREATIVE : player.m_5833_() ? GameType.SPECTATOR : GameType.SURVIVAL);
        minecraft.join(level, local, new ClientPacketListener(new Connection()));
        level.m_7967_(local);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(local));
    }

    /** One client tick: the level follows the server player's, the messages received are handled, then the client, level and player tick events are posted. */
    static void tick(MinecraftServer server) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft == null || minecraft.f_91074_ == null) return;
        ServerPlayer player = server.m_6846_().m_11314_().get(0);
        LocalPlayer local = minecraft.f_91074_;
        if (((Mirror) minecraft.f_91073_).server != player.m_284548_()) {
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(minecraft.f_91073_));
            Mirror level = new Mirror(player.m_284548_());
            local.f_19853_ = level;
            minecraft.join(level, local, minecraft.m_91403_());
            level.m_7967_(local);
        }
        Mirror level = (Mirror) minecraft.f_91073_;
        level.follow(player, local);
        minecraft.runTasks();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.START, level));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.END, level));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(LogicalSide.CLIENT, TickEvent.Phase.START, local));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(LogicalSide.CLIENT, TickEvent.Phase.END, local));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * The client level: block states, block entities, time and biomes read through from the server level it follows, as the chunks the server sends would
     * hold them; each entity there has a client copy here (of its type, with its id and UUID), which takes the server entity's position, motion and synced data each tick.
     */
    static final class Mirror extends ClientLevel {
        final ServerLevel server;
        private final Map<Integer, Entity> copies = new HashMap<>();

        Mirror(ServerLevel server) {
            super(server.m_46472_(), EFFECTS.get(server.m_6042_().effectsLocation()));
            this.server = server;
        }

        void follow(ServerPlayer player, LocalPlayer local) {
            copies.put(player.m_19879_(), local);
            List<Integer> gone = new ArrayList<>(copies.keySet());
            for (Entity entity : server.entities()) {
                if (entity.m_213877_()) continue;
                gone.remove((Integer) entity.m_19879_());
                Entity copy = copies.get(entity.m_19879_());
                if (copy == null) {
                    copy = entity.m_6095_().m_20615_(this);
                    if (copy == null) continue;
                    copy.m_20234_(entity.m_19879_());
                    copy.m_20084_(entity.m_20148_());
                    copies.put(entity.m_19879_(), copy);
                    m_7967_(copy);
                }
                copy.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
                copy.m_20256_(entity.m_20184_());
                copy.m_20088_().assignValues(entity.m_20088_());
            }
            for (Integer id : gone) copies.remove(id).m_142687_(Entity.RemovalReason.DISCARDED);
        }

        @Override
        public BlockState m_8055_(BlockPos pos) {
            return server.m_8055_(pos);
        }

        @Override
        public BlockEntity m_7702_(BlockPos pos) {
            return server.m_7702_(pos);
        }

        @Override
        public long m_46467_() {
            return server.m_46467_();
        }

        @Override
        public RecipeManager m_7465_() {
            return server.m_7465_();
        }

        @Override
        public Difficulty m_46791_() {
            return server.m_46791_();
        }

        @Override
        public RegistryAccess m_9598_() {
            return server.m_9598_();
        }

        @Override
        public DimensionType m_6042_() {
            return server.m_6042_();
        }

        @Override
        public Holder<Biome> m_204166_(BlockPos pos) {
            return server.m_204166_(pos);
        }
    }
}
