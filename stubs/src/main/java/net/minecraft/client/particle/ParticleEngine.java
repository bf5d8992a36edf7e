// Stand-in for Minecraft's ParticleEngine: only what this mod calls. It keeps the particles added.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class ParticleEngine {
    private final List<Particle> particles = new ArrayList<>();

    public void m_107344_(Particle particle) {
        particles.add(particle);
    }
}
