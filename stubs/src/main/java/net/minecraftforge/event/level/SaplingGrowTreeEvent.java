// Stand-in for Forge's SaplingGrowTreeEvent: only what this mod calls. Posted before a plant grows into a feature; DENY stops the growth.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraftforge.eventbus.api.Event;

@Event.HasResult
public class SaplingGrowTreeEvent extends LevelEvent {
    private final BlockPos pos;
    private final Holder<ConfiguredFeature<?, ?>> feature;

    /**
     * The random source is dropped here, unlike Forge, which keeps it for getRandomSource().
     */
    public SaplingGrowTreeEvent(LevelAccessor level, RandomSource randomSource, BlockPos pos, Holder<ConfiguredFeature<?, ?>> feature) {
        super(level);
        this.pos = pos;
        this.feature = feature;
    }

    public BlockPos getPos() {
        return pos;
    }

    public Holder<ConfiguredFeature<?, ?>> getFeature() {
        return feature;
    }
}
