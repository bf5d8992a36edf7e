/*
 * Item that places a hanging entity on the face of a clicked block. The use handler targets the
 * cell next to the clicked face and vets it through mayPlace when a player is present. Only for
 * the mod's painting type does it build an HITCPainting, copy the stack's NBT onto it and spawn it
 * on the server, shrinking the stack on both sides.
 */
package ca.midenex.headintheclouds.world.item;

import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.world.entity.HITCPainting;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * Places a hanging entity; only the mod's painting type is handled.
 */
public class HITCHangingEntityItem extends Item {
    /**
     * Entity type chosen at registration; the use handler only acts when it equals HITC_PAINTING.
     */
    private final EntityType<? extends HangingEntity> type;

    public HITCHangingEntityItem(EntityType<? extends HangingEntity> type, Properties prop) {
        super(prop);
        this.type = type;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPos pos = context.m_8083_();
        Direction direction = context.m_43719_();
        // The entity hangs in the neighbouring cell on the clicked side, not inside the clicked
        // block.
        BlockPos targetPos = pos.m_121945_(direction);
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        // A null player skips mayPlace entirely, so only HITCPainting.create and m_7088_ decide
        // placement then.
        if (player != null && !this.mayPlace(player, direction, stack, targetPos)) {
            return InteractionResult.FAIL;
        } else {
            Level level = context.m_43725_();
            if (this.type == HITCEntities.HITC_PAINTING.get()) {
                Optional<HITCPainting> optional = HITCPainting.create(level, targetPos, direction);
                // No painting fits here: CONSUME is returned but the stack is left untouched.
                if (optional.isEmpty()) {
                    return InteractionResult.CONSUME;
                }
                HangingEntity entity = (HangingEntity)optional.get();
                // A stack tag, when present, is applied to the new entity through
                // EntityType.m_20620_ before the entity is checked or spawned.
                CompoundTag tag = stack.m_41783_();
                if (tag != null) {
                    EntityType.m_20620_(level, player, entity, tag);
                }

                // If m_7088_ rejects the entity, nothing spawns and the stack stays whole.
                if (entity.m_7088_()) {
                    // Only the server spawns the entity and emits the game event, while the stack
                    // shrinks on both sides so the client's view matches.
                    if (!level.f_46443_) {
                        entity.m_7084_();
                        level.m_220400_(player, GameEvent.f_157810_, entity.m_20182_());
                        level.m_7967_(entity);
                    }
                    stack.m_41774_(1);
                    return InteractionResult.m_19078_(level.f_46443_);
                } else {
                    return InteractionResult.CONSUME;
                }
            } else {
                // Any other entity type places nothing and keeps the stack.
                return InteractionResult.CONSUME;
            }
        }
    }

    /**
     * Fails for faces whose axis passes m_122478_, then leaves the final say to player.m_36204_
     * for that cell, face and stack.
     */
    protected boolean mayPlace(Player player, Direction dir, ItemStack item, BlockPos pos) {
        return !dir.m_122434_().m_122478_() && player.m_36204_(pos, dir, item);
    }
}
