/*
 * Defines the mod's custom render types and owns the shader instances they draw with. Each render
 * type or per-texture factory is built on a ShaderStateShard whose supplier is a getter for one of
 * the static shader fields, so those fields can still be null when the class loads and be filled
 * in later. onShadersReloaded builds each shader from the event's resource provider and registers
 * it with a callback that stores it. For the starry and distorted shaders, that callback also
 * looks up the "PlayerPosition" uniform. Render code gets its types through the static accessors,
 * passing a texture and, for most, a second texture or an outline flag.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.HITCMod;

import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RegisterShadersEvent;

/**
 * Extending RenderType lets the static members below use its protected nested shard classes,
 * builders and constants without qualification.
 */
public class HITCRenderTypes extends RenderType {

    /**
     * The seven shader fields are written only by the callbacks in onShadersReloaded and stay null
     * until those run; each has a getter below that its ShaderStateShard calls.
     */
    @Nullable
    private static ShaderInstance renderTypeStarryShader;
    @Nullable
    private static ShaderInstance renderTypeEntityUnshaded;

    @Nullable
    private static ShaderInstance renderTypeNebulousShader;

    @Nullable
    private static ShaderInstance renderTypeNebulousEntityShader;
    @Nullable
    private static ShaderInstance renderTypeNebulousEntityNoCullShader;

    @Nullable
    private static ShaderInstance renderTypeEntityUnshadedDistorted;
    @Nullable
    private static ShaderInstance renderTypeEntityUnshadedGlow;

    public HITCRenderTypes(String pName, VertexFormat pFormat, VertexFormat.Mode pMode, int pBufferSize, boolean pAffectsCrumbling, boolean pSortOnUpload, Runnable pSetupState, Runnable pClearState) {
        super(pName, pFormat, pMode, pBufferSize, pAffectsCrumbling, pSortOnUpload, pSetupState, pClearState);
    }

    // "PlayerPosition" uniform of the starry shader, fetched when shaders are registered
    @Nullable
    public static Uniform playerPosition = null;
    // "PlayerPosition" uniform of the distorted unshaded entity shader
    @Nullable
    public static Uniform playerPosition2 = null;
    /**
     * Each shard wraps a method reference, so it reads the field's current value each time it
     * needs the shader, not the null present when this static initializer runs; a shader replaced
     * on reload is used without rebuilding any render type.
     */
    protected static final ShaderStateShard RENDERTYPE_ENTITY_UNSHADED_SHADER = new ShaderStateShard(HITCRenderTypes::getRenderTypeEntityUnshaded);
    protected static final ShaderStateShard RENDERTYPE_ENTITY_UNSHADED_GLOW_SHADER = new ShaderStateShard(HITCRenderTypes::getRenderTypeEntityUnshadedGlow);
    protected static final ShaderStateShard RENDERTYPE_ENTITY_UNSHADED_DISTORTED_SHADER = new ShaderStateShard(HITCRenderTypes::getRenderTypeEntityUnshadedDistorted);
    public static final ShaderStateShard RENDERTYPE_STARRY = new ShaderStateShard(HITCRenderTypes::getRenderTypeStarryShader);
    protected static final ShaderStateShard RENDERTYPE_NEBULOUS_SHADER = new ShaderStateShard(HITCRenderTypes::getRendertypeNebulousShader);
    protected static final ShaderStateShard RENDERTYPE_NEBULOUS_ENTITY_SHADER = new ShaderStateShard(HITCRenderTypes::getRendertypeNebulousEntityShader);
    protected static final ShaderStateShard RENDERTYPE_NEBULOUS_ENTITY_NO_CULL_SHADER = new ShaderStateShard(HITCRenderTypes::getRendertypeNebulousEntityNoCullShader);

    /**
     * Both textures fill later slots of the nebulous types, and STARS_TEX is also the star texture
     * the one-argument nebulous and nebulousNoCull use.
     */
    public static final ResourceLocation NEBULOUS_TEX = HITCMod.prefix("textures/environment/nebulae.png");
    public static final ResourceLocation STARS_TEX = HITCMod.prefix("textures/entity/stars.png");

    /**
     * A single shared instance, unlike the per-texture factories below: its textures are fixed as
     * TextureAtlas.f_118259_, STARS_TEX and NEBULOUS_TEX, and MultiTextureStateShard gives them
     * successive sampler slots in that order. Its buffer size of 2097152 (2048 × 1024) is far
     * above the 256 the other types use, and its format f_85811_ matches the one
     * rendertype_nebulous is registered with.
     */
    private static final RenderType NEBULOUS = m_173215_("rendertype_nebulous", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 2097152, true, false, CompositeState.m_110628_().m_110671_(f_110153_).m_173292_(RENDERTYPE_NEBULOUS_SHADER).m_173290_(MultiTextureStateShard.m_173127_().m_173132_(TextureAtlas.f_118259_, false, false).m_173132_(STARS_TEX, false, false).m_173132_(NEBULOUS_TEX, false, false).m_173131_()).m_110691_(true));
    /**
     * The caller's texture takes the first slot and the star texture the second, with NEBULOUS_TEX
     * fixed in the third, so the shader's third sampler always receives the nebulae texture.
     */
    public static final BiFunction<ResourceLocation, ResourceLocation, RenderType> NEBULOUS_ENTITY = Util.m_143821_((locationIn, stars) -> {
        CompositeState rendertype$state = CompositeState.m_110628_().m_173292_(RENDERTYPE_NEBULOUS_ENTITY_SHADER).m_173290_(MultiTextureStateShard.m_173127_().m_173132_(locationIn, false, false).m_173132_(stars, false, false).m_173132_(NEBULOUS_TEX, false, false).m_173131_()).m_110685_(f_110134_).m_110671_(f_110153_).m_110691_(true);
        return m_173215_("rendertype_nebulous_entity", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false, rendertype$state);
    });
    /**
     * Same chain as NEBULOUS_ENTITY plus one extra call, m_110661_(f_110110_), with its own shader
     * and name; the two keep the same texture order.
     */
    public static final BiFunction<ResourceLocation, ResourceLocation, RenderType> NEBULOUS_ENTITY_NO_CULL = Util.m_143821_((locationIn, stars) -> {
        CompositeState rendertype$state = CompositeState.m_110628_().m_173292_(RENDERTYPE_NEBULOUS_ENTITY_NO_CULL_SHADER).m_173290_(MultiTextureStateShard.m_173127_().m_173132_(locationIn, false, false).m_173132_(stars, false, false).m_173132_(NEBULOUS_TEX, false, false).m_173131_()).m_110685_(f_110134_).m_110671_(f_110153_).m_110661_(f_110110_).m_110691_(true);
        return m_173215_("rendertype_nebulous_entity_no_cull", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false, rendertype$state);
    });

    /**
     * The Boolean goes unchanged to the last builder call, so the flag is part of the state each
     * texture gets. The three ENTITY_UNSHADED factories share the same state calls and differ in
     * shader and name.
     */
    private static final BiFunction<ResourceLocation, Boolean, RenderType> ENTITY_UNSHADED = Util.m_143821_((texture, outline) -> {
        CompositeState rendertype$state = CompositeState.m_110628_().m_173292_(RENDERTYPE_ENTITY_UNSHADED_SHADER).m_173290_(new TextureStateShard(texture, false, false)).m_110685_(f_110139_).m_110661_(f_110110_).m_110677_(f_110154_).m_110691_(outline);
        return m_173215_("head_in_the_clouds:entity_unshaded", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false, rendertype$state);
    });
    private static final BiFunction<ResourceLocation, Boolean, RenderType> ENTITY_UNSHADED_GLOW = Util.m_143821_((texture, outline) -> {
        CompositeState rendertype$state = CompositeState.m_110628_().m_173292_(RENDERTYPE_ENTITY_UNSHADED_GLOW_SHADER).m_173290_(new TextureStateShard(texture, false, false)).m_110685_(f_110139_).m_110661_(f_110110_).m_110677_(f_110154_).m_110691_(outline);
        return m_173215_("head_in_the_clouds:entity_unshaded_glow", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false, rendertype$state);
    });

    /**
     * Same state as ENTITY_UNSHADED apart from its shader, with the calls in another order, and it
     * passes true rather than false as the sixth argument of m_173215_.
     */
    private static final BiFunction<ResourceLocation, Boolean, RenderType> ENTITY_UNSHADED_DISTORTED = Util.m_143821_((texture, outline) -> {
        CompositeState rendertype$state = CompositeState.m_110628_().m_173292_(RENDERTYPE_ENTITY_UNSHADED_DISTORTED_SHADER).m_173290_(new TextureStateShard(texture, false, false)).m_110661_(f_110110_).m_110677_(f_110154_).m_110685_(f_110139_).m_110691_(outline);
        return m_173215_("head_in_the_clouds:entity_unshaded_distorted", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, true, rendertype$state);
    });

    /**
     * Takes two textures with no fixed third one, uses format f_85822_ to match
     * rendertype_starry's registration, passes false for the fifth argument where every other type
     * here passes true, and always passes false to the last builder call.
     */
    private static final BiFunction<ResourceLocation, ResourceLocation, RenderType> STARRY = Util.m_143821_((block, stars) -> {
        CompositeState rendertype$state = CompositeState.m_110628_().m_173292_(RENDERTYPE_STARRY).m_173290_(MultiTextureStateShard.m_173127_().m_173132_(block, false, false).m_173132_(stars, false, false).m_173131_()).m_110691_(false);
        return m_173215_("head_in_the_clouds:starry", DefaultVertexFormat.f_85822_, VertexFormat.Mode.QUADS, 256, false, false, rendertype$state);
    });

    /**
     * Each getter returns its field as is, so it gives null until the matching callback in
     * onShadersReloaded has run.
     */
    @Nullable
    public static ShaderInstance getRenderTypeStarryShader() {
        return renderTypeStarryShader;
    }

    @Nullable
    public static ShaderInstance getRenderTypeEntityUnshaded() {
        return renderTypeEntityUnshaded;
    }

    @Nullable
    public static ShaderInstance getRenderTypeEntityUnshadedGlow() {
        return renderTypeEntityUnshadedGlow;
    }

    @Nullable
    public static ShaderInstance getRendertypeNebulousShader() {
        return renderTypeNebulousShader;
    }

    @Nullable
    public static ShaderInstance getRendertypeNebulousEntityShader() {
        return renderTypeNebulousEntityShader;
    }

    @Nullable
    public static ShaderInstance getRendertypeNebulousEntityNoCullShader() {
        return renderTypeNebulousEntityNoCullShader;
    }

    @Nullable
    public static ShaderInstance getRenderTypeEntityUnshadedDistorted() {
        return renderTypeEntityUnshadedDistorted;
    }

    public static RenderType nebulous() {
        return NEBULOUS;
    }

    /**
     * Equivalent to nebulous(location, STARS_TEX).
     */
    public static RenderType nebulous(ResourceLocation location) {
        return NEBULOUS_ENTITY.apply(location, STARS_TEX);
    }

    public static RenderType nebulousNoCull(ResourceLocation location) {
        return NEBULOUS_ENTITY_NO_CULL.apply(location, STARS_TEX);
    }

    public static RenderType nebulous(ResourceLocation location, ResourceLocation stars) {
        return NEBULOUS_ENTITY.apply(location, stars);
    }

    public static RenderType entityUnshadedDistorted(ResourceLocation texture, boolean outline) {
        return ENTITY_UNSHADED_DISTORTED.apply(texture, outline);
    }

    /**
     * Defaults outline to false, while the one-argument entityUnshaded below defaults it to true.
     */
    public static RenderType entityUnshadedDistorted(ResourceLocation texture) {
        return ENTITY_UNSHADED_DISTORTED.apply(texture, false);
    }

    public static RenderType entityUnshaded(ResourceLocation texture, boolean outline) {
        return ENTITY_UNSHADED.apply(texture, outline);
    }

    /**
     * Defaults outline to true; the glow type has no one-argument form.
     */
    public static RenderType entityUnshaded(ResourceLocation texture) {
        return ENTITY_UNSHADED.apply(texture, true);
    }

    public static RenderType entityUnshadedGlow(ResourceLocation texture, boolean outline) {
        return ENTITY_UNSHADED_GLOW.apply(texture, outline);
    }

    public static RenderType starry(ResourceLocation block, ResourceLocation stars) {
        return STARRY.apply(block, stars);
    }

    /**
     * Does nothing itself; calling it makes Java initialize the class, which runs the static
     * initializers that build NEBULOUS and the shard and factory fields.
     */
    public static void init() {}

    /**
     * Each registerShader call pairs a newly built ShaderInstance with a callback that stores it,
     * so the fields are written by those callbacks rather than directly by this method.
     */
    public static void onShadersReloaded(RegisterShadersEvent event) {
        // All seven registrations share one try block: if newShader throws for one, those after it
        // are never registered and their fields keep their previous values, null on first load,
        // while those before it stay registered.
        try {
            event.registerShader(newShader(event, "rendertype_starry", DefaultVertexFormat.f_85822_), (shader) -> {
                renderTypeStarryShader = shader;
                // Looked up again on each reload, so the public field refers to the uniform of the
                // newly built shader.
                playerPosition = renderTypeStarryShader.m_173348_("PlayerPosition");
            });
            event.registerShader(newShader(event, "rendertype_nebulous", DefaultVertexFormat.f_85811_), (shader) -> renderTypeNebulousShader = shader);
            event.registerShader(newShader(event, "rendertype_nebulous_entity", DefaultVertexFormat.f_85812_), (shader) -> renderTypeNebulousEntityShader = shader);
            event.registerShader(newShader(event, "rendertype_nebulous_entity_no_cull", DefaultVertexFormat.f_85812_), (shader) -> renderTypeNebulousEntityNoCullShader = shader);
            event.registerShader(newShader(event, "rendertype_entity_unshaded", DefaultVertexFormat.f_85812_), (shader) -> renderTypeEntityUnshaded = shader);
            event.registerShader(newShader(event, "rendertype_entity_unshaded_glow", DefaultVertexFormat.f_85812_), (shader) -> renderTypeEntityUnshadedGlow = shader);
            event.registerShader(newShader(event, "rendertype_entity_unshaded_distorted", DefaultVertexFormat.f_85812_), (shader) -> {
                renderTypeEntityUnshadedDistorted = shader;
                // Fills the second uniform field from the shader that ENTITY_UNSHADED_DISTORTED
                // draws with.
                playerPosition2 = renderTypeEntityUnshadedDistorted.m_173348_("PlayerPosition");
            });
        } catch (IOException ioexception) {
            // The failure is only printed, and the method returns normally without rethrowing.
            ioexception.printStackTrace();
        }
    }

    /**
     * Reads the shader through the event's resource provider under the name passed through
     * HITCMod.prefix; each call above passes the same vertex format as the render type that uses
     * that shader.
     */
    private static ShaderInstance newShader(RegisterShadersEvent event, String name, VertexFormat format) throws IOException {
        return new ShaderInstance(event.getResourceProvider(), HITCMod.prefix(name), format);
    }
}
