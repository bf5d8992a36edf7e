/*
 * Chest boat variant of the mod boat that carries a 27-slot inventory with an optional loot table,
 * saved together with the boat type. Most container methods delegate to the ContainerEntity
 * helpers, which work on the itemStacks list and loot fields held here. Interaction either seats
 * the player or opens a three-row chest menu, unpacking any pending loot first. Contents are
 * dropped when the boat is destroyed or removed for good, and an item-handler capability exposes
 * the inventory only while the boat is alive.
 */
package ca.midenex.headintheclouds.world.entity.misc;

import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.entity.vehicle.ContainerEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.wrapper.InvWrapper;

public class HITCChestBoat extends HITCBoat implements HasCustomInventoryScreen, ContainerEntity {
    /**
     * Backing list for every slot method, always 27 entries with empty stacks as filler; m_213775_
     * swaps in a fresh list rather than clearing this one.
     */
    private NonNullList<ItemStack> itemStacks = NonNullList.m_122780_(27, ItemStack.f_41583_);
    /**
     * Pending loot table; while it is set, spectators are refused the menu, and unpacking fills
     * the items from it.
     */
    @Nullable
    private ResourceLocation lootTable;
    private long lootTableSeed;

    public HITCChestBoat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public HITCChestBoat(Level level, double x, double y, double z) {
        this(HITCEntities.HITC_CHEST_BOAT.get(), level);
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
    }

    protected float m_213802_() {
        return 0.15F;
    }

    protected int m_213801_() {
        return 1;
    }

    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saves the boat type through super first, then the inventory and loot data under the same
        // tag; loading reads them back in the same order.
        this.m_219943_(tag);
    }

    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.m_219934_(tag);
    }

    public void m_213560_(DamageSource damage) {
        super.m_213560_(damage);
        // Drops the container contents at the boat's position in addition to the normal destroy
        // drops.
        m_219927_(damage, this.m_9236_(), this);
    }

    public void m_142687_(Entity.RemovalReason reason) {
        // Contents spill only on the server and only for a removal reason that m_146965_ accepts,
        // so other removals keep the items.
        if (!this.m_9236_().f_46443_ && reason.m_146965_()) {
            Containers.m_18998_(this.m_9236_(), this, this);
        }

        super.m_142687_(reason);
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // When m_7310_ refuses the player or m_36341_ is true, the player interacts with the
        // chest; otherwise the normal boat interaction runs, which can seat them.
        return !this.m_7310_(player) || player.m_36341_() ? this.m_219931_(this::m_146852_, player) : super.m_6096_(player, hand);
    }

    public void m_213583_(Player player) {
        player.m_5893_(this);
        if (!player.m_9236_().f_46443_) {
            // Game event and piglin reaction fire only on the server, after the menu has been
            // requested.
            this.m_146852_(GameEvent.f_157803_, player);
            PiglinAi.m_34873_(player, true);
        }

    }

    public Item m_38369_() {
        // Mirrors the boat drop choice but with chest-boat items; any type without its own case
        // gives the blossie chest boat.
        switch(getHITCBoatType()) {
            case WISP_WILLOW:
                return HITCItems.WISP_WILLOW_CHEST_BOAT.get();
            case MIDNIGHT_MANGROVE:
                return HITCItems.MIDNIGHT_MANGROVE_CHEST_BOAT.get();
            case THUNDER_FIR:
                return HITCItems.THUNDER_FIR_CHEST_BOAT.get();
            default:
                return HITCItems.BLOSSIE_CHEST_BOAT.get();
        }
    }

    public void m_6211_() {
        this.m_219953_();
    }

    public int m_6643_() {
        return 27;
    }

    public ItemStack m_8020_(int slot) {
        return this.m_219947_(slot);
    }

    public ItemStack m_7407_(int slot, int amount) {
        return this.m_219936_(slot, amount);
    }

    public ItemStack m_8016_(int slot) {
        return this.m_219945_(slot);
    }

    public void m_6836_(int slot, ItemStack stack) {
        this.m_219940_(slot, stack);
    }

    public SlotAccess m_141942_(int slot) {
        return this.m_219951_(slot);
    }

    /**
     * Empty, so marking the inventory changed has no side effect here.
     */
    public void m_6596_() {
    }

    public boolean m_6542_(Player player) {
        return this.m_219954_(player);
    }

    @Nullable
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        // A spectator gets no menu while loot is still pending, so viewing cannot trigger loot
        // generation.
        if (this.lootTable != null && player.m_5833_()) {
            return null;
        } else {
            // Loot is generated for the inventory's player before the menu is built, so the first
            // opening shows the filled slots.
            this.unpackLootTable(inventory.f_35978_);
            return ChestMenu.m_39237_(containerId, inventory, this);
        }
    }

    public void unpackLootTable(@Nullable Player player) {
        this.m_219949_(player);
    }

    @Nullable
    public ResourceLocation m_214142_() {
        return this.lootTable;
    }

    public void m_214199_(@Nullable ResourceLocation location) {
        this.lootTable = location;
    }

    public long m_213803_() {
        return this.lootTableSeed;
    }

    public void m_214065_(long seed) {
        this.lootTableSeed = seed;
    }

    public NonNullList<ItemStack> m_213659_() {
        return this.itemStacks;
    }

    public void m_213775_() {
        this.itemStacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
    }

    /**
     * Wraps this entity as an item handler; it is built lazily and replaced in reviveCaps because
     * an invalidated optional cannot be reused.
     */
    private LazyOptional<?> itemHandler = LazyOptional.of(() -> new InvWrapper(this));

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
        // Only a living boat exposes its inventory; once it is removed, callers fall through to
        // super.
        if (this.m_6084_() && capability == ForgeCapabilities.ITEM_HANDLER)
            return itemHandler.cast();
        return super.getCapability(capability, facing);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidates the handler so anything holding it sees the inventory as gone after the
        // entity's capabilities are invalidated.
        itemHandler.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        // A new optional replaces the invalidated one, so later capability lookups work again.
        itemHandler = LazyOptional.of(() -> new InvWrapper(this));
    }


}
