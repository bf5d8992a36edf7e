// Stand-in for Forge's IClientMobEffectExtensions: only what this mod calls. Client-side hooks of an effect, asked of the effect once and kept.
package net.minecraftforge.client.extensions.common;

import net.minecraft.world.effect.MobEffect;

public interface IClientMobEffectExtensions {
    static IClientMobEffectExtensions of(MobEffect effect) {
        return ClientExtensionsCache.MOB_EFFECTS.computeIfAbsent(effect, key -> {
            IClientMobEffectExtensions[] found = { new IClientMobEffectExtensions() { } };
            key.initializeClient(extensions -> found[0] = extensions);
            return found[0];
        });
    }
}
