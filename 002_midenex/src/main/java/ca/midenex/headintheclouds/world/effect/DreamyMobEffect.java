package ca.midenex.headintheclouds.world.effect;

import ca.midenex.headintheclouds.capabilities.entity.IStratosTraveller;
import ca.midenex.headintheclouds.client.renderer.effect.DreamyRenderer;
import ca.midenex.headintheclouds.compat.HITCCompat;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.headintheclouds.world.entity.misc.DreamRift;
import ca.midenex.util.R;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

import org.jetbrains.annotations.NotNull;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

public class DreamyMobEffect extends MobEffect {

    /**
     * Fields
     */
    public static final ResourceKey<Level> STRATOS = HITCResourceKeys.STRATOS;



    /**
     * Constructor
     * Called to create a Dreamy MobEffect
     */
    public DreamyMobEffect() {
        super(
                MobEffectCategory.NEUTRAL,
                0xFFB2CCFF
        );
    }




    // Description ID
    @Override
    public String m_19481_() {
        return "effect.head_in_the_clouds.dreamy";
    }



    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }



    /**
     * effectTick Override
     * Created to display corresponding particles
     */
    @Override
    public void m_6742_(LivingEntity living, int amplifier) {
        super.m_6742_(living, amplifier);
        // Cancel particles
        if (living.m_5833_()) return;

        // Render particles to show that the effect is active
        if (living.m_217043_().m_188503_(
                living.m_20145_() ?
                15 :
                2
        ) == 0) {
            // The client spawns the particle locally. The server sends one particle with no spread
            // or speed.
            if (living.m_9236_().f_46443_) {
                living.m_9236_().m_7106_(
                        HITCParticleTypes.DREAMY.get(),
                        living.m_20208_(0.5D),
                        living.m_20187_(),
                        living.m_20262_(0.5D),
                        0.0D,
                        0.0D,
                        0.0D
                );
            } else if (living.m_6095_() != EntityType.f_20532_) {
                ((ServerLevel)living.m_9236_()).m_8767_(
                        HITCParticleTypes.DREAMY.get(),
                        living.m_20208_(0.5D),
                        living.m_20187_(),
                        living.m_20262_(0.5D),
                        1,
                        0.0D,
                        0.0D,
                        0.0D,
                        0.0D
                );
            }
        }
    }



    /**
     * initializeClient Override
     * Used to add special instructions for rendering shader effects
     */
    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        consumer.accept(new DreamyRenderer());
    }



    /**
     * DreamyMobEffect onExpired
     * Called when the Dreamy MobEffect expires
     * Sends the entity through the open rift it is in, or bounces it off
     */
    public static void onExpired(LivingEntity entity) {
        if (entity == null) return;

        // Ensure that we are teleporting to a valid stratos
        ServerLevel stratos = entity.m_20194_().m_129880_(STRATOS);
        // Without that level loaded nothing happens and the entity stays where it is.
        if (stratos == null) return;

        // Get whatever rift the entity is currently in.
        // Bail if for some reason there's no rift
        List<DreamRift> rifts = entity.m_9236_().m_6443_(
                DreamRift.class,
                entity.m_20191_(),
                DreamRift::isOpen
        );
        if (rifts.isEmpty()) return;
        // When several open rifts overlap the entity, only the first one found is used.
        DreamRift rift = rifts.get(0);

        // Perform teleportation
        Optional<IStratosTraveller> cap = entity.getCapability(HITCCapabilities.ENTITY_STRATOS_TRAVELLER).resolve();
        // The capability's content is not read here. Only its presence decides between teleport
        // and bounce.
        cap.ifPresentOrElse(
            // On success, teleport!
            iStratosTraveller -> rift.teleportToStratos(entity, stratos),
            // On failure, bounce
            () -> {
                RandomSource r = entity.m_217043_();
                entity.m_5997_(R.t(r, 0.3F), R.t(r, 0.15F, 0.15F), R.t(r, 0.3F));
                rift.m_216990_(HITCSounds.ENTITY_DREAM_RIFT_REJECT.get());
            }
        );
    }



    /**
     * DreamyMobEffect onSleep
     * Opens a dream rift above the sleeping entity
     */
    public static void onSleep(LivingEntity entity) {
        if (entity == null) return;
        ServerLevel stratos = entity.m_20194_().m_129880_(STRATOS);
        // No rift opens for an entity already in the stratos level.
        if (stratos == null || entity.m_9236_() == stratos) return;

        // Don't open a rift if another dream rift is already nearby
        if (!entity.m_9236_().m_45976_(DreamRift.class, (new AABB(entity.m_20182_(), entity.m_20182_())).m_82400_(2.0D).m_82386_(0.0D, 2.0D, 0.0D)).isEmpty()) {
            return;
        }

        // Get the Stratos traveller capability
        entity.getCapability(HITCCapabilities.ENTITY_STRATOS_TRAVELLER).ifPresent(
        cap -> {
            // Get the first HITC amulet in their hands
            // or elsewhere to see if they're wearing one or not
            // Optionally skip this process if config forbids using amulets
            ItemStack amulet = null;

            // With the config off, amulet stays null and every rift costs sleep through trySleep.
            if (HITCCommonConfig.get().entry.amuletEnabled.get()) {
                @NotNull final Item stardustAmuletItem = HITCItems.STARDUST_AMULET.get();

                // Order is m_21205_, then m_21206_, then curios. The first match wins and later
                // places are not checked.
                if (entity.m_21205_().m_150930_(stardustAmuletItem)) {
                    amulet = entity.m_21205_();
                } else if (entity.m_21206_().m_150930_(stardustAmuletItem)) {
                    amulet = entity.m_21206_();
                } else if (HITCCompat.CURIOS.loaded()) {
                    // Curios is queried only when it reports loaded. An empty curio stack counts
                    // as no amulet.
                    Optional<SlotResult> curio = CuriosApi.getCuriosHelper().findFirstCurio(entity, stardustAmuletItem);
                    amulet = curio.map(SlotResult::stack)
                            .filter(stack -> !stack.m_41619_())
                            .orElse(null);
                }
            }

            // Return early if this entity is not a user of the amulet and has consumed all sleep
            if (amulet == null) {
                // Amulet holders never call trySleep, so no sleep is used up for them.
                if (!cap.trySleep()) return;
            }

            // Spawn the dream rift
            ServerLevel level = (ServerLevel)entity.m_9236_();
            DreamRift rift = new DreamRift(level, entity);
            rift.m_20343_(entity.m_20185_(), entity.m_20186_() + 2.0D, entity.m_20189_());
            // Whether an amulet was found also selects the spawn time and spawn sound.
            rift.initSpawnTime(amulet != null);
            rift.m_6210_();
            level.m_7967_(rift);
            // Play a spawning sound
            level.m_6269_(
                null,
                rift,
                rift.getSpawnSound(amulet != null),
                SoundSource.NEUTRAL,
                0.9F,
                R.t(
                    entity.m_217043_(),
                    1.0F,
                    0.1F
                )
            );

            // Amulet use wears down the amulet held by players
            if (entity instanceof ServerPlayer player && amulet != null) {
                // Consume the item if not in creative
                if (!player.m_150110_().f_35937_ && amulet.m_220157_(1, entity.m_217043_(), player)) {
                    // One item is taken only when m_220157_ returns true. Nothing is worn down
                    // while f_35937_ is set.
                    amulet.m_41774_(1);
                    amulet.m_41721_(0);
                }
                // Grant an advancement
                Advancement adv = player.f_8924_.m_129889_().m_136041_(HITCAdvancements.LOCATION_STARDUST_AMULET);
                // Granted on every amulet rift a player opens, including when f_35937_ is set.
                player.m_8960_().m_135988_(adv, "use_dreamulet");
            }
        });
    }
}
