package ca.midenex.headintheclouds.client.multiplayer;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.mixins.accessor.LivingEntityAccessor;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.world.item.equipment.ScrapshotCannonItem;
import ca.midenex.headintheclouds.world.particles.ColorSparkOptions;
import ca.midenex.util.R;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Applies the entity events the server sends in HITCEntityEventPacket (ids as listed in
 * registry.EntityEvents) to the client's copy of the entity. Events for an entity the client does
 * not know are dropped.
 */
public class ClientEntityEventHandler {

    public static void handleEvent(int type, int target, int data) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // No level is loaded, so there is no entity to apply the event to.
        if (level == null) return;
        Entity entity = level.m_6815_(target);
        // An id this client's level does not hold drops the event.
        if (entity == null) return;

        switch (type) {
            // 0 zapped: data is the zap duration; 1 zap ended
            case 0 -> entity.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(cap -> cap.setZapped(data));
            case 1 -> entity.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(cap -> cap.setZappedAndSync(0, 0));
            case 2 -> critParticles(level, entity);
            // 3 a heated item failed: data is its inventory slot
            case 3 -> {
                // The slot comes from the packet, so an index outside the player's inventory is
                // ignored instead of read.
                if (entity instanceof Player player && data >= 0 && data < player.m_150109_().m_6643_()) {
                    failParticles(level, player, player.m_150109_().m_8020_(data));
                }
            }
            // The sign of data picks the particle kind and its magnitude the count; see
            // overheatParticles.
            case 4 -> overheatParticles(level, entity, data);
            // 5 hammer swing: data is 1 when the hammer was overclocked
            case 5 -> {
                if (entity instanceof Player player) {
                    player.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(cap -> cap.startSwingingHammer(player.m_21211_(), data != 0));
                }
            }
            // 6 cosmic burning: bit 1 is clientside (visual) burning, bit 0 burning
            case 6 -> entity.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(cap -> {
                // The two bits are independent: 3 sets both and 0 clears both.
                cap.setBurning((data & 1) != 0);
                cap.setVisuallyBurning((data & 2) != 0);
            });
            // 7 nebulous: data is 1 while the nebulous look is shown
            case 7 -> entity.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(cap -> cap.setShouldRenderNebulous(data != 0));
            // 8 the attack strength ticker is reset to a full charge, as the server did
            case 8 -> {
                if (entity instanceof Player player) {
                    ((LivingEntityAccessor) player).setAttackStrengthTicker(Mth.m_14167_(player.m_36333_()));
                }
            }
            // 9 disruptor charge: data is 1 when the cannon is overclocked
            case 9 -> {
                // The registered scrapshot cannon must stay a ScrapshotCannonItem for this cast to
                // hold.
                if (entity instanceof Player player) {
                    ((ScrapshotCannonItem) HITCItems.SCRAPSHOT_CANNON.get()).playDisruptorCharge(player, data != 0);
                }
            }
            // 10 jetdash arm pose: 1 raised, -1 lowered (a dash starts), 0 the dash ended
            case 10 -> {
                if (entity instanceof Player player) {
                    player.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(cap -> {
                        // Any non-zero data starts a dash, and only its sign is passed on.
                        if (data == 0) cap.cancelJetdash(false);
                        else cap.startJetdash(data > 0);
                    });
                }
            }
            // Ids with no case here are ignored.
            default -> {}
        }
    }

    /**
     * Sixteen crit particles burst out from random points inside the entity's box.
     */
    private static void critParticles(ClientLevel level, Entity entity) {
        RandomSource random = level.f_46441_;
        for (int i = 0; i < 16; i++) {
            double x = entity.m_20208_(1.0D);
            double y = entity.m_20187_();
            double z = entity.m_20262_(1.0D);
            // The added 0.2 lifts every particle's vertical speed above the random spread.
            level.m_7106_(ParticleTypes.f_123797_, x, y, z, R.t(random, 0.4D), R.t(random, 0.4D) + 0.2D, R.t(random, 0.4D));
        }
    }

    /**
     * Pieces of the failed item fly from in front of the player's eyes, as when an item breaks.
     */
    private static void failParticles(ClientLevel level, Player player, ItemStack stack) {
        // An empty slot has no item to break into pieces.
        if (stack.m_41619_()) return;
        RandomSource random = level.f_46441_;
        // Half a block along the look direction from the eyes; the -0.2 below drops the spawn
        // point a little under eye level.
        Vec3 origin = player.m_146892_().m_82549_(player.m_20252_(1.0F).m_82490_(0.5D));
        // Five pieces, each rising at 0.05 to 0.1 blocks a tick with a small sideways spread.
        for (int i = 0; i < 5; i++) {
            level.m_7106_(new ItemParticleOption(ParticleTypes.f_123752_, stack), origin.f_82479_, origin.f_82480_ - 0.2D, origin.f_82481_,
                    R.t(random, 0.08D), 0.05D + random.m_188500_() * 0.05D, R.t(random, 0.08D));
        }
    }

    /**
     * An overheat failure throws |data| particles from in front of the entity's eyes: cosmic bursts
     * for the explosive kind (data above 0), cosmic sparks for the plain kind.
     */
    private static void overheatParticles(ClientLevel level, Entity entity, int data) {
        RandomSource random = level.f_46441_;
        Vec3 origin = entity.m_146892_().m_82549_(entity.m_20252_(1.0F).m_82490_(0.25D));
        // A data of 0 gives no particles. Math.abs of Integer.MIN_VALUE stays negative, so that
        // value gives none either.
        int count = Math.abs(data);
        for (int i = 0; i < count; i++) {
            double vx = R.t(random, 0.2D);
            double vy = R.t(random, 0.2D) + 0.05D;
            double vz = R.t(random, 0.2D);
            if (data > 0) {
                level.m_7106_(HITCParticleTypes.COSMIC_BURST.get(), origin.f_82479_, origin.f_82480_, origin.f_82481_, vx, vy, vz);
            } else {
                level.m_7106_(new ColorSparkOptions(ColorSparkOptions.Presets.COSMIC), origin.f_82479_, origin.f_82480_, origin.f_82481_, vx, vy, vz);
            }
        }
    }
}
