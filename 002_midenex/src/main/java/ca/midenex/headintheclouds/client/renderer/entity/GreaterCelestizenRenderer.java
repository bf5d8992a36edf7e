/*
 * Draws the greater celestizen: the parent renderer plus layers for body and eyes, optional shield
 * pieces, and a segmented beam while its chain beam attack runs. Each frame the beam path is
 * rebuilt as a list of points relative to the beam's start: the start itself, an optional meteor
 * position, the end, then any extra nodes. Each consecutive pair of points becomes one segment
 * passed to drawBeam. Body and armor textures switch to Christmas variants when HolidayManager
 * reports the holiday. The body choice is fixed when the renderer is built, while the armor choice
 * is made on every m_5478_ call.
 */
package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.model.entity.GreaterCelestizenModel;
import ca.midenex.headintheclouds.client.renderer.entity.layers.GreaterCelestizenEyesLayer;
import ca.midenex.headintheclouds.client.renderer.entity.layers.UnshadedLayer;
import ca.midenex.headintheclouds.config.HolidayManager;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;
import ca.midenex.headintheclouds.world.level.attack.ChainBeamAttack;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class GreaterCelestizenRenderer extends AbstractCelestialRenderer<ChainBeamAttack, GreaterCelestizen, GreaterCelestizenModel<GreaterCelestizen>> {

    private static final ResourceLocation BODY_LOCATION = tex("body");
    private static final ResourceLocation BODY_LOCATION_XMAS = tex("body_xmas");
    private static final ResourceLocation ARMOR_LOCATION = tex("armor");
    private static final ResourceLocation ARMOR_LOCATION_XMAS = tex("armor_xmas");

    /**
     * Builds a mod-prefixed path from a part name; for example, "eyes_0" gives
     * textures/entity/greater_celestizen/eyes_0.png.
     */
    private static ResourceLocation tex(String part) {
        return HITCMod.prefix("textures/entity/greater_celestizen/" + part + ".png");
    }

    private static final ResourceLocation EYES_NEUTRAL_LOCATION = tex("eyes_0");
    private static final ResourceLocation EYES_FURIOUS_LOCATION = tex("eyes_1");
    private static final ResourceLocation EYES_ANGRY_LOCATION = tex("eyes_2");

    private static final ResourceLocation SHIELDS_LOCATION = tex("shields");

    private static final ResourceLocation BEAM_LOCATION = tex("beam");

    /**
     * Created once per class, so every renderer instance shares these two render types.
     */
    private static final RenderType SHIELDS_RENDER_TYPE = HITCRenderTypes.entityUnshaded(SHIELDS_LOCATION, false);

    private static final RenderType BEAM_RENDER_TYPE = HITCRenderTypes.entityUnshadedGlow(BEAM_LOCATION, false);

    public GreaterCelestizenRenderer(EntityRendererProvider.Context context) {
        super(context, new GreaterCelestizenModel<>(context.m_174023_(GreaterCelestizenModel.LAYER_LOCATION)), 0.5F);
        this.m_115326_(new UnshadedLayer<>(this, (HolidayManager.instance.isXmas() ? BODY_LOCATION_XMAS : BODY_LOCATION)));
        this.m_115326_(new GreaterCelestizenEyesLayer<>(this, EYES_NEUTRAL_LOCATION, EYES_FURIOUS_LOCATION, EYES_ANGRY_LOCATION));
    }

    /**
     * Also asks for drawing when the parent check fails but a living entity has a running beam
     * with a target, so the beam keeps being drawn even when the parent rejects the entity.
     */
    @Override
    public boolean m_5523_(GreaterCelestizen celestial, Frustum frustum, double x, double y, double z) {
        if (super.m_5523_(celestial, frustum, x, y, z)) return true;
        if (!celestial.m_21224_() && celestial.getBeamAttack() != null && !celestial.getBeamAttack().isStopped() && celestial.getBeamAttack().getTarget() != null)
            return true;
        return false;
    }

    /**
     * Squaring progress makes the middle component rise slowly at first: progress 0.5 gives
     * 0.25*255 = 63, and progress 1 gives 255. The min stops values above 1 from passing 255, and
     * the other two components stay at 255.
     */
    @Override
    protected Vec3i getBeamColor(float progress) {
        var progressSqr = progress*progress;
        return new Vec3i(255, Math.min((int) (progressSqr * 255), 255), 255);
    }

    /**
     * The model's body rotation is set from partial and the two fields, negated and converted from
     * degrees to radians by the 0.017453292 factor, before the parent draws the model.
     */
    @Override
    public void m_7392_(GreaterCelestizen celestial, float a, float partial, PoseStack stack, MultiBufferSource source, int packedLight) {
        ((GreaterCelestizenModel<?>)m_7200_()).rotateBody(-Mth.m_14189_(partial, celestial.f_20884_, celestial.f_20883_) * 0.017453292F);
        super.m_7392_(celestial, a, partial, stack, source, packedLight);

        if (celestial.hasVisibleShields()) {
            var consumer = source.m_6299_(SHIELDS_RENDER_TYPE);
            // Draws one shield piece per count from getShields, so a count of zero draws none.
            for(var i = 0; i < celestial.getShields(); ++i)
                m_7200_().renderShieldToBuffer(i, stack, consumer, packedLight, m_115338_(celestial, m_6931_(celestial, partial)), 1.0F, 1.0F, 1.0F, 1.0F);
        }

        // A dead entity still gets its shields but no beam.
        if (celestial.m_21224_()) return;
        
        ChainBeamAttack beam = celestial.getBeamAttack();
        if (beam == null || beam.isStopped() || beam.getTarget() == null) return;
        LivingEntity mainTarget = beam.getTarget();
        if (mainTarget == null) return;
        List<Vec3> points = Lists.newArrayList();

        float eyeHeight = celestial.m_20192_() * 0.75f;

        // Every beam segment is later translated from this raised origin, three quarters of the
        // m_20192_ value above the entity's base.
        stack.m_85836_();
        stack.m_252880_(0f, eyeHeight, 0f);
        // Points are stored relative to the start, so the first entry is always the zero vector.
        var pos = beam.getStartPos(partial);
        addPoint(pos, points, pos);

        // When present, the meteor's block centre sits between the start and the end, bending the
        // beam through it.
        var meteor = celestial.getClientsideMeteorPos();
        if (meteor != null) {
            addPoint(pos, points, Vec3.m_82512_(meteor));
        }

        addPoint(pos, points, beam.getEndPos(partial));
        beam.extraNodes(partial).forEach(point -> addPoint(pos, points, point));
        if (points.size() == 0) return;

        var consumer = source.m_6299_(BEAM_RENDER_TYPE);

        float progress = beam.getProgress(partial);
        float age = celestial.f_19797_ + partial;
        // Neighbouring points form a segment, so four points draw three segments. Only the final
        // segment passes true for both of drawBeam's flags.
        for (int i = 0; i < points.size()-1; i++) {
            int n = i + 1;
            var start = points.get(i);
            var end = points.get(n);
            stack.m_85836_();
            stack.m_85837_(start.f_82479_, start.f_82480_, start.f_82481_);
            boolean last = n == points.size()-1;
            drawBeam(stack, consumer, start, end, age, progress, last, last, 0.4f);
        }
        stack.m_85849_();
    }

    /**
     * Turns point into an offset from pos before appending it; pos (10,5,2) and point (12,5,0)
     * store (2,0,-2).
     */
    private static void addPoint(Vec3 pos, List<Vec3> points, Vec3 point) {
        point = point.m_82546_(pos);
        points.add(point);
    }

    @Override
    public ResourceLocation m_5478_(GreaterCelestizen celestial) {
        return HolidayManager.instance.isXmas() ? ARMOR_LOCATION_XMAS : ARMOR_LOCATION;
    }
    
}
