/*
 * Ground navigation that switches to flight-style path following while the mob's IDrifter
 * capability reports unfettered. Paths are built with StratosNodeEvaluator. unfettered() is
 * queried again on each call, so a capability change takes effect on the next tick or path
 * request. When unfettered, path following may update in the air and uses the mob's exact
 * position. It advances nodes by x/z block column and steers to the node's own height instead of
 * the ground height.
 */
package ca.midenex.headintheclouds.world.entity.ai.navigation;

import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.capabilities.level.IDrifting;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.world.entity.ai.pathfinder.StratosNodeEvaluator;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.DebugPackets;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

public class StratosGroundPathNavigation extends GroundPathNavigation {
    protected boolean pathIsForAir = false;
    /**
     * Whether the mob may plan paths through closed scrapdoors, which it opens on the way.
     */
    protected boolean canOpenScrapdoors = false;

    public StratosGroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected PathFinder m_5532_(int maxVisitedNodes) {
        // The evaluator field is replaced each time a path finder is made. m_77351_(true) sets its
        // door-passing flag.
        this.f_26508_ = new StratosNodeEvaluator();
        this.f_26508_.m_77351_(true);
        return new PathFinder(this.f_26508_, maxVisitedNodes);
    }

    @Override
    protected Path m_148222_(Set<BlockPos> pPositions, int pPathSearchRange, boolean pUseAccuratePathing, int pRegionOffset, float pMaxDistance) {
        return super.m_148222_(pPositions, pPathSearchRange, pUseAccuratePathing, pRegionOffset, pMaxDistance);
    }

    public boolean canOpenScrapdoors() {
        return this.canOpenScrapdoors;
    }

    public void setCanOpenScrapdoors(boolean canOpenScrapdoors) {
        this.canOpenScrapdoors = canOpenScrapdoors;
    }

    protected boolean unfettered() {
        // A missing capability counts as not unfettered.
        return f_26494_.getCapability(HITCCapabilities.ENTITY_DATA).map(IDrifter::isUnfettered).orElseGet(() -> false);
    }

    @Override
    protected boolean m_7632_() {
        // While unfettered, path following may update in any state, including when the parent's
        // own test would refuse.
        return super.m_7632_() || unfettered();
    }

    @Override
    protected Vec3 m_7475_() {
        if(!unfettered())
            return super.m_7475_();
        // The exact position is used, without the parent's ground-level y adjustment, so in-air
        // node checks compare real heights.
        return new Vec3(f_26494_.m_20185_(), f_26494_.m_20186_(), f_26494_.m_20189_());
    }

    @Override
    public void m_7638_() {
        this.f_26498_++;
        if(this.f_26506_)
            this.m_26569_();
        if(!this.m_26571_()) {
            if(this.m_7632_())
                this.m_7636_();
            else {
                if(this.f_26496_ != null && !this.f_26496_.m_77392_()) {
                    Vec3 currentPosition = this.m_7475_();
                    Vec3 nextPosition = this.f_26496_.m_77380_(this.f_26494_);
                    // A node is passed when the mob is off the ground, in the same x/z block
                    // column as the node, and either unfettered or above it. For example, a
                    // falling mob at y 70.5 over a node at y 68 in its column skips that node.
                    if(((unfettered() || currentPosition.f_82480_ > nextPosition.f_82480_) && !f_26494_.m_20096_() && (
                            Mth.m_14107_(currentPosition.f_82479_) == Mth.m_14107_(nextPosition.f_82479_))) &&
                            Mth.m_14107_(currentPosition.f_82481_) == Mth.m_14107_(nextPosition.f_82481_))
                        this.f_26496_.m_77374_();
                }
            }

            DebugPackets.m_133703_(this.f_26495_, this.f_26494_, this.f_26496_, this.f_26505_);
            if(!this.m_26571_()) {
                Vec3 nextPosition = this.f_26496_.m_77380_(this.f_26494_);
                // Fettered mobs aim at m_183345_ for the node, the parent's ground-level height.
                // Unfettered mobs aim at the node's own y, so the move control can climb.
                this.f_26494_.m_21566_()
                        .m_6849_(nextPosition.f_82479_, (unfettered() ? nextPosition.f_82480_ : m_183345_(nextPosition)), nextPosition.f_82481_,
                        this.f_26497_);
            }
        }
    }

    @Override
    public Path m_7864_(BlockPos target, int accuracy) {
        // Mobs that are not unfettered keep the parent's path search.
        boolean shouldFly = unfettered();
        if(!shouldFly)
            return super.m_7864_(target, accuracy);
        // While unfettered, every return below builds the path straight to the given target with
        // m_26548_ and the given accuracy, whether or not the target block is solid.
        if(!f_26495_.m_8055_(target).m_280296_())
            return shouldFly ? m_26548_(ImmutableSet.of(target), accuracy) : super.m_7864_(target, accuracy);

        for(BlockPos blockpos = target.m_7494_(); blockpos.m_123342_() < this.f_26495_.m_151558_() && this.f_26495_
                .m_8055_(blockpos)
                .m_280296_(); blockpos = blockpos.m_7494_())
            ;
        return shouldFly ? m_26548_(ImmutableSet.of(target), accuracy) : super.m_7864_(target, accuracy);
    }

    @Override
    protected boolean m_7367_(BlockPathTypes pathType) {
        // Water and lava nodes are always rejected, even for mobs that fly.
        if(pathType == BlockPathTypes.WATER)
            return false;
        if(pathType == BlockPathTypes.LAVA)
            return false;
        // Open-air nodes count only when the level's LEVEL_DRIFTING capability reports unfettered.
        // This is a level-wide check, not the mob's own capability.
        if(pathType == BlockPathTypes.OPEN)
            return f_26495_.getCapability(HITCCapabilities.LEVEL_DRIFTING).filter(IDrifting::isUnfettered).isPresent();
        // Every other path type is accepted.
        return true;
    }
}
