// Stand-in for Minecraft's ChatFormatting: only what this mod calls.
package net.minecraft;

/**
 * Only nine colours are present, so ordinals and values() differ from Minecraft's.
 */
public enum ChatFormatting {
    DARK_BLUE('1', 0x0000AA),
    DARK_RED('4', 0xAA0000),
    GOLD('6', 0xFFAA00),
    GRAY('7', 0xAAAAAA),
    BLUE('9', 0x5555FF),
    GREEN('a', 0x55FF55),
    RED('c', 0xFF5555),
    YELLOW('e', 0xFFFF55),
    WHITE('f', 0xFFFFFF);

    private final char code;
    private final Integer color;

    ChatFormatting(char code, Integer color) {
        this.code = code;
        this.color = color;
    }

    public Integer m_126665_() {
        return color;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
