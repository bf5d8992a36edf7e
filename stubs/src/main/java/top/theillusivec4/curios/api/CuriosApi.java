// Stand-in for Curios's CuriosApi: only what this mod calls. Each living entity gets one curios inventory of named slots; each tick its curios tick and their attribute modifiers apply to the wearer; a client copy of the wearer gets the curios it wears.
package top.theillusivec4.curios.api;

import com.google.common.collect.Multimap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.util.ICuriosHelper;

public final class CuriosApi {
    /**
     * Inventories live only in this map, keyed weakly by entity, and nothing here writes them to
     * the entity's saved data; Curios keeps them in a capability saved with the entity.
     */
    private static final Map<LivingEntity, Inventory> INVENTORIES = new WeakHashMap<>();
    private static final ICuriosHelper HELPER = new ICuriosHelper() {
        @Override
        public Optional<SlotResult> findFirstCurio(LivingEntity entity, Item item) {
            return inventory(entity).findFirstCurio(item);
        }

        @Override
        public List<SlotResult> findCurios(LivingEntity entity, Predicate<ItemStack> filter) {
            return inventory(entity).find(filter);
        }
    };

    private CuriosApi() {
    }

    public static ICuriosHelper getCuriosHelper() {
        return HELPER;
    }

    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        Inventory inventory = inventory(entity);
        return LazyOptional.of(() -> inventory);
    }

    /** Ticks the entity's curios, if it has an inventory: what Curios does each tick of a living entity. */
    public static void tick(LivingEntity entity) {
        Inventory inventory = INVENTORIES.get(entity);
        if (inventory != null) inventory.tick();
    }

    /** Syncs the curios an entity wears to its copy on a client, as Curios sends them to the clients. */
    public static void sync(LivingEntity entity, LivingEntity copy) {
        Inventory from = INVENTORIES.get(entity);
        if (from == null) return;
        Inventory to = inventory(copy);
        to.slots.clear();
        from.slots.forEach((identifier, stacks) -> to.slots.put(identifier, new ArrayList<>(stacks.stream().map(ItemStack::m_41777_).toList())));
    }

    private static synchronized Inventory inventory(LivingEntity entity) {
        return INVENTORIES.computeIfAbsent(entity, Inventory::new);
    }

    private static final class Inventory implements ICuriosItemHandler {
        private final LivingEntity entity;
        private final Map<String, List<ItemStack>> slots = new LinkedHashMap<>();
        private final Map<String, Multimap<Attribute, AttributeModifier>> modifiers = new HashMap<>();

        Inventory(LivingEntity entity) {
            this.entity = entity;
        }

        List<SlotResult> find(Predicate<ItemStack> filter) {
            List<SlotResult> found = new ArrayList<>();
            slots.forEach((identifier, stacks) -> {
                for (int i = 0; i < stacks.size(); i++) {
                    ItemStack stack = stacks.get(i);
                    if (!stack.m_41619_() && filter.test(stack)) {
                        found.add(new SlotResult(new SlotContext(identifier, entity, i, false, true), stack));
                    }
                }
            });
            return found;
        }

        void tick() {
            slots.forEach((identifier, stacks) -> {
                for (int i = 0; i < stacks.size(); i++) {
                    SlotContext context = new SlotContext(identifier, entity, i, false, true);
                    // Modifiers are taken off and put back on every tick here; Curios changes them
                    // only when the stack in a slot changes.
                    Multimap<Attribute, AttributeModifier> previous = modifiers.remove(identifier + i);
                    if (previous != null) entity.m_21204_().m_22161_(previous);
                    if (stacks.get(i).m_41720_() instanceof ICurioItem curio) {
                        curio.curioTick(context, stacks.get(i));
                        Multimap<Attribute, AttributeModifier> current = curio.getAttributeModifiers(context, UUID.nameUUIDFromBytes((identifier + i).getBytes()), stacks.get(i));
                        entity.m_21204_().m_22178_(current);
                        modifiers.put(identifier + i, current);
                    }
                }
            });
        }

        @Override
        public List<SlotResult> findCurios(Item item) {
            return find(stack -> stack.m_150930_(item));
        }

        @Override
        public Optional<SlotResult> findFirstCurio(Item item) {
            return findCurios(item).stream().findFirst();
        }

        @Override
        public void setEquippedCurio(String identifier, int index, ItemStack stack) {
            // Any identifier and index are accepted, and the list is padded with empty stacks;
            // Curios sets a stack only in a slot the entity already has.
            List<ItemStack> stacks = slots.computeIfAbsent(identifier, id -> new ArrayList<>());
            while (stacks.size() <= index) stacks.add(ItemStack.f_41583_);
            ItemStack previous = stacks.set(index, stack);
            SlotContext context = new SlotContext(identifier, entity, index, false, true);
            if (previous.m_41720_() instanceof ICurioItem curio) curio.onUnequip(context, stack, previous);
            if (stack.m_41720_() instanceof ICurioItem curio) curio.onEquip(context, previous, stack);
        }
    }
}
