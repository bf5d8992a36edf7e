/*
 * Declares nine biome keys in the head_in_the_clouds namespace and registers a biome for each
 * through the deferred register. Every biome is built from the same base settings, so the keys
 * differ only by name.
 */
package ca.midenex.headintheclouds.init;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class HITCBiomes {

    /**
     * Must stay above the key fields because static fields initialise in textual order. makeKey
     * calls REGISTRY.register, which would hit null if the register came later.
     */
    public static final DeferredRegister<Biome> REGISTRY = DeferredRegister.create(ForgeRegistries.BIOMES, "head_in_the_clouds");

    public static final ResourceKey<Biome> BLOSSIE_WOODLAND = makeKey("blossie_woodland", base());
    public static final ResourceKey<Biome> SHIELD = makeKey("shield", base());
    public static final ResourceKey<Biome> WILLOW_WETLAND = makeKey("willow_wetland", base());
    public static final ResourceKey<Biome> STONE_FOREST = makeKey("stone_forest", base());
    public static final ResourceKey<Biome> OPEN_SKIES = makeKey("open_skies", base());
    public static final ResourceKey<Biome> UNDERSKIES = makeKey("underskies", base());
    public static final ResourceKey<Biome> MIDNIGHT_MIRE = makeKey("midnight_mire", base());
    public static final ResourceKey<Biome> MIDNIGHT_CRAGS = makeKey("midnight_crags", base());
    public static final ResourceKey<Biome> SPARK_WILDS = makeKey("spark_wilds", base());

    private static ResourceKey<Biome> makeKey(String name, Biome.BiomeBuilder settings) {
        // The builder is captured and built only when the deferred register fires. Each field
        // calls base() for its own builder, so no two entries share one.
        REGISTRY.register(name, () -> settings.m_47592_());
        // The returned key uses the same name registered above, e.g. "shield" gives
        // head_in_the_clouds:shield in registry Registry.f_122885_.
        return ResourceKey.m_135785_(Registry.f_122885_, new ResourceLocation("head_in_the_clouds", name));
    }

    private static Biome.BiomeBuilder base() {
        // Sets precipitation NONE and TemperatureModifier NONE, with the other numeric arguments
        // at 0 and empty generation and mob spawn settings.
        return new Biome.BiomeBuilder()
                .m_47597_(Biome.Precipitation.NONE)
                .m_47609_(0F)
                .m_47611_(0F)
                .m_47603_(new BiomeSpecialEffects.Builder()
                        .m_48019_(0)
                        .m_48037_(0)
                        .m_48040_(0)
                        .m_48034_(0)
                        .m_48018_()
                ).m_47601_(new BiomeGenerationSettings.Builder()
                        .m_47831_()
                ).m_47605_(new MobSpawnSettings.Builder()
                        .m_48381_()
                ).m_47599_(Biome.TemperatureModifier.NONE);
    }
}
