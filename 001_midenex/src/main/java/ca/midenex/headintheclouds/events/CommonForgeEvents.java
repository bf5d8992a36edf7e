/*
 * Connects Forge game events to the mod's Stratos systems. Level load, save and tick events pass
 * the Stratos level to the meteor, weather and drifting handlers. Player tick, login and
 * dimension-change events send that state to players, and a player who falls below the Stratos is
 * dropped into the overworld. Combat events send shield blocks and projectile hits to the
 * Vallenite shield and the Greater Celestizen, and a living-attack hook records full health so the
 * looting hook can later raise the looting level. Capabilities are attached to entities and levels
 * through two provider helpers that build each handler lazily, and a death clone copies the
 * Stratos traveller data by briefly reviving the old player's capabilities.
 */
package ca.midenex.headintheclouds.events;

import ca.midenex.headintheclouds.capabilities.ICommonCapability;
import ca.midenex.headintheclouds.capabilities.ISavedCapability;
import ca.midenex.headintheclouds.capabilities.entity.CosmicBurnHandler;
import ca.midenex.headintheclouds.capabilities.entity.DrifterHandler;
import ca.midenex.headintheclouds.capabilities.entity.ICosmicBurner;
import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.capabilities.entity.ILiving;
import ca.midenex.headintheclouds.capabilities.entity.IStratosTraveller;
import ca.midenex.headintheclouds.capabilities.entity.LivingHandler;
import ca.midenex.headintheclouds.capabilities.entity.StratosTravelHandler;
import ca.midenex.headintheclouds.capabilities.level.IDrifting;
import ca.midenex.headintheclouds.capabilities.level.IMeteors;
import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCMobEffects;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.server.commands.DriftingCommand;
import ca.midenex.headintheclouds.server.commands.MeteorCommand;
import ca.midenex.headintheclouds.server.commands.StratosWeatherCommand;
import ca.midenex.headintheclouds.server.level.ServerDriftingHandler;
import ca.midenex.headintheclouds.server.level.ServerMeteorHandler;
import ca.midenex.headintheclouds.server.level.ServerWeather;
import ca.midenex.headintheclouds.world.effect.DreamyMobEffect;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;
import ca.midenex.headintheclouds.world.entity.ThrownKnife;
import ca.midenex.headintheclouds.world.item.ValleniteShieldItem;
import ca.midenex.headintheclouds.world.meteors.IMeteorGuard;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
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
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Registered on the Forge bus, so Forge calls each static method annotated with SubscribeEvent for
 * the event type in its parameter; the class keeps no per-instance state.
 */
@Mod.EventBusSubscriber(modid = "head_in_the_clouds", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommonForgeEvents
{
    /**
     * The checks below compare level keys with != against HITCResourceKeys.STRATOS, which relies
     * on each key being a single shared instance.
     */
    public static final ResourceKey<Level> STRATOS = HITCResourceKeys.STRATOS;

    //events dealing with saving / loading data for the stratos
    @SubscribeEvent
    public static void loadStratos(LevelEvent.Load event)
    {
        // Load also fires for client levels, so the pattern match limits this handler to server
        // levels.
        if(event.getLevel() instanceof ServerLevel level)
        {
            // Other dimensions return here, so no handler state is loaded for them.
            if(level.m_46472_() != HITCResourceKeys.STRATOS) return;
            ServerMeteorHandler.onLoad(level);
            ServerWeather.onLoad(level);
            ServerDriftingHandler.onLoad(level);
        }
    }

    @SubscribeEvent
    public static void saveStratos(LevelEvent.Save event)
    {
        if(event.getLevel() instanceof ServerLevel level)
        {
            if(level.m_46472_() != HITCResourceKeys.STRATOS) return;
            // Only weather is written here; meteor and drifting state is attached to the level
            // through addCapSaveable providers, which carry their own NBT.
            ServerWeather.onSave(level);
        }
    }
    //register various commands
    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event)
    {
        // Each command adds its own tree to the dispatcher the event supplies.
        StratosWeatherCommand.register(event.getDispatcher());
        MeteorCommand.register(event.getDispatcher());
        DriftingCommand.register(event.getDispatcher());
    }

    //level tick
    @SubscribeEvent
    public static void levelTick(TickEvent.LevelTickEvent event)
    {
        Level level = event.level;
        //only meteors also tick on the client side
        if(event.phase == TickEvent.Phase.END)
        {
            // Meteors tick at the end of each level tick on both sides and in every dimension,
            // because attachCapabilities gives the meteor capability to every Level, client ones
            // included.
            level.getCapability(HITCCapabilities.LEVEL_METEORS).ifPresent(IMeteors::tick);
        }
        // Everything after this line runs only on the logical server, which is what makes the
        // ServerLevel cast below valid.
        if(event.side == LogicalSide.CLIENT) return;
        if(event.phase == TickEvent.Phase.END)
        {
            ServerLevel serverlevel = ((ServerLevel) event.level);
            // Drifting advances before the Stratos check, so every server level steps its drifting
            // cycle; the cast turns the common capability into the server handler.
            level.getCapability(HITCCapabilities.LEVEL_DRIFTING).map(ServerDriftingHandler::cast).ifPresent(ServerDriftingHandler::advanceDriftingCycle);
            if(level.m_46472_() != HITCResourceKeys.STRATOS) return;
            // Weather ticks only in the Stratos.
            ServerWeather.onTick(serverlevel);
        }
    }

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event)
    {
        // Client player ticks return early, so the ServerPlayer casts below only run on the
        // server.
        if(event.side == LogicalSide.CLIENT) return;
        if(event.phase == TickEvent.Phase.END)
        {
            ServerMeteorHandler.onPlayerTick(((ServerPlayer) event.player));
            // Runs on every server tick for every player; checkDescent does nothing unless the
            // player is in the Stratos at or below Y -16.
            checkDescent(((ServerPlayer) event.player));
        }
    }

    //accounting for dreamy effect adding / removal
    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event)
    {
        // Effect types are compared by identity with the registered Dreamy effect, so every other
        // effect is ignored.
        if(event.getEffectInstance().m_19544_() == HITCMobEffects.DREAMY.get())
        {
            DreamyMobEffect.onAdded(event.getEntity());
        }
    }

    @SubscribeEvent
    public static void onEffectRemoved(MobEffectEvent.Expired event)
    {
        // Only the Expired event is handled; removals that come through MobEffectEvent.Remove are
        // not subscribed here.
        if(event.getEffectInstance().m_19544_() == HITCMobEffects.DREAMY.get())
        {
            DreamyMobEffect.onExpired(event.getEntity());
        }
    }
    //logic for handling blocked events
    @SubscribeEvent
    public static void onBlock(ShieldBlockEvent event)
    {
        LivingEntity entity = event.getEntity();
        // Checks the item the entity is currently using, not just a held item, against the
        // Vallenite shield.
        if(entity.m_21211_().m_150930_(HITCItems.VALLENITE_SHIELD.get()))
        {
            ValleniteShieldItem.onBlock(entity, event.getDamageSource(), event.getBlockedDamage());
        }
        // This check is separate from the shield check above, so both handlers can run for a
        // single block.
        if(entity instanceof GreaterCelestizen celestizen)
        {
            celestizen.onBlockProjectile(event.getDamageSource(), event.getBlockedDamage());
        }
    }
    @SubscribeEvent
    public static void onProjectileHit(ProjectileImpactEvent event)
    {
        // Only entity hits are handled; block hits leave the event untouched.
        if(event.getRayTraceResult() instanceof EntityHitResult entityPos)
        {
            Entity entity = entityPos.m_82443_();
            // A hit entity whose type carries the UNREFLECTABLE tag never intercepts the
            // projectile here.
            if(entity.m_6095_().m_204039_(HITCTags.UNREFLECTABLE)) return;
            if(entity instanceof LivingEntity living)
            {
                // A Celestizen with at least one shield handles the hit itself; any other living
                // entity falls through to the held-shield check.
                if(entity instanceof GreaterCelestizen celestizen && celestizen.getShields() > 0)
                {
                    // Builds a damage source from the projectile and its owner; if the entity's
                    // check against that source fails, the impact goes ahead uncanceled.
                    if(!celestizen.m_21275_(DamageSource.m_19361_(event.getProjectile(), event.getProjectile().m_37282_()))) return;
                    // The impact is canceled only when onBlockProjectile returns null, so a
                    // non-null result lets the projectile land.
                    event.setCanceled(celestizen.onBlockProjectile(event.getProjectile(), 1) == null);
                }
                else
                {
                    // Reads the stack in the hand given by m_7655_ rather than always the main
                    // hand.
                    ItemStack s = living.m_21120_(living.m_7655_());
                    // Both the item match and the same damage-source check must pass; when they
                    // do, the shield handles the projectile and the impact is always canceled.
                    if(s.m_150930_(HITCItems.VALLENITE_SHIELD.get()) && living.m_21275_(DamageSource.m_19361_(event.getProjectile(), event.getProjectile().m_37282_())))
                    {
                        ValleniteShieldItem.onBlockProjectile(living, event.getProjectile(), 1);
                        event.setCanceled(true);
                    }
                }

            }
        }
    }

    @SubscribeEvent
    public static void joinLevel(EntityJoinLevelEvent event)
    {
        Entity entity = event.getEntity();
        Level level = event.getLevel();
        //event handling for meteor guards
        if(entity instanceof IMeteorGuard guard && guard.isGuardingMeteor())
        {
            // A guard whose meteor is missing or inactive is kept out of the level only when
            // onLoadAfterMeteorDespawn returns true; this check runs before the side check, so it
            // applies on both sides.
            if((guard.getMeteor() == null || !guard.getMeteor().isActive()) && guard.onLoadAfterMeteorDespawn()) event.setCanceled(true);
        }
        // The guard check above runs regardless of this flag; the sync calls below run only when
        // it is false.
        if(level.f_46443_) return;
        // Each capability pushes its state when the entity joins a level, which covers spawning,
        // loading and dimension changes alike; an entity without the capability is skipped by
        // ifPresent.
        entity.getCapability(HITCCapabilities.ENTITY_COSMIC_BURNER).ifPresent(ICommonCapability::syncWithServer);
        entity.getCapability(HITCCapabilities.ENTITY_DRIFTER).ifPresent(ICommonCapability::syncWithServer);
    }
    //events handling sending capability info to the client
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event)
    {
        ServerPlayer player = ((ServerPlayer) event.getEntity());
        ServerLevel level = player.m_9236_();
        // Drifting and meteor state is sent for whatever level the player logs into, not only the
        // Stratos.
        level.getCapability(HITCCapabilities.LEVEL_DRIFTING).map(ServerDriftingHandler::cast).ifPresent(cap -> cap.sendLevelInfo(player));
        level.getCapability(HITCCapabilities.LEVEL_METEORS).map(ServerMeteorHandler::cast).ifPresent(cap -> cap.sendServerInfo(player));
        // Weather info is sent only when the player's level is the Stratos.
        if(player == null || player.m_9236_().m_46472_() != HITCResourceKeys.STRATOS) return;
        ServerWeather.sendLevelInfo(player, level);
    }

    @SubscribeEvent
    public static void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event)
    {
        ServerPlayer player = ((ServerPlayer) event.getEntity());
        // The event fires after the move, so the player's level is already the destination and the
        // sends describe the new dimension.
        ServerLevel level = player.m_9236_();
        level.getCapability(HITCCapabilities.LEVEL_DRIFTING).map(ServerDriftingHandler::cast).ifPresent(cap -> cap.sendLevelInfo(player));
        level.getCapability(HITCCapabilities.LEVEL_METEORS).map(ServerMeteorHandler::cast).ifPresent(cap -> cap.sendServerInfo(player));
        // The Stratos check uses the event's destination key instead of reading the player's level
        // again.
        if(event.getTo() != HITCResourceKeys.STRATOS) return;
        ServerWeather.sendLevelInfo(player, level);
    }

    //events handling player cloning
    @SubscribeEvent
    public static void onPlayerCloneDeath(PlayerEvent.Clone event)
    {
        // Only clones caused by death copy the Stratos traveller state.
        if(event.isWasDeath())
        {
            Optional<IStratosTraveller> cap = event.getEntity().getCapability(HITCCapabilities.ENTITY_STRATOS_TRAVELLER).resolve();
            // The dead player's capabilities are already invalidated, so they must be revived or
            // the lookup below would resolve empty; they are invalidated again once the copy is
            // done.
            event.getOriginal().reviveCaps();
            Optional<IStratosTraveller> og = event.getOriginal().getCapability(HITCCapabilities.ENTITY_STRATOS_TRAVELLER).resolve();
            if(cap.isPresent() && og.isPresent())
            {
                // set copies the old traveller state into the new player's; if either side lacks
                // the capability, nothing is copied.
                cap.get().set(og.get());
            }
            event.getOriginal().invalidateCaps();
        }
    }

    @SubscribeEvent
    public static void getLooting(LootingLevelEvent event)
    {
        // When the source is a projectile whose direct entity is a thrown knife, the knife's own
        // looting value replaces whatever level the event arrived with.
        DamageSource cause = event.getDamageSource();
        //handle thrown knives
        if(cause != null && cause.m_19360_() && cause.m_7640_() instanceof ThrownKnife knife)
        {
            event.setLootingLevel(knife.getLooting());
        }
        // Unless the victim's type is tagged immune, a kill at full health raises looting to the
        // ceiling of 1.5 times the current level, with a minimum of 2. For example, 0 becomes 2, 1
        // becomes 2, and 3 becomes ceil(4.5) = 5; a knife value set above is scaled the same way.
        LivingEntity entity = event.getEntity();
        //otherwise default to just getting increased looting if a full health kill
        if(!entity.m_6095_().m_204039_(HITCTags.KNIFE_LOOT_BONUS_IMMUNE))
        {
            // The flag read here was recorded by onLivingAttack before the damage landed.
            entity.getCapability(HITCCapabilities.ENTITY_LIVING).filter(ILiving::wasAtFullHealth).ifPresent(cap -> {
                event.setLootingLevel(Math.max(((int) Math.ceil(event.getLootingLevel() * 1.5f)), 2));
                Entity attacker = cause != null ? cause.m_7639_() : null;
                // The advancement is handled only when the source's entity resolves to a server
                // player.
                if(attacker instanceof ServerPlayer player)
                {
                    Advancement adv = player.f_8924_.m_129889_().m_136041_(HITCAdvancements.LOCATION_HUNTERS_BEST_FRIEND);
                    // The get_kill criterion is awarded only while this progress check on the
                    // advancement is false, so repeat kills add nothing.
                    if(!player.m_8960_().m_135996_(adv).m_8193_())
                    {
                        player.m_8960_().m_135988_(adv, "get_kill");
                    }
                }
            });
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event)
    {
        LivingEntity entity = event.getEntity();
        // Attacks on client-side entities are not tracked.
        if(entity.f_19853_.f_46443_) return;
        // Uses the same immunity tag as getLooting, so immune types never record the full-health
        // flag.
        if(entity.m_6095_().m_204039_(HITCTags.KNIFE_LOOT_BONUS_IMMUNE)) return;
        // In the condition below, && binds tighter than ||, so it reads as: a living direct
        // attacker holding the celestial gem knife in the main hand, or a projectile source whose
        // direct entity is a thrown knife.
        DamageSource source = event.getSource();
        //if the attacker is holding a celestial gem knife or the hit is from a thrown knife, track whether the entity was at full health
        if(source instanceof EntityDamageSource entityDmg && entityDmg.m_7640_() instanceof LivingEntity cause && cause.m_21120_(InteractionHand.MAIN_HAND).m_150930_(HITCItems.CELESTIAL_GEM_KNIFE.get()) || source.m_19360_() && source.m_7640_() instanceof ThrownKnife)
        {
            // Records whether current health is at or above max at the moment of the attack,
            // before the damage applies; each qualifying hit overwrites the flag, so the last hit
            // before death decides the bonus.
            entity.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(cap -> cap.setWasFullHealth(entity.m_21223_() >= entity.m_21233_()));
        }
    }

    //capability attachments
    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<?> event)
    {
        // Every entity gets cosmic burn and drifter, living entities also get the living state,
        // and server players also get the Stratos traveller; levels get meteors and drifting.
        if(event.getObject() instanceof Entity entity)
        {
            // Saveable capabilities use the ISavedCapability serialize and deserialize pair, with
            // a new CompoundTag as the fallback tag.
            event.addCapability(ICosmicBurner.LOCATION, addCapSaveable(HITCCapabilities.ENTITY_COSMIC_BURNER, mono(CosmicBurnHandler::new, entity), ISavedCapability::serialize, ISavedCapability::deserialize, CompoundTag::new));
            event.addCapability(IDrifter.LOCATION, addCapSaveable(HITCCapabilities.ENTITY_DRIFTER, mono(DrifterHandler::new, entity), ISavedCapability::serialize, ISavedCapability::deserialize, CompoundTag::new));
            if(entity instanceof LivingEntity living)
            {
                // Uses the non-serializable provider, so the full-health flag is never written to
                // disk.
                event.addCapability(ILiving.LOCATION, addCap(HITCCapabilities.ENTITY_LIVING, mono(LivingHandler::new, living)));
                // Only server-side player objects get a traveller, and the death-clone copy
                // depends on it being present on both the old and the new player.
                if(living instanceof ServerPlayer serverPlayer)
                {
                    event.addCapability(IStratosTraveller.LOCATION, addCapSaveable(HITCCapabilities.ENTITY_STRATOS_TRAVELLER, mono(StratosTravelHandler::new, serverPlayer), ISavedCapability::serialize, ISavedCapability::deserialize, CompoundTag::new));
                }
            }
        }
        else if(event.getObject() instanceof Level level)
        {
            // Attached to client levels too, which is what lets levelTick tick meteors on the
            // client.
            event.addCapability(IMeteors.LOCATION, addCapSaveable(HITCCapabilities.LEVEL_METEORS, mono(IMeteors::create, level), ISavedCapability::serialize, ISavedCapability::deserialize, CompoundTag::new));
            event.addCapability(IDrifting.LOCATION, addCapSaveable(HITCCapabilities.LEVEL_DRIFTING, mono(IDrifting::create, level), ISavedCapability::serialize, ISavedCapability::deserialize, CompoundTag::new));
        }
    }

    //binds a constructor to its argument, creating the instance lazily
    protected static <C, T> NonNullSupplier<C> mono(NonNullFunction<T, C> constructor, T in)
    {
        // The constructor runs only when the supplier is called, and LazyOptional defers that call
        // until the first resolve.
        return () -> constructor.apply(in);
    }
    //players falling below the stratos are dropped into the overworld from above
    public static void checkDescent(ServerPlayer player)
    {
        // The comparison is strict, so a player at exactly Y -16 still descends; anyone higher
        // returns here.
        if(player.m_20186_() > -16) return;
        ServerLevel level = ((ServerLevel) player.f_19853_);
        // Only the Stratos drops players; falling that low in other dimensions is not handled
        // here.
        if(level.m_46472_() != HITCResourceKeys.STRATOS) return;
        ResourceKey<Level> overworld = Level.f_46428_;
        ServerLevel overworldLevel = player.f_8924_.m_129880_(overworld);
        // If the server has no overworld level, the player stays where they are.
        if(overworldLevel == null) return;
        // Applies an effect for 400 ticks (20 seconds) at amplifier 1, with both boolean flags
        // false, which marks it non-ambient and hides its particles.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 400, 1, false, false));
        // Sets the drifter value to 0.6 before the transfer; a player without the capability skips
        // this step.
        player.getCapability(HITCCapabilities.ENTITY_DRIFTER).resolve().ifPresent(drifter -> drifter.setDrifting(0.6f));
        player.m_20334_(0, 0, 0);
        // Moves the player to the overworld at the same X and Z, at Y 320, keeping yaw and pitch.
        player.m_8999_(overworldLevel, player.m_20185_(), 320, player.m_20189_(), player.m_146908_(), player.m_146909_());
        // After the dimension change, the client is sent the player's abilities and then each
        // active effect again.
        player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(player.m_150110_()));
        for(MobEffectInstance effect : player.m_21220_())
        {
            player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(player.m_19879_(), effect));
        }
        // Sends level event 1032 at the origin block position with data 0 and the global flag off.
        player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
    }

    //helper to add capability
    private static <T, H extends T> ICapabilityProvider addCap(Capability<T> capability, NonNullSupplier<T> cons) {
        return new ICapabilityProvider() {
            // One LazyOptional is held per provider, so every lookup returns the same handler
            // instance once it has been built.
            final LazyOptional<T> inst = LazyOptional.of(cons);
            @NotNull
            @Override
            public <A> LazyOptional<A> getCapability(@NotNull Capability<A> cap, @Nullable Direction side) {
                // orEmpty returns inst only when the requested capability is this provider's and
                // returns an empty optional otherwise; the side argument is ignored.
                return capability.orEmpty(cap, inst);
            }
        };
    }

    /**
     * Works like addCap but is also serializable; N is the tag type, and the empty supplier gives
     * the tag written when no handler can be resolved.
     */
    private static <T, H extends T, N extends Tag> ICapabilityProvider addCapSaveable(Capability<T> capability, NonNullSupplier<T> cons, Function<T, N> serializer, BiConsumer<T, N> deserializer, Supplier<N> empty) {
        return new ICapabilitySerializable<N>() {
            final LazyOptional<T> inst = LazyOptional.of(cons);
            @NotNull
            @Override
            public <A> LazyOptional<A> getCapability(@NotNull Capability<A> cap, @Nullable Direction side) {
                return capability.orEmpty(cap, inst);
            }
            @Override
            public N serializeNBT()
            {
                // resolve builds the handler if it was never requested, so the empty tag is
                // written only after the optional has been invalidated.
                Optional<T> cap = inst.resolve();
                if(cap.isPresent()) return serializer.apply(cap.get());
                return empty.get();
            }
            @Override
            public void deserializeNBT(N nbt)
            {
                // Resolving here builds the handler if needed, so loaded data goes into the same
                // instance that later lookups return; an invalidated optional drops the data.
                Optional<T> cap = inst.resolve();
                if(cap.isPresent()) deserializer.accept(cap.get(), nbt);
            }
        };
    }
}
