// Stand-in for Minecraft's Toast: only what this mod calls.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public interface Toast {
    ResourceLocation f_94893_ = new ResourceLocation("textures/gui/toasts.png");
    Object f_94894_ = new Object();

    Visibility m_7172_(GuiGraphics graphics, ToastComponent component, long timeSinceLastVisible);

    default Object m_7283_() {
        return f_94894_;
    }

    default int m_7828_() {
        return 160;
    }

    default int m_94899_() {
        return 32;
    }

    enum Visibility {
        SHOW,
        HIDE
    }
}
