// The stand-in's post effect runner: compiles the set post effect's shader programs on a hidden GL window and reads back their uniforms.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.opengl.GlStateManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL20;

public final class PostEffect {
    private static long window;
    /** Each pass's program, by the name of its fragment shader. */
    private static final Map<String, Integer> PROGRAMS = new LinkedHashMap<>();

    private PostEffect() {}

    private static void openContext() {
        if (window != 0) return;
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start: is there a display?");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, 3);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, 3);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_PROFILE, GLFW.GLFW_OPENGL_CORE_PROFILE);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_FORWARD_COMPAT, GLFW.GLFW_TRUE);
        window = GLFW.glfwCreateWindow(64, 64, "stand-in", 0, 0);
        if (window == 0) throw new IllegalStateException("GLFW could not open a GL 3.3 core window");
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
    }

    private static int compile(int type, class_2960 id, String suffix) {
        String path = Resources.path(id, "shaders/", suffix);
        String source = Resources.read(path);
        if (source == null) throw new IllegalStateException("Shader " + path + " is missing");
        int shader = GL20.glCreateShader(type);
        GL20.glShaderSource(shader, source);
        GL20.glCompileShader(shader);
        if (GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) == 0) throw new IllegalStateException(path + " does not compile: " + GL20.glGetShaderInfoLog(shader));
        return shader;
    }

    /** Reads the post effect's passes and links one program per pass. */
    public static void load(class_2960 id) {
        unload();
        String json = Resources.read(Resources.path(id, "post_effect/", ".json"));
        if (json == null) return;
        openContext();
        JsonObject effect = JsonParser.parseString(json).getAsJsonObject();
        for (JsonElement element : effect.getAsJsonArray("passes")) {
            JsonObject pass = element.getAsJsonObject();
            int program = GL20.glCreateProgram();
            GL20.glAttachShader(program, compile(GL20.GL_VERTEX_SHADER, class_2960.parse(pass.get("vertex_shader").getAsString()), ".vsh"));
            GL20.glAttachShader(program, compile(GL20.GL_FRAGMENT_SHADER, class_2960.parse(pass.get("fragment_shader").getAsString()), ".fsh"));
            GL20.glLinkProgram(program);
            if (GL20.glGetProgrami(program, GL20.GL_LINK_STATUS) == 0) throw new IllegalStateException("Post effect " + id + " does not link: " + GL20.glGetProgramInfoLog(program));
            PROGRAMS.put(pass.get("fragment_shader").getAsString(), program);
        }
    }

    public static void unload() {
        for (int program : PROGRAMS.values()) GL20.glDeleteProgram(program);
        PROGRAMS.clear();
    }

    /** Binds each program as the game would for a frame and records the value of each of its active float uniforms. */
    public static void useAndRecord(List<String> out) {
        for (Map.Entry<String, Integer> entry : PROGRAMS.entrySet()) {
            int program = entry.getValue();
            GlStateManager._glUseProgram(program);
            int count = GL20.glGetProgrami(program, GL20.GL_ACTIVE_UNIFORMS);
            for (int i = 0; i < count; i++) {
                var size = BufferUtils.createIntBuffer(1);
                var type = BufferUtils.createIntBuffer(1);
                String name = GL20.glGetActiveUniform(program, i, size, type);
                if (type.get(0) != GL20.GL_FLOAT) continue;
                out.add(String.format("%s %s = %.3f", entry.getKey(), name, GL20.glGetUniformf(program, GL20.glGetUniformLocation(program, name))));
            }
            GlStateManager._glUseProgram(0);
        }
    }
}
