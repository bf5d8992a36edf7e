/*
 * Spawn egg that, on the server, treats a celestial respawn anchor specially. It spawns the egg's
 * entity as a Celestizen and records the clicked anchor as that entity's spawn point. On any other
 * block it falls back to the inherited spawn egg behaviour. On a non-server level it returns
 * SUCCESS at once without spawning.
 */
package ca.midenex.headintheclouds.world.item.entity;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.entity.Celestizen;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public class CelestizenSpawnEggItem extends HITCSpawnEggItem {
    public CelestizenSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties props) {
        super(type, backgroundColor, highlightColor, props);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (!(level instanceof ServerLevel)) {
            return InteractionResult.SUCCESS;
        } else {
            ItemStack egg = context.m_43722_();
            BlockPos clickPos = context.m_8083_();
            Direction dir = context.m_43719_();

            BlockState state = level.m_8055_(clickPos);
            if (state.m_60713_(HITCBlocks.CELESTIAL_RESPAWN_ANCHOR.get())) {
                // The entity spawns in the anchor's own cell when the shape from m_60812_
                // satisfies m_83281_, and in the neighbour cell on the clicked face otherwise.
                BlockPos spawnPos = state.m_60812_(level, clickPos).m_83281_() ?
                        clickPos : clickPos.m_121945_(dir);

                // Spawn the celestizen and bind it to the clicked anchor
                EntityType<?> type = this.m_43228_(egg.m_41784_());
                // The cast needs the egg's stored entity type to build a Celestizen. The last flag
                // is true only when the spawn cell differs from the clicked cell and the clicked
                // face is UP.
                Celestizen celestial = (Celestizen) type.m_20592_((ServerLevel) level, egg, context.m_43723_(),
                        spawnPos, MobSpawnType.SPAWN_EGG, true, !Objects.equals(clickPos, spawnPos) && dir == Direction.UP);
                if (celestial != null) {
                    // Players whose f_35937_ ability flag is set keep the egg.
                    if (!context.m_43723_().m_150110_().f_35937_) {
                        egg.m_41774_(1);
                    }
                    level.m_142346_(context.m_43723_(), GameEvent.f_157810_, clickPos);
                    level.m_5594_(null, clickPos, HITCSounds.BLOCK_CELESTIAL_RESPAWN_ANCHOR_BIND.get(),
                            SoundSource.BLOCKS, 1.0F, 1.0F);
                    celestial.setSpawnPoint(clickPos);
                }
                // CONSUME is returned even when no entity was created, so an anchor click never
                // reaches the inherited behaviour.
                return InteractionResult.CONSUME;
            }
        }
        return super.m_6225_(context);
    }
}
