// Stand-in for Minecraft's HangingEntity: only what this mod calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class HangingEntity extends Entity {
    protected BlockPos f_31698_;
    protected Direction f_31699_ = Direction.SOUTH;

    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level) {
        super(type, level);
    }

    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level, BlockPos pos) {
        this(type, level);
        this.f_31698_ = pos;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_6034_(double x, double y, double z) {
        this.f_31698_ = BlockPos.m_274561_(x, y, z);
        this.m_7087_();
    }

    public BlockPos m_31748_() {
        return this.f_31698_;
    }

    protected void m_6022_(Direction direction) {
        this.f_31699_ = direction;
        this.m_146922_(direction.m_122416_() * 90);
        this.f_19859_ = this.m_146908_();
        this.m_7087_();
    }

    protected void m_7087_() {
        if (this.f_31699_ == null || this.f_31698_ == null) {
            return;
        }
        // Omits Minecraft's half-block shift of the centre for sizes that are a multiple of 32
        // pixels.
        double x = this.f_31698_.m_123341_() + 0.5 - this.f_31699_.m_122429_() * 0.46875;
        double y = this.f_31698_.m_123342_() + 0.5;
        double z = this.f_31698_.m_123343_() + 0.5 - this.f_31699_.m_122431_() * 0.46875;
        this.m_20343_(x, y, z);
        double halfWidth = this.m_7076_() / 32.0;
        double halfHeight = this.m_7068_() / 32.0;
        double halfDepth = 1.0 / 32.0;
        boolean alongX = this.f_31699_.m_122434_() == Direction.Axis.Z;
        this.m_20011_(new AABB(x - (alongX ? halfWidth : halfDepth), y - halfHeight, z - (alongX ? halfDepth : halfWidth), x + (alongX ? halfWidth : halfDepth), y + halfHeight, z + (alongX ? halfDepth : halfWidth)));
    }

    public abstract int m_7076_();

    public abstract int m_7068_();

    public boolean m_7088_() {
        // Checks only the one block behind for non-air; Minecraft checks every block the entity
        // covers and overlap with other hanging entities.
        return !this.m_9236_().m_8055_(this.f_31698_.m_121945_(this.f_31699_.m_122424_())).m_60795_();
    }

    public abstract void m_5553_(Entity breaker);

    public abstract void m_7084_();

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        BlockPos pos = this.m_31748_();
        tag.m_128405_("TileX", pos.m_123341_());
        tag.m_128405_("TileY", pos.m_123342_());
        tag.m_128405_("TileZ", pos.m_123343_());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.f_31698_ = new BlockPos(tag.m_128451_("TileX"), tag.m_128451_("TileY"), tag.m_128451_("TileZ"));
    }
}
