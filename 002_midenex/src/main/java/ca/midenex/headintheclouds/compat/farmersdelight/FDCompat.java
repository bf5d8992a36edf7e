package ca.midenex.headintheclouds.compat.farmersdelight;

import ca.midenex.headintheclouds.compat.CompatModule;

/**
 * Farmer's Delight support. The meteorite stove registers with the base blocks, switching to its
 * working form when the mod is loaded (see HITCBlocks.METEORITE_STOVE), so the module itself has
 * nothing more to set up.
 */
public class FDCompat implements CompatModule {
}
