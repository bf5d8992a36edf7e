// Stand-in for Minecraft's AmbientParticleSettings: only what this mod calls.
package net.minecraft.world.level.biome;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class AmbientParticleSettings {
    /** The options written as their particle type's id and the type's own codec's fields. */
    @SuppressWarnings("unchecked")
    private static final Codec<ParticleOptions> OPTIONS = Codec.of(options -> {
        JsonObject json = ((Codec<ParticleOptions>) options.m_6012_().m_7652_()).encode(options).getAsJsonObject();
        json.addProperty("type", String.valueOf(ForgeRegistries.PARTICLE_TYPES.getKey(options.m_6012_())));
        return json;
    }, json -> ForgeRegistries.PARTICLE_TYPES.getValue(ResourceLocation.parse(json.getAsJsonObject().get("type").getAsString())).m_7652_().decode(json));
    public static final Codec<AmbientParticleSettings> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            OPTIONS.fieldOf("options").forGetter(settings -> settings.options),
            Codec.floatRange(0.0F, 1.0F).fieldOf("probability").forGetter(settings -> settings.probability)).apply(instance, AmbientParticleSettings::new));
    private final ParticleOptions options;
    private final float probability;

    public AmbientParticleSettings(ParticleOptions options, float probability) {
        this.options = options;
        this.probability = probability;
    }
}
