/*
 * Contract for saved state on an item stack: a count of loaded shots, a flag for whether it was
 * used last, and a list of stored dust stacks. In ScrapshotHandler, addDust returns how many items
 * it took in and keeps at most maxSlots separate stacks, while both removeDust forms take from the
 * front of the list.
 */
package ca.midenex.headintheclouds.capabilities.item;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.ICommonCapability;
import ca.midenex.headintheclouds.capabilities.ISavedCapability;

import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IScrapshot extends ISavedCapability<CompoundTag>, ICommonCapability {
    ResourceLocation LOCATION = HITCMod.prefix("scrapshot");

    String
            TAG_SHOTS = "ShotsLoaded",
            TAG_USED_LAST = "UsedLast",
            TAG_DUST = "Dust";

    int getLoadedShots();

    int getDust();

    boolean wasUsedLast();

    void setLoadedShots(int value);

    void setUsedLast(boolean value);

    int addDust(ItemStack dust, int maxSlots);

    ItemStack removeDust();

    ItemStack removeDust(int quantity);

    Stream<ItemStack> getDust(int maxSlots);
}
