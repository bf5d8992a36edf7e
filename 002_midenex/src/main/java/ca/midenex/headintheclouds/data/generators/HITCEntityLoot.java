/*
 * Builds loot tables for the mod's entities and registers each against its entity type. The
 * sub-provider overrides are run from HITCLootTableGenerators, which constructs this class through
 * HITCEntityLoot::new. Each table is assembled with LootTable, LootPool and LootItem builders and
 * then handed over by one m_245309_ call. getKnownEntityTypes picks the entity types this provider
 * answers for, keeping only the mod's own registry entries.
 */
package ca.midenex.headintheclouds.data.generators;

import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.HITCTags;

import java.util.stream.Stream;

import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.data.loot.EntityLootSubProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.IntRange;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.EntryGroup;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.TagEntry;
import net.minecraft.world.level.storage.loot.functions.LimitCount;
import net.minecraft.world.level.storage.loot.functions.LootingEnchantFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SmeltItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemEntityPropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemKilledByPlayerCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceWithLootingCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.registries.RegistryObject;

public class HITCEntityLoot extends EntityLootSubProvider
{
	/**
	 * The feature-flag set is taken from FeatureFlags and passed unchanged to
	 * EntityLootSubProvider.
	 */
	protected HITCEntityLoot()
	{
		super(FeatureFlags.f_244280_.m_247355_());
	}

	/**
	 * One m_245309_ call per entity type pairs that type with its finished table builder.
	 */
	@Override
	public void m_246942_()
	{
		// One pool drops Items.f_42485_ with a count drawn from 2 to 3. SmeltItemFunction applies
		// only when LootItemEntityPropertyCondition matches the dying entity (THIS) against
		// f_244460_. LootingEnchantFunction scales its 0 to 1 range by the looting level, so
		// looting II adds 0 to 2 items.
		m_245309_(HITCEntities.BLOSSIE_BOAR.get(),
			LootTable.m_79147_().m_79161_(LootPool.m_79043_()
				.m_165133_(ConstantValue.m_165692_(1))
				.m_79076_(LootItem.m_79579_(Items.f_42485_)
					.m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2, 3)))
					.m_79078_(SmeltItemFunction.m_81271_().m_79080_(LootItemEntityPropertyCondition.m_81864_(LootContext.EntityTarget.THIS, f_244460_)))
					.m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0, 1)))
				)
			)
		);
		// The EntryGroup offers three dust entries, each given its own number. The count functions
		// sit on the pool rather than on an entry, so they apply to whichever dust drops: 1 to 2,
		// plus looting, then clamped by LimitCount with an IntRange built from 3.
		m_245309_(HITCEntities.CELESTIZEN.get(),
			LootTable.m_79147_().m_79161_(LootPool.m_79043_()
			.m_165133_(ConstantValue.m_165692_(1))
			.m_79076_(EntryGroup.m_165137_(
				LootItem.m_79579_(HITCItems.STARDUST.get()).m_79707_(6),
				LootItem.m_79579_(HITCItems.METEOR_DUST.get()).m_79707_(4),
				LootItem.m_79579_(HITCItems.COMET_DUST.get()).m_79707_(2)))
			.m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 2)))
			.m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0, 1)))
			.m_79078_(LimitCount.m_165215_(IntRange.m_165009_(3)))));

		// The first pool uses the same three dusts with a 2 to 3 count and a LimitCount range
		// built from 6. A second, independent pool adds one of the two smithing templates on every
		// kill.
		m_245309_(HITCEntities.GREATER_CELESTIZEN.get(),
			LootTable.m_79147_()
				.m_79161_(LootPool.m_79043_()
				.m_165133_(ConstantValue.m_165692_(1))
				.m_79076_(EntryGroup.m_165137_(
					LootItem.m_79579_(HITCItems.STARDUST.get()).m_79707_(6),
					LootItem.m_79579_(HITCItems.METEOR_DUST.get()).m_79707_(4),
					LootItem.m_79579_(HITCItems.COMET_DUST.get()).m_79707_(2)))
				.m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2, 3)))
				.m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0, 1)))
				.m_79078_(LimitCount.m_165215_(IntRange.m_165009_(6)))
			)
			.m_79161_(LootPool.m_79043_()
				.m_165133_(ConstantValue.m_165692_(1))
				.m_79076_(EntryGroup.m_165137_(
					LootItem.m_79579_(HITCItems.HORNS_ARMOR_ORNAMENT_SMITHING_TEMPLATE.get()),
					LootItem.m_79579_(HITCItems.VALLENITE_UPGRADE_SMITHING_TEMPLATE.get())))
			)
		);

		// The first pool's count starts at 0, so even with a chosen entry a kill can yield nothing
		// until looting adds to it. The music-disc pool draws from the
		// FALSE_PROPHET_DROP_MUSIC_DISCS tag. Its condition is on the pool, so it rolls only when
		// the KILLER entity matches the CELESTIALS tag.
		m_245309_(HITCEntities.FALSE_PROPHET.get(),
			LootTable.m_79147_().m_79161_(LootPool.m_79043_()
				.m_165133_(ConstantValue.m_165692_(1))
				.m_79076_(EntryGroup.m_165137_(
					LootItem.m_79579_(HITCItems.BLINDNESS_SPORES.get()),
					LootItem.m_79579_(Items.f_42403_)))
				.m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0, 2)))
				.m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0, 1)))
			)
			.m_79161_(LootPool.m_79043_()
				.m_79076_(TagEntry.m_205095_(HITCTags.FALSE_PROPHET_DROP_MUSIC_DISCS))
				.m_165133_(ConstantValue.m_165692_(1))
				.m_79080_(LootItemEntityPropertyCondition.m_81864_(LootContext.EntityTarget.KILLER, EntityPredicate.Builder.m_36633_().m_204077_(HITCTags.CELESTIALS)))
			)
		);
		// Four independent pools. The scrap and thermal core pools roll 0 or 1 times. Each count
		// range starts at 0, so a pool can yield nothing. The thermal core needs a player kill and
		// then passes LootItemRandomChanceWithLootingCondition at 0.035 plus 0.01 per looting
		// level. Without looting, that is about 0.5 × 3.5% ≈ 1.75% per kill; with looting III the
		// chance per roll is 6.5%.
		m_245309_(HITCEntities.CAERULITE_SCRAP_GOLEM.get(),
			LootTable.m_79147_().m_79161_(LootPool.m_79043_()
				.m_165133_(UniformGenerator.m_165780_(0,1))
				.m_79076_(LootItem.m_79579_(HITCItems.HADEAN_SCRAP.get()))
				.m_79078_(SetItemCountFunction.m_165414_(UniformGenerator.m_165780_(0, 1), false))
				.m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0, 1)))
			)
			.m_79161_(LootPool.m_79043_()
				.m_165133_(ConstantValue.m_165692_(1))
				.m_79076_(LootItem.m_79579_(HITCItems.METEOR_DUST.get()))
				.m_79078_(SetItemCountFunction.m_165414_(UniformGenerator.m_165780_(0, 1), false))
				.m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0, 2)))
			)
			.m_79161_(LootPool.m_79043_()
				.m_165133_(ConstantValue.m_165692_(1))
				.m_79076_(LootItem.m_79579_(HITCItems.CAERULITE_NUGGET.get()))
				.m_79078_(SetItemCountFunction.m_165414_(UniformGenerator.m_165780_(0, 2), false))
				.m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0, 2)))
			)
			.m_79161_(LootPool.m_79043_()
				.m_165133_(UniformGenerator.m_165780_(0, 1))
				.m_79076_(LootItem.m_79579_(HITCItems.THERMAL_CORE.get()))
				.m_79080_(LootItemKilledByPlayerCondition.m_81901_())
				.m_79080_(LootItemRandomChanceWithLootingCondition.m_81963_(0.035f, 0.01f))
			)
		);
	}

	/**
	 * Entries whose key does not yield the string "head_in_the_clouds" are dropped, so tables are
	 * only expected for the mod's own entity types.
	 */
	@Override
	protected Stream<EntityType<?>> getKnownEntityTypes()
	{
		return HITCEntities.REGISTRY.getEntries().stream().filter(o -> o.getKey().m_135782_().m_135827_().equals("head_in_the_clouds")).map(RegistryObject::get);
	}
}
