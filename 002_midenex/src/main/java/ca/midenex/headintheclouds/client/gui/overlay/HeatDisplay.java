package ca.midenex.headintheclouds.client.gui.overlay;

import ca.midenex.headintheclouds.capabilities.entity.IPlayerData;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.world.item.extension.HeatedItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * Draws the worn jetpack's heat where the experience bar sits. It shows under the same condition
 * that hides the experience bar (ClientForgeEvents.renderXPBar): a worn jetpack with some heat
 * that is not on cooldown. The fill runs from the left; past full heat it turns from orange to
 * white-hot.
 */
public class HeatDisplay implements IGuiOverlay {
    private static final int BAR_WIDTH = 182;
    private static final int BAR_HEIGHT = 5;
    private static final int BACKGROUND_COLOR = 0xFF000000;
    private static final int HEAT_COLOR = 0xFFFF6A00;
    private static final int OVERHEAT_COLOR = 0xFFFFF4E0;

    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        ItemStack jetStack = player.getCapability(HITCCapabilities.PLAYER_DATA).map(IPlayerData::getWornJetpack).orElse(ItemStack.f_41583_);
        // There is no bar without a worn jetpack, nor while the jetpack's item is on cooldown.
        if (jetStack == null || jetStack.m_41619_() || player.m_36335_().m_41519_(jetStack.m_41720_())) return;
        float heat = HeatedItem.getHeatProgress(jetStack);
        // Zero heat draws nothing, so the experience bar shows instead.
        if (heat == 0) return;

        // The same place as the experience bar: centred, 29 pixels above the bottom.
        int x = screenWidth / 2 - BAR_WIDTH / 2;
        int y = screenHeight - 29;
        guiGraphics.m_280509_(x, y, x + BAR_WIDTH, y + BAR_HEIGHT, BACKGROUND_COLOR);
        // The fill is inset one pixel on each side, so it is at most 180 pixels wide. Heat is
        // capped at 1; for example, 0.5 fills 90 pixels.
        int filled = (int) (Math.min(heat, 1.0F) * (BAR_WIDTH - 2));
        // Above full heat the bar stays at full width and only its colour changes.
        guiGraphics.m_280509_(x + 1, y + 1, x + 1 + filled, y + BAR_HEIGHT - 1, heat > 1.0F ? OVERHEAT_COLOR : HEAT_COLOR);
    }
}
