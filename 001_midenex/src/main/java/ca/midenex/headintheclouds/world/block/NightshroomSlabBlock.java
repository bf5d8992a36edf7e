/*
 * Defines a slab block whose properties come from a fixed material, colour and sound, with
 * callbacks that return constants; its overridden three-argument method also returns a constant.
 */
package ca.midenex.headintheclouds.world.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;

public class NightshroomSlabBlock extends SlabBlock {

    public NightshroomSlabBlock() {
        // Each lambda ignores its arguments: the one-argument lambda returns 7 for every state,
        // and both three-argument lambdas return true everywhere.
        super(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76363_)
                .m_60918_(SoundType.f_56736_)
                .m_60978_(0.2f)
                .m_60953_(s -> 7)
                .m_60982_((s, r, p) -> true)
                .m_60991_((s, g, p) -> true)
                .m_60988_());
    }

    /**
     * Returns 7 for any state, getter and position, the same value the constructor's one-argument
     * lambda gives.
     */
    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 7;
    }
}
