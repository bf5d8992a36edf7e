// Stand-in for Farmer's Delight's StoveBlockEntity: only what this mod calls. Cooks up to six items with campfire recipes while lit.
package vectorwing.farmersdelight.common.block.entity;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import vectorwing.farmersdelight.common.block.StoveBlock;

public class StoveBlockEntity extends BlockEntity {
    private static final int SLOTS = 6;

    private final NonNullList<ItemStack> items = NonNullList.m_122780_(SLOTS, ItemStack.f_41583_);
    private final int[] cookingProgress = new int[SLOTS];
    private final int[] cookingTime = new int[SLOTS];

    public StoveBlockEntity(BlockPos pos, BlockState state) {
        // Passes a null block entity type; Farmer's Delight passes its registered stove type.
        super(null, pos, state);
    }

    public static void animationTick(Level level, BlockPos pos, BlockState state, StoveBlockEntity stove) {
    }

    public static void cookingTick(Level level, BlockPos pos, BlockState state, StoveBlockEntity stove) {
        if (!state.m_61143_(StoveBlock.LIT)) return;
        boolean changed = false;
        for (int i = 0; i < SLOTS; i++) {
            ItemStack stack = stove.items.get(i);
            if (stack.m_41619_() || ++stove.cookingProgress[i] < stove.cookingTime[i]) continue;
            Optional<CampfireCookingRecipe> recipe = stove.recipeFor(stack);
            // The result stays in its slot, with its cooking time set to Integer.MAX_VALUE;
            // Farmer's Delight drops the result and empties the slot.
            stove.items.set(i, recipe.map(r -> r.m_5874_(new SimpleContainer(stack), level.m_9598_())).orElse(stack));
            stove.cookingProgress[i] = 0;
            stove.cookingTime[i] = Integer.MAX_VALUE;
            changed = true;
        }
        if (changed) stove.m_6596_();
    }

    private Optional<CampfireCookingRecipe> recipeFor(ItemStack stack) {
        return f_58857_ == null ? Optional.empty() : f_58857_.m_7465_().m_44015_(RecipeType.f_44111_, new SimpleContainer(stack), f_58857_);
    }

    public boolean addItem(ItemStack stack) {
        Optional<CampfireCookingRecipe> recipe = recipeFor(stack);
        if (recipe.isEmpty()) return false;
        for (int i = 0; i < SLOTS; i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack.m_41620_(1));
                cookingTime[i] = recipe.get().m_43753_();
                cookingProgress[i] = 0;
                m_6596_();
                return true;
            }
        }
        return false;
    }

    public NonNullList<ItemStack> getItems() {
        return items;
    }
}
