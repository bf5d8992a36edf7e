// Stand-in for Minecraft's OptionInstance: only what this mod calls.
package net.minecraft.client;

public class OptionInstance<T> {
    private T value;

    public OptionInstance(T initialValue) {
        this.value = initialValue;
    }

    /**
     * Never changes: this stub has no set.
     */
    public T m_231551_() {
        return value;
    }
}
