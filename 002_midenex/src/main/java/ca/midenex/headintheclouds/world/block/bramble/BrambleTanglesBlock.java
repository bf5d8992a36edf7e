/*
 * Two-half bramble block that hurts entities through the shared IBramble damage rule and marks
 * itself as harmful to mob pathfinding. Its states hold only the half property, starting at the
 * lower half, and several inherited numeric values are scaled or replaced.
 */
package ca.midenex.headintheclouds.world.block.bramble;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

import org.jetbrains.annotations.Nullable;

public class BrambleTanglesBlock extends DoublePlantBlock implements IBramble {

    public BrambleTanglesBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_52858_, DoubleBlockHalf.LOWER));
    }

    @Override
    public float m_49961_() {
        // Keeps 60% of the inherited value, e.g. 1.0 becomes 0.6.
        return super.m_49961_() * 0.6F;
    }

    @Override
    public boolean m_49967_() {
        return false;
    }

    @Override
    public float m_142627_() {
        return 0.1F;
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Damage needs both checks: f_46443_ must be false, and the m_82556_ value of the entity's
        // m_20184_ vector must be positive, so an entity where that value is zero takes none.
        if (!level.f_46443_ && entity.m_20184_().m_82556_() > 0.0) {
            IBramble.super.thornDamage(state, level, pos, entity);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Super is not called, so f_52858_ is the only property these states carry.
        builder.m_61104_(f_52858_);
    }

    @Override
    public @Nullable BlockPathTypes getAdjacentBlockPathType(BlockState state, BlockGetter level, BlockPos pos, @Nullable Mob mob, BlockPathTypes originalType) {
        // Returns the same type for every mob and original type.
        return BlockPathTypes.DANGER_OTHER;
    }

    @Override
    public @Nullable BlockPathTypes getBlockPathType(BlockState state, BlockGetter level, BlockPos pos, @Nullable Mob mob) {
        return BlockPathTypes.DAMAGE_OTHER;
    }
}
