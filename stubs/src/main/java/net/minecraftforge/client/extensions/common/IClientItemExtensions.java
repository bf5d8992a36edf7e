// Stand-in for Forge's IClientItemExtensions: only what this mod and the host call. Client-side rendering hooks an item may supply, asked of the item once and kept.
package net.minecraftforge.client.extensions.common;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    static IClientItemExtensions of(ItemStack stack) {
        // Forge asks the item when it is built; this stub asks on first lookup and keeps the
        // answer, with a default that does nothing if none is given.
        return ClientExtensionsCache.ITEMS.computeIfAbsent(stack.m_41720_(), key -> {
            IClientItemExtensions[] found = { new IClientItemExtensions() { } };
            key.initializeClient(extensions -> found[0] = extensions);
            return found[0];
        });
    }

    default HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
        return null;
    }

    default boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
        return false;
    }

    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
        return original;
    }

    /**
     * Forge's default returns the game's shared block entity item renderer; this stub returns
     * null.
     */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return null;
    }
}
