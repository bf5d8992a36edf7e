// Stand-in for Minecraft's Monster: only what this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 5;
    }

    public static boolean m_219019_(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // No light check here; Minecraft also requires darkness and a valid spawn surface below.
        return level.m_46791_() != Difficulty.PEACEFUL && !level.m_8055_(pos.m_7495_()).m_60795_() && level.m_8055_(pos).m_60795_();
    }

    public static AttributeSupplier.Builder m_33035_() {
        return Mob.m_21552_().m_22268_(Attributes.f_22281_, 2.0);
    }
}
