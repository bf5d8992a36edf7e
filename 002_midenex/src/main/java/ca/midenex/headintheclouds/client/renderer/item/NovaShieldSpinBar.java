/*
 * Overlays a 1-pixel orange spin gauge on vallenite shield icons when the client config enables
 * it. The gauge height comes from the shield for the local player and grows upward from the icon's
 * bottom.
 */
package ca.midenex.headintheclouds.client.renderer.item;

import ca.midenex.headintheclouds.config.HITCClientConfig;
import ca.midenex.headintheclouds.world.item.equipment.ValleniteShieldItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.IItemDecorator;

public class NovaShieldSpinBar implements IItemDecorator
{
	@Override
	public boolean render(GuiGraphics graphics, Font font, ItemStack stack, int xOffset, int yOffset)
	{
		if (!HITCClientConfig.get().aesthetic.displaySpinBar.get())
		{
			return false;
		}
		
		if (stack.m_41720_() instanceof ValleniteShieldItem shield)
		{
			int spinBar = shield.getSpinBar(stack, Minecraft.m_91087_().f_91074_);
			// The top edge is yOffset + 1 + (13 - spinBar) and the bottom edge is yOffset + 14, so
			// 13 fills the full strip and 0 gives zero height.
			graphics.m_280509_(xOffset + 1, yOffset + 1 + (13 - spinBar), xOffset + 2, yOffset + 14, 0xFFFFC400);
		}

		return true;
	}

}
