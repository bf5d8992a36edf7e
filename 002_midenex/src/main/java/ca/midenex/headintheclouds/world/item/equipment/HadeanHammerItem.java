/*
 * Defines a heat-driven hammer item: right-click starts a charge (m_7203_, m_5929_), and releasing
 * after CHARGE_LENGTH ticks on the server starts a swing through the PLAYER_DATA capability and
 * spends getSwingHeatCost via cool. hammerSwingTick then runs each swing tick on both sides; on
 * the server it sweeps a look-aligned box that damages entities, reflects projectiles and, at the
 * ends of the sweep, strikes blocks for recoil and a shockwave. Heat is added by crits and
 * absorbed heat drops, m_6883_ calls cool with 1 once every 20 ticks, and failureChance and onFail
 * decide what happens at 1.5 × max heat. The LandedCrit stack tag links onCrit,
 * getAttributeModifiers and m_6883_, and saveData/loadData carry heat data in the share tag.
 */
package ca.midenex.headintheclouds.world.item.equipment;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.entity.IPlayerData;
import ca.midenex.headintheclouds.capabilities.item.IHeated;
import ca.midenex.headintheclouds.client.renderer.item.HITCItemRenderer;
import ca.midenex.headintheclouds.client.sound.ChargeAttackSoundInstance;
import ca.midenex.headintheclouds.init.HITCEnchantments;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.network.packets.clientbound.ShoveProjectilePacket;
import ca.midenex.headintheclouds.registry.EntityEvents;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;
import ca.midenex.headintheclouds.registry.HITCPoses;
import ca.midenex.headintheclouds.world.item.extension.HeatedWeapon;
import ca.midenex.headintheclouds.world.level.attack.CosmicExplosion;
import ca.midenex.util.R;
import ca.midenex.util.T;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.Vanishable;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.scores.Team;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.network.PacketDistributor;

import org.apache.commons.lang3.mutable.MutableBoolean;
import org.jetbrains.annotations.Nullable;

public class HadeanHammerItem extends Item implements Vanishable, HeatedWeapon {
	/**
	 * Elapsed use ticks needed before release starts a swing and before the overclocked jet push
	 * begins, measured as pTimeLeft at or below m_8105_ minus 16.
	 */
	public static final int CHARGE_LENGTH = 16;
	/**
	 * Server-side damage window: the server stops the swing once the counter exceeds this (5
	 * default, 3 overclocked).
	 */
	public static final int SWING_LENGTH_DEFAULT = 5;
	public static final int SWING_LENGTH_OVERCLOCKED = 3;
	/**
	 * Client-side swing length; the client keeps the swing alive until the counter exceeds this,
	 * which is longer than the server's damage window.
	 */
	public static final int SWING_ANIM_LENGTH_DEFAULT = 12;
	public static final int SWING_ANIM_LENGTH_OVERCLOCKED = 10;
	
	/**
	 * Added to f_22283_ on top of the default -3.1 while LandedCrit is set, giving a net -2.6.
	 */
	private static final AttributeModifier CRIT_SPEED_BONUS = new AttributeModifier("Crit bonus", 0.5D, AttributeModifier.Operation.ADDITION);
	/**
	 * Stack tag flag set by onCrit and cleared by m_6883_ once the holder is on the ground; it
	 * selects the boosted modifier map.
	 */
	public static final String TAG_LANDED_CRIT = "LandedCrit";
	
	/**
	 * Built once in the constructor and returned as is for the main hand while no crit is active.
	 */
	private final Multimap<Attribute, AttributeModifier> defaultModifiers;
	
	public HadeanHammerItem(Properties pProperties) {
		super(pProperties);
		
		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
		// Fixed main-hand modifiers, both additive: +8 to f_22281_ and -3.1 to f_22283_.
		builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 8.0D, AttributeModifier.Operation.ADDITION));
		builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -3.1D, AttributeModifier.Operation.ADDITION));
		this.defaultModifiers = builder.build();
	}
	
	@Override
	public void m_7373_(ItemStack pStack, Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
		// Every stack shows the same single tooltip line, whatever its state.
		pTooltipComponents.add(Component.m_237115_("item.head_in_the_clouds.not_yet_obtainable"));
	}
	
	@Override
	public boolean m_6813_(ItemStack pStack, Level pLevel, BlockState pState, BlockPos pPos, LivingEntity pEntityLiving) {
		// Costs 2 through m_41622_ unless m_60800_ gives exactly 0 for the block; the callback
		// runs m_21166_ for the main-hand slot.
		if(pState.m_60800_(pLevel, pPos) != 0.0F) {
			pStack.m_41622_(2, pEntityLiving, (e) -> e.m_21166_(EquipmentSlot.MAINHAND));
		}
		
		return true;
	}
	
	/**
	 * Blocks in the tag drop their items when mined with this hammer.
	 */
	@Override
	public boolean m_8096_(BlockState pState) {
		return pState.m_204336_(BlockTags.f_13103_);
	}
	
	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		// Other slots fall back to the superclass's slot-only m_7167_, so no hammer modifiers
		// apply there.
		if(slot != EquipmentSlot.MAINHAND) {
			return super.m_7167_(slot);
		}
		else {
			// Since we give the player a crit speed buff after an initial crit attack
			if(T.b(stack.m_41784_(), TAG_LANDED_CRIT, false)) {
				// A fresh map is built on each call while the flag holds, so the shared
				// defaultModifiers is never changed.
				ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
				builder.putAll(this.defaultModifiers);
				builder.put(Attributes.f_22283_, CRIT_SPEED_BONUS);
				return builder.build();
			}
			else {
				return this.defaultModifiers;
			}
		}
	}
	
	@Override
	@Nullable
	public CompoundTag getShareTag(ItemStack pStack) {
		// Starts from the superclass share tag, or an empty one when that is null, then lets
		// saveData add its entries so they travel with the synced stack; readShareTag reverses
		// this.
		CompoundTag tag = Optional.ofNullable(super.getShareTag(pStack)).orElseGet(CompoundTag::new);
		this.saveData(pStack, tag);
		return tag;
	}
	
	@Override
	public void readShareTag(ItemStack pStack, @Nullable CompoundTag pNbt) {
		super.readShareTag(pStack, pNbt);
		// The superclass sees the tag first, even when null; loadData runs only with a real tag.
		if(pNbt == null) return;
		this.loadData(pStack, pNbt);
	}
	
	@Override
	public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
		// While the attacking player has this item on cooldown or has the f_35934_ ability flag
		// set, none of the effects below happen and the result is false.
		if(pAttacker instanceof Player p && (p.m_36335_().m_41519_(this) || p.m_150110_().f_35934_)) return false;
		// Marks the target through its capability so it reports that it drops heat.
		pTarget.getCapability(HITCCapabilities.ENTITY_LIVING)
				.ifPresent((cap) -> cap.setDropsHeat(true));
		pAttacker.m_9236_().m_6269_(null, pAttacker, HITCSounds.ITEM_HADEAN_HAMMER_HIT_ENTITY.get(), SoundSource.PLAYERS, 0.9F, 0.8F);
		// One point per entity hit, against two in m_6813_ for a block with nonzero m_60800_.
		pStack.m_41622_(1, pAttacker, (p) -> p.m_21166_(EquipmentSlot.MAINHAND));
		return true;
	}
	
	// Called when landing a critical hit with this weapon
	public void onCrit(ItemStack pStack, Player pPlayer, Entity pTarget) {
		// Overclocked crits add 16 heat and launch with 0.7 upward; default crits add 32 heat and
		// 0.5.
		boolean over = isOverclocked(pStack);
		
		int heatCost = over ? 16 : 32;
		increaseHeat(pStack, pPlayer, heatCost);
		// Turns on the speed bonus in getAttributeModifiers until m_6883_ sees the holder on the
		// ground.
		pStack.m_41784_().m_128379_(TAG_LANDED_CRIT, true);
		Vec3 motion = pPlayer.m_20184_();
		float power = over ? 0.7F : 0.5F;
		// Keeps horizontal motion and replaces vertical motion with power, so the player bounces
		// upward.
		pPlayer.m_20334_(motion.f_82479_, power, motion.f_82481_);
		pPlayer.f_19812_ = true;
		pPlayer.f_19789_ -= 6;
		pPlayer.m_9236_().m_6269_(null, pPlayer, HITCSounds.ITEM_HADEAN_HAMMER_CRIT_ENTITY.get(), SoundSource.PLAYERS, 1.3F, 0.8F);
		// Adds -(vertical speed + power) to the target: with vertical speed 0.2 and power 0.5 it
		// adds -0.7, leaving the target at -0.5.
		pTarget.m_5997_(0, -(pTarget.m_20184_().f_82480_ + power), 0D);
		// On the server the new motion goes straight to the player's own client in a motion
		// packet, so the bounce shows at once.
		if(!pPlayer.m_9236_().f_46443_) {
			((ServerPlayer) pPlayer).f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(pPlayer));
		}
	}
	
	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		// Extends the superclass rule with two vanilla enchantments, two mod enchantments and
		// every enchantment whose category is HEATED_WEAPON or HEATED.
		return super.canApplyAtEnchantingTable(stack, enchantment) || enchantment == Enchantments.f_44978_
				|| enchantment == Enchantments.f_44979_ || enchantment == HITCEnchantments.SCRAPSHOT_DISRUPTOR.get()
				|| enchantment == HITCEnchantments.JETPACK_JETDASH.get()
				|| enchantment.f_44672_ == HITCEnchantmentCategories.HEATED_WEAPON
				|| enchantment.f_44672_ == HITCEnchantmentCategories.HEATED;
	}

	@Override
	public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
		super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
		
		// Cool down once a second, except on the client for the local player
		if(pLevel.m_46467_() % 20 == 0 && pEntity instanceof LivingEntity le && !(pLevel.f_46443_ && pEntity instanceof Player p && p.m_7578_())) {
			cool(pStack, le, 1);
		}
		
		// Reset landed crit status after player lands
		if(pEntity.m_20096_() && pStack.m_41782_() && T.b(pStack.m_41783_(), TAG_LANDED_CRIT, false))
			pStack.m_41783_().m_128379_(TAG_LANDED_CRIT, false);
	}
	
	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// Always false, so tag changes such as LandedCrit toggling never trigger the re-equip
		// animation.
		return false;
	}
	
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
		ItemStack stack = pPlayer.m_21120_(pUsedHand);
		
		// Charging needs a non-jetdash hammer that passes canSwing; otherwise the superclass
		// handles the click.
		if(!isJetdash(stack) && this.canSwing(stack, pPlayer)) {
			// On cooldown the click falls through to the superclass instead of starting a charge.
			if(pPlayer.m_36335_().m_41519_(this)) {
				return super.m_7203_(pLevel, pPlayer, pUsedHand);
			}
			// Starts using the item; since m_8105_ gives Integer.MAX_VALUE, the use lasts until
			// release, where m_5551_ decides whether a swing starts.
			pPlayer.m_6672_(pUsedHand);
			
			return InteractionResultHolder.m_19096_(stack);
		}
		else {
			return super.m_7203_(pLevel, pPlayer, pUsedHand);
		}
	}
	
	/**
	 * Called every tick while the item is being used.
	 */
	@Override
	public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pTimeLeft) {
		// Stop using while on cooldown
		if(pLivingEntity instanceof Player p && p.m_36335_().m_41519_(this)) {
			// Ends the use, so a charge cannot be held through a cooldown.
			pLivingEntity.m_5810_();
		}
		// Charging
		else if(isOverclocked(pStack) && pTimeLeft <= this.m_8105_(pStack) - HadeanHammerItem.CHARGE_LENGTH) {
			jetPush(pLevel, pLivingEntity, pStack, pTimeLeft);
		}
	}
	
	/**
	 * Pushes the user forward horizontally in the direction they are facing
	 */
	protected void jetPush(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pTimeLeft) {
		// Built from yaw alone with zero pitch, so the push stays horizontal wherever the user
		// looks vertically.
		Vec3 lookVec = Vec3.m_82503_(new Vec2(0F, pLivingEntity.m_146908_()));
		double pow = 0.06D;
		
		// When m_20069_ holds, the push drops to 0.018 per tick.
		if(pLivingEntity.m_20069_()) pow *= 0.3D;
		
		pLivingEntity.m_5997_(lookVec.f_82479_ * pow, 0D, lookVec.f_82481_ * pow);
		
		// Sound and particles are client-only; the push above runs on both sides.
		if(pLevel.f_46443_) {
			lookVec = Vec3.m_82503_(new Vec2(0F, pLivingEntity.f_20883_)); // Look only on xz plane
			Vec3 rightSideDir = lookVec.m_82537_(UP); // Take the cross product with up to get the right side vector
			// Particle spawn position is beside the body, on the side of the using hand
			Vec3 spawn = new Vec3(pLivingEntity.m_20185_(), pLivingEntity.m_20227_(1.1F), pLivingEntity.m_20189_())
					.m_82549_(rightSideDir.m_82490_((pLivingEntity.m_7655_() == InteractionHand.MAIN_HAND) == (pLivingEntity.m_5737_() == HumanoidArm.RIGHT) ? 0.5D : -0.5D));
			
			// Equality holds only on the first charged tick, so the burst, the jet sound and the
			// looping sound start once per charge.
			if(pTimeLeft == this.m_8105_(pStack) - HadeanHammerItem.CHARGE_LENGTH) {
				pLevel.m_7785_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, HITCSounds.ITEM_HADEAN_HAMMER_JET.get(),
						SoundSource.PLAYERS, 1F, 1F, false);
				
				// The x and z velocity arguments are negated, sending the particles opposite the
				// body direction; here 8 particles with 0.12, against 4 per tick below with 0.04.
				for(int i = 0; i < 8; ++i)
					pLevel.m_7106_(HITCParticleTypes.COSMIC_BURST.get(), spawn.f_82479_, spawn.f_82480_, spawn.f_82481_,
							-R.t(pLivingEntity.m_217043_(), lookVec.f_82479_ * 0.36D, 0.12D),
							R.t(pLivingEntity.m_217043_(), 0D, 0.12D),
							-R.t(pLivingEntity.m_217043_(), lookVec.f_82481_ * 0.36D, 0.12D));
				
				this.jetNoise(pLevel, pLivingEntity);
			}
			
			for(int i = 0; i < 4; ++i)
				pLevel.m_7106_(HITCParticleTypes.COSMIC_BURST.get(), spawn.f_82479_, spawn.f_82480_, spawn.f_82481_,
						-R.t(pLivingEntity.m_217043_(), lookVec.f_82479_ * 0.36D, 0.04D),
						R.t(pLivingEntity.m_217043_(), 0D, 0.04D),
						-R.t(pLivingEntity.m_217043_(), lookVec.f_82481_ * 0.36D, 0.04D));
		}
	}
	
	@OnlyIn(Dist.CLIENT)
	private void jetNoise(Level level, LivingEntity entity) {
		// Client-only; the condition lambda (m_6117_ and m_6084_) and the m_20182_ supplier read
		// the entity each time they are called rather than capturing fixed values.
		Minecraft mc = Minecraft.m_91087_();
		mc.m_91106_().m_120372_(new ChargeAttackSoundInstance(HITCSounds.ITEM_JETPACK_BOOST_CONTINUE.get(),
				SoundSource.PLAYERS, entity.m_217043_(), 1F, true, Integer.MAX_VALUE,
				() -> entity.m_6117_() && entity.m_6084_(), entity::m_20182_));
	}
	
	/**
	 * Runs one tick of a swing; swing is the tick counter and overclocked is the mode captured
	 * when the swing began. The client only ends the swing after the animation length, while the
	 * server checks the held stack, sweeps a hitbox, hits blocks, entities and projectiles, and
	 * ends the swing after the damage length.
	 */
	public void hammerSwingTick(Player p, IPlayerData playerData, boolean overclocked, int swing) {
		if(overclocked) {
			// Overclocked swings push 0.12 horizontally along yaw each tick on both sides, or
			// 0.036 when m_20069_ holds, double the charging push.
			double pow = 0.12D;
			
			if(p.m_20069_()) pow *= 0.3D;
			
			Vec3 lookVec = Vec3.m_82503_(new Vec2(0F, p.m_146908_())).m_82490_(pow);
			p.m_5997_(lookVec.f_82479_, 0D, lookVec.f_82481_);
		}
		
		int windUp = overclocked ? SWING_ANIM_LENGTH_OVERCLOCKED : SWING_ANIM_LENGTH_DEFAULT;
		
		if(p.m_9236_().f_46443_) {
			if(swing > windUp) {
				playerData.stopSwingingHammer();
			}
		}
		else {
			ItemStack stack = p.m_21120_(InteractionHand.MAIN_HAND);
			
			// The swing goes on only while the main hand still holds a non-jetdash hadean hammer
			// whose overclock enchantment state matches the one the swing began with.
			if(stack != null && stack.m_150930_(HITCItems.HADEAN_HAMMER.get()) && !isJetdash(stack)
					&& (stack.getEnchantmentLevel(HITCEnchantments.HEATED_OVERCLOCK.get()) > 0) == overclocked) {
				ServerLevel level = (ServerLevel) p.m_9236_();
				// Peaks at the ends of the swing and dips in the middle: default length 5 gives
				// 0.5, 0.3, 0.1, 0.1, 0.3, 0.5 for swing 0 to 5; overclocked length 3 gives 0.5,
				// 0.167, 0.167, 0.5.
				float progress = Math.abs((float) swing / (overclocked ? HadeanHammerItem.SWING_LENGTH_OVERCLOCKED : HadeanHammerItem.SWING_LENGTH_DEFAULT) - 0.5F);
				double width = 0.125F + (progress * 0.25F);
				// Width runs from 0.125 to 0.25; for example, with reach 3 and progress 0.5 the
				// width is 0.25 and the length 0.675 × 3 × 1.25 ≈ 2.53, while progress 0.1 gives
				// width 0.15 and length ≈ 1.68.
				double length = (progress * 0.65F + 0.35F) * (p.m_21133_(ForgeMod.ENTITY_REACH.get()) * (1.5D - width));
				
				Vec3 start = p.m_20182_().m_82520_(0D, p.m_20192_(), 0D);
				Vec3 look = p.m_20252_(1F).m_82541_();
				Vec3 end = start.m_82549_(look.m_82490_(length));
				
				// The box spans the eye to the end point and is grown by width on every side.
				AABB aabb = new AABB(start, end).m_82400_(width);
				
				Vec3 shockwaveCenter = null;
				
				// Block hit
				if(progress >= 0.5F) {
					VoxelShape cur = null;
					
					// Only the last shape returned by m_186434_ is kept; earlier ones are
					// overwritten.
					for(VoxelShape shape : level.m_186434_(null, aabb)) {
						cur = shape;
					}
					
					if(cur != null) {
						// A block hit ends the swing, but the rest of this tick still runs,
						// including entity damage and the shockwave.
						playerData.stopSwingingHammer();
						shockwaveCenter = cur.m_83215_().m_82399_();
						level.m_6269_(null, p, HITCSounds.ITEM_HADEAN_HAMMER_HIT_BLOCK.get(), SoundSource.PLAYERS, 1F, 0.7F);
						BlockPos pos = BlockPos.m_274446_(shockwaveCenter);
						BlockState state = level.m_8055_(pos);
						
						level.m_8767_((new BlockParticleOption(ParticleTypes.f_123794_, state)).setPos(pos),
								shockwaveCenter.f_82479_, shockwaveCenter.f_82480_, shockwaveCenter.f_82481_, 40, 0.5D, 0.5D, 0.5D, 0.2F);
						level.m_8767_(ParticleTypes.f_123813_,
								shockwaveCenter.f_82479_, shockwaveCenter.f_82480_, shockwaveCenter.f_82481_, 5, 0.5D, 0.5D, 0.5D, 0.5D);
						
						// m_82505_ gives the vector from the struck point back to the eye;
						// normalized and scaled to 1, it recoils the player away from the block.
						Vec3 diff = shockwaveCenter.m_82505_(start).m_82541_().m_82490_(1.0D);
						p.m_5997_(diff.f_82479_, diff.f_82480_, diff.f_82481_);
						
						// Upward recoil also calls m_183634_ on the player.
						if(diff.f_82480_ > 0D) {
							p.m_183634_();
						}
						
						((ServerPlayer) p).f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(p));
					}
				}
				
				// With an attribute value of 0, a default swing at progress 0.1 deals 7.2 + 7 =
				// 14.2 and an overclocked one at 0.167 deals 6.67 + 11 ≈ 17.7; the edges of the
				// sweep deal the least.
				float baseDamage = ((1F - progress) * 8F) + (overclocked ? 11F : 7F) + (float) p.m_21133_(Attributes.f_22281_);
				
				// Halve the damage when looking steeply upwards
				baseDamage *= (look.f_82480_ > 0.5D ? 0.5F : 1F);
				// Effectively final copy so the lambda below can read it.
				float finalBaseDamage = baseDamage;
				
				// Knockback strength, for example 0.625 for a default swing at progress 0.5 and
				// 0.79 for an overclocked one at 0.167.
				float poww = progress * 0.25F + (overclocked ? 0.75F : 0.5F);
				
				DamageSource dmgSource = HITCDamageSources.hammerAttack(p);
				// With this progress formula, progress exceeds 0.5 only for a counter past the
				// swing length, such as default swing 6 giving 0.7, which is also the tick at
				// whose end the server stops the swing.
				boolean projectiles = progress > 0.5F;
				// Mutable so the lambda can record that at least one entity took damage.
				MutableBoolean gotAHit = new MutableBoolean(false);
				
				// Each return inside this lambda skips only the current entity.
				level.m_45933_(p, aabb).forEach((entity) -> {
					// Reflect projectiles
					if(projectiles && entity instanceof Projectile proj && entity.m_6084_()) {
						Entity owner = proj.m_19749_();
						
						// The player's own projectiles pass through; unowned ones can still be
						// reflected.
						if(owner == p) return;
						
						Team otherTeam = owner == null ? null : owner.m_5647_();
						
						// Don't reflect projectiles of allies
						if(otherTeam != null && p.m_20031_(otherTeam) && !otherTeam.m_6260_()) {
							return;
						}
						
						// Reset then set new velocity
						entity.m_20256_(look.m_82490_(entity.m_20184_().m_82553_()));
						entity.f_19812_ = true;
						
						if(entity instanceof AbstractHurtingProjectile ahp) {
							// Hurting projectiles also carry their own power fields, so those are
							// turned along the look with their old magnitude and sent to tracking
							// clients.
							Vec3 newPow = look.m_82490_(Math.sqrt(ahp.f_36813_ * ahp.f_36813_ + ahp.f_36814_ * ahp.f_36814_ + ahp.f_36815_ * ahp.f_36815_));
							ahp.f_36813_ = newPow.f_82479_;
							ahp.f_36814_ = newPow.f_82480_;
							ahp.f_36815_ = newPow.f_82481_;
							HITCMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY.with(() -> ahp), new ShoveProjectilePacket(ahp));
						}
						
						level.m_6269_(null, p, HITCSounds.ITEM_SCRAP_SHIELD_BLOCK.get(), SoundSource.PLAYERS, 1F, 1.2F);
						proj.m_5602_(p); // The reflecting player becomes the projectile's owner
					}
					else if(!entity.m_6087_() || !entity.m_6084_()) return;
					else {
						Team otherTeam = entity.m_5647_();
						
						// Don't hit allies
						if(otherTeam != null && p.m_20031_(otherTeam) && !otherTeam.m_6260_()) {
							return;
						}
						
						// Only hit entities in line of sight
						if(!p.m_142582_(entity)) return;
						
						float damage = finalBaseDamage;
						
						if(entity instanceof final LivingEntity le) {
							// Adds the bonus EnchantmentHelper gives this stack against the
							// target's m_6336_.
							damage += EnchantmentHelper.m_44833_(stack, le.m_6336_());
							
							entity.getCapability(HITCCapabilities.ENTITY_LIVING)
									.ifPresent((cap -> cap.setDropsHeat(true)));
						}
						
						// Knockback, the hit particle and the hit flag follow only when m_6469_
						// reports that the damage went through.
						if(entity.m_6469_(dmgSource, damage)) {
							if(entity instanceof LivingEntity le) {
								p.m_19970_(p, le);
							}
							
							// The full look vector times poww plus 0.4 upward; for example, poww
							// 0.625 looking level adds 0.625 forward and 0.4 up.
							entity.m_5997_(look.f_82479_ * poww, look.f_82480_ * poww + 0.4F, look.f_82481_ * poww);
							
							// Hit particle
							EntityEvents.send(2, entity);
							
							// Only the first successful hit sets the flag, so the sounds below
							// play once per tick however many entities were struck.
							if(gotAHit.booleanValue()) return;
							
							gotAHit.setTrue();
						}
					}
				});
				
				if(gotAHit.booleanValue()) {
					level.m_6269_(null, p, HITCSounds.ITEM_HADEAN_HAMMER_HIT_BLOCK.get(), SoundSource.PLAYERS, 1F, 1F);
					level.m_6269_(null, p, SoundEvents.f_12313_, SoundSource.PLAYERS, 0.7F, 0.9F);
					
					// Any successful hit sets f_19789_ to zero for the player.
					p.f_19789_ = 0F;
				}
				
				if(shockwaveCenter != null) {
					// The shockwave box reaches 2.5 from the struck point when overclocked and 1.5
					// by default; entities already damaged this tick can be pushed again.
					aabb = new AABB(shockwaveCenter, shockwaveCenter).m_82400_(overclocked ? 2.5D : 1.5D);
					Vec3 finalShockwaveCenter = shockwaveCenter;
					level.m_45933_(p, aabb).forEach((t) -> {
						if(!t.m_6087_() || !t.m_6084_()) return;
						else {
							Team otherTeam = t.m_5647_();
							
							// Don't push allies
							if(otherTeam != null && p.m_20031_(otherTeam) && !otherTeam.m_6260_()) {
								return;
							}
							
							// Points from the struck point to the target's middle, so the push is
							// away from the shockwave.
							Vec3 launchDirection = finalShockwaveCenter.m_82505_(new Vec3(t.m_20185_(), t.m_20227_(0.5D), t.m_20189_()));
							// Dividing by distance + 0.2 leaves the direction a little under one
							// unit and makes pow2 fall with distance: a target 1.8 away with poww
							// 0.625 gives dist 2.0, direction length 0.9, pow2 ≈ 0.41, a push of
							// about 0.37.
							double dist = launchDirection.m_82553_() + 0.2D;
							launchDirection = launchDirection.m_82490_(1D / dist);
							double pow2 = dist == 0D ? 1D : poww / dist * 1.3F;
							t.m_5997_(launchDirection.f_82479_ * pow2, launchDirection.f_82480_ * pow2, launchDirection.f_82481_ * pow2);
						}
					});
					
					level.m_6269_(null, p, SoundEvents.f_11913_, SoundSource.PLAYERS, 1F, 1.6F);
				}
				
				// The server ends the swing after the damage length, while the client ends it
				// after the longer animation length (SWING_ANIM_LENGTH_*).
				if(swing > (overclocked ? SWING_LENGTH_OVERCLOCKED : SWING_LENGTH_DEFAULT)) {
					playerData.stopSwingingHammer();
				}
			}
			else {
				// Holding something else, a jetdash hammer, or a hammer whose overclock state
				// changed ends the swing on the server at once.
				playerData.stopSwingingHammer();
			}
		}
	}
	
	/**
	 * Uses a custom animation while the hammer is being charged.
	 */
	public UseAnim m_6164_(ItemStack pStack) {
		return UseAnim.CUSTOM;
	}
	
	/**
	 * Jetdash hammers can't be charged; otherwise charging lasts
	 * until right click is released.
	 */
	public int m_8105_(ItemStack pStack) {
		// In case *Jetdash*
		if(isJetdash(pStack)) {
			// Zero for jetdash, which also makes the charge threshold (duration minus 16)
			// negative.
			return 0;
		}
		else {
			// pTimeLeft starts here and counts down, so a charge ends on release rather than by
			// running out.
			return Integer.MAX_VALUE;
		}
	}
	
	/**
	 * Whether the hammer can be swung with its current heat.
	 */
	protected boolean canSwing(ItemStack pStack, LivingEntity pLivingEntity) {
		// Enough heat, or the player can build instantly (creative)
		return this.getHeat(pStack) > this.getSwingHeatCost(pStack) || pLivingEntity instanceof final Player player && player.m_150110_().f_35937_;
	}
	
	/**
	 * Subclasses can override the heat cost of a swing.
	 */
	public int getSwingHeatCost(ItemStack pStack) {
		// Heat spent per swing in m_5551_, and the bar canSwing requires heat to exceed.
		return 64;
	}
	
	@Override
	public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
		// Shields are disabled only while the attacker's PLAYER_DATA reports an active swing;
		// without that capability the result is false.
		return attacker.getCapability(HITCCapabilities.PLAYER_DATA).filter((cap) -> cap != null && cap.isSwingingHammer()).isPresent();
	}
	
	/**
	 * Starts the swing once the hammer has been charged long enough.
	 */
	@Override
	public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity, int pTimeLeft) {
		super.m_5551_(pStack, pLevel, pLivingEntity, pTimeLeft);
		
		// Server only, and only after CHARGE_LENGTH elapsed ticks: released after 10 ticks,
		// pTimeLeft is Integer.MAX_VALUE - 10, above the threshold, so nothing starts; users that
		// pass m_5833_ or m_21224_ are skipped too.
		if(!pLevel.f_46443_ && pTimeLeft <= this.m_8105_(pStack) - CHARGE_LENGTH && !pLivingEntity.m_5833_() && !pLivingEntity.m_21224_()) {
			// A cooldown also blocks a swing from starting on release.
			if((pLivingEntity instanceof Player p && p.m_36335_().m_41519_(this))) return;
			
			// Starting the swing, event 5 with the captured overclock state, and the heat spend
			// all depend on PLAYER_DATA; entities without it get none of them.
			pLivingEntity.getCapability(HITCCapabilities.PLAYER_DATA).ifPresent(cap -> {
				cap.startSwingingHammer(pStack, this.isOverclocked(pStack));
				EntityEvents.send(5, pLivingEntity, cap.wasHammerOverclocked());
				this.cool(pStack, pLivingEntity, getSwingHeatCost(pStack));
			});
		}
	}
	
	@Override
	public int getDefaultMaxHeat(ItemStack stack) {
		// With 512, failureChance reaches 1 at 768 heat.
		return 512;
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
				// Identity comparison: the readying pose applies only while this exact stack is
				// the one in use.
				if(entityLiving.m_21211_() == itemStack) {
					return HITCPoses.READYING_HAMMER;
				}
				else if(entityLiving.getCapability(HITCCapabilities.PLAYER_DATA).filter((cap) -> cap != null && cap.isSwingingHammer()).isPresent()) {
					return HITCPoses.SWINGING_HAMMER;
				}
				else {
					return HumanoidModel.ArmPose.ITEM;
				}
			}
			
			@Override
			public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemStack,
			                                       float partialTick, float equipProcess, float swingProcess) {
				// Hand transforms are delegated to the shared renderer, passing the player's
				// m_7655_ hand.
				return HITCItemRenderer.hitcBEWLR.applyHammerArmTransform(HadeanHammerItem.this, poseStack, player, arm,
						player.m_7655_(), itemStack, partialTick, equipProcess, swingProcess);
			}
		});
	}
	
	@OnlyIn(Dist.CLIENT)
	public float readyingRotation(LivingEntity livingEntity, ItemStack itemStack, float subTick) {
		// Charge fraction: 8 ticks plus 0.5 partial gives 8.5 / 16 ≈ 0.53, clamped to 1 from 16
		// ticks, the same point at which release starts a swing.
		return Math.min((livingEntity.m_21252_() + subTick) / (float) HadeanHammerItem.CHARGE_LENGTH, 1F);
	}
	
	@OnlyIn(Dist.CLIENT)
	public float swingingRotation(LivingEntity livingEntity, ItemStack itemStack, float subTick) {
		// Zero when the entity lacks PLAYER_DATA.
		return livingEntity.getCapability(HITCCapabilities.PLAYER_DATA).map((cap) -> cap.hammerSwingProgress(subTick)).orElseGet(() -> 0F);
	}
	
	@Override
	public boolean canAbsorbHeatDrop(ItemStack stack, int heat) {
		// Jetdash hammers refuse heat drops; others accept any amount.
		return !isJetdash(stack);
	}
	
	@Override
	public int absorbHeatDrop(ItemStack stack, LivingEntity player, int heat) {
		// Adds the value getHeatValue converts from the drop and returns the resulting heat.
		increaseHeat(stack, player, getHeatValue(stack, heat));
		return getHeat(stack);
	}
	
	@Override
	public void playOverheatSound(ItemStack stack, LivingEntity user) {
		// Only overclocked hammers play the overheat sound.
		if(isOverclocked(stack)) {
			user.m_9236_().m_6269_(null, user, HITCSounds.ITEM_OVERHEAT.get(), SoundSource.PLAYERS, 0.4F, 1F);
		}
	}
	
	@Override
	public float failureChance(ItemStack stack, LivingEntity user, IHeated cap, int currentHeat, int maxHeat) {
		// A step, not a sliding chance: 0 below 1.5 × maxHeat and 1 at or above it, so 768 with
		// the default 512.
		return currentHeat < maxHeat * 1.5F ? 0F : 1F;
	}
	
	@Override
	public void onFail(ItemStack stack, LivingEntity user, IHeated cap, int currentHeat, int maxHeat) {
		// An overclocked failure explodes on the server at the user's mid height with self damage
		// 1; on the client this branch does nothing.
		if(isOverclocked(stack)) {
			if(!user.m_9236_().f_46443_) {
				new CosmicExplosion(HITCSounds.BLOCK_COSMIC_EXPLOSION.get(), SoundSource.PLAYERS,
						HITCDamageSources::hammerFail, user).setSelfDamage(1F)
						.finalizeExplode((ServerLevel) user.m_9236_(),
								new Vec3(user.m_20185_(), user.m_20227_(0.5D), user.m_20189_()),
								user, 2F, 0, 20F);
			}
		}
		else if (user instanceof Player p) {
			// A default failure on a player puts the item on a 100-tick cooldown and sends event 4
			// with -24.
			p.m_36335_().m_41524_(this, 100);
			EntityEvents.send(4, user, -24);
		}
		
		// Every branch resets heat to maxHeat, so 800 becomes 512; non-player users of a default
		// hammer get only this reset.
		cap.setHeat(maxHeat);
	}
	
	public static boolean isJetdash(ItemStack pStack) {
		// Any jetdash level above zero counts, which blocks charging, heat drop absorption and
		// continuing a swing.
		return pStack.getEnchantmentLevel(HITCEnchantments.JETPACK_JETDASH.get()) > 0;
	}
	
	/**
	 * Up axis for the cross product that finds the hand side in jetPush.
	 */
	private static final Vec3 UP = new Vec3(0D, 1D, 0D);
}
