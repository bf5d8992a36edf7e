// Stand-in for Minecraft's BucketItem (with Forge's fluid supplier): only what this mod calls. Empties its fluid where it is used, into a block that holds fluid; the empty bucket takes up what a block it is used on gives (quick silt).
package net.minecraft.world.item;

import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class BucketItem extends Item implements DispensibleContainerItem {
    private final Supplier<? extends Fluid> fluid;

    public BucketItem(Supplier<? extends Fluid> fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The ray ignores fluids even for an empty bucket; Minecraft's empty bucket uses
        // SOURCE_ONLY so it can target fluid sources.
        BlockHitResult hit = m_41435_(level, player, ClipContext.Fluid.NONE);
        if (hit.m_6662_() != HitResult.Type.BLOCK) return InteractionResultHolder.m_19098_(stack);
        BlockPos pos = hit.m_82425_();
        if (fluid.get() == Fluids.f_76191_) {
            BlockState state = level.m_8055_(pos);
            ItemStack filled = state.m_60734_() instanceof BucketPickup pickup ? pickup.m_142598_(level, pos, state) : ItemStack.f_41583_;
            if (filled.m_41619_()) return InteractionResultHolder.m_19100_(stack);
            if (player.m_150110_().f_35937_) return InteractionResultHolder.m_19092_(stack, level.f_46443_);
            stack.m_41774_(1);
            if (stack.m_41619_()) return InteractionResultHolder.m_19092_(filled, level.f_46443_);
            if (!player.m_150109_().m_36054_(filled)) player.m_36176_(filled, false);
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }
        if (!(level.m_8055_(pos).m_60734_() instanceof LiquidBlockContainer container && container.m_6044_(level, pos, level.m_8055_(pos), fluid.get()))) pos = pos.m_121945_(hit.m_82434_());
        if (!emptyContents(player, level, pos, hit, stack)) return new InteractionResultHolder<>(InteractionResult.FAIL, stack);
        ItemStack result = player.m_150110_().f_35937_ ? stack : new ItemStack(Items.f_42446_);
        return new InteractionResultHolder<>(InteractionResult.m_19078_(level.f_46443_), result);
    }

    @Override
    public boolean emptyContents(@Nullable Player player, Level level, BlockPos pos, @Nullable BlockHitResult hit, @Nullable ItemStack stack) {
        if (level.m_8055_(pos).m_60734_() instanceof LiquidBlockContainer container) return container.m_7361_(level, pos, level.m_8055_(pos), fluid.get().m_76145_());
        // Only air takes the fluid here; Minecraft also fills replaceable blocks, evaporates water
        // in ultra-warm dimensions and plays the empty sound.
        if (!level.m_46859_(pos)) return false;
        if (!level.f_46443_) level.m_7731_(pos, fluid.get().m_76145_().m_76188_(), 11);
        return true;
    }
}
