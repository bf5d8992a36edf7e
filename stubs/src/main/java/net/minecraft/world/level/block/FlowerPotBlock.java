// Stand-in for Minecraft's FlowerPotBlock (with Forge's added plants): only what this mod calls. A plant added to the empty pot, used on it, fills it.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class FlowerPotBlock extends Block {
    private final Block content;
    private final Map<ResourceLocation, Supplier<? extends Block>> fullPots = new HashMap<>();

    public FlowerPotBlock(Block content, Properties properties) {
        super(properties);
        this.content = content;
    }

    public Block m_53560_() {
        return content;
    }

    public void addPlant(ResourceLocation flower, Supplier<? extends Block> fullPot) {
        fullPots.put(flower, fullPot);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);
        Supplier<? extends Block> fullPot = stack.m_41720_() instanceof BlockItem item ? fullPots.get(ForgeRegistries.BLOCKS.getKey(item.m_40614_())) : null;
        // Only an empty pot reacts: a used filled pot gives PASS here, while Minecraft's hands the
        // plant back and empties the pot.
        if (content != Blocks.f_50016_ || fullPot == null) return InteractionResult.PASS;
        level.m_7731_(pos, fullPot.get().m_49966_(), 3);
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_49796_(5, 0, 5, 11, 6, 11);
    }
}
