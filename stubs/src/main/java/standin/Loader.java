// Stand-in for Fabric Loader: reads fabric.mod.json, runs the main then the client entrypoint, and reports applied mixins.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.AccessibleObject;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

public final class Loader {
    /** The entrypoint classes that ran, in order. */
    public static final List<String> RAN = new ArrayList<>();
    private static boolean initialized;

    private Loader() {}

    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;
        JsonObject entrypoints = MixinAgent.readModJson().getAsJsonObject("entrypoints");
        for (JsonElement e : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(e.getAsString())).onInitialize();
        for (JsonElement e : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(e.getAsString())).onInitializeClient();
    }

    private static Object create(String className) {
        try {
            Object entrypoint = Class.forName(className).getDeclaredConstructor().newInstance();
            RAN.add(className);
            return entrypoint;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    /** Loads every mixin target and lists "target <- mixin" for each mixin applied to it. */
    public static List<String> appliedMixins() {
        TreeSet<String> applied = new TreeSet<>();
        for (String configName : MixinAgent.CONFIGS) {
            JsonObject config = JsonParser.parseString(Resources.read(configName)).getAsJsonObject();
            for (String side : new String[] { "mixins", "client" }) {
                if (!config.has(side)) continue;
                for (JsonElement mixin : config.getAsJsonArray(side)) {
                    for (String target : targets(config.get("package").getAsString() + "." + mixin.getAsString())) {
                        Class<?> loaded;
                        try {
                            loaded = Class.forName(target);
                        } catch (ClassNotFoundException e) {
                            throw new IllegalStateException("Mixin target " + target + " is missing", e);
                        }
                        List<AccessibleObject> members = new ArrayList<>(List.of(loaded.getDeclaredMethods()));
                        members.addAll(List.of(loaded.getDeclaredFields()));
                        for (AccessibleObject member : members) {
                            MixinMerged merged = member.getAnnotation(MixinMerged.class);
                            if (merged != null) applied.add(target + " <- " + merged.mixin());
                        }
                    }
                }
            }
        }
        return new ArrayList<>(applied);
    }

    /** The classes named by a mixin's @Mixin annotation, read from its bytes without loading it. */
    private static List<String> targets(String mixinClass) {
        List<String> targets = new ArrayList<>();
        ClassNode node = new ClassNode();
        try (InputStream in = ClassLoader.getSystemResourceAsStream(mixinClass.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<AnnotationNode> annotations = new ArrayList<>();
        if (node.visibleAnnotations != null) annotations.addAll(node.visibleAnnotations);
        if (node.invisibleAnnotations != null) annotations.addAll(node.invisibleAnnotations);
        for (AnnotationNode annotation : annotations) {
            if (!annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) continue;
            for (int i = 0; i < annotation.values.size(); i += 2) {
                if (annotation.values.get(i).equals("value")) for (Object type : (List<?>) annotation.values.get(i + 1)) targets.add(((Type) type).getClassName());
            }
        }
        return targets;
    }
}
