/*
 * A shield item that can be held in use almost without end, with the BLOCK animation and the
 * default Forge shield actions. The static onBlock method is the entry point for a block: it plays
 * a sound, resets attack strength, knocks back a living direct attacker, and applies cooldown and
 * durability cost to players. A projectile hit is handed to onBlockProjectile, which also reverses
 * and speeds up the projectile and syncs the result to tracking clients. The Enchantments.f_44980_
 * level raises both knockback and reflection speed, and the base values and cooldowns come from
 * the common config.
 */
package ca.midenex.headintheclouds.world.item.equipment;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.renderer.item.HITCItemRenderer;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.mixins.accessor.LivingEntityAccessor;
import ca.midenex.headintheclouds.network.packets.clientbound.ShoveProjectilePacket;
import ca.midenex.headintheclouds.registry.EntityEvents;
import ca.midenex.headintheclouds.world.entity.misc.HeatDrop;
import ca.midenex.util.R;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.Vanishable;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.PacketDistributor;

public class ScrapShieldItem extends Item implements Vanishable {
	
	public static final float MINIMUM_DURABILITY_DAMAGE = 3f;
	
	public ScrapShieldItem(Properties properties) {
		super(properties);
        // Registers the dispenser behaviour held in ArmorItem.f_40376_ for this item.
        DispenserBlock.m_52672_(this, ArmorItem.f_40376_);
	}

	@Override 

	public void m_7373_(ItemStack stack, Level level, List<Component> components, TooltipFlag flag) {
		components.add(Component.m_237115_("item.head_in_the_clouds.not_yet_obtainable"));
	}
	
	@Override
	public String m_5671_(ItemStack stack) {
		return super.m_5671_(stack);
	}
	
	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.BLOCK;
	}
	
	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		
		// Adds breakable-category enchantments and Enchantments.f_44980_, whose level scales
		// knockback and reflection speed in the block handlers.
		return super.canApplyAtEnchantingTable(stack, enchantment) || enchantment.f_44672_ == EnchantmentCategory.BREAKABLE || enchantment == Enchantments.f_44980_;
	}
	
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		player.m_6672_(hand);
		// Writes f_20936_ directly as 72000 - 4 = 71996; the client arm pose below shows BLOCK
		// while that value is above zero.
		player.f_20936_ = this.m_8105_(stack) - 4;
		return InteractionResultHolder.m_19096_(stack);
	}
	
	@Override
	public int m_8105_(ItemStack stack) {
		// 72000 ticks is an hour at 20 ticks per second, so the use does not end on its own during
		// normal play.
		return 72000;
	}
	
	@Override
	public void m_5551_(ItemStack shield, Level level, LivingEntity entity, int time) {
		super.m_5551_(shield, level, entity, time);
	}
	
	@Override
	public boolean m_6832_(ItemStack shield, ItemStack ingredient) {
		return super.m_6832_(shield, ingredient);
	}
	
	@Override
	public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
		// Reports only the default shield actions, so Forge treats the item as a shield and not as
		// any other tool.
		return ToolActions.DEFAULT_SHIELD_ACTIONS.contains(toolAction);
	}
	
	/**
	 * On the server this sets the attack strength ticker to the rounded-up value of
	 * player.m_36333_() and sends entity event 8. Cooling of held items runs on both sides when
	 * requested, using the configured cool value, and only for players.
	 */
	protected static void resetAttackStrength(LivingEntity entity, boolean cool) {
		if (entity instanceof Player player) {
			if (!entity.m_9236_().f_46443_) {
				((LivingEntityAccessor) entity).setAttackStrengthTicker(Mth.m_14167_(player.m_36333_()));
				EntityEvents.send(8, entity);
			}
			if (cool) HeatDrop.coolPlayerItems(player, HITCCommonConfig.get().weapons.scrapShield.coolValue.get());
		}
	}
	
	/**
	 * @param damage si null, bloquea sin otros efectos
	 */
	public static void onBlock(LivingEntity entity, @Nullable DamageSource damage, float amount) {
		// The pitch varies between 0.8 and 1.2.
		entity.m_9236_().m_6269_(
				(Player) null, entity, HITCSounds.ITEM_SCRAP_SHIELD_BLOCK.get(), SoundSource.PLAYERS, 1.0F, 0.8F + entity.m_9236_().m_213780_().m_188501_() * 0.4F);
		// Held items are cooled only when a damage source is given, and here only when
		// onBlockProjectile below, which cools them itself, is not called.
		resetAttackStrength(entity, damage != null && !(damage.m_269533_(DamageTypeTags.f_268524_) && damage.m_7640_() instanceof Projectile));
		
		// A null source gets only the sound and the attack reset, with no cooldown, knockback or
		// durability cost.
		if (damage == null) return;

		InteractionHand hand = entity.m_7655_();
		ItemStack item = entity.m_21120_(hand);
		boolean isProj = damage.m_269533_(DamageTypeTags.f_268524_);
		
		// A projectile-tagged hit whose direct entity is a projectile is reflected, and
		// onBlockProjectile does the whole block. Otherwise a living direct attacker is knocked back.
		if (isProj && damage.m_7640_() instanceof Projectile prj) {
			onBlockProjectile(entity, prj, amount, hand, item);
			return;
		} else if (damage.m_7640_() instanceof LivingEntity living) {
			// Strength is the configured knockback plus 0.3 per enchantment level; for example, a
			// base of 1.0 at level 2 gives 1.6.
			living.m_147240_(
					HITCCommonConfig.get().weapons.scrapShield.knockback.get() + item.getEnchantmentLevel(Enchantments.f_44980_) * 0.3f, 
					entity.m_20185_() - living.m_20185_(), 
					entity.m_20189_() - living.m_20189_()
					);
		}
		
		if (entity instanceof ServerPlayer player) {
			ServerLevel level = player.m_284548_();
			// A non-projectile hit from a living cause whose m_213824_() holds gets a fixed
			// 100-tick cooldown and an extra sound; any other hit uses the configured parry
			// cooldown.
			if (!isProj && damage.m_7639_() instanceof LivingEntity living && living.m_213824_()) {
				player.m_36335_().m_41524_(HITCItems.SCRAP_SHIELD.get(), 100);
				level.m_6269_((Player) null, player, SoundEvents.f_12347_, SoundSource.PLAYERS, 1.0F, R.t(player.m_217043_(), 1, 0.1f));
			} else {
				player.m_36335_().m_41524_(HITCItems.SCRAP_SHIELD.get(), HITCCommonConfig.get().weapons.scrapShield.parryCooldown.get());
			}
			entity.m_5810_();
			// Durability cost is the floored damage added directly, plus 1 more through m_41622_,
			// which can break the shield and fire the Forge destroy event. For example, an amount
			// of 5.7 costs 5 + 1 = 6.
			item.m_41721_(item.m_41773_() + Mth.m_14143_(amount));
			item.m_41622_(1, entity, (e) -> {
				e.m_21190_(hand);
				ForgeEventFactory.onPlayerDestroyItem(player, item, hand);
			});
			player.m_21011_(hand, true);
		} else if (!entity.m_9236_().f_46443_) {
			entity.m_5810_();
		}
	}
	
	public static void onBlockProjectile(LivingEntity entity, Projectile projectile, float amount, InteractionHand hand, ItemStack item) {
		Level level = entity.m_9236_();
		level.m_6269_((Player) null, entity, SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, R.t(entity.m_217043_(), 1, 0.1f));
		
		level.m_6269_((Player) null, entity, HITCSounds.ITEM_SCRAP_SHIELD_BLOCK.get(), SoundSource.PLAYERS, 1.0F, 1.0F + level.m_213780_().m_188501_() * 0.2F);

		// Same cooldown and wear as a melee block, except that the configured parry cooldown
		// always applies.
		if (entity instanceof ServerPlayer player) {
			player.m_36335_().m_41524_(HITCItems.SCRAP_SHIELD.get(), HITCCommonConfig.get().weapons.scrapShield.parryCooldown.get());
			entity.m_5810_();
			item.m_41721_(item.m_41773_() + Mth.m_14143_(amount));
			item.m_41622_(1, entity, (e) -> {
				e.m_21190_(hand);
				ForgeEventFactory.onPlayerDestroyItem(player, item, hand);
			});
			player.m_21011_(hand, true);
		} else if (!entity.m_9236_().f_46443_) {
			entity.m_5810_();
		}
		
		// Always cools held items, which is why onBlock skips cooling before it delegates here.
		resetAttackStrength(entity, true);
		projectile.f_19812_ = true;
		// reflect the projectile back along its path
		Vec3 newDir = projectile.m_20184_().m_82548_();
		// Speed becomes 1.3 times the reversed velocity plus 0.5 per enchantment level; for
		// example, level 1 gives a factor of 1.8.
		projectile.m_20256_(newDir.m_82490_(1.3f + item.getEnchantmentLevel(Enchantments.f_44980_) * 0.5f));
		if (projectile instanceof AbstractHurtingProjectile abs) {
			// Projectiles of this type carry three per-axis fields besides velocity, and these are
			// negated too so that they line up with the reversed motion.
			abs.f_36813_ *= -1.0D;
			abs.f_36814_ *= -1.0D;
			abs.f_36815_ *= -1.0D;
			// Only the server sends the packet, and only to clients tracking the projectile, so
			// their copy gets the changed state.
			if (!abs.m_9236_().f_46443_) HITCMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY.with(() -> abs), new ShoveProjectilePacket(abs));
		}
	}
	
	@Override
	@OnlyIn(Dist.CLIENT)
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		consumer.accept(new IClientItemExtensions() {
			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return HITCItemRenderer.hitcBEWLR;
			}
			@Nullable
			@Override
			public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
				// Reads the f_20936_ value set in the use method, showing BLOCK while it is
				// positive and the normal item pose otherwise.
				return entityLiving.f_20936_ > 0 ? HumanoidModel.ArmPose.BLOCK : HumanoidModel.ArmPose.ITEM;
			}
		});
	}

}
