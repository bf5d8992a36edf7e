/*
 * Wraps another BakedModel and forwards most queries to it, but rewrites every quad it returns so
 * that each vertex carries a fixed lightmap value. Both quad entry points, the Forge getQuads
 * overload and m_213637_, run the same rewrite, so ModelData and RenderType never change the
 * result. Among the overrides, m_7541_ alone returns a constant instead of forwarding.
 */
package ca.midenex.headintheclouds.client.model.block;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.data.ModelData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EmissiveBakedModel implements BakedModel {
    private final BakedModel original;

    public EmissiveBakedModel(BakedModel original) {
        this.original = original;
    }

    @Override
    public List<BakedQuad> m_213637_(BlockState pState, Direction pDirection, RandomSource pRandom) {
        // The copy lets set replace entries without writing into the list the wrapped model
        // returned; an empty list simply comes back empty.
        List<BakedQuad> quads = Lists.newArrayList(original.m_213637_(pState, pDirection, pRandom));

        for (int i = 0; i < quads.size(); i++) {
            BakedQuad quad = quads.get(i);
            int[] vertData = quad.m_111303_();
            // force full-bright lightmap on all four vertices
            for (int j = 0; j < 4; j++) {
                // Each vertex spans 8 ints, so j = 0..3 writes indices 6, 14, 22 and 30; quads
                // need four vertices and at least 31 ints.
                vertData[8*j+6] = 240;
            }
            // The rebuilt quad keeps the source quad's other three values and passes false for
            // both trailing flags.
            quads.set(i, new BakedQuad(vertData, quad.m_111305_(), quad.m_111306_(), quad.m_173410_(), false,false));
        }

        return quads;
    }

    @Override
    public @NotNull List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable RenderType renderType) {
        return this.m_213637_(state, side, rand);
    }

    @Override
    public boolean m_7541_() {
        return false;
    }

    @Override
    public boolean m_7539_() {
        return original.m_7539_();
    }

    @Override
    public boolean m_7547_() {
        return original.m_7547_();
    }

    @Override
    public boolean m_7521_() {
        return original.m_7521_();
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return original.m_6160_();
    }

    @Override
    public ItemOverrides m_7343_() {
        return original.m_7343_();
    }

    @Override
    public @NotNull ChunkRenderTypeSet getRenderTypes(@NotNull BlockState state, @NotNull RandomSource rand, @NotNull ModelData data) {
        return original.getRenderTypes(state, rand, data);
    }
}
