// Stand-in for Minecraft's ItemStack: only what this mod calls. Keeps its item, count and tag; damage and enchantments live in the tag.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Capabilities are never gathered here, copies and splits carry only item, count and tag, and tag
 * matching skips the game's capability check.
 */
public final class ItemStack extends CapabilityProvider<ItemStack> {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private static final String TAG_DAMAGE = "Damage";
    private static final String TAG_DISPLAY = "display";
    private static final String TAG_NAME = "Name";

    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        super(ItemStack.class);
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, tag.m_128445_("Count"));
        if (tag.m_128425_("tag", 10)) stack.tag = tag.m_128469_("tag").m_6426_();
        if (tag.m_128425_("ForgeCaps", 10)) stack.deserializeCaps(tag.m_128469_("ForgeCaps"));
        return stack;
    }

    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        CompoundTag caps = serializeCaps();
        if (!caps.m_128456_()) out.m_128365_("ForgeCaps", caps);
        return out;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public boolean m_204117_(TagKey<Item> key) {
        return m_41720_().m_204114_().m_203656_(key);
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    public void m_41774_(int amount) {
        m_41769_(-amount);
    }

    public int m_41741_() {
        return m_41720_().getMaxStackSize(this);
    }

    public ItemStack m_41620_(int amount) {
        if (m_41619_()) return f_41583_;
        int taken = Math.min(amount, m_41613_());
        ItemStack split = m_41777_();
        split.m_41764_(taken);
        m_41774_(taken);
        return split;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_());
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_()) && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag));
    }

    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.m_128456_();
    }

    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    public void m_41749_(String key) {
        if (tag != null && tag.m_128441_(key)) {
            tag.m_128473_(key);
            if (tag.m_128456_()) tag = null;
        }
    }

    @Nullable
    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null;
    }

    public CompoundTag m_41698_(String key) {
        if (m_41737_(key) == null) m_41784_().m_128365_(key, new CompoundTag());
        return tag.m_128469_(key);
    }

    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_(TAG_DAMAGE);
    }

    public void m_41721_(int damage) {
        m_41784_().m_128405_(TAG_DAMAGE, Math.max(0, damage));
    }

    public int m_41776_() {
        return m_41720_().getMaxDamage(this);
    }

    public boolean m_41763_() {
        return !m_41619_() && m_41776_() > 0 && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    /**
     * Adds the full amount: 3 points on an Unbreaking III tool always add 3, where the game's
     * rolls Unbreaking per point and fires the durability advancement trigger.
     */
    public boolean m_220157_(int amount, RandomSource random, @Nullable ServerPlayer player) {
        if (!m_41763_()) return false;
        if (amount > 0) {
            int damage = m_41773_() + amount;
            m_41721_(damage);
        }
        return m_41773_() >= m_41776_();
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // No broken-item statistic is awarded, unlike the game's.
        if (entity.m_9236_().f_46443_ || entity instanceof Player player && player.m_150110_().f_35937_ || !m_41763_()) return;
        amount = m_41720_().damageItem(this, amount, entity, onBroken);
        if (m_220157_(amount, entity.m_217043_(), entity instanceof ServerPlayer player ? player : null)) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return EnchantmentHelper.getTagEnchantmentLevel(enchantment, this);
    }

    public void m_41663_(Enchantment enchantment, int level) {
        if (!m_41784_().m_128425_("Enchantments", 9)) m_41784_().m_128365_("Enchantments", new ListTag());
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)));
        entry.m_128376_("lvl", (short) level);
        m_41784_().m_128437_("Enchantments", 10).add(entry);
    }

    public Map<Enchantment, Integer> getAllEnchantments() {
        return EnchantmentHelper.m_44831_(this);
    }

    public boolean canApplyAtEnchantingTable(Enchantment enchantment) {
        return m_41720_().canApplyAtEnchantingTable(this, enchantment);
    }

    /**
     * The game's stack checks only that the tag's Enchantments list is non-empty.
     */
    public boolean m_41793_() {
        return !getAllEnchantments().isEmpty();
    }

    public boolean m_41790_() {
        return m_41720_().m_5812_(this);
    }

    public boolean canDisableShield(ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        return m_41720_().canDisableShield(this, shield, entity, attacker);
    }

    public int getEntityLifespan(Level level) {
        return m_41720_().getEntityLifespan(this, level);
    }

    public boolean canPerformAction(ToolAction action) {
        return m_41720_().canPerformAction(this, action);
    }

    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return m_41720_().getAttributeModifiers(slot, this);
    }

    public boolean m_41614_() {
        return m_41720_().getFoodProperties(this, null) != null;
    }

    @Nullable
    public FoodProperties getFoodProperties(@Nullable LivingEntity entity) {
        return m_41720_().getFoodProperties(this, entity);
    }

    public ItemStack m_41671_(Level level, LivingEntity entity) {
        return m_41720_().m_5922_(this, level, entity);
    }

    public ItemStack m_41714_(@Nullable Component name) {
        if (name == null) {
            CompoundTag display = tag == null ? null : tag.m_128469_(TAG_DISPLAY);
            if (display != null) display.m_128473_(TAG_NAME);
        } else {
            CompoundTag display = m_41784_().m_128469_(TAG_DISPLAY);
            display.m_128359_(TAG_NAME, Component.Serializer.m_130703_(name));
            tag.m_128365_(TAG_DISPLAY, display);
        }
        return this;
    }

    public boolean m_41788_() {
        return tag != null && tag.m_128469_(TAG_DISPLAY).m_128425_(TAG_NAME, 8);
    }

    public Component m_41611_() {
        // A name that parses to null is returned as null, and the fallback skips the item's own
        // name getter; the game's drops such a name and asks the item.
        if (m_41788_()) return Component.Serializer.m_130701_(tag.m_128469_(TAG_DISPLAY).m_128461_(TAG_NAME));
        return Component.m_237115_(m_41720_().m_5671_(this));
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
