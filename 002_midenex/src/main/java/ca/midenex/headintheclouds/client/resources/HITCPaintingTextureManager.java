/*
 * Wraps a texture atlas of painting sprites keyed by painting variant registry keys. One shared
 * instance is created by init from the Minecraft client's f_90987_ and returned by getInstance,
 * which gives null until init has run. getBackSprite and get both resolve a variant through
 * HITCPaintingVariants.REGISTRY and then pass the resulting key to m_118901_.
 */
package ca.midenex.headintheclouds.client.resources;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.init.HITCPaintingVariants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.TextureAtlasHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.decoration.PaintingVariant;

/**
 * Holds the paintings texture atlas and looks up the front/back sprites of painting variants at runtime.
 */
public class HITCPaintingTextureManager extends TextureAtlasHolder
{
	/**
	 * Set only by init; calling init again replaces it.
	 */
	private static HITCPaintingTextureManager instance;

	public HITCPaintingTextureManager(TextureManager textureManager)
	{
		super(textureManager, HITCMod.prefix("textures/atlas/paintings.png"), HITCMod.prefix("paintings"));
	}

	public TextureAtlasSprite getBackSprite(PaintingVariant paintingVariant, ResourceManager resourceManager)
	{
		ResourceLocation res = HITCPaintingVariants.REGISTRY.get().getKey(paintingVariant);
		// A variant missing from the registry has no back sprite, so callers must handle null.
		if (res == null) return null;
		ResourceLocation backRes;
		// The mod's own namespace is taken to always have a back texture, so no resource check is
		// made for it.
		if ("head_in_the_clouds".equals(res.m_135827_())) backRes = res.m_246208_("back/");
		else
		{
			// other namespaces only get a back sprite if they ship a back texture
			ResourceLocation backPNGRes = res.m_246208_("textures/painting/back/").m_266382_(".png");
			boolean present = resourceManager.m_213713_(backPNGRes).isPresent();
			if (!present) return null;
			backRes = res.m_246208_("back/");
		}
		return this.m_118901_(backRes);
	}

	public TextureAtlasSprite get(PaintingVariant paintingVariant)
	{
		return this.m_118901_(HITCPaintingVariants.REGISTRY.get().getKey(paintingVariant));
	}

	public static void init(Minecraft minecraft)
	{
		instance = new HITCPaintingTextureManager(minecraft.f_90987_);
	}

	public static HITCPaintingTextureManager getInstance()
	{
		return instance;
	}
}
