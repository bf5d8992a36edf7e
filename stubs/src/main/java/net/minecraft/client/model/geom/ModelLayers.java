// Stand-in for Minecraft's ModelLayers: only what this mod calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171164_ = new ModelLayerLocation(new ResourceLocation("player"), "main");
    public static final ModelLayerLocation f_171165_ = new ModelLayerLocation(new ResourceLocation("player"), "inner_armor");
}
