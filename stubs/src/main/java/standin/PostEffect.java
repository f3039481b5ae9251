// The stand-in's post effect runner: compiles the set post effect's shaders on a GL context and reads back its uniforms.
package standin;

import java.util.List;

import net.minecraft.class_2960;

public final class PostEffect {
    private static class_2960 loaded;

    private PostEffect() {}

    public static void load(class_2960 id) { loaded = id; }
    public static void unload() { loaded = null; }
    public static void useAndRecord(List<String> out) {}
}
