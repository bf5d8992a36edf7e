// Stand-in for Minecraft's RecipeProvider: only what this mod calls. Writes each built recipe and its unlock advancement as JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import net.minecraft.advancements.critereon.EnterBlockTrigger;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput.PathProvider recipePathProvider;
    private final PackOutput.PathProvider advancementPathProvider;

    public RecipeProvider(PackOutput output) {
        this.recipePathProvider = output.m_245269_(PackOutput.Target.DATA_PACK, "recipes");
        this.advancementPathProvider = output.m_245269_(PackOutput.Target.DATA_PACK, "advancements");
    }

    protected abstract void m_245200_(Consumer<FinishedRecipe> consumer);

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        Set<ResourceLocation> ids = new HashSet<>();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        m_245200_(recipe -> {
            if (!ids.add(recipe.m_6445_())) throw new IllegalStateException("Duplicate recipe " + recipe.m_6445_());
            writes.add(DataProvider.m_253162_(output, recipe.m_125966_(), recipePathProvider.m_245731_(recipe.m_6445_())));
            JsonObject advancement = recipe.m_5860_();
            if (advancement != null) {
                writes.add(DataProvider.m_253162_(output, advancement, advancementPathProvider.m_245731_(recipe.m_6448_())));
            }
        });
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() {
        return "Recipes";
    }

    private static String itemName(ItemLike item) {
        return ForgeRegistries.ITEMS.getKey(item.m_5456_()).m_135815_();
    }

    protected static String m_176602_(ItemLike item) {
        return "has_" + itemName(item);
    }

    protected static InventoryChangeTrigger.TriggerInstance m_125977_(ItemLike item) {
        return InventoryChangeTrigger.TriggerInstance.m_43199_(item);
    }

    protected static InventoryChangeTrigger.TriggerInstance m_206406_(TagKey<Item> tag) {
        return m_126011_(ItemPredicate.Builder.m_45068_().m_204145_(tag).m_45077_());
    }

    protected static InventoryChangeTrigger.TriggerInstance m_126011_(ItemPredicate... predicates) {
        return InventoryChangeTrigger.TriggerInstance.m_43197_(predicates);
    }

    protected static EnterBlockTrigger.TriggerInstance m_125979_(Block block) {
        return EnterBlockTrigger.TriggerInstance.m_31297_(block);
    }

    protected static RecipeBuilder m_176710_(ItemLike result, Ingredient material) {
        return ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, result, 4)
                .m_126124_('#', material).m_126130_("#  ").m_126130_("## ").m_126130_("###");
    }

    protected static RecipeBuilder m_176670_(ItemLike result, Ingredient material) {
        return ShapedRecipeBuilder.m_246608_(RecipeCategory.REDSTONE, result, 3)
                .m_126124_('#', material).m_126130_("##").m_126130_("##").m_126130_("##");
    }

    protected static RecipeBuilder m_176720_(ItemLike result, Ingredient material) {
        return ShapedRecipeBuilder.m_246608_(RecipeCategory.REDSTONE, result, 2)
                .m_126124_('#', material).m_126130_("###").m_126130_("###");
    }

    /**
     * Minecraft's version switches to six results and another '#' item for the nether brick fence,
     * while here the count and '#' item are fixed.
     */
    protected static RecipeBuilder m_176678_(ItemLike result, Ingredient material) {
        return ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, result, 3)
                .m_126124_('W', material).m_126127_('#', Items.f_42398_).m_126130_("W#W").m_126130_("W#W");
    }

    protected static RecipeBuilder m_176684_(ItemLike result, Ingredient material) {
        return ShapedRecipeBuilder.m_245327_(RecipeCategory.REDSTONE, result)
                .m_126127_('#', Items.f_42398_).m_126124_('W', material).m_126130_("#W#").m_126130_("#W#");
    }

    protected static RecipeBuilder m_245864_(RecipeCategory category, ItemLike result, Ingredient material) {
        return ShapedRecipeBuilder.m_246608_(category, result, 6).m_126124_('#', material).m_126130_("###").m_126130_("###");
    }

    protected static RecipeBuilder m_245792_(RecipeCategory category, ItemLike result, Ingredient material) {
        return ShapedRecipeBuilder.m_246608_(category, result, 4).m_126124_('#', material).m_126130_("##").m_126130_("##");
    }

    protected static RecipeBuilder m_246451_(RecipeCategory category, ItemLike result, Ingredient material) {
        return ShapedRecipeBuilder.m_245327_(category, result).m_126124_('#', material).m_126130_("#").m_126130_("#");
    }

    protected static RecipeBuilder m_247347_(RecipeCategory category, ItemLike result, Ingredient material) {
        return ShapedRecipeBuilder.m_245327_(category, result).m_126124_('#', material).m_126130_("##");
    }

    protected static RecipeBuilder m_247552_(RecipeCategory category, ItemLike result, Ingredient material) {
        return ShapedRecipeBuilder.m_246608_(category, result, 6).m_126124_('#', material).m_126130_("###");
    }

    protected static void m_246075_(Consumer<FinishedRecipe> consumer, RecipeCategory unpackedCategory, ItemLike unpacked,
                                    RecipeCategory packedCategory, ItemLike packed, String packedId, String unpackedId) {
        ShapelessRecipeBuilder.m_246517_(unpackedCategory, unpacked, 9)
                .m_126209_(packed)
                .m_126132_(m_176602_(packed), m_125977_(packed))
                .m_126140_(consumer, ResourceLocation.parse(unpackedId));
        ShapedRecipeBuilder.m_245327_(packedCategory, packed)
                .m_126127_('#', unpacked).m_126130_("###").m_126130_("###").m_126130_("###")
                .m_126132_(m_176602_(unpacked), m_125977_(unpacked))
                .m_126140_(consumer, ResourceLocation.parse(packedId));
    }
}
