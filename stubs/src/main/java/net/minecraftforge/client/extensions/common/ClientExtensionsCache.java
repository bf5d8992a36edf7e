// Stand-in for Forge's client extension cache: only what this mod calls. Holds each object's client extensions once asked for.
package net.minecraftforge.client.extensions.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;

final class ClientExtensionsCache {
    static final Map<MobEffect, IClientMobEffectExtensions> MOB_EFFECTS = new ConcurrentHashMap<>();
    static final Map<Item, IClientItemExtensions> ITEMS = new ConcurrentHashMap<>();

    private ClientExtensionsCache() {
    }
}
