// Stand-in for Minecraft's KeyMapping: only what this mod calls. It keeps its pressed state and pending clicks; the host presses and releases it.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name) {
        this.name = name;
    }

    /**
     * Pressing also counts a click here; Minecraft's setDown only sets the state.
     */
    public void setDown(boolean down) {
        if (down && !isDown) {
            clickCount++;
        }
        isDown = down;
    }

    public boolean m_90857_() {
        return isDown;
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
