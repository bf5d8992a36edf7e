// Stand-in for Minecraft's BoatModel: only what this mod calls. Its layer holds the named parts only (no geometry is made here).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.vehicle.Boat;

public class BoatModel extends EntityModel<Boat> {
    private final ModelPart root;
    private final ModelPart waterPatch;

    public BoatModel(ModelPart root) {
        this.root = root;
        this.waterPatch = root.m_171324_("water_patch");
    }

    public static LayerDefinition m_246613_() {
        return LayerDefinition.m_171565_(createMesh(), 128, 64);
    }

    static MeshDefinition createMesh() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.m_171576_().m_171599_("water_patch", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        return mesh;
    }

    /**
     * Empty here; the game's boat model swings the paddles.
     */
    @Override
    public void m_6973_(Boat boat, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    /**
     * Draws the whole root, water patch too, which the game's model leaves to its renderer.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
    }

    public ModelPart m_102282_() {
        return waterPatch;
    }
}
