// Stand-in for Minecraft's EntityRenderDispatcher: only what this mod and the host call. It holds the entity renderers the host makes, one per entity type.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public Map<EntityType<?>, EntityRenderer<?>> renderers() {
        return renderers;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    private void renderFlame(PoseStack poseStack, MultiBufferSource buffers, Entity entity) {
    }
}
