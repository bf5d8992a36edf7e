// Stand-in for Curios's CuriosLayer: the render layer Curios adds to the player renderers. It draws each curio the entity wears through the renderer registered for its item.
package top.theillusivec4.curios.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

public class CuriosLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private final RenderLayerParent<T, M> parent;

    public CuriosLayer(RenderLayerParent<T, M> parent) {
        super(parent);
        this.parent = parent;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        for (SlotResult result : CuriosApi.getCuriosHelper().findCurios(entity, stack -> true)) {
            // This stub's CuriosApi marks every slot visible, so nothing is skipped; in Curios a
            // player's render toggle can hide a slot.
            if (!result.slotContext().visible()) continue;
            CuriosRendererRegistry.getRenderer(result.stack().m_41720_()).ifPresent(renderer -> renderer.render(result.stack(), result.slotContext(), poseStack, parent, buffers,
                    packedLight, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch));
        }
    }
}
