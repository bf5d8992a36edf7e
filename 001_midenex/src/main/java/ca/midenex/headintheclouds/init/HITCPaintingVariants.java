/*
 * Creates a tag-capable registry of painting variants under
 * HITCResourceKeys.HITC_PAINTING_REGISTRY and fills it with five variants. The variant fields are
 * initialised when the class loads, so they are queued before register(bus) can run. REGISTRY
 * stays null until register is called.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.registry.HITCResourceKeys;

import java.util.function.Supplier;

import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryBuilder;
import net.minecraftforge.registries.RegistryObject;

public class HITCPaintingVariants {

    public static final DeferredRegister<PaintingVariant> REGISTRY_DEFERRED = DeferredRegister.create(HITCResourceKeys.HITC_PAINTING_REGISTRY, "head_in_the_clouds");

    public static Supplier<IForgeRegistry<PaintingVariant>> REGISTRY;

    /**
     * makeRegistry is called before the register is attached to the bus, because Forge refuses to
     * create the registry after that.
     */
    public static void register(IEventBus bus) {
        REGISTRY = REGISTRY_DEFERRED.makeRegistry(() -> new RegistryBuilder<PaintingVariant>().hasTags());

        REGISTRY_DEFERRED.register(bus);
    }

    /**
     * PaintingVariant takes width and height in pixels, sixteen per block, so prehistory is three
     * blocks wide and two high, and so_tall is one wide and sixteen high.
     */
    public static final RegistryObject<PaintingVariant> PREHISTORY = register(
            "prehistory",
            () -> new PaintingVariant(48, 32)
    );

    public static final RegistryObject<PaintingVariant> GLIMMER = register(
            "glimmer",
            () -> new PaintingVariant(16, 16)
    );

    public static final RegistryObject<PaintingVariant> TRIAL = register(
            "trial",
            () -> new PaintingVariant(32, 16)
    );

    public static final RegistryObject<PaintingVariant> SO_TALL = register(
            "so_tall",
            () -> new PaintingVariant(16, 256)
    );

    public static final RegistryObject<PaintingVariant> GENESIS = register(
            "genesis",
            () -> new PaintingVariant(32, 32)
    );

    private static RegistryObject<PaintingVariant> register(String name, Supplier<PaintingVariant> variant) {
        return REGISTRY_DEFERRED.register(name, variant);
    }

}
