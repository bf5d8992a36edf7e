// Stand-in for Minecraft's RenderType: only what this mod calls.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderType extends RenderStateShard {
    /**
     * Minecraft gives these layers shader, texture and other GPU state; here each state is empty
     * apart from the outline flag.
     */
    private static final RenderType CUTOUT = m_173215_("cutout", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 131072, true, false, CompositeState.m_110628_().m_110691_(true));
    private static final RenderType TRANSLUCENT = m_173215_("translucent", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 2097152, true, true, CompositeState.m_110628_().m_110691_(true));
    private static final RenderType WATER_MASK = m_173215_("water_mask", DefaultVertexFormat.f_85814_, VertexFormat.Mode.QUADS, 256, false, false, CompositeState.m_110628_().m_110691_(false));
    private static final RenderType GUI_OVERLAY = m_173215_("gui_overlay", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, false, CompositeState.m_110628_().m_110691_(false));
    /**
     * Minecraft's chunk layers are solid, cutout-mipped, cutout, translucent and tripwire; this
     * list has only cutout and translucent.
     */
    private static final ImmutableList<RenderType> f_234324_ = ImmutableList.of(CUTOUT, TRANSLUCENT);
    private static final Map<ResourceLocation, RenderType> ENTITY_TYPES = new HashMap<>();
    private static final Map<ResourceLocation, RenderType> ENTITY_NO_CULL_TYPES = new HashMap<>();

    final VertexFormat format;
    final VertexFormat.Mode mode;
    private final int bufferSize;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
    }

    public static RenderType m_110463_() {
        return CUTOUT;
    }

    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    public static RenderType m_110478_() {
        return WATER_MASK;
    }

    public static RenderType m_286086_() {
        return GUI_OVERLAY;
    }

    /**
     * Only the texture is set here; Minecraft's entity state also sets a shader, lightmap and
     * overlay.
     */
    public static RenderType m_110452_(ResourceLocation texture) {
        return ENTITY_TYPES.computeIfAbsent(texture, t -> m_173215_("entity", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false,
                CompositeState.m_110628_().m_173290_(new TextureStateShard(t, false, false)).m_110691_(true)));
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return ENTITY_NO_CULL_TYPES.computeIfAbsent(texture, t -> m_173215_("entity_no_cull", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false,
                CompositeState.m_110628_().m_173290_(new TextureStateShard(t, false, false)).m_110661_(f_110110_).m_110691_(true)));
    }

    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    static final class CompositeRenderType extends RenderType {
        private final CompositeState state;

        CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
            // Passes empty runnables, so setting up this type skips the state's shards, which
            // Minecraft's runs in turn.
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> {}, () -> {});
            this.state = state;
        }
    }

    protected static final class CompositeState {
        final ShaderStateShard shader;
        final EmptyTextureStateShard texture;
        final TransparencyStateShard transparency;
        final CullStateShard cull;
        final LightmapStateShard lightmap;
        final OverlayStateShard overlay;
        final boolean outline;

        CompositeState(CompositeStateBuilder builder, boolean outline) {
            this.shader = builder.shader;
            this.texture = builder.texture;
            this.transparency = builder.transparency;
            this.cull = builder.cull;
            this.lightmap = builder.lightmap;
            this.overlay = builder.overlay;
            this.outline = outline;
        }

        public static CompositeStateBuilder m_110628_() {
            return new CompositeStateBuilder();
        }

        public static class CompositeStateBuilder {
            private ShaderStateShard shader;
            private EmptyTextureStateShard texture;
            private TransparencyStateShard transparency;
            private CullStateShard cull;
            private LightmapStateShard lightmap;
            private OverlayStateShard overlay;

            public CompositeStateBuilder m_173292_(ShaderStateShard shader) {
                this.shader = shader;
                return this;
            }

            public CompositeStateBuilder m_173290_(EmptyTextureStateShard texture) {
                this.texture = texture;
                return this;
            }

            public CompositeStateBuilder m_110685_(TransparencyStateShard transparency) {
                this.transparency = transparency;
                return this;
            }

            public CompositeStateBuilder m_110661_(CullStateShard cull) {
                this.cull = cull;
                return this;
            }

            public CompositeStateBuilder m_110671_(LightmapStateShard lightmap) {
                this.lightmap = lightmap;
                return this;
            }

            public CompositeStateBuilder m_110677_(OverlayStateShard overlay) {
                this.overlay = overlay;
                return this;
            }

            public CompositeState m_110691_(boolean outline) {
                return new CompositeState(this, outline);
            }
        }
    }

    public static List<RenderType> chunkBufferLayers() {
        return f_234324_;
    }
}
