// Stand-in host (see README): the Mixin agent that plays the loader's part in applying the mod's mixins. Not a loader's code.
package standin.agent;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * {@code -javaagent:stubs.jar=<mixin config>}: boots the real Mixin library with its own small service,
 * adds the mixin config the mod's metadata names, and weaves the mixins into the game's classes as they load.
 * Nothing may be printed to standard output here (Surefire talks to its forks over it).
 */
public final class MixinAgent {
    private MixinAgent() {
    }

    public static void premain(String mixinConfig, Instrumentation instrumentation) {
        MixinBootstrap.init();
        Mixins.addConfiguration(mixinConfig);
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        AgentMixinService service = (AgentMixinService) MixinService.getService();
        service.phases.accept(MixinEnvironment.Phase.INIT);
        service.phases.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = service.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Only game classes under net/minecraft/ reach Mixin here; a loader also passes
                // the mods' own classes through it.
                if (loader == null || name == null || !name.startsWith("net/minecraft/")) return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    // The JVM drops a transformer's exception and loads the class unchanged: say so loudly.
                    System.err.println("Mixin failed on " + name);
                    t.printStackTrace();
                    throw t;
                }
            }
        });
    }
}
