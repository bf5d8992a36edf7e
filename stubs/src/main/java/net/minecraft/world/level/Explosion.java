// Stand-in for Minecraft's Explosion: only what this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    @Nullable
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final Level.ExplosionInteraction interaction;

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.interaction = interaction;
    }

    // Hurts and pushes the entities within twice the radius, the more the closer they are. Unless its interaction keeps the
    // blocks (NONE, or MOB without mob griefing), it then breaks the blocks within the radius whose explosion resistance is
    // under its power (the radius): each drops its loot, makes way for its fluid and hears of it (wasExploded).
    void explode() {
        double reach = this.radius * 2.0;
        Vec3 center = new Vec3(this.x, this.y, this.z);
        for (Entity entity : this.level.m_45933_(this.source, new AABB(center, center).m_82400_(reach))) {
            // No cover check: Minecraft scales by how much of the entity the blast can see.
            double closeness = 1.0 - Math.sqrt(entity.m_20238_(center)) / reach;
            if (closeness <= 0.0) {
                continue;
            }
            // Neither damage nor push follows Minecraft's formula; blast protection doesn't dampen
            // the push.
            entity.m_6469_(entity.m_269291_().explosion(this.source), (float) (closeness * this.radius * 4.0));
            entity.m_20256_(entity.m_20184_().m_82549_(entity.m_20182_().m_82546_(center).m_82541_().m_82490_(closeness)));
        }
        if (this.interaction == Level.ExplosionInteraction.NONE
                || this.interaction == Level.ExplosionInteraction.MOB && !this.level.m_46469_().m_46207_(GameRules.f_46132_)) {
            return;
        }
        // The blocks to break are chosen first, then broken in turn, as a hook run by one may change the next.
        List<BlockPos> toBlow = new ArrayList<>();
        int r = (int) Math.ceil(this.radius);
        BlockPos origin = BlockPos.m_274561_(this.x, this.y, this.z);
        for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-r, -r, -r), origin.m_7918_(r, r, r))) {
            BlockState state = this.level.m_8055_(pos);
            if (!state.m_60795_() && Vec3.m_82512_(pos).m_82554_(center) <= this.radius && state.m_60734_().m_7325_() < this.radius) {
                toBlow.add(pos);
            }
        }
        for (BlockPos pos : toBlow) {
            BlockState state = this.level.m_8055_(pos);
            if (state.m_60795_()) {
                continue;
            }
            Block.m_49881_(state, this.level, pos, this.level.m_7702_(pos), null, ItemStack.f_41583_);
            this.level.m_7731_(pos, this.level.m_6425_(pos).m_76188_(), 3);
            state.m_60734_().m_7592_(this.level, pos, this);
        }
    }
}
