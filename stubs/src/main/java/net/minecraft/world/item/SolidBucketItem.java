// Stand-in for Minecraft's SolidBucketItem: only what this mod calls. Places its block and leaves an empty bucket.
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public class SolidBucketItem extends BlockItem implements DispensibleContainerItem {
    private final SoundEvent placeSound;

    public SolidBucketItem(Block block, SoundEvent placeSound, Properties properties) {
        super(block, properties);
        this.placeSound = placeSound;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        InteractionResult result = super.m_6225_(context);
        Player player = context.m_43723_();
        if (result != InteractionResult.FAIL && result != InteractionResult.PASS && player != null && !player.m_150110_().f_35937_) {
            player.m_36356_(new ItemStack(Items.f_42446_));
        }
        return result;
    }

    @Override
    public boolean emptyContents(@Nullable Player player, Level level, BlockPos pos, @Nullable BlockHitResult hit, @Nullable ItemStack stack) {
        if (!level.m_46859_(pos)) return false;
        if (!level.f_46443_) level.m_7731_(pos, m_40614_().m_49966_(), 3);
        // No game event is sent here; Minecraft's version also emits a fluid-place game event
        // before playing the sound.
        level.m_5594_(player, pos, placeSound, SoundSource.BLOCKS, 1.0F, 1.0F);
        return true;
    }
}
