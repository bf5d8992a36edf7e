/*
 * Picks chest textures for the mod's chest blocks. getMaterial looks up the block of the entity's
 * state in VARIANTS and returns that block's material for the chest type. It falls back to the
 * parent renderer for blocks it does not list.
 */
package ca.midenex.headintheclouds.client.renderer.block.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.init.HITCBlocks;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.ChestRenderer;
import net.minecraft.client.resources.model.Material;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.properties.ChestType;

public class HITCChestRenderer<T extends ChestBlockEntity> extends ChestRenderer<T>
{
	/**
	 * Built when the class initializes, so every .get() here runs at that point. Map.of yields an
	 * immutable map and throws if two keys are equal.
	 */
	public static final Map<Block, EnumMap<ChestType, Material>> VARIANTS = Map.of(
		HITCBlocks.BLOSSIE_CHEST.get(), materials("blossie"),
		HITCBlocks.WISP_WILLOW_CHEST.get(), materials("wisp_willow"),
		HITCBlocks.MIDNIGHT_MANGROVE_CHEST.get(), materials("midnight_mangrove"),
		HITCBlocks.THUNDER_FIR_CHEST.get(), materials("thunder_fir"),
		HITCBlocks.TRAPPED_BLOSSIE_CHEST.get(), materials("trapped_blossie"),
		HITCBlocks.TRAPPED_WISP_WILLOW_CHEST.get(), materials("trapped_wisp_willow"),
		HITCBlocks.TRAPPED_MIDNIGHT_MANGROVE_CHEST.get(), materials("trapped_midnight_mangrove"),
		HITCBlocks.TRAPPED_THUNDER_FIR_CHEST.get(), materials("trapped_thunder_fir")
	);

	public HITCChestRenderer(BlockEntityRendererProvider.Context ctx)
	{
		super(ctx);
	}

	@Override
	protected Material getMaterial(T blockEntity, ChestType chestType)
	{
		EnumMap<ChestType, Material> variant = VARIANTS.get(blockEntity.m_58900_().m_60734_());

		if (variant == null)
			return super.getMaterial(blockEntity, chestType);

		// The fallback argument is computed even when the map has an entry, and it is only
		// returned if chestType is missing.
		return variant.getOrDefault(chestType, super.getMaterial(blockEntity, chestType));
	}

	/**
	 * "blossie" yields entity/chest/blossie for SINGLE, entity/chest/blossie_left for LEFT and
	 * entity/chest/blossie_right for RIGHT, each passed through HITCMod.prefix.
	 */
	private static EnumMap<ChestType, Material> materials(String type)
	{
		String address = "entity/chest/" + type;
		EnumMap<ChestType, Material> materials = new EnumMap<>(ChestType.class);
		materials.put(ChestType.SINGLE, material(address));
		materials.put(ChestType.LEFT, material(address + "_left"));
		materials.put(ChestType.RIGHT, material(address + "_right"));
		return materials;
	}

	private static Material material(String address)
	{
		// Every material uses the atlas Sheets.f_110740_.
		return new Material(Sheets.f_110740_, HITCMod.prefix(address));
	}
}
