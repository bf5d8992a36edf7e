/*
 * Stone block that converts itself to the turnsTo block once the space above stops letting it stay
 * moss. When bonemealed with air above it, it grows MOSS_PATCH_FEATURE above itself. canBeMoss is
 * the shared test: m_213898_ calls it and, while the area around pos is loaded, swaps in turnsTo's
 * default state when it fails. The static soundType and properties helpers build common sound and
 * property values for declaring such blocks.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCFeatures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;
import net.minecraftforge.common.util.ForgeSoundType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Mossy stone block.
 */
public class MossyStoneBlock extends Block implements BonemealableBlock
{
    /**
     * Block whose default state replaces this one when canBeMoss fails, resolved through
     * RegistryObject.get() only at the moment of the swap.
     */
    protected final RegistryObject<Block> turnsTo;

    public MossyStoneBlock(RegistryObject<Block> turnsTo, BlockBehaviour.Properties properties)
    {
        super(properties.m_60977_());
        this.turnsTo = turnsTo;
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos)
    {
        return 15;
    }

    @Override
    public boolean canSustainPlant(BlockState state, BlockGetter world, BlockPos pos, Direction direction, IPlantable plantable)
    {
        // Only plains-type plants qualify, and saplings are refused even when they are
        // plains-type.
        return plantable.getPlantType(world, pos) == PlantType.PLAINS && !(plantable instanceof SaplingBlock);
    }

    /**
     * Determines if the moss block can stay at it's current position.
     *
     * @param level the level reader
     * @param pos   the position of the moss block
     * @return false if the block above holds a full fluid or covers the whole top face
     */
    public static boolean canBeMoss(LevelReader level, BlockPos pos)
    {
        BlockPos blockpos = pos.m_7494_();
        BlockState blockstate = level.m_8055_(blockpos);
        if (blockstate.m_60819_().m_76186_() == 8)
        {
            return false;
        }
        else
        {
            // A fluid amount below 8 falls through to this shape test, and moss stays unless the
            // block above's shape fully covers its downward face.
            return !Block.m_49918_(blockstate.m_60812_(level, blockpos), Direction.DOWN);
        }
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random)
    {
        if (!canBeMoss(level, pos))
        {
            // If any block within one of pos is not loaded, the method returns without changing
            // anything.
            if (!level.isAreaLoaded(pos, 1)) return;
            level.m_46597_(pos, turnsTo.get().m_49966_());
        }
    }

    /**
     * Returns a {@link ForgeSoundType} with common referenced values.
     * @param placeSound  the place sound location
     * @param breakSound  the break sound location
     * @param hitSound the hit sound location
     * @return {@link ForgeSoundType}
     */
    public static ForgeSoundType soundType(String placeSound, String breakSound, String hitSound)
    {
        // Arguments go to ForgeSoundType in the order volume, pitch, break, step, place, hit,
        // fall, so breakSound comes first and the step and fall sounds are fixed to the moss ones.
        // Each registry lookup sits in a supplier, so it runs only when that sound is requested.
        return new ForgeSoundType(1.0F, 1.0F, () ->
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(breakSound)),() ->
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.moss.step")),() ->
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(placeSound)),() ->
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(hitSound)),() ->
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.moss.fall")));
    }

    /**
     * Returns {@link Properties} with common referenced values.
     * @return {@link Properties}
     */
    public static BlockBehaviour.Properties properties()
    {
        return BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76399_);
    }

    @Override
    public boolean m_7370_(BlockGetter level, BlockPos pos, BlockState state, boolean isClient)
    {
        // Bonemeal applies only with air directly above; unlike MiryBlock, water above is not
        // accepted.
        return level.m_8055_(pos.m_7494_()).m_60795_();
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state)
    {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state)
    {
        // The patch is generated from the block above, not from this block's own position.
        BlockPos blockpos = pos.m_7494_();

        ((Feature) HITCFeatures.MOSS_PATCH_FEATURE.get()).m_225028_(
                FeatureConfiguration.f_67737_,
                level,
                level.m_7726_().m_8481_(),
                random,
                blockpos
        );
    }
}
