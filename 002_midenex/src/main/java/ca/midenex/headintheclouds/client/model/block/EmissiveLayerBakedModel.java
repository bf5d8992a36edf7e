/*
 * Wraps another baked model and brightens its quads only when they are requested with the
 * translucent render type. Other layers, and the three-argument quad method, return the wrapped
 * model's quads as they are. Every remaining method forwards to the wrapped model, except m_7541_,
 * which returns false.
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

public class EmissiveLayerBakedModel implements BakedModel {
	private final BakedModel original;
	
	public EmissiveLayerBakedModel(BakedModel original) {
		this.original = original;
	}
	
	@Override
	public List<BakedQuad> m_213637_(BlockState state, Direction dir, RandomSource random) {
		// Passed through unchanged, so callers using this form get no brightening.
		return this.original.m_213637_(state, dir, random);
	}
	
	@Override
	public @NotNull List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable RenderType renderType) {
		List<BakedQuad> quads = Lists.newArrayList(this.original.getQuads(state, side, rand, data, renderType));
		// only the translucent layer is made emissive
		if (renderType != RenderType.m_110466_()) {
			return quads;
		}
		
		BakedQuad quad;
		int[] vertData;
		for (int i = 0; i < quads.size(); i++) {
			quad = quads.get(i);
			vertData = quad.m_111303_();
			// set each vertex's packed lightmap to full brightness
			for (int j = 0; j < 4; j++) {
				// Vertices are eight ints apart, with light at offset 6; for example, vertex 3
				// writes index 30. The value 0x00F0 gives block light 0xF0 and sky light 0.
				vertData[8 * j + 6] = 0x00_F0;
			}
			
			// set acts on the copy, so the list object the wrapped model returned is not itself
			// changed.
			quads.set(i, new BakedQuad(vertData, quad.m_111305_(), quad.m_111306_(), quad.m_173410_(), false, false));
		}
		
		return quads;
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
