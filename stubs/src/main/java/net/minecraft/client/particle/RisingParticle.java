// Stand-in for Minecraft's RisingParticle: only what this mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class RisingParticle extends TextureSheetParticle {
    protected RisingParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        // Minecraft's constructor also alters the speeds and position.
        this.f_172258_ = 0.96F;
    }
}
