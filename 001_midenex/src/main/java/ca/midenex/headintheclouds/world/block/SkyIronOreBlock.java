/*
 * Defines an ore block whose properties are fixed in its constructor, so it takes no arguments,
 * and whose m_7753_ returns a constant 15.
 */
package ca.midenex.headintheclouds.world.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;

public class SkyIronOreBlock extends Block {
    public SkyIronOreBlock() {
        // Only one float is given to m_60978_, and m_60999_ is chained after the sound type.
        super(Properties.m_60944_(Material.f_76278_, MaterialColor.f_164535_).m_60918_(SoundType.f_56742_).m_60978_(3.0f).m_60999_());
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) { return 15; }
}
