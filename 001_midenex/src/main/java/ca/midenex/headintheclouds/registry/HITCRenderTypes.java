/*
 * Supplies two render types backed by shaders loaded at runtime: an unshaded textured entity type
 * and a starry type built from two textures. The shader fields start null and are set only by the
 * callbacks registered in onShadersReloaded. The ShaderStateShards read those fields through
 * getter method references, so shards built at class load still see shaders assigned later.
 */
package ca.midenex.headintheclouds.registry;

import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RegisterShadersEvent;

/**
 * Extends RenderType to reach its protected members, such as ShaderStateShard, CompositeState and
 * m_173215_. The constructor only forwards its arguments.
 */
public class HITCRenderTypes extends RenderType {
	//Player position uniform of the starry shader
	@Nullable
	public static Uniform playerPosition = null;

	@Nullable
	private static ShaderInstance renderTypeStarryShader;
	
	@Nullable
	private static ShaderInstance renderTypeEntityUnshaded;
	
	public HITCRenderTypes(String name, VertexFormat vertexFormat, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
		super(name, vertexFormat, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
	}
	
	//ShaderStateShards
	protected static final ShaderStateShard RENDERTYPE_ENTITY_UNSHADED_SHADER = new ShaderStateShard(HITCRenderTypes::getRenderTypeEntityUnshaded);
	/**
	 * Because the shard takes a method reference, it reads the shader each time it is used instead
	 * of capturing the null value present at class init.
	 */
	public static final ShaderStateShard RENDERTYPE_STARRY = new ShaderStateShard(HITCRenderTypes::getRenderTypeStarryShader);
	
	private static final BiFunction<ResourceLocation, Boolean, RenderType> ENTITY_UNSHADED = Util.m_143821_((resource, affectsOutline) -> {
		RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
				.m_173292_(RENDERTYPE_ENTITY_UNSHADED_SHADER)
				.m_173290_(new RenderStateShard.TextureStateShard(resource, false, false))
				.m_110685_(RenderStateShard.f_110139_)
				.m_110661_(RenderStateShard.f_110110_)
				.m_110677_(RenderStateShard.f_110154_)
				.m_110691_(affectsOutline);

		// Every texture and outline pair produces a type with the same name, format f_85812_,
		// quads, a 256 buffer, affectsCrumbling true and sortOnUpload false. The format must match
		// the one given to the unshaded shader in onShadersReloaded.
		return m_173215_("head_in_the_clouds:entity_unshaded", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false, state);

	});
	private static final BiFunction<ResourceLocation, ResourceLocation, RenderType> STARRY = Util.m_143821_((block, stars) -> {
		// The vertex format f_85822_ must match the one used to load the starry shader below. The
		// block texture is added before the stars texture.
		return m_173215_("head_in_the_clouds:starry", DefaultVertexFormat.f_85822_, VertexFormat.Mode.QUADS, 256, false, false,
				CompositeState.m_110628_().m_173292_(RENDERTYPE_STARRY)
						.m_173290_(
								MultiTextureStateShard.m_173127_()
								.m_173132_(block, false, false)
								.m_173132_(stars, false, false)
								.m_173131_()
								)
				.m_110691_(false));
	});
	
	
	/**
	 * Returns null until the starry shader's registration callback has run.
	 */
	@Nullable
	public static ShaderInstance getRenderTypeStarryShader() {
		return renderTypeStarryShader;
	}
	
	/**
	 * Returns null until the unshaded shader's registration callback has run.
	 */
	@Nullable
	public static ShaderInstance getRenderTypeEntityUnshaded() {
		return renderTypeEntityUnshaded;
	}
	
	//RenderType builders
	public static RenderType entityUnshaded(ResourceLocation locationIn, boolean outline) {
		return ENTITY_UNSHADED.apply(locationIn, outline);
	}
	
	public static RenderType starry(ResourceLocation block, ResourceLocation stars) {
		return STARRY.apply(block, stars);
	}
	
	/**
	 * run static block
	 */
	public static void init() {
	}

	/**
	 * Both shaders are built inside one try block. If the first ShaderInstance constructor throws
	 * IOException, the second is never registered and its field keeps its earlier value, which is
	 * null on the first load.
	 */
	public static void onShadersReloaded(RegisterShadersEvent evt) {
		try {
			evt.registerShader(
					new ShaderInstance(evt.getResourceManager(),
							new ResourceLocation("head_in_the_clouds", "rendertype_starry"),
							DefaultVertexFormat.f_85822_),
					(shader) -> {
						renderTypeStarryShader = shader;
						// This is looked up again every time the shader is re-registered, so
						// callers should read the static field each time instead of keeping an old
						// Uniform.
						playerPosition = renderTypeStarryShader.m_173348_("PlayerPosition");
					});
			
			evt.registerShader(
					new ShaderInstance(evt.getResourceManager(),
							new ResourceLocation("head_in_the_clouds", "rendertype_entity_unshaded"),
							DefaultVertexFormat.f_85812_),
					(shader) -> renderTypeEntityUnshaded = shader);

		} catch (IOException e) {
			// The exception is printed and swallowed, so the game continues with whatever shaders
			// were set before.
			e.printStackTrace();
		}
	}
}
