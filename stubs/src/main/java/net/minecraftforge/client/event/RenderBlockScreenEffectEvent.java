// Stand-in for Forge's RenderBlockScreenEffectEvent: only what this mod calls. Posted before a block overlay (fire, water, block) is drawn over the screen.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class RenderBlockScreenEffectEvent extends Event {
    public enum OverlayType {
        FIRE,
        BLOCK,
        WATER
    }

    private final Player player;
    private final PoseStack poseStack;
    private final OverlayType overlayType;

    public RenderBlockScreenEffectEvent(Player player, PoseStack poseStack, OverlayType type) {
        this.player = player;
        this.poseStack = poseStack;
        this.overlayType = type;
    }

    public Player getPlayer() {
        return player;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public OverlayType getOverlayType() {
        return overlayType;
    }
}
