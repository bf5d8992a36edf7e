/*
 * Defines Create's unfettering fan process. A fan blowing through a catalyst fluid or block turns
 * items in its stream into the outputs of a matching UnfetteringRecipe. It also tints the airflow,
 * spawns ember particles and raises a drifting value on living entities. The single UNFETTERING
 * instance is what CreateCompat registers. canProcess and process share one static wrapper, and
 * each overwrites its slot before the recipe lookup, so every lookup sees only the stack just
 * passed in.
 */
package ca.midenex.headintheclouds.compat.create.recipe;

import ca.midenex.headintheclouds.compat.create.init.HITCRecipeTypes;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.util.R;

import com.simibubi.create.content.kinetics.fan.processing.FanProcessingType;
import com.simibubi.create.foundation.recipe.RecipeApplier;

import java.util.List;
import java.util.Optional;

import net.createmod.catnip.theme.Color;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class UnfetteringType implements FanProcessingType {
    public static final UnfetteringType UNFETTERING = new UnfetteringType();
    /**
     * Shared by every call, so slot 0 holds whatever stack was checked last.
     */
    private static final UnfetteringRecipe.UnfetteringWrapper UNFETTERING_WRAPPER = new UnfetteringRecipe.UnfetteringWrapper();

    @Override
    public boolean isValidAt(Level level, BlockPos pos) {
        FluidState fluidState = level.m_6425_(pos);

        // The fluid is checked first: a catalyst fluid makes the position valid whatever block is
        // there.
        if (fluidState.m_205070_(HITCTags.UNFETTERING_FLUID_CATALYSTS))
            return true;

        BlockState blockState = level.m_8055_(pos);

        // A catalyst block counts unless it is in BlockTags.f_13087_, has CampfireBlock.f_51227_,
        // and that property is false. The m_61138_ test comes before m_61143_, so the value is
        // only read on states that carry the property.
        if (blockState.m_204336_(HITCTags.UNFETTERING_CATALYSTS)) {
            // an unlit campfire does not act as a catalyst
            if (blockState.m_204336_(BlockTags.f_13087_) && blockState.m_61138_(CampfireBlock.f_51227_) && !blockState.m_61143_(CampfireBlock.f_51227_))
                return false;

            return true;
        }

        return false;
    }
    @Override
    public int getPriority() {
        return 301;
    }
    @Override
    public boolean canProcess(ItemStack stack, Level level) {
        // Overwrites the shared slot; find reads it on the next line.
        UNFETTERING_WRAPPER.m_6836_(0, stack);
        Optional<UnfetteringRecipe> recipe = HITCRecipeTypes.UNFETTERING.find(UNFETTERING_WRAPPER, level);
        return recipe.isPresent();
    }

    @Nullable
    @Override
    public List<ItemStack> process(ItemStack stack, Level level) {
        UNFETTERING_WRAPPER.m_6836_(0, stack);
        Optional<UnfetteringRecipe> recipe = HITCRecipeTypes.UNFETTERING.find(UNFETTERING_WRAPPER, level);
        if (recipe.isPresent())
            return RecipeApplier.applyRecipeOn(level, stack, recipe.get(), true);

        // Null when no recipe matches the stack.
        return null;
    }

    @Override
    public void spawnProcessingParticles(Level level, Vec3 pos) {
        // Only continues when m_188503_(10) returns 0, so most calls spawn nothing.
        if (level.f_46441_.m_188503_(10) != 0)
            return;

        pos = pos.m_82549_(R.tV(level.f_46441_, 1.).m_82542_(1, 0.05f, 1).m_82541_().m_82490_(0.15f));
        // The decaying ember appears 0.45 above the offset point. An ember spawner at 0.25 needs a
        // further m_188503_(6) roll of 0.
        level.m_7106_(HITCParticleTypes.emberDecaying(level.f_46441_, false), pos.f_82479_, pos.f_82480_ + 0.45f, pos.f_82481_, 0.0, 0.0, 0.0);

        if (level.f_46441_.m_188503_(6) == 0)
            level.m_7106_(HITCParticleTypes.EMBER_SPAWNER, pos.f_82479_, pos.f_82480_ + 0.25f, pos.f_82481_, 0.0, 0.0, 0.0);
    }
    @Override
    public void morphAirFlow(AirFlowParticleAccess particleAccess, RandomSource random) {
        // The colour is a random blend between the two hex colours, drawn with half alpha.
        particleAccess.setColor(Color.mixColors(0xff0069, 0xff81ff, random.m_188501_()));
        particleAccess.setAlpha(0.5f);

        // The extra embers use independent rolls: below 1/128 for a decaying ember, below 1/1024
        // for a spawner.
        if (random.m_188501_() < 1 / 128f)
            particleAccess.spawnExtraParticle(HITCParticleTypes.emberDecaying(random, false), 0.125f);

        if (random.m_188501_() < 1 / 1024f)
            particleAccess.spawnExtraParticle(HITCParticleTypes.EMBER_SPAWNER, 0.125f);
    }

    @Override
    public void affectEntity(Entity entity, Level level) {
        // Returns early when level.f_46443_ is true.
        if (level.f_46443_)
            return;

        if (entity instanceof LivingEntity livingEntity) {
            if (livingEntity.m_6060_() && !livingEntity.m_5825_()) {
                // The burning flag is set and synced only in this branch, together with
                // m_20254_(2).
                livingEntity.m_20254_(2);
                livingEntity.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(d -> d.setBurningAndSync(true));
            }
            // Drifting rises by 0.01 per call and is capped at 1, so from 0 it takes 100 calls to
            // saturate.
            livingEntity.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(d -> d.setDrifting(Math.min(d.getDrifting() + 0.01f, 1f)));
        }
    }
}
