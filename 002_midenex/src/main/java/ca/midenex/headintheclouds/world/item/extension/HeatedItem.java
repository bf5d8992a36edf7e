/*
 * Shared heat logic for items that carry an IHeated capability under HITCCapabilities.ITEM_HEATED;
 * each default method reads or writes that capability and yields 0 or does nothing when the stack
 * lacks it. Heating goes through increaseHeat, which stores the raised heat and then runs onHeat,
 * a roll against the implementer's failureChance that may call onFail and send event 3 for the
 * stack's inventory slot. Cooling goes through cool, either directly or from absorbHeatDrop, which
 * first scales the drop by the HEATED_RECLAIMING level. saveData and loadData keep the capability
 * under the "HeatedData" key.
 */
package ca.midenex.headintheclouds.world.item.extension;

import ca.midenex.headintheclouds.capabilities.item.IHeated;
import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.EntityEvents;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public interface HeatedItem {
	static final Style STYLE_HEAT = Style.f_131099_.m_131155_(true).m_131148_(TextColor.m_131266_(0x7E003F));
	
	/**
	 * Maps heat over max to a 0 to 13 height, clamped; e.g. heat 30 of max 60 gives round(0.5 *
	 * 13) = round(6.5) = 7, and any heat above max gives 13.
	 */
	public default int getBarHeight(ItemStack stack) {
		return Math.round(Mth.m_14036_((float)getHeat(stack)/getMaxHeat(stack), 0, 1)*13);
	}
	
	public default int getHeat(ItemStack stack) {
		return stack.getCapability(HITCCapabilities.ITEM_HEATED).map(IHeated::getHeat).orElse(0);
	}
	public default int getLastHeat(ItemStack stack) {
		return stack.getCapability(HITCCapabilities.ITEM_HEATED).map(IHeated::getLastHeat).orElse(0);
	}
	public default int getMaxHeat(ItemStack stack) {
		return stack.getCapability(HITCCapabilities.ITEM_HEATED).map(IHeated::getMaxHeat).orElse(0);
	}
	/**
	 * Clamps only at the bottom, so heat may sit above getMaxHeat; that overheated state is what
	 * increaseHeat checks for.
	 */
	public default void setHeat(ItemStack stack, int heat) {
		stack.getCapability(HITCCapabilities.ITEM_HEATED).ifPresent(cap -> {
			cap.setHeat(Math.max(heat, 0));
		});
	}
	
	/**
	 * onHeat runs after the new value is stored, so failureChance sees the raised heat. The
	 * overheat sound plays only on the call that crosses max; e.g. with max 100, going from 95 by
	 * 10 plays it, but a later step from 105 does not.
	 */
	public default void increaseHeat(ItemStack stack, LivingEntity user, int heat) {
		stack.getCapability(HITCCapabilities.ITEM_HEATED).ifPresent(cap -> {
			int oldHeat = cap.getHeat();
			cap.setHeat(oldHeat + heat);
			onHeat(stack, user, cap, heat);
			if(cap.getHeat() > cap.getMaxHeat() && oldHeat <= cap.getMaxHeat()) {
				playOverheatSound(stack, user);
			}
		});
	}
	/**
	 * Floors at 0 before calling onCool; the heat passed on is the requested amount, not the
	 * amount actually removed.
	 */
	public default void cool(ItemStack stack, LivingEntity user, int heat) {
		stack.getCapability(HITCCapabilities.ITEM_HEATED).ifPresent(cap -> {
			cap.setHeat(Math.max(cap.getHeat() - heat, 0));
			onCool(stack, user, cap, heat);
		});
	}
	
	public default void onCool(ItemStack stack, LivingEntity user, IHeated cap, int heat) {}
	
	public int getDefaultMaxHeat(ItemStack stack);
	
	public default Component getHeatTooltip(@NotNull ItemStack stack, int heat) {
		return Component.m_237110_("item.head_in_the_clouds.heat", new Object[] {
			heat,
			this.getMaxHeat(stack)
		}).m_130948_(STYLE_HEAT);
	}
	
	public boolean canAbsorbHeatDrop(ItemStack stack, int value);
	
	/**
	 * Each HEATED_RECLAIMING level adds 50% and the result is truncated: level 2 turns 10 into 20,
	 * and level 1 turns 5 into (int) 7.5 = 7.
	 */
	public default int getHeatValue(ItemStack stack, int inValue) {
		return (int)(inValue * (1f+0.5f * stack.getEnchantmentLevel(HITCEnchantments.HEATED_RECLAIMING.get())));
	}
	
	/**
	 * Returns the heat left after cooling, or 0 when the stack has no capability.
	 */
	public default int absorbHeatDrop(ItemStack stack, LivingEntity user, int value) {
		cool(stack, user, getHeatValue(stack, value));
		return getHeat(stack);
	}
	
	public default void playOverheatSound(ItemStack stack, LivingEntity user) {
		user.m_9236_().m_6269_(null, user, HITCSounds.ITEM_OVERHEAT.get(), SoundSource.PLAYERS, 0.2f, 1f);
	}
	
	/**
	 * Unlike getBarHeight this ratio is not clamped, so an overheated item returns more than 1;
	 * stacks without the capability give 0.
	 */
	public static float getHeatProgress(ItemStack itemStack) {
		return itemStack.getCapability(HITCCapabilities.ITEM_HEATED).map(cap -> {
			return (float)cap.getHeat()/(float)cap.getMaxHeat();
		}).orElse(0f);
	}
	
	public default boolean isOverclocked(ItemStack stack) {
		return stack.getEnchantmentLevel(HITCEnchantments.HEATED_OVERCLOCK.get()) > 0;
	}
	
	/**
	 * Skipped while user.m_9236_().f_46443_ is true. When onFail fires for a ServerPlayer, the
	 * stack's slot found by m_36030_ is sent as event 3 through EntityEvents, and nothing is sent
	 * when that lookup gives -1.
	 */
	public default void onHeat(ItemStack stack, LivingEntity user, IHeated cap, int heat) {
		if (!user.m_9236_().f_46443_) {
			if(user.m_217043_().m_188501_() < failureChance(stack, user, cap, cap.getHeat(), cap.getMaxHeat())) {
				onFail(stack, user, cap, cap.getHeat(), cap.getMaxHeat());
				
				if(user instanceof ServerPlayer) {
					ServerPlayer player = (ServerPlayer)user;
					int slot = player.m_150109_().m_36030_(stack);
					if(slot != -1) {
						EntityEvents.send(3, player, slot);
					}
				}
			}
		}
	}
	
	/**
	 * Compared in onHeat against the m_188501_ roll; onFail runs when the roll is lower.
	 */
	public float failureChance(ItemStack stack, LivingEntity user, IHeated cap, int heat, int maxHeat);
	public void onFail(ItemStack stack, LivingEntity user, IHeated cap, int heat, int maxHeat);
	
	/**
	 * Returns the same tag it was given, left unchanged when the stack has no capability.
	 */
	public default CompoundTag saveData(ItemStack stack, CompoundTag tag) {
		stack.getCapability(HITCCapabilities.ITEM_HEATED).ifPresent(h -> {
			tag.m_128365_("HeatedData", h.serialize());
		});
		return tag;
	}
	/**
	 * Must read the same "HeatedData" key that saveData writes, or a saved stack would not restore
	 * its heat.
	 */
	public default void loadData(ItemStack stack, CompoundTag nbt) {
		stack.getCapability(HITCCapabilities.ITEM_HEATED).ifPresent(h -> {
			h.deserialize(nbt.m_128469_("HeatedData"));
		});
	}
}
