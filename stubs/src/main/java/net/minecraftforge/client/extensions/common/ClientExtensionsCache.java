// Stand-in for Forge's client extension cache: only what this mod calls. Holds each object's client extensions once asked for.
package net.minecraftforge.client.extensions.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.effect.MobEffect;

final class ClientExtensionsCache {
    static final Map<MobEffect, IClientMobEffectExtensions> MOB_EFFECTS = new ConcurrentHashMap<>();

    private ClientExtensionsCache() {
    }
}
