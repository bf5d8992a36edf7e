// Stand-in for Minecraft's FlowerPotBlock: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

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
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_49796_(5, 0, 5, 11, 6, 11);
    }
}
