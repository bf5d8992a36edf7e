/*
 * Holds the Forge capability handles the mod uses to attach its own data to entities, items and
 * levels. Each handle comes from CapabilityManager and is keyed by the generic type of an
 * anonymous CapabilityToken subclass, which names the interface it stands for. Code elsewhere
 * queries entities, stacks and levels with these constants to reach the attached data.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.capabilities.entity.IEntityData;
import ca.midenex.headintheclouds.capabilities.entity.ILiving;
import ca.midenex.headintheclouds.capabilities.entity.IPlayerData;
import ca.midenex.headintheclouds.capabilities.entity.IStratosTraveller;
import ca.midenex.headintheclouds.capabilities.item.IHeated;
import ca.midenex.headintheclouds.capabilities.item.IScrapshot;
import ca.midenex.headintheclouds.capabilities.item.IShield;
import ca.midenex.headintheclouds.capabilities.level.IDrifting;
import ca.midenex.headintheclouds.capabilities.level.IMeteors;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class HITCCapabilities {
	// Entity Capabilities
	public static final Capability<IEntityData> ENTITY_DATA = CapabilityManager.get(new CapabilityToken<>() {});
	public static final Capability<IPlayerData> PLAYER_DATA = CapabilityManager.get(new CapabilityToken<>() {});
	public static final Capability<IStratosTraveller> ENTITY_STRATOS_TRAVELLER = CapabilityManager.get(new CapabilityToken<>() {});
	public static final Capability<ILiving> ENTITY_LIVING = CapabilityManager.get(new CapabilityToken<>(){});

	// Item Capabilities
	public static final Capability<IHeated> ITEM_HEATED = CapabilityManager.get(new CapabilityToken<>() {});
	public static final Capability<IScrapshot> ITEM_SCRAPSHOT = CapabilityManager.get(new CapabilityToken<>() {});
	public static final Capability<IShield> ITEM_SHIELD = CapabilityManager.get(new CapabilityToken<>() {});

	// Level Capabilities
	public static final Capability<IMeteors> LEVEL_METEORS = CapabilityManager.get(new CapabilityToken<>() {});
	public static final Capability<IDrifting> LEVEL_DRIFTING = CapabilityManager.get(new CapabilityToken<>() {});
}
