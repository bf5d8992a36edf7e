// Stand-in for Minecraft's AboveRootPlacement: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.rootplacers;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public record AboveRootPlacement(BlockStateProvider f_225759_, float f_225760_) {
    public static final Codec<AboveRootPlacement> f_225753_ = RecordCodecBuilder.create(instance -> instance.group(
            BlockStateProvider.f_68747_.fieldOf("above_root_provider").forGetter(AboveRootPlacement::f_225759_),
            Codec.floatRange(0.0F, 1.0F).fieldOf("above_root_placement_chance").forGetter(AboveRootPlacement::f_225760_))
            .apply(instance, AboveRootPlacement::new));
}
