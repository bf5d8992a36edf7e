/*
 * Shared bramble rules: 1.0 thorn damage from the bramble source for any entity whose type lacks
 * the immune tag, and the passability test used to filter growth directions.
 */
package ca.midenex.headintheclouds.world.block.bramble;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface IBramble {

    default void thornDamage(BlockState state, Level level, BlockPos pos, Entity entity) {
        EntityType<?> type = entity.m_6095_();
        if (type.m_204039_(HITCTags.BRAMBLE_IMMUNE)) {
            return;
        }
        entity.m_6469_(HITCDamageSources.BRAMBLE.apply(level), 1.0F);
    }

    static boolean canGrowThrough(BlockState state) {
        // Tangles count as passable even when m_247087_ is false, while any state with m_278721_
        // true never is.
        return !state.m_278721_() && (state.m_247087_() || state.m_60713_(HITCBlocks.DUSK_BRAMBLE_TANGLES.get()));
    }
}
