/*
 * Copies three values from an AbstractHurtingProjectile on the server onto the client entity that
 * has the same id.
 */
package ca.midenex.headintheclouds.network.packets.clientbound;

import ca.midenex.headintheclouds.network.packets.HITCClientboundPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;

/**
 * Syncs a projectile's acceleration (power) values to the client.
 */

public class ShoveProjectilePacket implements HITCClientboundPacket {

    /**
     * Held as floats, so the doubles read from the projectile lose precision before they are sent.
     */
    private final float dX, dY, dZ;
    private final int id;

    public ShoveProjectilePacket(AbstractHurtingProjectile entity) {
        dX = (float)entity.f_36813_;
        dY = (float)entity.f_36814_;
        dZ = (float)entity.f_36815_;
        id  = entity.m_19879_();
    }

    /**
     * Reads the three floats and then the id, in the same order m_5779_ writes them.
     */
    public ShoveProjectilePacket(FriendlyByteBuf buffer) {
        dX = buffer.readFloat();
        dY = buffer.readFloat();
        dZ = buffer.readFloat();
        id = buffer.readInt(); 

    }

    @Override
    public void m_5779_(FriendlyByteBuf buffer) {
        buffer.writeFloat(dX);
        buffer.writeFloat(dY);
        buffer.writeFloat(dZ);
        buffer.writeInt(id);
    }

    @Override
    public void handlePacket() {
        Minecraft mc = Minecraft.m_91087_();

        // Looks up the entity by id in the client level; if it is missing or is not an
        // AbstractHurtingProjectile, the packet does nothing.
        Entity e = mc.f_91073_.m_6815_(id);

        if(!(e instanceof AbstractHurtingProjectile proj))
            return;
        
        // The floats are widened back to doubles here, so the client ends up with float precision.
        proj.f_36813_ = dX;
        proj.f_36814_ = dY;
        proj.f_36815_ = dZ;
    }
    
}
