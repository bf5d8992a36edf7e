// Stand-in for Minecraft's ItemEntity: only what this mod calls.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    public int f_31985_;
    public int f_31986_;
    public float f_31983_;
    public int lifespan = 6000;
    private UUID thrower;
    private UUID target;
    private ItemStack item = ItemStack.f_41583_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
        this.f_31983_ = this.f_19796_.m_188501_() * (float) Math.PI * 2.0F;
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        this.m_6034_(x, y, z);
        this.m_20334_(level.f_46441_.m_188500_() * 0.2 - 0.1, 0.2, level.f_46441_.m_188500_() * 0.2 - 0.1);
        this.m_32045_(stack);
    }

    @Override
    protected void m_8097_() {
    }

    public ItemStack m_32055_() {
        return this.item;
    }

    public void m_32045_(ItemStack stack) {
        this.item = stack;
    }

    public void m_32010_(int delay) {
        this.f_31986_ = delay;
    }

    public void m_32061_() {
        this.f_31986_ = 0;
    }

    public int m_32059_() {
        return this.f_31985_;
    }

    public UUID m_32056_() {
        return this.thrower;
    }

    public void m_32047_(UUID thrower) {
        this.thrower = thrower;
    }

    public UUID m_32057_() {
        return this.target;
    }

    public void m_32052_(UUID target) {
        this.target = target;
    }

    /**
     * Unlike Minecraft's copy, lifespan and f_31983_ are not carried over.
     */
    public ItemEntity m_32066_() {
        ItemEntity copy = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_32055_().m_41777_());
        copy.f_31985_ = this.f_31985_;
        copy.f_31986_ = this.f_31986_;
        return copy;
    }

    /**
     * Only gravity, movement, air drag and ageing run here; Minecraft also floats items in water,
     * merges nearby stacks and applies ground friction.
     */
    @Override
    public void m_8119_() {
        if (this.m_32055_().m_41619_()) {
            this.m_146870_();
            return;
        }
        super.m_8119_();
        if (this.f_31986_ > 0 && this.f_31986_ != 32767) {
            this.f_31986_--;
        }
        if (!this.m_20068_()) {
            this.m_20256_(this.m_20184_().m_82520_(0.0, -0.04, 0.0));
        }
        this.m_6478_(MoverType.SELF, this.m_20184_());
        this.m_20256_(this.m_20184_().m_82490_(0.98));
        if (this.f_31985_ != -32768) {
            this.f_31985_++;
        }
        if (!this.m_9236_().f_46443_ && this.f_31985_ >= this.lifespan) {
            this.m_146870_();
        }
    }

    @Override
    public void m_6123_(Player player) {
        if (this.m_9236_().f_46443_ || this.f_31986_ > 0 || this.target != null && !this.target.equals(player.m_20148_())) {
            return;
        }
        ItemStack stack = this.m_32055_();
        int count = stack.m_41613_();
        if (player.m_150109_().m_36054_(stack)) {
            this.m_146870_();
        } else if (stack.m_41613_() != count) {
            this.m_32045_(stack);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.f_31985_ = tag.m_128448_("Age");
        this.f_31986_ = tag.m_128448_("PickupDelay");
        if (tag.m_128425_("Owner", 11)) {
            this.target = tag.m_128342_("Owner");
        }
        if (tag.m_128425_("Thrower", 11)) {
            this.thrower = tag.m_128342_("Thrower");
        }
        this.m_32045_(ItemStack.m_41712_(tag.m_128469_("Item")));
    }

    /**
     * Health and Forge's Lifespan are not saved here, unlike Minecraft.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("Age", (short) this.f_31985_);
        tag.m_128376_("PickupDelay", (short) this.f_31986_);
        if (this.target != null) {
            tag.m_128362_("Owner", this.target);
        }
        if (this.thrower != null) {
            tag.m_128362_("Thrower", this.thrower);
        }
        tag.m_128365_("Item", this.m_32055_().m_41739_(new CompoundTag()));
    }
}
