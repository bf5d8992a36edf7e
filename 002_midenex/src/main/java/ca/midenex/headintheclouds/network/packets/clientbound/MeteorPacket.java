/*
 * Carries meteor events from the server to the client, each keyed by an int id that matches a
 * MeteorFall on the server and a ClientsideMeteorFall on the client. The base class reads and
 * writes that id, and each subclass calls super first in both its buffer constructor and m_5779_,
 * so the id always leads the payload and the subclass fields follow in the order they are read.
 * Add carries the full state needed to build a client meteor and register it with the
 * ClientMeteorHandler singleton. Update and FallSound refer to the meteor only by id, so an Add
 * for that id must be handled first, and Remove drops it.
 */
package ca.midenex.headintheclouds.network.packets.clientbound;

import ca.midenex.headintheclouds.client.multiplayer.ClientMeteorHandler;
import ca.midenex.headintheclouds.client.multiplayer.ClientsideMeteorFall;
import ca.midenex.headintheclouds.network.packets.HITCClientboundPacket;
import ca.midenex.headintheclouds.world.meteors.MeteorFall;
import ca.midenex.util.Comment;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;

@Comment("These packets used to use 64-bit integers instead of 32-bit for storing time measurements. It goes without saying that we probably don't need numbers that big for this.")
public abstract class MeteorPacket implements HITCClientboundPacket {
    /**
     * Shared key that every subclass uses to find its meteor in ClientMeteorHandler.
     */
    protected final int id;

    public MeteorPacket(int id) {
        this.id = id;
    }

    /**
     * Must be the first read, since m_5779_ writes the id before any subclass field.
     */
    public MeteorPacket(FriendlyByteBuf buf) {
        this.id = buf.readInt();
    }

    public void m_5779_(FriendlyByteBuf buf) {
        buf.writeInt(id);
    }

    public static class Add extends MeteorPacket {
        private final BlockPos landPos;
        private final Vec3 startPos;
        private final int meteorLevel;
        private final int fallTicks;
        private final int ticksActive;

        /**
         * Reads fields in the exact order the m_5779_ below writes them: id, landing block
         * position, the three start coordinates, level, fall ticks, then ticks active.
         */
        public Add(FriendlyByteBuf buf) {
            super(buf);
            this.landPos = buf.m_130135_();
            // The three doubles arrive in the same order they are written from startPos, so they
            // rebuild the same Vec3.
            this.startPos = new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
            this.meteorLevel = buf.readInt();
            this.fallTicks = buf.readInt();
            this.ticksActive = buf.readInt();
        }

        /**
         * Server-side constructor that snapshots the meteor's current state, including how many
         * ticks it has already been active.
         */
        public Add(MeteorFall meteor) {
            super(meteor.getID());
            this.landPos = meteor.getLandingPos();
            this.startPos = meteor.getStartingPos();
            this.meteorLevel = meteor.getMeteorLevel();
            this.fallTicks = meteor.getFallTicks();
            this.ticksActive = meteor.getTicksActive();
        }

        public void m_5779_(FriendlyByteBuf buf) {
            super.m_5779_(buf);
            buf.m_130064_(this.landPos);
            buf.writeDouble(this.startPos.f_82479_);
            buf.writeDouble(this.startPos.f_82480_);
            buf.writeDouble(this.startPos.f_82481_);
            buf.writeInt(this.meteorLevel);
            buf.writeInt(this.fallTicks);
            buf.writeInt(this.ticksActive);
        }

        /**
         * Builds the client copy from the decoded fields and registers it under the same id, so
         * later Update, FallSound and Remove packets can find it.
         */
        public void handlePacket() {
            ClientMeteorHandler.getInstance().addMeteor(new ClientsideMeteorFall(this.landPos, this.startPos, this.id,
                    this.meteorLevel, this.fallTicks, this.ticksActive));
        }
    }

    public static class Remove extends MeteorPacket {
        public Remove(FriendlyByteBuf buf) {
            super(buf);
        }

        public Remove(int id) {
            super(id);
        }

        /**
         * Writes only the id, which is all the buffer constructor above reads back.
         */
        public void m_5779_(FriendlyByteBuf buf) {
            super.m_5779_(buf);
        }

        public void handlePacket() {
            ClientMeteorHandler.getInstance().removeMeteor(this.id);
        }
    }

    public static class Update extends MeteorPacket {
        private final int ticksActive;

        public Update(FriendlyByteBuf buf) {
            super(buf);
            // Read after the id, mirroring the order in m_5779_ below.
            this.ticksActive = buf.readInt();
        }

        public Update(int id, int ticksActive) {
            super(id);
            this.ticksActive = ticksActive;
        }

        public void m_5779_(FriendlyByteBuf buf) {
            super.m_5779_(buf);
            buf.writeInt(this.ticksActive);
        }

        public void handlePacket() {
            Minecraft mc = Minecraft.m_91087_();
            // Uses the result of get(id) directly, so this needs an earlier Add for the same id;
            // it passes mc.f_91073_ and the new tick count to updateShape.
            ClientMeteorHandler.getInstance().get(this.id).updateShape(mc.f_91073_, this.ticksActive);
        }
    }

    public static class FallSound extends MeteorPacket {
        public FallSound(FriendlyByteBuf buf) {
            super(buf);
        }

        public FallSound(int id) {
            super(id);
        }

        public void m_5779_(FriendlyByteBuf buf) {
            super.m_5779_(buf);
        }

        public void handlePacket() {
            Minecraft mc = Minecraft.m_91087_();
            // Also uses get(id) directly, so this needs an earlier Add for this id as well.
            ClientMeteorHandler.getInstance().get(this.id).fallSound(mc.f_91073_);
        }
    }
}
