// Stand-in for Minecraft's ParticleEngine: only what this mod calls. It makes particles with the providers the host gives it (each type's sprite set holds one sprite named after the type), keeps the particles added and ticks them until they die.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    private final List<Particle> particles = new ArrayList<>();
    private final Map<ParticleType<?>, Object> providers = new HashMap<>();
    private final Map<ParticleType<?>, SpriteSet> sprites = new HashMap<>();
    private final RandomSource random = RandomSource.m_216327_();

    public void register(Map<ParticleType<?>, Function<SpriteSet, ?>> registered) {
        registered.forEach((type, provider) -> {
            // Each type gets one sprite named by its registry key for every age and pick;
            // Minecraft loads each type's frames from the particle atlas.
            TextureAtlasSprite sprite = new TextureAtlasSprite(TextureAtlas.f_118260_, ForgeRegistries.PARTICLE_TYPES.getKey(type));
            SpriteSet set = new SpriteSet() {
                @Override
                public TextureAtlasSprite m_5819_(int age, int lifetime) {
                    return sprite;
                }

                @Override
                public TextureAtlasSprite m_213979_(RandomSource random) {
                    return sprite;
                }
            };
            sprites.put(type, set);
            providers.put(type, provider.apply(set));
        });
    }

    @SuppressWarnings("unchecked")
    public Particle m_107370_(ParticleOptions options, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        Object provider = providers.get(options.m_6012_());
        Particle particle = null;
        if (provider instanceof ParticleProvider<?> plain) {
            particle = ((ParticleProvider<ParticleOptions>) plain).m_6966_(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
        } else if (provider instanceof ParticleProvider.Sprite<?> sprite) {
            TextureSheetParticle sheet = ((ParticleProvider.Sprite<ParticleOptions>) sprite).m_272232_(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
            if (sheet != null) sheet.m_108335_(sprites.get(options.m_6012_()));
            particle = sheet;
        }
        if (particle != null) m_107344_(particle);
        return particle;
    }

    /**
     * Adds at once with no cap; Minecraft queues new particles and keeps at most 16384 per render
     * type.
     */
    public void m_107344_(Particle particle) {
        particles.add(particle);
    }

    public void tick() {
        for (Particle particle : List.copyOf(particles)) {
            particle.m_5989_();
            if (!particle.m_107276_()) particles.remove(particle);
        }
    }
}
