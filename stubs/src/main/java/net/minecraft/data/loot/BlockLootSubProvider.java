// Stand-in for Minecraft's BlockLootSubProvider: only what this mod calls. Explosion conditions and decay are left out:
// the loot stand-ins model no explosion, where both always pass.
package net.minecraft.data.loot;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.advancements.critereon.EnchantmentPredicate;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.MinMaxBounds;
import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.BonusLevelTableCondition;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private static final LootItemCondition.Builder HAS_SILK_TOUCH = MatchTool.m_81997_(ItemPredicate.Builder.m_45068_()
            .m_45071_(new EnchantmentPredicate(Enchantments.f_44985_, MinMaxBounds.Ints.m_55386_(1))));
    private static final LootItemCondition.Builder HAS_SHEARS = MatchTool.m_81997_(ItemPredicate.Builder.m_45068_().m_151445_(Items.f_42574_));
    private static final LootItemCondition.Builder HAS_SHEARS_OR_SILK_TOUCH = HAS_SHEARS.m_285888_(HAS_SILK_TOUCH);
    private static final float[] NORMAL_LEAVES_STICK_CHANCES = {0.02F, 0.022222223F, 0.025F, 0.033333335F, 0.1F};

    private final Map<ResourceLocation, LootTable.Builder> tables = new HashMap<>();

    /**
     * Both arguments are dropped, while Minecraft keeps the feature set and builds tables only for
     * the blocks it enables, so here every known block is considered.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) {
    }

    protected abstract void m_245660_();

    protected abstract Iterable<Block> getKnownBlocks();

    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        tables.clear();
        m_245660_();
        Set<ResourceLocation> done = new HashSet<>();
        for (Block block : getKnownBlocks()) {
            // A block without a loot table, or one that drops another block's loot, needs no table of its own; a block the
            // generator gives none (the compat modules' blocks, registered only beside their mod) gets none and drops nothing.
            ResourceLocation id = block.m_60589_();
            if (id.equals(new ResourceLocation("empty")) || !done.add(id)) continue;
            LootTable.Builder table = tables.remove(id);
            // Where this skips a known block that has no table, Minecraft throws an
            // IllegalStateException naming the missing table.
            if (table != null) output.accept(id, table);
        }
        if (!tables.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + tables.keySet());
    }

    protected void m_247577_(Block block, LootTable.Builder table) {
        tables.put(block.m_60589_(), table);
    }

    protected void m_246481_(Block block, Function<Block, LootTable.Builder> factory) {
        m_247577_(block, factory.apply(block));
    }

    @SuppressWarnings("unchecked")
    protected <T extends FunctionUserBuilder<T>> T m_246108_(ItemLike item, FunctionUserBuilder<T> builder) {
        return (T) builder;
    }

    @SuppressWarnings("unchecked")
    protected <T extends ConditionUserBuilder<T>> T m_247733_(ItemLike item, ConditionUserBuilder<T> builder) {
        return (T) builder;
    }

    private static LootTable.Builder onePool(LootPoolEntryContainer.Builder<?> entry) {
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F)).m_79076_(entry));
    }

    public LootTable.Builder m_246386_() {
        return LootTable.m_79147_();
    }

    protected void m_245724_(Block block) {
        m_246125_(block, block);
    }

    protected void m_246125_(Block block, ItemLike drop) {
        m_247577_(block, onePool(m_247733_(drop, LootItem.m_79579_(drop))));
    }

    protected void m_245644_(Block block) {
        m_247577_(block, m_245335_(block));
    }

    protected void m_245854_(Block block, ItemLike drop) {
        m_247577_(block, m_245335_(drop));
    }

    protected void m_246535_(Block pot) {
        m_247577_(pot, LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F)).m_79076_(LootItem.m_79579_(Items.f_42618_)))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F)).m_79076_(LootItem.m_79579_(((FlowerPotBlock) pot).m_53560_()))));
    }

    public LootTable.Builder m_245335_(ItemLike item) {
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_79080_(HAS_SILK_TOUCH)
                .m_165133_(ConstantValue.m_165692_(1.0F)).m_79076_(LootItem.m_79579_(item)));
    }

    public static LootTable.Builder m_245929_(ItemLike item) {
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79080_(HAS_SHEARS).m_79076_(LootItem.m_79579_(item)));
    }

    private static LootTable.Builder dispatch(Block block, LootItemCondition.Builder condition, LootPoolEntryContainer.Builder<?> otherwise) {
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79076_(LootItem.m_79579_(block).m_79080_(condition).m_7170_(otherwise)));
    }

    protected static LootTable.Builder m_247502_(Block block, LootPoolEntryContainer.Builder<?> otherwise) {
        return dispatch(block, HAS_SILK_TOUCH, otherwise);
    }

    protected static LootTable.Builder m_247184_(Block block, LootPoolEntryContainer.Builder<?> otherwise) {
        return dispatch(block, HAS_SHEARS_OR_SILK_TOUCH, otherwise);
    }

    protected LootTable.Builder m_245514_(Block block, ItemLike otherwise) {
        return m_247502_(block, m_247733_(block, LootItem.m_79579_(otherwise)));
    }

    protected LootTable.Builder m_246109_(Block block, Item drop) {
        return m_247502_(block, m_246108_(block, LootItem.m_79579_(drop).m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))));
    }

    protected LootTable.Builder m_246167_(Block block) {
        return m_247502_(block, m_246108_(block, LootItem.m_79579_(Items.f_151051_)
                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0F, 5.0F)))
                .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))));
    }

    protected LootTable.Builder m_245349_(Block block) {
        // Minecraft's version of this table also applies a uniform Fortune bonus (multiplier 2) to
        // the count, and here no bonus is added.
        return dispatch(block, HAS_SHEARS, m_246108_(block, LootItem.m_79579_(Items.f_42404_)
                .m_79080_(LootItemRandomChanceCondition.m_81927_(0.125F))));
    }

    protected LootTable.Builder m_246463_(Block sheared) {
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F)).m_79080_(HAS_SHEARS)
                .m_79076_(LootItem.m_79579_(sheared).m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(2.0F)))));
    }

    protected LootTable.Builder m_246047_(Block leaves, Block sapling, float... chances) {
        return dispatch(leaves, HAS_SHEARS_OR_SILK_TOUCH, m_247733_(leaves, LootItem.m_79579_(sapling))
                .m_79080_(BonusLevelTableCondition.m_81517_(Enchantments.f_44987_, chances)))
                .m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F)).m_79080_(HAS_SHEARS_OR_SILK_TOUCH.m_81807_())
                        .m_79076_(m_246108_(leaves, LootItem.m_79579_(Items.f_42398_)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))))
                                .m_79080_(BonusLevelTableCondition.m_81517_(Enchantments.f_44987_, NORMAL_LEAVES_STICK_CHANCES))));
    }

    protected <T extends Comparable<T> & StringRepresentable> LootTable.Builder m_245178_(Block block, Property<T> property, T value) {
        return onePool(m_247733_(block, LootItem.m_79579_(block)
                .m_79080_(LootItemBlockStatePropertyCondition.m_81769_(block)
                        .m_81784_(StatePropertiesPredicate.Builder.m_67693_().m_67697_(property, value)))));
    }

    protected LootTable.Builder m_247398_(Block door) {
        return m_245178_(door, BlockStateProperties.f_61401_, DoubleBlockHalf.LOWER);
    }

    protected LootTable.Builder m_247233_(Block slab) {
        return onePool(m_246108_(slab, LootItem.m_79579_(slab)
                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(2.0F))
                        .m_79080_(LootItemBlockStatePropertyCondition.m_81769_(slab)
                                .m_81784_(StatePropertiesPredicate.Builder.m_67693_().m_67697_(SlabBlock.f_56353_, SlabBlock.Type.DOUBLE))))));
    }
}
