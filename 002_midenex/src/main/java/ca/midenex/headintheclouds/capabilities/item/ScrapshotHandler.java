/*
 * Keeps a stack's loaded shot count, its last-used flag and a list of dust stacks, and saves all
 * three in one tag, with the dust as a list of saved stacks. addDust first tops up stored stacks
 * that match the incoming one and are below their max size. It then keeps any remainder as a new
 * entry if fewer than maxSlots entries exist. Removal always works on the first entry.
 */
package ca.midenex.headintheclouds.capabilities.item;

import ca.midenex.util.T;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang3.mutable.MutableInt;

public class ScrapshotHandler implements IScrapshot {
    protected final ItemStack stack;

    protected boolean usedLast;
    protected int storedShots;

    protected List<ItemStack> dust = Lists.newArrayList();

    public ScrapshotHandler(ItemStack stack) {
        this.stack = stack;

        storedShots = 0;
        usedLast = false;
    }

    @Override
    public CompoundTag serialize() {
        final CompoundTag out = new CompoundTag();

        out.m_128405_(TAG_SHOTS, storedShots);
        out.m_128379_(TAG_USED_LAST, usedLast);

        out.m_128365_(TAG_DUST, dust.stream().map(i -> i.m_41739_(new CompoundTag())).collect(Collectors.toCollection(ListTag::new)));

        return out;
    }

    @Override
    public void deserialize(CompoundTag nbt) {
        usedLast = T.b(nbt, TAG_USED_LAST, usedLast);
        storedShots = T.i(nbt, TAG_SHOTS, storedShots);

        dust = T.l(nbt, TAG_DUST, ItemStack::m_41712_, dust);
    }

    @Override
    public void syncWithServer() {

    }

    @Override
    public int getLoadedShots() {
        return storedShots;
    }

    @Override
    public boolean wasUsedLast() {
        return usedLast;
    }

    @Override
    public void setLoadedShots(int value) {
        this.storedShots = value;
    }

    @Override
    public void setUsedLast(boolean value) {
        usedLast = value;
    }

    @Override
    public int getDust() {
        // This is the total number of items across all entries, not the number of entries.
        return dust.stream().mapToInt(ItemStack::m_41613_).sum();
    }

    @Override
    public int addDust(ItemStack dust, int maxSlots) {
        if (dust == null) {
            return 0;
        }

        final MutableInt out = new MutableInt();

        // The incoming stack is shrunk in place as it is merged, so the caller's stack ends up
        // holding only what did not fit. For example, a stored stack of 60 with a max of 64 and an
        // incoming 10 give a count of min(4, 10) = 4, which leaves 6.
        this.dust.stream().filter(s -> s.m_41613_() < s.m_41741_()).forEach(d -> {
            if (ItemStack.m_150942_(d, dust)) {
                final int count = Math.min(d.m_41741_() - d.m_41613_(), dust.m_41613_());
                d.m_41769_(count);
                dust.m_41774_(count);

                out.add(count);
            }
        });

        // The remainder is stored as a copy and the caller's stack is emptied. If the list already
        // has maxSlots entries, the remainder stays with the caller.
        if (!dust.m_41619_() && this.dust.size() < maxSlots) {
            this.dust.add(dust.m_41777_());

            final int count = dust.m_41613_();
            out.add(count);
            dust.m_41774_(count);
        }

        return out.intValue();
    }

    @Override
    public ItemStack removeDust() {
        if (dust.isEmpty()) {
            return ItemStack.f_41583_;
        }

        return dust.remove(0);
    }

    @Override
    public ItemStack removeDust(int quantity) {
        if (dust.isEmpty()) {
            return ItemStack.f_41583_;
        }

        final ItemStack stack = dust.get(0);

        // Quantity is split off the first entry unless that entry holds exactly quantity or
        // nothing; in either of those cases the whole entry is removed.
        if (stack.m_41613_() != quantity && stack.m_41613_() != 0) {
            return stack.m_41620_(quantity);
        } else {
            return dust.remove(0);
        }
    }

    @Override
    public Stream<ItemStack> getDust(int maxSlots) {
        return dust.subList(0, Math.min(dust.size(), maxSlots)).stream();
    }
}
