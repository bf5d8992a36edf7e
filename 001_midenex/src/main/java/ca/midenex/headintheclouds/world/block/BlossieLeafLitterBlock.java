package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCSoundTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraftforge.registries.RegistryObject;

public class BlossieLeafLitterBlock extends LeafLitterBlock {
	
	/**
	 * Kept as a RegistryObject and resolved with get() at tick time.
	 */
	private static final RegistryObject<Block> FARMLAND=HITCBlocks.DUFF_FARMLAND;

	public BlossieLeafLitterBlock() {
		super(BlockBehaviour.Properties.m_60944_(Material.f_76302_, MaterialColor.f_76376_).m_60918_(HITCSoundTypes.LEAF_LITTER)
				.m_60978_(0.2f).m_60910_().m_60955_()
				.m_60977_()
				.m_60960_((state, getter, pos) -> false)
				.m_60971_((state, getter, pos) -> false));
	}
	
	/**
	 * May grow a morel when resting on duff farmland under moderate sky light
	 */
	@Override
	public void m_213898_(BlockState state,ServerLevel level,BlockPos pos,RandomSource random) {
		if (!level.m_8055_(pos.m_7495_()).m_60713_(FARMLAND.get()))
			return;
		// First roll: a value below 0.25 skips this tick.
		if (random.m_188501_() < 0.25f)
			return;
		int light = level.m_45517_(LightLayer.SKY,pos);
		// Only sky light 10 to 14 counts, so 12 - light ranges from -2 to 2.
		if (light <= 14 && light >= 10) {
			// With d = Mth.m_14040_(12 - light), the tick is skipped when the roll is above (2 -
			// d) * 0.125 + 0.75. For example, d = 0 gives 1.0 (never skipped), d = 1 gives 0.875
			// and d = 2 gives 0.75.
			if (random.m_188501_() > ((2-Mth.m_14040_(12-light))*0.125f)+0.75f)
				return;
			((MorelBlock)HITCBlocks.MOREL.get()).place(level,pos);
		}
	}
}
