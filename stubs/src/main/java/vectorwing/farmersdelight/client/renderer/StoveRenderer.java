// Stand-in for Farmer's Delight's StoveRenderer: only what this mod calls. Drawing does nothing here.
package vectorwing.farmersdelight.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import vectorwing.farmersdelight.common.block.entity.StoveBlockEntity;

public class StoveRenderer implements BlockEntityRenderer<StoveBlockEntity> {
    public StoveRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(StoveBlockEntity stove, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
    }
}
