/*
 * Picks the chest texture for each of this mod's chest blocks. A static map links each chest block
 * to single, left and right materials built from an "entity/chest/<name>" path, and class
 * initialisation also adds all of them to ModelBakery.f_119234_. getMaterial looks up the block of
 * the rendered entity's state. It falls back to the ChestRenderer material for a block or chest
 * type without an entry.
 */
package ca.midenex.headintheclouds.client.renderer.block.entity;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.world.block.entity.HITCChestBlockEntity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.ChestRenderer;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.ChestType;

public class HITCChestRenderer<T extends HITCChestBlockEntity> extends ChestRenderer<T> {

	/**
	 * Map storing the materials for different chest variants for all {@link ChestType}s, indexed by the {@link Block} of the chest block. If a <code>Block</code>
	 * does not have an entry in the map then it will use the default <code>Material</code> stored in the <code>ChestRenderer</code> instead.
	 */
	public static final Map<Block, EnumMap<ChestType, Material>> VARIANTS = Map.of(HITCBlocks.BLOSSIE_CHEST.get(), materials("blossie"), HITCBlocks.WISP_WILLOW_CHEST.get(), materials("wisp_willow"), HITCBlocks.MIDNIGHT_MANGROVE_CHEST.get(), materials("midnight_mangrove"));
	
	static {
		// Runs once when the class is initialised, after VARIANTS is built, so every variant
		// material is in ModelBakery.f_119234_ before any instance exists.
		for(var variant : VARIANTS.values()) ModelBakery.f_119234_.addAll(variant.values());
	}
	
	public HITCChestRenderer(BlockEntityRendererProvider.Context ctx) {
		super(ctx);
	}
	
	@Override
	protected Material getMaterial(T blockEntity, ChestType chestType) {
		// The map is keyed by the Block itself, so every state of a listed chest block shares one
		// entry.
		final EnumMap<ChestType, Material> variant = VARIANTS.get(blockEntity.m_58900_().m_60734_());
		if(variant == null) return super.getMaterial(blockEntity, chestType);
		// getOrDefault evaluates the super call first, so the inherited material is computed even
		// when the variant has its own.
		return variant.getOrDefault(chestType, super.getMaterial(blockEntity, chestType));
	}

	/**
	 * For "blossie" this gives entity/chest/blossie, entity/chest/blossie_left and
	 * entity/chest/blossie_right under SINGLE, LEFT and RIGHT.
	 */
	private static EnumMap<ChestType, Material> materials(String type) {
		final String address = "entity/chest/" + type;
		final EnumMap<ChestType, Material> materials = new EnumMap<>(ChestType.class);
		materials.put(ChestType.SINGLE, material(address));
		materials.put(ChestType.LEFT, material(address + "_left"));
		materials.put(ChestType.RIGHT, material(address + "_right"));
		return materials;
	}
	
	private static Material material(String address) {
		// Every material sits on the Sheets.f_110740_ atlas in the head_in_the_clouds namespace.
		return new Material(Sheets.f_110740_, new ResourceLocation("head_in_the_clouds", address));
	}
}
