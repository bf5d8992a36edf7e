// Stand-in for Minecraft's FeatureSize: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.featuresize;

import com.mojang.serialization.Codec;
import host.TypeCodec;
import java.util.OptionalInt;

public abstract class FeatureSize {
    /**
     * Only two size types decode here; Minecraft's codec accepts any registered feature size type.
     */
    public static final Codec<FeatureSize> CODEC = new TypeCodec<FeatureSize, Class<?>>(Object::getClass)
            .add("two_layers_feature_size", TwoLayersFeatureSize.class, () -> TwoLayersFeatureSize.CODEC).add("three_layers_feature_size", ThreeLayersFeatureSize.class, () -> ThreeLayersFeatureSize.CODEC);

    protected final OptionalInt f_68282_;

    public FeatureSize(OptionalInt minClippedHeight) {
        this.f_68282_ = minClippedHeight;
    }
}
