/*
 * Registers two creative tabs and chains their order: the blocks tab sits after one vanilla tab
 * and the items tab sits after the blocks tab. Icons are built from suppliers, so the items are
 * looked up only when a tab asks for its icon.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.HITCMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class HITCCreativeTabs
{
	public static final DeferredRegister<CreativeModeTab> REGISTRY = HITCMod.registry(Registries.f_279569_);

	/**
	 * Icon is the Fallen Star item and the title uses the key itemGroup.hitc.blocks.
	 */
	public static final RegistryObject<CreativeModeTab> BLOCKS = REGISTRY.register("blocks", () -> CreativeModeTab.builder()
		.m_257737_(() -> new ItemStack((ItemLike) HITCItems.FALLEN_STAR.get()))
		.m_257941_(Component.m_237115_("itemGroup.hitc.blocks"))
		.withTabsBefore(new ResourceLocation[]{CreativeModeTabs.f_256731_.m_135782_()})
		.m_257652_()
	);
	/**
	 * BLOCKS.getId() is read inside the supplier, which runs after both fields are assigned, so
	 * BLOCKS is never null there.
	 */
	public static final RegistryObject<CreativeModeTab> ITEMS = REGISTRY.register("items", () -> CreativeModeTab.builder()
			.m_257737_(() -> new ItemStack((ItemLike) HITCItems.VALLENITE_PICKAXE.get()))
			.m_257941_(Component.m_237115_("itemGroup.hitc.items"))
			.withTabsBefore(new ResourceLocation[]{BLOCKS.getId()})
			.m_257652_()
		);
}
