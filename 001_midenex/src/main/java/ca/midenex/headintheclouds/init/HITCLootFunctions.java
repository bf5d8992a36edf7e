/*
 * Registers the compass_needle loot function type, whose serializer lets loot tables name and read
 * CompassNeedleFunction.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.data.loot.CompassNeedleFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class HITCLootFunctions {

    /**
     * The register is created from a bare ResourceLocation, so the registry name resolves in the
     * minecraft namespace.
     */
    public static final DeferredRegister<LootItemFunctionType> REGISTRY = DeferredRegister.create(new ResourceLocation("loot_function_type"), "head_in_the_clouds");

    public static final RegistryObject<LootItemFunctionType> COMPASS_NEEDLE_LOOT_FUNCTION_TYPE = REGISTRY.register("compass_needle", () -> new LootItemFunctionType(new CompassNeedleFunction.Serializer()));

    /**
     * This does nothing itself; calling it only loads the class and runs the static initialisers
     * above.
     */
    public static void init() {}

}
