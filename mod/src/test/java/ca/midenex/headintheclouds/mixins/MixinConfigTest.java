/*
 * Reads head_in_the_clouds.mixins.json from the test classpath and prefixes each name under mixins
 * and client with the file's package. It then compares that set with the Mixin, Accessor and
 * Invoker class files compiled under that package. The test fails on a name listed twice or on any
 * class found on only one side.
 */
package ca.midenex.headintheclouds.mixins;

import static org.junit.jupiter.api.Assertions.*;

import ca.midenex.headintheclouds.HITCMod;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class MixinConfigTest {

    @Test
    void configNamesEveryMixinClassOnce() throws Exception {
        JsonObject config;
        try (var reader = new InputStreamReader(getClass().getResourceAsStream("/head_in_the_clouds.mixins.json"), StandardCharsets.UTF_8)) {
            config = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String pkg = config.get("package").getAsString();
        Set<String> listed = new HashSet<>();
        for (String side : new String[] {"mixins", "client"}) {
            // HashSet.add returns false for a repeat, so a name in both arrays fails here as well.
            config.getAsJsonArray(side).forEach(name -> assertTrue(listed.add(pkg + "." + name.getAsString()), "listed twice: " + name));
        }
        assertEquals(compiledMixins(pkg), listed);
    }

    private static Set<String> compiledMixins(String pkg) throws URISyntaxException, java.io.IOException {
        // Starts from the location HITCMod was loaded from and descends into the mixin package's
        // folder; Files.walk then needs that location to be a directory of class files.
        Path root = Path.of(HITCMod.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolve(pkg.replace('.', '/'));
        try (Stream<Path> files = Files.walk(root)) {
            // Nested classes, whose file names hold a dollar sign, are left out. Each remaining
            // path becomes a dotted name relative to the package root, so client/FooMixin.class
            // becomes pkg.client.FooMixin.
            return files.filter(f -> f.toString().endsWith("Mixin.class") || f.toString().endsWith("Accessor.class") || f.toString().endsWith("Invoker.class"))
                    .map(f -> pkg + "." + root.relativize(f).toString().replace(".class", "").replace('/', '.'))
                    .filter(name -> !name.contains("$"))
                    .collect(Collectors.toSet());
        }
    }
}
