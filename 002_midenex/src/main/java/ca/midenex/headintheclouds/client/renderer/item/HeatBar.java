/*
 * Draws a vertical heat gauge over the inventory icon of a heated item when the client config
 * enables it. A black 2-pixel-wide backing strip is filled first, then a 1-pixel-wide textured
 * column whose height comes from the item, anchored at the bottom.
 */
package ca.midenex.headintheclouds.client.renderer.item;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.config.HITCClientConfig;
import ca.midenex.headintheclouds.world.item.extension.HeatedItem;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.IItemDecorator;

public class HeatBar implements IItemDecorator
{
	protected static final ResourceLocation BAR_LOCATION = HITCMod.prefix("textures/gui/heat_bar.png");

	@SuppressWarnings("deprecation")
	@Override
	public boolean render(GuiGraphics graphics, Font font, ItemStack stack, int xOffset, int yOffset)
	{
		if (!HITCClientConfig.get().aesthetic.displayHeatBar.get())
		{
			return false;
		}
		
		if (stack.m_41720_() instanceof HeatedItem heated)
		{
			int barHeight = heated.getBarHeight(stack);
			// A zero height means there is nothing to show, so no backing strip is drawn either.
			if (barHeight == 0)
			{
				return false;
			}
			graphics.m_285944_(RenderType.m_286086_(), xOffset, yOffset + 1, xOffset + 2, yOffset + 13, 0xFF000000);
			// The top edge moves down as the height shrinks: a height of 13 starts at yOffset + 1,
			// and a height of 5 starts at yOffset + 9, ending at yOffset + 14.
			graphics.m_280398_(BAR_LOCATION, xOffset + 1, yOffset + (14 - barHeight), 0, 0, 0, 1, barHeight, 1, 13);
		}

		return true;
	}

}
