// Stand-in for Minecraft's Fluid: only what this mod calls.
package net.minecraft.world.level.material;

import java.util.Optional;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraftforge.common.extensions.IForgeFluid;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Fluid implements IForgeFluid {
    protected final StateDefinition<Fluid, FluidState> f_76107_;
    private FluidState defaultState;

    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        m_7180_(builder);
        this.f_76107_ = builder.m_61101_(FluidState::new);
        m_76142_(f_76107_.m_61090_());
    }

    protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
    }

    protected final void m_76142_(FluidState state) {
        this.defaultState = state;
    }

    public final FluidState m_76145_() {
        return defaultState;
    }

    public boolean m_205067_(TagKey<Fluid> tag) {
        return ForgeRegistries.FLUIDS.tags().getTag(tag).stream().anyMatch(fluid -> fluid == this);
    }

    public abstract Item m_6859_();

    public abstract int m_6718_(LevelReader level);

    public Optional<SoundEvent> m_142520_() {
        return Optional.empty();
    }

    public abstract boolean m_7444_(FluidState state);

    public abstract int m_7430_(FluidState state);

    protected abstract BlockState m_5804_(FluidState state);
}
