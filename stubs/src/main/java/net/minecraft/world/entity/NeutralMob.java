// Stand-in for Minecraft's NeutralMob: only what this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public interface NeutralMob {
    int m_6784_();

    void m_7870_(int time);

    UUID m_6120_();

    void m_6925_(UUID target);

    void m_6825_();

    LivingEntity m_5448_();

    void m_6710_(LivingEntity target);

    default void m_21678_(CompoundTag tag) {
        tag.m_128405_("AngerTime", this.m_6784_());
        if (this.m_6120_() != null) {
            tag.m_128362_("AngryAt", this.m_6120_());
        }
    }

    /**
     * This stub ignores level, unlike the game, which looks up the saved UUID on a server level to
     * restore the target.
     */
    default void m_147285_(Level level, CompoundTag tag) {
        this.m_7870_(tag.m_128451_("AngerTime"));
        this.m_6925_(tag.m_128425_("AngryAt", 11) ? tag.m_128342_("AngryAt") : null);
    }

    default boolean m_21660_() {
        return this.m_6784_() > 0;
    }

    default void m_21666_(ServerLevel level, boolean updateAnger) {
        if (this.m_21660_() && (this.m_5448_() == null || !updateAnger)) {
            this.m_7870_(this.m_6784_() - 1);
            if (this.m_6784_() == 0) {
                this.m_6925_(null);
                this.m_6710_(null);
            }
        }
    }
}
