/*
 * Defines a bramble block built on PipeBlock. Its six boolean direction properties, looked up per
 * Direction through f_55154_, record which faces link to a neighbouring bramble or a dusk bramble
 * core. Placing the block links it back toward the block it was placed against and, when that
 * block is a bramble, sets the matching flag there too, so both ends agree. A touching entity
 * without gravity boots has its foot item handled and then goes to thornDamage, and path typing
 * keeps mobs without boots away. m_213897_ follows the links to neighbours before removing this
 * block.
 */
package ca.midenex.headintheclouds.world.block.bramble;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.PathComputationType;

import org.jetbrains.annotations.Nullable;

public class BrambleBlock extends PipeBlock implements IBramble {
    public BrambleBlock(BlockBehaviour.Properties properties) {
        super(0.4375F, properties);

        // Every direction flag starts false, so a freshly built bramble has no links.
        m_49959_(f_49792_.m_61090_()
                .m_61124_(f_55148_, false)
                .m_61124_(f_55149_, false)
                .m_61124_(f_55150_, false)
                .m_61124_(f_55151_, false)
                .m_61124_(f_55152_, false)
                .m_61124_(f_55153_, false));
    }

    /**
     * Flammability 100 and spread speed 30 are returned for every face and position.
     */
    @Override
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return 100;
    }

    @Override
    public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return true;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return 30;
    }

    public PushReaction getPistonPushReaction(BlockState state) {
        return PushReaction.DESTROY;
    }

    /**
     * Scales the inherited value to 60%; e.g. a parent value of 1.0 gives 0.6.
     */
    @Override
    public float m_49961_() {
        return super.m_49961_() * 0.6F;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // These are the same six properties the constructor sets to false; the default state can
        // only be built from properties registered here.
        builder.m_61104_(f_55148_, f_55149_, f_55150_, f_55151_, f_55152_, f_55153_);
    }

    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        // Returns true for every path computation type and position.
        return true;
    }

    @Nullable
    @Override
    public BlockPathTypes getAdjacentBlockPathType(BlockState state, BlockGetter level, BlockPos pos, @Nullable Mob mob, BlockPathTypes type) {
        // The incoming type becomes DANGER_OTHER only when its m_77124_ value is not above
        // DANGER_OTHER's and the mob is null or has no gravity boots on its feet. A type with a
        // higher m_77124_ value, or a mob wearing the boots, gets the incoming type back
        // unchanged.
        return !(type.m_77124_() > BlockPathTypes.DANGER_OTHER.m_77124_())
                && (mob == null || !mob.m_6844_(EquipmentSlot.FEET).m_150930_(HITCItems.GRAVITY_BOOTS.get()))
                ? BlockPathTypes.DANGER_OTHER : type;
    }

    @Nullable
    @Override
    public BlockPathTypes getBlockPathType(BlockState state, BlockGetter level, BlockPos pos, @Nullable Mob mob) {
        // Mobs wearing gravity boots get BLOCKED; every other mob, and a null mob, gets
        // DAMAGE_OTHER.
        return mob != null && mob.m_6844_(EquipmentSlot.FEET).m_150930_(HITCItems.GRAVITY_BOOTS.get())
                ? BlockPathTypes.BLOCKED : BlockPathTypes.DAMAGE_OTHER;
    }

    @Override
    public boolean m_6104_(BlockState state, BlockState otherState, Direction direction) {
        // This state's flag toward direction must be set. Then either the other state is a bramble
        // whose opposite flag is set, or the other block's own m_6104_ returns true when asked
        // from its side. For example, two brambles linked east and west pass the first test, while
        // a bramble facing an unlinked bramble falls through to the second.
        return state.m_61143_(f_55154_.get(direction))
                && (otherState.m_60734_() instanceof BrambleBlock && otherState.m_61143_(f_55154_.get(direction.m_122424_()))
                || otherState.m_60734_().m_6104_(otherState, state, direction.m_122424_()));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext placeContext) {
        // When m_36341_ is true for the player, the inherited state is used and no links are made.
        if (placeContext.m_43723_().m_36341_())
            return super.m_5573_(placeContext);

        Direction clickedFace = placeContext.m_43719_();
        Level level = placeContext.m_43725_();

        // Stepping from the placement position against clickedFace reaches the block whose face
        // was clicked.
        BlockPos oppositePos = placeContext.m_8083_().m_121945_(clickedFace.m_122424_());
        BlockState oppositeState = level.m_8055_(oppositePos);

        if (oppositeState.m_60713_(HITCBlocks.DUSK_BRAMBLE_CORE.get())) {
            // Next to a core, only the new block's flag pointing back is set, because the core has
            // no direction flags.
            return this.m_49966_().m_61124_(f_55154_.get(clickedFace.m_122424_()), true);
        } else if (oppositeState.m_60734_() instanceof BrambleBlock) {
            // The neighbouring bramble gets its flag toward the new block, with flag value 3,
            // before the new state is returned, so both ends of the link are set.
            level.m_7731_(oppositePos, oppositeState.m_61124_(f_55154_.get(clickedFace), true), 3);
            return this.m_49966_().m_61124_(f_55154_.get(clickedFace.m_122424_()), true);
        }

        // Any other neighbour gives the inherited state with no links.
        return super.m_5573_(placeContext);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        BlockPos posIn = entity.m_20097_();

        // Only entities whose m_20097_ position has this block's Y are checked for boots. All
        // other entities go straight to thornDamage.
        if (posIn.m_123342_() == pos.m_123342_() && entity instanceof LivingEntity livingEntity) {
            ItemStack bootStack = livingEntity.m_6844_(EquipmentSlot.FEET);

            // An entity wearing gravity boots returns here, so it skips thornDamage as well.
            if (bootStack.m_150930_(HITCItems.GRAVITY_BOOTS.get()))
                return;

            // Any other foot item, including an empty slot, gets m_41622_ with 1. The callback
            // passes FEET to m_21166_ on the entity.
            bootStack.m_41622_(1, livingEntity, item -> item.m_21166_(EquipmentSlot.FEET));
        }

        thornDamage(state, level, pos, entity);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Propagate destruction to neighbours
        for (Direction d : Direction.values()) {
            // Only directions flagged on this block are followed, so the chain travels along links
            // and never through plain adjacency.
            if (state.m_61143_(f_55154_.get(d))) {
                BlockPos relativePos = pos.m_121945_(d);

                // A neighbour that fails m_46749_ is skipped without its state being read.
                if (level.m_46749_(relativePos)) {
                    BlockState relativeState = level.m_8055_(relativePos);
                    // The neighbour is passed on only if it is a bramble whose flag points back
                    // here.
                    if (relativeState.m_60734_() instanceof BrambleBlock brambleBlock
                            && relativeState.m_61143_(f_55154_.get(d.m_122424_()))) {
                        level.m_186460_(relativePos, brambleBlock, 1);
                    }
                }
            }
        }

        // This block is removed only after its linked neighbours have been handled.
        level.m_46961_(pos, false);
    }
}
