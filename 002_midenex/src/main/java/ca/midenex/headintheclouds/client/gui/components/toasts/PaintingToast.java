/*
 * Shows a toast with a title, the HITC painting item icon and the translated name of one queued
 * painting variant, rotating through the variants while it is visible. addOrUpdate either queues a
 * new toast or appends to the existing one. Appending sets changed, and the next render stores the
 * current time in lastChanged, so the five-second display window restarts from that moment.
 */
package ca.midenex.headintheclouds.client.gui.components.toasts;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCPaintingVariants;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Toast that cycles through the painting variants added to it.
 */
@OnlyIn(Dist.CLIENT)
public class PaintingToast implements Toast {

	private static final long DISPLAY_TIME = 5000L;
	private static final Component TITLE_TEXT = Component.m_237115_("painting.toast.title");
	private final List<PaintingVariant> paintings = Lists.newArrayList();
	private long lastChanged;
	private boolean changed;

	public PaintingToast(PaintingVariant variant) {
		this.paintings.add(variant);
	}

	@Override
	public Visibility m_7172_(GuiGraphics guiGraphics, ToastComponent component, long timeSinceLastVisible) {
		if (this.changed) {
			this.lastChanged = timeSinceLastVisible;
			this.changed = false;
		}

		if (this.paintings.isEmpty()) {
			return Visibility.HIDE;
		} else {
			RenderSystem.setShader(GameRenderer::m_172817_);
			RenderSystem.setShaderTexture(0, f_94893_);
			RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
			guiGraphics.m_280218_(f_94893_, 0, 0, 0, 32, this.m_7828_(), this.m_94899_());


			guiGraphics.m_280614_(component.m_94929_().f_91062_, TITLE_TEXT, 30, 7, -11534256, false);

			// Each variant gets DISPLAY_TIME divided by the count; e.g. 3 variants give 1666 ms
			// slots, so at 4000 ms the index is 4000/1666 = 2. The max(1, ...) keeps the divisor
			// nonzero when there are more than 5000 variants.
			PaintingVariant painting = this.paintings.get((int) (timeSinceLastVisible / Math.max(1L, DISPLAY_TIME / (long) this.paintings.size()) % (long) this.paintings.size()));
			ItemStack itemstack = new ItemStack(HITCItems.HITC_PAINTING.get());


			IForgeRegistry<PaintingVariant> reg = HITCPaintingVariants.REGISTRY.get();
			if(reg != null) {
				Optional<ResourceKey<PaintingVariant>> key = reg.getResourceKey(painting);
				key.ifPresent(resourceKey -> {
					// The key is built from m_135827_ and m_135815_ of the variant's registry
					// location; if the registry is null or the variant has no key, no name is
					// drawn.
					Component title = Component.m_237115_("painting." + resourceKey.m_135782_().m_135827_() + "." + resourceKey.m_135782_().m_135815_() + ".title");
					List<FormattedCharSequence> list = component.m_94929_().f_91062_.m_92923_(title, 125);
					int i1 = 16776960;
					if (list.size() == 1) {
						guiGraphics.m_280649_(component.m_94929_().f_91062_, list.get(0), 30, 18, 0, false);
					} else {
						int j1 = 1500;
						float f = 300.0F;
						int k1;
						// A title that wraps to several lines at width 125 is first drawn on one
						// line and fades out between 1200 and 1500 ms: (1500 - t)/300, bounded to
						// 0..1 and multiplied by 255, becomes the top byte of the colour, so t =
						// 1350 gives 127.
						if (timeSinceLastVisible < 1500L) {
							k1 = Mth.m_14143_(Mth.m_14036_((float) (j1 - timeSinceLastVisible) / f, 0.0F, 1.0F) * 255.0F) << 24 | 67108864;
							guiGraphics.m_280614_(component.m_94929_().f_91062_, title, 30, 11, i1 | k1, false);
						} else {
							// After that the wrapped lines fade in over the next 300 ms, e.g. t =
							// 1650 gives (150/300)*252 = 126, and they are stacked 9 units apart,
							// centred on half of m_94899_().
							k1 = Mth.m_14143_(Mth.m_14036_((float) (timeSinceLastVisible - j1) / f, 0.0F, 1.0F) * 252.0F) << 24 | 67108864;
							int l = this.m_94899_() / 2 - list.size() * 9 / 2;

							for (FormattedCharSequence formattedcharsequence : list) {
								guiGraphics.m_280649_(component.m_94929_().f_91062_, formattedcharsequence, 30, l, 16777215 | k1, false);
								l += 9;
							}
						}
					}
				});
			}

			PoseStack posestack = RenderSystem.getModelViewStack();
			posestack.m_85836_();
			posestack.m_85841_(0.6F, 0.6F, 1.0F);
			RenderSystem.applyModelViewMatrix();
			posestack.m_85849_();
			RenderSystem.applyModelViewMatrix();
			guiGraphics.m_280203_(itemstack, 8, 8);

			// Time is measured from lastChanged, so a variant added at 3000 ms keeps the toast
			// visible until 8000 ms.
			return timeSinceLastVisible - this.lastChanged >= DISPLAY_TIME ? Visibility.HIDE : Visibility.SHOW;
		}
	}

	private void addItem(PaintingVariant variant) {
		this.paintings.add(variant);
		this.changed = true;
	}

	public static void addOrUpdate(ToastComponent component, PaintingVariant p) {
		PaintingToast paintingToast = component.m_94926_(PaintingToast.class, f_94894_);
		if (paintingToast == null) {
			component.m_94922_(new PaintingToast(p));
		} else {
			paintingToast.addItem(p);
		}
	}
}
