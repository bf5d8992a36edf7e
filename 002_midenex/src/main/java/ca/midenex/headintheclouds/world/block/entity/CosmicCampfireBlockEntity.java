package ca.midenex.headintheclouds.world.block.entity;

import ca.midenex.headintheclouds.init.HITCBlockEntities;
import ca.midenex.headintheclouds.world.block.decoration.CosmicCampfireBlock;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Clearable;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * Holds up to four foods on the cosmic campfire and cooks each with the campfire cooking recipes.
 * Cooking runs only while lit; an unlit campfire slowly loses the progress it made.
 */
public class CosmicCampfireBlockEntity extends BlockEntity implements Clearable {
    /**
     * The slot count sizes the item list and both progress arrays; loading copies at most this
     * many entries.
     */
    private static final int SLOTS = 4;

    private final NonNullList<ItemStack> items = NonNullList.m_122780_(SLOTS, ItemStack.f_41583_);
    private final int[] cookingProgress = new int[SLOTS];
    private final int[] cookingTime = new int[SLOTS];

    public CosmicCampfireBlockEntity(BlockPos pos, BlockState state) {
        super(HITCBlockEntities.COSMIC_CAMPFIRE.get(), pos, state);
    }

    /**
     * Server ticker while lit: each food counts up to its cooking time, then drops as its result.
     */
    public static void cookTick(Level level, BlockPos pos, BlockState state, CosmicCampfireBlockEntity campfire) {
        boolean changed = false;
        for (int i = 0; i < SLOTS; i++) {
            ItemStack stack = campfire.items.get(i);
            if (stack.m_41619_()) continue;
            changed = true;
            // Progress goes up before the comparison, so a cooking time of 600 pops the food on
            // the 600th lit tick, and a time of 0 pops it on the first.
            if (++campfire.cookingProgress[i] < campfire.cookingTime[i]) continue;
            SimpleContainer container = new SimpleContainer(stack);
            // Food with no campfire recipe drops unchanged.
            ItemStack result = level.m_7465_().m_44015_(RecipeType.f_44111_, container, level).map(recipe -> recipe.m_5874_(container, level.m_9598_())).orElse(stack);
            // The result drops at the block's corner coordinates, with no centring offset.
            Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), result);
            campfire.items.set(i, ItemStack.f_41583_);
            level.m_7260_(pos, state, state, 3);
            level.m_142346_(null, GameEvent.f_157792_, pos);
        }
        // Any food on the fire marks the block changed on every tick, even when nothing finished.
        if (changed) campfire.m_6596_();
    }

    /**
     * Server ticker while unlit: progress falls back two steps a tick, never below zero.
     */
    public static void cooldownTick(Level level, BlockPos pos, BlockState state, CosmicCampfireBlockEntity campfire) {
        boolean changed = false;
        for (int i = 0; i < SLOTS; i++) {
            if (campfire.cookingProgress[i] > 0) {
                changed = true;
                // The progress falls 7, 5, 3, 1, 0 and then stops; the food itself stays.
                campfire.cookingProgress[i] = Math.max(campfire.cookingProgress[i] - 2, 0);
            }
        }
        if (changed) campfire.m_6596_();
    }

    /**
     * Client ticker while lit: the campfire's particles, plus a wisp of flame over each food.
     */
    public static void particleTick(Level level, BlockPos pos, BlockState state, CosmicCampfireBlockEntity campfire) {
        RandomSource random = level.f_46441_;
        // About one tick in ten gives off the rising particles, as often as a campfire smokes.
        if (random.m_188501_() < 0.11F) {
            // The bound is re-rolled on each pass through the loop, so the number of calls is not
            // fixed at two or three.
            for (int i = 0; i < random.m_188503_(2) + 2; i++) {
                CosmicCampfireBlock.makeParticles(level, pos, state.m_61143_(CosmicCampfireBlock.f_51228_), false);
            }
        }
        for (int i = 0; i < SLOTS; i++) {
            // Each food has its own one-in-five chance per tick.
            if (!campfire.items.get(i).m_41619_() && random.m_188501_() < 0.2F) {
                CosmicCampfireBlock.makeParticles(level, pos, false, true);
            }
        }
    }

    public NonNullList<ItemStack> getItems() {
        return this.items;
    }

    /**
     * Returns nothing when there is no level, when the stack is empty, or when no slot is free.
     */
    public Optional<CampfireCookingRecipe> getCookableRecipe(ItemStack stack) {
        // A full campfire or an empty hand has nothing to cook.
        if (this.f_58857_ == null || stack.m_41619_() || this.items.stream().noneMatch(ItemStack::m_41619_)) return Optional.empty();
        return this.f_58857_.m_7465_().m_44015_(RecipeType.f_44111_, new SimpleContainer(stack), this.f_58857_);
    }

    /**
     * Puts one of the stack's items in the first free slot.
     *
     * @return false when every slot is taken.
     */
    public boolean placeFood(@Nullable Entity entity, ItemStack stack, int cookTime) {
        for (int i = 0; i < SLOTS; i++) {
            if (this.items.get(i).m_41619_()) {
                // The time is stored per slot, so foods placed together can finish at different
                // ticks.
                this.cookingTime[i] = cookTime;
                this.cookingProgress[i] = 0;
                this.items.set(i, stack.m_41620_(1));
                this.f_58857_.m_142346_(entity, GameEvent.f_157792_, this.m_58899_());
                this.markUpdated();
                return true;
            }
        }
        return false;
    }

    /**
     * Put out by water: the foods stay, only the update is sent.
     */
    public void dowse() {
        if (this.f_58857_ != null) this.markUpdated();
    }

    /**
     * Saves and sends the block update, so clients redraw the foods.
     */
    private void markUpdated() {
        this.m_6596_();
        this.f_58857_.m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 3);
    }

    @Override
    public void m_6211_() {
        this.items.clear();
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Clearing first means slots missing from the tag load as empty.
        this.items.clear();
        ContainerHelper.m_18980_(tag, this.items);
        if (tag.m_128441_("CookingTimes")) {
            int[] times = tag.m_128465_("CookingTimes");
            // A shorter array leaves the slots past its end at whatever they held before.
            System.arraycopy(times, 0, this.cookingProgress, 0, Math.min(SLOTS, times.length));
        }
        if (tag.m_128441_("CookingTotalTimes")) {
            int[] times = tag.m_128465_("CookingTotalTimes");
            System.arraycopy(times, 0, this.cookingTime, 0, Math.min(SLOTS, times.length));
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18976_(tag, this.items, true);
        tag.m_128385_("CookingTimes", this.cookingProgress);
        tag.m_128385_("CookingTotalTimes", this.cookingTime);
    }

    /**
     * Clients get the items only, enough to draw them.
     */
    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        ContainerHelper.m_18976_(tag, this.items, true);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
