/*
 * Bootstraps the mod. The constructor attaches the config, the deferred registers, client setup
 * and compat hooks to the mod and Forge event buses, and static helpers build namespaced ids and
 * registers for other classes. The class also owns the packet channel, handing out sequential
 * message ids through addNetworkMessage, and a tick-delayed work queue that queueServerWork fills
 * and onServerTick drains.
 */
package ca.midenex.headintheclouds;

import ca.midenex.headintheclouds.client.ClientInitiator;
import ca.midenex.headintheclouds.compat.HITCCompat;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.init.HITCBlockEntities;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCCreativeTabs;
import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCFluidTypes;
import ca.midenex.headintheclouds.init.HITCFluids;
import ca.midenex.headintheclouds.init.HITCGameEvents;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCLootFunctions;
import ca.midenex.headintheclouds.init.HITCMobEffects;
import ca.midenex.headintheclouds.init.HITCPaintingVariants;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCPoiTypes;
import ca.midenex.headintheclouds.init.HITCRecipeSerializers;
import ca.midenex.headintheclouds.init.HITCRegistries;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.init.worldgen.HITCChunkGenerators;
import ca.midenex.headintheclouds.init.worldgen.HITCFeatures;
import ca.midenex.headintheclouds.init.worldgen.HITCSurfaceRules;
import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;
import ca.midenex.headintheclouds.registry.HITCPathTypes;
import ca.midenex.headintheclouds.world.meteors.MeteorGuardType;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.IForgeRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(HITCMod.MODID)
public class HITCMod {
    public static final Logger LOGGER = LogManager.getLogger("HITC");
    public static final String MODID = "head_in_the_clouds";

    /**
     * Each DeferredRegister has to be attached to the mod bus here, during construction, so that
     * its entries exist when the registry events fire.
     */
    public HITCMod(FMLJavaModLoadingContext ctx) {

        MinecraftForge.EVENT_BUS.register(this);

        IEventBus bus = ctx.getModEventBus();

        ctx.registerConfig(ModConfig.Type.COMMON, HITCCommonConfig.getSpec());

        HITCAttributes.REGISTRY.register(bus);

        HITCChunkGenerators.REGISTRY.register(bus);

        HITCSounds.REGISTRY.register(bus);

        HITCBlocks.REGISTRY.register(bus);

        HITCFluidTypes.REGISTRY.register(bus);
        HITCFluids.REGISTRY.register(bus);

        HITCItems.REGISTRY.register(bus);

        HITCRecipeSerializers.REGISTRY.register(bus);

        HITCEntities.REGISTRY.register(bus);

        HITCBlockEntities.REGISTRY.register(bus);

        HITCFeatures.REGISTRY.register(bus);

        HITCMobEffects.REGISTRY.register(bus);

        HITCLootFunctions.REGISTRY.register(bus);

        HITCEnchantments.REGISTRY.register(bus);

        HITCGameEvents.REGISTRY.register(bus);

        HITCCreativeTabs.REGISTRY.register(bus);

        HITCParticleTypes.REGISTRY.register(bus);

        HITCSurfaceRules.REGISTRY.register(bus);

        HITCPaintingVariants.register(bus);

        HITCRegistries.FOLIAGE_PLACERS.register(bus);
        HITCRegistries.TRUNK_PLACERS.register(bus);
        HITCRegistries.TREE_DECORATORS.register(bus);
        HITCRegistries.ROOT_PLACERS.register(bus);
        HITCRegistries.CONFIGURED_FEATURES.register(bus);
        HITCRegistries.DIMENSIONS.register(bus);
        MeteorGuardType.register(bus);

        HITCPoiTypes.REGISTRY.register(bus);

        // The nested lambda keeps ClientInitiator from being loaded unless this is Dist.CLIENT, so
        // a dedicated server never touches that client-side class.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientInitiator.call(ctx));

        HITCCompat.register(bus);
        HITCCompat.registerForge(MinecraftForge.EVENT_BUS);

        HITCPathTypes.init();
        HITCEnchantmentCategories.init();
    }

    /**
     * Puts path in the mod namespace, so prefix("x") gives head_in_the_clouds:x.
     */
    public static final ResourceLocation prefix(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }

    /**
     * The three overloads all call DeferredRegister.create under MODID. They differ only in where
     * the registry key comes from: a Registry, a Forge registry, or a key passed in directly.
     */
    public static final <T> DeferredRegister<T> registry(Registry<T> registry) {
        return DeferredRegister.create(registry.m_123023_(), MODID);
    }

    public static final <T> DeferredRegister<T> registry(IForgeRegistry<T> registry) {
        return DeferredRegister.create(registry.getRegistryKey(), MODID);
    }

    public static final <T> DeferredRegister<T> registry(ResourceKey<Registry<T>> registry) {
        return DeferredRegister.create(registry, MODID);
    }

    /**
     * Both predicates on the channel accept a peer only when its version string equals this one
     * exactly, so changing it makes builds with another value refuse to connect.
     */
    private static final String PROTOCOL_VERSION = "0.2.0";

    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            prefix(MODID),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );
    /**
     * Next message discriminator. Messages must be registered in the same order on client and
     * server so that the ids agree.
     */
    private static int messageID = 0;

    /**
     * Registers the type under the current id and then advances it, so the first call gets 0, the
     * second 1, and so on.
     */
    public static <T> void addNetworkMessage(Class<T> messageType,
                                             BiConsumer<T, FriendlyByteBuf> encoder,
                                             Function<FriendlyByteBuf, T> decoder,
                                             BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
        PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
        messageID++;

    }

    /**
     * Each entry pairs an action with its remaining ticks. The concurrent queue lets entries be
     * added while onServerTick is iterating, including by the actions it runs.
     */
    private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

    /**
     * The action runs on the tick-th following call to onServerTick, so 1 means the next call.
     * tick must be at least 1, because a counter at 0 or below keeps going negative instead of
     * reaching 0.
     */
    public static void queueServerWork(int tick, Runnable action) {
        workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
    }

    /**
     * Decrements every counter once, collects the entries that just reached zero, runs them, and
     * only then removes them. Work queued by a running action is first decremented on the next
     * call.
     */
    public static void onServerTick() {
        List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
        workQueue.forEach(work -> {
            work.setValue(work.getValue() - 1);
            if (work.getValue() == 0) {
                actions.add(work);
            }
        });
        actions.forEach(e -> e.getKey().run());
        workQueue.removeAll(actions);
    }
}
