/*
 * Cosmic brazier block used when Caverns and Chasms is loaded, built on that mod's BrazierBlock
 * with 2.0 passed to its constructor. Entities at the block are marked as burning and, while it is
 * lit, take cosmic fire damage. A random display hook adds crackle and ember effects, and placing
 * water in it puts it out. The static extinguish and spawnSmokeParticles helpers are also used by
 * CaCCompat's right-click handler, which writes the returned state itself.
 */
package ca.midenex.headintheclouds.compat.caverns_and_chasms.block;

import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;

import com.teamabnormals.caverns_and_chasms.common.block.BrazierBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class CosmicBrazierBlock extends BrazierBlock implements ICosmicBrazier {

    public CosmicBrazierBlock(BlockBehaviour.Properties properties) {
        super(2.0f, properties);
    }

    /**
     * The burning flag is set whether or not the brazier is lit, but damage needs LIT, a living
     * entity, and both the m_5825_ and EnchantmentHelper.m_44938_ checks to fail.
     */
    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entityIn) {
        if (level.f_46443_)
            entityIn.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(data -> data.setBurning(2));
        if (!entityIn.m_5825_() && state.m_61143_(LIT) && entityIn instanceof LivingEntity && !EnchantmentHelper.m_44938_((LivingEntity)entityIn)) {
            entityIn.m_6469_(HITCDamageSources.IN_COSMIC_FIRE.apply(level), 2.0F);
        }
    }
    
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random){
        // The two rolls are independent, so a single call may play the crackle and also emit the
        // ember particle with its own sound.
        if (random.m_188503_(20) == 0)
            level.m_7785_((double) pos.m_123341_() + 0.5D, (double) pos.m_123342_() + 0.5D, (double) pos.m_123343_() + 0.5D, HITCSounds.BLOCK_COSMIC_FIRE_CRACKLE.get(), SoundSource.BLOCKS, 0.5F + random.m_188501_(), random.m_188501_() * 0.7F + 0.6F, false);
        if (random.m_188503_(100) == 0){
            // The ember spawner particle starts at the block centre with velocity (0, 1, 0).
            level.m_7106_(HITCParticleTypes.EMBER_SPAWNER, (double)pos.m_123341_() + 0.5D, (double)pos.m_123342_() + 0.5D, (double)pos.m_123343_() + 0.5D, 0.0D, 1.0D, 0.0D);
            level.m_7785_((double) pos.m_123341_() + 0.5D, (double) pos.m_123342_() + 0.5D, (double) pos.m_123343_() + 0.5D, HITCSounds.BLOCK_COSMIC_FIRE_EMBER.get(), SoundSource.BLOCKS, 0.2F + random.m_188501_() * 0.3F, random.m_188501_() * 1.1F + 0.2F, false);
        }
    }

    /**
     * Water is taken only when the block is not yet waterlogged and the fluid type is
     * Fluids.f_76193_. A lit brazier first plays the extinguish sound and calls extinguish for its
     * particles and game event, but ignores the state it returns, because the write below clears
     * LIT and sets WATERLOGGED itself.
     */
    @Override
    public boolean m_7361_(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluidStateIn) {
        if (!state.m_61143_(BlockStateProperties.f_61362_) && fluidStateIn.m_76152_() == Fluids.f_76193_) {
            if (state.m_61143_(LIT)){
                level.m_5594_(null, pos, HITCSounds.BLOCK_COSMIC_FIRE_EXTINGUISH.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                extinguish(null, level, pos, state);
            }
            level.m_7731_(pos, state.m_61124_(WATERLOGGED, true).m_61124_(LIT, false), 3);
            // Schedules a tick for the fluid just taken, so the water can spread from here.
            level.m_186469_(pos, fluidStateIn.m_76152_(), fluidStateIn.m_76152_().m_6718_(level));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the state with LIT set to false but writes nothing, so the caller must store it. It
     * spawns 20 particles only on the client side, and it always emits the game event with the
     * given entity, which may be null when water does the extinguishing.
     */
    public static BlockState extinguish(Entity entity, LevelAccessor level, BlockPos pos, BlockState state) {
        BlockState extinguishedsstate = state.m_61124_(LIT, false);
        if (level.m_5776_()) {
            for(int i = 0; i < 20; ++i) {
                spawnSmokeParticles((Level)level, pos);
            }
        }

        level.m_142346_(entity, GameEvent.f_157792_, pos);
        return extinguishedsstate;
    }

    public static void spawnSmokeParticles(Level level, BlockPos pos) {
        RandomSource random = level.m_213780_();
        // The x and z positions are each offset from the block centre by half of a random double
        // with a random sign, so the particles scatter around the middle; y starts 0.4 up and the
        // particles drift up slowly at 0.005.
        level.m_7106_(HITCParticleTypes.DRIFTING_STAR.get(), (double)pos.m_123341_() + 0.5D + (random.m_188500_() / 2.0D) * (double)(random.m_188499_() ? 1 : -1), (double)pos.m_123342_() + 0.4D, (double)pos.m_123343_() + 0.5D + (random.m_188500_() / 2.0D) * (double)(random.m_188499_() ? 1 : -1), 0.0D, 0.005D, 0.0D);
    }
}
