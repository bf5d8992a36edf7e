/*
 * Describes a kind of meteor guard: its entity type, a power level, whether it must spawn, and
 * spawn weights per level. Instances live in a custom registry. register(IEventBus) must run once
 * during mod setup: it sets REG from makeRegistry and then attaches the deferred register to the
 * bus. The two entries declared here are built from their suppliers when that registration runs.
 */
package ca.midenex.headintheclouds.world.meteors;

import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryBuilder;
import net.minecraftforge.registries.RegistryObject;

public class MeteorGuardType<T extends Entity & IMeteorGuard>
{
    
    public static final DeferredRegister<MeteorGuardType<?>> REGISTRY = DeferredRegister.create(HITCResourceKeys.METEOR_GUARD_TYPE_REGISTRY, "head_in_the_clouds");
    public static Supplier<IForgeRegistry<MeteorGuardType<?>>> REG;

    public static final RegistryObject<MeteorGuardType<?>> GREATER_CELESTIZEN = register("greater_celestizen", () -> new MeteorGuardType<>(HITCEntities.GREATER_CELESTIZEN.get(), 12, true, new float[] {0F, 0F, 4F}));
    public static final RegistryObject<MeteorGuardType<?>> LESSER_CELESTIZEN = register("celestizen", () -> new MeteorGuardType<>(HITCEntities.CELESTIZEN.get(), 1, false, new float[] {1F, 1F, 6F}));

    public static void register(IEventBus modEventBus)
    {
        REG = REGISTRY.makeRegistry(RegistryBuilder::new);
        REGISTRY.register(modEventBus);
    }

    public static RegistryObject<MeteorGuardType<?>> register(String name, Supplier<? extends MeteorGuardType<?>> supplier)
    {
        return REGISTRY.register(name, supplier);
    }

    public final EntityType<T> entity;
    public final int powerLevel;
    public final boolean forceSpawn;
    private final float[] weights;

    public MeteorGuardType(EntityType<T> entity, int powerLevel, boolean forceSpawn, float[] weights)
    {
        this.entity = entity;
        this.weights = weights;
        this.forceSpawn = forceSpawn;
        this.powerLevel = powerLevel;
    }

    /**
     * Weights are indexed by level, and any level past the end of the array gets 0.
     * GREATER_CELESTIZEN's {0, 0, 4} gives 0 for levels 0 and 1, 4 for level 2, and 0 from level 3
     * on.
     */
    public float getWeight(int level)
    {
        return level < weights.length ? weights[level] : 0F;
    }

    /**
     * Delegates to the entity's own IMeteorGuard.canSpawn without adding a check of its own.
     */
    public boolean canSpawn(Level level, T entity, BlockPos pos)
    {
        return entity.canSpawn(level, pos);
    }
}
