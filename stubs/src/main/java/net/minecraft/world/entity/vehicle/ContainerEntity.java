// Stand-in for Minecraft's ContainerEntity: only what this mod calls.
package net.minecraft.world.entity.vehicle;

import java.util.function.BiConsumer;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public interface ContainerEntity extends Container, MenuProvider {
    ResourceLocation m_214142_();

    void m_214199_(ResourceLocation lootTable);

    long m_213803_();

    void m_214065_(long seed);

    NonNullList<ItemStack> m_213659_();

    void m_213775_();

    default void m_219943_(CompoundTag tag) {
        if (this.m_214142_() != null) {
            tag.m_128359_("LootTable", this.m_214142_().toString());
            if (this.m_213803_() != 0L) {
                tag.m_128356_("LootTableSeed", this.m_213803_());
            }
        } else {
            ContainerHelper.m_18976_(tag, this.m_213659_(), true);
        }
    }

    default void m_219934_(CompoundTag tag) {
        this.m_213775_();
        if (tag.m_128425_("LootTable", 8)) {
            this.m_214199_(new ResourceLocation(tag.m_128461_("LootTable")));
            this.m_214065_(tag.m_128454_("LootTableSeed"));
        } else {
            ContainerHelper.m_18980_(tag, this.m_213659_());
        }
    }

    default void m_219927_(DamageSource source, Level level, Entity entity) {
        if (level.m_46469_().m_46207_(GameRules.f_46137_)) {
            Containers.m_18998_(level, entity, this);
        }
    }

    default InteractionResult m_219931_(BiConsumer<GameEvent, Entity> gameEvent, Player player) {
        // The game-event consumer is ignored, so no container-open event is sent, unlike
        // Minecraft, which also angers nearby piglins on the server.
        player.m_5893_(this);
        return !player.m_9236_().f_46443_ ? InteractionResult.CONSUME : InteractionResult.SUCCESS;
    }

    default void m_219949_(Player player) {
        if (this.m_214142_() != null) {
            // Only clears the loot table; Minecraft's version first rolls that table into the
            // container's items, so here slots stay as they were.
            this.m_214199_(null);
        }
    }

    default void m_219953_() {
        this.m_219949_(null);
        this.m_213659_().clear();
    }

    default boolean m_219954_(Player player) {
        return !((Entity) this).m_213877_() && ((Entity) this).m_20280_(player) <= 64.0;
    }

    default ItemStack m_219947_(int slot) {
        this.m_219949_(null);
        return this.m_213659_().get(slot);
    }

    default ItemStack m_219936_(int slot, int amount) {
        this.m_219949_(null);
        ItemStack stack = this.m_213659_().get(slot);
        return stack.m_41619_() || amount <= 0 ? ItemStack.f_41583_ : stack.m_41620_(amount);
    }

    default ItemStack m_219945_(int slot) {
        this.m_219949_(null);
        ItemStack stack = this.m_213659_().get(slot);
        this.m_213659_().set(slot, ItemStack.f_41583_);
        return stack;
    }

    default void m_219940_(int slot, ItemStack stack) {
        this.m_219949_(null);
        this.m_213659_().set(slot, stack);
    }

    default SlotAccess m_219951_(int slot) {
        return slot >= 0 && slot < this.m_6643_() ? new SlotAccess() {
            @Override
            public ItemStack get() {
                return ContainerEntity.this.m_219947_(slot);
            }

            @Override
            public boolean m_142104_(ItemStack stack) {
                ContainerEntity.this.m_219940_(slot, stack);
                return true;
            }
        } : SlotAccess.NULL;
    }
}
