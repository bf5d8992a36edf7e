package ca.midenex.headintheclouds.data.worldgen;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.init.worldgen.HITCDimensionTypes;

import java.util.OptionalLong;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.dimension.DimensionType;

/**
 * Data generation bootstrap for the mod's dimension types.
 */
public class HITCDimensionTypeProvider {

    /**
     * The Stratos: a normal day cycle, skylight, no ceiling, beds work and respawn anchors do not.
     * Its vertical range starts at 0 and spans 256 blocks, all of them logical height; the sky
     * effects are the mod's own "stratos" ones, and ambient light is 0.
     */
    public static void generate(BootstapContext<DimensionType> context) {
        // The arguments follow DimensionType's constructor order by position. Moving one changes a
        // different field, so edit them against the comment above.
        context.m_255272_(HITCDimensionTypes.STRATOS, new DimensionType(
                OptionalLong.empty(),
                true,
                false,
                false,
                true,
                1.0D,
                true,
                false,
                0,
                256,
                256,
                BlockTags.f_13058_,
                HITCMod.prefix("stratos"),
                0.0F,
                new DimensionType.MonsterSettings(false, true, UniformInt.m_146622_(0, 7), 0)
        ));
    }
}
