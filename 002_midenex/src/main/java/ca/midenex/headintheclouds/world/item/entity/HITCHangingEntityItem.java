/*
 * Item that hangs an entity on the side of a block, but it only creates anything when its type is
 * the HITC painting. Faces on the Y axis fail, the client side returns SUCCESS without placing,
 * and the server checks mayPlace for the neighbour cell on the clicked face. For the painting type
 * it asks HITCPainting.create for an entity and copies any stack tag onto it. When m_7088_ holds,
 * it runs m_7084_, emits a game event, adds the entity to the level and shrinks the stack. Every
 * other outcome, including any non-painting type, returns CONSUME without placing.
 */
package ca.midenex.headintheclouds.world.item.entity;

import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.world.entity.misc.HITCPainting;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.registries.RegistryObject;

public class HITCHangingEntityItem<T extends HangingEntity> extends Item {
    /**
     * Kept as a registry handle and resolved on each use, then compared by identity with the
     * painting type.
     */
    private final RegistryObject<EntityType<T>> type;

    public HITCHangingEntityItem(RegistryObject<EntityType<T>> type, Properties prop) {
        super(prop);
        this.type = type;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Direction direction = pContext.m_43719_();
        if (direction.m_122434_() == Direction.Axis.Y) {
            return InteractionResult.FAIL;
        } else {
            Player player = pContext.m_43723_();
            if (player.m_9236_().f_46443_) {
                return InteractionResult.SUCCESS;
            } else {
                BlockPos blockpos = pContext.m_8083_();
                BlockPos blockpos1 = blockpos.m_121945_(direction);
                ItemStack itemstack = pContext.m_43722_();
                if (player != null && !this.mayPlace(player, direction, itemstack, blockpos1)) {
                    return InteractionResult.FAIL;
                } else {
                    Level level = pContext.m_43725_();
                    if (this.type.get() == HITCEntities.HITC_PAINTING.get()) {
                        // A user that is not a ServerPlayer is passed to create as null.
                        Optional<HITCPainting> optional = HITCPainting.create(player instanceof ServerPlayer ? (ServerPlayer) player : null, level, blockpos1, direction);
                        // An empty result still returns CONSUME, so the use counts as handled
                        // while the stack stays untouched.
                        if (optional.isEmpty()) {
                            return InteractionResult.CONSUME;
                        }

                        HangingEntity hangingentity = optional.get();
                        CompoundTag compoundtag = itemstack.m_41783_();
                        if (compoundtag != null) {
                            // The tag is applied before the m_7088_ check, so the check sees the
                            // entity with that data.
                            EntityType.m_20620_(level, player, hangingentity, compoundtag);
                        }

                        if (hangingentity.m_7088_()) {
                            if (!level.f_46443_) {
                                hangingentity.m_7084_();
                                level.m_220400_(player, GameEvent.f_157810_, hangingentity.m_20182_());
                                level.m_7967_(hangingentity);
                            }

                            // No ability check guards this, so the stack shrinks for every player
                            // once the entity passes m_7088_.
                            itemstack.m_41774_(1);
                            return InteractionResult.m_19078_(level.f_46443_);
                        } else {
                            return InteractionResult.CONSUME;
                        }
                    } else {
                        return InteractionResult.CONSUME;
                    }
                }
            }
        }
    }

    /**
     * Rejects faces whose axis satisfies m_122478_, then defers to the player's m_36204_ test for
     * that cell, face and stack.
     */
    protected boolean mayPlace(Player player, Direction dir, ItemStack item, BlockPos pos) {
        return !dir.m_122434_().m_122478_() && player.m_36204_(pos, dir, item);
    }
}
