/*
 * Draws the items held by a cosmic campfire block entity lying flat on top of the block, one item
 * per slot. m_6922_ reads the block's facing from its state and gets the item list. For each
 * filled slot it pushes a pose, moves to the top centre, turns a quarter turn further than the
 * previous slot, lays the item flat, shrinks it and hands it to the item renderer, then pops the
 * pose.
 */
package ca.midenex.headintheclouds.client.renderer.block.entity;

import ca.midenex.headintheclouds.world.block.CosmicCampfireBlock;
import ca.midenex.headintheclouds.world.block.entity.CosmicCampfireBlockEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CosmicCampfireRenderer implements BlockEntityRenderer<CosmicCampfireBlockEntity> {
    /**
     * Holds the same 0.375 as the scale applied to each item in m_6922_.
     */
    private static final float SIZE = 0.375F;
    private final ItemRenderer itemRenderer;

    public CosmicCampfireRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.m_234447_();
    }

    public void m_6922_(CosmicCampfireBlockEntity campfire, float subtick, PoseStack poseStack, MultiBufferSource source, int light, int overlay) {
        Direction direction = (Direction)campfire.m_58900_().m_61143_(CosmicCampfireBlock.f_51230_);
        NonNullList<ItemStack> items = campfire.getItems();
        // The block position, cast to an int, plus the slot index gives each item its own seed for
        // the item renderer.
        int posSeed = (int)campfire.m_58899_().m_121878_();

        for(int index = 0; index < items.size(); ++index) {
            ItemStack stack = items.get(index);
            // This compares by reference against the shared ItemStack.f_41583_ instance, so only
            // slots holding that exact object are skipped.
            if (stack != ItemStack.f_41583_) {
                poseStack.m_85836_();
                poseStack.m_85837_(0.5D, 0.44921875D, 0.5D);
                // Adds the slot index to the facing's value and wraps at 4, so the slots point a
                // quarter turn apart. For facing value 2, slot 1 gives 3 and slot 3 gives 1.
                Direction itemDirection = Direction.m_122407_((index + direction.m_122416_()) % 4);
                float angle = -itemDirection.m_122435_();
                poseStack.m_85845_(Vector3f.f_122225_.m_122240_(angle));
                poseStack.m_85845_(Vector3f.f_122223_.m_122240_(90.0F));
                // Applied after the 90 degree turn and before the scale, so it shifts the item
                // within the laid-flat plane in unscaled units.
                poseStack.m_85837_(-0.3125D, -0.3125D, 0.0D);
                poseStack.m_85841_(0.375F, 0.375F, 0.375F);
                this.itemRenderer.m_174269_(stack, ItemTransforms.TransformType.FIXED, light, overlay, poseStack, source, posSeed + index);
                // Popping for each item stops one slot's transforms from stacking onto the next
                // slot.
                poseStack.m_85849_();
            }
        }

    }
}
