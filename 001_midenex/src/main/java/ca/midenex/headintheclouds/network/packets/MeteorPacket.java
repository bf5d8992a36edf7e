/*
 * Sends meteor state to the client as four packets keyed by an integer id. Add creates a
 * MeteorFall in the client meteor handler, Update passes a new active-tick count to that meteor's
 * updateShape, FallSound asks it to play its fall sound, and Remove takes it out of the handler.
 * The base class writes and reads the id first, and each subclass calls the base before touching
 * its own fields, so the id always leads the payload. Update and FallSound look the meteor up by
 * id and call it directly, so they expect an Add for the same id to have been handled first.
 */
package ca.midenex.headintheclouds.network.packets;

import ca.midenex.headintheclouds.client.multiplayer.ClientMeteorHandler;
import ca.midenex.headintheclouds.world.meteors.MeteorFall;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public abstract class MeteorPacket implements Packet<ClientGamePacketListener> {

    /**
     * The same number is passed into the MeteorFall built by Add and is the key that later Update,
     * Remove and FallSound packets hand to get and removeMeteor.
     */
    protected final int id;

    public MeteorPacket(int id) {
        this.id = id;
    }

    public MeteorPacket(FriendlyByteBuf buf) {
        this.id = buf.readInt();
    }

    @Override
    public void m_5779_(FriendlyByteBuf buf) {
        buf.writeInt(this.id);
    }

    @Override
    public void m_5797_(ClientGamePacketListener listener) {
        this.handlePacket();
    }

    /**
     * Defers handlePacket to enqueueWork and runs it only on the client distribution, since every
     * handlePacket uses client-side state. The packet is marked handled at once.
     */
    public static void handle(MeteorPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> msg::handlePacket));
        ctx.get().setPacketHandled(true);
    }

    protected abstract void handlePacket();

    public static class Add extends MeteorPacket {

        private final BlockPos landPos;
        private final Vec3 startPos;
        private final int meteorLevel;
        private final long fallTicks;
        private final long ticksActive;

        /**
         * Reads in the order m_5779_ writes: the id through super, the land position, the start
         * coordinates x, y and z, the level, the fall ticks, then the ticks active.
         */
        public Add(FriendlyByteBuf buf) {
            super(buf);
            this.landPos = buf.m_130135_();
            this.startPos = new Vec3(
                    buf.readDouble(),
                    buf.readDouble(),
                    buf.readDouble()
            );
            this.meteorLevel = buf.readInt();
            this.fallTicks = buf.readLong();
            this.ticksActive = buf.readLong();
        }

        public Add(int id, BlockPos landPos, Vec3 startPos, int meteorLevel, long fallTicks, long ticksActive) {
            super(id);
            this.landPos = landPos;
            this.startPos = startPos;
            this.meteorLevel = meteorLevel;
            this.fallTicks = fallTicks;
            this.ticksActive = ticksActive;
        }

        @Override
        public void m_5779_(FriendlyByteBuf buf) {
            super.m_5779_(buf);
            buf.m_130064_(this.landPos);
            buf.writeDouble(this.startPos.f_82479_);
            buf.writeDouble(this.startPos.f_82480_);
            buf.writeDouble(this.startPos.f_82481_);
            buf.writeInt(this.meteorLevel);
            buf.writeLong(this.fallTicks);
            buf.writeLong(this.ticksActive);
        }

        public static Add decode(FriendlyByteBuf buf) {
            return new Add(buf);
        }

        /**
         * The id goes third in the MeteorFall arguments, after both positions.
         */
        @Override
        protected void handlePacket() {
            ClientMeteorHandler.getInstance().addMeteor(
                    new MeteorFall(
                            this.landPos,
                            this.startPos,
                            this.id,
                            this.meteorLevel,
                            this.fallTicks,
                            this.ticksActive
                    )
            );
        }

    }

    public static class Update extends MeteorPacket {

        private final long ticksActive;

        public Update(FriendlyByteBuf buf) {
            super(buf);
            this.ticksActive = buf.readLong();
        }

        public Update(int id, long ticksActive) {
            super(id);
            this.ticksActive = ticksActive;
        }

        @Override
        public void m_5779_(FriendlyByteBuf buf) {
            super.m_5779_(buf);
            buf.writeLong(this.ticksActive);
        }

        public static Update decode(FriendlyByteBuf buf) {
            return new Update(buf);
        }

        /**
         * The result of get is used without a check, so this relies on a meteor with this id still
         * being registered on the client.
         */
        @Override
        protected void handlePacket() {
            Minecraft minecraft = Minecraft.m_91087_();
            ClientMeteorHandler.getInstance().get(this.id).updateShape(minecraft.f_91073_, this.ticksActive);
        }

    }

    public static class Remove extends MeteorPacket {

        public Remove(FriendlyByteBuf buf) {
            super(buf);
        }

        public Remove(int id) {
            super(id);
        }

        @Override
        public void m_5779_(FriendlyByteBuf buf) {
            super.m_5779_(buf);
        }

        public static Remove decode(FriendlyByteBuf buf) {
            return new Remove(buf);
        }

        @Override
        protected void handlePacket() {
            ClientMeteorHandler.getInstance().removeMeteor(this.id);
        }

    }

    public static class FallSound extends MeteorPacket {

        public FallSound(FriendlyByteBuf buf) {
            super(buf);
        }

        public FallSound(int id) {
            super(id);
        }

        @Override
        public void m_5779_(FriendlyByteBuf buf) {
            super.m_5779_(buf);
        }

        public static FallSound decode(FriendlyByteBuf buf) {
            return new FallSound(buf);
        }

        /**
         * Like Update, this relies on the meteor with this id being present in the client handler.
         */
        @Override
        protected void handlePacket() {
            Minecraft minecraft = Minecraft.m_91087_();
            ClientMeteorHandler.getInstance().get(this.id).fallSound(minecraft.f_91073_);
        }

    }

}
