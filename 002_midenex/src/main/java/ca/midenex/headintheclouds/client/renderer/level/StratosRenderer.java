/*
 * Draws the sky, celestial bodies, stars, a faint band of light and up to four stacked cloud
 * layers for one dimension, and adjusts its fog colour and lightmap. The constructor builds four
 * static vertex buffers (sky disc, backdrop, stars, band) that renderSky replays each frame.
 * renderSky mixes the colour from getSkyColor with a fog colour read back from StratosFogRenderer,
 * weighted by the ClientWeather fog level. Cloud geometry lives in one static buffer that
 * renderClouds rebuilds only when the snapped cell, cloud mode or colour changes. The static
 * minecraft field is set only by the constructor, so one instance must exist before any static
 * method here runs.
 */
package ca.midenex.headintheclouds.client.renderer.level;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.multiplayer.ClientWeather;
import ca.midenex.headintheclouds.init.HITCFluidTypes;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexBuffer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import javax.annotation.Nullable;

import net.minecraft.client.Camera;
import net.minecraft.client.CloudStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.CubicSampler;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Sky effects object whose constructor prepares the shared GPU buffers. renderSky, both
 * renderClouds overloads and adjustLightmapColors then draw from those buffers and the static
 * cache fields.
 */
@OnlyIn(Dist.CLIENT)
public class StratosRenderer extends DimensionSpecialEffects {
	/**
	 * The buffers are static and built here. Static methods such as renderClouds and getSkyColor
	 * read minecraft, so they rely on a constructor having run first.
	 */
	public StratosRenderer() {
		super(-4.0F, false, SkyType.NORMAL, false, false);
		// Assigned on every construction. The static helpers getSkyColor and renderClouds and the
		// lightmap override read this field without checking it for null.
		minecraft = Minecraft.m_91087_();
		// Each create method closes any buffer left by an earlier construction before storing the
		// new one. Building them again therefore replaces the old geometry rather than adding to
		// it.
		createLightSky();
		createLighterSky();
		createStars();
		createMilkyWay();
	}

	/**
	 * The moon and zenith textures are read as a 4-column by 2-row grid of frames, matching the
	 * phase-to-UV arithmetic in renderSky.
	 */
	private static final ResourceLocation MOON_LOCATION = ResourceLocation.withDefaultNamespace("textures/environment/moon_phases.png");
	private static final ResourceLocation SUN_LOCATION = ResourceLocation.withDefaultNamespace("textures/environment/sun.png");
	private static final ResourceLocation CLOUDS_LOCATION = ResourceLocation.withDefaultNamespace("textures/environment/clouds.png");
	private static final ResourceLocation EARTH_LOCATION = HITCMod.prefix("textures/environment/overworld.png");
	private static final ResourceLocation ZENITH_LOCATION = HITCMod.prefix("textures/environment/zenith_phases.png");
	/**
	 * Null until the constructor runs. renderSky binds this and the other sky buffers without a
	 * null check, so drawing before construction would throw.
	 */
	@Nullable
	private static VertexBuffer starBuffer;
	@Nullable
	private static VertexBuffer skyBuffer;
	@Nullable
	private static VertexBuffer skyBackdropBuffer;
	@Nullable
	private static VertexBuffer milkyWayBuffer;
	/**
	 * Starts true so the first renderClouds call builds the cloud buffer even before any change is
	 * detected.
	 */
	private static boolean generateClouds = true;
	@Nullable
	private static VertexBuffer cloudBuffer;
	@Nullable
	private static RenderTarget cloudsTarget;
	/**
	 * Integer.MIN_VALUE acts as a sentinel that no real cell index is expected to match, so the
	 * first comparison in renderClouds always sees a change.
	 */
	private static int prevCloudX = Integer.MIN_VALUE, prevCloudY = Integer.MIN_VALUE, prevCloudZ = Integer.MIN_VALUE;
	/**
	 * Colour used for the last cloud rebuild. A new colour must differ from it by more than 2.0E-4
	 * under m_82557_ before the clouds are rebuilt.
	 */
	private static Vec3 prevCloudColor = Vec3.f_82478_;
	/**
	 * Cloud mode captured at the last rebuild. buildClouds reads this field, not the live option,
	 * to choose between fancy and flat geometry, so renderClouds must update it before building.
	 */
	@Nullable
	private static CloudStatus prevCloudsType;
	/**
	 * Public and only read here. When positive it lifts red and blue by 0.3 per unit and green by
	 * 0.04, each capped at 1. With meteorTime 1 a red of 0.5 becomes 0.8.
	 */
	public static float meteorTime = 0;
	/**
	 * Angles in degrees that tilt the band of light in renderSky, applied about two different
	 * axes.
	 */
	private static final float MW_TILT_Y = 22.5F;
	private static final float MW_TILT_Z = -45;
	private static Minecraft minecraft;

	/**
	 * Returns true only when the camera entity is a LivingEntity that has either of the two listed
	 * effects. Any other camera entity returns false. renderSky skips all sky drawing when this is
	 * true.
	 */
	private static boolean doesMobEffectBlockSky(Camera pCamera) {
		Entity entity = pCamera.m_90592_();
		if (entity instanceof LivingEntity livingEntity) {
			return livingEntity.m_21023_(MobEffects.f_19610_) || livingEntity.m_21023_(MobEffects.f_216964_);
		}
		return false;
	}

	/**
	 * Fills skyBuffer with a flat fan at height 16. Like the other create methods it builds
	 * geometry, binds the new buffer, uploads, then calls the static m_85931_.
	 */
	public void createLightSky() {
		Tesselator tesselator = Tesselator.m_85913_();
		BufferBuilder bufferbuilder = tesselator.m_85915_();
		if (skyBuffer != null)
			skyBuffer.close();
		skyBuffer = new VertexBuffer(VertexBuffer.Usage.STATIC);
		BufferBuilder.RenderedBuffer renderedBuffer = buildSkyDisc(bufferbuilder, 16.0F);
		skyBuffer.m_85921_();
		skyBuffer.m_231221_(renderedBuffer);
		VertexBuffer.m_85931_();
	}

	/**
	 * Fills skyBackdropBuffer with the cone from buildSkyBackdrop, using a negative height so its
	 * centre sits below its rim.
	 */
	public void createLighterSky() {
		Tesselator tesselator = Tesselator.m_85913_();
		BufferBuilder bufferbuilder = tesselator.m_85915_();
		if (skyBackdropBuffer != null)
			skyBackdropBuffer.close();
		skyBackdropBuffer = new VertexBuffer(VertexBuffer.Usage.STATIC);
		BufferBuilder.RenderedBuffer renderedBuffer = buildSkyBackdrop(bufferbuilder, -22.0F);
		skyBackdropBuffer.m_85921_();
		skyBackdropBuffer.m_231221_(renderedBuffer);
		VertexBuffer.m_85931_();
	}

	/**
	 * The shader is set before building. The star quads come from drawStars with a fixed seed, so
	 * every rebuild yields the same star field.
	 */
	public void createStars() {
		Tesselator tesselator = Tesselator.m_85913_();
		BufferBuilder bufferbuilder = tesselator.m_85915_();
		RenderSystem.setShader(GameRenderer::m_172808_);
		if (starBuffer != null)
			starBuffer.close();
		starBuffer = new VertexBuffer(VertexBuffer.Usage.STATIC);
		BufferBuilder.RenderedBuffer renderedBuffer = drawStars(bufferbuilder);
		starBuffer.m_85921_();
		starBuffer.m_231221_(renderedBuffer);
		VertexBuffer.m_85931_();
	}

	/**
	 * The fan apex is at twice the given height, so passing 10 puts it at y=20 over a rim of
	 * radius 10 at y=0.
	 */
	public void createMilkyWay() {
		Tesselator tesselator = Tesselator.m_85913_();
		BufferBuilder bufferbuilder = tesselator.m_85915_();
		if (milkyWayBuffer != null)
			milkyWayBuffer.close();
		milkyWayBuffer = new VertexBuffer(VertexBuffer.Usage.STATIC);
		BufferBuilder.RenderedBuffer renderedBuffer = buildMilkyWay(bufferbuilder, 10.0F);
		milkyWayBuffer.m_85921_();
		milkyWayBuffer.m_231221_(renderedBuffer);
		VertexBuffer.m_85931_();
	}

	/**
	 * Builds a triangle fan whose centre is at pY and whose rim ring is at -pY with radius 600.
	 * Angles run from -180 to 180 in steps of 45, so nine rim vertices with the first and last
	 * coinciding close eight segments. With pY=-22 the centre is at y=-22, the rim at y=+22, and
	 * the x radius is multiplied by signum(pY) = -1.
	 */
	private BufferBuilder.RenderedBuffer buildSkyBackdrop(BufferBuilder pBuilder, float pY) {
		// The sign of pY mirrors the x coordinate. That flips the fan's winding when the centre is
		// below the rim.
		float f = Math.signum(pY) * 600.0F;
		float f1 = 600.0F;
		RenderSystem.setShader(GameRenderer::m_172808_);
		pBuilder.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85814_);
		pBuilder.m_5483_(0.0D, pY, 0.0D).m_5752_();

		for (int i = -180; i <= 180; i += 45) {
			pBuilder.m_5483_(f * Mth.m_14089_(i * ((float) Math.PI / 180F)), -pY, f1 * Mth.m_14031_(i * ((float) Math.PI / 180F))).m_5752_();
		}

		return pBuilder.m_231175_();
	}

	/**
	 * Same fan layout as the backdrop but flat: centre and rim both lie at pY, with radius 512.
	 * The positive pY used here keeps x unmirrored.
	 */
	private BufferBuilder.RenderedBuffer buildSkyDisc(BufferBuilder pBuilder, float pY) {
		float f = Math.signum(pY) * 512.0F;
		float f1 = 512.0F;
		RenderSystem.setShader(GameRenderer::m_172808_);
		pBuilder.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85814_);
		pBuilder.m_5483_(0.0D, pY, 0.0D).m_5752_();

		for (int i = -180; i <= 180; i += 45) {
			pBuilder.m_5483_(f * Mth.m_14089_(i * ((float) Math.PI / 180F)), pY, f1 * Mth.m_14031_(i * ((float) Math.PI / 180F))).m_5752_();
		}

		return pBuilder.m_231175_();
	}

	/**
	 * Builds a cone that fades toward its tip. The apex at 2*pY has colour and alpha 0, and the
	 * nine rim vertices on y=0 are opaque white. renderSky tints it with the shader colour.
	 */
	private BufferBuilder.RenderedBuffer buildMilkyWay(BufferBuilder pBuilder, float pY) {
		float f = Math.signum(pY) * 10.0F;
		float f1 = 10.0F;
		RenderSystem.setShader(GameRenderer::m_172808_);
		pBuilder.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85815_);
		pBuilder.m_5483_(0.0D, pY * 2.0D, 0.0D).m_85950_(0.0F, 0.0F, 0.0F, 0.0F).m_5752_();

		for (int i = -180; i <= 180; i += 45) {
			pBuilder.m_5483_(f * Mth.m_14089_(i * ((float) Math.PI / 180F)), 0.0D, f1 *
					Mth.m_14031_(i * ((float) Math.PI / 180F)))
					.m_85950_(1.0F, 1.0F, 1.0F, 1.0F)
					.m_5752_();
		}

		return pBuilder.m_231175_();
	}

	/**
	 * Tries 1500 random points and keeps only those whose squared length lies strictly between
	 * 0.01 and 1. Not every try becomes a star. The random draws happen in a fixed order per try,
	 * so changing or inserting a draw moves every later star.
	 */
	private BufferBuilder.RenderedBuffer drawStars(BufferBuilder pBuilder) {

		RandomSource randomsource = RandomSource.m_216335_(10842L);
		pBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

		for (int i = 0; i < 1500; ++i) {
			double x = randomsource.m_188501_() * 2.0F - 1.0F;
			// y uses 0.6 of the spread given to x and z, which flattens the candidate points
			// toward the horizontal plane before normalisation.
			double y = randomsource.m_188501_() * 1.2F - 0.6F;
			double z = randomsource.m_188501_() * 2.0F - 1.0F;
			double size = 0.15F + randomsource.m_188501_() * 0.5F;
			double l = x * x + y * y + z * z;
			// Rejecting points near the origin avoids dividing by a tiny length. Rejecting points
			// outside the unit sphere keeps directions evenly spread rather than biased toward the
			// box corners.
			if (l < 1.0D && l > 0.01D) {
				Vector3f color = getStarColor(randomsource.m_188501_());

				// Normalises the point to unit length, then scales it by 100 below so every star
				// sits on a sphere of radius 100.
				l = 1.0D / Math.sqrt(l);
				x *= l;
				y *= l;
				z *= l;
				double d16 = x * 100.0D;
				double d17 = y * 100.0D;
				double d18 = z * 100.0D;
				// d19 is the azimuth in the horizontal plane and d22 is the angle from the y axis.
				// Together they turn each quad to face the origin.
				double d19 = Math.atan2(x, z);
				double d20 = Math.sin(d19);
				double d21 = Math.cos(d19);
				double d22 = Math.atan2(Math.sqrt(x * x + z * z), y);
				double d23 = Math.sin(d22);
				double d24 = Math.cos(d22);
				// A random roll angle so the star squares are not all aligned.
				double d25 = randomsource.m_188500_() * Math.PI * 2.0D;
				double d26 = Math.sin(d25);
				double d27 = Math.cos(d25);

				for (int j = 0; j < 4; ++j) {
					// The bit tricks give corners (-1,-1), (-1,1), (1,1), (1,-1) for j = 0..3,
					// scaled by size. The corners are then rolled by d25 and oriented by d22 and
					// d19.
					double d31 = ((j & 2) - 1) * size;
					double d32 = ((j + 1 & 2) - 1) * size;
					double d34 = d31 * d27 - d32 * d26;
					double d35 = d32 * d27 + d31 * d26;
					double d36 = d34 * d23 + 0.0D * d24;
					double d37 = 0.0D * d23 - d34 * d24;
					double d38 = d37 * d20 - d35 * d21;
					double d39 = d35 * d20 + d37 * d21;
					pBuilder.m_5483_(d16 + d38, d17 + d36, d18 + d39)
							.m_85950_(color.x(), color.y(), color.z(), 1.0f)
							.m_5752_();
				}
			}
		}
		return pBuilder.m_231175_();
	}

	/**
	 * Maps one random value to an RGB tint with every channel clamped to [0,1], then scaled into
	 * [0.75,1]. At 0 red is 1.0 and blue is 0.75, a warm star. At 1 red is 0.875 and blue is 1.0,
	 * a cool star.
	 */
	private static Vector3f getStarColor(float originalColor) {
		return new Vector3f(
				Mth.m_14036_(1.5F - originalColor, 0.0F, 1.0F) * 0.25F + 0.75F,
				Mth.m_14036_(1.0F - Mth.m_14207_(originalColor * 2.0F - 1.0F) * Math.max(1 - originalColor * 2.0F, 0.4F), 0.0F, 1.0F) * 0.25F + 0.75F,
				Mth.m_14036_((originalColor - 0.25F) * 4.0F, 0.0F, 1.0F) * 0.25F + 0.75F
		);
	}

	/**
	 * Builds one cloud layer around the local origin. pX and pZ only shift the texture through
	 * offsetU and offsetV, and pY is snapped down to a multiple of 4. Fancy mode makes 8x8-unit
	 * cells with per-unit side strips; any other mode makes one flat plane. The layer argument
	 * widens the fancy grid only.
	 */
	private static BufferBuilder.RenderedBuffer buildClouds(BufferBuilder pBuilder, double pX, double pY, double pZ, Vec3 pCloudColor, int layer) {
		float cloudHeight = 2.0F;
		// uvScale is 1/512 and uvEpsilon is 1/1024 by arithmetic. The epsilon also nudges tops and
		// positive-facing strips just inside their boundary so they do not coincide with
		// neighbouring faces.
		float uvScale = 0.001953125F;
		float uvEpsilon = 0.0009765625F;
		// Only the whole part of the position moves the texture. renderClouds supplies the
		// fractional part as a translation, so integer steps are handled by rebuilding.
		float offsetU = (float) Mth.m_14107_(pX) * uvScale;
		float offsetV = (float) Mth.m_14107_(pZ) * uvScale;
		float cR = (float) pCloudColor.f_82479_;
		float cG = (float) pCloudColor.f_82480_;
		float cB = (float) pCloudColor.f_82481_;
		// Side faces facing x are shaded to 0.9, the bottom to 0.7 and z faces to 0.8 of the cloud
		// colour. The top keeps the full colour.
		float rXFace = (cR * 0.9F);
		float gXFace = (cG * 0.9F);
		float bXFace = (cB * 0.9F);
		float rBottom = (cR * 0.7F);
		float gBottom = (cG * 0.7F);
		float bBottom = (cB * 0.7F);
		float rZFace = (cR * 0.8F);
		float gZFace = (cG * 0.8F);
		float bZFace = (cB * 0.8F);
		RenderSystem.setShader(GameRenderer::m_172838_);
		pBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85822_);
		// Snaps the relative height to a 4-unit step. For example pY=-9.67 gives floor(-2.4175) =
		// -3, so cloudY is -12.
		float cloudY = (float) Math.floor(pY / 4.0) * 4.0F;
		if (prevCloudsType == CloudStatus.FANCY) {
			// Cell indices run from -3-layer to 4+layer. Layer 0 gives an 8x8 grid of 8-unit cells
			// spanning -24 to 40, and layer 3 gives 14x14.
			for (int cellX = -3 - layer; cellX <= 4 + layer; ++cellX) {
				for (int cellZ = -3 - layer; cellZ <= 4 + layer; ++cellZ) {
					float minX = cellX * 8;
					float minZ = cellZ * 8;
					// The bottom face is omitted when the layer is more than 5 units below the
					// viewer (cloudY at or below -5). The top face is omitted when it is more than
					// 5 above. Between those limits both are built.
					if (cloudY > -5.0F) {
						pBuilder.m_5483_((double) (minX + 0.0F), (double) (cloudY + 0.0F), (double) (minZ + 8.0F))
								.m_7421_((minX + 0.0F) * uvScale + offsetU, (minZ + 8.0F) * uvScale + offsetV)
								.m_85950_(rBottom, gBottom, bBottom, 0.8F)
								.m_5601_(0.0F, -1.0F, 0.0F)
								.m_5752_();
						pBuilder.m_5483_((double) (minX + 8.0F), (double) (cloudY + 0.0F), (double) (minZ + 8.0F))
								.m_7421_((minX + 8.0F) * uvScale + offsetU, (minZ + 8.0F) * uvScale + offsetV)
								.m_85950_(rBottom, gBottom, bBottom, 0.8F)
								.m_5601_(0.0F, -1.0F, 0.0F)
								.m_5752_();
						pBuilder.m_5483_((double) (minX + 8.0F), (double) (cloudY + 0.0F), (double) (minZ + 0.0F))
								.m_7421_((minX + 8.0F) * uvScale + offsetU, (minZ + 0.0F) * uvScale + offsetV)
								.m_85950_(rBottom, gBottom, bBottom, 0.8F)
								.m_5601_(0.0F, -1.0F, 0.0F)
								.m_5752_();
						pBuilder.m_5483_((double) (minX + 0.0F), (double) (cloudY + 0.0F), (double) (minZ + 0.0F))
								.m_7421_((minX + 0.0F) * uvScale + offsetU, (minZ + 0.0F) * uvScale + offsetV)
								.m_85950_(rBottom, gBottom, bBottom, 0.8F)
								.m_5601_(0.0F, -1.0F, 0.0F)
								.m_5752_();
					}
					if (cloudY <= 5.0F) {
						pBuilder.m_5483_((double) (minX + 0.0F), (double) (cloudY + cloudHeight - uvEpsilon), (double) (minZ + 8.0F))
								.m_7421_((minX + 0.0F) * uvScale + offsetU, (minZ + 8.0F) * uvScale + offsetV)
								.m_85950_(cR, cG, cB, 0.8F)
								.m_5601_(0.0F, 1.0F, 0.0F)
								.m_5752_();
						pBuilder.m_5483_((double) (minX + 8.0F), (double) (cloudY + cloudHeight - uvEpsilon), (double) (minZ + 8.0F))
								.m_7421_((minX + 8.0F) * uvScale + offsetU, (minZ + 8.0F) * uvScale + offsetV)
								.m_85950_(cR, cG, cB, 0.8F)
								.m_5601_(0.0F, 1.0F, 0.0F)
								.m_5752_();
						pBuilder.m_5483_((double) (minX + 8.0F), (double) (cloudY + cloudHeight - uvEpsilon), (double) (minZ + 0.0F))
								.m_7421_((minX + 8.0F) * uvScale + offsetU, (minZ + 0.0F) * uvScale + offsetV)
								.m_85950_(cR, cG, cB, 0.8F)
								.m_5601_(0.0F, 1.0F, 0.0F)
								.m_5752_();
						pBuilder.m_5483_((double) (minX + 0.0F), (double) (cloudY + cloudHeight - uvEpsilon), (double) (minZ + 0.0F))
								.m_7421_((minX + 0.0F) * uvScale + offsetU, (minZ + 0.0F) * uvScale + offsetV)
								.m_85950_(cR, cG, cB, 0.8F)
								.m_5601_(0.0F, 1.0F, 0.0F)
								.m_5752_();
					}
					// Cells with index 0 or above get strips facing -x, and cells with index 1 or
					// below get strips facing +x. Cells 0 and 1 get both, and farther cells only
					// get strips facing back toward the origin region.
					if (cellX > -1) {
						for (int i = 0; i < 8; ++i) {
							pBuilder.m_5483_((double) (minX + i + 0.0F), (double) (cloudY + 0.0F), (double) (minZ + 8.0F))
									.m_7421_((minX + i + 0.5F) * uvScale + offsetU, (minZ + 8.0F) * uvScale + offsetV)
									.m_85950_(rXFace, gXFace, bXFace, 0.8F)
									.m_5601_(-1.0F, 0.0F, 0.0F)
									.m_5752_();
							pBuilder.m_5483_((double) (minX + i + 0.0F), (double) (cloudY + cloudHeight), (double) (minZ + 8.0F))
									.m_7421_((minX + i + 0.5F) * uvScale + offsetU, (minZ + 8.0F) * uvScale + offsetV)
									.m_85950_(rXFace, gXFace, bXFace, 0.8F)
									.m_5601_(-1.0F, 0.0F, 0.0F)
									.m_5752_();
							pBuilder.m_5483_((double) (minX + i + 0.0F), (double) (cloudY + cloudHeight), (double) (minZ + 0.0F))
									.m_7421_((minX + i + 0.5F) * uvScale + offsetU, (minZ + 0.0F) * uvScale + offsetV)
									.m_85950_(rXFace, gXFace, bXFace, 0.8F)
									.m_5601_(-1.0F, 0.0F, 0.0F)
									.m_5752_();
							pBuilder.m_5483_((double) (minX + i + 0.0F), (double) (cloudY + 0.0F), (double) (minZ + 0.0F))
									.m_7421_((minX + i + 0.5F) * uvScale + offsetU, (minZ + 0.0F) * uvScale + offsetV)
									.m_85950_(rXFace, gXFace, bXFace, 0.8F)
									.m_5601_(-1.0F, 0.0F, 0.0F)
									.m_5752_();
						}
					}
					if (cellX <= 1) {
						for (int j = 0; j < 8; ++j) {
							pBuilder.m_5483_((double) (minX + j + 1.0F - uvEpsilon), (double) (cloudY + 0.0F), (double) (minZ + 8.0F))
									.m_7421_((minX + j + 0.5F) * uvScale + offsetU, (minZ + 8.0F) * uvScale + offsetV)
									.m_85950_(rXFace, gXFace, bXFace, 0.8F)
									.m_5601_(1.0F, 0.0F, 0.0F)
									.m_5752_();
							pBuilder.m_5483_((double) (minX + j + 1.0F - uvEpsilon), (double) (cloudY + cloudHeight), (double) (minZ + 8.0F))
									.m_7421_((minX + j + 0.5F) * uvScale + offsetU, (minZ + 8.0F) * uvScale + offsetV)
									.m_85950_(rXFace, gXFace, bXFace, 0.8F)
									.m_5601_(1.0F, 0.0F, 0.0F)
									.m_5752_();
							pBuilder.m_5483_((double) (minX + j + 1.0F - uvEpsilon), (double) (cloudY + cloudHeight), (double) (minZ + 0.0F))
									.m_7421_((minX + j + 0.5F) * uvScale + offsetU, (minZ + 0.0F) * uvScale + offsetV)
									.m_85950_(rXFace, gXFace, bXFace, 0.8F)
									.m_5601_(1.0F, 0.0F, 0.0F)
									.m_5752_();
							pBuilder.m_5483_((double) (minX + j + 1.0F - uvEpsilon), (double) (cloudY + 0.0F), (double) (minZ + 0.0F))
									.m_7421_((minX + j + 0.5F) * uvScale + offsetU, (minZ + 0.0F) * uvScale + offsetV)
									.m_85950_(rXFace, gXFace, bXFace, 0.8F)
									.m_5601_(1.0F, 0.0F, 0.0F)
									.m_5752_();
						}
					}
					// The same culling rule as for x, applied to the z-facing strips and their -z
					// and +z normals.
					if (cellZ > -1) {
						for (int k = 0; k < 8; ++k) {
							pBuilder.m_5483_((double) (minX + 0.0F), (double) (cloudY + cloudHeight), (double) (minZ + k + 0.0F))
									.m_7421_((minX + 0.0F) * uvScale + offsetU, (minZ + k + 0.5F) * uvScale + offsetV)
									.m_85950_(rZFace, gZFace, bZFace, 0.8F)
									.m_5601_(0.0F, 0.0F, -1.0F)
									.m_5752_();
							pBuilder.m_5483_((double) (minX + 8.0F), (double) (cloudY + cloudHeight), (double) (minZ + k + 0.0F))
									.m_7421_((minX + 8.0F) * uvScale + offsetU, (minZ + k + 0.5F) * uvScale + offsetV)
									.m_85950_(rZFace, gZFace, bZFace, 0.8F)
									.m_5601_(0.0F, 0.0F, -1.0F)
									.m_5752_();
							pBuilder.m_5483_((double) (minX + 8.0F), (double) (cloudY + 0.0F), (double) (minZ + k + 0.0F))
									.m_7421_((minX + 8.0F) * uvScale + offsetU, (minZ + k + 0.5F) * uvScale + offsetV)
									.m_85950_(rZFace, gZFace, bZFace, 0.8F)
									.m_5601_(0.0F, 0.0F, -1.0F)
									.m_5752_();
							pBuilder.m_5483_((double) (minX + 0.0F), (double) (cloudY + 0.0F), (double) (minZ + k + 0.0F))
									.m_7421_((minX + 0.0F) * uvScale + offsetU, (minZ + k + 0.5F) * uvScale + offsetV)
									.m_85950_(rZFace, gZFace, bZFace, 0.8F)
									.m_5601_(0.0F, 0.0F, -1.0F)
									.m_5752_();
						}
					}
					if (cellZ <= 1) {
						for (int m = 0; m < 8; ++m) {
							pBuilder.m_5483_((double) (minX + 0.0F), (double) (cloudY + cloudHeight), (double) (minZ + m + 1.0F - uvEpsilon))
									.m_7421_((minX + 0.0F) * uvScale + offsetU, (minZ + m + 0.5F) * uvScale + offsetV)
									.m_85950_(rZFace, gZFace, bZFace, 0.8F)
									.m_5601_(0.0F, 0.0F, 1.0F)
									.m_5752_();
							pBuilder.m_5483_((double) (minX + 8.0F), (double) (cloudY + cloudHeight), (double) (minZ + m + 1.0F - uvEpsilon))
									.m_7421_((minX + 8.0F) * uvScale + offsetU, (minZ + m + 0.5F) * uvScale + offsetV)
									.m_85950_(rZFace, gZFace, bZFace, 0.8F)
									.m_5601_(0.0F, 0.0F, 1.0F)
									.m_5752_();
							pBuilder.m_5483_((double) (minX + 8.0F), (double) (cloudY + 0.0F), (double) (minZ + m + 1.0F - uvEpsilon))
									.m_7421_((minX + 8.0F) * uvScale + offsetU, (minZ + m + 0.5F) * uvScale + offsetV)
									.m_85950_(rZFace, gZFace, bZFace, 0.8F)
									.m_5601_(0.0F, 0.0F, 1.0F)
									.m_5752_();
							pBuilder.m_5483_((double) (minX + 0.0F), (double) (cloudY + 0.0F), (double) (minZ + m + 1.0F - uvEpsilon))
									.m_7421_((minX + 0.0F) * uvScale + offsetU, (minZ + m + 0.5F) * uvScale + offsetV)
									.m_85950_(rZFace, gZFace, bZFace, 0.8F)
									.m_5601_(0.0F, 0.0F, 1.0F)
									.m_5752_();
						}
					}
				}
			}
		} else {
			// The flat mode lays 2x2 quads of 32 units spanning -32 to 32 at the snapped height,
			// all with the full colour and a downward normal.
			int step = 32;
			for (int x = -32; x < 32; x += step) {
				for (int z = -32; z < 32; z += step) {
					pBuilder.m_5483_((double) (x + 0), (double) cloudY, (double) (z + 32))
							.m_7421_((float) (x + 0) * uvScale + offsetU, (float) (z + 32) * uvScale + offsetV)
							.m_85950_(cR, cG, cB, 0.8F)
							.m_5601_(0.0F, -1.0F, 0.0F)
							.m_5752_();
					pBuilder.m_5483_((double) (x + 32), (double) cloudY, (double) (z + 32))
							.m_7421_((float) (x + 32) * uvScale + offsetU, (float) (z + 32) * uvScale + offsetV)
							.m_85950_(cR, cG, cB, 0.8F)
							.m_5601_(0.0F, -1.0F, 0.0F)
							.m_5752_();
					pBuilder.m_5483_((double) (x + 32), (double) cloudY, (double) (z + 0))
							.m_7421_((float) (x + 32) * uvScale + offsetU, (float) (z + 0) * uvScale + offsetV)
							.m_85950_(cR, cG, cB, 0.8F)
							.m_5601_(0.0F, -1.0F, 0.0F)
							.m_5752_();
					pBuilder.m_5483_((double) (x + 0), (double) cloudY, (double) (z + 0))
							.m_7421_((float) (x + 0) * uvScale + offsetU, (float) (z + 0) * uvScale + offsetV)
							.m_85950_(cR, cG, cB, 0.8F)
							.m_5601_(0.0F, -1.0F, 0.0F)
							.m_5752_();
				}
			}
		}

		return pBuilder.m_231175_();
	}

	/**
	 * Returns the square of a clamped value. When the cosine-like term from m_14089_ is -1 the
	 * value is 1 - (-2 + 0.25) = 2.75, clamped to 1, so brightness is 1. When that term is 0.375
	 * or more the value clamps to 0, giving no stars.
	 */
	public static float getStarBrightness(ClientLevel level, float f) {
		float f1 = level.m_46942_(f);
		float f2 = 1.0F - (Mth.m_14089_(f1 * ((float) Math.PI * 2F)) * 2.0F + 0.25F);
		f2 = Mth.m_14036_(f2, 0.0F, 1.0F);
		return f2 * f2;
	}

	/**
	 * Every path returns true. Order matters: fog colour is computed first, then the screen is
	 * cleared, then sky fog is set up. After that the method either bails out (foggy, blocking fog
	 * type or effect) or draws either the full-fog path or the layered sky.
	 */
	public boolean renderSky(ClientLevel level, int ticks, float f, PoseStack poseStack, Camera camera, Matrix4f projectionMatrix, boolean pIsFoggy, Runnable setupFog) {
		Vec3 cpos = camera.m_90583_();
		double camX = cpos.m_7096_();
		double camZ = cpos.m_7094_();
		// setupColor must run before the getR/getG/getB reads, which return the fog colour it just
		// computed.
		StratosFogRenderer.setupColor(camera, f, level, minecraft.f_91066_.m_193772_(), 0.0F);
		float fR = StratosFogRenderer.getR();
		float fG = StratosFogRenderer.getG();
		float fB = StratosFogRenderer.getB();
		FogRenderer.m_109036_();
		RenderSystem.clear(16640, Minecraft.f_91002_);
		boolean flag = level.m_104583_().m_5781_(Mth.m_14107_(camX), Mth.m_14107_(camZ)) || minecraft.f_91065_.m_93090_().m_93715_();
		FogRenderer.m_234172_(camera, FogRenderer.FogMode.FOG_SKY, minecraft.f_91063_.m_109152_(), flag, f);
		FogType fogType = camera.m_167685_();
		// A foggy dimension draws nothing beyond the clear and fog setup.
		if (pIsFoggy)
			return true;
		if (fogType != FogType.POWDER_SNOW && fogType != FogType.LAVA && !doesMobEffectBlockSky(camera)) {
			ClientWeather clientWeather = ClientWeather.getInstance();
			float weatherFog = clientWeather.getFogLevel(f);
			// At full weather fog only the sunrise fan and the zenith body (at half alpha) are
			// drawn. The sky disc, sun, moon and stars are skipped.
			if (weatherFog == 1) {
				Tesselator tesselator = Tesselator.m_85913_();
				BufferBuilder bufferbuilder = tesselator.m_85915_();
				RenderSystem.depthMask(false);
				RenderSystem.enableBlend();
				RenderSystem.defaultBlendFunc();
				renderSunrise(level, f, poseStack, bufferbuilder);

				// Colour uses source-alpha-times-one, an additive blend, so bodies brighten what
				// is behind them instead of covering it.
				RenderSystem.blendFuncSeparate(
						GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO
				);
				poseStack.m_85836_();
				poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0F));
				Matrix4f lastPose = poseStack.m_85850_().m_252922_();
				RenderSystem.setShader(GameRenderer::m_172817_);
				float celestialRadius = 4.0F;
				// A value taken modulo 18000 maps onto one full turn. The tint below then keeps
				// red at 1 and trades green against blue: when m_14031_ gives 1, green is 1 and
				// blue is 0, and when it gives -1 the reverse.
				float zenithColor = (float) (level.m_46467_() % 18000) * (float) Math.PI / 9000.0F;
				RenderSystem.setShaderColor(1,
						Math.min(Mth.m_14031_(zenithColor) + 1, 2) / 2,
						Math.min(-Mth.m_14031_(zenithColor) + 1, 2) / 2,
						0.5F
				);

				RenderSystem.setShaderTexture(0, ZENITH_LOCATION);
				// getZenithPhase is clamped to 0..7, so phase stays in 0..7. For phase 5, phaseX
				// is 1 and phaseY is 1, selecting u 0.25..0.5 and v 0.5..1.0.
				int phase = 7 - StratosRenderer.getZenithPhase(level, f);
				int phaseX = phase % 4;
				int phaseY = phase / 4 % 2;
				float phasedU = (float) (phaseX + 0) / 4.0F;
				float phasedV = (float) (phaseY + 0) / 2.0F;
				float phasedUm = (float) (phaseX + 1) / 4.0F;
				float phasedVm = (float) (phaseY + 1) / 2.0F;
				bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
				// The u coordinates are reversed relative to x (phasedUm at -x), mirroring the
				// frame horizontally.
				bufferbuilder.m_252986_(lastPose, -celestialRadius, -100.0F, celestialRadius).m_7421_(phasedUm, phasedVm).m_5752_();
				bufferbuilder.m_252986_(lastPose, celestialRadius, -100.0F, celestialRadius).m_7421_(phasedU, phasedVm).m_5752_();
				bufferbuilder.m_252986_(lastPose, celestialRadius, -100.0F, -celestialRadius).m_7421_(phasedU, phasedV).m_5752_();
				bufferbuilder.m_252986_(lastPose, -celestialRadius, -100.0F, -celestialRadius).m_7421_(phasedUm, phasedV).m_5752_();
				BufferUploader.m_231202_(bufferbuilder.m_231175_());

				poseStack.m_85849_();
				RenderSystem.defaultBlendFunc();
				RenderSystem.disableBlend();
				RenderSystem.depthMask(true);
				RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
				return true;
			} else {
				Vec3 sky_color;
				// With no weather fog the sky colour is used as is. Otherwise each channel is
				// passed through m_14139_ with weatherFog, the sky component and the fog
				// component.
				if (weatherFog == 0)
					sky_color = getSkyColor(level, camera, f);
				else {
					Vec3 sky = getSkyColor(level, camera, f);
					sky_color = new Vec3(
							Mth.m_14139_(weatherFog, sky.f_82479_, fR),
							Mth.m_14139_(weatherFog, sky.f_82480_, fG),
							Mth.m_14139_(weatherFog, sky.f_82481_, fB)
					);
				}
				float red = (float) sky_color.f_82479_;
				float green = (float) sky_color.f_82480_;
				float blue = (float) sky_color.f_82481_;
				if (meteorTime > 0) {
					red = Math.min(1, red + meteorTime * 0.3F);
					green = Math.min(1, green + meteorTime * 0.04F);
					blue = Math.min(1, blue + meteorTime * 0.3F);
				}
				FogRenderer.m_109036_();
				float fogLevel = ClientWeather.getInstance().getFogLevel(f);
				Tesselator tesselator = Tesselator.m_85913_();
				BufferBuilder bufferbuilder = tesselator.m_85915_();
				RenderSystem.depthMask(false);
				// Sky disc alpha falls as weather fog rises. A fog level of 0.25 gives alpha 0.75.
				RenderSystem.setShaderColor(red, green, blue, 1.0F - fogLevel);
				ShaderInstance shaderinstance = RenderSystem.getShader();
				skyBuffer.m_85921_();
				skyBuffer.m_253207_(poseStack.m_85850_().m_252922_(), projectionMatrix, shaderinstance);
				VertexBuffer.m_85931_();
				// The backdrop cone is tinted with the fog colour and lifted 12 units. The pose
				// entry opened by m_85836_ is closed right after it, so the lift does not affect
				// later draws.
				RenderSystem.setShaderColor(fR, fG, fB, 1.0F);
				poseStack.m_85836_();
				poseStack.m_85837_(0.0D, 12.0D, 0.0D);
				skyBackdropBuffer.m_85921_();
				skyBackdropBuffer.m_253207_(poseStack.m_85850_().m_252922_(), projectionMatrix, shaderinstance);
				VertexBuffer.m_85931_();
				poseStack.m_85849_();
				RenderSystem.enableBlend();
				RenderSystem.defaultBlendFunc();
				// Sunrise is drawn with the default blend. The blend then switches to additive
				// before the sun, moon, stars and band.
				renderSunrise(level, f, poseStack, bufferbuilder);
				RenderSystem.blendFuncSeparate(
						GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO
				);
				poseStack.m_85836_();
				float rain = level.m_46722_(f);
				float overcast = clientWeather.getOvercastLevel(f);
				// The strongest of rain, overcast and fog hides the bodies. Rain 0.3, overcast 0.6
				// and fog 0.1 give a visibility of 0.4.
				float celestialVisibility = 1 - Math.max(rain, Math.max(overcast, fogLevel));
				RenderSystem.setShaderColor(1, 1, 1, celestialVisibility);
				poseStack.m_252781_(Axis.f_252436_.m_252977_(-90.0F));
				// The m_46942_ value is treated as a fraction of a full turn, so the sun and moon
				// quads revolve around the viewer as it advances.
				poseStack.m_252781_(Axis.f_252529_.m_252977_(level.m_46942_(f) * 360.0F));
				Matrix4f lastPose = poseStack.m_85850_().m_252922_();
				float celestialRadius = 30.0F;
				RenderSystem.setShader(GameRenderer::m_172817_);
				RenderSystem.setShaderTexture(0, SUN_LOCATION);
				bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
				// Sun quad at +100 with half-size 30. The moon below uses -100 and half-size 40,
				// placing it on the opposite side of the same rotation.
				bufferbuilder.m_252986_(lastPose, -celestialRadius, 100.0F, -celestialRadius).m_7421_(0.0F, 0.0F).m_5752_();
				bufferbuilder.m_252986_(lastPose, celestialRadius, 100.0F, -celestialRadius).m_7421_(1.0F, 0.0F).m_5752_();
				bufferbuilder.m_252986_(lastPose, celestialRadius, 100.0F, celestialRadius).m_7421_(1.0F, 1.0F).m_5752_();
				bufferbuilder.m_252986_(lastPose, -celestialRadius, 100.0F, celestialRadius).m_7421_(0.0F, 1.0F).m_5752_();
				BufferUploader.m_231202_(bufferbuilder.m_231175_());
				celestialRadius = 40.0F;
				RenderSystem.setShaderTexture(0, MOON_LOCATION);
				// The phase selects one frame of the 4x2 moon grid, using the same arithmetic as
				// the zenith frames.
				int phase = level.m_46941_();
				int phaseX = phase % 4;
				int phaseY = phase / 4 % 2;
				float phasedU = (float) (phaseX + 0) / 4.0F;
				float phasedV = (float) (phaseY + 0) / 2.0F;
				float phasedUm = (float) (phaseX + 1) / 4.0F;
				float phasedVm = (float) (phaseY + 1) / 2.0F;
				bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
				bufferbuilder.m_252986_(lastPose, -celestialRadius, -100.0F, celestialRadius).m_7421_(phasedUm, phasedVm).m_5752_();
				bufferbuilder.m_252986_(lastPose, celestialRadius, -100.0F, celestialRadius).m_7421_(phasedU, phasedVm).m_5752_();
				bufferbuilder.m_252986_(lastPose, celestialRadius, -100.0F, -celestialRadius).m_7421_(phasedU, phasedV).m_5752_();
				bufferbuilder.m_252986_(lastPose, -celestialRadius, -100.0F, -celestialRadius).m_7421_(phasedUm, phasedV).m_5752_();
				BufferUploader.m_231202_(bufferbuilder.m_231175_());
				// A nested pose entry for the tilt, so the band and stars are tilted relative to
				// the sun and moon rotation.
				poseStack.m_85836_();
				poseStack.m_252781_(Axis.f_252436_.m_252977_(MW_TILT_Y));
				poseStack.m_252781_(Axis.f_252403_.m_252977_(MW_TILT_Z));
				float starBrightness = getStarBrightness(level, f);
				if (starBrightness > 0.0F) {
					// Stars fade with both night brightness and weather. Their RGB is capped at
					// 0.75 of the alpha.
					RenderSystem.setShaderColor(starBrightness * celestialVisibility * 0.75f, starBrightness * celestialVisibility * 0.75f, starBrightness * celestialVisibility * 0.75f, starBrightness * celestialVisibility);
					// Fog is changed only for the star draw, then restored with the same arguments
					// used at the start of renderSky.
					FogRenderer.m_109017_();
					starBuffer.m_85921_();
					starBuffer.m_253207_(poseStack.m_85850_().m_252922_(), projectionMatrix, GameRenderer.m_172811_());
					VertexBuffer.m_85931_();
					FogRenderer.m_234172_(camera, FogRenderer.FogMode.FOG_SKY, minecraft.f_91063_.m_109152_(), flag, f);
				}
				// The band is drawn even when starBrightness is 0. Its colour and alpha are then
				// 0, so it contributes nothing under the additive blend. Otherwise the tint is
				// mostly blue at half alpha.
				RenderSystem.setShaderColor(starBrightness * celestialVisibility * 0.1f, starBrightness * celestialVisibility * 0.1f, starBrightness * celestialVisibility * 0.5f, starBrightness * celestialVisibility * 0.5f);
				milkyWayBuffer.m_85921_();
				milkyWayBuffer.m_253207_(poseStack.m_85850_().m_252922_(), projectionMatrix, GameRenderer.m_172811_());
				// The band cone is drawn a second time after a 180-degree turn, so its two copies
				// extend in opposite directions.
				poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
				milkyWayBuffer.m_253207_(poseStack.m_85850_().m_252922_(), projectionMatrix, GameRenderer.m_172811_());
				VertexBuffer.m_85931_();
				// The two closes undo the tilt entry and the sun and moon entry. A fresh entry is
				// then opened for the overhead quad and the zenith body.
				poseStack.m_85849_();
				poseStack.m_85849_();
				poseStack.m_85836_();
				poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0F));
				lastPose = poseStack.m_85850_().m_252922_();
				celestialRadius = 100.0F;
				float celestialBrightness = 1.0F - Math.max(rain, Math.max(overcast, fogLevel));
				// Brightness runs from 0.15 when stars are fully bright to 1 when there are none.
				float earthBrightness = (1 - starBrightness) * 0.85f + 0.15f;

				// The large quad at half-size 100 is drawn only when weather leaves any visibility
				// and the camera is in no fog-producing medium.
				if (celestialBrightness != 0 && fogType == FogType.NONE) {
					RenderSystem.enableBlend();
					RenderSystem.defaultBlendFunc();
					RenderSystem.setShaderColor(earthBrightness, earthBrightness, earthBrightness, celestialBrightness);

					RenderSystem.setShader(GameRenderer::m_172817_);
					RenderSystem.setShaderTexture(0, EARTH_LOCATION);

					bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
					bufferbuilder.m_252986_(lastPose, -celestialRadius, 30.0F, -celestialRadius).m_7421_(0.0F, 0.0F).m_5752_();
					bufferbuilder.m_252986_(lastPose, celestialRadius, 30.0F, -celestialRadius).m_7421_(1.0F, 0.0F).m_5752_();
					bufferbuilder.m_252986_(lastPose, celestialRadius, 30.0F, celestialRadius).m_7421_(1.0F, 1.0F).m_5752_();
					bufferbuilder.m_252986_(lastPose, -celestialRadius, 30.0F, celestialRadius).m_7421_(0.0F, 1.0F).m_5752_();
					BufferUploader.m_231202_(bufferbuilder.m_231175_());
				}
				celestialRadius = 4.0F;
				// The zenith body is drawn again with the same frame and tint rule as in the
				// full-fog path. Its alpha stays between 0.5 and 1, so it never disappears
				// completely.
				float zenithColor = (float) (level.m_46467_() % 18000) * (float) Math.PI / 9000.0F;
				RenderSystem.setShaderColor(1,
						Math.min(Mth.m_14031_(zenithColor) + 1, 2) / 2,
						Math.min(-Mth.m_14031_(zenithColor) + 1, 2) / 2,
						celestialVisibility * 0.5F + 0.5F
				);

				RenderSystem.setShaderTexture(0, ZENITH_LOCATION);
				phase = 7 - StratosRenderer.getZenithPhase(level, f);
				phaseX = phase % 4;
				phaseY = phase / 4 % 2;
				phasedU = (float) (phaseX + 0) / 4.0F;
				phasedV = (float) (phaseY + 0) / 2.0F;
				phasedUm = (float) (phaseX + 1) / 4.0F;
				phasedVm = (float) (phaseY + 1) / 2.0F;
				bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
				bufferbuilder.m_252986_(lastPose, -celestialRadius, -100.0F, celestialRadius).m_7421_(phasedUm, phasedVm).m_5752_();
				bufferbuilder.m_252986_(lastPose, celestialRadius, -100.0F, celestialRadius).m_7421_(phasedU, phasedVm).m_5752_();
				bufferbuilder.m_252986_(lastPose, celestialRadius, -100.0F, -celestialRadius).m_7421_(phasedU, phasedV).m_5752_();
				bufferbuilder.m_252986_(lastPose, -celestialRadius, -100.0F, -celestialRadius).m_7421_(phasedUm, phasedV).m_5752_();
				BufferUploader.m_231202_(bufferbuilder.m_231175_());
				poseStack.m_85849_();
				RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
				RenderSystem.defaultBlendFunc();
				RenderSystem.disableBlend();
				RenderSystem.depthMask(true);
				RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
				return true;
			}
		}
		return true;
	}

	/**
	 * Clamped to 0..7 so callers can subtract it from 7 and index the 4x2 frame grid. When
	 * m_14207_ gives 0 the raw value is 1 + 1.5 + 5 = 7.5, giving 7. When it gives 1 the raw value
	 * is 0.5, giving 0.
	 */
	public static int getZenithPhase(ClientLevel world, float partialTicks) {
		float f1 = world.m_46942_(partialTicks);
		int phase = Mth.m_14143_(1 - (Mth.m_14207_(Mth.m_14089_(f1 * ((float) Math.PI))) * 7 - 1.5F) + 5);
		return Mth.m_14045_(phase, 0, 7);
	}

	/**
	 * Draws the sunrise glow only when the level's effects return a non-null colour array. Element
	 * 3 is the centre alpha and also scales how far the rim bends.
	 */
	private static void renderSunrise(ClientLevel level, float f, PoseStack pPoseStack, BufferBuilder bufferbuilder) {
		float[] afloat = level.m_104583_().m_7518_(level.m_46942_(f), f);
		if (afloat != null) {
			RenderSystem.setShader(GameRenderer::m_172811_);
			RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
			pPoseStack.m_85836_();
			pPoseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
			// The fan is flipped 180 degrees depending on the sign of m_14031_, keeping it on the
			// side where the effects' colour applies.
			float f2 = Mth.m_14031_(level.m_46490_(f)) < 0.0F ? 180.0F : 0.0F;
			pPoseStack.m_252781_(Axis.f_252403_.m_252977_(f2));
			pPoseStack.m_252781_(Axis.f_252403_.m_252977_(90.0F));
			float f3 = afloat[0];
			float f4 = afloat[1];
			float f5 = afloat[2];
			Matrix4f matrix4f = pPoseStack.m_85850_().m_252922_();
			bufferbuilder.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85815_);
			bufferbuilder.m_252986_(matrix4f, 0.0F, 100.0F, 0.0F).m_85950_(f3, f4, f5, afloat[3]).m_5752_();

			// Seventeen rim vertices for j = 0..16; the first and last coincide and close the fan.
			// Radius is 120, with alpha 0 at the rim so the glow fades outward.
			for (int j = 0; j <= 16; ++j) {
				float f6 = (float) j * ((float) Math.PI * 2F) / 16.0F;
				float f7 = Mth.m_14031_(f6);
				float f8 = Mth.m_14089_(f6);
				bufferbuilder.m_252986_(matrix4f, f7 * 120.0F, f8 * 120.0F, -f8 * 40.0F * afloat[3]).m_85950_(afloat[0], afloat[1], afloat[2], 0.0F).m_5752_();
			}

			BufferUploader.m_231202_(bufferbuilder.m_231175_());
			pPoseStack.m_85849_();
		}
	}

	/**
	 * Always returns true, including the NaN early exit, so the instance overload below always
	 * reports true. Cloud height drops by 4 + 6*layer^2 below the effects' base: 4, 10, 28 and 58
	 * for layers 0 to 3.
	 */
	public static boolean renderClouds(ClientLevel level, int ticks, float partialTicks, PoseStack stack, double camX, double camY, double camZ, Matrix4f projectionMatrix, int layer) {
		float cloudHeight = level.m_104583_().m_108871_() - 4.0F - 6 * layer * layer;
		if (Float.isNaN(cloudHeight))
			return true;
		RenderSystem.disableCull();
		RenderSystem.enableBlend();
		RenderSystem.enableDepthTest();
		RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
		RenderSystem.depthMask(true);
		// The layer*230 offsets on x time and on z put each layer at a different part of the
		// texture so they do not look identical.
		double time = ((float) ticks + partialTicks) * 0.03F + layer * 230.0;
		// Dividing by 12 matches the 12x horizontal scale applied before drawing, so the
		// world-space position maps to cloud-grid units.
		double cloudX = (camX + time) / 12.0;
		double cloudY = (cloudHeight - (float) camY + 0.33F);
		double cloudZ = camZ / 12.0 + (double) 0.33F + layer * 230.0;
		// Wraps x and z into [0,2048) to keep float precision. For example 2050.5 becomes 2.5.
		cloudX -= Mth.m_14107_(cloudX / 2048.0) * 2048;
		cloudZ -= Mth.m_14107_(cloudZ / 2048.0) * 2048;
		// Only the fractional part is applied as a translation, so motion stays smooth between
		// rebuilds. For y the fraction is taken within a 4-unit step: cloudY -9.67 gives fractionY
		// 2.33, which with the snapped -12 restores -9.67.
		float fractionX = (float) (cloudX - Mth.m_14107_(cloudX));
		float fractionY = (float) (cloudY / 4.0 - Mth.m_14107_(cloudY / 4.0)) * 4.0F;
		float fractionZ = (float) (cloudZ - Mth.m_14107_(cloudZ));
		Vec3 cloudColor = getCloudColor(level, partialTicks);
		int cellX = (int) Math.floor(cloudX);
		int cellY = (int) Math.floor(cloudY / 4.0);
		int cellZ = (int) Math.floor(cloudZ);
		// Rebuilds when the snapped cell, the cloud mode option or the colour changes. The cache
		// fields are single static values that every layer call compares against and overwrites.
		if (cellX != prevCloudX
				|| cellY != prevCloudY
				|| cellZ != prevCloudZ
				|| minecraft.f_91066_.m_92174_() != prevCloudsType
				|| prevCloudColor.m_82557_(cloudColor) > 2.0E-4) {
			prevCloudX = cellX;
			prevCloudY = cellY;
			prevCloudZ = cellZ;
			prevCloudColor = cloudColor;
			// Updated before buildClouds runs because buildClouds reads this field to pick fancy
			// or flat geometry.
			prevCloudsType = minecraft.f_91066_.m_92174_();
			generateClouds = true;
		}
		if (generateClouds) {
			generateClouds = false;
			BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
			if (cloudBuffer != null) {
				cloudBuffer.close();
			}
			cloudBuffer = new VertexBuffer(VertexBuffer.Usage.STATIC);
			BufferBuilder.RenderedBuffer renderedBuffer = buildClouds(bufferbuilder, cloudX, cloudY, cloudZ, cloudColor, layer);
			cloudBuffer.m_85921_();
			cloudBuffer.m_231221_(renderedBuffer);
			VertexBuffer.m_85931_();
		}

		RenderSystem.setShader(GameRenderer::m_172838_);
		RenderSystem.setShaderTexture(0, CLOUDS_LOCATION);
		StratosFogRenderer.stratosFogColor();
		stack.m_85836_();
		stack.m_85841_(12.0F, 1.0F, 12.0F);
		// x and z are shifted by the negative fraction while y is shifted by the positive one,
		// matching how buildClouds offsets the texture horizontally and snaps the height down.
		stack.m_85837_(-fractionX, fractionY, -fractionZ);
		if (cloudBuffer != null) {
			cloudBuffer.m_85921_();
			// fancy clouds get a depth-only pass before the colour pass
			int firstPass = prevCloudsType == CloudStatus.FANCY ? 0 : 1;

			// Pass 0 writes depth only, with the colour mask off. Pass 1 draws colour against that
			// depth, so only the front-most cloud surfaces are coloured.
			for (int pass = firstPass; pass < 2; ++pass) {
				if (pass == 0) {
					RenderSystem.colorMask(false, false, false, false);
				} else {
					RenderSystem.colorMask(true, true, true, true);
				}

				ShaderInstance shaderinstance = RenderSystem.getShader();
				cloudBuffer.m_253207_(stack.m_85850_().m_252922_(), projectionMatrix, shaderinstance);
			}

			VertexBuffer.m_85931_();
		}

		stack.m_85849_();
		// Restores the shader colour, culling and blending changed at the start so later rendering
		// is unaffected.
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.enableCull();
		RenderSystem.disableBlend();
		return true;
	}

	/**
	 * Samples a biome colour smoothly around the camera position, offset by 2 and scaled by 0.25.
	 * It then darkens by time of day, adds the drifting boost, blends toward grey for rain,
	 * overcast and thunder, and brightens for lightning.
	 */
	public static Vec3 getSkyColor(ClientLevel level, Camera camera, float partialTicks) {
		float timeOfDay = level.m_46942_(partialTicks);
		Vec3 camPos = camera.m_90583_();
		Vec3 blockPos = camPos.m_82492_(2.0, 2.0, 2.0).m_82490_(0.25);
		BiomeManager biomeManager = level.m_7062_();
		Vec3 biomeColor = CubicSampler.m_130038_(blockPos, (x, y, z) -> Vec3.m_82501_(biomeManager.m_204210_(x, y, z).m_203334_().m_47463_()));
		// Clamped to [0,1]. For example, when m_14089_ gives 0 the factor is 0.5.
		float timeFactor = Mth.m_14089_(timeOfDay * ((float) Math.PI * 2F)) * 2.0F + 0.5F;
		timeFactor = Mth.m_14036_(timeFactor, 0.0F, 1.0F);
		float g = (float) biomeColor.f_82480_;
		// The drifting value, scaled by 0.12, is added to red and blue but not green. It is 0 when
		// the level has no such capability.
		float drifting = ((float) level.getCapability(HITCCapabilities.LEVEL_DRIFTING).map(c -> c.getDriftingLevel(partialTicks) * 0.12F).orElse(0.0F));

		float r = (float) Mth.m_14008_(biomeColor.f_82479_ * timeFactor + drifting, 0.0, 1.0);
		g *= timeFactor;
		float b = (float) Mth.m_14008_(biomeColor.f_82481_ * timeFactor + drifting, 0.0, 1.0);
		float rainLevel = level.m_46722_(partialTicks);
		float overcastLevel = ClientWeather.getInstance().getOvercastLevel(partialTicks);
		if (Math.max(rainLevel, overcastLevel) > 0.0F) {
			// f7 is a weighted grey (0.3, 0.59, 0.11) dimmed by the weather. The grey takes a
			// share of max(0.75*rain, 0.88*overcast). With overcast 1 and no rain, 88% of each
			// channel becomes 0.8 times the grey.
			float f7 = (r * 0.3F + g * 0.59F + b * 0.11F) * Math.max(0.6F * rainLevel, 0.8F * overcastLevel);
			float f8 = 1.0F - Math.max(rainLevel * 0.75F, overcastLevel * 0.88F);
			r = r * f8 + f7 * (1.0F - f8);
			g = g * f8 + f7 * (1.0F - f8);
			b = b * f8 + f7 * (1.0F - f8);
		}
		float thunderLevel = level.m_46661_(partialTicks);
		if (thunderLevel > 0.0F) {
			float f13 = (r * 0.3F + g * 0.59F + b * 0.11F) * 0.2F;
			float f14 = 1.0F - thunderLevel * 0.75F;
			r = r * f14 + f13 * (1.0F - f14);
			g = g * f14 + f13 * (1.0F - f14);
			b = b * f14 + f13 * (1.0F - f14);
		}
		int lightningTicks = level.m_104819_();
		// Lightning is skipped when the m_231551_ option is on. Otherwise the flash strength is
		// ticks minus partialTicks, capped at 1 and scaled by 0.45. With 2 ticks left, red becomes
		// 0.55*r + 0.36, and blue goes toward 1 rather than 0.8.
		if (!minecraft.f_91066_.m_231935_().m_231551_() && lightningTicks > 0) {
			float lightningBrightness = (float) lightningTicks - partialTicks;
			if (lightningBrightness > 1.0F) {
				lightningBrightness = 1.0F;
			}
			lightningBrightness *= 0.45F;
			r = r * (1.0F - lightningBrightness) + 0.8F * lightningBrightness;
			g = g * (1.0F - lightningBrightness) + 0.8F * lightningBrightness;
			b = b * (1.0F - lightningBrightness) + 1.0F * lightningBrightness;
		}
		return new Vec3(r, g, b);
	}

	/**
	 * Starts from white and applies the same weather greying as the sky, but stronger (0.95 and
	 * 0.98). The time factor keeps red and green at least 0.1 and blue at least 0.15, so at full
	 * night the clouds are (0.1, 0.1, 0.15).
	 */
	public static Vec3 getCloudColor(ClientLevel level, float pPartialTicks) {
		float timeOfDay = level.m_46942_(pPartialTicks);
		float timeFactor = Mth.m_14089_(timeOfDay * ((float) Math.PI * 2F)) * 2.0F + 0.5F;
		timeFactor = Mth.m_14036_(timeFactor, 0.0F, 1.0F);
		float r = 1.0f;
		float g = 1.0f;
		float b = 1.0f;
		float rainLevel = level.m_46722_(pPartialTicks);
		float overcastLevel = ClientWeather.getInstance().getOvercastLevel(pPartialTicks);
		if (Math.max(rainLevel, overcastLevel) > 0.0F) {
			float f7 = (r * 0.3F + g * 0.59F + b * 0.11F) * Math.max(0.6F * rainLevel, 0.8F * overcastLevel);
			float f8 = 1.0F - Math.max(rainLevel * 0.95F, overcastLevel * 0.98F);
			r = r * f8 + f7 * (1.0F - f8);
			g = g * f8 + f7 * (1.0F - f8);
			b = b * f8 + f7 * (1.0F - f8);
		}
		r *= (timeFactor * 0.9F + 0.1F);
		g *= (timeFactor * 0.9F + 0.1F);
		b *= (timeFactor * 0.85F + 0.15F);
		float thunderLevel = level.m_46661_(pPartialTicks);
		if (thunderLevel > 0.0F) {
			float f13 = (r * 0.3F + g * 0.59F + b * 0.11F) * 0.2F;
			float f14 = 1.0F - thunderLevel * 0.95F;
			r = r * f14 + f13 * (1.0F - f14);
			g = g * f14 + f13 * (1.0F - f14);
			b = b * f14 + f13 * (1.0F - f14);
		}
		return new Vec3(r, g, b);
	}

	@Override
	public Vec3 m_5927_(Vec3 fogColor, float brightness) {
		// Scales the fog colour per channel. Brightness 0 leaves 6% of red and green and 9% of
		// blue; brightness 1 leaves the colour unchanged.
		return fogColor.m_82542_(brightness * 0.94 + 0.06, brightness * 0.94 + 0.06, brightness * 0.91 + 0.09);
	}

	/**
	 * Returns true if this is a foggy dimension (like nether), false otherwise
	 */
	@Override
	public boolean m_5781_(int x, int y) {
		return false;
	}

	/**
	 * Draws layers 0 to 3 in order and returns true if any layer did. Every layer shares the
	 * static cloud buffer and cache fields, so each call compares against the values stored by the
	 * previous layer.
	 */
	public boolean renderClouds(ClientLevel level, int ticks, float partialTicks, PoseStack pPoseStack, double pCamX, double pCamY, double pCamZ, Matrix4f pProjectionMatrix) {
		boolean flag = false;
		for (int layer = 0; layer < 4; layer++) {
			if (renderClouds(level, ticks, partialTicks, pPoseStack, pCamX, pCamY, pCamZ, pProjectionMatrix, layer))
				flag = true;
		}
		return flag;
	}

	@Override
	public void adjustLightmapColors(ClientLevel level, float partialTicks, float skyDarken, float blockLightRedFlicker, float skyLight, int pixelX, int pixelY, Vector3f colors) {
		// The parent adjustment runs first. The tint below only further scales the colours it
		// produced.
		super.adjustLightmapColors(level, partialTicks, skyDarken, blockLightRedFlicker, skyLight, pixelX, pixelY, colors);
		// Applies only while the player's eyes are in the nebulous fluid.
		if (minecraft.f_91074_.isEyeInFluidType(HITCFluidTypes.NEBULOUS_FLUID.get())) {
			// Raising pixelX/16 to the fourth power keeps the tint strong until high values.
			// pixelX 16 gives 1, 8 gives 0.0625 and 4 gives about 0.0039. That value is passed to
			// m_14179_ with bounds 0.03 and 1.0 for red and blue, and 0.00 and 1.0 for green.
			float blockLight = (float) Math.pow((pixelX / 16f), 4);
			colors.mul(
					Mth.m_14179_(blockLight, 0.03f, 1.0f),
					Mth.m_14179_(blockLight, 0.00f, 1.0f),
					Mth.m_14179_(blockLight, 0.03f, 1.0f)
			);
		}
	}
}
