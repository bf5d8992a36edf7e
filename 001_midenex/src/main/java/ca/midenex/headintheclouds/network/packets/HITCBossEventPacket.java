/*
 * Carries boss-bar changes from server to client as one packet type holding a UUID and one of six
 * operations: add, remove, or update progress, name, style or properties. A factory method builds
 * each operation from a HITCBossEvent. m_5779_ writes the UUID, then the operation's type, then
 * that operation's own payload, and the buffer constructor reads them back in the same order,
 * using the type's reader to rebuild the operation. On the client, handlePacket dispatches the
 * operation to a Handler whose methods edit a UUID-keyed map of LerpingBossEvent entries, so every
 * update operation expects an earlier add for the same UUID.
 */
package ca.midenex.headintheclouds.network.packets;

import ca.midenex.headintheclouds.client.gui.HITCLerpingBossEvent;
import ca.midenex.headintheclouds.world.HITCBossEvent;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class HITCBossEventPacket implements Packet<ClientGamePacketListener> {
    private final UUID id;
    private final HITCBossEventPacket.Operation operation;
    private static final Map<UUID, LerpingBossEvent> events = Maps.newLinkedHashMap();
    /**
     * One shared instance serves all remove packets because it holds no state. Its write adds
     * nothing after the type, and the REMOVE reader returns this instance without reading from the
     * buffer.
     */
    static final HITCBossEventPacket.Operation REMOVE_OPERATION = new HITCBossEventPacket.Operation() {
        public HITCBossEventPacket.OperationType getType() {
            return HITCBossEventPacket.OperationType.REMOVE;
        }

        public void dispatch(UUID uuid, HITCBossEventPacket.Handler handler) {
            handler.remove(uuid);
        }

        public void write(FriendlyByteBuf buf) {
        }
    };

    /**
     * Private, so packets come only from the factory methods or from the buffer constructor.
     */
    private HITCBossEventPacket(UUID id, HITCBossEventPacket.Operation operation) {
        this.id = id;
        this.operation = operation;
    }

    /**
     * Reads in the same order m_5779_ writes: the UUID first, then the operation type, then the
     * payload, which the type's reader function consumes. Changing the order in only one of the
     * two places would misread every field after the change.
     */
    public HITCBossEventPacket(FriendlyByteBuf buf) {
        this.id = buf.m_130259_();
        HITCBossEventPacket.OperationType type = (HITCBossEventPacket.OperationType) buf.m_130066_(HITCBossEventPacket.OperationType.class);
        this.operation = type.reader.apply(buf);
    }

    public static Map<UUID, LerpingBossEvent> getEvents() {
        return events;
    }

    /**
     * Add packets carry the full bar state because the client builds a new entry from them; the
     * update factories below carry only the values for one kind of change.
     */
    public static HITCBossEventPacket createAddPacket(HITCBossEvent bossEvent) {
        return new HITCBossEventPacket(bossEvent.getId(), new HITCBossEventPacket.AddOperation(bossEvent));
    }

    public static HITCBossEventPacket createRemovePacket(UUID id) {
        return new HITCBossEventPacket(id, HITCBossEventPacket.REMOVE_OPERATION);
    }

    public static HITCBossEventPacket createUpdateProgressPacket(HITCBossEvent bossEvent) {
        return new HITCBossEventPacket(bossEvent.getId(), new HITCBossEventPacket.UpdateProgressOperation(bossEvent.getProgress()));
    }

    public static HITCBossEventPacket createUpdateNamePacket(HITCBossEvent bossEvent) {
        return new HITCBossEventPacket(bossEvent.getId(), new HITCBossEventPacket.UpdateNameOperation(bossEvent.getName()));
    }

    public static HITCBossEventPacket createUpdateStylePacket(HITCBossEvent bossEvent) {
        return new HITCBossEventPacket(bossEvent.getId(), new HITCBossEventPacket.UpdateStyleOperation(bossEvent.getColor(), bossEvent.getOverlay()));
    }

    public static HITCBossEventPacket createUpdatePropertiesPacket(HITCBossEvent bossEvent) {
        return new HITCBossEventPacket(bossEvent.getId(), new HITCBossEventPacket.UpdatePropertiesOperation(bossEvent.shouldDarkenScreen(), bossEvent.shouldCreateWorldFog(), bossEvent.shouldRender()));
    }

    /**
     * The type goes before the payload so the receiving constructor knows which reader to apply.
     */
    public void m_5779_(FriendlyByteBuf buf) {
        buf.m_130077_(this.id);
        buf.m_130068_(this.operation.getType());
        this.operation.write(buf);
    }

    public static HITCBossEventPacket decode(FriendlyByteBuf buf) {
        return new HITCBossEventPacket(buf);
    }

    /**
     * Packs the three flags into the low three bits, sent as one byte and unpacked with the same
     * masks by AddOperation and UpdatePropertiesOperation. Example: darkenScreen true,
     * createWorldFog false and shouldRender true give 1 | 4 = 5. Reading 5 back, 5 & 1 = 1, 5 & 2
     * = 0 and 5 & 4 = 4, so the flags come back as true, false, true. The result ranges from 0 to
     * 7.
     */
    static int encodeProperties(boolean darkenScreen, boolean createWorldFog, boolean shouldRender) {
        int i = 0;
        if (darkenScreen) {
            i |= 1;
        }

        if (createWorldFog) {
            i |= 2;
        }

        if (shouldRender) {
            i |= 4;
        }

        return i;
    }

    /**
     * Runs handlePacket at once on the calling thread, unlike handle, which defers the work.
     */
    @Override
    public void m_5797_(ClientGamePacketListener listener) {
        this.handlePacket();
    }

    /**
     * Queues handlePacket through enqueueWork and runs it only on the client distribution, so the
     * client-side Minecraft access inside it is not reached on a dedicated server. The packet is
     * marked handled right away, before the queued work runs.
     */
    public static void handle(HITCBossEventPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> msg::handlePacket));
        ctx.get().setPacketHandled(true);
    }

    /**
     * Builds a fresh Handler for each packet and lets the operation call the one method that
     * matches its type; the other methods keep their empty defaults.
     */
    public void handlePacket() {
        this.dispatch(new HITCBossEventPacket.Handler() {
            // The map is fetched once, through the client instance, when the handler is created,
            // and every edit below acts on it directly.
            final Map<UUID, LerpingBossEvent> bossEvents = Minecraft.m_91087_().f_91065_.m_93090_().f_93699_;

            @Override
            public void add(UUID id, Component name, float progress, HITCBossEvent.BossBarColor color, HITCBossEvent.BossBarOverlay overlay, boolean darkenScreen, boolean createWorldFog, boolean shouldRender) {
                // Stores the HITCLerpingBossEvent subclass because updateStyle and
                // updateProperties cast entries back to it. An add with a UUID already present
                // replaces that entry.
                this.bossEvents.put(id, new HITCLerpingBossEvent(id, name, progress, color, overlay, darkenScreen, createWorldFog, shouldRender));
            }

            @Override
            public void remove(UUID id) {
                this.bossEvents.remove(id);
            }

            @Override
            public void updateProgress(UUID id, float progress) {
                // get returns null for a UUID with no entry, and the call on it then throws, so
                // this relies on an earlier add for the same id.
                this.bossEvents.get(id).m_142711_(progress);
            }

            @Override
            public void updateName(UUID id, Component name) {
                this.bossEvents.get(id).m_6456_(name);
            }

            @Override
            public void updateStyle(UUID id, HITCBossEvent.BossBarColor color, HITCBossEvent.BossBarOverlay overlay) {
                // The cast needs the entry under this id to be one stored by add, which is what
                // makes the HITC colour and overlay setters reachable.
                HITCLerpingBossEvent bossevent = (HITCLerpingBossEvent)this.bossEvents.get(id);
                bossevent.setCustomColor(color);
                bossevent.setCustomOverlay(overlay);
            }

            @Override
            public void updateProperties(UUID id, boolean darkenScreen, boolean createWorldFog, boolean shouldRender) {
                HITCLerpingBossEvent bossevent = (HITCLerpingBossEvent)this.bossEvents.get(id);
                bossevent.m_7003_(darkenScreen);
                bossevent.m_7006_(createWorldFog);
                bossevent.setShouldRender(shouldRender);
            }
        });
    }

    /**
     * The operation decides which Handler method runs and supplies its own fields along with this
     * packet's id.
     */
    public void dispatch(HITCBossEventPacket.Handler handler) {
        this.operation.dispatch(this.id, handler);
    }

    static class AddOperation implements HITCBossEventPacket.Operation {
        private final Component name;
        private final float progress;
        private final HITCBossEvent.BossBarColor color;
        private final HITCBossEvent.BossBarOverlay overlay;
        private final boolean darkenScreen;
        private final boolean createWorldFog;
        private final boolean shouldRender;

        /**
         * Reads each getter once, so the packet holds the values as they stood when it was built.
         */
        AddOperation(HITCBossEvent bossEvent) {
            this.name = bossEvent.getName();
            this.progress = bossEvent.getProgress();
            this.color = bossEvent.getColor();
            this.overlay = bossEvent.getOverlay();
            this.darkenScreen = bossEvent.shouldDarkenScreen();
            this.createWorldFog = bossEvent.shouldCreateWorldFog();
            this.shouldRender = bossEvent.shouldRender();
        }

        /**
         * Reads in the exact order write emits: name, progress, colour, overlay, then one unsigned
         * byte of flags, decoded with the masks used by encodeProperties.
         */
        private AddOperation(FriendlyByteBuf buf) {
            this.name = buf.m_130238_();
            this.progress = buf.readFloat();
            this.color = (HITCBossEvent.BossBarColor) buf.m_130066_(HITCBossEvent.BossBarColor.class);
            this.overlay = (HITCBossEvent.BossBarOverlay) buf.m_130066_(HITCBossEvent.BossBarOverlay.class);
            int i = buf.readUnsignedByte();
            this.darkenScreen = (i & 1) > 0;
            this.createWorldFog = (i & 2) > 0;
            this.shouldRender = (i & 4) > 0;
        }

        public HITCBossEventPacket.OperationType getType() {
            return HITCBossEventPacket.OperationType.ADD;
        }

        public void dispatch(UUID uuid, HITCBossEventPacket.Handler handler) {
            handler.add(uuid, this.name, this.progress, this.color, this.overlay, this.darkenScreen, this.createWorldFog, this.shouldRender);
        }

        public void write(FriendlyByteBuf buf) {
            buf.m_130083_(this.name);
            buf.writeFloat(this.progress);
            buf.m_130068_(this.color);
            buf.m_130068_(this.overlay);
            buf.writeByte(HITCBossEventPacket.encodeProperties(this.darkenScreen, this.createWorldFog, this.shouldRender));
        }
    }

    /**
     * Every method has an empty default, so an implementation overrides only the operations it
     * handles and the rest do nothing.
     */
    public interface Handler {
        default void add(UUID id, Component name, float progress, HITCBossEvent.BossBarColor color, HITCBossEvent.BossBarOverlay overlay, boolean darkenScreen, boolean createWorldFog, boolean shouldRender) {
        }

        default void remove(UUID id) {
        }

        default void updateProgress(UUID id, float progress) {
        }

        default void updateName(UUID id, Component name) {
        }

        default void updateStyle(UUID id, HITCBossEvent.BossBarColor color, HITCBossEvent.BossBarOverlay overlay) {
        }

        default void updateProperties(UUID id, boolean darkenScreen, boolean createWorldFog, boolean shouldRender) {
        }
    }

    interface Operation {
        HITCBossEventPacket.OperationType getType();

        void dispatch(UUID uuid, HITCBossEventPacket.Handler handler);

        void write(FriendlyByteBuf buf);
    }

    /**
     * Each constant is paired with the function that rebuilds its operation from a buffer, and
     * each operation's getType names the constant written ahead of its payload. A new operation
     * therefore needs both a constant here and a matching getType.
     */
    static enum OperationType {
        ADD(HITCBossEventPacket.AddOperation::new),
        REMOVE(buf -> HITCBossEventPacket.REMOVE_OPERATION),
        UPDATE_PROGRESS(HITCBossEventPacket.UpdateProgressOperation::new),
        UPDATE_NAME(HITCBossEventPacket.UpdateNameOperation::new),
        UPDATE_STYLE(HITCBossEventPacket.UpdateStyleOperation::new),
        UPDATE_PROPERTIES(HITCBossEventPacket.UpdatePropertiesOperation::new);

        final Function<FriendlyByteBuf, HITCBossEventPacket.Operation> reader;

        private OperationType(Function<FriendlyByteBuf, HITCBossEventPacket.Operation> reader) {
            this.reader = reader;
        }
    }

    static class UpdateNameOperation implements HITCBossEventPacket.Operation {
        private final Component name;

        UpdateNameOperation(Component name) {
            this.name = name;
        }

        private UpdateNameOperation(FriendlyByteBuf buf) {
            this.name = buf.m_130238_();
        }

        public HITCBossEventPacket.OperationType getType() {
            return HITCBossEventPacket.OperationType.UPDATE_NAME;
        }

        public void dispatch(UUID uuid, HITCBossEventPacket.Handler handler) {
            handler.updateName(uuid, this.name);
        }

        public void write(FriendlyByteBuf buf) {
            buf.m_130083_(this.name);
        }
    }

    static class UpdateProgressOperation implements HITCBossEventPacket.Operation {
        private final float progress;

        UpdateProgressOperation(float progress) {
            this.progress = progress;
        }

        private UpdateProgressOperation(FriendlyByteBuf buf) {
            this.progress = buf.readFloat();
        }

        public HITCBossEventPacket.OperationType getType() {
            return HITCBossEventPacket.OperationType.UPDATE_PROGRESS;
        }

        public void dispatch(UUID uuid, HITCBossEventPacket.Handler handler) {
            handler.updateProgress(uuid, this.progress);
        }

        public void write(FriendlyByteBuf buf) {
            buf.writeFloat(this.progress);
        }
    }

    static class UpdatePropertiesOperation implements HITCBossEventPacket.Operation {
        private final boolean darkenScreen;
        private final boolean createWorldFog;
        private final boolean shouldRender;

        UpdatePropertiesOperation(boolean darkenScreen, boolean createWorldFog, boolean shouldRender) {
            this.darkenScreen = darkenScreen;
            this.createWorldFog = createWorldFog;
            this.shouldRender = shouldRender;
        }

        /**
         * Only bits 1, 2 and 4 are tested, so any higher bits in the byte are ignored.
         */
        private UpdatePropertiesOperation(FriendlyByteBuf buf) {
            int i = buf.readUnsignedByte();
            this.darkenScreen = (i & 1) > 0;
            this.createWorldFog = (i & 2) > 0;
            this.shouldRender = (i & 4) > 0;
        }

        public HITCBossEventPacket.OperationType getType() {
            return HITCBossEventPacket.OperationType.UPDATE_PROPERTIES;
        }

        public void dispatch(UUID uuid, HITCBossEventPacket.Handler handler) {
            handler.updateProperties(uuid, this.darkenScreen, this.createWorldFog, this.shouldRender);
        }

        public void write(FriendlyByteBuf buf) {
            buf.writeByte(HITCBossEventPacket.encodeProperties(this.darkenScreen, this.createWorldFog, this.shouldRender));
        }
    }

    static class UpdateStyleOperation implements HITCBossEventPacket.Operation {
        private final HITCBossEvent.BossBarColor color;
        private final HITCBossEvent.BossBarOverlay overlay;

        UpdateStyleOperation(HITCBossEvent.BossBarColor color, HITCBossEvent.BossBarOverlay overlay) {
            this.color = color;
            this.overlay = overlay;
        }

        /**
         * Colour is read before overlay, matching the order in write.
         */
        private UpdateStyleOperation(FriendlyByteBuf buf) {
            this.color = (HITCBossEvent.BossBarColor) buf.m_130066_(HITCBossEvent.BossBarColor.class);
            this.overlay = (HITCBossEvent.BossBarOverlay) buf.m_130066_(HITCBossEvent.BossBarOverlay.class);
        }

        public HITCBossEventPacket.OperationType getType() {
            return HITCBossEventPacket.OperationType.UPDATE_STYLE;
        }

        public void dispatch(UUID uuid, HITCBossEventPacket.Handler handler) {
            handler.updateStyle(uuid, this.color, this.overlay);
        }

        public void write(FriendlyByteBuf buf) {
            buf.m_130068_(this.color);
            buf.m_130068_(this.overlay);
        }
    }
}
