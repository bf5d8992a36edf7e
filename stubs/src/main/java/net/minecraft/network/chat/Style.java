// Stand-in for Minecraft's Style: only what this mod calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(TextColor color, Boolean bold, Boolean italic) {
    public static final Style f_131099_ = new Style(null, null, null);

    public Style m_131148_(TextColor color) {
        return new Style(color, bold, italic);
    }

    public Style m_131136_(Boolean bold) {
        return new Style(color, bold, italic);
    }

    public Style m_131155_(Boolean italic) {
        return new Style(color, bold, italic);
    }

    /**
     * Non-color formats such as bold are ignored here; Minecraft applies them.
     */
    public Style m_131140_(ChatFormatting format) {
        return format.m_126665_() != null ? m_131148_(TextColor.m_131266_(format.m_126665_())) : this;
    }
}
