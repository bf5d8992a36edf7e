/*
 * Makes a cave-type bush with a fixed shape given at construction, which fertilizing can replace
 * with a configured feature. Each growth attempt goes through Forge's blockGrowFeature event, so a
 * listener may deny it or swap the feature. m_214167_ lets about 40% of attempts through, and
 * m_214148_ then hands off to growNightshroom, which places the feature or puts the plant back.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.PlantType;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.level.SaplingGrowTreeEvent;
import net.minecraftforge.eventbus.api.Event;

public class NightshroomBlock extends BushBlock implements BonemealableBlock {
    protected static final float AABB_OFFSET = 3.0F;
    /**
     * Read only when growth runs, not at construction, so the holder only has to exist by the
     * first growth attempt.
     */
    private final Supplier<Holder<ConfiguredFeature<?, ?>>> featureSupplier;
    
    protected final VoxelShape shape;
    
    public NightshroomBlock(BlockBehaviour.Properties properties, Supplier<Holder<ConfiguredFeature<?, ?>>> featureSupplier, VoxelShape shape) {
        super(properties);
        this.featureSupplier = featureSupplier;
        this.shape = shape;
    }
    
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The same shape is returned for every state and position.
        return this.shape;
    }
    
    @Override
    public PlantType getPlantType(BlockGetter world, BlockPos pos) {
        return PlantType.CAVE;
    }
    
    /**
     * Returns true only when the feature was placed; a DENY result returns false before the world
     * is touched.
     */
    public boolean growNightshroom(ServerLevel level, BlockPos pos, BlockState blockstate, RandomSource randomSource) {
        SaplingGrowTreeEvent saplingGrowTree = ForgeEventFactory.blockGrowFeature(level, randomSource, pos, this.featureSupplier.get());
        if(saplingGrowTree.getResult().equals(Event.Result.DENY)) return false;
        
        level.m_7471_(pos, false);
        // Uses the feature held by the event rather than featureSupplier, since a listener may
        // have replaced it.
        if(saplingGrowTree.getFeature().m_203334_().m_224953_(level, level.m_7726_().m_8481_(), randomSource, pos)) return true;
        // Placement failed, so the original blockstate is written back at pos with flag 3 and the
        // plant is not lost.
        level.m_7731_(pos, blockstate, 3);
        return false;
    }
    
    @Override
    public boolean m_7370_(LevelReader levelReader, BlockPos blockPos, BlockState blockState, boolean isClientSide) {
        return false;
    }
    
    @Override
    public boolean m_214167_(Level level, RandomSource randomSource, BlockPos blockPos, BlockState blockState) {
        // m_188501_ is uniform in [0, 1), so a roll of 0.39 passes and 0.4 or higher fails: about
        // a 40% chance.
        return (double)randomSource.m_188501_() < 0.4d;
    }
    
    @Override
    public void m_214148_(ServerLevel serverLevel, RandomSource randomSource, BlockPos blockPos, BlockState blockState) {
        this.growNightshroom(serverLevel, blockPos, blockState, randomSource);
    }
}
