// Stand-in for Minecraft's BlockEntityRendererProvider: only what this mod calls.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> m_173570_(Context context);

    class Context {
        private final ItemRenderer itemRenderer;
        private final EntityModelSet modelSet;

        public Context(ItemRenderer itemRenderer, EntityModelSet modelSet) {
            this.itemRenderer = itemRenderer;
            this.modelSet = modelSet;
        }

        public ItemRenderer m_234447_() {
            return itemRenderer;
        }
    }
}
