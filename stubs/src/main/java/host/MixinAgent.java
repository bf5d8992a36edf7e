// Host piece: a Java agent that applies the mod's mixins through the real Mixin library, as the game's launcher does.
package host;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.throwables.IllegalClassLoadError;

public final class MixinAgent {
    private static final String CONFIG = "head_in_the_clouds.mixins.json";
    private static final String[] SKIPPED = {"java/", "jdk/", "sun/", "org/spongepowered/", "org/objectweb/", "com/google/"};

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        // Client and server run in one process, so the config's "client" mixins apply beside its common ones.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Mixins.addConfiguration(CONFIG);
        skipUnmatchedInjectors();
        // gotoPhase is package-private in Mixin, so the agent reaches it by reflection to move the
        // environment through INIT and DEFAULT.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = HostMixinService.transformerFactory().createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (className == null || skipped(className)) return null;
                String name = className.replace('/', '.');
                try {
                    byte[] result = transformer.transformClassBytes(name, name, bytes);
                    return result == bytes ? null : result;
                } catch (Throwable e) {
                    // Mixin refuses the classes of the mixin package that are no mixin it rewrites (tests and a helper interface live there): they load as they are.
                    for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                        if (cause instanceof IllegalClassLoadError) return null;
                    }
                    // The JVM ignores what a transformer throws; a truncated class makes the load fail instead, as the launcher's does.
                    new IllegalStateException("Mixin could not transform " + name, e).printStackTrace();
                    return new byte[] {(byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE};
                }
            }
        });
    }

    private static boolean skipped(String className) {
        for (String prefix : SKIPPED) {
            if (className.startsWith(prefix)) return true;
        }
        return false;
    }

    // Injection points inside vanilla's own method bodies are not in the stand-ins: the config's defaultRequire (1) would make each of
    // them fatal, and Mixin has no property for it (mixin.env.ignoreRequired only drops whole mixins), so it is set to 0 here.
    private static void skipUnmatchedInjectors() throws ReflectiveOperationException {
        for (Config config : Mixins.getConfigs()) {
            if (!config.getName().equals(CONFIG)) continue;
            Object mixinConfig = config.getConfig();
            Field options = mixinConfig.getClass().getDeclaredField("injectorOptions");
            options.setAccessible(true);
            Object injectorOptions = options.get(mixinConfig);
            Field defaultRequire = injectorOptions.getClass().getDeclaredField("defaultRequireValue");
            defaultRequire.setAccessible(true);
            defaultRequire.setInt(injectorOptions, 0);
        }
    }
}
