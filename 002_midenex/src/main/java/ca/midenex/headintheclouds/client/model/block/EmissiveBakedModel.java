/*
 * Wraps another baked model and returns its quads with every vertex set to a fixed block light.
 * Both quad methods share one rewrite, and the render type and model data are dropped. As a
 * result, every layer the wrapped model supplies is brightened. Other methods forward to the
 * wrapped model, except m_7541_, which returns false.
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
	public List<BakedQuad> m_213637_(BlockState state, Direction dir, RandomSource random) {
		// Copying into a new ArrayList lets set replace entries without altering the list the
		// wrapped model returned. An empty list comes back empty.
		List<BakedQuad> quads = Lists.newArrayList(this.original.m_213637_(state, dir, random));
		
		BakedQuad quad;
		int[] vertData;
		for (int i = 0; i < quads.size(); i++) {
			quad = quads.get(i);
			vertData = quad.m_111303_();
			// set each vertex's packed lightmap to full brightness
			for (int j = 0; j < 4; j++) {
				// This assumes four vertices of eight ints each, with light at offset 6. For
				// example, vertex 2 writes index 22. The value 0x00F0 gives block light 0xF0 and
				// sky light 0.
				vertData[8 * j + 6] = 0x00_F0;
			}
			
			// The rebuilt quad keeps the original's three accessor values and passes false for
			// both trailing flags.
			quads.set(i, new BakedQuad(vertData, quad.m_111305_(), quad.m_111306_(), quad.m_173410_(), false, false));
		}
		
		return quads;
	}
	
	@Override
	public @NotNull List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable RenderType renderType) {
		return m_213637_(state, side, rand);
	}
	
	public boolean m_7541_() {
		return false;
	}
	
	@Override
	public boolean m_7539_() {
		return this.original.m_7539_();
	}
	
	@Override
	public boolean m_7547_() {
		return this.original.m_7547_();
	}
	
	@Override
	public boolean m_7521_() {
		return this.original.m_7521_();
	}
	
	@Override
	public TextureAtlasSprite m_6160_() {
		return this.original.m_6160_();
	}
	
	@Override
	public ItemOverrides m_7343_() {
		return this.original.m_7343_();
	}
	
	@Override
	public @NotNull ChunkRenderTypeSet getRenderTypes(@NotNull BlockState state, @NotNull RandomSource rand, @NotNull ModelData data) {
		return this.original.getRenderTypes(state, rand, data);
	}
}
