// Stand-in for Minecraft's ChestBoatModel: only what this mod calls. Its layer holds the named parts only (no geometry is made here).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class ChestBoatModel extends BoatModel {
    public ChestBoatModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition m_247175_() {
        return LayerDefinition.m_171565_(createMesh(), 128, 128);
    }
}
