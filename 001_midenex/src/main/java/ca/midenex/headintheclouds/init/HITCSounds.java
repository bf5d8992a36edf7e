package ca.midenex.headintheclouds.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds every sound event of the mod. Loading this class runs register() for every constant below.
 * The events themselves are only built later, when the sound-event registry fires.
 */
public class HITCSounds {
	/**
	 * REGISTRY must stay the first static field. The constants below call register() while the
	 * class initializes, and a REGISTRY still null at that point would throw and fail the whole
	 * class. Its namespace must also match the one written out in register(), or the registry key
	 * and the event's own location would differ.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,
			"head_in_the_clouds");

	/*
	 * Disc sounds
	 */
	public static final RegistryObject<SoundEvent> MUSIC_DISC_FALLING_ALONGSIDE_THE_RAIN = register("music.disc.falling_alongside_the_rain");
	/**
	 * Each short ID becomes head_in_the_clouds:<ID>. For example, "music.disc.full_bloom_solstice"
	 * is stored as head_in_the_clouds:music.disc.full_bloom_solstice, and the sounds.json entry
	 * must use that exact dotted key.
	 */
	public static final RegistryObject<SoundEvent> MUSIC_DISC_FULL_BLOOM_SOLSTICE = register("music.disc.full_bloom_solstice");
	public static final RegistryObject<SoundEvent> MUSIC_DISC_PROTOSTAR_LULLABY = register("music.disc.protostar_lullaby");
	public static final RegistryObject<SoundEvent> MUSIC_DISC_SANCTUM = register("music.disc.sanctum");
	public static final RegistryObject<SoundEvent> MUSIC_DISC_STELLA_PROXIMA = register("music.disc.stella_proxima");
	public static final RegistryObject<SoundEvent> MUSIC_DISC_TETRAHEDRA = register("music.disc.tetrahedra");

	/*
	 * Ambient music
	 */
	public static final RegistryObject<SoundEvent> MUSIC_AMBIENT_FALLING_ALONGSIDE_THE_RAIN = register("music.ambient.falling_alongside_the_rain");
	/**
	 * This set follows the disc set except for tetrahedra, which has a disc sound only.
	 */
	public static final RegistryObject<SoundEvent> MUSIC_AMBIENT_FULL_BLOOM_SOLSTICE = register("music.ambient.full_bloom_solstice");
	public static final RegistryObject<SoundEvent> MUSIC_AMBIENT_PROTOSTAR_LULLABY = register("music.ambient.protostar_lullaby");
	public static final RegistryObject<SoundEvent> MUSIC_AMBIENT_SANCTUM = register("music.ambient.sanctum");
	public static final RegistryObject<SoundEvent> MUSIC_AMBIENT_STELLA_PROXIMA = register("music.ambient.stella_proxima");

	/*
	 * Weather music
	 */
	public static final RegistryObject<SoundEvent> MUSIC_WEATHER_DRIFTING = register("music.weather.drifting");

	/*
	 * Biome music
	 */
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_BLOSSIE_WOODLAND = register("music.biome.blossie_woodland");
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_MIDNIGHT_CRAGS = register("music.biome.midnight_crags");
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_MIDNIGHT_MIRE = register("music.biome.midnight_mire");
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_OPEN_SKIES = register("music.biome.open_skies");
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_SHIELD = register("music.biome.shield");
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_STONE_FOREST = register("music.biome.stone_forest");
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_UNDERSKIES = register("music.biome.underskies");
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_WILLOW_WETLAND = register("music.biome.willow_wetland");

	/*
	 * Celestizen
	 */
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_IDLE = register("entity.celestizen.idle");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_HAPPY = register("entity.celestizen.happy");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_HIT = register("entity.celestizen.hit");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_DEATH = register("entity.celestizen.death");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_CHARGE_BEAM = register("entity.celestizen.charge_beam");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_BEAM = register("entity.celestizen.beam");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_BEAM_FIRE = register("entity.celestizen.beam_fire");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_ZAP = register("entity.celestizen.zap");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_RESPAWN = register("entity.celestizen.respawn");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_SHRED = register("entity.celestizen.shred");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_SHOOT = register("entity.celestizen.shoot");

	/*
	 * Cosmic fireball
	 */
	public static final RegistryObject<SoundEvent> ENTITY_COSMIC_FIREBALL_REFLECT = register("entity.cosmic_fireball.reflect");
	public static final RegistryObject<SoundEvent> ENTITY_COSMIC_FIREBALL_IMPACT = register("entity.cosmic_fireball.impact");
	public static final RegistryObject<SoundEvent> ENTITY_COSMIC_FIREBALL_SHOOT = register("entity.cosmic_fireball.shoot");

	/*
	 * Greater Celestizen
	 */
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_IDLE = register("entity.greater_celestizen.idle");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_HAPPY = register("entity.greater_celestizen.happy");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_HIT = register("entity.greater_celestizen.hit");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_HIT_PASSIVE = register("entity.greater_celestizen.hit_passive");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_DEATH = register("entity.greater_celestizen.death");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_BUZZSAW = register("entity.greater_celestizen.buzzsaw");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_ANGER = register("entity.greater_celestizen.anger");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_SHRED = register("entity.greater_celestizen.shred");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_SHIELD = register("entity.greater_celestizen.shield");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_SHIELD_BREAK = register("entity.greater_celestizen.shield_break");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_SHIELD_BLOCK = register("entity.greater_celestizen.shield_block");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_CHUCKLE = register("entity.greater_celestizen.chuckle");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_HUM = register("entity.greater_celestizen.hum");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_SHOOT = register("entity.greater_celestizen.shoot");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_LAUGH = register("entity.greater_celestizen.laugh");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_BEAM_START = register("entity.greater_celestizen.beam_start");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_BEAM_FIRE = register("entity.greater_celestizen.beam_fire");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_BEAM_CHARGE = register("entity.greater_celestizen.beam_charge");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_BEAM_LOOP = register("entity.greater_celestizen.beam_loop");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_BLADES_OPEN = register("entity.greater_celestizen.blades_open");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_BLADES_CLOSE = register("entity.greater_celestizen.blades_close");

	/*
	 * Blossie Boar
	 */
	public static final RegistryObject<SoundEvent> ENTITY_BLOSSIE_BOAR_AMBIENT = register("entity.blossie_boar.ambient");
	public static final RegistryObject<SoundEvent> ENTITY_BLOSSIE_BOAR_STEP = register("entity.blossie_boar.step");
	public static final RegistryObject<SoundEvent> ENTITY_BLOSSIE_BOAR_HURT = register("entity.blossie_boar.hurt");
	public static final RegistryObject<SoundEvent> ENTITY_BLOSSIE_BOAR_DEATH = register("entity.blossie_boar.death");

	/*
	 * Thrown knife
	 */
	public static final RegistryObject<SoundEvent> ENTITY_THROWN_KNIFE_HIT = register("entity.thrown_knife.hit");
	public static final RegistryObject<SoundEvent> ENTITY_THROWN_KNIFE_SHATTER = register("entity.thrown_knife.shatter");
	public static final RegistryObject<SoundEvent> ENTITY_THROWN_KNIFE_THROW = register("entity.thrown_knife.throw");
	public static final RegistryObject<SoundEvent> ENTITY_THROWN_KNIFE_BOUNCE = register("entity.thrown_knife.bounce");

	/*
	 * Player
	 */
	public static final RegistryObject<SoundEvent> PLAYER_ENTER_STRATOS = register("player.enter_stratos");
	public static final RegistryObject<SoundEvent> PLAYER_DRIFT_OFF = register("player.drift_off");
	public static final RegistryObject<SoundEvent> PLAYER_HURT_COSMIC_BURN = register("player.hurt.cosmic_burn");

	/*
	 * Blocks
	 */
	public static final RegistryObject<SoundEvent> BLOCK_MAGNET_CATCH = register("block.magnet_catch");
	public static final RegistryObject<SoundEvent> BLOCK_TREETAP_PLACE_BUCKET = register("block.treetap.place_bucket");
	public static final RegistryObject<SoundEvent> BLOCK_TREETAP_REMOVE_BUCKET = register("block.treetap.remove_bucket");
	public static final RegistryObject<SoundEvent> BLOCK_LEAF_LITTER_STEP = register("block.leaf_litter.step");

	public static final RegistryObject<SoundEvent> BLOCK_CELESTIAL_RESPAWN_ANCHOR_PLACE = register("block.celestial_respawn_anchor.place");
	public static final RegistryObject<SoundEvent> BLOCK_CELESTIAL_RESPAWN_ANCHOR_BREAK = register("block.celestial_respawn_anchor.break");
	public static final RegistryObject<SoundEvent> BLOCK_CELESTIAL_RESPAWN_ANCHOR_FALL = register("block.celestial_respawn_anchor.fall");
	public static final RegistryObject<SoundEvent> BLOCK_CELESTIAL_RESPAWN_ANCHOR_STEP = register("block.celestial_respawn_anchor.step");
	public static final RegistryObject<SoundEvent> BLOCK_CELESTIAL_RESPAWN_ANCHOR_HIT = register("block.celestial_respawn_anchor.hit");
	public static final RegistryObject<SoundEvent> BLOCK_CELESTIAL_RESPAWN_ANCHOR_RESPAWN = register("block.celestial_respawn_anchor.respawn");
	public static final RegistryObject<SoundEvent> BLOCK_CELESTIAL_RESPAWN_ANCHOR_BIND = register("block.celestial_respawn_anchor.bind");
	
	public static final RegistryObject<SoundEvent> BLOCK_METEORITE_AMBIENT = register("block.meteorite.ambient");
	public static final RegistryObject<SoundEvent> BLOCK_METEORITE_CRACKLE = register("block.meteorite.crackle");
	
	/**
	 * The field says crackle, but the registered ID is block.cosmic_fire.ambient. Assets and
	 * lookups go by the ID string, so renaming the field is harmless while changing the string is
	 * not.
	 */
	public static final RegistryObject<SoundEvent> BLOCK_COSMIC_FIRE_CRACKLE = register("block.cosmic_fire.ambient");
	public static final RegistryObject<SoundEvent> BLOCK_COSMIC_FIRE_EXTINGUISH = register("block.cosmic_fire.extinguish");
	public static final RegistryObject<SoundEvent> BLOCK_COSMIC_FIRE_EMBER = register("block.cosmic_fire.ember");
	
	/**
	 * The campfire crackle is registered under .crackle, unlike the cosmic fire constant above, so
	 * the two crackle fields do not share an ID pattern.
	 */
	public static final RegistryObject<SoundEvent> BLOCK_COSMIC_CAMPFIRE_CRACKLE = register("block.cosmic_campfire.crackle");
	public static final RegistryObject<SoundEvent> BLOCK_COSMIC_CAMPFIRE_EMBER = register("block.cosmic_campfire.ember");

	/*
	 * Items
	 */
	public static final RegistryObject<SoundEvent> ITEM_STARDUST_AMULET_USE = register("item.stardust_amulet.use");
	public static final RegistryObject<SoundEvent> ITEM_STARDUST_AMULET_POOF = register("item.stardust_amulet.poof");

	public static final RegistryObject<SoundEvent> ITEM_VALLENITE_SHIELD_BLOCK = register("item.vallenite_shield.block");
	public static final RegistryObject<SoundEvent> ITEM_VALLENITE_SHIELD_BURN_OUT = register("item.vallenite_shield.burn_out");
	public static final RegistryObject<SoundEvent> ITEM_VALLENITE_SHIELD_ACTIVATE = register("item.vallenite_shield.activate");
	public static final RegistryObject<SoundEvent> ITEM_VALLENITE_SHIELD_BREAK = register("item.vallenite_shield.break");
	
	public static final RegistryObject<SoundEvent> ITEM_COSMIC_FIRE_CHARGE = register("item.cosmic_fire_charge");
	
	public static final RegistryObject<SoundEvent> ITEM_CAERULITE_COMPASS_ADD = register("item.caerulite_compass.add");
	public static final RegistryObject<SoundEvent> ITEM_CAERULITE_COMPASS_REMOVE = register("item.caerulite_compass.remove");
	public static final RegistryObject<SoundEvent> ITEM_CAERULITE_COMPASS_INDEX = register("item.caerulite_compass.index");

	/*
	 * Weather
	 */
	public static final RegistryObject<SoundEvent> WEATHER_METEOR_FALL = register("weather.meteor.fall");
	public static final RegistryObject<SoundEvent> WEATHER_METEOR_LAND = register("weather.meteor.land");
	public static final RegistryObject<SoundEvent> WEATHER_METEOR_CLOSE = register("weather.meteor.close");
	public static final RegistryObject<SoundEvent> WEATHER_METEOR_HOWL = register("weather.meteor.howl");
	public static final RegistryObject<SoundEvent> WEATHER_METEOR_CRASH = register("weather.meteor.crash");
	public static final RegistryObject<SoundEvent> WEATHER_METEOR_CRACKLE = register("weather.meteor.crackle");
	
	public static final RegistryObject<SoundEvent> WEATHER_UNFETTERED = register("weather.unfettered");
	
	/*
	 * Ambience
	 */
	public static final RegistryObject<SoundEvent> AMBIENT_STONE_FOREST_MOOD = register("ambient.stone_forest.additions");
	public static final RegistryObject<SoundEvent> AMBIENT_SHIELD_MOOD = register("ambient.shield.additions");
	public static final RegistryObject<SoundEvent> AMBIENT_MIDNIGHT_CRAGS_MOOD = register("ambient.midnight_crags.additions");

	/*
	 * Particle
	 */
	public static final RegistryObject<SoundEvent> PARTICLE_COSMIC_EMBER_SPLIT = register("particle.cosmic_ember.split");

	/**
	 * Registers a sound event from its short ID, placing it in the mod's
	 * namespace.
	 * 
	 * @param name The short ID of the sound, without namespace
	 * @return The registered sound object
	 */
	private static final RegistryObject<SoundEvent> register(String name) {
		// Key and location both come from the same name, so they always agree. The supplier runs
		// only when the registry fires, and get() on a constant before then throws. Paths may hold
		// only lowercase letters, digits, '_', '-', '.' and '/'; anything else throws when the
		// ResourceLocation is built. Registering a name twice is rejected at once, which fails
		// class initialization.
		return REGISTRY.register(name, () -> new SoundEvent(new ResourceLocation("head_in_the_clouds", name)));
	}
}
