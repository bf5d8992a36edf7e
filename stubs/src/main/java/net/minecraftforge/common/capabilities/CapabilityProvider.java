// Stand-in for Forge's CapabilityProvider: only what this mod calls. Gathers its capabilities from AttachCapabilitiesEvent on first query; once invalidated it offers none until revived. The serializable ones are saved under their keys.
package net.minecraftforge.common.capabilities;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B extends ICapabilityProvider> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private Map<ResourceLocation, ICapabilityProvider> providers;
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    private synchronized Map<ResourceLocation, ICapabilityProvider> providers() {
        if (providers == null) {
            providers = Map.of();
            AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, baseClass.cast(this));
            MinecraftForge.EVENT_BUS.post(event);
            providers = event.getCapabilities();
        }
        return providers;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!valid) return LazyOptional.empty();
        for (ICapabilityProvider provider : providers().values()) {
            LazyOptional<T> result = provider.getCapability(cap, side);
            if (result.isPresent()) return result;
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
        // Only the flag is set, while Forge also invalidates the attached providers' optionals,
        // which notifies their listeners.
        valid = false;
    }

    public void reviveCaps() {
        valid = true;
    }

    @SuppressWarnings("unchecked")
    public CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        providers().forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> saved) tag.m_128365_(key.toString(), ((INBTSerializable<Tag>) saved).serializeNBT());
        });
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void deserializeCaps(CompoundTag tag) {
        providers().forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> saved && tag.m_128441_(key.toString())) ((INBTSerializable<Tag>) saved).deserializeNBT(tag.m_128423_(key.toString()));
        });
    }
}
