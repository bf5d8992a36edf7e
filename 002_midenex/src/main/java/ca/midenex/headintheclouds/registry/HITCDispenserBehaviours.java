/*
 * Registers dispenser behaviours when init() is called. It adds a bucket behaviour for quick silt
 * and a HITCBoatDispenseItemBehavior for each boat and chest boat. It also adds two projectile
 * behaviours that fire a cosmic fireball or a thrown knife in the dispenser's facing direction.
 * Nothing is registered until init() runs.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.dispenser.HITCBoatDispenseItemBehavior;
import ca.midenex.headintheclouds.world.entity.misc.HITCBoat;
import ca.midenex.headintheclouds.world.entity.projectile.CosmicFireball;
import ca.midenex.headintheclouds.world.entity.projectile.ThrownKnife;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.core.dispenser.AbstractProjectileDispenseBehavior;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.DispensibleContainerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.BlockHitResult;

public class HITCDispenserBehaviours {
	public static void init() {
		DispenseItemBehavior basicBucketBehavior = new DefaultDispenseItemBehavior() {
			// A separate plain instance handles the fallback, so it runs default logic instead of
			// re-entering this m_7498_ override.
			private final DefaultDispenseItemBehavior defaultDispenseItemBehavior = new DefaultDispenseItemBehavior();

			public ItemStack m_7498_(BlockSource pSource, ItemStack pStack) {
				DispensibleContainerItem dispensiblecontaineritem = (DispensibleContainerItem)pStack.m_41720_();
				BlockPos blockpos = pSource.m_7961_().m_121945_(pSource.m_6414_().m_61143_(DispenserBlock.f_52659_));
				Level level = pSource.m_7727_();
				// No player or hit result exists for a dispenser, so both are null; on success the
				// full stack is swapped for a new Items.f_42446_ stack, otherwise it goes to the
				// fallback unchanged.
				if (dispensiblecontaineritem.emptyContents((Player)null, level, blockpos, (BlockHitResult)null, pStack)) {
					dispensiblecontaineritem.m_142131_((Player)null, level, pStack, blockpos);
					return new ItemStack(Items.f_42446_);
				}

				return this.defaultDispenseItemBehavior.m_6115_(pSource, pStack);
			}
		};
		DispenserBlock.m_52672_(HITCItems.QUICK_SILT_BUCKET.get(), basicBucketBehavior);

		// Chest-boat items pass an extra true to the same behaviour class as their plain boat.
		DispenserBlock.m_52672_(HITCItems.BLOSSIE_BOAT.get(), new HITCBoatDispenseItemBehavior(HITCBoat.Type.BLOSSIE));
		DispenserBlock.m_52672_(HITCItems.BLOSSIE_CHEST_BOAT.get(), new HITCBoatDispenseItemBehavior(HITCBoat.Type.BLOSSIE, true));
		DispenserBlock.m_52672_(HITCItems.WISP_WILLOW_BOAT.get(), new HITCBoatDispenseItemBehavior(HITCBoat.Type.WISP_WILLOW));
		DispenserBlock.m_52672_(HITCItems.WISP_WILLOW_CHEST_BOAT.get(), new HITCBoatDispenseItemBehavior(HITCBoat.Type.WISP_WILLOW, true));
		DispenserBlock.m_52672_(HITCItems.MIDNIGHT_MANGROVE_BOAT.get(), new HITCBoatDispenseItemBehavior(HITCBoat.Type.MIDNIGHT_MANGROVE));
		DispenserBlock.m_52672_(HITCItems.MIDNIGHT_MANGROVE_CHEST_BOAT.get(), new HITCBoatDispenseItemBehavior(HITCBoat.Type.MIDNIGHT_MANGROVE, true));
		DispenserBlock.m_52672_(HITCItems.THUNDER_FIR_BOAT.get(), new HITCBoatDispenseItemBehavior(HITCBoat.Type.THUNDER_FIR));
		DispenserBlock.m_52672_(HITCItems.THUNDER_FIR_CHEST_BOAT.get(), new HITCBoatDispenseItemBehavior(HITCBoat.Type.THUNDER_FIR, true));

		DispenserBlock.m_52672_(HITCItems.COSMIC_FIRE_CHARGE.get(), new AbstractProjectileDispenseBehavior() {
			// Left empty; m_7498_ below does not call the base version and plays its own sound on
			// the projectile.
			protected void m_6823_(BlockSource pSource) {
			}

			@Override
			protected float m_7104_() {
				return 2.0F;
			}

			@Override
			public ItemStack m_7498_(BlockSource pSource, ItemStack pStack) {
				Level level = pSource.m_7727_();
				Position position = DispenserBlock.m_52720_(pSource);
				Direction facing = pSource.m_6414_().m_61143_(DispenserBlock.f_52659_);
				// The fireball starts with zero motion; its heading is set only by the m_6686_
				// call, which gets the facing's x, y and z steps and m_7104_'s value of 2.0.
				Projectile projectile = m_6895_(level, position, pStack);
				projectile.m_6686_(facing.m_122429_(), facing.m_122430_(), facing.m_122431_(), m_7104_(), m_7101_());
				level.m_7967_(projectile);
				projectile.m_5496_(HITCSounds.ENTITY_COSMIC_FIREBALL_SHOOT.get(), 1.0F, 1.0F);
				pStack.m_41774_(1);
				return pStack;
			}

			@Override
			protected Projectile m_6895_(Level pLevel, Position position, ItemStack pStack) {
				return new CosmicFireball(pLevel, position.m_7096_(), position.m_7098_(), position.m_7094_(), 0.0D, 0.0D, 0.0D);
			}
		});

		DispenserBlock.m_52672_(HITCItems.CELESTIAL_GEM_KNIFE.get(), new AbstractProjectileDispenseBehavior() {
			protected void m_6823_(BlockSource pSource) {
			}

			@Override
			protected float m_7104_() {
				return 1.96f;
			}

			@Override
			public ItemStack m_7498_(BlockSource pSource2, ItemStack item) {
				Level level = pSource2.m_7727_();
				Position position = DispenserBlock.m_52720_(pSource2);
				Direction facing = pSource2.m_6414_().m_61143_(DispenserBlock.f_52659_);
				// The copy and the old damage and max are captured before the knife is damaged, so
				// the difference can be measured afterwards.
				ItemStack thrownItem = item.m_41777_();
				int oldDamage = item.m_41773_();
				int oldMax = item.m_41776_();

				if(item.m_41763_()) {
					// A fixed 16 points per dispense, passed through the item's damageItem hook
					// first; when m_220157_ returns true the stack is shrunk by one and its damage
					// reset to 0.
					int damage = 16;
					damage = item.m_41720_().damageItem(item, damage, null, p -> { });
					if (item.m_220157_(damage, level.m_213780_(), null)) {
						item.m_41774_(1);
						item.m_41721_(0);
					}
				}

				// Damage the thrown copy by the durability the dispensed stack just lost
				int thrownDamage = oldMax - Math.abs(Math.min(item.m_41773_(), oldMax) - oldDamage);


				// Example for the formula above: max 250, damage 10 before and 26 after gives |26
				// - 10| = 16, so thrownDamage is 250 - 16 = 234.
				ThrownKnife projectile;
				// When m_41776_ now returns 0 the copy gets oldMax - thrownDamage and the knife is
				// marked not transient; otherwise the copy gets thrownDamage directly.
				if(item.m_41776_() != 0) {
					thrownItem.m_41721_(thrownDamage);
					projectile = getKnife(level, position, thrownItem);
				} else {
					thrownItem.m_41721_(oldMax - thrownDamage);
					projectile = getKnife(level, position, thrownItem);
					projectile.setNotTransient();
				}

				// Adding 0.1 to the vertical part of the facing vector tilts every knife slightly
				// upward.
				projectile.m_6686_(facing.m_122429_(), facing.m_122430_() + 0.1F, facing.m_122431_(), m_7104_(), m_7101_());
				level.m_7967_(projectile);
				projectile.m_5496_(HITCSounds.ENTITY_THROWN_KNIFE_THROW.get(), 1.0F, 1.0F);
				// The dispensed stack, possibly shrunk by a break, is returned; the knife carries
				// only the copy.
				return item;
			}

			@Override
			protected Projectile m_6895_(Level pLevel, Position position, ItemStack pStack) {
				// The base factory is routed through getKnife so both paths build the ThrownKnife
				// the same way.
				return this.getKnife(pLevel, position, pStack);
			}

			protected ThrownKnife getKnife(Level pLevel, Position position, ItemStack thrownKnifeItem) {
				return new ThrownKnife(pLevel, position.m_7096_(), position.m_7098_(), position.m_7094_(), thrownKnifeItem);
			}
		});
	}
}
