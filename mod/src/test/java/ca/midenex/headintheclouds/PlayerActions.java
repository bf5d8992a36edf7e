package ca.midenex.headintheclouds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/** What the host calls when the player acts on a block or with an item, in the game's order. */
final class PlayerActions {
    private PlayerActions() {
    }

    /** A right-click on a block's face: the event, then the block's use (unless sneaking with an item), then the item's use on it, then the item's use. */
    static InteractionResult useOn(ServerPlayer player, BlockPos pos, Direction face, ItemStack held) {
        // The stack goes into the main hand before the event is posted, so event handlers, the
        // block and the item all see it as held.
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        ServerLevel level = player.m_284548_();
        // A cancelled event ends the click as SUCCESS, and neither the block's use nor the item's
        // use runs.
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos))) return InteractionResult.SUCCESS;
        // The hit point lies half a block out from pos along the clicked face's direction.
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos).m_82549_(Vec3.m_82528_(face.m_122436_()).m_82490_(0.5)), face, pos);
        BlockState state = level.m_8055_(pos);
        // The block's use is skipped only when sneaking with a non-empty stack. Sneaking with an
        // empty hand still reaches the block.
        if (!(player.m_36341_() && !held.m_41619_())) {
            InteractionResult result = state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, hit);
            // Any consuming result from the block ends the click here, and the item is never used.
            if (result.m_19077_()) return result;
        }
        // An empty hand has no item step to run, so the click passes.
        if (held.m_41619_()) return InteractionResult.PASS;
        InteractionResult result = held.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
        // The air use runs only when the use-on result did not consume. That use replaces the held
        // stack.
        return result.m_19077_() ? result : use(player, held);
    }

    /** A right-click in the air: the item's use; what it hands back goes in the hand. */
    static InteractionResult use(ServerPlayer player, ItemStack held) {
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        var result = held.m_41720_().m_7203_(player.m_284548_(), player, InteractionHand.MAIN_HAND);
        // The returned stack overwrites the hand, so an item that turns into another stack leaves
        // that stack held.
        player.m_21008_(InteractionHand.MAIN_HAND, result.getObject());
        return result.m_19089_();
    }

    /** Holding the use key for some ticks, then letting go (charged items release). */
    static void useFor(ServerPlayer player, ItemStack held, int ticks) {
        use(player, held);
        // Ticks pass only if the item started being used. Otherwise the release follows at once.
        if (player.m_6117_()) host.Example.tick(TestServer.get(), ticks);
        player.m_5810_();
    }

    /** A survival player breaking a block with what they hold: the block's hooks, then its drops. */
    static void breakBlock(ServerPlayer player, BlockPos pos, ItemStack tool) {
        player.m_21008_(InteractionHand.MAIN_HAND, tool);
        ServerLevel level = player.m_284548_();
        BlockState state = level.m_8055_(pos);
        // The block entity is read before the block's hooks run, because the drops below need it
        // after the block is gone.
        var blockEntity = level.m_7702_(pos);
        // The destroy hook and the drops run only when this call reports that the block was
        // removed. The fluid state is read before removal.
        if (state.m_60734_().onDestroyedByPlayer(state, level, pos, player, true, level.m_6425_(pos))) {
            state.m_60734_().m_6786_(level, pos, state);
            net.minecraft.world.level.block.Block.m_49881_(state, level, pos, blockEntity, player, tool);
        }
    }

    /** Bone meal used on a block, as the bone meal item does; true if it grew. */
    static boolean bonemeal(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // This returns true whenever the block accepts bone meal, even when the random check below
        // skips the growth step.
        if (state.m_60734_() instanceof BonemealableBlock block && block.m_7370_(level, pos, state, false)) {
            // The level's own random source is used, so whether it grows can differ between runs.
            if (block.m_214167_(level, level.f_46441_, pos, state)) block.m_214148_(level, level.f_46441_, pos, state);
            return true;
        }
        return false;
    }

    /** One random tick of the block at pos. */
    static void randomTick(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        state.m_60734_().m_213898_(state, level, pos, level.f_46441_);
    }
}
