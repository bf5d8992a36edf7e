/*
 * Defines one structure set each for SUGAR_SHACK and FLOATING_GARDEN, each holding a single
 * structure at weight 1 with linear random spread placement. The structure getter is stored before
 * the lookups that use it.
 */
package ca.midenex.headintheclouds.data.worldgen;

import ca.midenex.headintheclouds.init.worldgen.HITCStructureSets;
import ca.midenex.headintheclouds.init.worldgen.HITCStructures;

import java.util.List;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;

public class HITCStructureSetProvider {
	private static HolderGetter<Structure> structures;

	public static void generate(BootstapContext<StructureSet> ctx) {
		structures = ctx.m_255420_(Registries.f_256944_);

		ctx.m_255272_(HITCStructureSets.SUGAR_SHACK, new StructureSet(
			List.of(StructureSet.m_210017_(structures.m_255043_(HITCStructures.SUGAR_SHACK), 1)),
			new RandomSpreadStructurePlacement(20, 6, RandomSpreadType.LINEAR, 1301365470)
		));

		ctx.m_255272_(HITCStructureSets.FLOATING_GARDEN, new StructureSet(
			List.of(StructureSet.m_210017_(structures.m_255043_(HITCStructures.FLOATING_GARDEN), 1)),
			new RandomSpreadStructurePlacement(48, 16, RandomSpreadType.LINEAR, 1304365450)
		));
	}
}
