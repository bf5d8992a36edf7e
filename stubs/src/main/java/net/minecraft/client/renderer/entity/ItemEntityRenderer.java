// Stand-in for Minecraft's ItemEntityRenderer: only what this mod calls. Drawing does nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;

public class ItemEntityRenderer extends EntityRenderer<ItemEntity> {
    public ItemEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.15F;
    }

    @Override
    public ResourceLocation m_5478_(ItemEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
