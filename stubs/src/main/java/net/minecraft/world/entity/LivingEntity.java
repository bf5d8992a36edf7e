// Stand-in for Minecraft's LivingEntity: only what this mod calls.
package net.minecraft.world.entity;

import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Keeps health, effects, equipment and item use for a living entity and runs a reduced tick:
 * equipment change events, effect ticks, item-use countdown, then movement with friction and
 * gravity, while hurt, death and drops post Forge events that can stop them.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private final CombatTracker combatTracker = new CombatTracker(this);
    private final Brain<?> brain = new Brain<>();
    private float health;
    public boolean f_20890_;
    public int f_20919_;
    protected int f_20897_;
    public float f_20883_;
    public float f_20884_;
    public float yHeadRot;
    protected boolean f_20899_;
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    public float f_20920_;
    public float f_20921_;
    protected ItemStack useItem = ItemStack.f_41583_;
    public int f_20936_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private float speed;
    private LivingEntity lastHurtByMob;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    private boolean swinging;
    private boolean discardFriction;
    private BlockPos sleepingPos;
    protected int attackStrengthTicker;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.get(type));
        this.health = this.m_21233_();
        this.f_20883_ = this.m_146908_();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        // The game also adds armor, armor toughness and Forge's nametag distance here; without
        // them, m_21133_ on those attributes throws.
        return new AttributeSupplier.Builder()
            .m_22268_(Attributes.f_22276_, 20.0)
            .m_22268_(Attributes.f_22278_, 0.0)
            .m_22268_(Attributes.f_22279_, 0.7)
            .m_22268_(ForgeMod.SWIM_SPEED.get(), 1.0)
            .m_22268_(ForgeMod.ENTITY_GRAVITY.get(), 0.08)
            .m_22268_(ForgeMod.STEP_HEIGHT_ADDITION.get(), 0.0);
    }

    public AttributeMap m_21204_() {
        return this.attributes;
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return this.attributes.getInstance(attribute);
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = this.m_21051_(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Attribute missing on " + this.m_6095_().getDescriptionId());
        }
        return instance.m_22135_();
    }

    public Brain<?> m_6274_() {
        return this.brain;
    }

    public CombatTracker m_21231_() {
        return this.combatTracker;
    }

    public float m_21223_() {
        return this.health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, this.m_21233_()));
    }

    public float m_21233_() {
        return (float) this.m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        if (this.m_21223_() > 0.0F) {
            this.m_21153_(this.m_21223_() + amount);
        }
    }

    public boolean m_21224_() {
        return this.m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6087_() {
        return !this.m_213877_();
    }

    @Override
    public boolean m_6084_() {
        return !this.m_213877_() && this.m_21223_() > 0.0F;
    }

    public MobType m_6336_() {
        return MobType.UNDEFINED;
    }

    public boolean m_6162_() {
        return false;
    }

    public boolean m_142066_() {
        return true;
    }

    public boolean m_6779_(LivingEntity target) {
        return !(target instanceof Player player && player.m_7500_()) && target.m_142066_();
    }

    public boolean m_21040_(LivingEntity target, TargetingConditions conditions) {
        return conditions.test(this, target);
    }

    public boolean m_142582_(Entity entity) {
        if (entity.m_9236_() != this.m_9236_()) {
            return false;
        }
        Vec3 from = new Vec3(this.m_20185_(), this.m_20188_(), this.m_20189_());
        Vec3 to = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
        if (to.m_82557_(from) > 128.0 * 128.0) {
            return false;
        }
        return this.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return this.equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        this.equipment.put(slot, stack);
    }

    public Iterable<ItemStack> m_6168_() {
        // The game returns all four armor slots; this stub leaves out legs and head.
        return ImmutableList.of(this.m_6844_(EquipmentSlot.FEET), this.m_6844_(EquipmentSlot.CHEST));
    }

    public Iterable<ItemStack> m_6167_() {
        return ImmutableList.of(this.m_21205_(), this.m_21206_());
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return this.m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        this.m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return this.m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return this.m_6844_(EquipmentSlot.OFFHAND);
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    public void m_21166_(EquipmentSlot slot) {
        // Head and legs get 52 here, the feet value; the game sends 49 for head and 51 for legs.
        this.m_9236_().m_7605_(this, (byte) (slot == EquipmentSlot.MAINHAND ? 47 : slot == EquipmentSlot.OFFHAND ? 48 : slot == EquipmentSlot.CHEST ? 50 : 52));
    }

    public void m_21190_(InteractionHand hand) {
        this.m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        // This stub only records the hand; the game also restarts the swing timer and sends the
        // animation to clients.
        this.swinging = true;
        this.usedHand = hand;
    }

    public boolean m_6117_() {
        return !this.useItem.m_41619_();
    }

    public InteractionHand m_7655_() {
        return this.usedHand;
    }

    public ItemStack m_21211_() {
        return this.useItem;
    }

    public int m_21212_() {
        return this.f_20936_;
    }

    public int m_21252_() {
        return this.m_6117_() ? this.useItem.m_41720_().m_8105_(this.useItem) - this.f_20936_ : 0;
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = this.m_21120_(hand);
        if (!stack.m_41619_() && !this.m_6117_()) {
            this.useItem = stack;
            this.f_20936_ = stack.m_41720_().m_8105_(stack);
            this.usedHand = hand;
        }
    }

    public void m_5810_() {
        if (!this.useItem.m_41619_()) {
            this.useItem.m_41720_().m_5551_(this.useItem, this.m_9236_(), this, this.f_20936_);
        }
        this.useItem = ItemStack.f_41583_;
        this.f_20936_ = 0;
    }

    public boolean m_21254_() {
        return this.m_6117_() && this.useItem.m_41720_().m_6164_(this.useItem) == UseAnim.BLOCK && this.useItem.m_41720_().m_8105_(this.useItem) - this.f_20936_ >= 5;
    }

    public boolean m_21255_() {
        return false;
    }

    public boolean m_21275_(DamageSource source) {
        // The game blocks only hits from in front and lets piercing arrows through; here any
        // source with a direct entity is blocked while the shield is up.
        return this.m_21254_() && source.m_7640_() != null && !source.m_269533_(DamageTypeTags.f_268738_);
    }

    protected void m_6728_(LivingEntity attacker) {
        attacker.m_147240_(0.5, this.m_20185_() - attacker.m_20185_(), this.m_20189_() - attacker.m_20189_());
    }

    protected void m_7909_(float damage) {
        // The game's base class does nothing here and only players wear down shields; this stub
        // damages whatever item is in use.
        if (damage >= 3.0F && !this.useItem.m_41619_()) {
            InteractionHand hand = this.usedHand;
            this.useItem.m_41622_(1 + Mth.m_14143_(damage), this, entity -> entity.m_21190_(hand));
            if (this.useItem.m_41619_()) {
                this.m_21008_(hand, ItemStack.f_41583_);
                this.useItem = ItemStack.f_41583_;
            }
        }
    }

    public boolean m_21023_(MobEffect effect) {
        return this.activeEffects.containsKey(effect);
    }

    public Collection<MobEffectInstance> m_21220_() {
        return this.activeEffects.values();
    }

    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = this.activeEffects.get(effect.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, effect));
        if (old == null) {
            this.activeEffects.put(effect.m_19544_(), effect);
            return true;
        }
        return old.update(effect);
    }

    public boolean m_21219_() {
        boolean removed = false;
        for (MobEffectInstance effect : new ArrayList<>(this.activeEffects.values())) {
            if (!MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect))) {
                this.activeEffects.remove(effect.m_19544_());
                removed = true;
            }
        }
        return removed;
    }

    public boolean curePotionEffects(ItemStack curativeItem) {
        boolean removed = false;
        for (MobEffectInstance effect : new ArrayList<>(this.activeEffects.values())) {
            if (effect.m_19544_().getCurativeItems().stream().anyMatch(item -> item.m_150930_(curativeItem.m_41720_()))
                    && !MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect))) {
                this.activeEffects.remove(effect.m_19544_());
                removed = true;
            }
        }
        return removed;
    }

    public LivingEntity m_21188_() {
        return this.lastHurtByMob;
    }

    public void m_6703_(LivingEntity attacker) {
        this.lastHurtByMob = attacker;
    }

    public void m_6598_(Player player) {
        // The game keeps the player in its own field with a timer; this stub stores it as the last
        // mob attacker.
        this.lastHurtByMob = player;
    }

    public LivingEntity m_21214_() {
        return this.lastHurtMob;
    }

    public int m_21215_() {
        return this.lastHurtMobTimestamp;
    }

    public LivingEntity m_21232_() {
        return this.lastHurtByMob;
    }

    public boolean m_7327_(Entity target) {
        this.lastHurtMob = target instanceof LivingEntity living ? living : null;
        this.lastHurtMobTimestamp = this.f_19797_;
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_6673_(source) || this.m_9236_().f_46443_ || this.m_21224_()) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source))) {
            return false;
        }
        if (amount > 0.0F && this.m_21275_(source) && !MinecraftForge.EVENT_BUS.post(new ShieldBlockEvent(this, source, amount))) {
            this.m_7909_(amount);
            if (source.m_7640_() instanceof LivingEntity attacker) {
                this.m_6728_(attacker);
            }
            return false;
        }
        // During invulnerability the game still applies the part of a bigger hit above the last
        // one; this stub rejects every such hit.
        if (this.f_19802_ > 10) {
            return false;
        }
        this.f_19802_ = 20;
        if (MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source))) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            this.m_6703_(attacker);
            attacker.lastHurtMob = this;
            attacker.lastHurtMobTimestamp = attacker.f_19797_;
        }
        this.m_5834_();
        this.combatTracker.record(source, amount);
        // Unlike the game, no armor, absorption or resistance reduction and no knockback happen
        // here; the raw amount comes off health.
        this.m_21153_(this.m_21223_() - amount);
        if (this.m_21224_()) {
            SoundEvent death = this.m_5592_();
            if (death != null) {
                this.m_5496_(death, this.m_6121_(), this.m_6100_());
            }
            this.m_6667_(source);
        } else {
            SoundEvent hurt = this.m_7975_(source);
            if (hurt != null) {
                this.m_5496_(hurt, this.m_6121_(), this.m_6100_());
            }
        }
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (this.m_213877_() || this.f_20890_ || ForgeHooks.onLivingDeath(this, source)) {
            return;
        }
        Entity killer = source.m_7639_();
        if (this.f_20897_ >= 0 && killer != null) {
            killer.m_5993_(this, this.f_20897_, source);
        }
        this.f_20890_ = true;
        if (!this.m_9236_().f_46443_) {
            this.m_6668_(source);
        }
        this.m_9236_().m_7605_(this, (byte) 3);
        this.m_20124_(Pose.DYING);
    }

    protected void m_6668_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source)) || !(this.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        // Only loot-table drops happen in this stub; the game also drops experience and equipment
        // and fires the drops event after collecting them.
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(this.m_6095_());
        if (type == null) {
            return;
        }
        ResourceLocation table = type.m_246208_("entities/");
        Map<LootContextParam<?>, Object> params = new HashMap<>(Map.of(LootContextParams.f_81455_, this, LootContextParams.f_81460_, this.m_20182_()));
        if (source.m_7639_() != null) params.put(LootContextParams.f_81458_, source.m_7639_());
        level.m_7654_().m_278653_().m_278676_(table).m_287195_(new LootContext(level, this.f_19796_, params, ForgeHooks.getLootingLevel(this, source.m_7639_(), source))).forEach(this::m_19983_);
    }

    protected void m_6153_() {
        this.f_20919_++;
        if (this.f_20919_ >= 20 && !this.m_9236_().f_46443_ && !this.m_213877_()) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(RemovalReason.KILLED);
        }
    }

    public boolean m_6149_() {
        return !this.m_6162_();
    }

    public int m_213860_() {
        return 0;
    }

    public boolean m_213824_() {
        return false;
    }

    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - this.m_21133_(Attributes.f_22278_);
        if (strength > 0.0) {
            this.f_19812_ = true;
            double length = Math.max(Math.sqrt(x * x + z * z), 1.0E-4);
            Vec3 motion = this.m_20184_();
            this.m_20334_(motion.f_82479_ / 2.0 - x / length * strength, this.m_20096_() ? Math.min(0.4, motion.f_82480_ / 2.0 + strength) : motion.f_82480_, motion.f_82481_ / 2.0 - z / length * strength);
        }
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return this.causeFallDamage(fallDistance, multiplier, source);
    }

    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        int damage = this.calculateFallDamage(fallDistance, multiplier);
        if (damage > 0) {
            this.m_6469_(source, damage);
            return true;
        }
        return false;
    }

    protected int calculateFallDamage(float fallDistance, float multiplier) {
        // The game also subtracts the jump boost amplifier plus one; here a 5-block fall at
        // multiplier 1 always gives ceil(2) = 2.
        return (int) Math.ceil((fallDistance - 3.0F) * multiplier);
    }

    public boolean isEyeInFluidType(FluidType type) {
        FluidState fluid = this.m_9236_().m_6425_(BlockPos.m_274561_(this.m_20185_(), this.m_20188_(), this.m_20189_()));
        return fluid.getFluidType() == type;
    }

    public ItemStack m_5584_(Level level, ItemStack stack) {
        if (stack.m_41614_()) {
            if (!level.f_46443_) {
                stack.getFoodProperties(this).m_38749_().stream().filter(effect -> level.f_46441_.m_188501_() < effect.getSecond()).forEach(effect -> this.m_7292_(effect.getFirst()));
            }
            level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_7866_(stack), SoundSource.NEUTRAL, 1.0F, 1.0F);
            stack.m_41774_(1);
        }
        return stack;
    }

    public SoundEvent m_7866_(ItemStack stack) {
        return stack.m_41720_().m_6023_();
    }

    public boolean m_5803_() {
        return this.sleepingPos != null;
    }

    public void startSleeping(BlockPos pos) {
        this.sleepingPos = pos;
        this.m_20124_(Pose.SLEEPING);
        this.m_20256_(Vec3.f_82478_);
    }

    public void m_5796_() {
        this.sleepingPos = null;
        this.m_20124_(Pose.STANDING);
    }

    public void m_147244_(boolean discardFriction) {
        this.discardFriction = discardFriction;
    }

    protected void m_21268_(LivingEntity killCredit) {
    }

    public float m_213856_() {
        return this.m_6162_() ? 0.5F : 1.0F;
    }

    protected void m_267689_(float partialTick) {
    }

    protected void m_7324_(Entity entity) {
        if (!this.m_20365_(entity)) {
            double dx = entity.m_20185_() - this.m_20185_();
            double dz = entity.m_20189_() - this.m_20189_();
            double dist = Math.max(Math.abs(dx), Math.abs(dz));
            if (dist >= 0.01) {
                dist = Math.sqrt(dist);
                double scale = Math.min(1.0, 1.0 / dist) * 0.05;
                // Only this entity moves here; the game's push moves both entities apart.
                this.m_5997_(-dx / dist * scale, 0.0, -dz / dist * scale);
            }
        }
    }

    protected float m_6121_() {
        return 1.0F;
    }

    public float m_6100_() {
        return this.m_6162_() ? (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.5F : (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    protected SoundEvent m_5592_() {
        return null;
    }

    public int m_7302_(int air) {
        // The game lets Respiration skip the loss at random; here air always drops by one.
        return air - 1;
    }

    public void m_21570_(float xxa) {
        this.f_20900_ = xxa;
    }

    public void m_21564_(float zza) {
        this.f_20902_ = zza;
    }

    public void m_21567_(float yya) {
        this.f_20901_ = yya;
    }

    public float m_6113_() {
        return this.speed;
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    public void m_5616_(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    public void m_5618_(float yBodyRot) {
        this.f_20883_ = yBodyRot;
    }

    protected boolean m_6107_() {
        return this.m_21224_();
    }

    protected boolean m_6129_() {
        return false;
    }

    protected float getBlockSpeedFactor() {
        return 1.0F;
    }

    public float m_274460_() {
        return 0.02F;
    }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        this.detectEquipmentUpdates();
        this.f_20884_ = this.f_20883_;
        if (this.f_19802_ > 0) {
            this.f_19802_--;
        }
        this.tickEffects();
        this.m_8107_();
        if (this.m_21224_()) {
            this.m_6153_();
        }
    }

    private void tickEffects() {
        for (MobEffectInstance effect : new ArrayList<>(this.activeEffects.values())) {
            if (!effect.tick(this)) {
                this.activeEffects.remove(effect.m_19544_());
                MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, effect));
            }
        }
    }

    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack last = this.lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack now = this.m_6844_(slot);
            // A change of item, count or tag is a change; the last stack is kept as a copy, as it was then.
            if (!(last.m_41619_() && now.m_41619_()) && (!ItemStack.m_150942_(last, now) || last.m_41613_() != now.m_41613_())) {
                MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, last, now));
                this.m_21204_().m_22161_(last.m_41638_(slot));
                this.m_21204_().m_22178_(now.m_41638_(slot));
                this.lastEquipment.put(slot, now.m_41777_());
            }
        }
    }

    public void m_8107_() {
        this.aiStep();
    }

    public void aiStep() {
        if (this.f_20936_ > 0 && this.m_6117_()) {
            this.useItem.m_41720_().m_5929_(this.m_9236_(), this, this.useItem, this.f_20936_);
            if (--this.f_20936_ == 0 && !this.m_9236_().f_46443_) {
                ItemStack result = this.useItem.m_41671_(this.m_9236_(), this);
                this.m_21008_(this.usedHand, result);
                this.useItem = ItemStack.f_41583_;
            }
        }
        if (this.m_6107_()) {
            this.f_20899_ = false;
            this.f_20900_ = 0.0F;
            this.f_20902_ = 0.0F;
        }
        this.travel(new Vec3(this.f_20900_, this.f_20901_, this.f_20902_));
    }

    public void travel(Vec3 input) {
        // The game takes friction from the block underfoot, so ice slides; this stub always
        // assumes 0.6.
        float friction = this.m_20096_() ? 0.6F * 0.91F : 0.91F;
        float inputSpeed = this.getFrictionInfluencedSpeed(friction);
        double x = input.f_82479_;
        double y = input.f_82480_;
        double z = input.f_82481_;
        double length = x * x + y * y + z * z;
        Vec3 motion = this.m_20184_();
        if (length > 1.0E-7) {
            if (length > 1.0) {
                double norm = Math.sqrt(length);
                x /= norm;
                y /= norm;
                z /= norm;
            }
            double sin = Math.sin(this.m_146908_() * (Math.PI / 180.0));
            double cos = Math.cos(this.m_146908_() * (Math.PI / 180.0));
            motion = motion.m_82520_((x * cos - z * sin) * inputSpeed, y * inputSpeed, (z * cos + x * sin) * inputSpeed);
        }
        this.m_20256_(motion);
        this.m_6478_(MoverType.SELF, motion);
        motion = this.m_20184_();
        double vertical = motion.f_82480_;
        if (!this.m_20068_()) {
            AttributeInstance gravity = this.m_21051_(ForgeMod.ENTITY_GRAVITY.get());
            vertical -= gravity == null ? 0.08 : gravity.m_22135_();
        }
        float horizontalDrag = this.discardFriction ? 1.0F : friction;
        // With discardFriction the game also leaves vertical speed unscaled, and it scales by 0.98
        // with or without gravity; this stub does neither.
        this.m_20334_(motion.f_82479_ * horizontalDrag, vertical * (this.m_20068_() ? friction : 0.98F), motion.f_82481_ * horizontalDrag);
    }

    protected float getFrictionInfluencedSpeed(float friction) {
        // The game uses this formula only on the ground and m_274460_ in the air; here no-gravity
        // entities use it too and the air value is fixed at 0.02. On ground, friction 0.546 scales
        // speed by 0.216 / 0.163 ≈ 1.33.
        return this.m_20096_() || this.m_20068_() ? this.m_6113_() * (0.21600002F / (friction * friction * friction)) : 0.02F;
    }
}
