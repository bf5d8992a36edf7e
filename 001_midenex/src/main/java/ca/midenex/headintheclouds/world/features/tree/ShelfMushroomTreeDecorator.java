/*
 * Decorates a generated tree with shelf mushrooms on the lower part of its trunk. One roll against
 * probability decides whether the tree gets any; then each qualifying log tries all four
 * horizontal neighbours, each on its own chance.
 */
package ca.midenex.headintheclouds.world.features.tree;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.worldgen.HITCFeatures;
import ca.midenex.headintheclouds.world.block.foliage.ShelfMushroomBlock;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

public class ShelfMushroomTreeDecorator extends TreeDecorator {
    /**
     * The only serialized field is probability, limited by the codec to 0 to 1.
     */
    public static final Codec<ShelfMushroomTreeDecorator> CODEC = Codec.floatRange(0, 1).fieldOf("probability")
            .xmap(ShelfMushroomTreeDecorator::new, decorator -> decorator.probability).codec();
    private final float probability;

    public ShelfMushroomTreeDecorator(float probability) {
        this.probability = probability;
    }

    protected TreeDecoratorType<?> m_6663_() {
        return HITCFeatures.SHELF_MUSHROOM_TREE_DECORATOR.get();
    }

    public void m_214187_(Context context) {
        RandomSource randomsource = context.m_226067_();
        if (randomsource.m_188501_() < this.probability) {
            List<BlockPos> list = context.m_226068_();
            // i is the y of the first log in the list; with i = 64, logs at y 64, 65 and 66
            // qualify.
            int i = list.get(0).m_123342_();
            // Only logs up to two blocks above the lowest log get mushrooms
            list.stream().filter(pos -> pos.m_123342_() - i <= 2).forEach(pos -> {
                for (Direction direction : Direction.Plane.HORIZONTAL) {
                    // Each side rolls separately at 0.25, so a log can get anywhere from none to
                    // four mushrooms.
                    if (randomsource.m_188501_() <= 0.25F) {
                        Direction direction1 = direction;
                        BlockPos blockpos = pos.m_7918_(direction1.m_122429_(), 0, direction1.m_122431_());
                        // The mushroom is placed only where the context accepts the neighbouring
                        // position, and its FACING is the direction pointing away from the log.
                        if (context.m_226059_(blockpos)) {
                            context.m_226061_(blockpos, HITCBlocks.SHELF_MUSHROOM.get().m_49966_()
                                    .m_61124_(ShelfMushroomBlock.FACING, direction));
                        }
                    }
                }
            });
        }
    }
}
