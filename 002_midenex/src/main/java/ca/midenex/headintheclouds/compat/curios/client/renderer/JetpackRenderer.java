/*
 * Draws the jetpack curio with the jetpack model owned by the mod's item renderer, so part state
 * on that model is shared with it. Wing visibility and heat progress are read from the stack on
 * every render.
 */
package ca.midenex.headintheclouds.compat.curios.client.renderer;

import ca.midenex.headintheclouds.client.model.armor.JetpackModel;
import ca.midenex.headintheclouds.client.renderer.item.HITCItemRenderer;
import ca.midenex.headintheclouds.world.item.equipment.JetpackItem;
import ca.midenex.headintheclouds.world.item.extension.HeatedItem;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public class JetpackRenderer implements ICurioRenderer {
    /**
     * Read once when the class loads, so HITCItemRenderer.hitcBEWLR must already be set by then.
     */
    static final JetpackModel model = HITCItemRenderer.hitcBEWLR.jetpackModel;

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext ctx, PoseStack poseStack, RenderLayerParent<T, M> parent, MultiBufferSource buffers, int packedLight, float swing, float swingAmount, float subTick, float ageInTicks, float headYaw, float headPitch) {
        if (!(parent.m_7200_() instanceof HumanoidModel<?>))
            return;

        ICurioRenderer.followBodyRotations(ctx.entity(), model);

        // Push and pop bracket the draw, so pose changes made in between stay off the caller's
        // stack.
        poseStack.m_85836_();
        // Set on every call because the model is shared: wings show unless the stack is a jetdash,
        // and one stack's choice must not carry over to the next.
        model.getWings().f_104207_ = !JetpackItem.isJetdash(stack);
        // Heat progress from the stack is passed as the model's final argument.
        model.renderToBuffer(poseStack, buffers, stack.m_41790_(), packedLight, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f, HeatedItem.getHeatProgress(stack));
        poseStack.m_85849_();
        // reset the body offset applied by followBodyRotations
        model.f_102810_.m_171327_(0, 0, 0);
    }
}
