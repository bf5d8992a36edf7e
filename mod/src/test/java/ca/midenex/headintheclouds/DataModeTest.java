/*
 * Runs the mod's data mode once into a temporary folder and checks the JSON files it writes. The
 * class setup fetches the shared test server and then calls the data run; each test then reads
 * files under the output's data/head_in_the_clouds folder through one parse helper. Checks cover
 * dimensions, biomes, advancements, loot tables, recipes and worldgen registries, including one
 * codec round trip. The last test walks every recipe advancement and checks that each unlock
 * criterion points at a recipe file that was written.
 */
package ca.midenex.headintheclouds;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ca.midenex.headintheclouds.init.worldgen.HITCFeatures;

import host.Example;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataModeTest {
    /** The data mode runs once for the class; each test reads what it wrote. */
    @TempDir
    static Path output;

    /**
     * JUnit creates the static temp folder before this runs and shares it with every test, so the
     * data run happens once and the tests only read from it.
     */
    @BeforeAll
    static void runDataMode() {
        TestServer.get();
        // The server is obtained first, then the data run writes everything under the output
        // folder.
        Example.data(output);
    }

    @Test
    void dataModeWritesEachProvidersFiles() throws IOException {
        Path data = output.resolve("data/head_in_the_clouds");
        JsonObject stratos = read(data.resolve("dimension/stratos.json"));
        assertEquals("head_in_the_clouds:stratos", stratos.get("type").getAsString());
        assertEquals("head_in_the_clouds:stratos_noise", stratos.getAsJsonObject("generator").get("type").getAsString());
        // The Stratos dimension type must start at y 0.
        assertEquals(0, read(data.resolve("dimension_type/stratos.json")).get("min_y").getAsInt());
        JsonObject biome = read(data.resolve("worldgen/biome/blossie_woodland.json"));
        // The first creature spawner of the blossie woodland must be the boar, so its order in the
        // biome's spawners matters.
        assertEquals("head_in_the_clouds:blossie_boar", biome.getAsJsonObject("spawners").getAsJsonArray("creature").get(0).getAsJsonObject().get("type").getAsString());
        assertTrue(biome.getAsJsonArray("features").toString().contains("head_in_the_clouds:trees_blossie_and_willow"));
        // The criterion uses the impossible trigger, so no in-game condition earns this
        // advancement.
        assertEquals("minecraft:impossible", read(data.resolve("advancements/stratos/unfettered.json")).getAsJsonObject("criteria").getAsJsonObject("nothing_lol").get("trigger").getAsString());
        assertTrue(Files.isRegularFile(data.resolve("tags/worldgen/biome/is_stratos.json")));
        // Serpentine grass drops itself with silk touch, else serpentine soil.
        JsonObject grass = read(data.resolve("loot_tables/blocks/serpentine_grass.json")).getAsJsonArray("pools").get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject();
        assertEquals("minecraft:alternatives", grass.get("type").getAsString());
        assertEquals("head_in_the_clouds:serpentine_soil", grass.getAsJsonArray("children").get(1).getAsJsonObject().get("name").getAsString());
        // An alternatives entry uses the first child whose conditions pass, so the tool check must
        // be child 0 and the soil fallback child 1; swapping them would make every break drop
        // soil.
        assertEquals("minecraft:match_tool", grass.getAsJsonArray("children").get(0).getAsJsonObject().getAsJsonArray("conditions").get(0).getAsJsonObject().get("condition").getAsString());
    }

    @Test
    void dataModeWritesEachWorldgenRegistry() throws IOException {
        Path worldgen = output.resolve("data/head_in_the_clouds/worldgen");
        JsonObject placed = read(worldgen.resolve("placed_feature/blossie.json"));
        assertEquals("head_in_the_clouds:blossie", placed.get("feature").getAsString());
        // The block predicate filter must be the first placement modifier.
        assertEquals("minecraft:block_predicate_filter", placed.getAsJsonArray("placement").get(0).getAsJsonObject().get("type").getAsString());
        JsonObject settings = read(worldgen.resolve("noise_settings/stratos.json"));
        assertEquals("head_in_the_clouds:stratostone", settings.getAsJsonObject("default_block").get("Name").getAsString());
        assertEquals("minecraft:squeeze", settings.getAsJsonObject("noise_router").getAsJsonObject("final_density").get("type").getAsString());
        assertEquals("minecraft:random_spread", read(worldgen.resolve("structure_set/sugar_shack.json")).getAsJsonObject("placement").get("type").getAsString());
        assertTrue(Files.isRegularFile(worldgen.resolve("density_function/stratos/continentalness.json")));
        assertTrue(Files.isRegularFile(output.resolve("data/head_in_the_clouds/damage_type/bramble.json")));
        // A configured feature of the mod's own feature reads back through its config's codec and writes the same JSON again.
        JsonObject spike = read(worldgen.resolve("configured_feature/comet_ice_spike.json"));
        assertEquals("head_in_the_clouds:jagged_deposit", spike.get("type").getAsString());
        // Decoding must resolve the type to the very feature instance in the registry, not to an
        // equal copy.
        ConfiguredFeature<?, ?> feature = ConfiguredFeature.DIRECT_CODEC.decode(spike);
        assertSame(HITCFeatures.JAGGED_DEPOSIT.get(), feature.f_65377_());
        // Encoding the decoded feature must give back exactly the file's JSON, so any field the
        // config codec drops, renames or defaults differently fails this check.
        assertEquals(spike, ConfiguredFeature.DIRECT_CODEC.encode(feature));
        // The thunder fir's trunk is written as the mod's fir trunk placer, so it reads back as one.
        assertEquals("head_in_the_clouds:fir_trunk_placer", read(worldgen.resolve("configured_feature/thunder_fir.json")).getAsJsonObject("config").getAsJsonObject("trunk_placer").get("type").getAsString());
        // The sparse bog places fewer bogs a chunk than the bog.
        int bogs = read(worldgen.resolve("placed_feature/bog.json")).getAsJsonArray("placement").get(0).getAsJsonObject().get("count").getAsInt();
        // Both files must list the count modifier first; for example, a bog count of 3 needs a
        // sparse count of 2 or less.
        assertTrue(read(worldgen.resolve("placed_feature/bog_sparse.json")).getAsJsonArray("placement").get(0).getAsJsonObject().get("count").getAsInt() < bogs);
    }

    @Test
    void dataModeNamesTheGamesOwnItemsBlocksAndEnchantments() throws IOException {
        Path data = output.resolve("data/head_in_the_clouds");
        // The trapped chest's tripwire hook, where the recipe provider once stopped, and the recipes after it.
        assertTrue(read(data.resolve("recipes/crafting/shapeless/trapped_blossie_chest.json")).getAsJsonArray("ingredients").toString().contains("\"minecraft:tripwire_hook\""));
        // A recipe for a vanilla item is written under the mod's folder but must still name the
        // vanilla result id.
        assertEquals("minecraft:stonecutter", read(data.resolve("recipes/crafting/shaped/stonecutter.json")).getAsJsonObject("result").get("item").getAsString());
        assertEquals("minecraft:smelting", read(data.resolve("recipes/smelting/cooked_morel.json")).get("type").getAsString());
        assertEquals("minecraft:hay_block", read(data.resolve("advancements/stratos/water_bucket_clutch.json")).getAsJsonObject("display").getAsJsonObject("icon").get("item").getAsString());
        JsonObject grass = read(data.resolve("loot_tables/blocks/serpentine_grass.json")).getAsJsonArray("pools").get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject();
        assertTrue(grass.getAsJsonArray("children").get(0).toString().contains("\"minecraft:silk_touch\""));
        assertTrue(read(data.resolve("loot_tables/blocks/blossie_sap_cauldron.json")).toString().contains("\"minecraft:cauldron\""));
    }

    @Test
    void eachRecipeUnlockCriterionNamesARecipeTheModWrote() throws IOException {
        // The later compass needles wait on the redstone needle's recipe, by the id it is written under.
        Path data = output.resolve("data/head_in_the_clouds");
        // Files.walk descends into every subfolder of the recipe advancements; try-with-resources
        // closes the directory handles it opens.
        try (Stream<Path> files = Files.walk(data.resolve("advancements/recipes"))) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                for (Map.Entry<String, JsonElement> criterion : read(file).getAsJsonObject("criteria").entrySet()) {
                    JsonObject value = criterion.getValue().getAsJsonObject();
                    // Other triggers, such as item checks, name no recipe and are skipped.
                    if (!value.get("trigger").getAsString().equals("minecraft:recipe_unlocked")) continue;
                    String recipe = value.getAsJsonObject("conditions").get("recipe").getAsString();
                    // Only ids in the mod's namespace are checked, so vanilla recipe ids pass. For
                    // example, head_in_the_clouds:crafting/shaped/stonecutter maps to
                    // recipes/crafting/shaped/stonecutter.json.
                    if (recipe.startsWith("head_in_the_clouds:"))
                        assertTrue(Files.isRegularFile(data.resolve("recipes/" + recipe.substring("head_in_the_clouds:".length()) + ".json")), file + ": " + criterion.getKey());
                }
            }
        }
    }

    /**
     * A missing file throws and fails the calling test, and a file whose top level is not an
     * object also fails, at getAsJsonObject.
     */
    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
