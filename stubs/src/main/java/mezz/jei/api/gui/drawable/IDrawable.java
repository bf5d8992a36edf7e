// Stand-in for JEI's IDrawable: only what this mod calls.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
    int getWidth();

    int getHeight();
}
