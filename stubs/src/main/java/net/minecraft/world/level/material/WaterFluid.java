// Stand-in for Minecraft's WaterFluid: only what this mod calls.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * getPickupSound is not overridden, so water gives no pickup sound here, unlike Minecraft's water,
 * which gives the bucket-fill sound.
 */
public abstract class WaterFluid extends FlowingFluid {
    @Override
    public Fluid m_5613_() {
        return Fluids.f_76192_;
    }

    @Override
    public Fluid m_5615_() {
        return Fluids.f_76193_;
    }

    @Override
    public Item m_6859_() {
        Item bucket = ForgeRegistries.ITEMS.getValue(ResourceLocation.withDefaultNamespace("water_bucket"));
        // Falls back to air when no water_bucket item is registered, whereas Minecraft returns the
        // water bucket item directly.
        return bucket == null ? Items.f_41852_ : bucket;
    }

    @Override
    public FluidType getFluidType() {
        return ForgeMod.WATER_TYPE.get();
    }

    @Override
    public int m_6718_(LevelReader level) {
        return 5;
    }

    @Override
    protected BlockState m_5804_(FluidState state) {
        int level = state.m_76170_() ? 0 : 8 - Math.min(state.m_76186_(), 8) + (state.m_61143_(f_75947_) ? 8 : 0);
        return Blocks.f_49990_.m_49966_().m_61124_(LiquidBlock.f_54688_, level);
    }

    public static class Flowing extends WaterFluid {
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

    public static class Source extends WaterFluid {
        @Override
        public int m_7430_(FluidState state) {
            return 8;
        }

        @Override
        public boolean m_7444_(FluidState state) {
            return true;
        }
    }
}
