// The stand-in's frame: renders the client world (player models, hands, living entities, world events), the HUD and the screen into the frame record.
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.class_10042;
import net.minecraft.class_10055;
import net.minecraft.class_10799;
import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_591;
import net.minecraft.class_757;
import net.minecraft.class_759;
import net.minecraft.class_922;
import net.minecraft.class_9779;

public final class Renderer {
    private static final Map<class_1299<?>, class_922<class_1309, class_10042, class_583<class_10042>>> RENDERERS = new LinkedHashMap<>();

    private Renderer() {}

    /** Builds one renderer per living kind, once, and lets the mod add its features to each. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void buildRenderers() {
        if (!RENDERERS.isEmpty()) return;
        for (class_1299<?> kind : Kinds.BY_NAME.values()) {
            if (kind.attributes.isEmpty()) continue;
            class_922 renderer = kind == Kinds.PLAYER ? new class_922<>(new class_591(), class_10055::new) : new class_922<>(new class_583<>(), class_10042::new);
            RENDERERS.put(kind, renderer);
            LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper helper = new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
                @Override public <T extends class_10042> void register(class_3887<? extends class_10042, ? extends class_583<?>> feature) { renderer.features.add(feature); }
            };
            for (LivingEntityFeatureRendererRegistrationCallback callback : LivingEntityFeatureRendererRegistrationCallback.EVENT.listeners()) {
                callback.registerRenderers((class_1299) kind, renderer, helper, new class_5617.class_5618());
            }
        }
    }

    public static void renderFrame(class_310 client, class_757 gameRenderer, class_9779 tickCounter) {
        Frame frame = Game.get().frame;
        float delta = tickCounter.method_60637(true);
        frame.fov = gameRenderer.fov(delta);
        for (RenderPipeline pipeline : class_10799.REGISTERED) frame.world.add("pipeline " + pipeline);
        if (client.field_1687 != null) {
            class_11659 queue = new class_11659(frame.world);
            for (class_1297 entity : client.field_1687.entities()) {
                if (!(entity instanceof class_1309 living)) continue;
                class_922<class_1309, class_10042, class_583<class_10042>> renderer = RENDERERS.get(entity.type);
                class_10042 state = renderer.render(living, delta, queue);
                if ((Object) renderer.method_4038() instanceof class_591 model && state instanceof class_10055 playerState) {
                    model.method_62110(playerState);
                    frame.models.add("player " + entity.method_5628() + ": " + model);
                }
            }
            if (client.field_1724 != null) {
                class_759 hands = new class_759(frame.hands);
                for (class_1268 hand : class_1268.values()) {
                    hands.method_3228(client.field_1724, delta, client.field_1724.pitch(), hand, 0, client.field_1724.method_5998(hand), 0, new class_4587(), queue, 15728880);
                }
            }
            class_4587 matrices = new class_4587();
            class_4597 consumers = new class_4597(frame.world);
            WorldRenderContext context = new WorldRenderContext() {
                @Override public class_4587 matrices() { return matrices; }
                @Override public class_757 gameRenderer() { return gameRenderer; }
                @Override public class_4597 consumers() { return consumers; }
            };
            for (WorldRenderEvents.AfterEntities listener : WorldRenderEvents.AFTER_ENTITIES.listeners()) listener.afterEntities(context);
        }
        class_332 hud = new class_332(client.method_22683().method_4486(), client.method_22683().method_4502(), frame.hud);
        for (HudRenderCallback callback : HudRenderCallback.EVENT.listeners()) callback.onHudRender(hud, tickCounter);
        if (client.currentScreen != null) {
            client.currentScreen.method_25394(new class_332(client.currentScreen.field_22789, client.currentScreen.field_22790, frame.screen), 0, 0, delta);
        }
    }

    /** After the game renderer's own render: the post effect it left set, and its uniforms when a GL context runs it. */
    public static void afterFrame(Frame frame, class_757 gameRenderer) {
        frame.postEffect = gameRenderer.postProcessor() == null ? "none" : Resources.check(gameRenderer.postProcessor(), "post_effect/", ".json");
        if (gameRenderer.postProcessor() != null) PostEffect.useAndRecord(frame.gl);
    }

    /** A public static field of the mod's client class, read by name since the host does not know the mod. */
    public static Object clientStatic(String field) {
        try {
            return Class.forName("com.zaldator.shinratensei.client.ShinraTenseiClient").getField(field).get(null);
        } catch (ReflectiveOperationException e) {
            return List.of();
        }
    }
}
