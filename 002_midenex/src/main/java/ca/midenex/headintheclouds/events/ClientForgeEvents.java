/*
 * Client-side Forge event handlers that add this mod's visuals, input changes and per-tick
 * bookkeeping to Minecraft. Tick handlers keep shared static state current: dash state, whether
 * the eye is inside an open dream rift, and the distant block animations around the local player.
 * Render, fog, GUI and tooltip handlers read that state and the player and level capabilities to
 * change what is drawn. Movement-input handlers rewrite the local player's impulses while dashing
 * or using fast-use items. Login sends the client preferences to the server, and logout, unload
 * and join clear particle and meteor state.
 */
package ca.midenex.headintheclouds.events;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.entity.ICosmicBurner;
import ca.midenex.headintheclouds.capabilities.entity.IPlayerData;
import ca.midenex.headintheclouds.capabilities.entity.PlayerDataHandler;
import ca.midenex.headintheclouds.client.ParticleManager;
import ca.midenex.headintheclouds.client.gui.HITCLerpingBossEvent;
import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;
import ca.midenex.headintheclouds.client.multiplayer.ClientMeteorHandler;
import ca.midenex.headintheclouds.client.multiplayer.ClientWeather;
import ca.midenex.headintheclouds.client.renderer.HITCBossBarRenderer;
import ca.midenex.headintheclouds.client.renderer.effect.DreamyRenderer;
import ca.midenex.headintheclouds.client.renderer.item.HITCItemRenderer;
import ca.midenex.headintheclouds.client.renderer.level.StratosFogRenderer;
import ca.midenex.headintheclouds.config.HITCClientConfig;
import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.mixins.invoker.LevelRendererInvoker;
import ca.midenex.headintheclouds.network.packets.serverbound.PreferencesPacket;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCOverlays;
import ca.midenex.headintheclouds.registry.HITCPoses;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.block.DistantTickingBlock;
import ca.midenex.headintheclouds.world.entity.misc.DreamRift;
import ca.midenex.headintheclouds.world.item.equipment.HadeanHammerItem;
import ca.midenex.headintheclouds.world.item.extension.FastUseItem;
import ca.midenex.headintheclouds.world.item.extension.HeatedItem;
import ca.midenex.util.R;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderBlockScreenEffectEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Registered on the Forge event bus for the physical client only, so every static handler below
 * runs without explicit registration.
 */
@Mod.EventBusSubscriber(modid = "head_in_the_clouds", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientForgeEvents {
    /**
     * Cached when the class loads and shared by all handlers.
     */
    public static Minecraft minecraft = Minecraft.m_91087_();
    /**
     * Written only by playerTick for the local player, and public so other client code can read it
     * between ticks.
     */
    public static boolean eyeInDreamRift = false;
    /**
     * The local player's dash flag as of the latest client player tick.
     */
    public static boolean isDashing = false;
    /**
     * Holds the previous tick's isDashing, so fixFOV keeps the FOV fixed for one extra tick after
     * a dash ends.
     */
    private static boolean wasDashing = false;

    @SubscribeEvent
    public static void tickStratos(TickEvent.LevelTickEvent event) {
        // Level ticks also fire on the logical server in singleplayer, and this guard keeps the
        // client drifting handler out of it.
        if (event.side != LogicalSide.CLIENT) {
            return;
        }
        // The drifting tick runs only in the START phase; END returns without doing anything.
        if (event.phase != TickEvent.Phase.END) {
            // The capability is absent in levels without drifting, and then nothing is ticked.
            event.level.getCapability(HITCCapabilities.LEVEL_DRIFTING).map(ClientDriftingHandler::cast).ifPresent(
                    cap -> cap.tick(minecraft.m_91288_(), minecraft.f_91063_.f_109065_));
        }
    }

    @SubscribeEvent
    public static void tickParticles(TickEvent.ClientTickEvent event) {
        ParticleManager.tick();
    }

    /**
     * Picks one random block near the player and runs its distant animation if its block is a
     * DistantTickingBlock; the caller supplies the random source and reusable mutable pos, so no
     * allocation happens per sample.
     */
    public static void distantAnimateTick(Level level, int x, int y, int z, int distance, RandomSource random, BlockPos.MutableBlockPos pos) {
        // xr is -1, 0 or 1 and selects the side on x. When xr is 0, the z side (k below) is forced to
        // -1 or +1, so the sample never lands near the player on both horizontal axes at once.
        // With distance 64, at least one of x or z is offset by about 64.
        int xr = random.m_216332_(-1, 1);
        int i = x +  R.t(random, distance * xr, distance / 2);
        int j = y + R.t(random, distance / 2);
        int k = z + R.t(random, distance * (xr == 0 ? random.m_216332_(0,1) * 2 - 1 : random.m_216332_(-1,1)), distance / 2);
        // The mutable pos is overwritten on each call, so callers must not keep a reference to a
        // previous result.
        pos.m_122178_(i, j, k);
        BlockState blockstate = level.m_8055_(pos);
        if (blockstate.m_60734_() instanceof DistantTickingBlock dist) {
            dist.distantAnimateTick(level, blockstate, pos, random);
        }
    }

    @SubscribeEvent
    public static void renderStratos(RenderLevelStageEvent event) {
        LevelRenderer renderer = event.getLevelRenderer();
        // Other level renderers, such as ones drawing into a secondary view, are ignored so
        // meteors and nebulous terrain only draw into the main world view.
        if (renderer != minecraft.f_91060_) {
            return;
        }
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            ClientMeteorHandler.onRender(event, renderer);
        }
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_SKY) {
            // Feed the camera position to the shader uniforms
            Vector3f camPos = event.getCamera().m_90583_().m_252839_();
            // Each uniform is updated only when it is non-null, so nothing is written until the
            // custom render types have set it.
            if (HITCRenderTypes.playerPosition != null) {
                HITCRenderTypes.playerPosition.m_142276_(camPos);
            }
            if (HITCRenderTypes.playerPosition2 != null) {
                HITCRenderTypes.playerPosition2.m_142276_(camPos);
            }
        } else if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS) {
            // The nebulous chunk layer is drawn after solid blocks through the invoker, with the
            // camera position passed so chunk offsets are camera-relative like vanilla layers.
            Vec3 pos = event.getCamera().m_90583_();
            ((LevelRendererInvoker)renderer).callRenderChunkLayer(HITCRenderTypes.nebulous(),
                    event.getPoseStack(), pos.f_82479_, pos.f_82480_, pos.f_82481_, event.getProjectionMatrix());
        }
    }

    @SubscribeEvent
    public static final void terrainFog(ViewportEvent.RenderFog event) {
        // Sky fog and other modes keep vanilla values; only terrain fog is replaced by the Stratos
        // fog renderer.
        if (event.getMode() != FogRenderer.FogMode.FOG_TERRAIN) {
            return;
        }
        StratosFogRenderer.renderTerrainFog(event.getCamera().m_90592_(), event);
    }

    @SubscribeEvent
    public static final void driftingFog(ViewportEvent.ComputeFogColor event) {
        // Without the drifting capability the level counts as 0 and the method returns unchanged.
        float drifting = minecraft.f_91073_.getCapability(HITCCapabilities.LEVEL_DRIFTING).map(cap -> cap.getDriftingLevel((float)event.getPartialTick())).orElseGet(() -> 0.0F);
        if (drifting <= 0.0F) {
            return;
        }
        // Shifts the fog toward magenta in proportion to drifting, clamped to 0..1; at drifting 1,
        // a red of 0.95 becomes min(1.04, 1) = 1 and a green of 0.02 becomes max(-0.01, 0) = 0.
        event.setRed(Math.min(event.getRed() + 0.09F * drifting, 1F));
        event.setGreen(Math.max(event.getGreen() - 0.03F * drifting, 0.0F));
        event.setBlue(Math.min(event.getBlue() + 0.09F * drifting, 1F));
    }

    @SubscribeEvent
    public static final void renderXPBar(RenderGuiOverlayEvent.Pre event) {
        if (event.getOverlay() == VanillaGuiOverlay.EXPERIENCE_BAR.type()) {
            LocalPlayer player = minecraft.f_91074_;
            ItemStack jetStack = player.getCapability(HITCCapabilities.PLAYER_DATA).map(IPlayerData::getWornJetpack).orElse(ItemStack.f_41583_);
            // The vanilla XP bar is kept when no jetpack is worn, when its heat progress is
            // exactly 0, or when the jetpack item is on cooldown; only a heated, usable jetpack
            // cancels it.
            if (jetStack == null || jetStack.m_41619_() || HeatedItem.getHeatProgress(jetStack) == 0 || player.m_36335_().m_41519_(jetStack.m_41720_())) {
                return;
            }
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void jetdashInput(MovementInputUpdateEvent event) {
        Player player = event.getEntity();
        // While the jetpack is on cooldown the dash does not steer movement input.
        if (player.m_36335_().m_41519_(HITCItems.JETPACK.get())) {
            return;
        }
        player.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(cap -> {
            Input input = event.getInput();
            if (!cap.isDashing())
                return;
            // A dash forces full forward input and no sideways input, whatever keys are held.
            input.f_108567_ = 1.0F;
            input.f_108566_ = 0.0F;
            // Vanilla scales movement input by 0.2 while an item is in use, so the forward value
            // is multiplied by 5 to cancel that when not riding.
            if (player.m_6117_() && !player.m_20159_()) {
                input.f_108567_ *= 5.0F;
            }
            // Both the sneak input and the player's sneak flag are cleared so a dash cannot be
            // slowed by crouching.
            input.f_108573_ = false;
            player.m_20260_(false);
        });
    }

    @SubscribeEvent
    public static void preTick(TickEvent.ClientTickEvent event) {
        // Input is read once per client tick, at START, before the tick's player update uses it.
        if (event.phase != TickEvent.Phase.START) {
            return;
        }
        PlayerDataHandler.handleInput(minecraft);
    }

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {
        if (event.side != LogicalSide.CLIENT || event.phase != TickEvent.Phase.END) {
            return;
        }
        if (event.player == minecraft.f_91074_) {
            DreamyRenderer.getRenderer().update(event.player);
            // Looks for open DreamRift entities touching a zero-size box at the eye position grown
            // by 0.25 blocks on each side, so the eye counts as inside when it is within that
            // distance of a rift's box.
            eyeInDreamRift = !event.player.m_9236_().m_6443_(DreamRift.class, new AABB(event.player.m_146892_(), event.player.m_146892_()).m_82400_(0.25), DreamRift::isOpen).isEmpty();

            // Saving the old value before reading the new one gives fixFOV a one-tick lag window.
            wasDashing = isDashing;
            isDashing = event.player.getCapability(HITCCapabilities.PLAYER_DATA).filter(IPlayerData::isDashing).isPresent();

            // Animate distant ticking blocks scattered around the player
            if (!minecraft.m_91104_() && minecraft.f_91066_.m_193772_() >= 2) {
                Player player = event.player;
                Level level = player.m_9236_();
                int x = player.m_146903_();
                int y = player.m_146904_();
                int z = player.m_146907_();
                // A fresh random source is created each tick instead of reusing the level's one.
                RandomSource random = RandomSource.m_216327_();
                BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
                // 320 samples are taken per tick, each at a distance of 64 in the pattern set by
                // distantAnimateTick.
                for (int j = 0; j < 320; ++j) {
                    distantAnimateTick(level, x, y, z, 64, random, pos);
                }
            }
        }
    }

    @SubscribeEvent
    public static final void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clears client weather and queued particles so nothing carries over into the next server
        // session.
        ClientWeather.onLogout();
        ParticleManager.clear();
    }

    @SubscribeEvent
    public static final void onLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        CompoundTag preferences = new CompoundTag();
        // The sneak count is narrowed with byteValue, so values above 127 wrap around, for example
        // 200 is sent as -56; raiseArms goes under key A.
        preferences.m_128344_("M", HITCClientConfig.get().preferences.mercySneakCount.get().byteValue());
        preferences.m_128379_("A", HITCClientConfig.get().preferences.raiseArms.get());
        // Sent on login because the server has no copy of these client-only config values.
        HITCMod.PACKET_HANDLER.sendToServer(new PreferencesPacket(preferences));
    }

    @SubscribeEvent
    public static final void onUnload(LevelEvent.Unload event) {
        // Server levels unloading in singleplayer also fire this event and are ignored.
        if (!event.getLevel().m_5776_())
            return;
        ParticleManager.clear();
        if (event.getLevel() instanceof Level level) {
            // Only levels with the meteor capability get their client meteor state unloaded.
            level.getCapability(HITCCapabilities.LEVEL_METEORS).map(ClientMeteorHandler::cast).ifPresent(ClientMeteorHandler::onUnload);
        }
    }

    @SubscribeEvent
    public static final void onClone(ClientPlayerNetworkEvent.Clone event) {
        Player entity = event.getNewPlayer();
        Player original = event.getOldPlayer();
        // On respawn or dimension change the client gets a new player object, and both
        // capabilities are copied from the old one so their data stays visible.
        CommonForgeEvents.cloneCap(entity, original, HITCCapabilities.ENTITY_DATA, false);
        CommonForgeEvents.cloneCap(entity, original, HITCCapabilities.PLAYER_DATA, false);
    }

    @SubscribeEvent
    public static final void onInput(MovementInputUpdateEvent event) {
        Player player = event.getEntity();
        // Fast-use items cancel the 0.2 use slowdown on both axes, but only when not riding.
        if (player.m_6117_() && player.m_21211_().m_41720_() instanceof FastUseItem && !player.m_20159_()) {
            Input input = event.getInput();
            input.f_108567_ *= 5.0F;
            input.f_108566_ *= 5.0F;
        }
    }

    @SubscribeEvent
    public static void joinLevel(EntityJoinLevelEvent event) {
        // Particles are cleared when the local player enters a client level, such as after
        // changing dimensions.
        if (event.getLevel().f_46443_ && event.getEntity() == minecraft.f_91074_) {
            ParticleManager.clear();
        }
    }

    @SubscribeEvent
    public static void renderScreen(RenderGuiEvent.Pre event) {
        // Called before the GUI draws each frame so the dreamy screen effect runs with the frame's
        // partial tick.
        DreamyRenderer.getRenderer().onRenderScreen(event.getPartialTick());
    }

    @SubscribeEvent
    public static void angleCamera(ViewportEvent.ComputeCameraAngles event) {
    }

    @SubscribeEvent
    public static void renderPlayer(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        player.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(cap -> {
            // A hammer swing takes priority over the readying pose; the readying transform is used
            // only while the hammer is in use but not swinging.
            if (cap.isSwingingHammer()) {
                HITCItemRenderer.hitcBEWLR.prepareHammerSwingingTransform(
                        ((HadeanHammerItem)HITCItems.HADEAN_HAMMER.get()).swingingRotation(
                                player, player.m_21211_(), event.getPartialTick()
                        ), player.m_7655_() == InteractionHand.MAIN_HAND == (player.m_5737_() == HumanoidArm.RIGHT) ? HumanoidArm.RIGHT : HumanoidArm.LEFT);
            } else if (player.m_21211_().m_150930_(HITCItems.HADEAN_HAMMER.get())) {
                HITCItemRenderer.hitcBEWLR.prepareHammerReadyingTransform(
                        ((HadeanHammerItem)HITCItems.HADEAN_HAMMER.get()).readyingRotation(
                                player, player.m_21211_(), event.getPartialTick()
                        ), player.m_7655_() == InteractionHand.MAIN_HAND == (player.m_5737_() == HumanoidArm.RIGHT) ? HumanoidArm.RIGHT : HumanoidArm.LEFT);
            }
            // Dash arm poses apply only when the player's raiseArms preference is set.
            if (cap.raiseArms() && cap.isDashing()) {
                PlayerModel<AbstractClientPlayer> model = event.getRenderer().m_7200_();
                // Only empty or plain item poses are replaced, so poses set for other actions on
                // the model are kept.
                if (model.f_102815_ == HumanoidModel.ArmPose.EMPTY || model.f_102815_ == HumanoidModel.ArmPose.ITEM)
                    model.f_102815_ = HITCPoses.JETDASHING;
                if (model.f_102816_ == HumanoidModel.ArmPose.EMPTY || model.f_102816_ == HumanoidModel.ArmPose.ITEM)
                    model.f_102816_ = HITCPoses.JETDASHING;
            }
        });
    }

    @SubscribeEvent
    public static void renderLiving(RenderLivingEvent.Pre<?, ?> event) {
        LivingEntity entity = event.getEntity();
        // The main arm is set before every living entity renders so the item renderer uses that
        // entity's handedness, not the previous entity's.
        HITCItemRenderer.hitcBEWLR.setMainArm(entity.m_5737_());
        ItemStack prong = entity.m_21205_();
        if (prong.m_150930_(HITCItems.PRONGSWORD.get())) {
            boolean overclocked = prong.getEnchantmentLevel(HITCEnchantments.HEATED_OVERCLOCK.get()) > 0;
            // Without overclock the prongsword can zap once heat progress exceeds 1.0; with
            // overclock the threshold is 0.5, but the holder must be a player for whom m_36341_ is
            // true, so non-player holders of an overclocked sword never show it.
            if ((!overclocked || entity instanceof Player play && play.m_36341_()) && HeatedItem.getHeatProgress(prong) > (overclocked ? 0.5F : 1.0F))
                HITCItemRenderer.hitcBEWLR.tpProngCanZap();
        }
    }

    @SubscribeEvent
    public static void renderHand(RenderHandEvent event) {
        // Only the main-hand first-person item is checked; an off-hand prongsword gets no zap
        // flag.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        ItemStack prong = event.getItemStack();
        if (prong.m_150930_(HITCItems.PRONGSWORD.get())) {
            boolean overclocked = prong.getEnchantmentLevel(HITCEnchantments.HEATED_OVERCLOCK.get()) > 0;
            // The same thresholds as the third-person check, using the local player's state.
            if ((!overclocked || minecraft.f_91074_.m_36341_()) && HeatedItem.getHeatProgress(prong) > (overclocked ? 0.5F : 1.0F))
                HITCItemRenderer.hitcBEWLR.fpProngCanZap();
        }
    }

    @SubscribeEvent
    public static void fixFOV(ComputeFovModifierEvent event) {
        if (isDashing || wasDashing) {
            // Replaces the modifier with a lerp from 1.0 to 1.1 by the FOV effect scale option, so
            // dash speed does not widen the view: at scale 0.5 the modifier is 1.05, at 0 it stays
            // 1.0.
            event.setNewFovModifier((float)Mth.m_14139_(minecraft.f_91066_.m_231925_().m_231551_().doubleValue(), 1.0F, 1.1F));
        }
    }

    @SubscribeEvent
    public static void bossProgress(CustomizeGuiOverlayEvent.BossEventProgress event) {
        if (event.getBossEvent() instanceof HITCLerpingBossEvent hitc) {
            // Vanilla drawing is cancelled for this mod's boss events, and the custom renderer
            // draws them instead.
            event.setCanceled(true);
            if (HITCBossBarRenderer.render(hitc, event.getGuiGraphics(), event.getIncrement(), event.getX(), event.getY())) {
                // When the renderer returns true the increment is set to 0, so the next boss bar
                // is not moved down by this one.
                event.setIncrement(0);
            }
        }
    }

    @SubscribeEvent
    public static void appendTooltip(ItemTooltipEvent event) {
        // Heat is listed only when the tooltip flag's m_7050_ is set and the item is a HeatedItem;
        // a heat of 0 adds no line.
        if (event.getFlags().m_7050_() && event.getItemStack().m_41720_() instanceof HeatedItem heated) {
            ItemStack stack = event.getItemStack();
            int heat = heated.getHeat(stack);
            if (heat > 0) {
                event.getToolTip().add(heated.getHeatTooltip(stack, heat));
            }
        }
    }

    @SubscribeEvent
    public static void renderFire(RenderBlockScreenEffectEvent event) {
        // With the cosmic fire overlay config off, vanilla fire is always drawn.
        if (event.getOverlayType() == RenderBlockScreenEffectEvent.OverlayType.FIRE && HITCClientConfig.get().aesthetic.cosmicFireOverlay.get()) {
            event.getPlayer().getCapability(HITCCapabilities.ENTITY_DATA).filter(ICosmicBurner::visuallyBurning).ifPresent(cap -> {
                // Vanilla's fire overlay is cancelled only when the entity-data capability reports
                // visual burning, and then the cosmic overlay is drawn in its place.
                event.setCanceled(true);
                renderFire(minecraft, event.getPoseStack());
            });
        }
    }

    /**
     * Draws two tinted quads of the cosmic fire sprite in front of the view, one to each side.
     */
    private static void renderFire(Minecraft minecraft, PoseStack poseStack) {
        BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
        RenderSystem.setShader(GameRenderer::m_172814_);
        // 519 is GL_ALWAYS, so the quads draw over everything; the end restores GL_LEQUAL (515), the
        // usual depth test.
        RenderSystem.depthFunc(519);
        // Depth writes stay off so the overlay leaves the depth buffer untouched; the final lines
        // restore the mask and test.
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        TextureAtlasSprite textureatlassprite = HITCOverlays.COSMIC_FIRE_0.m_119204_();
        RenderSystem.setShaderTexture(0, textureatlassprite.m_247685_());
        float u0 = textureatlassprite.m_118409_();
        float u1 = textureatlassprite.m_118410_();
        // The midpoints are used to shrink the UVs toward the sprite centre by the sprite's shrink
        // ratio, so edge texels from neighbouring atlas sprites are not sampled.
        float uMid = (u0 + u1) / 2.0F;
        float v0 = textureatlassprite.m_118411_();
        float v1 = textureatlassprite.m_118412_();
        float vMid = (v0 + v1) / 2.0F;
        float frame = textureatlassprite.m_118417_();
        // Example: with u0 0.1, u1 0.2 and ratio 0.01, uMid is 0.15 and u0Lerp is 0.1 + 0.01 *
        // 0.05 = 0.1005.
        float u0Lerp = Mth.m_14179_(frame, u0, uMid);
        float u1Lerp = Mth.m_14179_(frame, u1, uMid);
        float v0Lerp = Mth.m_14179_(frame, v0, vMid);
        float v1Lerp = Mth.m_14179_(frame, v1, vMid);
        // For i = 0 the sign is -1, so the quad moves 0.24 right and turns -10 degrees about the
        // vertical axis; for i = 1 it moves 0.24 left and turns +10 degrees.
        for(int i = 0; i < 2; ++i) {
            // Each push is matched by the pop at the end of the loop, so the caller's pose stack
            // comes back unchanged.
            poseStack.m_85836_();
            poseStack.m_85837_(-(float)(i * 2 - 1) * 0.24F, -0.3F, 0.0D);
            poseStack.m_252781_(Axis.f_252436_.m_252977_((float)(i * 2 - 1) * 10.0F));
            Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
            // Each quad is built and drawn on its own because its matrix differs from the other's.
            bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
            // U1 sits on the left vertex and u0 on the right, so the texture is mirrored
            // horizontally; alpha 0.9 leaves the quads slightly translucent.
            bufferbuilder.m_252986_(matrix4f, -0.5F, -0.5F, -0.5F).m_85950_(1.0F, 1.0F, 1.0F, 0.9F).m_7421_(u1Lerp, v1Lerp).m_5752_();
            bufferbuilder.m_252986_(matrix4f, 0.5F, -0.5F, -0.5F).m_85950_(1.0F, 1.0F, 1.0F, 0.9F).m_7421_(u0Lerp, v1Lerp).m_5752_();
            bufferbuilder.m_252986_(matrix4f, 0.5F, 0.5F, -0.5F).m_85950_(1.0F, 1.0F, 1.0F, 0.9F).m_7421_(u0Lerp, v0Lerp).m_5752_();
            bufferbuilder.m_252986_(matrix4f, -0.5F, 0.5F, -0.5F).m_85950_(1.0F, 1.0F, 1.0F, 0.9F).m_7421_(u1Lerp, v0Lerp).m_5752_();
            BufferUploader.m_231202_(bufferbuilder.m_231175_());
            poseStack.m_85849_();
        }
        // Blend, depth mask and depth function are put back to the values vanilla rendering
        // expects after the overlay.
        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
        RenderSystem.depthFunc(515);
    }
}
