// Stand-in for Minecraft's MutableComponent: only what this mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    @Override
    public String text() {
        return text;
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public Object[] args() {
        return args;
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    @Override
    public List<Component> m_7360_() {
        return siblings;
    }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> change) {
        return m_6270_(change.apply(style));
    }

    public MutableComponent m_130948_(Style style) {
        return m_6270_(style);
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        return m_6270_(style.m_131140_(format));
    }

    @Override
    public String toString() {
        // Gives the plain text, whereas Minecraft's toString gives a debug form listing contents,
        // style and siblings.
        return getString();
    }
}
