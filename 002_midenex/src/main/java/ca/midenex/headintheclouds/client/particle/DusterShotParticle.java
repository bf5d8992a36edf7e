/*
 * Short projectile flash drawn with a 3D DusterShotModel instead of a flat sprite. The constructor
 * turns the given speed into yaw and pitch, zeroes the real velocity so the particle stays put,
 * sets f_107225_ to 4 and spawns 15 electric ColorSparkOptions particles from the same point.
 * m_5744_ poses the model relative to the camera, picks one of four textures by progress and
 * flushes its own buffer. That is why the custom render type only sets GL state and leaves its end
 * step empty.
 */
package ca.midenex.headintheclouds.client.particle;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.model.particle.DusterShotModel;
import ca.midenex.headintheclouds.mixins.accessor.RenderStateShardAccessor;
import ca.midenex.headintheclouds.world.particles.ColorSparkOptions;
import ca.midenex.util.R;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.Model;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class DusterShotParticle extends Particle{
	/**
	 * Begin step sets up the particles target and depth testing with blending off and depth writes
	 * on; m_6294_ stays empty because m_5744_ ends its own buffer.
	 */
	private static final ParticleRenderType PARTICLE_CUSTOM_NO_SHADING = new ParticleRenderType() {
		static final Minecraft minecraft = Minecraft.m_91087_();

		public void m_6505_(BufferBuilder b, TextureManager textures) {
			RenderStateShardAccessor.getPARTICLES_TARGET().m_110185_();
			minecraft.f_91063_.m_109154_().m_109896_();
			RenderSystem.enableDepthTest();
			RenderSystem.activeTexture(33986);
			RenderSystem.activeTexture(33984);
			RenderSystem.disableBlend();
			RenderSystem.depthMask(true);
		}

		public void m_6294_(Tesselator tesselator) {}
	
		public String toString() { return "PARTICLE_CUSTOM_NO_SHADING"; }
	};	
	
	public static class Provider implements ParticleProvider<SimpleParticleType> {
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
				double xSpeed, double ySpeed, double zSpeed) {
			return new DusterShotParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed);
		}
	}
	/**
	 * Indexed by Math.round(progress * 3f), which stays within these four entries while progress
	 * is between 0 and 1.
	 */
	protected static final ResourceLocation[] LOCATIONS = {
		HITCMod.prefix("textures/particle/duster_shot/0.png"),
		HITCMod.prefix("textures/particle/duster_shot/1.png"),
		HITCMod.prefix("textures/particle/duster_shot/2.png"),
		HITCMod.prefix("textures/particle/duster_shot/3.png")
	};
	protected final Model model;
	
	protected float yaw, pitch;
	
	protected DusterShotParticle(ClientLevel world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		super(world, x, y, z);
		// A new model is baked from the layer for every particle.
		this.model = new DusterShotModel(Minecraft.m_91087_().m_167973_().m_171103_(DusterShotModel.LAYER_LOCATION));
		
		this.m_107250_(2, 2);
		this.f_107225_ = 4;
		f_107226_ = 0;
		this.f_107219_ = false;
		this.f_172258_ = 1f;
		this.f_107215_ = 0.0;
		this.f_107216_ = 0.0;
		this.f_107217_ = 0.0;
		// Only direction matters: (0,0,1) gives yaw 0 and pitch 0, (1,0,0) gives yaw about 1.571,
		// straight up gives pitch about 1.571.
		yaw = (float) Math.atan2(xSpeed, zSpeed);
		pitch = (float) Math.atan2(ySpeed, Math.sqrt(xSpeed*xSpeed + zSpeed*zSpeed));

		

		for(int i = 0; i < 15; i++)
			world.m_7106_(
				new ColorSparkOptions(ColorSparkOptions.Presets.ELECTRIC), 
				x+xSpeed*0, y+ySpeed*0, z+zSpeed*0,
				R.t(f_107223_, xSpeed, 0.25)*1.1f,
				R.t(f_107223_, ySpeed, 0.25)*1.1f,
				R.t(f_107223_, zSpeed, 0.25)*1.1f
			);
		
	}
	
	public void m_5744_(VertexConsumer shader, Camera camera, float partialTick) {
        Vec3 vec3 = camera.m_90583_();
        float x = (float) (this.f_107212_ - vec3.m_7096_());
        float y = (float) (this.f_107213_ - vec3.m_7098_());
        float z = (float) (this.f_107214_ - vec3.m_7094_());
        // The PoseStack starts empty, so the model is placed by its offset from the camera
        // computed above.
        PoseStack transform = new PoseStack();
        transform.m_252880_(x, y - 0.5f, z);
        // Yaw, with an extra half turn, is applied before pitch; swapping the two rotations would
        // tilt the model about a different axis.
        transform.m_252781_(Axis.f_252436_.m_252961_(yaw + (float)Math.PI));
        transform.m_252781_(Axis.f_252529_.m_252961_(pitch));
        transform.m_85841_(1, 1, 1);
        
        
        float progress = (float)f_107224_/f_107225_;
        
        MultiBufferSource.BufferSource buffers = Minecraft.m_91087_().m_91269_().m_110104_();
        
        // With f_107225_ 4, ages 0 to 3 give progress 0, 0.25, 0.5, 0.75 and frames 0, 1, 2, 2;
        // age 4 would give frame 3.
        VertexConsumer vertexConsumer = buffers.m_6299_(this.model.m_103119_(LOCATIONS[Math.round(progress * 3f)]));
        
        this.model.m_7695_(transform, vertexConsumer, 0xf000f0, 
                OverlayTexture.m_118093_(OverlayTexture.m_118088_(1.0F-progress), 10), 1.0F, 1.0F, 1.0F, 1.0F);
        // Ending the batch here draws the model at once, inside this particle's own render call.
        buffers.m_109911_();
    }
	
	public ParticleRenderType m_7556_() {
		return PARTICLE_CUSTOM_NO_SHADING;
	}

    @Override
    protected int m_6355_(float partialTick) {
        return 15728880;
    }

}
