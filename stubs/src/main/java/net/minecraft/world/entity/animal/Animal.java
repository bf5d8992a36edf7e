// Stand-in for Minecraft's Animal: only what this mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int inLove;
    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public static boolean m_218104_(EntityType<? extends Animal> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Checks only for non-air below and air here; Minecraft needs a block tagged for animal
        // spawning below and enough light.
        return !level.m_8055_(pos.m_7495_()).m_60795_() && level.m_8055_(pos).m_60795_();
    }

    public boolean isInLove() {
        return this.inLove > 0;
    }

    public void resetLove() {
        this.inLove = 0;
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (this.m_6898_(stack)) {
            if (!this.m_9236_().f_46443_ && this.age == 0 && this.inLove <= 0) {
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                this.inLove = 600;
                return InteractionResult.SUCCESS;
            }
            if (this.m_6162_()) {
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                this.age = Math.min(0, this.age + -this.age / 10);
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
            if (this.m_9236_().f_46443_) {
                return InteractionResult.CONSUME;
            }
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.age != 0) {
            this.inLove = 0;
        }
        if (this.inLove > 0) {
            this.inLove--;
        }
    }

    /**
     * Always false here, so no item is food unless overridden; Minecraft's Animal accepts wheat.
     */
    public boolean m_6898_(ItemStack stack) {
        return false;
    }
}
