/*
 * Adds two heightmap types to Heightmap.Types when the class loads. Both reject every block while
 * TempHeight.height is above 180. Below that, one accepts blocks that pass m_280555_ or fail the
 * m_76178_ check on m_60819_, except leaves; the other accepts only m_280555_. The static block
 * swaps in a larger $VALUES and rebuilds f_64274_ so both sit beside the vanilla constants.
 */
package ca.midenex.headintheclouds.mixins.level;

import ca.midenex.headintheclouds.world.levelgen.TempHeight;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap.Types;
import net.minecraft.world.level.levelgen.Heightmap.Usage;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;

@Unique
@Mixin(Types.class)
public abstract class HeightmapTypeMixin
{
    @Shadow
    @Final
    @Mutable
    private static Types[] $VALUES;
    @Shadow
    @Final
    @Mutable
    private static Codec<Types> f_64274_;

    /**
     * Ordinals continue after the last existing constant: with 6 vanilla entries the last ordinal
     * is 5, so these get 6 and 7, matching where the static block appends them.
     */
    private static final Types STRATOS_CONTINENT_NO_LEAVES = create(
            "STRATOS_CONTINENT_NO_LEAVES",
            $VALUES[$VALUES.length - 1].ordinal() + 1,
            "STRATOS_CONTINENT_NO_LEAVES",
            Usage.LIVE_WORLD,
            (state) -> {
                // TempHeight.height is read on every predicate call, so the answer depends on its
                // value at that moment and not on the tested block's own position.
                if (TempHeight.height > 180)
                    return false;
                return (state.m_280555_() || !state.m_60819_().m_76178_()) && !(state.m_60734_() instanceof LeavesBlock);
            }
    );
    private static final Types STRATOS_CONTINENT = create(
            "STRATOS_CONTINENT",
            $VALUES[$VALUES.length - 1].ordinal() + 2,
            "STRATOS_CONTINENT",
            Usage.LIVE_WORLD,
            state -> {
                if (TempHeight.height > 180)
                    return false;
                return state.m_280555_();
            }
    );

    /**
     * Mixin replaces this body with a call to the enum's constructor, so the throw runs only if
     * that replacement did not happen.
     */
    @Invoker("<init>")
    public static Types create(String name, int id, String serializedName, Usage usage, Predicate<BlockState> isOpaque)
    {
        throw new AssertionError();
    }

    static
    {
        // The field initializers above run first and read the old $VALUES, and the two entries are
        // added in the order their ordinals assume.
        ArrayList<Types> types = new ArrayList<>(Arrays.asList($VALUES));
        types.add(STRATOS_CONTINENT_NO_LEAVES);
        types.add(STRATOS_CONTINENT);
        $VALUES = types.toArray(new Types[0]);
        // Rebuilt from Types::values after $VALUES changes, so it sees the larger array.
        f_64274_ = StringRepresentable.m_216439_(Types::values);
    }
}
