// Stand-in for Farmer's Delight's ModRecipeSerializers: only what this mod calls.
package vectorwing.farmersdelight.common.registry;

import java.util.function.Supplier;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class ModRecipeSerializers {
    private static final RecipeSerializer<?> CUTTING_SERIALIZER = new RecipeSerializer<>() {
        @Override
        public String toString() {
            return "farmersdelight:cutting";
        }
    };

    public static final Supplier<RecipeSerializer<?>> CUTTING = () -> CUTTING_SERIALIZER;
}
