// Stand-in for Minecraft's NodeEvaluator: only what this mod calls.
package net.minecraft.world.level.pathfinder;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.PathNavigationRegion;

public abstract class NodeEvaluator {
    protected PathNavigationRegion f_77312_;
    protected Mob f_77313_;
    protected final Int2ObjectMap<Node> f_77314_ = new Int2ObjectOpenHashMap<>();
    protected int f_77315_;
    protected int f_77316_;
    protected int f_77317_;
    protected boolean f_77318_;
    protected boolean f_77319_;
    protected boolean f_77320_;

    public void m_6028_(PathNavigationRegion level, Mob mob) {
        this.f_77312_ = level;
        this.f_77313_ = mob;
        this.f_77314_.clear();
        this.f_77315_ = Mth.m_14143_(mob.m_20205_() + 1.0F);
        this.f_77316_ = Mth.m_14143_(mob.m_20206_() + 1.0F);
        this.f_77317_ = Mth.m_14143_(mob.m_20205_() + 1.0F);
    }

    public void m_6802_() {
        this.f_77312_ = null;
        this.f_77313_ = null;
    }

    protected Node m_77349_(BlockPos pos) {
        return m_5676_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    protected Node m_5676_(int x, int y, int z) {
        // Keys on 8 bits per axis, so positions 256 blocks apart share one Node; the game's key is
        // wider.
        return f_77314_.computeIfAbsent((x & 255) | (y & 255) << 8 | (z & 255) << 16, key -> new Node(x, y, z));
    }

    public abstract Node m_7171_();

    public abstract Target m_7568_(double x, double y, double z);

    protected Target m_230615_(Node node) {
        return new Target(node);
    }

    public abstract int m_6065_(Node[] neighbors, Node node);

    public abstract BlockPathTypes m_7209_(BlockGetter level, int x, int y, int z, Mob mob, int xSize, int ySize, int zSize, boolean canOpenDoors, boolean canEnterOpenDoors);

    public abstract BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z);

    public void m_77351_(boolean canPassDoors) {
        this.f_77318_ = canPassDoors;
    }

    public boolean m_77357_() {
        return f_77318_;
    }

    /**
     * Always false: there is no setter here, unlike the game's setCanOpenDoors.
     */
    public boolean m_77360_() {
        return f_77319_;
    }

    public boolean m_77361_() {
        // Always false too, lacking the game's setCanFloat.
        return f_77320_;
    }
}
