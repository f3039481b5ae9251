// Stand-in for Minecraft's GameRenderer (intermediary class_757): renders a frame, keeps the post effect, computes the FOV.
package net.minecraft;

import standin.PostEffect;
import standin.Renderer;

public class class_757 {
    private final class_310 client;
    private final class_4184 camera = new class_4184();
    private class_2960 postProcessor;

    public class_757(class_310 client) { this.client = client; }

    /** Renders the world, then the HUD and the screen, into the current frame. */
    public void method_3192(class_9779 tickCounter, boolean tick) {
        camera.update(client.field_1724);
        Renderer.renderFrame(client, this, tickCounter);
    }

    private float method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        // Fixed 70 degrees, where Minecraft starts from the player's field-of-view option.
        return 70.0f * (client.field_1724 == null ? 1.0f : client.field_1724.method_3118(true, 1.0f));
    }

    public float fov(float tickDelta) { return method_3196(camera, tickDelta, true); }
    public class_4184 method_19418() { return camera; }
    public class_310 method_35772() { return client; }
    public class_2960 postProcessor() { return postProcessor; }

    void method_62904(class_2960 id) {
        postProcessor = id;
        PostEffect.load(id);
    }

    public void method_62905() {
        postProcessor = null;
        PostEffect.unload();
    }
}
