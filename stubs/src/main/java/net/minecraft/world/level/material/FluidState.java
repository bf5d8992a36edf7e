// Stand-in for Minecraft's FluidState: only what this mod calls.
package net.minecraft.world.level.material;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.MapCodec;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.extensions.IForgeFluidState;

public class FluidState extends StateHolder<Fluid, FluidState> implements IForgeFluidState {
    public FluidState(Fluid owner, ImmutableMap<Property<?>, Comparable<?>> values, MapCodec<FluidState> codec) {
        // The codec argument is dropped, whereas Minecraft's FluidState hands it on to StateHolder
        // for serialising the state.
        super(owner, values);
    }

    public Fluid m_76152_() {
        return f_61112_;
    }

    public boolean m_76178_() {
        return f_61112_ == Fluids.f_76191_;
    }

    public boolean m_76170_() {
        return f_61112_.m_7444_(this);
    }

    public boolean m_192917_(Fluid fluid) {
        return f_61112_ == fluid;
    }

    public boolean m_164512_(Fluid fluid) {
        return f_61112_ == fluid && m_76170_();
    }

    public int m_76186_() {
        return f_61112_.m_7430_(this);
    }

    public BlockState m_76188_() {
        return f_61112_.m_5804_(this);
    }

    public boolean m_205070_(TagKey<Fluid> tag) {
        return f_61112_.m_205067_(tag);
    }
}
