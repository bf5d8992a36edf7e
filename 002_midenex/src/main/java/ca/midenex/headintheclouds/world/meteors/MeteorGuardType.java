/*
 * Registry entry describing one kind of meteor guard: its entity type, a power level, a cap (max,
 * set to -1 by the four-argument constructor), a forceSpawn flag and weights indexed by meteor
 * level. Entries are added through a DeferredRegister. register(IEventBus) has to run during mod
 * setup so the custom registry exists and REG holds its supplier.
 */
package ca.midenex.headintheclouds.world.meteors;

import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCRegistries;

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

public class MeteorGuardType<T extends Entity & IMeteorGuard> {
    
    public static final DeferredRegister<MeteorGuardType<?>> REGISTRY = HITCRegistries.METEOR_GUARD_TYPES;
    public static Supplier<IForgeRegistry<MeteorGuardType<?>>> REG;
    
    /**
     * Weights 0, 0, 4 give this guard no weight at meteor levels 0 and 1 and weight 4 from level 2
     * up; the entity type is fetched only when the supplier runs at registration.
     */
    public static final RegistryObject<MeteorGuardType<?>> GREATER_CELESTIZEN = register("greater_celestizen",
            () -> new MeteorGuardType<>(HITCEntities.GREATER_CELESTIZEN.get(), 12, 2, true,
                    new float[] {0, 0, 4}));
    
    
    public static final RegistryObject<MeteorGuardType<?>> LESSER_CELESTIZEN = register("celestizen",
            () -> new MeteorGuardType<>(HITCEntities.CELESTIZEN.get(), 1, false,
                    new float[] {1, 1, 6}));
    
    public final EntityType<T> entity;
    public final int powerLevel;
    public final int max;
    public final boolean forceSpawn;
    
    private final float[] weights;
    
    public static void register(IEventBus modEventBus) {
        MeteorGuardType.REG = MeteorGuardType.REGISTRY.makeRegistry(RegistryBuilder::new);
        MeteorGuardType.REGISTRY.register(modEventBus);
    }
    
    public static RegistryObject<MeteorGuardType<?>> register(final String name,
            final Supplier<? extends MeteorGuardType<?>> guard) {
        return MeteorGuardType.REGISTRY.register(name, guard);
    }
    
    public MeteorGuardType(EntityType<T> entity, int powerLevel, int max, boolean forceSpawn, float[] weights) {
        this.entity = entity;
        this.weights = weights;
        this.forceSpawn = forceSpawn;
        this.powerLevel = powerLevel;
        this.max = max;
    }
    
    public MeteorGuardType(EntityType<T> entity, int powerLevel, boolean forceSpawn, float[] weights) {
        this(entity, powerLevel, -1, forceSpawn, weights);
    }
    
    /**
     * Levels past the end of the array reuse the last weight, e.g. weights {1, 1, 6} return 6 for
     * level 2 and also for level 7.
     */
    public float getWeight(int level) {
        return level < this.weights.length ? this.weights[level] : this.weights[this.weights.length - 1];
    }
    
    /**
     * Adds no check of its own; the answer comes entirely from the entity's canSpawn.
     */
    public boolean canSpawn(Level level, T entity, BlockPos pos) {
        return entity.canSpawn(level, pos);
    }
}
