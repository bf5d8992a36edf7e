/*
 * Extends the bramble attachment into a berry block that can also stand on ordinary ground. It can
 * be picked while it hangs on a BrambleBlock, and it can grow into a new bramble while it hangs on
 * no IBramble. Growth comes from a random tick or from bone meal. It places a dusk bramble core at
 * the berry's position, then places the PATCH_BRAMBLE_TANGLES feature there too when the registry
 * holds that feature. Picking clears the block on the server and passes its resources to
 * dropResources.
 */
package ca.midenex.headintheclouds.world.block.bramble;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.worldgen.HITCConfiguredFeatures;
import ca.midenex.util.Comment;
import ca.midenex.util.R;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.ForgeHooks;

@Comment("Try saying that 10 times fast!")
public class BrambleBerryBlock extends BrambleAttachmentBlock implements BonemealableBlock
{

    public BrambleBerryBlock(Properties properties, int length, int width)
    {
        super(properties, length, width);
    }

    @Override
    public boolean m_7898_(BlockState thisState, LevelReader level, BlockPos thisPosition)
    {
        // Supported by a safe bramble block
        if (super.m_7898_(thisState, level, thisPosition))
            return true;
        
        Direction support = thisState.m_61143_(FACING);
        BlockPos supportPos = thisPosition.m_121945_(support.m_122424_());

        // A state of another block is judged by mayPlaceOn applied to that state itself. This
        // block's own state needs its support to fail the m_151570_ test and to sustain this block
        // through Forge's canSustainPlant.
        if (thisState.m_60734_() != this)
            return mayPlaceOn(thisState, level, supportPos);
        else
            return !level.m_151570_(supportPos) && level.m_8055_(supportPos).canSustainPlant(level, supportPos, support, this);
    }

    /**
     * Accepts states in BlockTags.f_144274_, plus Blocks.f_50093_. The level and position are
     * never consulted.
     */
    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos position)
    {
        return state.m_204336_(BlockTags.f_144274_) || state.m_60713_(Blocks.f_50093_);
    }

    @Override
    public InteractionResult m_6227_(BlockState thisState, Level level, BlockPos thisPosition, Player player, InteractionHand hand, BlockHitResult rayTraceResult)
    {
        // Removing berries
        InteractionResult result = super.m_6227_(thisState, level, thisPosition, player, hand, rayTraceResult);
        
        // Berries are picked only when the inherited interaction returned PASS and the support is
        // specifically a BrambleBlock, not just any IBramble.
        if (result == InteractionResult.PASS 
            && level.m_8055_(thisPosition.m_121945_(thisState.m_61143_(FACING).m_122424_())).m_60734_() instanceof BrambleBlock)
        {
            // The client only reports success and the server does the removal. This is also what
            // lets the ServerLevel cast below hold.
            if (level.f_46443_)
                return InteractionResult.SUCCESS;

            level.m_7731_(thisPosition, Blocks.f_50016_.m_49966_(), 3);
            // Drops come from thisState, which was captured before the block was cleared.
            dropResources(thisState, (ServerLevel)level, thisPosition);
            
            level.m_5594_(null, thisPosition, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.4f, R.t(player.m_217043_(), 1f, 0.2f));
            return InteractionResult.CONSUME;
        }
        
        return result;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource source)
    {
        // Berries only grow on a random tick with a 10% chance, and not while attached to a bramble
        if (source.m_188501_() > 0.1f)
            return;

        // Growth is blocked by any IBramble support, a wider test than the BrambleBlock check used
        // for picking.
        BlockState attachedState = level.m_8055_(pos.m_121945_(state.m_61143_(FACING).m_122424_()));
        if (attachedState.m_60734_() instanceof IBramble)
            return;

        // Forge may veto growth here. When growth goes ahead, the core is placed before the
        // feature lookup, so a missing feature still leaves the core behind.
        if (ForgeHooks.onCropsGrowPre(level, pos, state, true))
        {
            BrambleCoreBlock core = (BrambleCoreBlock)HITCBlocks.DUSK_BRAMBLE_CORE.get();
            core.place(level, pos, source, R.t(source, 3, 1), 2, ((pos2, state2) -> level.m_7731_(pos2, state2, 3)));
            Optional<Holder.Reference<ConfiguredFeature<?, ?>>> holder = level.m_9598_().m_255025_(Registries.f_256911_).m_254902_(HITCConfiguredFeatures.PATCH_BRAMBLE_TANGLES);
            if (holder.isPresent())
            {
                holder.get().get().m_224953_(level, level.m_7726_().m_8481_(), source, pos);
                // The update and Forge's post-growth hook run only when the feature was found and
                // placed.
                level.m_7260_(pos, state, level.m_8055_(pos), 3);
                ForgeHooks.onCropsGrowPost(level, pos, state);
            }
        }
    }

    /**
     * The method is static, so it needs only a state, a level and a position. Each stack from
     * m_49869_ goes to m_152435_ along with the berry's FACING, and then m_222967_ runs with
     * ItemStack.f_41583_.
     */
    public static void dropResources(BlockState thisState, ServerLevel level, BlockPos thisPosition)
    {
        Direction direction = thisState.m_61143_(FACING);
        m_49869_(thisState,  level, thisPosition, (BlockEntity)null).forEach((item) -> {
           m_152435_(level, thisPosition, direction, item);
        });
        thisState.m_222967_(level, thisPosition, ItemStack.f_41583_, true);
    }

    /*
     * Whether bone meal can be used on this block. Return false if it is attached to a bramble
     */
    @Override
    public boolean m_7370_(LevelReader level, BlockPos position, BlockState state, boolean unused)
    {
        // This is the same IBramble test the random tick uses, so natural growth and bone-meal
        // growth share one rule.
        BlockState attachedState = level.m_8055_(position.m_121945_(state.m_61143_(FACING).m_122424_()));
        if (attachedState.m_60734_() instanceof IBramble)
            return false;
        return true;
    }

    /*
     * Whether a bone meal use succeeds, with a 10% chance.
     */
    @Override
    public boolean m_214167_(Level level, RandomSource source, BlockPos position, BlockState state)
    {
        // The bound is inclusive, so a roll of exactly 0.1 still succeeds.
        return source.m_188501_() <= 0.1f;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource source, BlockPos position, BlockState state)
    {
        // Mirrors random-tick growth without its 10% gate, which m_214167_ has already applied,
        // and without Forge's crop-growth hooks.
        BrambleCoreBlock core = (BrambleCoreBlock)HITCBlocks.DUSK_BRAMBLE_CORE.get();
        core.place(level, position, source, R.t(source, 3, 1), 2, ((pos2, state2) -> level.m_7731_(pos2, state2, 3)));
        Optional<Holder.Reference<ConfiguredFeature<?, ?>>> holder = level.m_9598_().m_255025_(Registries.f_256911_).m_254902_(HITCConfiguredFeatures.PATCH_BRAMBLE_TANGLES);
        if (holder.isPresent())
        {
            holder.get().get().m_224953_(level, level.m_7726_().m_8481_(), source, position);
            level.m_7260_(position, state, level.m_8055_(position), 3);
        }
    }

}
