// Stand-in for Minecraft's RenderStateShard: only what this mod calls. Setting up GPU state does nothing beyond the runnables.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    protected static final TransparencyStateShard f_110134_ = new TransparencyStateShard("f_110134_");
    protected static final TransparencyStateShard f_110139_ = new TransparencyStateShard("f_110139_");
    protected static final CullStateShard f_110110_ = new CullStateShard("f_110110_");
    protected static final LightmapStateShard f_110153_ = new LightmapStateShard("f_110153_");
    protected static final OverlayStateShard f_110154_ = new OverlayStateShard("f_110154_");
    protected static final OutputStateShard PARTICLES_TARGET = new OutputStateShard("particles_target");

    private final String name;
    private final Runnable setupState;
    private final Runnable clearState;

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.name = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    public void m_110185_() {
        setupState.run();
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Empty runnables here; Minecraft's transparency shards set and reset the blend function.
     */
    protected static class TransparencyStateShard extends RenderStateShard {
        TransparencyStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    protected static class CullStateShard extends RenderStateShard {
        CullStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    protected static class LightmapStateShard extends RenderStateShard {
        LightmapStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    protected static class OverlayStateShard extends RenderStateShard {
        OverlayStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    /**
     * Minecraft's output shards bind a render target on setup; these bind none.
     */
    public static class OutputStateShard extends RenderStateShard {
        OutputStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    protected static class ShaderStateShard extends RenderStateShard {
        private final Supplier<ShaderInstance> shader;

        /**
         * Minecraft's shader shard makes the supplied shader current on setup; here the supplier
         * is never called.
         */
        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            super("shader", () -> {}, () -> {});
            this.shader = shader;
        }
    }

    protected static class EmptyTextureStateShard extends RenderStateShard {
        EmptyTextureStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    protected static class TextureStateShard extends EmptyTextureStateShard {
        private final ResourceLocation texture;

        /**
         * Blur and mipmap are ignored and nothing is bound, unlike Minecraft, which binds the
         * texture with those settings.
         */
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture");
            this.texture = texture;
        }
    }

    protected static class MultiTextureStateShard extends EmptyTextureStateShard {
        private final List<ResourceLocation> textures;

        MultiTextureStateShard(List<ResourceLocation> textures) {
            super("multi_texture");
            this.textures = textures;
        }

        public static Builder m_173127_() {
            return new Builder();
        }

        public static final class Builder {
            private final List<ResourceLocation> textures = new ArrayList<>();

            public Builder m_173132_(ResourceLocation texture, boolean blur, boolean mipmap) {
                textures.add(texture);
                return this;
            }

            public MultiTextureStateShard m_173131_() {
                return new MultiTextureStateShard(List.copyOf(textures));
            }
        }
    }
}
