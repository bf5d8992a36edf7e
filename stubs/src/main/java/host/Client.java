// Host piece: the client half of the single-player process. It makes the game client before the mods load, posts the client registration events, joins the local player to a client level that follows the server player's level, and ticks the client after each server tick.
package host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.RenderBlockScreenEffectEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.AbstractClientPlayer;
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
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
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
import net.minecraftforge.client.event.MovementInputUpdateEvent;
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
    private static final Map<Block, BlockColor> BLOCK_COLORS = new HashMap<>();
    private static final Map<String, RegisterNamedRenderTypesEvent.RenderTypes> RENDER_TYPES = new HashMap<>();
    private static final Map<Item, List<IItemDecorator>> DECORATORS = new HashMap<>();
    private static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();
    private static final Map<EntityType<?>, EntityRendererProvider<?>> ENTITY_RENDERERS = new HashMap<>();
    private static final Map<ParticleType<?>, Function<SpriteSet, ?>> PARTICLES = new HashMap<>();
    private static final Map<Class<? extends TooltipComponent>, Function<TooltipComponent, ClientTooltipComponent>> TOOLTIPS = new HashMap<>();

    /** Block and sky light both 15, packed as the renderers take it. */
    private static final int FULL_BRIGHT = 15 << 4 | 15 << 20;
    private static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers = new HashMap<>();
    private static final ItemRenderer itemRenderer = new ItemRenderer();

    private Client() {
    }

    /** Makes the game client, as the game does before it loads the mods: its options, window, resources, packs, and the model and colour tables the registration events fill. */
    static Minecraft create() {
        return new Minecraft(new Options(), new Window(427, 240), new ReloadableResourceManager(), new PackRepository(), new EntityModelSet(LAYERS), new BlockColors(BLOCK_COLORS), new ItemColors(ITEM_COLORS));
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
        // The game bakes every one of its own model layers; only the player's is made here, before
        // the mods' layers, so a mod registering this location replaces it.
        LAYERS.put(ModelLayers.f_171164_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0.0F), 0.0F), 64, 64));
        layers.forEach((location, definition) -> LAYERS.put(location, definition.get()));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(ENTITY_RENDERERS));
        modBus.post(new RegisterParticleProvidersEvent(PARTICLES));
        Minecraft.m_91087_().f_91061_.register(PARTICLES);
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
        // Adventure mode comes out as survival here, while the game gives the client the player's
        // own game type.
        minecraft.f_91072_ = new MultiPlayerGameMode(player.m_7500_() ? GameType.CREATIVE : player.m_5833_() ? GameType.SPECTATOR : GameType.SURVIVAL);
        minecraft.join(level, local, new ClientPacketListener(new Connection()));
        level.m_7967_(local);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(local));
    }

    /** One client tick: the client level follows the server player's, the messages received are handled (a level change among them), then the client, level and player tick events are posted. */
    static void tick(MinecraftServer server) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft == null || minecraft.f_91074_ == null) return;
        ServerPlayer player = server.m_6846_().m_11314_().get(0);
        LocalPlayer local = minecraft.f_91074_;
        ((Mirror) minecraft.f_91073_).follow(player, local);
        minecraft.runTasks();
        Mirror level = (Mirror) minecraft.f_91073_;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.START, level));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.END, level));
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(local, new Input()));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(LogicalSide.CLIENT, TickEvent.Phase.START, local));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(LogicalSide.CLIENT, TickEvent.Phase.END, local));
        // The blocks near the local player animate (torch flames, wisps), as the game's client level asks the blocks around the player each tick.
        for (BlockPos pos : BlockPos.m_121940_(local.m_20183_().m_7918_(-4, -4, -4), local.m_20183_().m_7918_(4, 4, 4))) {
            // Every block within 4 animates each tick here; the game's client level picks random
            // positions instead, up to 32 blocks away.
            BlockState state = level.m_8055_(pos);
            state.m_60734_().m_214162_(state, level, pos, level.f_46441_);
        }
        minecraft.f_91061_.tick();
        minecraft.m_91106_().tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        frame(minecraft);
    }

    /**
     * Sends the local player's client its move to the level the player is now in, as the game's respawn message: when the client reaches it, after the
     * messages sent before it, it leaves its level for a client level following the new one, the local player and the entities there already in it.
     */
    public static void sendLevelChange(ServerPlayer player) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft == null || minecraft.f_91074_ == null || !minecraft.f_91074_.m_20148_().equals(player.m_20148_())) return;
        ServerLevel server = player.m_284548_();
        minecraft.execute(() -> {
            LocalPlayer local = minecraft.f_91074_;
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(minecraft.f_91073_));
            Mirror level = new Mirror(server);
            local.f_19853_ = level;
            minecraft.join(level, local, minecraft.m_91403_());
            level.m_7967_(local);
            level.follow(player, local);
        });
    }

    /**
     * Sends the local player's client the spawn of an entity its level adds, as the game sends it when the entity starts being tracked, before any message
     * naming it: the copy is made at the start of the next client tick, before the messages sent after it, and goes when the client next follows the level.
     */
    public static void sendSpawn(Entity entity) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft == null || !(minecraft.f_91073_ instanceof Mirror level) || level.server != entity.m_9236_()) return;
        minecraft.execute(() -> {
            if (minecraft.f_91073_ != level || level.copies.containsKey(entity.m_19879_())) return;
            level.spawn(entity);
        });
    }

    /** Sends the local player's client an entity event of an entity its level holds, as the game does: the entity's copy there handles it at the start of the next client tick. */
    public static void sendEntityEvent(Entity entity, byte event) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft == null || !(minecraft.f_91073_ instanceof Mirror level) || level.server != entity.m_9236_() || level.server.m_8791_(entity.m_20148_()) != entity) return;
        minecraft.execute(() -> {
            Entity copy = level.copies.get(entity.m_19879_());
            if (minecraft.f_91073_ == level && copy != null) copy.m_7822_(event);
        });
    }

    /**
     * One frame, drawn into buffers that draw nothing: the camera at the local player's eyes, the dimension's sky and clouds, the level stages, the registered
     * block colours of the blocks around the local player, the registered entity renderers for each entity of their type and the block entity renderers for each block entity of theirs (both made on the first frame, as the
     * game makes them when it loads its resources), the fog, then the HUD: its overlays in order, the held items (the hand event, the stack drawn through the item renderer, their model properties,
     * colours and hotbar decorations) and the boss bars. A burning local player's fire overlay comes before the HUD.
     */
    static void frame(Minecraft minecraft) {
        Mirror level = (Mirror) minecraft.f_91073_;
        float partialTick = minecraft.m_91296_();
        Map<EntityType<?>, EntityRenderer<?>> entityRenderers = minecraft.m_91290_().renderers();
        if (entityRenderers.isEmpty()) {
            EntityRendererProvider.Context context = new EntityRendererProvider.Context(minecraft.m_91290_(), itemRenderer, minecraft.m_167973_());
            ENTITY_RENDERERS.forEach((type, provider) -> entityRenderers.put(type, provider.m_174009_(context)));
            entityRenderers.putIfAbsent(EntityType.ITEM, new ItemEntityRenderer(context));
            PlayerRenderer players = new PlayerRenderer(context, new PlayerModel<>(minecraft.m_167973_().m_171103_(ModelLayers.f_171164_), false));
            // Players always get this renderer, whatever a mod registered for their type, as the
            // game draws players with renderers kept apart from those by type.
            entityRenderers.put(EntityType.f_20532_, players);
            // Only the default skin's renderer gets the mods' layers; the game also has a slim
            // one.
            EntityRenderersEvent.AddLayers addLayers = new EntityRenderersEvent.AddLayers(Map.of("default", players));
            Example.modBuses().forEach(bus -> bus.post(addLayers));
            blockEntityRenderers.putAll(BlockEntityRenderers.createRenderers(new BlockEntityRendererProvider.Context(itemRenderer, minecraft.m_167973_())));
        }
        Camera camera = minecraft.f_91063_.m_109153_();
        camera.follow(minecraft.f_91074_);
        PoseStack poseStack = new PoseStack();
        Matrix4f projection = new Matrix4f();
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        Vec3 eyes = camera.m_90583_();
        DimensionSpecialEffects effects = level.m_104583_();
        if (effects != null) effects.renderSky(level, minecraft.f_91063_.f_109065_, partialTick, poseStack, camera, projection, false, () -> { });
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, minecraft.f_91060_, poseStack, projection, partialTick, camera));
        // The blocks around the local player, as the chunk drawn there asks each block's registered colour for its tinted faces.
        BlockPos feet = minecraft.f_91074_.m_20183_();
        for (BlockPos pos : BlockPos.m_121940_(feet.m_7918_(-2, -2, -2), feet.m_7918_(2, 2, 2))) {
            // Only tint indices 0 and 1, within 2 blocks; the game asks each tinted face's own
            // index, in every chunk it draws.
            for (int tint = 0; tint < 2; tint++) minecraft.getBlockColors().m_92577_(level.m_8055_(pos), level, pos, tint);
        }
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS, minecraft.f_91060_, poseStack, projection, partialTick, camera));
        for (Entity entity : level.copies.values()) {
            EntityRenderer<Entity> renderer = renderer(entityRenderers, entity.m_6095_());
            if (renderer == null || entity.m_213877_()) continue;
            poseStack.m_85836_();
            poseStack.m_85837_(entity.m_20185_() - eyes.f_82479_, entity.m_20186_() - eyes.f_82480_, entity.m_20189_() - eyes.f_82481_);
            // Every entity is lit at full light, where the game takes the light at the entity's
            // position.
            renderer.m_7392_(entity, entity.m_146908_(), partialTick, poseStack, buffers, FULL_BRIGHT);
            poseStack.m_85849_();
        }
        for (BlockEntity blockEntity : level.server.blockEntities()) {
            BlockEntityRenderer<BlockEntity> renderer = renderer(blockEntityRenderers, blockEntity.m_58903_());
            if (renderer == null) continue;
            poseStack.m_85836_();
            BlockPos pos = blockEntity.m_58899_();
            poseStack.m_85837_(pos.m_123341_() - eyes.f_82479_, pos.m_123342_() - eyes.f_82480_, pos.m_123343_() - eyes.f_82481_);
            // Full light here too, where the game reads the light at the block.
            renderer.m_6922_(blockEntity, partialTick, poseStack, buffers, FULL_BRIGHT, OverlayTexture.f_118083_);
            poseStack.m_85849_();
        }
        buffers.m_109911_();
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, minecraft.f_91060_, poseStack, projection, partialTick, camera));
        if (effects != null) effects.renderClouds(level, minecraft.f_91063_.f_109065_, partialTick, poseStack, eyes.f_82479_, eyes.f_82480_, eyes.f_82481_, projection);
        MinecraftForge.EVENT_BUS.post(new ViewportEvent.RenderFog(FogRenderer.FogMode.FOG_TERRAIN, camera, partialTick, 0.0F, minecraft.f_91063_.m_109152_()));
        MinecraftForge.EVENT_BUS.post(new ViewportEvent.ComputeFogColor(camera, partialTick, 0.5F, 0.5F, 1.0F));
        // The screen effect of a burning local player: the game's fire overlay, unless a listener cancels it to draw its own.
        if (minecraft.f_91074_.m_6060_()) MinecraftForge.EVENT_BUS.post(new RenderBlockScreenEffectEvent(minecraft.f_91074_, poseStack, RenderBlockScreenEffectEvent.OverlayType.FIRE));
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(partialTick));
        Window window = minecraft.m_91268_();
        for (NamedGuiOverlay overlay : OVERLAYS) {
            if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(overlay))) overlay.overlay().render(new ForgeGui(), graphics, partialTick, window.m_85445_(), window.m_85446_());
        }
        LocalPlayer local = minecraft.f_91074_;
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = local.m_21120_(hand);
            if (stack.m_41619_()) continue;
            // The hand event, then the stack drawn in that hand (by its custom renderer, if its client extensions give one) unless a listener cancels the event.
            boolean right = (hand == InteractionHand.MAIN_HAND) == (local.m_5737_() == HumanoidArm.RIGHT);
            if (!MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, stack))) itemRenderer.m_269128_(stack, right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, FULL_BRIGHT, OverlayTexture.f_118083_, poseStack, buffers, level, local.m_19879_());
            for (ItemPropertyFunction property : ItemProperties.properties(stack.m_41720_()).values()) property.m_141951_(stack, level, local, local.m_19879_());
            // Only tint indices 0 and 1; the game asks each tinted quad's own index.
            for (int tint = 0; tint < 2; tint++) minecraft.getItemColors().m_92676_(stack, tint);
            for (IItemDecorator decorator : DECORATORS.getOrDefault(stack.m_41720_(), List.of())) decorator.render(graphics, minecraft.f_91062_, stack, window.m_85445_() / 2 - 88, window.m_85446_() - 19);
        }
        int y = 12;
        for (LerpingBossEvent bossEvent : List.copyOf(minecraft.f_91065_.m_93090_().f_93699_.values())) {
            CustomizeGuiOverlayEvent.BossEventProgress progress = new CustomizeGuiOverlayEvent.BossEventProgress(graphics, bossEvent, window.m_85445_() / 2 - 91, y, 19);
            MinecraftForge.EVENT_BUS.post(progress);
            y += progress.getIncrement();
        }
    }

    /**
     * The tooltip of a stack, built as a hovered inventory slot builds it: the item's lines (the hover name, which needs the language file, is left out), then
     * `ItemTooltipEvent`; its image (the item's tooltip component) is made by the client tooltip component registered for its class, measured and drawn.
     * Gives the lines, then the drawn image component if any.
     */
    public static List<Object> tooltip(ItemStack stack, boolean advanced) {
        Minecraft minecraft = Minecraft.m_91087_();
        List<Component> lines = new ArrayList<>();
        TooltipFlag flag = () -> advanced;
        stack.m_41720_().m_7373_(stack, minecraft.f_91073_, lines, flag);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, minecraft.f_91074_, lines, flag));
        List<Object> tooltip = new ArrayList<>(lines);
        stack.m_41720_().m_142422_(stack).map(image -> TOOLTIPS.get(image.getClass()).apply(image)).ifPresent(component -> {
            component.m_142103_();
            component.m_142069_(minecraft.f_91062_);
            component.m_183452_(minecraft.f_91062_, 8, 8, new GuiGraphics());
            tooltip.add(component);
        });
        return tooltip;
    }

    @SuppressWarnings("unchecked")
    private static <R> R renderer(Map<?, ?> renderers, Object type) {
        return (R) renderers.get(type);
    }

    /**
     * The client level: block states, block entities, time and biomes read through from the server level it follows, as the chunks the server sends would
     * hold them; each entity there has a client copy here (of its type, with its id and UUID), which takes the server entity's position, motion, synced data and equipment each tick.
     */
    static final class Mirror extends ClientLevel {
        final ServerLevel server;
        private final Map<Integer, Entity> copies = new HashMap<>();

        Mirror(ServerLevel server) {
            // A dimension whose effects no mod registered gets null, so no sky or clouds are
            // drawn; the game falls back to the overworld's effects.
            super(server.m_46472_(), EFFECTS.get(server.m_6042_().effectsLocation()));
            this.server = server;
        }

        void follow(ServerPlayer player, LocalPlayer local) {
            copies.put(player.m_19879_(), local);
            List<Integer> gone = new ArrayList<>(copies.keySet());
            gone.remove((Integer) player.m_19879_());
            update(player, local);
            for (Entity entity : server.entities()) {
                if (entity.m_213877_() || entity == player) continue;
                gone.remove((Integer) entity.m_19879_());
                Entity copy = copies.get(entity.m_19879_());
                if (copy == null) spawn(entity);
                else update(entity, copy);
            }
            for (Integer id : gone) copies.remove(id).m_142687_(Entity.RemovalReason.DISCARDED);
        }

        /** The entity's spawn on this client: its copy, of its type (another player as a client player of its name), with its id and UUID, where the entity is, recreated from the entity's spawn packet. */
        private Entity spawn(Entity entity) {
            Entity copy = entity instanceof ServerPlayer other ? new AbstractClientPlayer(this, new GameProfile(other.m_20148_(), other.m_5446_().getString())) {
                @Override
                public boolean m_5833_() {
                    return other.m_5833_();
                }

                @Override
                public boolean m_7500_() {
                    return other.m_7500_();
                }
            } : entity.m_6095_().m_20615_(this);
            if (copy == null) return null;
            copy.m_20234_(entity.m_19879_());
            copy.m_20084_(entity.m_20148_());
            update(entity, copy);
            if (entity.m_5654_() instanceof ClientboundAddEntityPacket packet) copy.m_141965_(packet);
            copies.put(entity.m_19879_(), copy);
            m_7967_(copy);
            return copy;
        }

        private static void update(Entity entity, Entity copy) {
            copy.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
            copy.m_20256_(entity.m_20184_());
            copy.m_20088_().assignValues(entity.m_20088_());
            if (entity instanceof ItemEntity item && copy instanceof ItemEntity itemCopy) itemCopy.m_32045_(item.m_32055_().m_41777_());
            if (entity instanceof LivingEntity living && copy instanceof LivingEntity livingCopy) {
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    if (!ItemStack.m_150942_(livingCopy.m_6844_(slot), living.m_6844_(slot))) livingCopy.m_8061_(slot, living.m_6844_(slot).m_41777_());
                }
            }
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
