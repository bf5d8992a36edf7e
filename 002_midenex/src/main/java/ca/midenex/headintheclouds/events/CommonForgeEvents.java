/*
 * Connects the mod to Forge's game event bus through static handlers. Capabilities are attached to
 * entities, item stacks and levels through lazily built providers that can be saved, and the other
 * handlers look these up to tick, sync, clone and read them. Stratos-only level state (meteors,
 * weather, drifting) is loaded, saved, ticked and sent to players, and checks on the key of the
 * current level gate it. Combat handlers add shield blocks, projectile reflection, crits, knife
 * looting and heat drops on top of vanilla damage. Other handlers stop plant growth over
 * serpentine soil and remap renamed registry ids.
 */
package ca.midenex.headintheclouds.events;

import ca.midenex.headintheclouds.capabilities.ICommonCapability;
import ca.midenex.headintheclouds.capabilities.IPersistentCapability;
import ca.midenex.headintheclouds.capabilities.ISavedCapability;
import ca.midenex.headintheclouds.capabilities.entity.EntityHandler;
import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.capabilities.entity.IEntityData;
import ca.midenex.headintheclouds.capabilities.entity.ILiving;
import ca.midenex.headintheclouds.capabilities.entity.IPlayerData;
import ca.midenex.headintheclouds.capabilities.entity.IStratosTraveller;
import ca.midenex.headintheclouds.capabilities.entity.IZappable;
import ca.midenex.headintheclouds.capabilities.entity.LivingHandler;
import ca.midenex.headintheclouds.capabilities.entity.PlayerDataHandler;
import ca.midenex.headintheclouds.capabilities.entity.StratosTravelHandler;
import ca.midenex.headintheclouds.capabilities.item.HeatedItemHandler;
import ca.midenex.headintheclouds.capabilities.item.IHeated;
import ca.midenex.headintheclouds.capabilities.item.IScrapshot;
import ca.midenex.headintheclouds.capabilities.item.IShield;
import ca.midenex.headintheclouds.capabilities.item.ScrapshotHandler;
import ca.midenex.headintheclouds.capabilities.item.ShieldHandler;
import ca.midenex.headintheclouds.capabilities.level.IDrifting;
import ca.midenex.headintheclouds.capabilities.level.IMeteors;
import ca.midenex.headintheclouds.events.custom.DusterShotCritEvent;
import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCDamageTypes;
import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCMobEffects;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.server.commands.HITCCommand;
import ca.midenex.headintheclouds.server.level.ServerDriftingHandler;
import ca.midenex.headintheclouds.server.level.ServerMeteorHandler;
import ca.midenex.headintheclouds.server.level.ServerWeather;
import ca.midenex.headintheclouds.world.effect.DreamyMobEffect;
import ca.midenex.headintheclouds.world.effect.HostMobEffect;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;
import ca.midenex.headintheclouds.world.entity.enemy.AbstractScrapGolem;
import ca.midenex.headintheclouds.world.entity.enemy.CaeruliteScrapGolem;
import ca.midenex.headintheclouds.world.entity.misc.HeatDrop;
import ca.midenex.headintheclouds.world.entity.projectile.ThrownKnife;
import ca.midenex.headintheclouds.world.item.equipment.FairweatherAmuletItem;
import ca.midenex.headintheclouds.world.item.equipment.GravityBootsItem;
import ca.midenex.headintheclouds.world.item.equipment.HadeanHammerItem;
import ca.midenex.headintheclouds.world.item.equipment.JetpackItem;
import ca.midenex.headintheclouds.world.item.equipment.ProngswordItem;
import ca.midenex.headintheclouds.world.item.equipment.ScrapShieldItem;
import ca.midenex.headintheclouds.world.item.equipment.ScrapshotCannonItem;
import ca.midenex.headintheclouds.world.item.equipment.ValleniteShieldItem;
import ca.midenex.headintheclouds.world.item.extension.HeatedItem;
import ca.midenex.headintheclouds.world.meteors.IMeteorGuard;
import ca.midenex.util.R;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.common.util.NonNullFunction;
import net.minecraftforge.common.util.NonNullSupplier;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.level.SaplingGrowTreeEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.MissingMappingsEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "head_in_the_clouds", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommonForgeEvents {
    /**
     * Every Stratos-only branch below compares a level key against this constant by reference,
     * with == and !=.
     */
    public static final ResourceKey<Level> STRATOS = HITCResourceKeys.STRATOS;
    /**
     * Runs only for server levels, because client levels fail the instanceof check. For the
     * Stratos level, the meteor, weather and drifting handlers each load their state in that
     * order. Any other level returns before any of them runs.
     */
    @SubscribeEvent
    public static void loadStratos(LevelEvent.Load event) {
        if (event.getLevel() instanceof ServerLevel level) {
            if(level.m_46472_() != STRATOS)
                return;

            ServerMeteorHandler.onLoad(level);
            ServerWeather.onLoad(level);
            ServerDriftingHandler.onLoad(level);
        }
    }

    /**
     * Only the weather state is saved here, and only for the server's Stratos level. Meteors and
     * drifting get no save call in this handler.
     */
    @SubscribeEvent
    public static void saveStratos(LevelEvent.Save event) {
        if (event.getLevel() instanceof ServerLevel level && level.m_46472_() == STRATOS) {
            ServerWeather.onSave(level);
        }
    }

    /**
     * Adds the mod's command tree to the dispatcher that Forge passes in when commands are
     * registered.
     */
    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        HITCCommand.register(event.getDispatcher());
    }

    /**
     * Meteors tick on both client and server; drifting and Stratos weather advance on the server only.
     */
    @SubscribeEvent
    public static void levelTick(TickEvent.LevelTickEvent event) {
        // The meteor capability ticks at the END phase on both sides, before the client return
        // below. The rest of the method runs on the logical server, which is why the cast to
        // ServerLevel holds.
        Level level = event.level;

        if (event.phase == TickEvent.Phase.END) {
            level.getCapability(HITCCapabilities.LEVEL_METEORS).ifPresent(IMeteors::tick);
        }

        if (event.side == LogicalSide.CLIENT)
            return;

        if (event.phase == TickEvent.Phase.END) {
            ServerLevel serverlevel = (ServerLevel)event.level;
            // Every server level with the drifting capability advances its cycle each tick, not
            // only the Stratos. ServerDriftingHandler.cast turns the stored value into the server
            // handler before advancing it.
            level.getCapability(HITCCapabilities.LEVEL_DRIFTING).map(
                    value -> ServerDriftingHandler.cast(value)
            ).ifPresent(
                    ServerDriftingHandler::advanceDriftingCycle
            );

            // Only weather is limited to the Stratos. This return comes after the drifting step,
            // so other levels still advance their drifting.
            if (level.m_46472_() != STRATOS)
                return;

            ServerWeather.onTick(serverlevel);
        }
    }

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {
        // The player data ticks twice per game tick on both sides, once for each phase. The
        // boolean is true only for the END phase.
        event.player.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(data -> data.tick(event.phase == TickEvent.Phase.END));

        // Meteor proximity and the descent out of the Stratos are handled by the server only
        if (event.side == LogicalSide.CLIENT)
            return;

        // Runs once per tick at END on the server side, where the player is a ServerPlayer. The
        // meteor handler sees the player before checkDescent may move them to the overworld.
        if (event.phase == TickEvent.Phase.END) {
            ServerMeteorHandler.onPlayerTick((ServerPlayer) event.player);
            checkDescent((ServerPlayer) event.player);
        }
    }

    @SubscribeEvent
    public static void livingTick(LivingEvent.LivingTickEvent event) {
        // The living capability can be used as an IZappable, as the method references show. Its
        // zap tick runs only while isZapped is true. Its general tick then runs on every living
        // tick, on both sides.
        event.getEntity().getCapability(HITCCapabilities.ENTITY_LIVING).filter(IZappable::isZapped).ifPresent(
                IZappable::tick
        );

        event.getEntity().getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(
                ILiving::tick
        );
    }

    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        // An event without an effect instance is ignored.
        if (event.getEffectInstance() == null)
            return;

        // Adding HOST turns on the nebulous rendering flag. The two handlers below give HOST its
        // exit through HostMobEffect.onExpired.
        if (event.getEffectInstance().m_19544_() == HITCMobEffects.HOST.get()) {
            event.getEntity().getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(
                    living -> living.setShouldRenderNebulous(true)
            );
        }
    }

    /*
     * On Effect Expired
     */
    @SubscribeEvent
    public static void onEffectRemoved(MobEffectEvent.Expired event) {
        if (event.getEffectInstance() == null)
            return;

        // Expiry routes both DREAMY and HOST. The Remove handler below routes only HOST, so in
        // this file DreamyMobEffect.onExpired is called on expiry and never on early removal.
        if (event.getEffectInstance().m_19544_() == HITCMobEffects.DREAMY.get()) {
            DreamyMobEffect.onExpired(event.getEntity());
        } else if (event.getEffectInstance().m_19544_() == HITCMobEffects.HOST.get()) {
            HostMobEffect.onExpired(event.getEntity());
        }
    }

    @SubscribeEvent
    public static void onEffectRemoved(MobEffectEvent.Remove event) {
        if (event.getEffectInstance() == null)
            return;

        // HOST gets the same onExpired call whether it runs out or is removed early.
        if (event.getEffectInstance().m_19544_() == HITCMobEffects.HOST.get()) {
            HostMobEffect.onExpired(event.getEntity());
        }
    }

    @SubscribeEvent
    public static void onBlock(ShieldBlockEvent event) {
        LivingEntity entity = event.getEntity();
        // Three independent checks run against this stack in order: the Vigorous enchantment, the
        // shield item type, and whether the blocker is a GreaterCelestizen.
        ItemStack shield = entity.m_21211_();
        // Any Vigorous level above zero triggers the shield capability's onBlock. The level itself
        // is not passed on, and a stack without the capability is skipped by ifPresent.
        if (shield.getEnchantmentLevel(HITCEnchantments.SHIELD_VIGOROUS.get()) > 0) {
            shield.getCapability(HITCCapabilities.ITEM_SHIELD).ifPresent(
                    shieldCap -> shieldCap.onBlock(entity)
            );
        }

        // The Vallenite and scrap branches exclude each other. Each receives the damage source and
        // the blocked amount from the event.
        if (shield.m_150930_(HITCItems.VALLENITE_SHIELD.get())) {
            ValleniteShieldItem.onBlock(entity, event.getDamageSource(), event.getBlockedDamage());
        } else if (shield.m_150930_(HITCItems.SCRAP_SHIELD.get())) {
            ScrapShieldItem.onBlock(entity, event.getDamageSource(), event.getBlockedDamage());
        }

        if (entity instanceof GreaterCelestizen gC) {
            gC.onBlockProjectile(event.getDamageSource(), event.getBlockedDamage());
        }
    }

    /**
     * Resets the invulnerability timer when On Cosmic Fire deals damage.
     */
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        // Runs only for On Cosmic Fire damage. f_19802_ is zeroed only when it equals exactly 20.
        // Any other value, such as 19 or 0, is left as it is.
        if (event.getSource().m_276093_(HITCDamageTypes.ON_COSMIC_FIRE)) {
            if (event.getEntity().f_19802_ == 20) {
                event.getEntity().f_19802_ = 0;
            }
        }
    }

    /**
     * Killing while jetdashing resets the jetpack cooldown.
     */
    @SubscribeEvent
    public static void onKill(LivingDeathEvent event) {
        DamageSource damage = event.getSource();
        // The direct entity must exist and pass m_6084_(). Only a Player as the direct entity goes
        // further, so kills through projectiles or other entities stop at the instanceof check
        // below.
        if (damage.m_7640_() == null || !damage.m_7640_().m_6084_())
            return;

        if (damage.m_7640_() instanceof Player playerKiller) {
            ItemStack handItem = playerKiller.m_21205_();
            // Both must hold: the main-hand stack is the Hadean Hammer, and that same stack
            // reports jetdash mode.
            if (!handItem.m_150930_(HITCItems.HADEAN_HAMMER.get()) || !HadeanHammerItem.isJetdash(handItem))
                return;

            // The player data must report isDashing. Without it the lambda never runs, even with
            // the hammer in jetdash mode.
            playerKiller.getCapability(HITCCapabilities.PLAYER_DATA).filter(IPlayerData::isDashing).ifPresent(d -> {
                // Add exceptions for disallowed damage source types here
                if (!damage.m_19385_().startsWith("player")) {
                    return;
                }

                // The jetpack's entry in m_36335_() is cleared first, then the dashing data is
                // told to skip its next jetdash cooldown.
                playerKiller.m_36335_().m_41527_(HITCItems.JETPACK.get());
                d.setSkipJetdashCooldown(true);
            });
        }
    }

    public static void getVisibility(LivingEvent.LivingVisibilityEvent event) {
        LivingEntity living = event.getEntity();

        if (living.m_9236_().m_46472_() != STRATOS)
            return;

        ServerWeather weather = ServerWeather.getInstance();

        event.modifyVisibility(1 - weather.getFogLevel(1) * weather.getFogginess() * 0.5f - living.m_9236_().f_46438_ * 0.2f);
    }

    @SubscribeEvent
    public static void equipmentChanged(LivingEquipmentChangeEvent event) {
        LivingEntity entity = event.getEntity();
        // Each call reports whether the item was in the old stack and in the new stack. The amulet
        // also needs shouldDrift to pass on that stack, while the boots accept any stack of their
        // item.
        checkEquipment(event, (FairweatherAmuletItem) HITCItems.FAIRWEATHER_AMULET.get(), entity, FairweatherAmuletItem::onEquipmentChange, FairweatherAmuletItem::shouldDrift);
        checkEquipment(event, (GravityBootsItem) HITCItems.GRAVITY_BOOTS.get(), entity, GravityBootsItem::onEquipmentChange, (i) -> true);

        // The jetpack is told only when it was in the slot's old stack. Putting a jetpack into a
        // slot that held something else does not reach this call.
        if (event.getFrom().m_150930_(HITCItems.JETPACK.get())) {
            ((JetpackItem) HITCItems.JETPACK.get()).onEquipmentChange(event.getFrom(), event.getTo(), entity);
        }
    }

    /**
     * Each side is the item match followed by the verifier, so the verifier never sees a stack of
     * another item. Both booleans go to the callback with the item, entity and slot, which lets it
     * tell equip (false to true), unequip (true to false), a swap between two matching stacks
     * (true to true) and unrelated changes (false to false). The callback runs on every equipment
     * change.
     */
    protected static <I extends Item> void checkEquipment(LivingEquipmentChangeEvent event, I item, LivingEntity entity, EquipmentChangeEvent<I> toDo, Predicate<ItemStack> verifier) {
        toDo.accept(item, event.getFrom().m_150930_(item) && verifier.test(event.getFrom()), event.getTo().m_150930_(item) && verifier.test(event.getTo()), entity, event.getSlot());
    }

    /**
     * Five-argument callback for checkEquipment. The two Booleans are the match-and-verify results
     * for the old and new stacks.
     */
    @FunctionalInterface
    private interface EquipmentChangeEvent<I extends Item> {
        void accept(I item, Boolean from, Boolean to, LivingEntity entity, EquipmentSlot slot);
    }

    @SubscribeEvent
    public static void onProjectileHit(ProjectileImpactEvent event) {
        // Only entity hits are handled. Block hits and misses keep their default impact result.
        if (event.getRayTraceResult() instanceof EntityHitResult ehr) {
            Entity entity = ehr.m_82443_();

            // Projectiles tagged unreflectable keep the default impact and never reach the
            // Celestizen or shield logic.
            if (event.getProjectile().m_6095_().m_204039_(HITCTags.UNREFLECTABLE_VALLENITE_SHIELD))
                return;

            if (entity instanceof LivingEntity living) {
                // A GreaterCelestizen with at least one shield takes its own branch and always
                // returns, so it never reaches the held-shield logic below.
                if (entity instanceof GreaterCelestizen gc && gc.getShields() > 0) {
                    Projectile projectile = event.getProjectile();

                    // If m_21275_ rejects a damage source built from the projectile and its
                    // m_19749_() entity, the impact is left unchanged.
                    if(!gc.m_21275_(entity.m_269291_().m_269390_(projectile, event.getProjectile().m_19749_()))) {
                        return;
                    }

                    // A null from onBlockProjectile stops the projectile at the entity. Any other
                    // value makes the projectile skip the entity and fly on.
                    event.setImpactResult(
                            gc.onBlockProjectile(projectile, 1) == null
                                    ? ProjectileImpactEvent.ImpactResult.STOP_AT_CURRENT
                                    : ProjectileImpactEvent.ImpactResult.SKIP_ENTITY
                    );
                    return;
                }

                // Other living entities pass the same gate. If m_21275_ rejects the source,
                // nothing below runs and the impact is unchanged.
                if(!living.m_21275_(entity.m_269291_().m_269390_(event.getProjectile(), event.getProjectile().m_19749_()))) {
                    return;
                }

                ItemStack shield = living.m_21211_();

                // Fires for any blocking stack with Vigorous. It runs before the item checks that
                // follow and does not depend on them.
                if (shield.getEnchantmentLevel(HITCEnchantments.SHIELD_VIGOROUS.get()) > 0) {
                    shield.getCapability(HITCCapabilities.ITEM_SHIELD).ifPresent(
                            shieldCap -> shieldCap.onBlock(living)
                    );
                }

                Projectile projectile = event.getProjectile();

                // A Vallenite shield reflects every projectile that gets this far, and that
                // projectile skips the entity.
                if (shield.m_150930_(HITCItems.VALLENITE_SHIELD.get())) {
                    ValleniteShieldItem.onBlockProjectile(living, projectile, 1);
                    event.setImpactResult(ProjectileImpactEvent.ImpactResult.SKIP_ENTITY);
                } else if (shield.m_150930_(HITCItems.SCRAP_SHIELD.get())) {
                    // The scrap shield handles only arrows and hurting projectiles, and never the
                    // disruptor. Any other projectile returns with the default impact, though the
                    // Vigorous call above has already run.
                    if (!(projectile instanceof AbstractArrow || projectile instanceof AbstractHurtingProjectile) || projectile.m_6095_() == HITCEntities.DISRUPTOR.get()) {
                        return;
                    }
                    // Besides the arguments the Vallenite call gets, including the same 1, this
                    // call also passes m_7655_() and the shield stack.
                    ScrapShieldItem.onBlockProjectile(living, projectile, 1, living.m_7655_(), shield);

                    event.setImpactResult(ProjectileImpactEvent.ImpactResult.SKIP_ENTITY);
                }
            }
        }
    }

    /**
     * Cancels meteor guards joining after their meteor is gone.
     * On the server, also syncs the entity's capabilities.
     */
    @SubscribeEvent
    public static void joinLevel(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();
        Level level = event.getLevel();
        
        if (entity instanceof IMeteorGuard guard) {
            // Cancels only when all three hold: the guard is guarding a meteor, that meteor is
            // missing or inactive, and onLoadAfterMeteorDespawn returns true. That last method is
            // called only after the first two pass.
            if (guard.isGuardingMeteor()
                && (guard.getMeteor() == null || !guard.getMeteor().isActive())
                && guard.onLoadAfterMeteorDespawn()
            ) {
                event.setCanceled(true);
            }
        }

        // Client levels stop here. Cancelling above does not skip the server steps below, which
        // still run for a cancelled guard.
        if (level.f_46443_)
            return;
        
        // Entity data syncs first. The living capability then gets onRespawn, which here runs on
        // every server-side join.
        entity.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(ICommonCapability::syncWithServer);

        entity.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(
                ILiving::onRespawn
        );
    }

    /**
     * This is for the level's state
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // The login event is raised on the server, where the player is a ServerPlayer, so the cast
        // holds.
        ServerPlayer player = (ServerPlayer) event.getEntity();
        ServerLevel level = player.m_284548_();

        // Both entity capabilities sync before any level state is sent to the player.
        player.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(ICommonCapability::syncWithServer);
        player.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(ICommonCapability::syncWithServer);

        // The drifting handler is looked up first, but its info is sent only after the meteor
        // info.
        Optional<ServerDriftingHandler> drift = level.getCapability(HITCCapabilities.LEVEL_DRIFTING).map(
                value -> ServerDriftingHandler.cast(value)
        );

        level.getCapability(HITCCapabilities.LEVEL_METEORS).map(
                value -> ServerMeteorHandler.cast(value)
        ).ifPresent(
                cap -> cap.sendServerInfo(player)
        );

        if (drift.isPresent()) {
            drift.get().sendLevelInfo(player);
            // At or above IDrifting.UNFETTERED_THRESHOLD, the player is awarded the unfettered
            // advancement criterion and hears the full-drifting weather sound at volume 0.7 and
            // pitch 1. Below the threshold, neither happens.
            if (drift.get().getDriftingLevel() >= IDrifting.UNFETTERED_THRESHOLD) {
                player.m_8960_().m_135988_(level.m_7654_().m_129889_().m_136041_(HITCAdvancements.LOCATION_UNFETTERED), "nothing_lol");
                player.m_6330_(HITCSounds.WEATHER_FULL_DRIFTING.get(), SoundSource.WEATHER, 0.7f, 1);
            }
        }

        // Weather info is sent only when the player logs into the Stratos.
        if(player == null || level.m_46472_() != STRATOS) {
            return;
        }

        ServerWeather.sendLevelInfo(player, level);
    }

    @SubscribeEvent
    public static void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Mirrors onPlayerLogin for the level the player arrives in. Entity capabilities are not
        // synced here, and the Stratos check uses the event's target key.
        ServerPlayer player = (ServerPlayer) event.getEntity();
        ServerLevel level = player.m_284548_();

        Optional<ServerDriftingHandler> drift = level.getCapability(HITCCapabilities.LEVEL_DRIFTING).map(
                value -> ServerDriftingHandler.cast(value)
        );

        level.getCapability(HITCCapabilities.LEVEL_METEORS).map(
                value -> ServerMeteorHandler.cast(value)
        ).ifPresent(
                cap -> cap.sendServerInfo(player)
        );

        if (drift.isPresent()) {
            drift.get().sendLevelInfo(player);
            // This check runs again on every dimension change into a level at or above the
            // threshold, not only the first time.
            if (drift.get().getDriftingLevel() >= IDrifting.UNFETTERED_THRESHOLD) {
                player.m_8960_().m_135988_(level.m_7654_().m_129889_().m_136041_(HITCAdvancements.LOCATION_UNFETTERED), "nothing_lol");
                player.m_6330_(HITCSounds.WEATHER_FULL_DRIFTING.get(), SoundSource.WEATHER, 0.7f, 1);
            }
        }

        if(event.getTo() != STRATOS) {
            return;
        }

        ServerWeather.sendLevelInfo(player, level);
    }

    @SubscribeEvent
    public static void onPlayerCloneDeath(PlayerEvent.Clone event) {
        Player entity = event.getEntity();
        Player original = event.getOriginal();

        // wasDeath is passed unchanged to every set call.
        boolean wasDeath = event.isWasDeath();
        // A dead original's capabilities were invalidated at its death; they are revived for the
        // copy and invalidated again after it.
        original.reviveCaps();

        // PLAYER_DATA and the Stratos traveller are copied only on the server. The cast needs a
        // ServerPlayer, and attachEntityCapabilities attaches the traveller only to ServerPlayer
        // instances.
        if (!original.m_9236_().f_46443_) {
            cloneCap(entity, (ServerPlayer) original, HITCCapabilities.PLAYER_DATA, wasDeath);
            cloneCap(entity, (ServerPlayer) original, HITCCapabilities.ENTITY_STRATOS_TRAVELLER, wasDeath);
        }

        // Entity data and living capabilities are copied on both sides.
        cloneCap(entity, original, HITCCapabilities.ENTITY_DATA, wasDeath);
        cloneCap(entity, original, HITCCapabilities.ENTITY_LIVING, wasDeath);
        // Runs after every copy, so the original's capabilities end up invalidated whether or not
        // the clone came from a death.
        original.invalidateCaps();
    }

    /**
     * Respawning syncs the entity capability again.
     */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Respawn syncs both entity capabilities again, then lets the Fairweather Amulet react to
        // the respawn.
        Player player = event.getEntity();

        player.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(ICommonCapability::syncWithServer);
        player.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(ICommonCapability::syncWithServer);
        ((FairweatherAmuletItem) HITCItems.FAIRWEATHER_AMULET.get()).onEntityRespawn(player);
    }

    /**
     * Looks up the capability on the new entity and hands it the original through set. If the new
     * entity lacks the capability, nothing is copied.
     */
    protected static <C extends IPersistentCapability<P>, P extends Entity> void cloneCap(Entity entity, P original, Capability<C> cap, boolean wasDeath) {
        entity.getCapability(cap).ifPresent(
                c -> c.set(original, wasDeath)
        );
    }

    @SubscribeEvent
    public static void getLooting(LootingLevelEvent event) {
        DamageSource cause = event.getDamageSource();

        // Applies only to knife damage whose direct entity is a ThrownKnife. The looting level
        // becomes the knife's own value, replacing whatever the event held.
        if (cause != null && cause.m_276093_(HITCDamageTypes.KNIFE) && cause.m_7640_() instanceof ThrownKnife knife) {
            event.setLootingLevel(knife.getLooting());

            LivingEntity entity = event.getEntity();

            // Tagged victims keep the knife's looting level, with no bonus and no advancement.
            if (entity.m_6095_().m_204039_(HITCTags.KNIFE_LOOT_BONUS_IMMUNE)) {
                return;
            }

            entity.getCapability(HITCCapabilities.ENTITY_LIVING).filter(ILiving::wasAtFullHealth).ifPresent(
                    cap -> {
                        // The bonus multiplies by 1.5, rounds up and never goes below 2. For
                        // example, looting 0 gives 2, 1 gives ceil(1.5) = 2, and 3 gives ceil(4.5)
                        // = 5.
                        event.setLootingLevel(Math.max((int)Math.ceil(event.getLootingLevel() * 1.5f), 2));

                        // The advancement goes to the entity from m_7639_(), not the knife. It is
                        // given only when that entity is a ServerPlayer whose progress is not yet
                        // done.
                        Entity attacker = cause.m_7639_();
                        if (attacker instanceof ServerPlayer player) {
                            Advancement adv = player.f_8924_.m_129889_().m_136041_(HITCAdvancements.LOCATION_HUNTERS_BEST_FRIEND);
                            if (!player.m_8960_().m_135996_(adv).m_8193_())
                                player.m_8960_().m_135988_(adv, "get_kill");
                        }
                    }
            );
        }
    }

    @SubscribeEvent
    public static void livingDrops(LivingDropsEvent event) {
        LivingEntity victim = event.getEntity();
        // Heat drops only on the server, and only when shouldGiveHeat agrees.
        if (victim.m_9236_().f_46443_ || !shouldGiveHeat(victim, event))
            return;

        Entity cause = event.getSource().m_7640_();

        // Tagged victims use 1.5 instead of 1 as the added term. After the multiplication by 30,
        // that raises the amount by exactly 15.
        float addend = victim.m_6095_().m_204039_(HITCTags.DROPS_EXTRA_HEAT) ? 1.5f : 1;

        // try to account for size scale
        float volume = victim.m_20206_() * victim.m_20205_() * victim.m_20205_();
        // amount = floor(base + (ln(volume) + addend) × 30), with base taken from m_213860_(). A
        // zero volume uses the addend alone, which avoids log(0). Example: m_20206_ 1.8 and
        // m_20205_ 0.6 give a volume of 0.648 and ln ≈ -0.434, so the term is 0.566 × 30 ≈ 16.98.
        // With base 5, the result floors to 21. Volumes under about 0.37 make ln(volume) + 1
        // negative and can push the amount to zero or below.
        int amount = Mth.m_14107_(victim.m_213860_() + (volume == 0 ? addend : Math.log(volume) + addend) * 30.0);

        // Scrap golems add getHeat() / 4 on top of the computed amount.
        if(victim instanceof AbstractScrapGolem golem)
            amount += golem.getHeat() / 4;

        // When a non-player living entity is the direct killer, coolPlayerItems may change the
        // amount before the check below.
        if (cause != null && !(cause instanceof Player) && cause instanceof LivingEntity living) {
            amount = HeatDrop.coolPlayerItems(living, amount);
        }

        // Nothing is awarded for zero or negative amounts, or when m_21232_() is not a Player.
        if (amount > 0) {
            if (victim.m_21232_() instanceof Player)
                HeatDrop.award((ServerLevel) victim.m_9236_(), victim.m_20182_(), amount);
        }
    }

    public static boolean shouldGiveHeat(LivingEntity victim, LivingDropsEvent event) {
        // A victim that fails m_6149_() or has a zero m_213860_() never gives heat, whatever
        // weapon killed it.
        if (!victim.m_6149_() || victim.m_213860_() == 0) {
            return false;
        }

        // A living killer, from m_7639_(), holding the prongsword or the Hadean Hammer in the main
        // hand always yields heat. Otherwise the victim's dropsHeat flag decides, and a victim
        // without the living capability gives none.
        if (event.getSource().m_7639_() instanceof LivingEntity living) {
            if (living.m_21205_().m_150930_(HITCItems.PRONGSWORD.get()) || living.m_21205_().m_150930_(HITCItems.HADEAN_HAMMER.get()))
                return true;
        }

        return victim.getCapability(HITCCapabilities.ENTITY_LIVING).filter(ILiving::dropsHeat).isPresent();
    }

    /**
     * LOWEST priority means this runs after handlers at any higher priority. Client levels return
     * at once.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingAttack(LivingAttackEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_)
            return;

        // Consumes the vig-crit flag set on this target by either onCrit handler. The sound plays
        // at the entity, a player also gets it through m_6330_, and the flag is cleared so it
        // plays once per crit.
        entity.getCapability(HITCCapabilities.ENTITY_LIVING).filter(ILiving::wasVigCrit).ifPresent(
                c -> {
                    // One pitch from R.t is shared by both sound calls.
                    float pitch = R.t(entity.m_217043_(), 0.5f, 0.14f);
                    entity.m_5496_(HITCSounds.ITEM_VALLENITE_SHIELD_VIGOROUS_CRIT.get(), 1, pitch);
                    if (entity instanceof Player player) {
                        player.m_6330_(HITCSounds.ITEM_VALLENITE_SHIELD_VIGOROUS_CRIT.get(), SoundSource.PLAYERS, 1, pitch);
                    }
                    c.setVigCrit(false);
                }
        );

        DamageSource dmg = event.getSource();
        if (dmg != null) {
            // Applies prongsword effects for mob attackers. The source must fail m_269014_(), and
            // the direct attacker must be a living non-player whose hit is not blocked. Damage
            // tagged cosmic zap never triggers m_7579_.
            if (!dmg.m_269014_() && dmg.m_7640_() instanceof LivingEntity living) {
                // do not apply if entity blocked this event using shields
                if (!(living instanceof Player) && !entity.m_21275_(dmg)) {
                    ItemStack weapon = living.m_21205_();
                    if (weapon.m_150930_(HITCItems.PRONGSWORD.get()) && !dmg.m_269533_(HITCTags.DAMAGE_COSMIC_ZAP)) {
                        ((ProngswordItem)weapon.m_41720_()).m_7579_(weapon, entity, living);
                    }
                }
            }
        }

        ((FairweatherAmuletItem) HITCItems.FAIRWEATHER_AMULET.get()).onEntityDamaged(entity, dmg);

        // Entities immune to the knife loot bonus skip full-health tracking
        if (entity.m_6095_().m_204039_(HITCTags.KNIFE_LOOT_BONUS_IMMUNE)) {
            return;
        }

        DamageSource source = event.getSource();
        // Records full health for getLooting's knife bonus. The direct entity must be living or a
        // ThrownKnife.
        if (source.m_7640_() instanceof LivingEntity || source.m_7640_() instanceof ThrownKnife) {
            // A ThrownKnife direct entity gets ItemStack.f_41583_ as its weapon, which matches no
            // knife, so only the m_269014_() test can pass for it.
            ItemStack weapon = source.m_7640_() instanceof LivingEntity cause ? cause.m_21120_(InteractionHand.MAIN_HAND) : ItemStack.f_41583_;
            // The flag is set true when health is at or above max at attack time, and false
            // otherwise. It is overwritten on each qualifying attack.
            if (weapon.m_150930_(HITCItems.CELESTIAL_GEM_KNIFE.get()) || (source.m_269014_() && source.m_7640_() instanceof ThrownKnife)) {
                entity.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(
                        cap -> cap.setWasFullHealth(entity.m_21223_() >= entity.m_21233_())
                );
            }
        }
    }

    @SubscribeEvent
    public static void onCrit(CriticalHitEvent event) {
        // A cancelled or denied crit is left alone by every branch below.
        if (event.isCanceled() || event.getResult() == Event.Result.DENY)
            return;

        // Also skips targets that fail m_6084_(), and living targets the player fails m_6779_()
        // against.
        if (!event.getTarget().m_6084_() || (event.getTarget() instanceof LivingEntity living && !event.getEntity().m_6779_(living)))
            return;

        Player player = event.getEntity();
        // The main-hand shield capability wins, and the offhand one is tried only when the main
        // hand has none that canCrit. onHit gets the vanilla crit flag and must return true for
        // the bonus.
        player.m_21205_().getCapability(HITCCapabilities.ITEM_SHIELD).filter(IShield::canCrit)
                .or(() -> player.m_21206_().getCapability(HITCCapabilities.ITEM_SHIELD).filter(IShield::canCrit))
                .filter(c -> c.onHit(event.isVanillaCritical())).ifPresent(c -> {
                    // A shield crit multiplies the current modifier by 1.5 and flags the target,
                    // so onLivingAttack plays the vigorous crit sound.
                    event.setDamageModifier(event.getDamageModifier() * 1.5f);
                    event.getTarget().getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(l -> l.setVigCrit(true));
                    event.setResult(Event.Result.ALLOW);
                });

        ItemStack heldItem = player.m_21120_(InteractionHand.MAIN_HAND);
        // The jetdash bonus stacks with the shield crit. From a starting modifier m, both together
        // give m × 1.5 × 1.5 = 2.25m.
        if (heldItem.m_150930_(HITCItems.HADEAN_HAMMER.get()) && HadeanHammerItem.isJetdash(heldItem)) {
            player.getCapability(HITCCapabilities.PLAYER_DATA).filter(IPlayerData::isDashing).ifPresent(j -> {
                event.setResult(Event.Result.ALLOW);
                event.setDamageModifier(event.getDamageModifier() * 1.5f);
            });
        }

        // The hammer's onCrit runs when this or an earlier handler set ALLOW, or when the result
        // is still DEFAULT and the hit was a vanilla crit. It uses the main-hand stack read above.
        if ((event.getResult() == Event.Result.ALLOW
                || (event.getResult() == Event.Result.DEFAULT && event.isVanillaCritical()))
                && heldItem.m_150930_(HITCItems.HADEAN_HAMMER.get()))
            ((HadeanHammerItem)heldItem.m_41720_()).onCrit(heldItem, player, event.getTarget());
    }

    @SubscribeEvent
    public static void onCrit(DusterShotCritEvent event) {
        if (event.isCanceled() || event.getResult() == Event.Result.DENY)
            return;

        LivingEntity shooter = event.getCause();

        // A Caerulite scrap golem broadcasts entity event 66 whenever this event reaches it,
        // whether or not a shield crit follows.
        if (shooter instanceof CaeruliteScrapGolem golem) {
            golem.m_9236_().m_7605_(golem, (byte) 66);
        }

        // Uses the same main-hand-then-offhand shield lookup as the player crit, but with wasCrit.
        // A success scales both damage and knockback by 1.5 and flags the hit entity for the crit
        // sound.
        shooter.m_21205_().getCapability(HITCCapabilities.ITEM_SHIELD).filter(IShield::canCrit)
                .or(() -> shooter.m_21206_().getCapability(HITCCapabilities.ITEM_SHIELD).filter(IShield::canCrit))
                .filter(c -> c.onHit(event.wasCrit())).ifPresent(c -> {
                    event.setDamageModifier(event.getDamageModifier() * 1.5f);
                    event.setKbModifier(event.getKbModifier() * 1.5f);
                    event.getEntity().getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(l -> l.setVigCrit(true));
                    event.setResult(Event.Result.ALLOW);
                });
    }

    @SubscribeEvent
    public static void interceptCropGrowth(BlockEvent.CropGrowEvent.Pre event) {
        // Crops tagged serpentine-tolerant are never blocked by this check.
        if(event.getState().m_204336_(HITCTags.SERPENTINE_TOLERANT))
            return;
        // Works on a mutable copy one block below, so the event's own position is never changed.
        BlockPos.MutableBlockPos pos = event.getPos().m_122032_().m_122173_(Direction.DOWN);

        LevelAccessor level = event.getLevel();

        // Reaching m_141937_() or below ends the check and keeps the default result.
        if (pos.m_123342_() <= level.m_141937_())
            return;

        BlockState state = level.m_8055_(pos);

        // Steps down through a column of Blocks.f_50571_ and tests the first block that is
        // something else. Example: a crop at y 64 with that block at 63 and 62 tests y 61.
        while (state.m_60713_(Blocks.f_50571_)) {
            pos.m_122173_(Direction.DOWN);
            if (pos.m_123342_() <= level.m_141937_())
                return;
            state = level.m_8055_(pos);
        }

        // Serpentine soil denies the growth. Any other block leaves the result unchanged.
        if (state.m_204336_(HITCTags.SERPENTINE_SOIL))
            event.setResult(Event.Result.DENY);
    }

    @SubscribeEvent
    public static void interceptBlockGrowth(SaplingGrowTreeEvent event) {
        // Same rule as crop growth, but only the block directly under the sapling is tested, with
        // no walk down.
        if(event.getLevel().m_8055_(event.getPos()).m_204336_(HITCTags.SERPENTINE_TOLERANT))
            return;
        BlockPos.MutableBlockPos pos = event.getPos().m_122032_().m_122173_(Direction.DOWN);

        LevelAccessor level = event.getLevel();

        if (pos.m_123342_() <= level.m_141937_())
            return;

        BlockState state = level.m_8055_(pos);

        if (state.m_204336_(HITCTags.SERPENTINE_SOIL))
            event.setResult(Event.Result.DENY);
    }

    /*
     * Remaps renamed item and block ids to their current entries.
     */
    @SubscribeEvent
    public static void handleMissingMappings(MissingMappingsEvent event) {
        // Only missing item ids in the head_in_the_clouds namespace are checked. stratostone_chalk
        // appears only in this item list and maps to the dust. Paths not listed are not remapped.
        event.getMappings(ForgeRegistries.ITEMS.getRegistryKey(), "head_in_the_clouds").forEach(
                e -> {
                    String path = e.getKey().m_135815_();

                    if (path.equals("stratostone_chalk")) e.remap(HITCItems.STRATOSTONE_DUST.get());
                    else if (path.equals("stratostone_chalk_block")) e.remap(HITCItems.COBBLED_STRATOSTONE.get());
                    else if (path.equals("mossy_stratostone_chalk")) e.remap(HITCItems.MOSSY_COBBLED_STRATOSTONE.get());
                    else if (path.equals("marsh_peat")) e.remap(HITCItems.MIDNIGHT_PEAT.get());
                    else if (path.equals("marsh_silt")) e.remap(HITCItems.MIDNIGHT_SILT.get());
                    else if (path.equals("yellow_tree_light")) e.remap(HITCItems.YELLOW_TREELIGHT.get());
                    else if (path.equals("blue_tree_light")) e.remap(HITCItems.BLUE_TREELIGHT.get());
                    else if (path.equals("bog_cattail")) e.remap(HITCItems.CATTAIL.get());
                    else if (path.equals("blossie_leaves")) e.remap(HITCItems.YELLOW_BLOSSIE_LEAVES.get());
                    else if (path.equals("blossie_leaf_litter")) e.remap(HITCItems.YELLOW_BLOSSIE_LEAF_LITTER.get());
                    else if (path.equals("jade")) e.remap(HITCItems.JADE_BLOCK.get());
                    else if (path.equals("mossy_jade")) e.remap(HITCItems.MOSSY_JADE_BLOCK.get());
                    else if (path.equals("jade_ore")) e.remap(HITCItems.STRATOSTONE_JADE_ORE.get());
                    else e.compareTo(e);
                }
        );

        // Blocks use the same paths except stratostone_chalk. Each path maps to the block that
        // matches its item above.
        event.getMappings(ForgeRegistries.BLOCKS.getRegistryKey(), "head_in_the_clouds").forEach(
                e -> {
                    String path = e.getKey().m_135815_();

                    if (path.equals("stratostone_chalk_block")) e.remap(HITCBlocks.COBBLED_STRATOSTONE.get());
                    else if (path.equals("mossy_stratostone_chalk")) e.remap(HITCBlocks.MOSSY_COBBLED_STRATOSTONE.get());
                    else if (path.equals("marsh_peat")) e.remap(HITCBlocks.MIDNIGHT_PEAT.get());
                    else if (path.equals("marsh_silt")) e.remap(HITCBlocks.MIDNIGHT_SILT.get());
                    else if (path.equals("yellow_tree_light")) e.remap(HITCBlocks.YELLOW_TREELIGHT.get());
                    else if (path.equals("blue_tree_light")) e.remap(HITCBlocks.BLUE_TREELIGHT.get());
                    else if (path.equals("bog_cattail")) e.remap(HITCBlocks.CATTAIL.get());
                    else if (path.equals("blossie_leaves")) e.remap(HITCBlocks.YELLOW_BLOSSIE_LEAVES.get());
                    else if (path.equals("blossie_leaf_litter")) e.remap(HITCBlocks.YELLOW_BLOSSIE_LEAF_LITTER.get());
                    else if (path.equals("jade")) e.remap(HITCBlocks.JADE_BLOCK.get());
                    else if (path.equals("mossy_jade")) e.remap(HITCBlocks.MOSSY_JADE_BLOCK.get());
                    else if (path.equals("jade_ore")) e.remap(HITCBlocks.STRATOSTONE_JADE_ORE.get());
                    else e.compareTo(e);
                }
        );
    }

    @SubscribeEvent
    public static void attachEntityCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Every entity gets ENTITY_DATA. Living entities also get the living capability, players
        // get player data, and only ServerPlayer instances get the Stratos traveller, so
        // client-side players never carry it. Each instance is built on its first lookup.
        Entity entity = event.getObject();

        event.addCapability(IEntityData.LOCATION, addCapSaveable(HITCCapabilities.ENTITY_DATA, mono(EntityHandler::new, entity)));

        if (entity instanceof LivingEntity living) {
            event.addCapability(ILiving.LOCATION, addCapSaveable(HITCCapabilities.ENTITY_LIVING, mono(LivingHandler::new, living)));

            if (living instanceof Player player) {
                event.addCapability(IPlayerData.LOCATION, addCapSaveable(HITCCapabilities.PLAYER_DATA, mono(PlayerDataHandler::new, player)));
            }

            if (living instanceof ServerPlayer serverPlayer) {
                event.addCapability(IStratosTraveller.LOCATION,
                        addCapSaveable(
                                HITCCapabilities.ENTITY_STRATOS_TRAVELLER, mono(StratosTravelHandler::new, serverPlayer)
                        )
                );
            }
        }
    }

    @SubscribeEvent
    public static void attachItemCapabilities(AttachCapabilitiesEvent<ItemStack> event) {
        ItemStack stack = event.getObject();
        Item item = stack.m_41720_();
        // Heated items get the heat capability. The scrapshot capability is attached only to
        // cannons that are also HeatedItem.
        if(item instanceof HeatedItem) {
            event.addCapability(IHeated.LOCATION, addCapSaveable(HITCCapabilities.ITEM_HEATED, mono(HeatedItemHandler::new, stack)));

            if (item instanceof ScrapshotCannonItem) {
                event.addCapability(IScrapshot.LOCATION, addCapSaveable(HITCCapabilities.ITEM_SCRAPSHOT, mono(ScrapshotHandler::new, stack)));
            }
        }

        // The shield capability goes on Vallenite shields and on any stack in the Forge shields
        // tag, apart from the heat branch.
        if (item instanceof ValleniteShieldItem || stack.m_204117_(Tags.Items.TOOLS_SHIELDS)) {
            event.addCapability(IShield.LOCATION, addCapSaveable(HITCCapabilities.ITEM_SHIELD, mono(ShieldHandler::new, stack)));
        }
    }

    @SubscribeEvent
    public static void attachLevelCapabilities(AttachCapabilitiesEvent<Level> event) {
        Level level = event.getObject();

        // Every level, client or server, gets both the meteor and drifting capabilities from the
        // interfaces' create factories.
        event.addCapability(IMeteors.LOCATION, addCapSaveable(HITCCapabilities.LEVEL_METEORS, mono(IMeteors::create, level)));
        event.addCapability(IDrifting.LOCATION, addCapSaveable(HITCCapabilities.LEVEL_DRIFTING, mono(IDrifting::create, level)));
    }

    /**
     * Binds the input now but calls the constructor only when the supplier is asked.
     * LazyOptional.of then calls it at most once, on first resolve.
     */
    protected static <C, T> NonNullSupplier<C> mono(NonNullFunction<T, C> constructor, T input) {
        return () -> constructor.apply(input);
    }

    public static void checkDescent(ServerPlayer player) {
        // Continues only at -16 or lower, measured by m_20186_().
        if (player.m_20186_() > -16) {
            return;
        }

        ServerLevel lvl = player.m_284548_();

        if (lvl.m_46472_() != STRATOS) {
            return;
        }

        // The overworld is the fixed destination. If the server has no such level, the player
        // stays where they are.
        ResourceKey<Level> overworld = Level.f_46428_;

        ServerLevel overworldLevel = player.f_8924_.m_129880_(overworld);

        if (overworldLevel == null) {
            return;
        }

        // Effect f_19591_ is applied for 400 ticks at amplifier 1, with both flags false, before
        // the move.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 400, 1, false, false));

        // Drifting is set to 0.6 as an ENVIRONMENT type before the teleport.
        player.getCapability(HITCCapabilities.ENTITY_DATA).resolve().ifPresent(
                d -> d.setDrifting(0.6f, IDrifter.DriftingSetType.ENVIRONMENT)
        );

        // m_20334_ is zeroed on all three axes before the move.
        player.m_20334_(0, 0, 0);

        // The player keeps the same x and z and both rotations, and is placed at y 320.
        player.m_8999_(overworldLevel, player.m_20185_(), 320, player.m_20189_(), player.m_146908_(), player.m_146909_());

        // After the move, the abilities and every active effect are sent to the client again, and
        // then level event 1032 is sent at BlockPos.f_121853_.
        player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(player.m_150110_()));

        Iterable<MobEffectInstance> activeEffects = player.m_21220_();

        for(MobEffectInstance mobeffectinstance : activeEffects) {
           player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(player.m_19879_(), mobeffectinstance));
        }

        player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
    }

    private static <T, H extends T> ICapabilityProvider addCap(Capability<T> capability, NonNullSupplier<T> supplier) {
        return new ICapabilityProvider() {
            final LazyOptional<T> inst = LazyOptional.of(supplier);

            @NotNull
            @Override
            public <A> LazyOptional<A> getCapability(@NotNull Capability<A> cap, @Nullable Direction side) {
                return capability.orEmpty(cap, inst);
            }
        };
    }

    /**
     * Gives out the lazily built instance only for the matching capability. Saving writes
     * empty.get() when the instance cannot resolve, and loading into one that cannot resolve drops
     * the tag. resolve() builds the instance, so saving creates one even if nothing ever asked for
     * it.
     */
    private static <T, H extends T, N extends Tag> ICapabilityProvider addCapSaveable(Capability<T> capability, NonNullSupplier<T> supplier, Function<T,N> serializer, BiConsumer<T, N> deserializer, Supplier<N> empty) {
        return new ICapabilitySerializable<N>() {
            final LazyOptional<T> inst = LazyOptional.of(supplier);

            @NotNull
            @Override
            public <A> LazyOptional<A> getCapability(@NotNull Capability<A> cap, @Nullable Direction side) {
                return capability.orEmpty(cap, inst);
            }

            @Override
            public N serializeNBT() {
                Optional<T> cap = inst.resolve();
                if(cap.isPresent()) {
                    return serializer.apply(cap.get());
                }

                return empty.get();
            }

            @Override
            public void deserializeNBT(N nbt) {
                Optional<T> cap = inst.resolve();
                if(cap.isPresent()) {
                    deserializer.accept(cap.get(), nbt);
                }
            }
        };
    }

    /**
     * CompoundTag form of the method above. It uses ISavedCapability's own serialize and
     * deserialize, with a new empty CompoundTag as the fallback.
     */
    private static <T extends ISavedCapability<CompoundTag>> ICapabilityProvider addCapSaveable(Capability<T> capability, NonNullSupplier<T> supplier) {
        return addCapSaveable(capability, supplier, ISavedCapability::serialize, ISavedCapability::deserialize, CompoundTag::new);
    }
}
