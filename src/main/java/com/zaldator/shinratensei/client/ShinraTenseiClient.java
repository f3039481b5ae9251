/*
 * Sets up the client side of the abilities. Three key bindings drive a tick handler that sends
 * charge, pull and flight-toggle packets. Receivers for server packets record per-player
 * wall-clock timestamps in shared static maps. Every receiver does its work through
 * `client().execute`, so the maps and flags are changed on the client thread, the same thread the
 * tick handler runs on. `getShinraWeights` and `getBanshoWeight` read those timestamps and turn
 * the elapsed seconds into eased animation weights. Startup also registers two client commands
 * that open screens, three HUD overlays, a flight renderer and a crystal-bearer feature renderer.
 */
package com.zaldator.shinratensei.client;

import com.zaldator.shinratensei.client.gui.ArmToolScreen;
import com.zaldator.shinratensei.client.gui.BanshoTeninHudOverlay;
import com.zaldator.shinratensei.client.gui.ChakraHudOverlay;
import com.zaldator.shinratensei.client.gui.ShinraChargeHudOverlay;
import com.zaldator.shinratensei.client.gui.ThirdPersonAdjustScreen;
import com.zaldator.shinratensei.client.render.CrystalBearerFeatureRenderer;
import com.zaldator.shinratensei.client.render.PainFlightRenderer;
import com.zaldator.shinratensei.networking.packets.BanshoPullPayload;
import com.zaldator.shinratensei.networking.packets.BanshoSyncPayload;
import com.zaldator.shinratensei.networking.packets.ChakraSyncPayload;
import com.zaldator.shinratensei.networking.packets.CrystalBearerSyncPayload;
import com.zaldator.shinratensei.networking.packets.FlightSyncPayload;
import com.zaldator.shinratensei.networking.packets.FlightToggleC2SPayload;
import com.zaldator.shinratensei.networking.packets.ShinraChargePayload;
import com.zaldator.shinratensei.networking.packets.ShinraPushPayload;
import com.zaldator.shinratensei.util.CrystalBearer;
import com.zaldator.shinratensei.util.ShinraUserData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3675;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ShinraTenseiClient implements ClientModInitializer {
    /**
     * Holds the UUIDs that the last `FlightSyncPayload` reported as flying; that receiver is the
     * only place here that adds or removes entries.
     */
    public static final Set<UUID> FLYING_PLAYERS = new HashSet<>();
    /**
     * Start times are not removed when flight stops, while end times are removed when flight
     * starts again, so a UUID with an end time has stopped more recently than it started.
     */
    public static final Map<UUID, Long> flightStartTimes = new HashMap<>();
    public static final Map<UUID, Long> flightEndTimes = new HashMap<>();
    /**
     * A UUID is present only between a charge-start packet and the matching stop or push, so
     * containment means "charging now".
     */
    public static final Map<UUID, Long> chargeStartTimes = new HashMap<>();
    /**
     * Each push overwrites the entry; `getShinraWeights` yields zero weights once 1.2 s have
     * passed, so old entries go quiet rather than being removed.
     */
    public static final Map<UUID, Long> pushStartTimes = new HashMap<>();
    /**
     * Holds the seconds of charge beyond the 0.25 s wind-up, captured when the push arrives; 1.2 s
     * or more makes the left arm join the push pose.
     */
    public static final Map<UUID, Float> chargeDurations = new HashMap<>();
    public static final Map<UUID, Long> banshoStartTimes = new HashMap<>();
    public static final Map<UUID, Long> banshoEndTimes = new HashMap<>();
    public static boolean isRippleActive = false;
    public static long rippleStartTime = 0;
    public static boolean hasTriggeredShader = false;
    public static boolean isBanshoShakeActive = false;
    public static long banshoTextStartTime = 0;
    /**
     * Set 2000 ms past this client's own push; until then the tick handler ignores the Shinra key.
     */
    private static long cooldownEndTime = 0;
    /**
     * Used by the tick handler to allow at most one flight-toggle packet per 600 ms.
     */
    private static long lastFlightToggleTime = 0;
    public static float toolTx = 0f, toolTy = 0f, toolTz = 0f;

    public static float toolRx = 0f, toolRy = 0f, toolRz = 0f;

    private static class_304 shinraKeyBinding;
    private static class_304 banshoKeyBinding;
    private static class_304 flightKeyBinding;

    @Override
    public void onInitializeClient() {
        // All three bindings share the "abilities" category under the `shinratensei` namespace,
        // with default keys O, P and G.
        shinraKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304("key.shinratensei.shinra", class_3675.class_307.field_1668, GLFW.GLFW_KEY_O, new class_304.class_11900(class_2960.method_60655("shinratensei", "abilities"))));
        banshoKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304("key.shinratensei.bansho", class_3675.class_307.field_1668, GLFW.GLFW_KEY_P, new class_304.class_11900(class_2960.method_60655("shinratensei", "abilities"))));
        flightKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304("key.shinratensei.flight", class_3675.class_307.field_1668, GLFW.GLFW_KEY_G, new class_304.class_11900(class_2960.method_60655("shinratensei", "abilities"))));

        // Entering flight clears any old end time, so an earlier landing cannot affect the new
        // flight.
        ClientPlayNetworking.registerGlobalReceiver(FlightSyncPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                UUID uuid = payload.playerUuid();
                if (payload.isFlying()) {
                    FLYING_PLAYERS.add(uuid);
                    flightStartTimes.put(uuid, System.currentTimeMillis());
                    flightEndTimes.remove(uuid);
                } else {
                    FLYING_PLAYERS.remove(uuid);
                    flightEndTimes.put(uuid, System.currentTimeMillis());
                }
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(ShinraChargePayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                UUID caster = payload.playerUuid();
                // A stop without a push drops the start time and leaves no duration, so the arms
                // fall straight to zero weight.
                if (payload.isActive()) {
                    chargeStartTimes.put(caster, System.currentTimeMillis());
                } else {
                    chargeStartTimes.remove(caster);
                }
            });
        });

        // A push ends any charge in progress and keeps its length; for example, a charge started
        // 1.6 s earlier gives 1.6 − 0.25 = 1.35 s, which is at least 1.2, so both arms stay raised
        // during the push.
        ClientPlayNetworking.registerGlobalReceiver(ShinraPushPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                UUID caster = payload.playerUuid();
                if (chargeStartTimes.containsKey(caster)) {
                    float elapsed = (System.currentTimeMillis() - chargeStartTimes.get(caster)) / 1000f;
                    chargeDurations.put(caster, Math.max(0, elapsed - 0.25f));
                    chargeStartTimes.remove(caster);
                }
                pushStartTimes.put(caster, System.currentTimeMillis());

                // For this client's own push, clearing the flag lets the tick handler fire the
                // ripple again, and the 2-second cooldown starts.
                if (context.player() != null && caster.equals(context.player().method_5667())) {
                    hasTriggeredShader = false;
                    cooldownEndTime = System.currentTimeMillis() + 2000;
                }
            });
        });

        // Acts only on changes of state, so a repeated "active" packet does not restart the rise
        // animation and a repeated "inactive" packet does not move the end time.
        ClientPlayNetworking.registerGlobalReceiver(BanshoSyncPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                UUID caster = payload.playerUuid();
                boolean isActive = payload.isActive();
                boolean wasActive = banshoStartTimes.containsKey(caster);
                if (isActive && !wasActive) {
                    banshoStartTimes.put(caster, System.currentTimeMillis());
                    banshoEndTimes.remove(caster);
                    if (context.player() != null && caster.equals(context.player().method_5667())) {
                        banshoTextStartTime = System.currentTimeMillis();
                        isBanshoShakeActive = true;
                    }
                } else if (!isActive && wasActive) {
                    banshoStartTimes.remove(caster);
                    banshoEndTimes.put(caster, System.currentTimeMillis());
                    if (context.player() != null && caster.equals(context.player().method_5667())) {
                        isBanshoShakeActive = false;
                    }
                }
            });
        });

        // The local player is cast to `ShinraUserData` so the HUD and the chakra checks in the
        // tick handler see the server's values.
        ClientPlayNetworking.registerGlobalReceiver(ChakraSyncPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                if (context.player() != null) {
                    ShinraUserData userData = (ShinraUserData) context.player();
                    userData.setMaxChakra(payload.maxChakra());
                    userData.setChakra(payload.chakra());
                    userData.setChakraRegen(payload.chakraRegen());
                }
            });
        });

        // Held in an array so the tick lambda can update it
        final boolean[] wasShinraPressed = { false };

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Before a player exists there is no UUID and no chakra data, so the whole tick is
            // skipped.
            if (client.field_1724 == null)
                return;

            UUID myUuid = client.field_1724.method_5667();

            // The loop runs once per true result of `method_1436`, but only the first toggle in
            // any 600 ms window is sent; later ones in that window are dropped.
            while (flightKeyBinding.method_1436()) {
                long now = System.currentTimeMillis();
                if (now - lastFlightToggleTime >= 600) {
                    lastFlightToggleTime = now;
                    ClientPlayNetworking.send(new FlightToggleC2SPayload());
                }
            }

            // This is edge detection on a held key: a press sends a charge start only when chakra
            // is at least 5, and otherwise the flag stays false so the check repeats every tick
            // while the key is held. During the cooldown the flag is cleared without sending a
            // stop, so a key still held when the cooldown ends begins a new charge.
            boolean isShinraPressed = shinraKeyBinding.method_1434();
            if (System.currentTimeMillis() < cooldownEndTime) {
                wasShinraPressed[0] = false;
            } else if (isShinraPressed && !wasShinraPressed[0]) {
                ShinraUserData data = (ShinraUserData) client.field_1724;
                if (data.getChakra() >= 5.0f) {
                    ClientPlayNetworking.send(new ShinraChargePayload(myUuid, true));
                    wasShinraPressed[0] = true;
                }
            } else if (!isShinraPressed && wasShinraPressed[0]) {
                ClientPlayNetworking.send(new ShinraChargePayload(myUuid, false));
                wasShinraPressed[0] = false;
            }

            // Each press toggles the pull: it starts only when none is active and chakra is at
            // least 15, and otherwise it stops. The local shake is cleared at once instead of
            // waiting for the server's sync.
            while (banshoKeyBinding.method_1436()) {
                ShinraUserData data = (ShinraUserData) client.field_1724;
                if (!banshoStartTimes.containsKey(myUuid)) {
                    if (data.getChakra() >= 15.0f) {
                        ClientPlayNetworking.send(new BanshoPullPayload(true));
                    }
                } else {
                    isBanshoShakeActive = false;
                    ClientPlayNetworking.send(new BanshoPullPayload(false));
                }
            }

            // Fires once per push, 0.10 s after it starts, which is when the push offset in
            // `getShinraWeights` first reaches full extension. It plays the sound at the player's
            // position at pitch 1.3.
            if (pushStartTimes.containsKey(myUuid)) {
                float elapsedPush = (System.currentTimeMillis() - pushStartTimes.get(myUuid)) / 1000f;
                if (elapsedPush >= 0.10f && !hasTriggeredShader) {
                    isRippleActive = true;
                    rippleStartTime = System.currentTimeMillis();
                    hasTriggeredShader = true;
                    client.field_1724.method_73183().method_8396(client.field_1724, client.field_1724.method_24515(),
                            class_3417.field_19344, class_3419.field_15248, 1.0f, 1.3f);
                }
            }
        });

        ClientCommandRegistrationCallback.EVENT
                .register((dispatcher, registryAccess) -> {
                    // Opening the screen is queued on the client executor rather than done inside
                    // the command callback; returning 1 reports success to the dispatcher.
                    dispatcher.register(ClientCommandManager
                            .literal("armtool")
                            .executes(context -> {
                                class_310.method_1551().execute(() -> {
                                    class_310.method_1551().method_1507(new ArmToolScreen());
                                });
                                return 1;
                            }));

                    dispatcher.register(ClientCommandManager
                            .literal("thirdpersontool")
                            .executes(context -> {
                                class_310.method_1551().execute(() -> {
                                    class_310.method_1551()
                                            .method_1507(new ThirdPersonAdjustScreen());
                                });
                                return 1;
                            }));
                });

        PainFlightRenderer.register();

        HudRenderCallback.EVENT.register(new ChakraHudOverlay());
        HudRenderCallback.EVENT.register(new ShinraChargeHudOverlay());
        HudRenderCallback.EVENT.register(new BanshoTeninHudOverlay());

        // Adds the crystal-bearer feature to every living-entity renderer whose `method_4038`
        // returns non-null; the others are left without it.
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register(
                (entityType, entityRenderer, registrationHelper, context) -> {
                    if (entityRenderer.method_4038() != null) {
                        class_3887 renderer = new CrystalBearerFeatureRenderer<>((class_3883) entityRenderer);
                        registrationHelper.register(renderer);
                    }
                }
        );

        // The packet is ignored when there is no client world or when the id resolves to something
        // that is not a `CrystalBearer`.
        ClientPlayNetworking.registerGlobalReceiver(CrystalBearerSyncPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                if (context.client().field_1687 != null) {
                    class_1297 entity = context.client().field_1687.method_8469(payload.entityId());
                    if (entity instanceof CrystalBearer cb) {
                        cb.setCrystalBearer(payload.isBearer());
                    }
                }
            });
        });
    }

    // Returns { right arm, left arm, twist, push offset } animation weights
    public static float[] getShinraWeights(UUID uuid) {
        // Timing is measured against wall-clock milliseconds, so the animation keeps moving
        // between ticks and packets.
        long now = System.currentTimeMillis();
        boolean isCharging = chargeStartTimes.containsKey(uuid);
        boolean isPushing = pushStartTimes.containsKey(uuid);

        if (!isCharging && !isPushing)
            return new float[] { 0f, 0f, 0f, 0f };

        float wRight = 0f;
        float wLeft = 0f;
        float wTwist = 0f;
        float pushZ = 0f;

        // Charging is checked first because a new charge can begin while an older push entry still
        // exists. The right arm eases in over 0.3 s after the 0.25 s wind-up, and the left arm
        // follows after 1.2 s more. For example, 0.4 s elapsed gives a charge time of 0.15, t =
        // 0.5 and `easeOutBackStatic(0.5, 1.5)` = 1.0625, a brief overshoot.
        if (isCharging) {
            float elapsed = (now - chargeStartTimes.get(uuid)) / 1000f;
            float chargeTime = Math.max(0, elapsed - 0.25f);

            wRight = easeOutBackStatic(Math.min(1.0f, chargeTime / 0.3f), 1.5f);
            wLeft = easeOutBackStatic(Math.min(1.0f, Math.max(0, chargeTime - 1.2f) / 0.3f), 1.5f);

            wTwist = Math.max(0, wRight - wLeft);

        } else if (isPushing) {
            long pushStartTime = pushStartTimes.get(uuid);
            float elapsedPush = (now - pushStartTime) / 1000f;
            float chargeDuration = chargeDurations.getOrDefault(uuid, 0f);

            // For the first 0.7 s the arms hold their pose. The push offset moves out to −1 over
            // 0.10 s (overshoot 0 gives a plain cubic ease-out), holds until 0.40 s, and returns
            // over the next 0.30 s.
            if (elapsedPush < 0.7f) {
                wRight = 1.0f;
                wLeft = (chargeDuration >= 1.2f) ? 1.0f : 0f;
                wTwist = wRight - wLeft;

                if (elapsedPush < 0.10f) {
                    pushZ = -1.0f * easeOutBackStatic(elapsedPush / 0.10f, 0f);
                } else if (elapsedPush < 0.40f) {
                    pushZ = -1.0f;
                } else {
                    pushZ = -1.0f * (1.0f - easeOutBackStatic((elapsedPush - 0.40f) / 0.30f, 0f));
                }

            } else if (elapsedPush < 1.2f) {
                float decayTime = elapsedPush - 0.7f;
                float p = 1.0f - (decayTime / 0.5f);
                float ease = Math.max(0f, easeOutBackStatic(p, 1.0f));
                wRight = ease;
                wLeft = (chargeDuration >= 1.2f) ? ease : 0f;
                wTwist = Math.max(0, wRight - wLeft);
            }
        }

        return new float[] { wRight, wLeft, wTwist, pushZ };
    }

    /**
     * Returns the left-arm weight for the pull. It rises over 0.25 s, with `Math.min` cutting off
     * any overshoot above 1, and falls over 0.25 s after the end time. It is 0 otherwise,
     * including for a UUID with no entries.
     */
    public static float getBanshoWeight(UUID uuid) {
        long now = System.currentTimeMillis();
        float wLeft = 0f;

        if (banshoStartTimes.containsKey(uuid)) {
            float elapsed = (now - banshoStartTimes.get(uuid)) / 1000f;
            wLeft = Math.min(1.0f, easeOutBackStatic(Math.min(1.0f, elapsed / 0.25f), 1.0f));
        } else if (banshoEndTimes.containsKey(uuid)) {
            long endTime = banshoEndTimes.get(uuid);
            float elapsedEnd = (now - endTime) / 1000f;
            if (elapsedEnd < 0.25f) {
                float p = 1.0f - (elapsedEnd / 0.25f);
                wLeft = Math.max(0f, easeOutBackStatic(p, 1.0f));
            }
        }
        return wLeft;
    }

    /**
     * Gives 0 at t = 0 and 1 at t = 1; an overshoot above 0 lifts middle values past 1, and 0
     * reduces it to (t−1)³+1. t is not clamped here, so callers clamp it to [0, 1] where they need
     * that.
     */
    public static float easeOutBackStatic(float t, float overshoot) {
        float t_minus_1 = t - 1.0f;
        return t_minus_1 * t_minus_1 * ((overshoot + 1.0f) * t_minus_1 + overshoot) + 1.0f;
    }
}
