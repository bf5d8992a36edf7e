/*
 * Defines a chestplate-slot jetpack armor item that tracks heat through HeatedItem and gives its
 * wearer air-control and thrust attribute modifiers. Heat data travels to clients through the
 * share tag via saveData and loadData, and the item cools by one step every twentieth count of the
 * level counter while held or worn. When overheating fails, the item starts a cooldown, cancels
 * any jetdash or boost and, if overclocked, sets off an explosion. Static helpers find the worn
 * jetpack in the chest slot or a non-cosmetic Curios slot, decide whether a dash is allowed, and
 * carry out a shield bash.
 */
package ca.midenex.headintheclouds.world.item.equipment;

import ca.midenex.headintheclouds.capabilities.entity.ILiving;
import ca.midenex.headintheclouds.capabilities.entity.IPlayerData;
import ca.midenex.headintheclouds.capabilities.item.IHeated;
import ca.midenex.headintheclouds.client.model.armor.JetpackModel;
import ca.midenex.headintheclouds.client.renderer.item.HITCItemRenderer;
import ca.midenex.headintheclouds.client.sound.ChargeAttackSoundInstance;
import ca.midenex.headintheclouds.compat.HITCCompat;
import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.EntityEvents;
import ca.midenex.headintheclouds.registry.HITCArmorMaterial;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;
import ca.midenex.headintheclouds.world.item.extension.HeatedItem;
import ca.midenex.headintheclouds.world.level.attack.CosmicExplosion;
import ca.midenex.util.R;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class JetpackItem extends ArmorItem implements HeatedItem {
    /**
     * Modifiers is an inner class, so each JetpackItem instance builds its own set, and getThrust
     * can call this item's isOverclocked; the same modifier objects are handed out on every call.
     */
    protected final Modifiers CHEST_MODIFIERS = new Modifiers();

    public JetpackItem(Properties properties) {
        super(HITCArmorMaterial.JETPACK, ArmorItem.Type.CHESTPLATE, properties);
    }

    public void m_7373_(ItemStack item, Level level, List<Component> component, TooltipFlag flags) {
        super.m_7373_(item, level, component, flags);
        component.add(Component.m_237115_("item.head_in_the_clouds.not_yet_obtainable"));
    }

    /**
     * Only the CHEST slot gains jetpack modifiers; other slots get the superclass result
     * unchanged.
     */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        if (slot != EquipmentSlot.CHEST) {
            return super.getAttributeModifiers(slot, stack);
        }

        // Copies the superclass modifiers into a new mutable multimap so that adding entries never
        // alters the map the superclass returned.
        HashMultimap<Attribute, AttributeModifier> current = HashMultimap.create(super.getAttributeModifiers(slot, stack));
        current.put(HITCAttributes.AIR_CONTROL.get(), CHEST_MODIFIERS.airControl);

        // A jetdash-enchanted jetpack gets air control but no thrust, matching the hidden wings in
        // the armor model.
        if (!isJetdash(stack)) {
            current.put(HITCAttributes.THRUST.get(), CHEST_MODIFIERS.getThrust(stack));
        }

        return current;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Enchantments in the HEATED or JETPACK categories are accepted on top of whatever the
        // superclass allows.
        return super.canApplyAtEnchantingTable(stack, enchantment) || enchantment.f_44672_ == HITCEnchantmentCategories.HEATED ||
            enchantment.f_44672_ == HITCEnchantmentCategories.JETPACK;
    }

    @Override
    public CompoundTag saveData(ItemStack stack, CompoundTag tag) {
        // The heat data is written into the caller's tag, and that same tag is returned so
        // getShareTag can use the result.
        HeatedItem.super.saveData(stack, tag);
        return tag;
    }

    @Override
    public void loadData(ItemStack stack, CompoundTag nbt) {
        HeatedItem.super.loadData(stack, nbt);
    }

    @Nullable
    public CompoundTag getShareTag(ItemStack stack) {
        // When the superclass supplies no share tag, a new empty one is started, so heat data is
        // still sent to clients.
        CompoundTag tag = Optional.ofNullable(super.getShareTag(stack)).orElseGet(CompoundTag::new);
        saveData(stack, tag);
        return tag;
    }

    @Override
    public void readShareTag(ItemStack stack, @Nullable CompoundTag nbt) {
        super.readShareTag(stack, nbt);

        // A null tag carries no heat data, so loadData is skipped rather than handed null.
        if (nbt == null) {
            return;
        }

        loadData(stack, nbt);
    }

    public void m_6883_(ItemStack stack, Level level, Entity holder, int slot, boolean selected) {
        super.m_6883_(stack, level, holder, slot, selected);
        // Cooling runs only when the level counter is a multiple of 20, so a held jetpack sheds
        // one cooling step per 20 counts; holders that are not living entities are skipped.
        if ((level.m_46467_() % 20L) == 0L) {
            if (holder instanceof LivingEntity living) {
                cool(stack, living, 1);
            }
        }
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        super.initializeClient(consumer);

        consumer.accept(new IClientItemExtensions() {
            // The client instance is fetched once and shared by every model built in
            // getHumanoidArmorModel.
            static final Minecraft minecraft = Minecraft.m_91087_();

            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return HITCItemRenderer.hitcBEWLR;
            }

            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> _default) {
                // Builds a new model on each call; wings show only without jetdash, the foil flag
                // and heat progress come from the stack, and the remaining fields are copied from
                // the wearer and the default model.
                JetpackModel humanoid = new JetpackModel(minecraft.m_167973_().m_171103_(JetpackModel.LAYER_LOCATION));
                humanoid.getWings().f_104207_ = !isJetdash(stack);
                humanoid.foil = stack.m_41790_();
                humanoid.heat = HeatedItem.getHeatProgress(stack);
                humanoid.f_102817_ = living.m_6144_();
                humanoid.f_102609_ = _default.f_102609_;
                humanoid.f_102610_ = living.m_6162_();
                return humanoid;
            }
        });
    }

    @OnlyIn(Dist.CLIENT)
    static public void jetdashSound(Player player, boolean overclocked) {
        // Pitch is 0.8 when overclocked and 1.0 otherwise, and the sound follows the player's
        // position at the current partial tick, played at volume 1.5.
        Minecraft.m_91087_().m_91106_().m_120372_(new ChargeAttackSoundInstance(HITCSounds.ITEM_JETPACK_JETDASH.get(),
            SoundSource.PLAYERS, player.m_217043_(), (overclocked ? 0.8f : 1.0f), false, 90, () -> true,
            () -> player.m_20299_(Minecraft.m_91087_().getPartialTick())).withVolume(1.5f)
        );
    }

    public boolean onDroppedByPlayer(ItemStack item, Player player) {
        return super.onDroppedByPlayer(item, player);
    }

    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Every slot, entity and layer type gets the same base texture.
        return JetpackModel.TEXTURE_BASE.toString();
    }

    static public boolean isJetdash(ItemStack stack) {
        return stack.getEnchantmentLevel(HITCEnchantments.JETPACK_JETDASH.get()) > 0;
    }

    public int getDefaultMaxHeat(ItemStack stack) {
        return 512;
    }

    public boolean canAbsorbHeatDrop(ItemStack stack, int value) {
        // True only when the current heat is strictly above the scaled drop; for value 10 the
        // threshold is 80, so heat 80 gives false and heat 81 gives true.
        return getHeat(stack) > getHeatValue(stack, value);
    }

    public int getHeatValue(ItemStack stack, int inValue) {
        // Each input unit counts as 8 heat, so 10 becomes 80.
        return inValue * 8;
    }

    public float failureChance(ItemStack stack, LivingEntity user, IHeated cap, int currentHeat, int maxHeat) {
        // Grows linearly with overheat: with maxHeat 512 and currentHeat 768 it gives 256 / 8192 =
        // 0.03125; at or below maxHeat it is zero or negative.
        return (currentHeat - maxHeat) / (maxHeat * 16.0f);
    }

    public void onFail(ItemStack stack, LivingEntity user, IHeated cap, int currentHeat, int maxHeat) {
        if (user instanceof Player player) {
            boolean overclocked = isOverclocked(stack);
            // The cooldown lasts 800 when overclocked and 400 otherwise, and supportsDash reads
            // the same tracker, so dashing is refused until it ends.
            player.m_36335_().m_41524_(this, (overclocked ? 20 : 10) * 40);

            // Passes maxHeat as the cooling amount, then cancels any jetdash without the flag that
            // equipmentChange passes, and ends any boost.
            cool(stack, user, Math.round(maxHeat));
            player.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(data -> {
                data.cancelJetdash(false);
                data.cancelBoost();
            });

            Vec3 pos = player.m_20182_().m_82549_(R.tV(user.m_217043_(), 0.1f));

            // Only an overclocked failure explodes, hurting the player by the jetpackFail source
            // with self damage 1.0; both branches send event 4, with 13 or -13.
            if (overclocked) {
                new CosmicExplosion(HITCSounds.BLOCK_COSMIC_EXPLOSION.get(), SoundSource.PLAYERS, HITCDamageSources::jetpackFail, player)
                    .setSelfDamage(1.0f)
                    .finalizeExplode(
                        (ServerLevel) user.m_9236_(), pos, user,
                        1.4f, 0, 10f
                    );

                EntityEvents.send(4, user, 13);
            } else {
                EntityEvents.send(4, user, -13);
            }
        }
    }

    /**
     * Checks the chest armor slot first; if Curios is loaded, the first jetpack curio found counts
     * only when its slot is not cosmetic, and every other case returns the empty stack.
     */
    static public ItemStack getWornJetpack(LivingEntity user) {
        if (user instanceof Player player) {
            ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);

            if (chest != null && chest.m_150930_(HITCItems.JETPACK.get())) {
                return chest;
            }

            if (HITCCompat.CURIOS.loaded()) {
                return CuriosApi.getCuriosInventory(player).map(c ->
                    c.findFirstCurio(HITCItems.JETPACK.get())
                ).filter(c -> c.filter(r -> !r.slotContext().cosmetic()).isPresent())
                    .map(c -> c.get().stack()).filter(Objects::nonNull)
                    .orElse(ItemStack.f_41583_);
            }
        }

        return ItemStack.f_41583_;
    }

    public void onEquipmentChange(ItemStack from, ItemStack to, LivingEntity entity) {
        if (entity instanceof Player player) {
            // Cancels when the new stack is not this item, or when jetdash is present on one stack
            // and not the other; swapping two plain jetpacks cancels nothing.
            equipmentChange(player, (!to.m_150930_(this) || (isJetdash(from) != isJetdash(to))));
        }
    }

    public void equipmentChange(Player player, boolean shouldCancel) {
        if (!shouldCancel) {
            return;
        }

        // Only a dash or boost that is under way is cancelled, and jetdash cancellation here
        // passes true.
        player.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(j -> {
            if (j.isDashing()) {
                j.cancelJetdash(true);
            }
            if (j.isBoosting()) {
                j.cancelBoost();
            }
        });
    }

    /**
     * Needs both the stack-level check and the player's own canDash from player data.
     */
    static public boolean canDash(ItemStack jetStack, Player player) {
        if (!supportsDash(jetStack, player)) {
            return false;
        }

        // Reads player data from the player's capability; an absent
        // capability means no dash.
        return player.getCapability(HITCCapabilities.PLAYER_DATA).filter(IPlayerData::canDash).isPresent();
    }

    static public boolean supportsDash(ItemStack jetStack, Player player) {
        // Needs the jetdash enchantment and no active jetpack cooldown on the player's tracker.
        return (!player.m_36335_().m_41519_(HITCItems.JETPACK.get())) && isJetdash(jetStack);
    }

    static public void shieldBash(LivingEntity attacker, LivingEntity entity, ItemStack stack) {
        InteractionHand hand = attacker.m_7655_();
        ItemStack shield = attacker.m_21211_();

        // Sound and recoil come first; then the target is flagged to drop heat before the damage
        // is dealt.
        shieldBash(attacker, stack);

        entity.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(h -> h.setDropsHeat(true));

        // 8.0 is used only when the shield has no attack-damage modifiers for the hand in use.
        float damage = 8.0f;
        Multimap<Attribute, AttributeModifier> atts = shield.m_41638_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
        if (atts.containsKey(Attributes.f_22281_)) {
            // A detached attribute instance with a no-op callback totals the shield's modifiers
            // from the attribute's default base value without touching the attacker's own
            // attributes.
            AttributeInstance tempAttack = new AttributeInstance(Attributes.f_22281_, a -> {});
            atts.get(Attributes.f_22281_).forEach(tempAttack::m_22118_);
            damage = (float)tempAttack.m_22135_();
        }

        // The shield's enchantment damage bonus against the target's type is added after the base
        // damage is worked out.
        damage += EnchantmentHelper.m_44833_(shield, entity.m_6336_());

        // The damage source uses a position 0.2 below the attacker.
        entity.m_6469_(HITCDamageSources.shieldBash(attacker, attacker.m_20182_().m_82492_(0, 0.2f, 0)), damage);

        attacker.m_21011_(hand, true);

        // Only a scrap shield also cools the jetpack stack by 100, sends event 2 for the target
        // and triggers the scrap shield's block handling with a null second argument.
        if (shield.m_150930_(HITCItems.SCRAP_SHIELD.get())) {
            ((JetpackItem) HITCItems.JETPACK.get()).cool(stack, attacker,100);
            EntityEvents.send(2, entity);
            ScrapShieldItem.onBlock(attacker, null, 1.0f);
        }
    }

    static public void shieldBash(LivingEntity attacker, ItemStack stack) {
        attacker.m_9236_().m_6269_(null, attacker, HITCSounds.ITEM_SCRAP_SHIELD_BLOCK.get(), SoundSource.PLAYERS,
            1.0f, R.t(attacker.m_217043_(), 1.0f, 0.2f));

        // Applies a -0.2 factor to the attacker's current movement vector as recoil, then sets the
        // f_19812_ flag.
        attacker.m_20256_(attacker.m_20184_().m_82490_(-0.2f));
        attacker.f_19812_ = true;
    }

    public class Modifiers {
        /**
         * All modifiers are additive: air control 1.0, thrust 1.0 by default and 1.5 when
         * overclocked, and the two thrust modifiers share one name.
         */
        public final AttributeModifier airControl = new AttributeModifier("Jetpack air speed", 1.0f, AttributeModifier.Operation.ADDITION);

        public final AttributeModifier thrustDefault = new AttributeModifier("Jetpack thrust", 1.0f, AttributeModifier.Operation.ADDITION);
        public final AttributeModifier thrustOverclocked = new AttributeModifier("Jetpack thrust", 1.5f, AttributeModifier.Operation.ADDITION);

        public final AttributeModifier getThrust(ItemStack stack) {
            return isOverclocked(stack) ? thrustOverclocked : thrustDefault;
        }
    }
}
