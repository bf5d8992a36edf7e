// Stand-in for Minecraft's Player: only what this mod calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.Optional;
import java.util.OptionalInt;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.common.ForgeMod;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private GlobalPos lastDeathLocation;
    @Nullable
    private AbstractContainerMenu containerMenu;
    private int containerCounter;
    protected final float f_36082_ = 0.02F;
    private final String name;

    public Player(Level level, BlockPos pos, float yHeadRot, GameProfile gameProfile) {
        super(EntityType.f_20532_, level);
        this.uuid = gameProfile.getId();
        this.name = gameProfile.getName();
        this.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0F, 0.0F);
        this.m_5616_(yHeadRot);
    }

    public Player(Level level, BlockPos pos, float yHeadRot, GameProfile gameProfile, ProfilePublicKey key) {
        this(level, pos, yHeadRot, gameProfile);
    }

    @Override
    public Component m_5446_() {
        // Minecraft ignores custom names here and formats the profile name with the player's team.
        return m_8077_() ? super.m_5446_() : Component.m_237113_(name);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Lacks Minecraft's luck attribute and Forge's block reach.
        return LivingEntity.createLivingAttributes()
            .m_22268_(Attributes.f_22281_, 1.0)
            .m_22268_(Attributes.f_22279_, 0.1)
            .m_22268_(Attributes.f_22283_, 4.0)
            .m_22268_(ForgeMod.ENTITY_REACH.get(), 3.0);
    }

    public void m_5706_(Entity target) {
        if (!target.m_6097_()) {
            return;
        }
        ItemStack weapon = this.m_21205_();
        // Damage is not scaled by attack charge here and there is no knockback, sweep or sprint
        // bonus; the critical check also skips Minecraft's charge, climbing and sprint conditions.
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        float bonus = target instanceof LivingEntity living ? EnchantmentHelper.m_44833_(weapon, living.m_6336_()) : 0.0F;
        boolean vanillaCritical = this.f_19789_ > 0.0F && !this.m_20096_() && !this.m_20069_() && !this.m_20159_() && !this.m_21023_(MobEffects.f_19610_) && target instanceof LivingEntity;
        CriticalHitEvent hit = ForgeHooks.getCriticalHit(this, target, vanillaCritical, vanillaCritical ? 1.5F : 1.0F);
        if (hit != null) {
            damage *= hit.getDamageModifier();
        }
        if (target.m_6469_(this.m_269291_().m_269075_(this), damage + bonus) && target instanceof LivingEntity living) {
            EnchantmentHelper.m_44823_(living, this);
            weapon.m_41720_().m_7579_(weapon, living, this);
            EnchantmentHelper.m_44896_(this, living);
        }
    }

    public Inventory m_150109_() {
        return this.inventory;
    }

    public Abilities m_150110_() {
        return this.abilities;
    }

    public ItemCooldowns m_36335_() {
        return this.cooldowns;
    }

    @Override
    public void m_8119_() {
        LogicalSide side = this.m_9236_().f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(side, TickEvent.Phase.START, this));
        super.m_8119_();
        this.cooldowns.m_41518_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(side, TickEvent.Phase.END, this));
    }

    @Override
    public void m_8107_() {
        // A player walks at its movement speed.
        this.m_7910_((float) this.m_21133_(Attributes.f_22279_));
        super.m_8107_();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = this.m_6844_(slot);
            if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, this.m_9236_(), this, slot.ordinal(), slot == EquipmentSlot.MAINHAND);
        }
        for (int slot = 0; slot < this.inventory.m_6643_(); slot++) {
            ItemStack stack = this.inventory.m_8020_(slot);
            if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, this.m_9236_(), this, slot, false);
        }
        if (!this.m_5833_() && this.m_6084_()) {
            for (Entity entity : this.m_9236_().m_6249_(this, this.m_20191_().m_82377_(1.0, 0.5, 1.0), e -> !e.m_213877_())) {
                entity.m_6123_(this);
            }
        }
    }

    @Override
    public void travel(Vec3 input) {
        super.travel(input);
    }

    @Override
    public float m_274460_() {
        return this.getFlyingSpeed();
    }

    protected float getFlyingSpeed() {
        return super.m_274460_();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return this.getHurtSound(source);
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return super.m_7975_(source);
    }

    public abstract boolean m_5833_();

    public abstract boolean m_7500_();

    public boolean m_7578_() {
        return false;
    }

    @Override
    public boolean m_142066_() {
        return !this.abilities.f_35934_;
    }

    public boolean m_36341_() {
        return this.m_6144_();
    }

    public boolean m_7099_(Player other) {
        // Team friendly-fire settings are ignored here; Minecraft lets allies harm each other when
        // their team allows it.
        return other != this && !this.m_7307_(other);
    }

    public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) {
        // Minecraft checks the may-build ability and the stack's adventure-mode tags; this stub
        // allows creative players or any non-empty stack.
        return this.abilities.f_35937_ || !stack.m_41619_();
    }

    public float m_36333_() {
        return (float) (1.0 / this.m_21133_(Attributes.f_22283_) * 20.0);
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        if (this.f_20890_) this.lastDeathLocation = GlobalPos.m_122643_(this.m_9236_().m_46472_(), this.m_20183_());
    }

    public Optional<GlobalPos> m_219759_() {
        return Optional.ofNullable(this.lastDeathLocation);
    }

    public boolean m_36356_(ItemStack stack) {
        return this.inventory.m_36054_(stack);
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        // Ignores includeThrowerName and keeps ItemEntity's random motion; Minecraft records the
        // thrower when it is true and throws along the look direction.
        ItemEntity item = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20188_() - 0.3, this.m_20189_(), stack);
        item.m_32010_(40);
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_7967_(item);
        }
        return item;
    }

    public void m_36220_(ResourceLocation stat) {
    }

    public void m_36246_(Stat<?> stat) {
    }

    public void m_5661_(Component message, boolean actionBar) {
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    // Opens the provider's menu (the one open before is closed first); the client's screen is left out.
    public OptionalInt m_5893_(MenuProvider menu) {
        if (this.containerMenu != null) {
            this.m_6915_();
        }
        this.containerCounter = this.containerCounter % 100 + 1;
        this.containerMenu = menu.m_7208_(this.containerCounter, this.inventory, this);
        return this.containerMenu == null ? OptionalInt.empty() : OptionalInt.of(this.containerCounter);
    }

    public void m_6915_() {
        // Leaves the menu null; Minecraft falls back to the player's own inventory menu.
        if (this.containerMenu != null) {
            this.containerMenu.m_6877_(this);
            this.containerMenu = null;
        }
    }

    public enum BedSleepingProblem {
        NOT_POSSIBLE_HERE,
        NOT_POSSIBLE_NOW,
        TOO_FAR_AWAY,
        OBSTRUCTED,
        OTHER_PROBLEM,
        NOT_SAFE
    }
}
