// Stand-in for Identity's mod class: what it does each player tick and each frame. The entity a player has taken as identity follows the player and runs its tick handler (IdentityTickHandlers); the identity is synced to the local player's client, where each frame runs its type's updater (EntityUpdaters) and draws it in the player's place.
package draylar.identity;

import com.mojang.blaze3d.vertex.PoseStack;
import draylar.identity.api.IdentityTickHandlers;
import draylar.identity.api.PlayerIdentity;
import draylar.identity.api.model.EntityUpdater;
import draylar.identity.api.model.EntityUpdaters;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("identity")
public class IdentityMod {
    public IdentityMod(FMLJavaModLoadingContext context) {
        MinecraftForge.EVENT_BUS.addListener((TickEvent.PlayerTickEvent event) -> {
            LivingEntity identity = PlayerIdentity.getIdentity(event.player);
            if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;
            if (FMLEnvironment.dist == Dist.CLIENT) sync(event.player, identity);
            if (identity == null) return;
            identity.m_146884_(event.player.m_20182_());
            IdentityTickHandlers.tick(event.player, identity);
        });
        if (FMLEnvironment.dist == Dist.CLIENT) MinecraftForge.EVENT_BUS.addListener(IdentityMod::render);
    }

    /** The local player's client takes the server player's identity: one of the same type, made in the client level. */
    private static void sync(Player player, LivingEntity identity) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft == null || minecraft.f_91074_ == null || !minecraft.f_91074_.m_20148_().equals(player.m_20148_())) return;
        LivingEntity shown = PlayerIdentity.getIdentity(minecraft.f_91074_);
        if (identity == null) PlayerIdentity.updateIdentity(minecraft.f_91074_, null);
        else if (shown == null || shown.m_6095_() != identity.m_6095_()) PlayerIdentity.updateIdentity(minecraft.f_91074_, (LivingEntity) identity.m_6095_().m_20615_(minecraft.f_91073_));
    }

    /** Each frame, each client player with an identity: its type's updater, then the identity drawn where the player is. */
    @SuppressWarnings("unchecked")
    private static void render(RenderLevelStageEvent event) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS || minecraft.f_91073_ == null) return;
        for (Player player : minecraft.f_91073_.m_6907_()) {
            LivingEntity identity = PlayerIdentity.getIdentity(player);
            if (identity == null) continue;
            EntityUpdater<LivingEntity> updater = EntityUpdaters.getUpdater((EntityType<LivingEntity>) identity.m_6095_());
            if (updater != null) updater.update(player, identity);
            identity.m_146884_(player.m_20182_());
            EntityRenderer<? super LivingEntity> renderer = minecraft.m_91290_().getRenderer(identity);
            MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
            if (renderer != null) renderer.m_7392_(identity, player.m_146908_(), event.getPartialTick(), new PoseStack(), buffers, 0xF000F0);
        }
    }
}
