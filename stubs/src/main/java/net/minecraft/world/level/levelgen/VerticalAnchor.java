// Stand-in for Minecraft's VerticalAnchor: only what this mod calls.
package net.minecraft.world.level.levelgen;

public interface VerticalAnchor {
    static VerticalAnchor m_158922_(int y) {
        return new Absolute(y);
    }

    static VerticalAnchor m_158935_(int offset) {
        return new AboveBottom(offset);
    }

    int m_225899_(WorldGenerationContext context);

    record Absolute(int f_158941_) implements VerticalAnchor {
        @Override
        public int m_225899_(WorldGenerationContext context) {
            return f_158941_;
        }
    }

    record AboveBottom(int offset) implements VerticalAnchor {
        @Override
        public int m_225899_(WorldGenerationContext context) {
            return context.m_142201_() + offset;
        }
    }
}
