/*
 * Tracks crit charges on a shield stack. Each block on the server adds one charge, up to a
 * configured cap, and plays a store sound whose pitch rises with the charge count. Each hit spends
 * one charge. Only a positive count is written to the tag.
 */
package ca.midenex.headintheclouds.capabilities.item;

import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.util.R;
import ca.midenex.util.T;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ShieldHandler implements IShield {
    protected final ItemStack me;
    protected int crits;

    public ShieldHandler(ItemStack stack) {
        me = stack;
    }

    @Override
    public CompoundTag serialize() {
        final CompoundTag out = new CompoundTag();

        if (crits > 0) {
            out.m_128405_(TAG_CRITS, crits);
        }

        return out;
    }

    @Override
    public void deserialize(CompoundTag nbt) {
        crits = T.i(nbt, TAG_CRITS, 0);
    }

    @Override
    public void syncWithServer() {

    }

    @Override
    public int getCrits() {
        return crits;
    }

    @Override
    public void setCrits(int value) {
        crits = value;
    }

    @Override
    public void onBlock(LivingEntity user) {
        // Client-side calls return early, so the count and the sounds change only on the server.
        if (user.m_9236_().f_46443_) {
            return;
        }

        if (crits < HITCCommonConfig.get().enchants.vigorous.maxCrits.get()) {
            ++crits;

            // The base pitch is 1.0 plus 0.1 per charge, so the third charge starts from 1.3.
            final float pitch = R.t(user.m_217043_(), 1.0f + crits * 0.1f, 0.14f);

            user.m_5496_(HITCSounds.ITEM_VALLENITE_SHIELD_VIGOROUS_STORE.get(), 0.5f, pitch);

            // Players also get the sound sent to them directly, on top of the one played at their
            // position.
            if (user instanceof Player player) {
                player.m_6330_(HITCSounds.ITEM_VALLENITE_SHIELD_VIGOROUS_STORE.get(), SoundSource.PLAYERS, 0.5f, pitch);
            }
        }
    }

    @Override
    public boolean onHit(boolean wasCrit) {
        // When crits are configured not to stack, a crit hit leaves the count alone and returns
        // false; otherwise one charge is spent.
        if (wasCrit && !HITCCommonConfig.get().enchants.vigorous.critsStack.get()) {
            return false;
        }

        --crits;
        return true;
    }

    @Override
    public boolean canCrit() {
        return crits > 0;
    }
}
