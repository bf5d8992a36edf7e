// Stand-in for Forge's ForgeFlowingFluid: only what this mod calls. A flowing fluid whose source, flowing form, bucket and block are looked up when needed.
package net.minecraftforge.fluids;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public abstract class ForgeFlowingFluid extends FlowingFluid {
    private final Supplier<? extends FluidType> fluidType;
    private final Supplier<? extends Fluid> flowing;
    private final Supplier<? extends Fluid> still;
    private final Supplier<? extends Item> bucket;
    private final Supplier<? extends LiquidBlock> block;

    protected ForgeFlowingFluid(Properties properties) {
        this.fluidType = properties.fluidType;
        this.flowing = properties.flowing;
        this.still = properties.still;
        this.bucket = properties.bucket;
        this.block = properties.block;
    }

    @Override
    public FluidType getFluidType() {
        return fluidType.get();
    }

    @Override
    public Fluid m_5613_() {
        return flowing.get();
    }

    @Override
    public Fluid m_5615_() {
        return still.get();
    }

    /**
     * With no bucket supplier this stub gives null, where Forge's ForgeFlowingFluid gives the air
     * item.
     */
    @Override
    public Item m_6859_() {
        return bucket == null ? null : bucket.get();
    }

    /**
     * This stub fixes the delay at 5 whatever the level, while Forge reads a tickRate set on
     * Properties, which defaults to 5.
     */
    @Override
    public int m_6718_(LevelReader level) {
        return 5;
    }

    @Override
    protected BlockState m_5804_(FluidState state) {
        // With no block supplier this stub gives null, where Forge gives the default state of air.
        if (block == null) return null;
        int level = state.m_76170_() ? 0 : 8 - Math.min(state.m_76186_(), 8) + (state.m_61143_(f_75947_) ? 8 : 0);
        return block.get().m_49966_().m_61124_(LiquidBlock.f_54688_, level);
    }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) {
            super(properties);
        }

        @Override
        protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.m_7180_(builder);
            builder.m_61104_(f_75948_);
        }

        @Override
        public int m_7430_(FluidState state) {
            return state.m_61143_(f_75948_);
        }

        @Override
        public boolean m_7444_(FluidState state) {
            return false;
        }
    }

    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) {
            super(properties);
        }

        @Override
        public int m_7430_(FluidState state) {
            return 8;
        }

        @Override
        public boolean m_7444_(FluidState state) {
            return true;
        }
    }

    /**
     * This stub has no tick rate, slope distance, level decrease, explosion resistance or
     * canMultiply settings, which Forge's Properties offers.
     */
    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private final Supplier<? extends Fluid> still;
        private final Supplier<? extends Fluid> flowing;
        private Supplier<? extends Item> bucket;
        private Supplier<? extends LiquidBlock> block;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType;
            this.still = still;
            this.flowing = flowing;
        }

        public Properties bucket(Supplier<? extends Item> bucket) {
            this.bucket = bucket;
            return this;
        }

        public Properties block(Supplier<? extends LiquidBlock> block) {
            this.block = block;
            return this;
        }
    }
}
