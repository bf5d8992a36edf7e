/*
 * Block entity bound to the CELESTIAL_GEM_BLOCK type from HITCBlockEntities. It builds a
 * ClientboundBlockEntityDataPacket from itself for sync and decides per face by handing its own
 * state, the f_58857_ field, its position and a position derived from it for that face to
 * Block.m_152444_.
 */
package ca.midenex.headintheclouds.world.block.entity;

import ca.midenex.headintheclouds.init.HITCBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class CelestialGemBlockEntity extends BlockEntity {

    public CelestialGemBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(HITCBlockEntities.CELESTIAL_GEM_BLOCK.get(), blockPos, blockState);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187480_();
    }

    public boolean shouldRenderFace(Direction face) {
        return Block.m_152444_(this.m_58900_(), this.f_58857_, m_58899_(), face, m_58899_().m_121945_(face));
    }

    @Override
    public Packet m_58483_() {
        // Delegates to getUpdatePacket, so both methods return the same packet and only one place
        // builds it.
        return getUpdatePacket();
    }
}
