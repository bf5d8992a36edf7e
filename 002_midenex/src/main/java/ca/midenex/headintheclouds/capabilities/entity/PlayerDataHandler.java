/*
 * Holds one player's capability state for unlocked paintings, jetpack dash and boost, sneak-driven
 * mercy requests and Hadean hammer swings. serialize and deserialize persist the painting list and
 * a few preferences, and set copies them from the previous player entity. tick runs every phase:
 * it refreshes the worn jetpack, runs tickDash and tickBoost in the non-end phase and advances the
 * hammer swing in the end phase. With f_46443_ false it also counts sneak toggles toward a mercy
 * request; otherwise it starts the boost sound. The client-only handleInput turns key state into
 * JetdashPacket and JetpackPacket sends using the static jetpackTicks and wasJumping counters. The
 * attribute multimaps are applied when a dash or boost starts and removed when it is cancelled.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.sound.ChargeAttackSoundInstance;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCGameEvents;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCPaintingVariants;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.mixins.accessor.LivingEntityAccessor;
import ca.midenex.headintheclouds.network.packets.clientbound.PaintingPacket;
import ca.midenex.headintheclouds.network.packets.serverbound.JetdashPacket;
import ca.midenex.headintheclouds.network.packets.serverbound.JetpackPacket;
import ca.midenex.headintheclouds.registry.EntityEvents;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.world.item.equipment.HadeanHammerItem;
import ca.midenex.headintheclouds.world.item.equipment.JetpackItem;
import ca.midenex.util.R;
import ca.midenex.util.T;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.IForgeRegistry;

public class PlayerDataHandler implements IPlayerData {

    /**
     * Number of held jump ticks before a boost begins: handleInput starts the boost when
     * jetpackTicks equals 5, then increments it, so a started boost always means jetpackTicks
     * above 5.
     */
    public static final int JETPACK_BOOST = 5;

    public static final AttributeModifier SPEED_BOOST = new AttributeModifier("jetdash speed", 0.3F, Operation.ADDITION);
    public static final AttributeModifier STEP_BOOST = new AttributeModifier("jetdash step", 0.5F, Operation.ADDITION);
    public static final AttributeModifier SPEED_BOOST_OVERCLOCK = new AttributeModifier("overclocked jetdash speed", 0.35F, Operation.ADDITION);
    public static final AttributeModifier GRAVITY_HOVER = new AttributeModifier("hover gravity", 0.0, Operation.MULTIPLY_TOTAL);

    /**
     * Applied in startJetdash and removed in cancelJetdash; a HashMultimap keeps one entry per
     * attribute here, so the same SPEED_BOOST instance sits under two keys.
     */
    public static final Multimap<Attribute, AttributeModifier> DASH_ATTRIBUTES = HashMultimap.create();

    static {
        DASH_ATTRIBUTES.put(Attributes.f_22279_, SPEED_BOOST);
        DASH_ATTRIBUTES.put(Attributes.f_22280_, SPEED_BOOST);
        DASH_ATTRIBUTES.put(ForgeMod.STEP_HEIGHT_ADDITION.get(), STEP_BOOST);
    }

    /**
     * Differs from DASH_ATTRIBUTES only in its speed amount, 0.35 instead of 0.3, and shares
     * STEP_BOOST.
     */
    public static final Multimap<Attribute, AttributeModifier> DASH_ATTRIBUTES_OVERCLOCKED = HashMultimap.create();

    static {
        DASH_ATTRIBUTES_OVERCLOCKED.put(Attributes.f_22279_, SPEED_BOOST_OVERCLOCK);
        DASH_ATTRIBUTES_OVERCLOCKED.put(Attributes.f_22280_, SPEED_BOOST_OVERCLOCK);
        DASH_ATTRIBUTES_OVERCLOCKED.put(ForgeMod.STEP_HEIGHT_ADDITION.get(), STEP_BOOST);
    }

    /**
     * Added in startBoost and removed in cancelBoost.
     */
    public static final Multimap<Attribute, AttributeModifier> HOVER_ATTRIBUTES = HashMultimap.create();

    static {
        HOVER_ATTRIBUTES.put(ForgeMod.ENTITY_GRAVITY.get(), GRAVITY_HOVER);
    }

    /**
     * Static, so one counter is shared by every instance; only handleInput and canBoost read it,
     * and it counts consecutive held jump ticks.
     */
    public static int jetpackTicks = 0;
    public static boolean wasJumping = false;

    private final Player player;

    /**
     * givePaintings checks contains before adding, so ids added through it are never duplicated.
     */
    private final List<ResourceLocation> unlockedPaintings = Lists.newArrayList();
    private ItemStack wornJetpack = ItemStack.f_41583_;
    private boolean boosting;
    private boolean wasBoosting = false;
    /**
     * Remaining dash ticks: above zero means dashing, zero means a new dash may start;
     * startJetdash sets 35.
     */
    private int jetdashTime;
    private boolean skipJetdashCooldown = false;
    private boolean raisesArms = false;

    /**
     * wasSneaking is the sneak state seen on the last counted tick; mercyTime counts down an
     * active mercy request, sneakCount holds the toggles seen so far and mercyCooldown blocks
     * counting after a request is accepted.
     */
    private boolean wasSneaking = false;
    private byte mercyTime;
    private short sneakCount;
    private int mercyCooldown;
    /**
     * Toggles needed before a request fires; deserialize and trySync both clamp it to the range 2
     * to 20.
     */
    private byte requiredSneakCount = 8;

    private boolean swingingHammer = false;
    private boolean hammerWasOverclocked = false;
    /**
     * Passed pre-incremented to hammerSwingTick, so the first end-phase call after a swing starts
     * sees 1.
     */
    private int hammerSwingTicks = 0;

    public PlayerDataHandler(Player player) { this.player = player; }

    /**
     * Crossed with the forward vector in startSwingingHammer to get the sideways offset.
     */
    private static final Vec3 UP = new Vec3(0,1,0);

    @Override
    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();

        ListTag paintings = new ListTag();
        unlockedPaintings.stream().map(ResourceLocation::toString).map(StringTag::m_129297_).forEach(paintings::add);
        tag.m_128365_("PaintingVariants", paintings);

        tag.m_128405_("MercyCooldown", mercyCooldown);
        tag.m_128344_("RequiredSneakCount", requiredSneakCount);
        tag.m_128379_("RaisesArms", raisesArms);
        return tag;
    }

    @Override
    public void deserialize(CompoundTag tag) {
        // The list is read with the string tag type, matching the StringTag entries serialize
        // writes.
        ListTag paintings = tag.m_128437_("PaintingVariants", Tag.TAG_STRING);
        if (paintings != null)
            paintings.stream().map(Tag::m_7916_).map(ResourceLocation::parse).forEach(unlockedPaintings::add);

        mercyCooldown = T.i(tag, "MercyCooldown", mercyCooldown);
        // Uses the same bounds, 2 and 20, that trySync applies to the synced preference.
        requiredSneakCount = T.b(tag, "RequiredSneakCount", requiredSneakCount, (byte)2, (byte)20);
        raisesArms = T.b(tag, "RaisesArms", raisesArms);
    }

    @Override
    public void set(Player original, boolean wasDeath) {
        original.getCapability(HITCCapabilities.PLAYER_DATA).cast().ifPresent(cap -> {
            PlayerDataHandler other = (PlayerDataHandler)cap;
            // Appends to this list with no duplicate check.
            this.unlockedPaintings.addAll(other.unlockedPaintings);
            this.raisesArms = other.raisesArms;
            this.requiredSneakCount = other.requiredSneakCount;
            if (!wasDeath) {
                this.mercyCooldown = other.mercyCooldown;
                this.mercyTime = other.mercyTime;
            }
        });
    }

    @Override
    public boolean persistsWithDeath() { return true; }

    @Override
    public boolean persistsWithoutDeath() { return true; }

    @Override
    public boolean givePainting(ResourceLocation variant) {
        // True only if the id was not already unlocked; a packet is sent either way.
        return givePaintings(List.of(variant)) > 0;
    }

    @Override
    public int givePaintings(List<ResourceLocation> list) {
        List<ResourceLocation> variants = Lists.newArrayList();

        int added = 0;
        for (ResourceLocation painting : list) {
            if (this.unlockedPaintings.contains(painting)) continue;
            this.unlockedPaintings.add(painting);
            variants.add(painting);
            added++;
        }

        // Sends the newly added ids, possibly none, to this player; the cast means the player must
        // be a ServerPlayer, or this throws ClassCastException.
        HITCMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer)this.player), new PaintingPacket(variants));
        return added;
    }

    @Override
    public boolean revokePainting(ResourceLocation variant) { return this.unlockedPaintings.remove(variant); }

    @Override
    public int revokePaintings(List<ResourceLocation> variant) {
        int before = this.unlockedPaintings.size();
        this.unlockedPaintings.removeAll(variant);
        return before - this.unlockedPaintings.size();
    }

    @Override
    public int revokeAllPaintings() {
        // The count is read before clearing, so the return value is the number removed.
        int length = this.unlockedPaintings.size();
        this.unlockedPaintings.clear();
        return length;
    }

    @Override
    public boolean hasPainting(ResourceLocation variant) { return this.unlockedPaintings.contains(variant); }

    @Override
    public List<PaintingVariant> getAllPaintings() {
        IForgeRegistry<PaintingVariant> reg = HITCPaintingVariants.REGISTRY.get();
        if (reg == null) return List.of();

        return this.unlockedPaintings.stream().map(reg::getValue).filter(Objects::nonNull).toList();
    }

    @Override
    public void startJetdash(boolean raisingArms) {
        // Nothing happens unless a jetpack is worn and JetpackItem.supportsDash accepts it for
        // this player.
        if (this.wornJetpack.m_41619_() || !JetpackItem.supportsDash(this.wornJetpack, this.player)) return;

        this.jetdashTime = 35;
        // When the stack from m_21211_ is the Vallenite shield, f_20936_ takes the configured
        // crude shield parry duration.
        if (this.player.m_21211_().m_150930_(HITCItems.VALLENITE_SHIELD.get()))
            this.player.f_20936_ = HITCCommonConfig.get().weapons.crudeValleniteShield.parryDuration.get();

        // Any level of the heated overclock enchantment selects the overclocked modifier set.
        boolean overclocked = this.wornJetpack.getEnchantmentLevel(HITCEnchantments.HEATED_OVERCLOCK.get()) > 0;
        this.player.m_21204_().m_22178_(overclocked ? DASH_ATTRIBUTES_OVERCLOCKED : DASH_ATTRIBUTES);
        ((LivingEntityAccessor)this.player).setAttackStrengthTicker(Mth.m_14167_(this.player.m_36333_()));

        // With f_46443_ false, entity events 8 and 10 are sent, the latter carrying 1 or -1 from
        // raisesArms; otherwise the raisingArms argument is stored and the dash sound plays.
        if (!this.player.m_9236_().f_46443_) {
            EntityEvents.send(8, this.player);
            EntityEvents.send(10, this.player, this.raisesArms ? 1 : -1);
        } else {
            this.player.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(cap -> cap.setRaiseArms(raisingArms));
            JetpackItem.jetdashSound(this.player, overclocked);
        }
    }

    @Override
    public void cancelJetdash(boolean cooldown) {
        if (cooldown) {
            this.player.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(cap -> {
                if (cap.shouldSkipJetdashCooldown()) cap.setSkipJetdashCooldown(false);
                else this.player.m_36335_().m_41524_(HITCItems.JETPACK.get(), this.jetdashTime + 50);
            });
        }

        // Cleared only after the cooldown above has read it, so the remainder still counts toward
        // the cooldown.
        this.jetdashTime = 0;
        // Both modifier sets are removed because the caller does not say which one startJetdash
        // applied.
        this.player.m_21204_().m_22161_(DASH_ATTRIBUTES);
        this.player.m_21204_().m_22161_(DASH_ATTRIBUTES_OVERCLOCKED);
        if (!this.player.m_9236_().f_46443_)
            EntityEvents.send(10, this.player, 0);
    }

    @SuppressWarnings("resource")
    protected void tickDash() {
        if (this.jetdashTime > 0)
            this.jetdashTime--;
        this.player.f_20902_ = 1.0F;
        this.player.f_20900_ = 0.0F;

        if (this.player.m_6144_()) this.player.m_20260_(false);

        Level level = this.player.m_9236_();
        // Heat added per tick is 2 plus the overclock level, so level 1 adds 3.
        if (!level.f_46443_) {
            ((JetpackItem)HITCItems.JETPACK.get()).increaseHeat(this.wornJetpack, this.player, 2+this.wornJetpack.getEnchantmentLevel(HITCEnchantments.HEATED_OVERCLOCK.get()));

            boolean cancel = false;
            boolean cooldown = true;
            // The decrement above brings a dash from 35 to 0 after 35 ticks, and this ends it
            // then.
            if (this.jetdashTime == 0)
                cancel = true;

            Vec3 playerPos = new Vec3(this.player.f_19790_, this.player.f_19791_, this.player.f_19792_);
            // Candidates lie in the player's box stretched by m_20184_, widened 0.5 sideways and
            // shrunk 0.125 vertically, and only those whose unit direction from the position built
            // from f_19790_ to f_19792_ has a positive dot product with m_20156_.
            if (this.player.m_21254_() && !this.player.m_20159_()) {
                List<LivingEntity> list = level.m_45971_(LivingEntity.class, TargetingConditions.m_148352_().m_26893_().m_26888_((entity) -> {
                    return this.player.m_20156_().m_82526_(entity.m_20182_().m_82546_(playerPos).m_82541_()) > 0;
                }), this.player, this.player.m_20191_().m_82369_(this.player.m_20184_()).m_82377_(0.5, -0.125, 0.5));

                if (!list.isEmpty()) {
                    // One candidate is picked at random when several qualify.
                    LivingEntity living = list.get(this.player.m_217043_().m_188503_(list.size()));
                    JetpackItem.shieldBash(this.player, living, this.wornJetpack);

                    cancel = true;
                    // The dash always ends on a hit, but the cooldown is skipped when m_21224_ is
                    // true for the target.
                    cooldown = !living.m_21224_();
                }
            }
            // When f_19862_ is set the dash ends with a cooldown, and a targetless shield bash
            // happens only if no entity was bashed this tick.
            if (this.player.f_19862_) {
                if (this.player.m_21254_() && !cancel)
                    JetpackItem.shieldBash(this.player, this.wornJetpack);
                cancel = true;
                cooldown = true;
            }

            if (cancel)
                this.cancelJetdash(cooldown);
        } else {
            Vec3 delta = this.player.m_20184_();
            double speed = delta.m_82553_();
            // Unit motion direction reversed and scaled to length 0.2.
            Vec3 dir = delta.m_82490_(1.0 / speed).m_82490_(-0.2);
            RandomSource random = this.player.m_217043_().m_213769_();
            for (int i = 0; i < 5; i++) {
                // Offsets run 0.4 plus 0.04 times i times speed blocks behind the player: at speed
                // 1, from 0.4 at i = 0 to 0.56 at i = 4.
                Vec3 pos = this.player.m_20182_().m_82549_(dir.m_82490_(2.0+i*(speed/5.0)));
                level.m_7106_(HITCParticleTypes.COSMIC_BURST.get(),
                        R.t(random, pos.f_82479_, 0.1f),
                        R.t(random, pos.f_82480_, 0.1f)+this.player.m_20192_()*0.5f,
                        R.t(random, pos.f_82481_, 0.1f),
                        dir.f_82479_, dir.f_82480_, dir.f_82481_);
            }
        }
    }

    @SuppressWarnings("resource")
    protected void tickBoost() {
        if (this.player.m_21255_() || this.player.m_150110_().f_35935_) {
            return;
        }

        int overclock = this.wornJetpack.getEnchantmentLevel(HITCEnchantments.HEATED_OVERCLOCK.get());
        // 0.12 with overclock, 0.095 without, halved when m_36341_ is true: 0.095 becomes 0.0475.
        double force = (overclock > 0 ? 0.12 : 0.095) * (this.player.m_36341_() ? 0.5f : 1.0f);
        this.player.m_5997_(0, force, 0);

        // While rising, m_183634_ is called; while falling, f_19789_ is scaled by 1 minus
        // exp(yVel), so a yVel of -0.5 keeps about 39 percent of it.
        double yVel = this.player.m_20184_().f_82480_;
        if (yVel > 0) {
            this.player.m_183634_();
        } else {
            if (this.player.f_19789_ > 0) {
                this.player.f_19789_ *= (1-Math.max(0, Math.exp(yVel)));
                if (this.player.f_19789_ < 0)
                    this.player.f_19789_ = 0;
            }
        }

        if (this.player.m_9236_().f_46443_) {
            Vec3 pos = this.player.m_20182_().m_82549_(this.player.m_20252_(1.0F).m_82490_(-0.25));
            RandomSource random = this.player.m_217043_().m_213769_();
            // Scaled only for particle speed after the push was applied: 0.095 becomes 0.2185.
            force *= 2.3f;
            for (int i = 0; i < 5; i++) {
                this.player.m_9236_().m_7106_(HITCParticleTypes.COSMIC_BURST.get(),
                        R.t(random, pos.f_82479_, 0.1f),
                        R.t(random, pos.f_82480_, 0.1f)+this.player.m_20192_()*0.5f,
                        R.t(random, pos.f_82481_, 0.1f),
                        R.t(random, 0.1f), -R.t(random, 3f, 1f)*force, R.t(random, 0.1f));
            }
        } else {
            ((JetpackItem) HITCItems.JETPACK.get()).increaseHeat(this.wornJetpack, this.player, overclock+1);
            this.player.m_9236_().m_220400_(this.player, HITCGameEvents.JETPACK_BOOST.get(), this.player.m_20182_());
        }
    }

    @Override
    public void startBoost() {
        this.boosting = true;
        this.player.m_21204_().m_22178_(HOVER_ATTRIBUTES);
    }

    @Override
    public void cancelBoost() {
        this.boosting = false;
        this.player.m_21204_().m_22161_(HOVER_ATTRIBUTES);
    }

    @OnlyIn(Dist.CLIENT)
    public static void handleInput(Minecraft minecraft) {
        if (minecraft.f_91066_.f_92095_.m_90857_() && minecraft.f_91066_.f_92096_.m_90857_()) {
            Player player = minecraft.f_91074_;
            player.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(cap -> {
                ItemStack inHand = player.m_21205_();
                if (!(inHand.m_41720_() instanceof BlockItem) && !player.m_21255_() && !player.m_20159_()) {
                    if (cap.canDash() && JetpackItem.supportsDash(cap.getWornJetpack(), player)) {
                        minecraft.f_91066_.f_92095_.m_90859_();
                        minecraft.f_91066_.f_92096_.m_90859_();

                        ItemStack useItem = player.m_21211_();
                        if (useItem != null && useItem != ItemStack.f_41583_)
                            player.m_36335_().m_41524_(useItem.m_41720_(), 1);

                        HITCMod.PACKET_HANDLER.sendToServer(new JetdashPacket());
                    }
                }
            });
        }
        // While f_92089_ is held: ticks 0 to 4 only count, tick 5 starts the boost and tells the
        // server, and later ticks keep counting.
        if (minecraft.f_91066_.f_92089_.m_90857_()) {
            Player player = minecraft.f_91074_;
            player.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(cap -> {
                ItemStack jetpack = cap.getWornJetpack();
                // An absent jetpack, jetdash mode or a jetpack cooldown stops counting; a cancel
                // is sent only when jetpackTicks is above 5, which means startBoost already ran.
                if (jetpack.m_41619_() || JetpackItem.isJetdash(jetpack) || player.m_36335_().m_41519_(jetpack.m_41720_())) {
                    if (jetpackTicks > JETPACK_BOOST) {
                        cap.cancelBoost();
                        HITCMod.PACKET_HANDLER.sendToServer(new JetpackPacket(false));
                    }
                    jetpackTicks = 0;
                    return;
                }
                if (jetpackTicks == JETPACK_BOOST) {
                    cap.startBoost();
                    HITCMod.PACKET_HANDLER.sendToServer(new JetpackPacket(true));
                }
                jetpackTicks++;
                wasJumping = true;
            });
        } else {
            // On release, a boost is cancelled and reported once five held ticks were counted.
            if (wasJumping && jetpackTicks >= JETPACK_BOOST)
                minecraft.f_91074_.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(cap -> {
                    cap.cancelBoost();
                    HITCMod.PACKET_HANDLER.sendToServer(new JetpackPacket(false));
                });
            jetpackTicks = 0;
            wasJumping = false;
        }
    }

    @Override
    public void tick(boolean isEnd) {
        // Refreshed every call, so wornJetpack follows equipment changes within a tick.
        this.setWornJetpack(JetpackItem.getWornJetpack(this.player));

        if (!isEnd) {
            if (this.isDashing()) this.tickDash();
            // Boosting is skipped while the worn jetpack is in jetdash mode.
            if (this.isBoosting() && !JetpackItem.isJetdash(this.wornJetpack))
                this.tickBoost();
        }
        if (this.swingingHammer && isEnd)
            ((HadeanHammerItem) HITCItems.HADEAN_HAMMER.get()).hammerSwingTick(this.player, this, this.hammerWasOverclocked, ++this.hammerSwingTicks);

        // With f_46443_ false, only the end phase counts toward mercy; an active request or a
        // cooldown ends the call early, so toggles made then are not counted.
        if (!player.m_9236_().f_46443_) {
            if (!isEnd) return;

            if (this.mercyTime > 0) {
                this.mercyTime--;
                if (this.mercyTime < 0) this.mercyTime = 0;
                return;
            }
            if (this.mercyCooldown > 0) {
                --this.mercyCooldown;
                return;
            }

            // Each change of sneak state counts towards a mercy request
            boolean shouldBeSneaking = !this.wasSneaking;
            this.wasSneaking = player.m_6047_();

            // A toggle is counted when the state now differs from the last one seen; with
            // requiredSneakCount 8 the ninth toggle starts a 50 tick request and resets the count.
            if (this.wasSneaking == shouldBeSneaking) {
                ++this.sneakCount;
                if (this.sneakCount > this.requiredSneakCount) {
                    this.mercyTime = 50;
                    this.sneakCount = 0;
                }
            } else if (this.sneakCount > 0) {
                // Without a toggle, the count drops by one on ticks where f_19797_ is a multiple
                // of 10.
                if (this.player.f_19797_ % 10 == 0)
                    --this.sneakCount;
            }
        } else {
            // Nothing starts without a worn jetpack or while the jetpack item is on cooldown.
            if (this.wornJetpack == null || this.wornJetpack.m_41619_() || this.player.m_36335_().m_41519_(HITCItems.JETPACK.get())) return;

            boolean previouslyBoosting = this.wasBoosting;
            this.wasBoosting = this.boosting;

            // Fires only on the tick boosting goes from false to true, so the looping sound starts
            // once per boost.
            if (!previouslyBoosting && this.boosting) {
                this.player.m_5496_(HITCSounds.ITEM_JETPACK_BOOST_START.get(), 0.7f, 1.0f);
                this.boostSound();
            }
        }
    }

    @Override
    public void acceptMercyRequest() {
        if (this.mercyCooldown != 0) return;
        this.mercyCooldown = 600;
    }

    @SuppressWarnings("resource")
    @OnlyIn(Dist.CLIENT)
    protected void boostSound() {
        Minecraft minecraft = Minecraft.m_91087_();
        // Loops with Integer.MAX_VALUE; its condition combines m_6084_, the live wasBoosting field
        // and the jetpack cooldown, and it follows the player's m_20182_ position.
        ChargeAttackSoundInstance sound = new ChargeAttackSoundInstance(HITCSounds.ITEM_JETPACK_BOOST_CONTINUE.get(), SoundSource.PLAYERS, this.player.m_217043_(), 1.0f, true,
                Integer.MAX_VALUE, () -> this.player.m_6084_() && this.wasBoosting && !this.player.m_36335_().m_41519_(HITCItems.JETPACK.get()), this.player::m_20182_).withVolume(0.7f);
        minecraft.m_91106_().m_120372_(sound);
    }

    @Override
    public void trySync(CompoundTag preferences) {
        // Keys "M" and "A" carry the sneak threshold, bounded 2 to 20, and the arm preference.
        this.requiredSneakCount = T.b(preferences, "M", this.requiredSneakCount, (byte)2, (byte)20);
        this.raisesArms = T.b(preferences, "A", this.raisesArms);
    }

    @Override
    public void startSwingingHammer(ItemStack stack, boolean wasOverclocked) {
        Level level = this.player.m_9236_();
        if (level.f_46443_) {
            // Eye-height point pushed along the look vector by half the reach attribute: with
            // reach 4 it lands 2 blocks ahead.
            Vec3 pos = this.player.m_20182_().m_82520_(0, this.player.m_20192_(), 0).m_82549_(this.player.m_20252_(1.0f).m_82490_(this.player.m_21133_(ForgeMod.ENTITY_REACH.get())*0.5));
            level.m_7106_(HITCParticleTypes.SMASH_ATTACK.get(), pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0, 0);
            level.m_7785_(pos.f_82479_, pos.f_82480_, pos.f_82481_, HITCSounds.ITEM_HADEAN_HAMMER_SWING.get(), SoundSource.PLAYERS, 1.0F, 0.5f, false);

            this.swingingHammer = true;
            this.hammerWasOverclocked = wasOverclocked;

            if (wasOverclocked) {
                Vec3 forward = Vec3.m_82503_(new Vec2(0, this.player.f_20883_));
                Vec3 right = forward.m_82537_(UP);
                Vec3 origin = new Vec3(this.player.m_20185_(), this.player.m_20227_(1.1f), this.player.m_20189_()).m_82549_(
                        right.m_82490_((this.player.m_7655_() == InteractionHand.MAIN_HAND) == (this.player.m_5737_() == HumanoidArm.RIGHT) ? 0.5 : -0.5));

                level.m_7785_(origin.f_82479_, origin.f_82480_, origin.f_82481_, HITCSounds.ITEM_HADEAN_HAMMER_JET.get(), SoundSource.PLAYERS, 1.0F, 1.3f, false);

                // Twelve bursts share one origin and move roughly opposite the forward vector at
                // 0.36 scale.
                for (int i = 0; i < 12; i++)
                    level.m_7106_(HITCParticleTypes.COSMIC_BURST.get(),
                            origin.f_82479_, origin.f_82480_, origin.f_82481_,
                            -R.t(this.player.m_217043_(), forward.f_82479_*0.36, 0.12), R.t(this.player.m_217043_(), 0, 0.12), -R.t(this.player.m_217043_(), forward.f_82481_*0.36, 0.12));
            }
        } else {
            if (stack == null || !stack.m_150930_(HITCItems.HADEAN_HAMMER.get()) || HadeanHammerItem.isJetdash(stack)) return;

            this.swingingHammer = true;
            this.hammerWasOverclocked = wasOverclocked;
        }
    }

    @Override
    public ItemStack getWornJetpack() {
        return this.wornJetpack;
    }

    @Override
    public void setWornJetpack(ItemStack jetpack) {
        this.wornJetpack = jetpack;
    }

    @Override
    public boolean isBoosting() {
        return this.boosting;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public boolean canBoost() { return jetpackTicks > JETPACK_BOOST; }

    @Override
    public boolean isDashing() {
        // isDashing and canDash are opposites while jetdashTime stays non-negative, which tickDash
        // ensures by decrementing only above zero.
        return this.jetdashTime > 0;
    }

    @Override
    public boolean canDash() {
        return this.jetdashTime == 0;
    }

    @Override
    public boolean raiseArms() { return this.raisesArms; }

    @Override
    public void setRaiseArms(boolean raiseArms) { this.raisesArms = raiseArms; }

    @Override
    public void setSkipJetdashCooldown(boolean value) { this.skipJetdashCooldown = value; }

    @Override
    public boolean isSwingingHammer() { return this.swingingHammer; }

    @Override
    public int hammerSwingTime() { return this.hammerSwingTicks; }

    @Override
    public boolean shouldSkipJetdashCooldown() { return this.skipJetdashCooldown; }

    /**
     * Divides by 10 ticks when overclocked and 12 otherwise: tick 5 at subTick 0.5 gives 5.5/12,
     * about 0.46; the value is not clamped.
     */
    @Override
    public float hammerSwingProgress(float subTick) { return ((float)this.hammerSwingTicks+subTick)/(this.hammerWasOverclocked ? 10 : 12); }

    @Override
    public boolean wasHammerOverclocked() { return this.hammerWasOverclocked; }

    @Override
    public boolean isRequestingMercy() { return this.mercyTime > 0; }

    /**
     * Clearing the tick counter lets the next swing start counting from 1 again.
     */
    @Override
    public void stopSwingingHammer() { this.hammerSwingTicks = 0; this.swingingHammer = false; }
}
