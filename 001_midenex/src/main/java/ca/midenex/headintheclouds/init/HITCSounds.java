/*
 * Declares the mod's sound events through a Forge deferred register, one public static field per
 * sound. Each field calls the private register helper with a dotted key, such as
 * music.disc.sanctum. The helper queues that key in REGISTRY under the head_in_the_clouds
 * namespace, together with a lazy factory that builds the SoundEvent from the same namespaced
 * location. Static initializers run top to bottom, so REGISTRY is created first and every entry is
 * queued while the class loads. No SoundEvent exists until Forge fires the sound-event
 * registration and runs the suppliers, after which other code reads the fields to play sounds.
 */
package ca.midenex.headintheclouds.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static handles. Callers use them as, say, HITCSounds.MUSIC_DISC_SANCTUM.get(), and
 * only after registration has run. Before that a RegistryObject holds no value, and Forge's get()
 * throws instead of returning null.
 */
public class HITCSounds {
	/**
	 * This must stay the first static field. Every entry below calls register during class
	 * initialization, and that reaches REGISTRY, which would still be null if declared later. The
	 * namespace literal must also equal the one in register: the registry ID comes from this one,
	 * while the SoundEvent's own location comes from that one.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,
			"head_in_the_clouds");

	/*
	 * Disc sounds
	 */
	public static final RegistryObject<SoundEvent> MUSIC_DISC_FALLING_ALONGSIDE_THE_RAIN = register("music.disc.falling_alongside_the_rain");
	/**
	 * Worked trace: register("music.disc.full_bloom_solstice") queues the registry name
	 * head_in_the_clouds:music.disc.full_bloom_solstice. The SoundEvent's location is built from
	 * the same two strings, so the two IDs match. Resource-pack sound definitions refer to this
	 * dotted key in the mod's namespace, so renaming a key here also means renaming it there.
	 */
	public static final RegistryObject<SoundEvent> MUSIC_DISC_FULL_BLOOM_SOLSTICE = register("music.disc.full_bloom_solstice");
	public static final RegistryObject<SoundEvent> MUSIC_DISC_PROTOSTAR_LULLABY = register("music.disc.protostar_lullaby");
	public static final RegistryObject<SoundEvent> MUSIC_DISC_SANCTUM = register("music.disc.sanctum");
	public static final RegistryObject<SoundEvent> MUSIC_DISC_STELLA_PROXIMA = register("music.disc.stella_proxima");
	public static final RegistryObject<SoundEvent> MUSIC_DISC_TETRAHEDRA = register("music.disc.tetrahedra");
	public static final RegistryObject<SoundEvent> MUSIC_DISC_LAURENTIDES = register("music.disc.laurentides");
	public static final RegistryObject<SoundEvent> MUSIC_DISC_MOUNTAIN_MUSIC = register("music.disc.mountain_music");

	/*
	 * Ambient music
	 */
	public static final RegistryObject<SoundEvent> MUSIC_AMBIENT_FALLING_ALONGSIDE_THE_RAIN = register("music.ambient.falling_alongside_the_rain");
	/**
	 * These five ambient entries reuse the track names of the first five disc entries, in the same
	 * order. Their keys sit under music.ambient rather than music.disc, so they are separate sound
	 * events with distinct IDs and do not clash with the disc ones.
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
	/**
	 * Biome music keys all follow music.biome.<name>. This class only creates the events; nothing
	 * here ties a key to a biome, so the biome word in each key is just part of its ID.
	 */
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_MIDNIGHT_CRAGS = register("music.biome.midnight_crags");
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_MIDNIGHT_MIRE = register("music.biome.midnight_mire");
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_OPEN_SKIES = register("music.biome.open_skies");
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_SHIELD = register("music.biome.shield");
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_STONE_FOREST = register("music.biome.stone_forest");
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_UNDERSKIES = register("music.biome.underskies");
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_WILLOW_WETLAND = register("music.biome.willow_wetland");
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_DEBRIS_DRIFTS = register("music.biome.debris_drifts");
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_OLD_GROWTH_BLOSSIE_WOODLAND = register("music.biome.old_growth_blossie_woodland");
	public static final RegistryObject<SoundEvent> MUSIC_BIOME_SERPENTINE_BARRENS = register("music.biome.serpentine_barrens");

	/*
	 * Celestizen
	 */
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_IDLE = register("entity.celestizen.idle");
	/**
	 * Keys are unique across the whole class, and the Celestizen keys are separate from the
	 * greater_celestizen keys below even where the last segment matches. DeferredRegister rejects
	 * a second register call with the same name, which would abort class initialization and leave
	 * every field in this class unusable.
	 */
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_HAPPY = register("entity.celestizen.happy");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_HIT = register("entity.celestizen.hit");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_DEATH = register("entity.celestizen.death");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_CHARGE_BEAM = register("entity.celestizen.charge_beam");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_BEAM = register("entity.celestizen.beam");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_BEAM_FIRE = register("entity.celestizen.beam_fire");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_ZAP = register("entity.celestizen.zap");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_RESPAWN = register("entity.celestizen.respawn");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_SHRED = register("entity.celestizen.shred");
	/**
	 * The shoot sound here and ENTITY_GREATER_CELESTIZEN_SHOOT share a last segment. They differ
	 * only in the middle segment, which is what keeps their IDs distinct.
	 */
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
	/**
	 * Greater Celestizen repeats several Celestizen suffixes (idle, happy, hit, death, shred,
	 * shoot, beam_fire) under its own middle segment. It also adds its own, such as hit_passive
	 * and the shield and blade pairs.
	 */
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
	/**
	 * The boar's four keys here use the ambient, step, hurt and death suffixes. Its eat sound is
	 * registered further down among the alphabetically ordered entries.
	 */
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
	/**
	 * From this entry down to the player group, fields follow alphabetical order of their keys
	 * rather than the group headings above. The key string, not the heading a field sits under,
	 * decides its ID prefix; this one is entity.blossie_boar.eat even though it follows the
	 * thrown-knife entries.
	 */
	public static final RegistryObject<SoundEvent> ENTITY_BLOSSIE_BOAR_EAT = register("entity.blossie_boar.eat");
	/**
	 * The caerulite scrap golem keys sit under entity.caerulite_scrap_golem. Those are separate
	 * IDs from the entity.scrap_golem keys further down, even though both names end in
	 * scrap_golem.
	 */
	public static final RegistryObject<SoundEvent> ENTITY_CAERULITE_SCRAP_GOLEM_COSMIC = register("entity.caerulite_scrap_golem.cosmic");
	public static final RegistryObject<SoundEvent> ENTITY_CAERULITE_SCRAP_GOLEM_DISRUPTOR_CHARGE = register("entity.caerulite_scrap_golem.disruptor_charge");
	public static final RegistryObject<SoundEvent> ENTITY_CAERULITE_SCRAP_GOLEM_DISRUPTOR_FIRE = register("entity.caerulite_scrap_golem.disruptor_fire");
	public static final RegistryObject<SoundEvent> ENTITY_CAERULITE_SCRAP_GOLEM_DUSTER = register("entity.caerulite_scrap_golem.duster");
	public static final RegistryObject<SoundEvent> ENTITY_CAERULITE_SCRAP_GOLEM_LOAD_END = register("entity.caerulite_scrap_golem.load_end");
	public static final RegistryObject<SoundEvent> ENTITY_CAERULITE_SCRAP_GOLEM_LOAD_START = register("entity.caerulite_scrap_golem.load_start");
	/**
	 * These Celestizen beam_cut, beam_start, go_away and oops keys belong to the same
	 * entity.celestizen prefix as the group near the top. They stand apart only because of the
	 * alphabetical ordering in this block.
	 */
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_BEAM_CUT = register("entity.celestizen.beam_cut");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_BEAM_START = register("entity.celestizen.beam_start");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_GO_AWAY = register("entity.celestizen.go_away");
	public static final RegistryObject<SoundEvent> ENTITY_CELESTIZEN_OOPS = register("entity.celestizen.oops");
	/**
	 * The disbander, discharge and disruptor groups each use their own middle segment. Sounds with
	 * the same suffix, such as impact or reflect, therefore stay distinct from the cosmic fireball
	 * ones.
	 */
	public static final RegistryObject<SoundEvent> ENTITY_DISBANDER_EXPLODE = register("entity.disbander.explode");
	public static final RegistryObject<SoundEvent> ENTITY_DISBANDER_FIRE = register("entity.disbander.fire");
	public static final RegistryObject<SoundEvent> ENTITY_DISBANDER_IMPACT = register("entity.disbander.impact");
	public static final RegistryObject<SoundEvent> ENTITY_DISBANDER_WHISTLE = register("entity.disbander.whistle");
	public static final RegistryObject<SoundEvent> ENTITY_DISCHARGE_IMPACT = register("entity.discharge.impact");
	public static final RegistryObject<SoundEvent> ENTITY_DISCHARGE_REFLECT = register("entity.discharge.reflect");
	public static final RegistryObject<SoundEvent> ENTITY_DISRUPTOR_BURST = register("entity.disruptor.burst");
	public static final RegistryObject<SoundEvent> ENTITY_DISRUPTOR_CONSUME = register("entity.disruptor.consume");
	public static final RegistryObject<SoundEvent> ENTITY_DISRUPTOR_DEFLECT = register("entity.disruptor.deflect");
	public static final RegistryObject<SoundEvent> ENTITY_DISRUPTOR_IMPACT = register("entity.disruptor.impact");
	public static final RegistryObject<SoundEvent> ENTITY_DREAM_RIFT_REJECT = register("entity.dream_rift.reject");
	public static final RegistryObject<SoundEvent> ENTITY_DREAM_RIFT_TRAVEL = register("entity.dream_rift.travel");
	public static final RegistryObject<SoundEvent> ENTITY_FALSE_PROPHET_DEATH = register("entity.false_prophet.death");
	public static final RegistryObject<SoundEvent> ENTITY_FALSE_PROPHET_HURT = register("entity.false_prophet.hurt");
	public static final RegistryObject<SoundEvent> ENTITY_FALSE_PROPHET_PRIMED = register("entity.false_prophet.primed");
	/**
	 * This key uses the middle segment generic instead of an entity name. Nothing in this class
	 * limits which entity may play it.
	 */
	public static final RegistryObject<SoundEvent> ENTITY_GENERIC_HEAVY_STEP = register("entity.generic.heavy_step");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_BEAM_CUT = register("entity.greater_celestizen.beam_cut");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_GO_AWAY = register("entity.greater_celestizen.go_away");
	public static final RegistryObject<SoundEvent> ENTITY_GREATER_CELESTIZEN_OOPS = register("entity.greater_celestizen.oops");
	/**
	 * A key may have just two segments, as here. The helper accepts any name, and the number of
	 * dots has no effect on how the entry is registered.
	 */
	public static final RegistryObject<SoundEvent> ENTITY_HEAT_DROP = register("entity.heat_drop");
	public static final RegistryObject<SoundEvent> ENTITY_SCRAP_GOLEM_DEATH = register("entity.scrap_golem.death");
	public static final RegistryObject<SoundEvent> ENTITY_SCRAP_GOLEM_HIT = register("entity.scrap_golem.hit");
	public static final RegistryObject<SoundEvent> ENTITY_SCRAP_GOLEM_OVERHEAT = register("entity.scrap_golem.overheat");
	public static final RegistryObject<SoundEvent> ENTITY_SCRAP_GOLEM_SHUTDOWN = register("entity.scrap_golem.shutdown");
	public static final RegistryObject<SoundEvent> ENTITY_SCRAP_GOLEM_STEP = register("entity.scrap_golem.step");
	public static final RegistryObject<SoundEvent> ENTITY_SCRAP_GOLEM_WAKE = register("entity.scrap_golem.wake");

	/*
	 * Player
	 */
	public static final RegistryObject<SoundEvent> PLAYER_ENTER_STRATOS = register("player.enter_stratos");
	/**
	 * The player keys use player as the first segment. The hurt key nests one level deeper, as
	 * player.hurt.cosmic_burn, so it has three segments.
	 */
	public static final RegistryObject<SoundEvent> PLAYER_DRIFT_OFF = register("player.drift_off");
	public static final RegistryObject<SoundEvent> PLAYER_HURT_COSMIC_BURN = register("player.hurt.cosmic_burn");

	/*
	 * Blocks
	 */
	public static final RegistryObject<SoundEvent> BLOCK_MAGNET_CATCH = register("block.magnet_catch");
	/**
	 * The treetap place and remove sounds form a pair, distinguished only by the last segment of
	 * the key.
	 */
	public static final RegistryObject<SoundEvent> BLOCK_TREETAP_PLACE_BUCKET = register("block.treetap.place_bucket");
	public static final RegistryObject<SoundEvent> BLOCK_TREETAP_REMOVE_BUCKET = register("block.treetap.remove_bucket");
	public static final RegistryObject<SoundEvent> BLOCK_LEAF_LITTER_STEP = register("block.leaf_litter.step");

	/**
	 * The respawn anchor registers the five suffixes a vanilla SoundType uses (place, break, fall,
	 * step, hit) plus its own respawn and bind sounds.
	 */
	public static final RegistryObject<SoundEvent> BLOCK_CELESTIAL_RESPAWN_ANCHOR_PLACE = register("block.celestial_respawn_anchor.place");
	public static final RegistryObject<SoundEvent> BLOCK_CELESTIAL_RESPAWN_ANCHOR_BREAK = register("block.celestial_respawn_anchor.break");
	public static final RegistryObject<SoundEvent> BLOCK_CELESTIAL_RESPAWN_ANCHOR_FALL = register("block.celestial_respawn_anchor.fall");
	public static final RegistryObject<SoundEvent> BLOCK_CELESTIAL_RESPAWN_ANCHOR_STEP = register("block.celestial_respawn_anchor.step");
	public static final RegistryObject<SoundEvent> BLOCK_CELESTIAL_RESPAWN_ANCHOR_HIT = register("block.celestial_respawn_anchor.hit");
	public static final RegistryObject<SoundEvent> BLOCK_CELESTIAL_RESPAWN_ANCHOR_RESPAWN = register("block.celestial_respawn_anchor.respawn");
	public static final RegistryObject<SoundEvent> BLOCK_CELESTIAL_RESPAWN_ANCHOR_BIND = register("block.celestial_respawn_anchor.bind");
	
	/**
	 * Both meteorite keys sit under block.meteorite. The weather.meteor keys further down form a
	 * separate set of IDs.
	 */
	public static final RegistryObject<SoundEvent> BLOCK_METEORITE_AMBIENT = register("block.meteorite.ambient");
	public static final RegistryObject<SoundEvent> BLOCK_METEORITE_CRACKLE = register("block.meteorite.crackle");
	
	/**
	 * The field name ends in CRACKLE but the registered key ends in ambient. Anything resolving
	 * this sound by ID, such as a sound definition, must use block.cosmic_fire.ambient, while Java
	 * code uses the field.
	 */
	public static final RegistryObject<SoundEvent> BLOCK_COSMIC_FIRE_CRACKLE = register("block.cosmic_fire.ambient");
	public static final RegistryObject<SoundEvent> BLOCK_COSMIC_FIRE_EXTINGUISH = register("block.cosmic_fire.extinguish");
	public static final RegistryObject<SoundEvent> BLOCK_COSMIC_FIRE_EMBER = register("block.cosmic_fire.ember");
	
	/**
	 * Unlike the cosmic fire entry above, the campfire's field name and key both say crackle. The
	 * two ember sounds are distinct IDs under different middle segments.
	 */
	public static final RegistryObject<SoundEvent> BLOCK_COSMIC_CAMPFIRE_CRACKLE = register("block.cosmic_campfire.crackle");
	public static final RegistryObject<SoundEvent> BLOCK_COSMIC_CAMPFIRE_EMBER = register("block.cosmic_campfire.ember");
	/**
	 * Blocks from here down are in alphabetical key order. Caerulite and hadean_metal each
	 * register the break, fall, hit, place and step set that a vanilla SoundType takes.
	 */
	public static final RegistryObject<SoundEvent> BLOCK_CAERULITE_BREAK = register("block.caerulite.break");
	public static final RegistryObject<SoundEvent> BLOCK_CAERULITE_FALL = register("block.caerulite.fall");
	public static final RegistryObject<SoundEvent> BLOCK_CAERULITE_HIT = register("block.caerulite.hit");
	public static final RegistryObject<SoundEvent> BLOCK_CAERULITE_PLACE = register("block.caerulite.place");
	public static final RegistryObject<SoundEvent> BLOCK_CAERULITE_STEP = register("block.caerulite.step");
	/**
	 * This explosion key has two segments, with no per-block middle segment.
	 */
	public static final RegistryObject<SoundEvent> BLOCK_COSMIC_EXPLOSION = register("block.cosmic_explosion");
	public static final RegistryObject<SoundEvent> BLOCK_HADEAN_METAL_BREAK = register("block.hadean_metal.break");
	public static final RegistryObject<SoundEvent> BLOCK_HADEAN_METAL_FALL = register("block.hadean_metal.fall");
	public static final RegistryObject<SoundEvent> BLOCK_HADEAN_METAL_HIT = register("block.hadean_metal.hit");
	public static final RegistryObject<SoundEvent> BLOCK_HADEAN_METAL_PLACE = register("block.hadean_metal.place");
	public static final RegistryObject<SoundEvent> BLOCK_HADEAN_METAL_STEP = register("block.hadean_metal.step");
	public static final RegistryObject<SoundEvent> BLOCK_IGNEOUS_ROCK_BREAK = register("block.igneous_rock.break");
	public static final RegistryObject<SoundEvent> BLOCK_IGNEOUS_ROCK_HIT = register("block.igneous_rock.hit");
	public static final RegistryObject<SoundEvent> BLOCK_IGNEOUS_ROCK_PLACE = register("block.igneous_rock.place");
	public static final RegistryObject<SoundEvent> BLOCK_IGNEOUS_ROCK_STEP = register("block.igneous_rock.step");
	public static final RegistryObject<SoundEvent> BLOCK_NIGHTSHALE_STEP = register("block.nightshale.step");
	public static final RegistryObject<SoundEvent> BLOCK_OPHISWEED_RESET = register("block.ophisweed.reset");
	public static final RegistryObject<SoundEvent> BLOCK_OPHISWEED_SNAP = register("block.ophisweed.snap");
	public static final RegistryObject<SoundEvent> BLOCK_WET_LEAF_LITTER_STEP = register("block.wet_leaf_litter.step");

	/*
	 * Items
	 */
	public static final RegistryObject<SoundEvent> ITEM_STARDUST_AMULET_USE = register("item.stardust_amulet.use");
	/**
	 * The use and poof keys both sit under item.stardust_amulet. They differ only in the final
	 * segment.
	 */
	public static final RegistryObject<SoundEvent> ITEM_STARDUST_AMULET_POOF = register("item.stardust_amulet.poof");

	/**
	 * The four vallenite shield keys here are joined later by vigorous_crit and vigorous_store
	 * under the same item.vallenite_shield prefix, placed there by alphabetical order.
	 */
	public static final RegistryObject<SoundEvent> ITEM_VALLENITE_SHIELD_BLOCK = register("item.vallenite_shield.block");
	public static final RegistryObject<SoundEvent> ITEM_VALLENITE_SHIELD_BURN_OUT = register("item.vallenite_shield.burn_out");
	public static final RegistryObject<SoundEvent> ITEM_VALLENITE_SHIELD_ACTIVATE = register("item.vallenite_shield.activate");
	public static final RegistryObject<SoundEvent> ITEM_VALLENITE_SHIELD_BREAK = register("item.vallenite_shield.break");
	
	/**
	 * This item key has two segments, unlike most item keys, which include a per-action segment.
	 */
	public static final RegistryObject<SoundEvent> ITEM_COSMIC_FIRE_CHARGE = register("item.cosmic_fire_charge");
	
	public static final RegistryObject<SoundEvent> ITEM_CAERULITE_COMPASS_ADD = register("item.caerulite_compass.add");
	public static final RegistryObject<SoundEvent> ITEM_CAERULITE_COMPASS_REMOVE = register("item.caerulite_compass.remove");
	public static final RegistryObject<SoundEvent> ITEM_CAERULITE_COMPASS_INDEX = register("item.caerulite_compass.index");
	/**
	 * Item entries from here on are alphabetical by key. The two bucket keys share item.bucket and
	 * differ in their empty_nebulous and fill_nebulous suffixes.
	 */
	public static final RegistryObject<SoundEvent> ITEM_BUCKET_EMPTY_NEBULOUS = register("item.bucket.empty_nebulous");
	public static final RegistryObject<SoundEvent> ITEM_BUCKET_FILL_NEBULOUS = register("item.bucket.fill_nebulous");
	public static final RegistryObject<SoundEvent> ITEM_HADEAN_HAMMER_CRIT_ENTITY = register("item.hadean_hammer.crit_entity");
	public static final RegistryObject<SoundEvent> ITEM_HADEAN_HAMMER_HIT_BLOCK = register("item.hadean_hammer.hit_block");
	public static final RegistryObject<SoundEvent> ITEM_HADEAN_HAMMER_HIT_ENTITY = register("item.hadean_hammer.hit_entity");
	public static final RegistryObject<SoundEvent> ITEM_HADEAN_HAMMER_JET = register("item.hadean_hammer.jet");
	public static final RegistryObject<SoundEvent> ITEM_HADEAN_HAMMER_SWING = register("item.hadean_hammer.swing");
	public static final RegistryObject<SoundEvent> ITEM_JETPACK_BOOST_CONTINUE = register("item.jetpack.boost_continue");
	public static final RegistryObject<SoundEvent> ITEM_JETPACK_BOOST_START = register("item.jetpack.boost_start");
	public static final RegistryObject<SoundEvent> ITEM_JETPACK_JETDASH = register("item.jetpack.jetdash");
	public static final RegistryObject<SoundEvent> ITEM_OVERHEAT = register("item.overheat");
	public static final RegistryObject<SoundEvent> ITEM_PRONGSWORD_DISCHARGE = register("item.prongsword.discharge");
	public static final RegistryObject<SoundEvent> ITEM_SCRAPSHOT_COSMIC = register("item.scrapshot.cosmic");
	/**
	 * The long and short charge sounds are two separate events. Choosing between them is up to
	 * whoever plays the sound; this class gives them no link.
	 */
	public static final RegistryObject<SoundEvent> ITEM_SCRAPSHOT_DISRUPTOR_CHARGE_LONG = register("item.scrapshot.disruptor_charge_long");
	public static final RegistryObject<SoundEvent> ITEM_SCRAPSHOT_DISRUPTOR_CHARGE_SHORT = register("item.scrapshot.disruptor_charge_short");
	public static final RegistryObject<SoundEvent> ITEM_SCRAPSHOT_DISRUPTOR_FIRE = register("item.scrapshot.disruptor_fire");
	public static final RegistryObject<SoundEvent> ITEM_SCRAPSHOT_DUSTER = register("item.scrapshot.duster");
	public static final RegistryObject<SoundEvent> ITEM_SCRAPSHOT_DUSTER_LOAD_FINISH = register("item.scrapshot.duster_load_finish");
	public static final RegistryObject<SoundEvent> ITEM_SCRAPSHOT_DUSTER_LOAD_START = register("item.scrapshot.duster_load_start");
	public static final RegistryObject<SoundEvent> ITEM_SCRAP_SHIELD_BLOCK = register("item.scrap_shield.block");
	public static final RegistryObject<SoundEvent> ITEM_STAR_CANDY_REMOVE = register("item.star_candy.remove");
	public static final RegistryObject<SoundEvent> ITEM_STAR_CANDY_STACK = register("item.star_candy.stack");
	public static final RegistryObject<SoundEvent> ITEM_VALLENITE_SHIELD_VIGOROUS_CRIT = register("item.vallenite_shield.vigorous_crit");
	public static final RegistryObject<SoundEvent> ITEM_VALLENITE_SHIELD_VIGOROUS_STORE = register("item.vallenite_shield.vigorous_store");

	/*
	 * Attacks
	 */
	public static final RegistryObject<SoundEvent> ATTACK_CHAIN_BEAM_CUT = register("attack.chain_beam.cut");
	/**
	 * The chain beam and union beam groups each register cut, fire and start under the attack
	 * prefix, parallel to the beam_cut and beam_start entity keys above.
	 */
	public static final RegistryObject<SoundEvent> ATTACK_CHAIN_BEAM_FIRE = register("attack.chain_beam.fire");
	public static final RegistryObject<SoundEvent> ATTACK_CHAIN_BEAM_START = register("attack.chain_beam.start");
	public static final RegistryObject<SoundEvent> ATTACK_DUSTER_SHOT_CRIT = register("attack.duster_shot.crit");
	public static final RegistryObject<SoundEvent> ATTACK_UNION_BEAM_CUT = register("attack.union_beam.cut");
	public static final RegistryObject<SoundEvent> ATTACK_UNION_BEAM_FIRE = register("attack.union_beam.fire");
	public static final RegistryObject<SoundEvent> ATTACK_UNION_BEAM_START = register("attack.union_beam.start");

	/*
	 * Weather
	 */
	public static final RegistryObject<SoundEvent> WEATHER_METEOR_FALL = register("weather.meteor.fall");
	/**
	 * All six meteor weather sounds share the weather.meteor prefix and differ only in their last
	 * segment.
	 */
	public static final RegistryObject<SoundEvent> WEATHER_METEOR_LAND = register("weather.meteor.land");
	public static final RegistryObject<SoundEvent> WEATHER_METEOR_CLOSE = register("weather.meteor.close");
	public static final RegistryObject<SoundEvent> WEATHER_METEOR_HOWL = register("weather.meteor.howl");
	public static final RegistryObject<SoundEvent> WEATHER_METEOR_CRASH = register("weather.meteor.crash");
	public static final RegistryObject<SoundEvent> WEATHER_METEOR_CRACKLE = register("weather.meteor.crackle");
	
	/**
	 * These two weather keys have no middle segment, so their IDs are
	 * head_in_the_clouds:weather.unfettered and head_in_the_clouds:weather.full_drifting.
	 */
	public static final RegistryObject<SoundEvent> WEATHER_UNFETTERED = register("weather.unfettered");
	public static final RegistryObject<SoundEvent> WEATHER_FULL_DRIFTING = register("weather.full_drifting");
	
	/*
	 * Ambience
	 */
	public static final RegistryObject<SoundEvent> AMBIENT_STONE_FOREST_ADDITIONS = register("ambient.stone_forest.additions");
	/**
	 * Each ambient key names a biome and ends in additions. These IDs are separate from the
	 * music.biome keys even where the biome word is the same.
	 */
	public static final RegistryObject<SoundEvent> AMBIENT_SHIELD_ADDITIONS = register("ambient.shield.additions");
	public static final RegistryObject<SoundEvent> AMBIENT_MIDNIGHT_CRAGS_ADDITIONS = register("ambient.midnight_crags.additions");
	public static final RegistryObject<SoundEvent> AMBIENT_BLOSSIE_WOODLAND_ADDITIONS = register("ambient.blossie_woodland.additions");

	/*
	 * Particle
	 */
	public static final RegistryObject<SoundEvent> PARTICLE_COSMIC_EMBER_SPLIT = register("particle.cosmic_ember.split");
	/**
	 * The particle keys follow particle.<name>.split. As with every entry, only registering the
	 * event happens here.
	 */
	public static final RegistryObject<SoundEvent> PARTICLE_NEBULOUS_EMBER_SPLIT = register("particle.nebulous_ember.split");

	/**
	 * Registers a sound event from its short ID, placing it in the mod's
	 * namespace.
	 * 
	 * @param name The short ID of the sound, without namespace
	 * @return The registered sound object
	 */
	private static final RegistryObject<SoundEvent> register(String name) {
		// The lambda captures name and runs only when Forge fires registration, so the SoundEvent
		// is built then rather than at class load. REGISTRY.register also builds a
		// ResourceLocation from the name right away. A key using characters outside lowercase
		// letters, digits, dots, underscores, dashes and slashes therefore fails while this class
		// is loading.
		return REGISTRY.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("head_in_the_clouds", name)));
	}
}
