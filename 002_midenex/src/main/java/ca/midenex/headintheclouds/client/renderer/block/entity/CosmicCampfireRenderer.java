/*
 * Draws each item held by a campfire block entity over the block, one per slot. Each item is
 * turned to one of four directions, derived from its slot index and a direction read from the
 * block state, then shifted and scaled down to 0.375. Each item's transforms sit between m_85836_
 * and m_85849_, so they do not carry into the next slot.
 */
package ca.midenex.headintheclouds.client.renderer.block.entity;

import ca.midenex.headintheclouds.world.block.decoration.CosmicCampfireBlock;
import ca.midenex.headintheclouds.world.block.entity.CosmicCampfireBlockEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CosmicCampfireRenderer implements BlockEntityRenderer<CosmicCampfireBlockEntity>
{

    private static final float SIZE = 0.375f;
    private final ItemRenderer itemRenderer;

    public CosmicCampfireRenderer(BlockEntityRendererProvider.Context context)
    {
        this.itemRenderer = context.m_234447_();
    }

    @Override
    public void m_6922_(CosmicCampfireBlockEntity campfire, float subTick, PoseStack poseStack, MultiBufferSource bufferSource, int light, int overlay) {
        Direction direction = campfire.m_58900_().m_61143_(CosmicCampfireBlock.f_51230_);
        NonNullList<ItemStack> items = campfire.getItems();
        // A long from the block entity is cast to int and the slot index is added at the render
        // call, so items in one campfire get distinct seeds.
        int seed = (int)campfire.m_58899_().m_121878_();

        for(int i = 0; i < items.size(); ++i) {
            ItemStack itemStack = items.get(i);
            // The test is by reference, so only the shared ItemStack.f_41583_ instance is skipped.
            if (itemStack != ItemStack.f_41583_) {
                poseStack.m_85836_();

                poseStack.m_85837_(0.5, 0.44921875, 0.5);

                // Slot index plus the direction's int value, taken modulo 4, picks the item's
                // direction, so slot 3 with a value of 2 gives 1; slot indices past 3 repeat
                // directions.
                Direction dir = Direction.m_122407_((i + direction.m_122416_()) % 4);
                float yaw = -dir.m_122435_();
                poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw));
                poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
                // This shift runs after both rotations and before scaling, so it moves the item in
                // the turned frame by unscaled block units.
                poseStack.m_85837_(-0.3125, -0.3125, 0);
                poseStack.m_85841_(SIZE, SIZE, SIZE);

                this.itemRenderer.m_269128_(itemStack, ItemDisplayContext.FIXED, light, overlay, poseStack, bufferSource, campfire.m_58904_(), seed + i);

                poseStack.m_85849_();
            }
        }
    }
}
