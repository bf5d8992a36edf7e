/*
 * Registers custom dispenser behaviours; init must run after the mod's items are registered. A
 * shared bucket behaviour empties the quick silt bucket into the block in front and returns an
 * empty bucket, and drops the stack instead when it cannot empty it. Each boat and chest boat gets
 * a boat behaviour keyed by wood type. The cosmic fire charge and the celestial gem knife get
 * projectile behaviours that build, aim, spawn and sound their own entity. The knife behaviour
 * also wears the dispensed stack and gives the launched copy a damage value derived from that
 * wear.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.dispenser.HITCBoatDispenseItemBehavior;
import ca.midenex.headintheclouds.world.entity.CosmicFireball;
import ca.midenex.headintheclouds.world.entity.HITCBoat;
import ca.midenex.headintheclouds.world.entity.ThrownKnife;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.core.dispenser.AbstractProjectileDispenseBehavior;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.DispensibleContainerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;

public class HITCDispenserBehaviours {
	public static void init() {
		DispenseItemBehavior basicBucketBehavior = new DefaultDispenseItemBehavior() {
			private final DefaultDispenseItemBehavior defaultDispenseItemBehavior = new DefaultDispenseItemBehavior();

			public ItemStack m_7498_(BlockSource dispenser, ItemStack stack) {
				DispensibleContainerItem bucketitem = (DispensibleContainerItem) stack.m_41720_();
				// The target is the block next to the dispenser in the direction its facing
				// property points.
				BlockPos blockpos = dispenser.m_7961_().m_121945_(dispenser.m_6414_().m_61143_(DispenserBlock.f_52659_));
				Level level = dispenser.m_7727_();
				// Emptying is attempted with no player. Only on success does the returned empty
				// bucket take the slot's place; otherwise the default behaviour handles the stack.
				if (bucketitem.emptyContents(null, level, blockpos, null, stack)) {
					bucketitem.m_142131_(null, level, stack, blockpos);
					return new ItemStack(Items.f_42446_);
				} else {
					return this.defaultDispenseItemBehavior.m_6115_(dispenser, stack);
				}
			}
		};

		// Silt
		DispenserBlock.m_52672_(HITCItems.QUICK_SILT_BUCKET.get(), basicBucketBehavior);

		// Blossie
		DispenserBlock.m_52672_(HITCItems.BLOSSIE_BOAT.get(), new HITCBoatDispenseItemBehavior(HITCBoat.Type.BLOSSIE));
		DispenserBlock.m_52672_(HITCItems.BLOSSIE_CHEST_BOAT.get(), new HITCBoatDispenseItemBehavior(HITCBoat.Type.BLOSSIE, true));
		// Wisp Willow
		DispenserBlock.m_52672_(HITCItems.WISP_WILLOW_BOAT.get(), new HITCBoatDispenseItemBehavior(HITCBoat.Type.WISP_WILLOW));
		DispenserBlock.m_52672_(HITCItems.WISP_WILLOW_CHEST_BOAT.get(), new HITCBoatDispenseItemBehavior(HITCBoat.Type.WISP_WILLOW, true));
		// Midnight Mangrove
		DispenserBlock.m_52672_(HITCItems.MIDNIGHT_MANGROVE_BOAT.get(), new HITCBoatDispenseItemBehavior(HITCBoat.Type.MIDNIGHT_MANGROVE));
		DispenserBlock.m_52672_(HITCItems.MIDNIGHT_MANGROVE_CHEST_BOAT.get(), new HITCBoatDispenseItemBehavior(HITCBoat.Type.MIDNIGHT_MANGROVE, true));
		// Thunder Fir
		DispenserBlock.m_52672_(HITCItems.THUNDER_FIR_BOAT.get(), new HITCBoatDispenseItemBehavior(HITCBoat.Type.THUNDER_FIR));
		DispenserBlock.m_52672_(HITCItems.THUNDER_FIR_CHEST_BOAT.get(), new HITCBoatDispenseItemBehavior(HITCBoat.Type.THUNDER_FIR, true));

		DispenserBlock.m_52672_(HITCItems.COSMIC_FIRE_CHARGE.get(), new AbstractProjectileDispenseBehavior() {
			// The speed used when aiming the fireball below.
			protected float m_7104_() {
				return 2.0F;
			}

			@Override
			public ItemStack m_7498_(BlockSource source, ItemStack itemStack) {
					Level world = source.m_7727_();
					Position position = DispenserBlock.m_52720_(source);
					Direction direction = source.m_6414_().m_61143_(DispenserBlock.f_52659_);

					Projectile cosmicFireball = this.m_6895_(world, position, itemStack);
					// The heading is the facing's unit offsets, so a dispenser facing up shoots
					// straight along +y.
					cosmicFireball.m_6686_(direction.m_122429_(), direction.m_122430_(), direction.m_122431_(), this.m_7104_(), this.m_7101_());
					world.m_7967_(cosmicFireball);

					cosmicFireball.m_5496_(HITCSounds.ENTITY_COSMIC_FIREBALL_SHOOT.get(), 1.0F, 1.0F);

					itemStack.m_41774_(1);
					return itemStack;
			}

			// The empty body means the base class's sound hook adds nothing after execute; the
			// projectile plays its own sound instead.
			@Override
			protected void m_6823_(BlockSource source) {
			}

			protected Projectile m_6895_(Level world, Position position, ItemStack itemStack) {
				// The fireball is created with zero acceleration; its motion comes from the shoot
				// call afterwards.
				return new CosmicFireball(world, position.m_7096_(), position.m_7098_(), position.m_7094_(), 0d, 0d, 0d);
			}
		});

		// Custom dispenser for thrown knife instead of default
		DispenserBlock.m_52672_(HITCItems.CELESTIAL_GEM_KNIFE.get(), new AbstractProjectileDispenseBehavior() {
			protected float m_7104_() {
				return 1.96F;
			}

			@Override
			public ItemStack m_7498_(BlockSource source, ItemStack itemStack) {
				Level world = source.m_7727_();
				Position position = DispenserBlock.m_52720_(source);
				Direction direction = source.m_6414_().m_61143_(DispenserBlock.f_52659_);

				// The copy is taken before any wear, so the launched knife keeps the stack's tags
				// and enchantments.
				ItemStack original = itemStack.m_41777_();
				
				int oldItemDamage = itemStack.m_41773_();
				int oldItemMaxDamage = itemStack.m_41776_();

				// Take durability
				if (itemStack.m_41763_()) {
					int wear = 16;
					wear = itemStack.m_41720_().damageItem(itemStack, wear, null, (livingEntity) -> {});
					if (itemStack.m_220157_(wear, world.m_213780_(), null)) {
						itemStack.m_41774_(1);
						itemStack.m_41721_(0);
					}
				}

				// This measures how far the damage moved. Example: max 100, old damage 30, full
				// wear 16 so the damage is now 46; then |46 - 30| = 16 and newItemDamage = 100 -
				// 16 = 84.
				int newItemDamage = oldItemMaxDamage - Math.abs(Math.min(itemStack.m_41773_(), oldItemMaxDamage) - oldItemDamage);
				
				// The thrown copy's damage depends on whether the dispensed stack was used up
				ThrownKnife knife;
				// With a nonzero max damage, the copy gets newItemDamage, 84 in the example, which
				// leaves it exactly the 16 points that were worn off.
				if (itemStack.m_41776_() != 0) {
					original.m_41721_(newItemDamage);
					knife = this.getKnife(world, position, original);
				} else {
					// Otherwise the copy gets oldItemMaxDamage minus newItemDamage, which is the
					// distance itself. If the stack broke from 30 and was reset to 0, the distance
					// is 30, so the copy keeps its damage from before dispensing.
					original.m_41721_(oldItemMaxDamage - newItemDamage);
					knife = this.getKnife(world, position, original);
					knife.setNotTransient();
				}
				
				// Adding 0.1 to the heading's vertical component tilts the throw slightly upward,
				// at speed 1.96.
				knife.m_6686_(direction.m_122429_(), direction.m_122430_() + 0.1f, direction.m_122431_(), this.m_7104_(), this.m_7101_());
				world.m_7967_(knife);

				knife.m_5496_(HITCSounds.ENTITY_THROWN_KNIFE_THROW.get(), 1.0F, 1.0F);

				// Unlike the fireball, the stack shrinks only when wear breaks it, so an unbroken
				// knife stays in the dispenser while a copy is launched.
				return itemStack;
			}

			@Override
			protected void m_6823_(BlockSource source) {
			}

			protected Projectile m_6895_(Level world, Position position, ItemStack itemStack) {
				// Delegates to getKnife so that both ways of creating the projectile build the
				// same entity.
				return this.getKnife(world, position, itemStack);
			}
			
			protected ThrownKnife getKnife(Level world, Position position, ItemStack itemStack) {
				return new ThrownKnife(world, position.m_7096_(), position.m_7098_(), position.m_7094_(), itemStack);
			}
		});
	}
}
