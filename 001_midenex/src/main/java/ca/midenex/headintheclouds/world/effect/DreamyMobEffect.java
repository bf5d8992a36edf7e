package ca.midenex.headintheclouds.world.effect;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.entity.IStratosTraveller;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCMobEffects;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.network.packets.DreamyEffectPacket;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.headintheclouds.world.teleporter.StratosTeleporter;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

@SuppressWarnings("ConstantConditions")
public class DreamyMobEffect extends MobEffect {
    public static final ResourceKey<Level> STRATOS = HITCResourceKeys.STRATOS;
    /**
     * Constructs a new instance of {@link DreamyMobEffect}
     */
    public DreamyMobEffect() {
        // Neutral effect with a fixed display colour.
        super(MobEffectCategory.NEUTRAL, -5059329);
    }

    /**
     * Gets the base translation key of the effect.
     *
     * @return A string containing the effect's base translation key.
     */
    @Override
    public String m_19481_() {
        return "effect.head_in_the_clouds.dreamy";
    }

    /**
     * Checks whether the effect is applied to all entities every tick even if their duration is 0.
     *
     * @param pDuration  The duration.
     * @param pAmplifier The amplifier.
     * @return Always true.
     */
    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        // Ticks every tick whatever the duration or amplifier, so particles keep appearing for the
        // whole effect.
        return true;
    }

    /**
     * Applies the dreamy effect to whichever entities it is applied to.
     *
     * @param pLivingEntity See {@link LivingEntity}.
     * @param pAmplifier    Unused parameter.
     */
    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {
        super.m_6742_(pLivingEntity, pAmplifier);
        // Invisible entities show particles on about 1 tick in 15, visible ones on about 1 in 2.
        if (pLivingEntity.m_217043_().m_188503_(pLivingEntity.m_20145_() ? 15 : 2) == 0) {
            //If the effect is being applied on the client, spawn the particles on the client
            if (pLivingEntity.f_19853_.f_46443_) {
                pLivingEntity.f_19853_.m_7106_(HITCParticleTypes.DREAMY.get(), pLivingEntity.m_20208_(0.5),
                        pLivingEntity.m_20187_(), pLivingEntity.m_20262_(0.5), 0, 0, 0);
            } else if (pLivingEntity.m_6095_() != EntityType.f_20532_) {
                //On the server, spawn the particles for entities other than players
                ((ServerLevel) pLivingEntity.f_19853_).m_8767_(HITCParticleTypes.DREAMY.get(), pLivingEntity.m_20208_(0.5),
                        pLivingEntity.m_20187_(), pLivingEntity.m_20262_(0.5), 1, 0, 0, 0, 0);
            }
        }
    }

    /**
     * The code executed when the effect is expired.
     *
     * @param entity The target entity.
     */
    public static void onExpired(LivingEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity instanceof Player player) {
            // Runs before the packet, so the teleport is attempted even for a player whose screen
            // effect is then stopped.
            sendToSky(player);
            if (!player.f_19853_.f_46443_) {
                //Tell the client to stop the post-processor effect on the screen
                if (player instanceof ServerPlayer serverPlayer) {
                    HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                            new DreamyEffectPacket(false));
                }
            }
        }
    }

    /**
     * The code executed when the effect is added.
     *
     * @param entity The target entity to get the effect.
     */
    public static void onAdded(LivingEntity entity) {
        if (entity == null) {
            return;
        }
        //Tell the client to start the post-processor effect on the screen
        if (!entity.f_19853_.f_46443_) {
            if (entity instanceof ServerPlayer player) {
                HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new DreamyEffectPacket(true));
            }
        }
    }

    /**
     * Sends the target entity to Stratos. Send particles and sounds.
     *
     * @param entity The target entity.
     */
    public static void sendToSky(LivingEntity entity) {
        // The cast assumes this runs only on the server; on a client level it throws.
        ServerLevel level = (ServerLevel) entity.m_9236_();
        MinecraftServer minecraftserver = level.m_7654_();
        //If Stratos is enabled
        ServerLevel skyLevel = minecraftserver.m_129880_(STRATOS);
        // A null level means the Stratos dimension is not loaded, so nothing happens.
        if (skyLevel != null) {
            //If the entity is still sleeping once the effect is expired
            if (entity.m_5803_()) {
                // Sends 15 particles with speed 0.1 at the entity's feet before it leaves, so they
                // are seen in the old dimension.
                level.m_8767_(HITCParticleTypes.DREAMY.get(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 15, 0.0D, 0.0D, 0.0D, (double) 0.1F);
                teleportToStratos(entity);
            }
        }
    }

    /**
     * Teleports a target entity to Stratos.
     *
     * @param entity The target entity.
     */
    private static void teleportToStratos(LivingEntity entity) {
        // Profiler section "portal" wraps the dimension change and is popped after it.
        entity.m_9236_().m_46473_().m_6180_("portal");
        entity.m_20091_();
        if (entity instanceof Player player) {
            // Wakes the player and updates sleeping players before the dimension change.
            player.m_6145_(false, true);
            player.f_19853_.m_5594_(player, entity.m_20183_(), (SoundEvent) HITCSounds.ITEM_STARDUST_AMULET_POOF.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        // The destination level is looked up again here, so it relies on the check made in
        // sendToSky.
        entity.changeDimension(entity.m_20194_().m_129880_(HITCResourceKeys.STRATOS), new StratosTeleporter(entity.m_20194_().m_129880_(HITCResourceKeys.STRATOS), entity.m_20097_()));
        entity.m_9236_().m_46473_().m_7238_();
    }

    public static void onSleep(LivingEntity entity) {
        // Entities without the traveller capability never get the effect.
        entity.getCapability(HITCCapabilities.ENTITY_STRATOS_TRAVELLER).ifPresent(cap -> {
            //Gets the config value for if the Stardust Amulet is enabled.
            boolean amuletEnabled = HITCCommonConfig.get().entry.amuletEnabled.get();
            //Gets whether the Stardust Amulet is in the main hand.
            boolean amuletInMain = entity.m_21205_().m_41720_() == HITCItems.STARDUST_AMULET.get();
            //Gets whether the Stardust Amulet is being used (main hand and off hand).
            boolean amuletInUse = amuletEnabled && (amuletInMain || entity.m_21206_().m_41720_() == HITCItems.STARDUST_AMULET.get());
            //Without the amulet, the capability decides whether the entity may drift off.
            if (amuletInUse || cap.trySleep()) {
                // 80 ticks of Dreamy at amplifier 0, ambient, with particles visible.
                entity.m_7292_(new MobEffectInstance(HITCMobEffects.DREAMY.get(), 80, 0, true, true));
                //If the entity affected is a player
                ServerPlayer player = null;
                if (entity instanceof ServerPlayer serverPlayer) {
                    player = serverPlayer;
                    //Plays a sound only heard by the player, the "player_drift_off" sound effect.
                    player.f_8906_.m_9829_(new ClientboundSoundPacket(HITCSounds.PLAYER_DRIFT_OFF.get(), SoundSource.PLAYERS, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1.0F, 1.0F, entity.m_217043_().m_188505_()));
                    //If the amulet is used, damage it and grant the advancement.
                    if (amuletInUse) {
                        //If the player is not in creative mode, damage the amulet.
                        if (!player.m_150110_().f_35937_) {
                            //find the amulet
                            ItemStack amuletStack = amuletInMain ? entity.m_21205_() : entity.m_21206_();
                            //If the amulet breaks, consume a single item
                            if (amuletStack.m_220157_(1, entity.m_217043_(), null)) {
                                // When the hurt call reports a break, the stack shrinks by one and
                                // its damage resets to zero for any item left.
                                amuletStack.m_41774_(1);
                                amuletStack.m_41721_(0);
                            }
                        }
                        //Gives the "stratos/use_dreamulet" advancement.
                        Advancement advancement = player.f_8924_.m_129889_().m_136041_(new ResourceLocation("head_in_the_clouds", "stratos/use_dreamulet"));
                        AdvancementProgress advancementprogress = player.m_8960_().m_135996_(advancement);
                        if (!advancementprogress.m_8193_()) {
                            for (String s : advancementprogress.m_8219_()) {
                                player.m_8960_().m_135988_(advancement, s);
                            }
                        }
                    }
                }
                // This sound plays for all nearby players and for non-player entities as well,
                // unlike the private drift-off sound.
                if (amuletInUse) {
                    entity.f_19853_.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), HITCSounds.ITEM_STARDUST_AMULET_USE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                }
            }
        });
    }
}
