// Stand-in for Minecraft's PathNavigation: only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

import com.google.common.collect.ImmutableSet;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected Path f_26496_;
    protected double f_26497_;
    protected int f_26498_;
    protected float f_26505_ = 0.5F;
    protected boolean f_26506_;
    protected NodeEvaluator f_26508_;
    private float maxVisitedNodesMultiplier = 1.0F;
    private boolean canFloat;
    private BlockPos targetPos;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
        // The returned PathFinder is discarded; only the node evaluator it assigns is kept, since
        // paths here come from straight lines, not a search.
        this.m_5532_((int) Math.floor(this.followRange() * 16.0));
    }

    protected abstract PathFinder m_5532_(int maxVisitedNodes);

    public NodeEvaluator m_26575_() {
        return this.f_26508_;
    }

    public void m_26529_(float multiplier) {
        // Stored but never read, unlike Minecraft, where it scales how many nodes a path search
        // may visit.
        this.maxVisitedNodesMultiplier = multiplier;
    }

    public void m_26566_() {
        this.maxVisitedNodesMultiplier = 1.0F;
    }

    public void m_7008_(boolean canFloat) {
        // Only stored; Minecraft passes it to the node evaluator.
        this.canFloat = canFloat;
    }

    public void m_26517_(double speed) {
        this.f_26497_ = speed;
    }

    public Path m_26570_() {
        return this.f_26496_;
    }

    public Path m_26524_(double x, double y, double z, int accuracy) {
        return this.m_7864_(BlockPos.m_274561_(x, y, z), accuracy);
    }

    public Path m_7864_(BlockPos pos, int accuracy) {
        return this.m_26548_(ImmutableSet.of(pos), accuracy);
    }

    protected Path m_26548_(Set<BlockPos> targets, int accuracy) {
        return this.m_148222_(targets, 8, false, accuracy, (float) this.followRange());
    }

    protected Path m_148222_(Set<BlockPos> targets, int regionOffset, boolean offsetUpward, int accuracy, float followRange) {
        if (targets.isEmpty() || this.f_26494_.m_20186_() < this.f_26495_.m_141937_()) {
            return null;
        }
        BlockPos from = this.f_26494_.m_20183_();
        BlockPos target = targets.stream().min(Comparator.comparingDouble(pos -> pos.m_123331_(from))).get();
        double maxDistance = followRange + regionOffset;
        if (target.m_123331_(from) > maxDistance * maxDistance) {
            return null;
        }
        this.targetPos = target;
        // Builds a straight line of nodes from the mob to the target and cuts it at the first node
        // with a negative malus, unlike Minecraft's path search, which routes around obstacles.
        List<Node> nodes = new ArrayList<>();
        int dx = target.m_123341_() - from.m_123341_();
        int dy = target.m_123342_() - from.m_123342_();
        int dz = target.m_123343_() - from.m_123343_();
        int steps = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
        for (int i = 1; i <= steps; i++) {
            nodes.add(new Node(from.m_123341_() + Math.round((float) dx * i / steps), from.m_123342_() + Math.round((float) dy * i / steps), from.m_123343_() + Math.round((float) dz * i / steps)));
        }
        if (nodes.isEmpty()) {
            nodes.add(new Node(target.m_123341_(), target.m_123342_(), target.m_123343_()));
        }
        for (int i = 0; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            if (this.f_26494_.m_21439_(this.f_26508_.m_8086_(this.f_26495_, node.f_77271_, node.f_77272_, node.f_77273_)) < 0.0F) {
                return new Path(nodes.subList(0, i), target, false);
            }
        }
        return new Path(nodes, target, true);
    }

    public boolean m_26536_(Path path, double speed) {
        if (path == null) {
            this.f_26496_ = null;
            return false;
        }
        this.f_26496_ = path;
        this.f_26497_ = speed;
        return !path.m_77392_();
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        return this.m_26536_(this.m_26524_(x, y, z, 1), speed);
    }

    public boolean m_5624_(Entity entity, double speed) {
        return this.m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public boolean m_26571_() {
        return this.f_26496_ == null || this.f_26496_.m_77392_();
    }

    public boolean m_26572_() {
        return !this.m_26571_();
    }

    public void m_26573_() {
        this.f_26496_ = null;
    }

    protected boolean m_7632_() {
        return true;
    }

    protected Vec3 m_7475_() {
        return this.f_26494_.m_20182_();
    }

    protected double m_183345_(Vec3 pos) {
        return pos.f_82480_;
    }

    public void m_26569_() {
        this.f_26506_ = false;
        if (this.f_26496_ != null && this.targetPos != null) {
            Path path = this.m_7864_(this.targetPos, 1);
            if (path != null) {
                this.f_26496_ = path;
            }
        }
    }

    protected void m_7636_() {
        Vec3 here = this.m_7475_();
        Vec3 next = this.f_26496_.m_77380_(this.f_26494_);
        double dx = next.f_82479_ - here.f_82479_;
        double dz = next.f_82481_ - here.f_82481_;
        // Takes the larger of 0.5 and half the mob width, unlike Minecraft, which uses a different
        // rule for mobs up to 0.75 wide.
        double reach = Math.max(this.f_26505_, this.f_26494_.m_20205_() / 2.0);
        if (dx * dx + dz * dz < reach * reach && Math.abs(next.f_82480_ - here.f_82480_) < 1.0) {
            this.f_26496_.m_77374_();
        }
    }

    public void m_7638_() {
        this.f_26498_++;
        if (this.f_26506_) {
            this.m_26569_();
        }
        if (this.m_26571_()) {
            return;
        }
        if (this.m_7632_()) {
            this.m_7636_();
        }
        if (!this.m_26571_()) {
            Vec3 next = this.f_26496_.m_77380_(this.f_26494_);
            this.f_26494_.m_21566_().m_6849_(next.f_82479_, this.m_183345_(next), next.f_82481_, this.f_26497_);
        }
    }

    private double followRange() {
        AttributeInstance range = this.f_26494_.m_21051_(Attributes.f_22277_);
        return range == null ? 16.0 : range.m_22135_();
    }
}
