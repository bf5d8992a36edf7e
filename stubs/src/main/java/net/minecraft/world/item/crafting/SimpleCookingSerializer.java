// Stand-in for Minecraft's SimpleCookingSerializer: only what this mod calls.
package net.minecraft.world.item.crafting;

public class SimpleCookingSerializer<T extends AbstractCookingRecipe> implements RecipeSerializer<T> {
    private final String name;
    private final int defaultCookingTime;

    SimpleCookingSerializer(String name, int defaultCookingTime) {
        this.name = name;
        this.defaultCookingTime = defaultCookingTime;
    }

    @Override
    public String toString() {
        return name + " (" + defaultCookingTime + " ticks by default)";
    }
}
