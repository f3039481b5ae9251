/*
 * Draws a spinning translucent ring texture at every player in the client world whose UUID is in
 * ShinraTenseiClient.FLYING_PLAYERS. The ring fades in when flight starts and fades out when it
 * ends. Each frame after entities are drawn, two timestamp maps are updated and renderVortex
 * receives a start time and an alpha. The start time is kept during the fade-out so the spin does
 * not jump.
 */
package com.zaldator.shinratensei.client.render;

import com.zaldator.shinratensei.client.ShinraTenseiClient;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_742;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class PainFlightRenderer {
    private static final class_2960 VORTEX_TEX = class_2960.method_60655("shinratensei", "textures/effect/gravity_ring.png");

    /**
     * These hold per-player millisecond timestamps: when the current flight was first seen and
     * when its fade-out began. An end entry exists only while a player is fading.
     */
    private static final Map<UUID, Long> flightStartTimes = new HashMap<>();
    private static final Map<UUID, Long> flightEndTimes = new HashMap<>();

    public static void register() {
        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            class_310 client = class_310.method_1551();
            if (client.field_1687 == null) return;

            long now = System.currentTimeMillis();

            for (class_742 player : client.field_1687.method_18456()) {
                UUID uuid = player.method_5667();
                boolean isCurrentlyFlying = ShinraTenseiClient.FLYING_PLAYERS.contains(uuid);

                if (isCurrentlyFlying) {
                    // putIfAbsent keeps an existing start, so a player who resumes flying during a
                    // fade-out keeps the old start. That player goes straight to full alpha if the
                    // old start is over a second old.
                    flightStartTimes.putIfAbsent(uuid, now);
                    flightEndTimes.remove(uuid);

                    long timeFlying = now - flightStartTimes.get(uuid);
                    // Alpha ramps linearly to a cap of 200 over the first second: 500 ms gives
                    // 100, and 1500 ms stays at 200.
                    int currentAlpha = (int) Math.min(200, (timeFlying / 1000.0f) * 200);

                    renderVortex(context, player, flightStartTimes.get(uuid), currentAlpha);

                } else if (flightStartTimes.containsKey(uuid)) {
                    flightEndTimes.putIfAbsent(uuid, now);

                    long timeFading = now - flightEndTimes.get(uuid);

                    if (timeFading < 1000) {
                        // This mirrors the ramp downward: 250 ms into the fade gives 150, and at
                        // 1000 ms both entries are dropped instead.
                        int currentAlpha = (int) Math.max(0, 200 - ((timeFading / 1000.0f) * 200));
                        renderVortex(context, player, flightStartTimes.get(uuid), currentAlpha);
                    } else {
                        flightStartTimes.remove(uuid);
                        flightEndTimes.remove(uuid);
                    }
                }
            }
        });
    }

    private static void renderVortex(WorldRenderContext context, class_742 player, long startTime, int alpha) {
        // The fade's last few milliseconds round down to alpha 0, which is skipped here.
        if (alpha <= 0) return;

        class_4587 matrices = context.matrices();
        class_243 cameraPos = context.gameRenderer().method_19418().method_71156();
        float tickDelta = context.gameRenderer().method_35772().method_61966().method_60637(true);

        class_243 lerpedPos = player.method_30950(tickDelta);

        // The translation is taken relative to the camera position; the 0.1 added below lifts the
        // ring just above the player's interpolated position.
        double x = lerpedPos.field_1352 - cameraPos.field_1352;
        double y = lerpedPos.field_1351 - cameraPos.field_1351;
        double z = lerpedPos.field_1350 - cameraPos.field_1350;

        matrices.method_22903();
        matrices.method_22904(x, y + 0.1, z);

        long timeRunning = System.currentTimeMillis() - startTime;
        // The ring makes one full turn every 4000 ms, so 1000 ms running gives 90 degrees.
        float angle = ((timeRunning % 4000) / 4000.0f) * 360.0f;
        matrices.method_22907(class_7833.field_40716.rotationDegrees(angle));

        class_4588 consumer = context.consumers().method_73477(ModRenderLayers.getVortexLayer(VORTEX_TEX));
        Matrix4f positionMatrix = matrices.method_23760().method_23761();

        float size = 1.3f;

        // These are the four corners of a flat square 2.6 units wide in the rotated XZ plane, with
        // UVs covering the whole texture and an upward normal.
        consumer.method_22918(positionMatrix, -size, 0.0f, -size).method_1336(255, 255, 255, alpha).method_22913(0f, 0f).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0, 1, 0);
        consumer.method_22918(positionMatrix, -size, 0.0f, size).method_1336(255, 255, 255, alpha).method_22913(0f, 1f).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0, 1, 0);
        consumer.method_22918(positionMatrix, size, 0.0f, size).method_1336(255, 255, 255, alpha).method_22913(1f, 1f).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0, 1, 0);
        consumer.method_22918(positionMatrix, size, 0.0f, -size).method_1336(255, 255, 255, alpha).method_22913(1f, 0f).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0, 1, 0);

        matrices.method_22909();
    }
}
