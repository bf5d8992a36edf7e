// Stand-in for Forge's ForgeMod: only what this mod calls. Forge's own attributes and the fluid types of the game's fluids, registered when this class loads.
package net.minecraftforge.common;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "forge");
    private static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "forge");

    public static final RegistryObject<Attribute> SWIM_SPEED = ATTRIBUTES.register("swim_speed", () -> new RangedAttribute("forge.swim_speed", 1.0D, 0.0D, 1024.0D).m_22084_(true));
    public static final RegistryObject<Attribute> ENTITY_GRAVITY = ATTRIBUTES.register("entity_gravity", () -> new RangedAttribute("forge.entity_gravity", 0.08D, -8.0D, 8.0D).m_22084_(true));
    public static final RegistryObject<Attribute> ENTITY_REACH = ATTRIBUTES.register("entity_reach", () -> new RangedAttribute("forge.entity_reach", 3.0D, 0.0D, 1024.0D).m_22084_(true));
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION = ATTRIBUTES.register("step_height_addition", () -> new RangedAttribute("forge.step_height", 0.0D, -512.0D, 512.0D).m_22084_(true));

    public static final RegistryObject<FluidType> EMPTY_TYPE = FLUID_TYPES.register("empty", () -> new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.air").canSwim(false).canPushEntity(false)) {
        @Override
        public boolean isAir() {
            return true;
        }
    });
    /**
     * Bucket fill and empty sounds are not set here, unlike Forge's water type.
     */
    public static final RegistryObject<FluidType> WATER_TYPE = FLUID_TYPES.register("water", () -> new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.water")
            .fallDistanceModifier(0.0F).canExtinguish(true).canDrown(true).canHydrate(true).supportsBoating(true)));

    static {
        // The registers are filled at once on a private bus when the class loads, not on the mod
        // bus during the game's registry event as in Forge.
        IEventBus bus = new EventBus();
        ATTRIBUTES.register(bus);
        FLUID_TYPES.register(bus);
        bus.post(new RegisterEvent(ForgeRegistries.ATTRIBUTES.getRegistryKey()));
        bus.post(new RegisterEvent(ForgeRegistries.Keys.FLUID_TYPES));
    }
}
