/*
 * Extends the vanilla walking node evaluator so that a mob whose drifter capability reports
 * isUnfettered is pathed through a full three-dimensional neighborhood, while other mobs keep the
 * inherited behaviour. m_6028_ records the capability flag and the mob's WATER value and empties
 * the cache, and m_6802_ writes that value back and empties the cache again, so each search starts
 * without stale entries. During a search, the neighbor scan in m_6065_ asks m_5676_ for candidate
 * nodes. m_5676_ classifies each position once through getCachedBlockPathType, which calls
 * m_7209_, which in turn relies on m_8086_ for single-block types.
 */
package ca.midenex.headintheclouds.world.entity.ai.pathfinder;

import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.PathNavigationRegion;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Target;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

/**
 * Each override that checks isUnfettered falls through to WalkNodeEvaluator when the flag is
 * false, so the state below only matters for unfettered mobs.
 */
public class StratosNodeEvaluator extends WalkNodeEvaluator {
    /**
     * Keyed by the packed long from BlockPos.m_121882_, so only the position is part of the key;
     * the mob, size and flag arguments in effect at the first lookup decide every later hit until
     * the map is cleared.
     */
    private final Long2ObjectMap<BlockPathTypes> pathTypeByPosCache = new Long2ObjectOpenHashMap<>();
    /**
     * Read once per m_6028_ from the ENTITY_DATA capability; an absent capability counts as false.
     */
    private boolean isUnfettered = false;

    @Override
    public void m_6028_(PathNavigationRegion pLevel, Mob mob) {
        super.m_6028_(pLevel, mob);
        this.pathTypeByPosCache.clear();
        // Saves the mob's current WATER value so m_6802_ can restore it after the search.
        this.f_77544_ = mob.m_21439_(BlockPathTypes.WATER);
        this.isUnfettered = mob.getCapability(HITCCapabilities.ENTITY_DATA).filter(IDrifter::isUnfettered).isPresent();
    }

    @Override
    public void m_6802_() {
        // Writes the saved WATER value back onto the mob before super runs, and clears the cache
        // so entries from this search cannot answer the next one.
        this.f_77313_.m_21441_(BlockPathTypes.WATER, this.f_77544_);
        this.pathTypeByPosCache.clear();
        super.m_6802_();
    }

    @Override
    @Nullable
    public Node m_7171_() {
        if (!this.isUnfettered || this.f_77313_.m_20096_()) {
            return super.m_7171_();
        } else {
            int i;
            if (this.m_77361_() && this.f_77313_.m_20069_()) {
                i = this.f_77313_.m_146904_();
                BlockPos.MutableBlockPos blockpos$mutableblockpos = new BlockPos.MutableBlockPos(this.f_77313_.m_20185_(), (double) i, this.f_77313_.m_20189_());

                BlockState blockstate;
                // Stops at the first block above the entity's column that is not f_49990_, so i
                // ends one above the topmost matching block.
                for (blockstate = this.f_77312_.m_8055_(blockpos$mutableblockpos); blockstate.m_60713_(Blocks.f_49990_); blockstate = this.f_77312_.m_8055_(blockpos$mutableblockpos)) {
                    ++i;
                    blockpos$mutableblockpos.m_122169_(this.f_77313_.m_20185_(), (double) i, this.f_77313_.m_20189_());
                }
            } else {
                i = Mth.m_14107_(this.f_77313_.m_20186_() + 0.5D);
            }

            BlockPos blockpos = this.f_77313_.m_20183_();
            BlockPathTypes blockpathtypes = getCachedBlockPathType(blockpos.m_123341_(), i, blockpos.m_123343_());
            // A negative value means the start cell is rejected. The first position from m_238383_
            // with a non-negative value is used instead, and if none qualifies the rejected cell
            // is still returned below.
            if (this.f_77313_.m_21439_(blockpathtypes) < 0.0F) {
                for (BlockPos blockPos : this.f_77313_.m_238383_()) {
                    BlockPathTypes blockPathTypes1 = getCachedBlockPathType(blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_());
                    if (this.f_77313_.m_21439_(blockPathTypes1) >= 0.0F) {
                        return super.m_230631_(blockPos);
                    }
                }
            }

            return super.m_230631_(new BlockPos(blockpos.m_123341_(), i, blockpos.m_123343_()));
        }
    }

    /**
     * Floors each coordinate and goes straight to super.m_5676_, so targets skip the cached type
     * and value filtering that this class's m_5676_ adds.
     */
    public Target m_7568_(double pX, double pY, double pZ) {
        return m_230615_(super.m_5676_(Mth.m_14107_(pX), Mth.m_14107_(pY), Mth.m_14107_(pZ)));
    }

    @Override
    public int m_6065_(Node[] pOutputArray, Node pSourceNode) {
        if (!this.isUnfettered) {
            return super.m_6065_(pOutputArray, pSourceNode);
        }
        int i = 0;
        Node node = this.m_5676_(pSourceNode.f_77271_, pSourceNode.f_77272_, pSourceNode.f_77273_ + 1);
        if (this.isOpen(node)) {
            pOutputArray[i++] = node;
        }

        Node node2 = this.m_5676_(pSourceNode.f_77271_ - 1, pSourceNode.f_77272_, pSourceNode.f_77273_);
        if (this.isOpen(node2)) {
            pOutputArray[i++] = node2;
        }

        Node node3 = this.m_5676_(pSourceNode.f_77271_ + 1, pSourceNode.f_77272_, pSourceNode.f_77273_);
        if (this.isOpen(node3)) {
            pOutputArray[i++] = node3;
        }

        Node node4 = this.m_5676_(pSourceNode.f_77271_, pSourceNode.f_77272_, pSourceNode.f_77273_ - 1);
        if (this.isOpen(node4)) {
            pOutputArray[i++] = node4;
        }

        Node node5 = this.m_5676_(pSourceNode.f_77271_, pSourceNode.f_77272_ + 1, pSourceNode.f_77273_);
        if (this.isOpen(node5)) {
            pOutputArray[i++] = node5;
        }

        Node node6 = this.m_5676_(pSourceNode.f_77271_, pSourceNode.f_77272_ - 1, pSourceNode.f_77273_);
        if (this.isOpen(node6)) {
            pOutputArray[i++] = node6;
        }

        Node node7 = this.m_5676_(pSourceNode.f_77271_, pSourceNode.f_77272_ + 1, pSourceNode.f_77273_ + 1);
        if (this.isOpen(node7) && this.hasMalus(node) && this.hasMalus(node5)) {
            pOutputArray[i++] = node7;
        }

        Node node8 = this.m_5676_(pSourceNode.f_77271_ - 1, pSourceNode.f_77272_ + 1, pSourceNode.f_77273_);
        if (this.isOpen(node8) && this.hasMalus(node2) && this.hasMalus(node5)) {
            pOutputArray[i++] = node8;
        }

        Node node9 = this.m_5676_(pSourceNode.f_77271_ + 1, pSourceNode.f_77272_ + 1, pSourceNode.f_77273_);
        if (this.isOpen(node9) && this.hasMalus(node3) && this.hasMalus(node5)) {
            pOutputArray[i++] = node9;
        }

        Node node10 = this.m_5676_(pSourceNode.f_77271_, pSourceNode.f_77272_ + 1, pSourceNode.f_77273_ - 1);
        if (this.isOpen(node10) && this.hasMalus(node4) && this.hasMalus(node5)) {
            pOutputArray[i++] = node10;
        }

        Node node11 = this.m_5676_(pSourceNode.f_77271_, pSourceNode.f_77272_ - 1, pSourceNode.f_77273_ + 1);
        if (this.isOpen(node11) && this.hasMalus(node) && this.hasMalus(node6)) {
            pOutputArray[i++] = node11;
        }

        Node node12 = this.m_5676_(pSourceNode.f_77271_ - 1, pSourceNode.f_77272_ - 1, pSourceNode.f_77273_);
        if (this.isOpen(node12) && this.hasMalus(node2) && this.hasMalus(node6)) {
            pOutputArray[i++] = node12;
        }

        Node node13 = this.m_5676_(pSourceNode.f_77271_ + 1, pSourceNode.f_77272_ - 1, pSourceNode.f_77273_);
        if (this.isOpen(node13) && this.hasMalus(node3) && this.hasMalus(node6)) {
            pOutputArray[i++] = node13;
        }

        Node node14 = this.m_5676_(pSourceNode.f_77271_, pSourceNode.f_77272_ - 1, pSourceNode.f_77273_ - 1);
        if (this.isOpen(node14) && this.hasMalus(node4) && this.hasMalus(node6)) {
            pOutputArray[i++] = node14;
        }

        Node node15 = this.m_5676_(pSourceNode.f_77271_ + 1, pSourceNode.f_77272_, pSourceNode.f_77273_ - 1);
        if (this.isOpen(node15) && this.hasMalus(node4) && this.hasMalus(node3)) {
            pOutputArray[i++] = node15;
        }

        Node node16 = this.m_5676_(pSourceNode.f_77271_ + 1, pSourceNode.f_77272_, pSourceNode.f_77273_ + 1);
        if (this.isOpen(node16) && this.hasMalus(node) && this.hasMalus(node3)) {
            pOutputArray[i++] = node16;
        }

        Node node17 = this.m_5676_(pSourceNode.f_77271_ - 1, pSourceNode.f_77272_, pSourceNode.f_77273_ - 1);
        if (this.isOpen(node17) && this.hasMalus(node4) && this.hasMalus(node2)) {
            pOutputArray[i++] = node17;
        }

        Node node18 = this.m_5676_(pSourceNode.f_77271_ - 1, pSourceNode.f_77272_, pSourceNode.f_77273_ + 1);
        if (this.isOpen(node18) && this.hasMalus(node) && this.hasMalus(node2)) {
            pOutputArray[i++] = node18;
        }

        Node node19 = this.m_5676_(pSourceNode.f_77271_ + 1, pSourceNode.f_77272_ + 1, pSourceNode.f_77273_ - 1);
        // node19 at x+1, y+1, z-1 is checked against faces node3, node5 and node4 and edges node9,
        // node10 and node15, so a corner is only reachable when no adjoining cell is missing or
        // has a negative value.
        if (this.isOpen(node19) && this.hasMalus(node15) && this.hasMalus(node4) && this.hasMalus(node3) && this.hasMalus(node5) && this.hasMalus(node10) && this.hasMalus(node9)) {
            pOutputArray[i++] = node19;
        }

        Node node20 = this.m_5676_(pSourceNode.f_77271_ + 1, pSourceNode.f_77272_ + 1, pSourceNode.f_77273_ + 1);
        if (this.isOpen(node20) && this.hasMalus(node16) && this.hasMalus(node) && this.hasMalus(node3) && this.hasMalus(node5) && this.hasMalus(node7) && this.hasMalus(node9)) {
            pOutputArray[i++] = node20;
        }

        Node node21 = this.m_5676_(pSourceNode.f_77271_ - 1, pSourceNode.f_77272_ + 1, pSourceNode.f_77273_ - 1);
        if (this.isOpen(node21) && this.hasMalus(node17) && this.hasMalus(node4) && this.hasMalus(node2) && this.hasMalus(node5) && this.hasMalus(node10) && this.hasMalus(node8)) {
            pOutputArray[i++] = node21;
        }

        Node node22 = this.m_5676_(pSourceNode.f_77271_ - 1, pSourceNode.f_77272_ + 1, pSourceNode.f_77273_ + 1);
        if (this.isOpen(node22) && this.hasMalus(node18) && this.hasMalus(node) && this.hasMalus(node2) && this.hasMalus(node5) && this.hasMalus(node7) && this.hasMalus(node8)) {
            pOutputArray[i++] = node22;
        }

        Node node23 = this.m_5676_(pSourceNode.f_77271_ + 1, pSourceNode.f_77272_ - 1, pSourceNode.f_77273_ - 1);
        if (this.isOpen(node23) && this.hasMalus(node15) && this.hasMalus(node4) && this.hasMalus(node3) && this.hasMalus(node6) && this.hasMalus(node14) && this.hasMalus(node13)) {
            pOutputArray[i++] = node23;
        }

        Node node24 = this.m_5676_(pSourceNode.f_77271_ + 1, pSourceNode.f_77272_ - 1, pSourceNode.f_77273_ + 1);
        if (this.isOpen(node24) && this.hasMalus(node16) && this.hasMalus(node) && this.hasMalus(node3) && this.hasMalus(node6) && this.hasMalus(node11) && this.hasMalus(node13)) {
            pOutputArray[i++] = node24;
        }

        Node node25 = this.m_5676_(pSourceNode.f_77271_ - 1, pSourceNode.f_77272_ - 1, pSourceNode.f_77273_ - 1);
        if (this.isOpen(node25) && this.hasMalus(node17) && this.hasMalus(node4) && this.hasMalus(node2) && this.hasMalus(node6) && this.hasMalus(node14) && this.hasMalus(node12)) {
            pOutputArray[i++] = node25;
        }

        Node node26 = this.m_5676_(pSourceNode.f_77271_ - 1, pSourceNode.f_77272_ - 1, pSourceNode.f_77273_ + 1);
        if (this.isOpen(node26) && this.hasMalus(node18) && this.hasMalus(node) && this.hasMalus(node2) && this.hasMalus(node6) && this.hasMalus(node11) && this.hasMalus(node12)) {
            pOutputArray[i++] = node26;
        }

        return i;
    }

    private boolean hasMalus(@Nullable Node node) {
        // Unlike isOpen this ignores f_77279_, so a closed neighbor still lets a diagonal through
        // as long as it exists with a non-negative f_77281_.
        return node != null && node.f_77281_ >= 0.0F;
    }

    private boolean isOpen(@Nullable Node node) {
        // A null node, produced when m_5676_ rejects a position, is never written to the output
        // array.
        return node != null && !node.f_77279_;
    }

    @Override
    @Nullable
    protected Node m_5676_(int pX, int pY, int pZ) {
        if (!this.isUnfettered) {
            return super.m_5676_(pX, pY, pZ);
        } else {
            Node node = null;
            BlockPathTypes blockpathtypes = this.getCachedBlockPathType(pX, pY, pZ);
            float f = this.f_77313_.m_21439_(blockpathtypes);
            if (f >= 0.0F) {
                node = super.m_5676_(pX, pY, pZ);
                if (node != null) {
                    node.f_77282_ = blockpathtypes;
                    node.f_77281_ = Math.max(node.f_77281_, f);
                    if (blockpathtypes == BlockPathTypes.WALKABLE) {
                        node.f_77281_ += 1.0F;
                    }
                }
            }

            return node;
        }
    }

    private BlockPathTypes getCachedBlockPathType(int pX, int pY, int pZ) {
        // The lambda captures pX, pY and pZ directly, so the packed key is used only for lookup
        // and never decoded.
        return this.pathTypeByPosCache.computeIfAbsent(BlockPos.m_121882_(pX, pY, pZ), key -> {
            return this.m_7209_(this.f_77312_, pX, pY, pZ, this.f_77313_, this.f_77315_, this.f_77316_, this.f_77317_, this.m_77360_(), this.m_77357_());
        });
    }

    @Override
    public BlockPathTypes m_7209_(BlockGetter pLevel, int pX, int pY, int pZ, Mob pEntity, int pXSize, int pYSize, int pZSize, boolean pCanOpenDoors, boolean pCanDrop) {
        if (!this.isUnfettered) {
            return super.m_7209_(pLevel, pX, pY, pZ, pEntity, pXSize, pYSize, pZSize, pCanOpenDoors, pCanDrop);
        } else {
            EnumSet<BlockPathTypes> enumset = EnumSet.noneOf(BlockPathTypes.class);
            BlockPathTypes blockpathtypes = BlockPathTypes.BLOCKED;
            BlockPos blockpos = pEntity.m_20183_();
            // Also yields the single type that m_77580_ settles on, which decides the OPEN case
            // below; the entity's block position is passed along with it.
            blockpathtypes = super.m_77580_(pLevel, pX, pY, pZ, pXSize, pYSize, pZSize, pCanOpenDoors, pCanDrop, enumset, blockpathtypes, blockpos);
            if (enumset.contains(BlockPathTypes.FENCE)) {
                return BlockPathTypes.FENCE;
            } else {
                BlockPathTypes blockpathtypes1 = BlockPathTypes.BLOCKED;

                for (BlockPathTypes blockpathtypes2 : enumset) {
                    if (pEntity.m_21439_(blockpathtypes2) < 0.0F) {
                        return blockpathtypes2;
                    }

                    if (pEntity.m_21439_(blockpathtypes2) >= pEntity.m_21439_(blockpathtypes1)) {
                        blockpathtypes1 = blockpathtypes2;
                    }
                }

                // OPEN is kept only when the best type's value is exactly 0. An empty enumset
                // leaves blockpathtypes1 as BLOCKED, which is returned unless that OPEN case
                // applies.
                return blockpathtypes == BlockPathTypes.OPEN && pEntity.m_21439_(blockpathtypes1) == 0.0F ? BlockPathTypes.OPEN : blockpathtypes1;
            }
        }
    }

    @Override
    public BlockPathTypes m_8086_(BlockGetter pLevel, int pX, int pY, int pZ) {
        if (!this.isUnfettered) {
            return super.m_8086_(pLevel, pX, pY, pZ);
        } else {
            BlockPos.MutableBlockPos blockpos$mutableblockpos = new BlockPos.MutableBlockPos();
            BlockPathTypes blockpathtypes = m_77643_(pLevel, blockpos$mutableblockpos.m_122178_(pX, pY, pZ));
            // Requires pY to be at least one above m_141937_(), so the block at pY - 1 is only
            // read when it lies inside that bound.
            if (blockpathtypes == BlockPathTypes.OPEN && pY >= pLevel.m_141937_() + 1) {
                BlockPathTypes blockpathtypes1 = m_77643_(pLevel, blockpos$mutableblockpos.m_122178_(pX, pY - 1, pZ));
                if (blockpathtypes1 != BlockPathTypes.DAMAGE_FIRE && blockpathtypes1 != BlockPathTypes.LAVA) {
                    if (blockpathtypes1 == BlockPathTypes.DAMAGE_CACTUS) {
                        blockpathtypes = BlockPathTypes.DAMAGE_CACTUS;
                    } else if (blockpathtypes1 == BlockPathTypes.DAMAGE_OTHER) {
                        blockpathtypes = BlockPathTypes.DAMAGE_OTHER;
                    } else if (blockpathtypes1 == BlockPathTypes.COCOA) {
                        blockpathtypes = BlockPathTypes.COCOA;
                    } else if (blockpathtypes1 == BlockPathTypes.FENCE) {
                        // The mutable position now points one block down, so the FENCE is ignored
                        // only when the cell below the one being classified is the mob's own block
                        // position.
                        if (!blockpos$mutableblockpos.equals(this.f_77313_.m_20183_())) {
                            blockpathtypes = BlockPathTypes.FENCE;
                        }
                    } else {
                        blockpathtypes = blockpathtypes1 != BlockPathTypes.WALKABLE && blockpathtypes1 != BlockPathTypes.OPEN && blockpathtypes1 != BlockPathTypes.WATER ? BlockPathTypes.WALKABLE : BlockPathTypes.OPEN;
                    }
                } else {
                    blockpathtypes = BlockPathTypes.DAMAGE_FIRE;
                }
            }

            if (blockpathtypes == BlockPathTypes.WALKABLE || blockpathtypes == BlockPathTypes.OPEN) {
                // Resets the mutable position to the original cell, since the check above moved it
                // down, before m_77607_ refines WALKABLE or OPEN.
                blockpathtypes = this.m_77607_(pLevel, blockpos$mutableblockpos.m_122178_(pX, pY, pZ), blockpathtypes);
            }

            return blockpathtypes;
        }
    }
}
