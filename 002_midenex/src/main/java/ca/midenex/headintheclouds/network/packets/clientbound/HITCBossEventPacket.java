/*
 * Keeps client boss bars in step with the server. Each packet pairs a boss event UUID with one
 * Operation. The factories snapshot a server HITCBossEvent into an operation, and m_5779_ writes
 * the UUID, then the OperationType, then that operation's payload. The buffer constructor reads
 * the type back and calls its reader to rebuild the operation. On the client, handlePacket passes
 * the operation to an anonymous Handler, which edits a UUID-to-LerpingBossEvent map taken from the
 * Minecraft client instance.
 */
package ca.midenex.headintheclouds.network.packets.clientbound;

import ca.midenex.headintheclouds.client.gui.HITCLerpingBossEvent;
import ca.midenex.headintheclouds.network.packets.HITCClientboundPacket;
import ca.midenex.headintheclouds.world.HITCBossEvent;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

public class HITCBossEventPacket implements HITCClientboundPacket {
   
   /**
    * This insertion-ordered static map is shared by all instances and returned by getEvents.
    * handlePacket does not touch it; it edits the client instance's map instead.
    */
   private static final Map<UUID, LerpingBossEvent> events = Maps.newLinkedHashMap();
   
   /**
    * A single shared remove operation with no payload. Its write emits nothing, so the REMOVE
    * reader returns this instance without reading any bytes.
    */
   static final Operation REMOVE_OPERATION = new Operation() {
      public OperationType getType() {
         return OperationType.REMOVE;
      }

      public void dispatch(UUID uuid, HITCBossEventPacket.Handler handler) {
         handler.remove(uuid);
      }

      public void write(FriendlyByteBuf buffer) {
      }
   };
   
   private final UUID id;
   private final HITCBossEventPacket.Operation operation;

   /**
    * This constructor is private, so packets are built only through the static factories or the
    * buffer constructor.
    */
   private HITCBossEventPacket(UUID uuid, HITCBossEventPacket.Operation operation) {
      this.id = uuid;
      this.operation = operation;
   }

   /**
    * The read order is UUID, then type, then payload, the same order m_5779_ writes. The type's
    * reader consumes the rest of the buffer.
    */
   public HITCBossEventPacket(FriendlyByteBuf buffer) {
      this.id = buffer.m_130259_();
      HITCBossEventPacket.OperationType type = buffer.m_130066_(HITCBossEventPacket.OperationType.class);
      this.operation = (type.reader).apply(buffer);
   }

   /**
    * Returns the live map itself, so callers' changes affect every later caller.
    */
   public static Map<UUID, LerpingBossEvent> getEvents() {
      return events;
   }

   /**
    * Each factory copies the event's current values when it is called. A later change to the event
    * needs a new packet to reach the client.
    */
   public static HITCBossEventPacket createAddPacket(HITCBossEvent event) {
      return new HITCBossEventPacket(event.getId(), new AddOperation(event));
   }

   public static HITCBossEventPacket createRemovePacket(UUID uuid) {
      return new HITCBossEventPacket(uuid, REMOVE_OPERATION);
   }

   public static HITCBossEventPacket createUpdateProgressPacket(HITCBossEvent event) {
      return new HITCBossEventPacket(event.getId(), new UpdateProgressOperation(event.getProgress()));
   }

   public static HITCBossEventPacket createUpdateNamePacket(HITCBossEvent event) {
      return new HITCBossEventPacket(event.getId(), new UpdateNameOperation(event.getName()));
   }

   public static HITCBossEventPacket createUpdateStylePacket(HITCBossEvent event) {
      return new HITCBossEventPacket(event.getId(), new UpdateStyleOperation(event.getColor(), event.getOverlay()));
   }

   public static HITCBossEventPacket createUpdatePropertiesPacket(HITCBossEvent event) {
      return new HITCBossEventPacket(event.getId(), new UpdatePropertiesOperation(event.shouldDarkenScreen(), event.shouldCreateWorldFog(), event.shouldRender()));
   }

   public void m_5779_(FriendlyByteBuf buffer) {
      buffer.m_130077_(this.id);
      buffer.m_130068_(this.operation.getType());
      this.operation.write(buffer);
   }

   /**
    * Packs the three flags into bits 0, 1 and 2. For example, darken=true, worldFog=false,
    * shouldRender=true gives 1|4 = 5. The value fits in one byte and is decoded with the same
    * masks.
    */
   static int encodeProperties(boolean darken, boolean worldFog, boolean shouldRender) {
      int bits = 0;
      if (darken) bits |= 1;
      if (worldFog) bits |= 2;
      if (shouldRender) bits |= 4;
      return bits;
   }

   /**
    * A new Handler is built for each packet. Its map is fetched once, when the handler is created.
    */
   public void handlePacket() {
      this.dispatch(new Handler() {
         final Map<UUID, LerpingBossEvent> bossEvents = Minecraft.m_91087_().f_91065_.m_93090_().f_93699_;

         // put replaces any bar already held under this UUID, so a repeated ADD resets every field
         // of that bar.
         public void add(UUID uuid, Component name, float progress, HITCBossEvent.BossBarColor color, HITCBossEvent.BossBarOverlay overlay, boolean darkenScreen, boolean worldFog, boolean shouldRender) {
            this.bossEvents.put(uuid, new HITCLerpingBossEvent(uuid, name, progress, color, overlay, darkenScreen, worldFog, shouldRender));
         }

         public void remove(UUID uuid) {
            this.bossEvents.remove(uuid);
         }

         // The update methods need an earlier ADD for this UUID. If there is none, get returns
         // null and the call throws NullPointerException.
         public void updateProgress(UUID uuid, float progress) {
            this.bossEvents.get(uuid).m_142711_(progress);
         }

         public void updateName(UUID uuid, Component name) {
            this.bossEvents.get(uuid).m_6456_(name);
         }

         public void updateStyle(UUID uuid, HITCBossEvent.BossBarColor color, HITCBossEvent.BossBarOverlay overlay) {
            // Works only on entries that add created as HITCLerpingBossEvent. A plain
            // LerpingBossEvent under the same UUID would throw ClassCastException.
            HITCLerpingBossEvent bossevent = (HITCLerpingBossEvent)this.bossEvents.get(uuid);
            bossevent.setCustomColor(color);
            bossevent.setCustomOverlay(overlay);
         }

         public void updateProperties(UUID uuid, boolean darkenScreen, boolean worldFog, boolean shouldRender) {
            HITCLerpingBossEvent bossevent = (HITCLerpingBossEvent)this.bossEvents.get(uuid);
            bossevent.m_7003_(darkenScreen);
            bossevent.m_7006_(worldFog);
            bossevent.setShouldRender(shouldRender);
         }
      });
   }

   /**
    * Double dispatch: the operation chooses which Handler method to call and passes this packet's
    * UUID.
    */
   public void dispatch(HITCBossEventPacket.Handler pHandler) {
      this.operation.dispatch(this.id, pHandler);
   }

   /**
    * Carries the full bar state so the client can build a bar from nothing.
    */
   static class AddOperation implements Operation {
      private final Component name;
      private final float progress;
      private final HITCBossEvent.BossBarColor color;
      private final HITCBossEvent.BossBarOverlay overlay;
      private final boolean darkenScreen;
      private final boolean createWorldFog;
      private final boolean shouldRender;

      AddOperation(HITCBossEvent event) {
         this.name = event.getName();
         this.progress = event.getProgress();
         this.color = event.getColor();
         this.overlay = event.getOverlay();
         this.darkenScreen = event.shouldDarkenScreen();
         this.createWorldFog = event.shouldCreateWorldFog();
         this.shouldRender = event.shouldRender();
      }

      /**
       * Reads in the order write uses: name, progress, color, overlay, then one flag byte.
       */
      private AddOperation(FriendlyByteBuf buffer) {
         this.name = buffer.m_130238_();
         this.progress = buffer.readFloat();
         this.color = buffer.m_130066_(HITCBossEvent.BossBarColor.class);
         this.overlay = buffer.m_130066_(HITCBossEvent.BossBarOverlay.class);
         // The byte is read unsigned and masked, the reverse of encodeProperties. For example, 5
         // yields darken and render but no fog.
         int flags = buffer.readUnsignedByte();
         this.darkenScreen = (flags & 1) > 0;
         this.createWorldFog = (flags & 2) > 0;
         this.shouldRender = (flags & 4) > 0;
      }

      public HITCBossEventPacket.OperationType getType() {
         return HITCBossEventPacket.OperationType.ADD;
      }

      public void dispatch(UUID uuid, HITCBossEventPacket.Handler pHandler) {
         pHandler.add(uuid, this.name, this.progress, this.color, this.overlay, this.darkenScreen, this.createWorldFog, this.shouldRender);
      }

      public void write(FriendlyByteBuf buffer) {
         buffer.m_130083_(this.name);
         buffer.writeFloat(this.progress);
         buffer.m_130068_(this.color);
         buffer.m_130068_(this.overlay);
         buffer.writeByte(encodeProperties(this.darkenScreen, this.createWorldFog, this.shouldRender));
      }
   }

   /**
    * Every method defaults to a no-op, so an implementation overrides only the operations it
    * handles and ignores the rest.
    */
   public interface Handler {
       default void add(UUID uuid, Component name, float progress, HITCBossEvent.BossBarColor color, HITCBossEvent.BossBarOverlay overlay, boolean darkenScreen, boolean worldFog, boolean shouldRender) {
      }

       default void remove(UUID uuid) {
      }

       default void updateProgress(UUID uuid, float progress) {
      }

       default void updateName(UUID uuid, Component name) {
      }

       default void updateStyle(UUID uuid, HITCBossEvent.BossBarColor color, HITCBossEvent.BossBarOverlay overlay) {
      }

       default void updateProperties(UUID uuid, boolean darkenScreen, boolean worldFog, boolean shouldRender) {
      }
   }

   /**
    * getType picks the enum written to the buffer. write must emit exactly the bytes that type's
    * reader consumes.
    */
   interface Operation {
      HITCBossEventPacket.OperationType getType();

      void dispatch(UUID uuid, HITCBossEventPacket.Handler handler);

      void write(FriendlyByteBuf buffer);
   }

   /**
    * Maps each wire type to a reader that rebuilds the matching operation from the remaining
    * bytes.
    */
   enum OperationType {
      ADD(HITCBossEventPacket.AddOperation::new),
      /**
       * REMOVE has no payload, so its reader reads nothing and returns the shared instance.
       */
      REMOVE(buffer -> HITCBossEventPacket.REMOVE_OPERATION),
      UPDATE_PROGRESS(HITCBossEventPacket.UpdateProgressOperation::new),
      UPDATE_NAME(HITCBossEventPacket.UpdateNameOperation::new),
      UPDATE_STYLE(HITCBossEventPacket.UpdateStyleOperation::new),
      UPDATE_PROPERTIES(HITCBossEventPacket.UpdatePropertiesOperation::new);

      final Function<FriendlyByteBuf, HITCBossEventPacket.Operation> reader;

      OperationType(Function<FriendlyByteBuf, HITCBossEventPacket.Operation> reader) {
         this.reader = reader;
      }
   }

   /**
    * Changes only the bar's displayed name.
    */
   static class UpdateNameOperation implements Operation {
      private final Component name;

      UpdateNameOperation(Component newName) {
         this.name = newName;
      }

      private UpdateNameOperation(FriendlyByteBuf buffer) {
         this.name = buffer.m_130238_();
      }

      public HITCBossEventPacket.OperationType getType() {
         return HITCBossEventPacket.OperationType.UPDATE_NAME;
      }

      public void dispatch(UUID uuid, HITCBossEventPacket.Handler handler) {
         handler.updateName(uuid, this.name);
      }

      public void write(FriendlyByteBuf buffer) {
         buffer.m_130083_(this.name);
      }
   }

   /**
    * Sends only the new progress float.
    */
   static class UpdateProgressOperation implements Operation {
      private final float progress;

      UpdateProgressOperation(float newProgress) {
         this.progress = newProgress;
      }

      private UpdateProgressOperation(FriendlyByteBuf buffer) {
         this.progress = buffer.readFloat();
      }

      public HITCBossEventPacket.OperationType getType() {
         return HITCBossEventPacket.OperationType.UPDATE_PROGRESS;
      }

      public void dispatch(UUID uuid, HITCBossEventPacket.Handler handler) {
         handler.updateProgress(uuid, this.progress);
      }

      public void write(FriendlyByteBuf buffer) {
         buffer.writeFloat(this.progress);
      }
   }

   /**
    * Resends all three flags as one byte, so a change to any one flag also overwrites the other
    * two.
    */
   static class UpdatePropertiesOperation implements Operation {
      private final boolean darkenScreen;
      private final boolean createWorldFog;
      private final boolean shouldRender;

      UpdatePropertiesOperation(boolean darkenScreen, boolean createWorldFog, boolean shouldRender) {
         this.darkenScreen = darkenScreen;
         this.createWorldFog = createWorldFog;
         this.shouldRender = shouldRender;
      }

      private UpdatePropertiesOperation(FriendlyByteBuf buffer) {
         int flags = buffer.readUnsignedByte();
         this.darkenScreen = (flags & 1) > 0;
         this.createWorldFog = (flags & 2) > 0;
         this.shouldRender = (flags & 4) > 0;
      }

      public HITCBossEventPacket.OperationType getType() {
         return HITCBossEventPacket.OperationType.UPDATE_PROPERTIES;
      }

      public void dispatch(UUID uuid, HITCBossEventPacket.Handler handler) {
         handler.updateProperties(uuid, this.darkenScreen, this.createWorldFog, this.shouldRender);
      }

      public void write(FriendlyByteBuf buffer) {
         buffer.writeByte(encodeProperties(this.darkenScreen, this.createWorldFog, this.shouldRender));
      }
   }

   /**
    * Sends the color and overlay together. The client sets both on the existing
    * HITCLerpingBossEvent.
    */
   static class UpdateStyleOperation implements Operation {
      private final HITCBossEvent.BossBarColor color;
      private final HITCBossEvent.BossBarOverlay overlay;

      UpdateStyleOperation(HITCBossEvent.BossBarColor color, HITCBossEvent.BossBarOverlay overlay) {
         this.color = color;
         this.overlay = overlay;
      }

      private UpdateStyleOperation(FriendlyByteBuf buffer) {
         this.color = buffer.m_130066_(HITCBossEvent.BossBarColor.class);
         this.overlay = buffer.m_130066_(HITCBossEvent.BossBarOverlay.class);
      }

      public HITCBossEventPacket.OperationType getType() {
         return HITCBossEventPacket.OperationType.UPDATE_STYLE;
      }

      public void dispatch(UUID uuid, HITCBossEventPacket.Handler handler) {
         handler.updateStyle(uuid, this.color, this.overlay);
      }

      public void write(FriendlyByteBuf buffer) {
         buffer.m_130068_(this.color);
         buffer.m_130068_(this.overlay);
      }
   }
}
