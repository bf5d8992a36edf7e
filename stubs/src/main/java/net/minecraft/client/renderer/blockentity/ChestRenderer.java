// Stand-in for Minecraft's ChestRenderer: only what this mod calls. Drawing does nothing.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.ChestType;

public class ChestRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {
    public ChestRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
    }

    /**
     * Always the normal chest texture, where Minecraft also picks trapped, ender and festive ones.
     */
    protected Material getMaterial(T blockEntity, ChestType chestType) {
        String suffix = chestType == ChestType.LEFT ? "_left" : chestType == ChestType.RIGHT ? "_right" : "";
        return new Material(Sheets.f_110740_, new ResourceLocation("entity/chest/normal" + suffix));
    }
}
