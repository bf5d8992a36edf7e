// Stand-in for Minecraft's HumanoidModel: only what this mod calls. Parts and poses are kept; drawing does nothing.
package net.minecraft.client.model;

import java.util.List;
import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.IArmPoseTransformer;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_;
    private final ModelPart hat;
    public final ModelPart f_102810_;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    public final ModelPart f_102813_;
    public final ModelPart f_102814_;
    public ArmPose f_102815_ = ArmPose.EMPTY;
    public ArmPose f_102816_ = ArmPose.EMPTY;
    public boolean f_102817_;

    public HumanoidModel(ModelPart root) {
        this(root, RenderType::m_110458_);
    }

    public HumanoidModel(ModelPart root, Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
        this.f_102808_ = root.m_171324_("head");
        this.hat = root.m_171324_("hat");
        this.f_102810_ = root.m_171324_("body");
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
        this.f_102813_ = root.m_171324_("right_leg");
        this.f_102814_ = root.m_171324_("left_leg");
    }

    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Every part here is empty and sits at (0, yOffset, 0); the game's mesh gives each part
        // its cubes and its own offset.
        for (String name : List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg")) {
            root.m_171599_(name, CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        }
        return mesh;
    }

    private List<ModelPart> parts() {
        return List.of(f_102808_, hat, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_);
    }

    public void m_8009_(boolean visible) {
        for (ModelPart part : parts()) {
            part.f_104207_ = visible;
        }
    }

    /**
     * Only turns the head and hat; the game's model also swings the arms and legs, crouches and
     * poses the arms.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F);
        f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
        hat.f_104204_ = f_102808_.f_104204_;
        hat.f_104203_ = f_102808_.f_104203_;
    }

    /**
     * Draws all seven parts at full size; the game's model shrinks the young model's head and
     * body.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
        for (ModelPart part : parts()) {
            part.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        }
    }

    public static final class ArmPose {
        public static final ArmPose EMPTY = new ArmPose("EMPTY", false, null);
        public static final ArmPose ITEM = new ArmPose("ITEM", false, null);
        public static final ArmPose BLOCK = new ArmPose("BLOCK", false, null);
        public static final ArmPose CROSSBOW_HOLD = new ArmPose("CROSSBOW_HOLD", true, null);

        private final String name;
        private final boolean twoHanded;
        private final IArmPoseTransformer transformer;

        private ArmPose(String name, boolean twoHanded, IArmPoseTransformer transformer) {
            this.name = name;
            this.twoHanded = twoHanded;
            this.transformer = transformer;
        }

        public static ArmPose create(String name, boolean twoHanded, IArmPoseTransformer transformer) {
            return new ArmPose(name, twoHanded, transformer);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
