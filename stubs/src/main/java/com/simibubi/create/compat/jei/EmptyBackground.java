// Stand-in for Create's EmptyBackground: only what this mod calls. Draws nothing in its area.
package com.simibubi.create.compat.jei;

import mezz.jei.api.gui.drawable.IDrawable;

public class EmptyBackground implements IDrawable {
    private final int width;
    private final int height;

    public EmptyBackground(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
