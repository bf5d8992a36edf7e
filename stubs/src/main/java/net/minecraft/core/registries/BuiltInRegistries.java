// Stand-in for Minecraft's BuiltInRegistries: only what this mod calls.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Both registries start empty here, whereas Minecraft's are filled at bootstrap and then frozen.
 */
public final class BuiltInRegistries {
    public static final Registry<Item> f_257033_ = new MappedRegistry<>(Registries.f_256913_);
    public static final Registry<ParticleType<?>> f_257034_ = new MappedRegistry<>(ResourceKey.m_135788_(ResourceLocation.withDefaultNamespace("particle_type")));

    private BuiltInRegistries() {
    }
}
