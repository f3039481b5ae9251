/*
 * Drives the client's player pose, first-person hands, field of view, flight ring, lens texture
 * mapping and post effect. It does this by writing start and end times into the static maps of
 * ShinraTenseiClient and reading the recorded frame. Times are written as wall-clock values a
 * given number of ms ago, so each render sees an ability that far along. Rendering also removes
 * finished push, bansho-end and flight entries from those maps, which several tests assert.
 */
package com.zaldator.shinratensei.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.shinratensei.GameTest;
import com.zaldator.shinratensei.client.ShinraTenseiClient;
import com.zaldator.shinratensei.client.gui.helper.ThirdPersonConfig;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_12249;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import standin.Kinds;

/** Each frame's record, with the mod's client state set as its receivers set it, a given time ago. */
class RenderTest extends GameTest {
    /**
     * The local player's id, the key under which every timing map in ShinraTenseiClient holds this
     * player's times.
     */
    private UUID uuid;

    /**
     * Looking down 20 degrees gives the head pitch of 0.349 rad seen in the expected models.
     */
    private void begin() {
        start();
        uuid = game.player.method_5667();
        type("look 0 20", "tick 1");
    }

    /**
     * A wall-clock time ms milliseconds before now, in the same form the client stores start and
     * end times.
     */
    private long ago(long ms) { return System.currentTimeMillis() - ms; }

    /**
     * Renders a fresh frame and returns its first model line, the local player's; the render may
     * also drop finished entries from the timing maps.
     */
    private String model() {
        game.renderFrame();
        return game.frame.models.get(0);
    }

    /**
     * Renders a fresh frame and returns the first hand line whose name starts with which.
     */
    private String hand(String which) {
        game.renderFrame();
        return game.frame.find("hand: " + which).get(0);
    }

    @Test
    void chargeAndPushPose() {
        begin();
        ShinraTenseiClient.chargeStartTimes.put(uuid, ago(1000));
        // One second into a charge, only the right arm is raised, to -1.222 rad (70 degrees); the
        // rest keeps the look pose.
        assertEquals("player 1: head angles (0.349, 0.000, -0.140) pivot (0.00, 0.00, 0.00); body angles (0.000, -0.140, 0.000) pivot (0.00, 0.00, 0.00); "
                + "right_arm angles (-1.222, 0.000, 0.000) pivot (-5.00, 2.00, 0.00); left_arm angles (0.000, 0.000, 0.000) pivot (5.00, 2.00, 0.00); "
                + "right_leg angles (0.000, 0.000, 0.000) pivot (-1.90, 12.00, 0.00); left_leg angles (0.000, -0.227, 0.000) pivot (1.90, 12.00, 0.00)", model());
        ShinraTenseiClient.chargeStartTimes.put(uuid, ago(2000));
        assertTrue(model().contains("left_arm angles (-1.222, 0.000, 0.000)"), "the left arm joins after 1.2 s");

        ShinraTenseiClient.chargeStartTimes.remove(uuid);
        // A push is drawn using the duration of the charge before it. 200 ms in, both arms are
        // raised and their pivots moved to z -1.
        ShinraTenseiClient.chargeDurations.put(uuid, 1.5f);
        ShinraTenseiClient.pushStartTimes.put(uuid, ago(200));
        assertTrue(model().contains("right_arm angles (-1.222, 0.000, 0.000) pivot (-5.00, 2.00, -1.00); left_arm angles (-1.222, 0.000, 0.000) pivot (5.00, 2.00, -1.00)"));
        // By 1250 ms the push is over: the arms are back at rest, and the render has removed both
        // the push start and the charge duration.
        ShinraTenseiClient.pushStartTimes.put(uuid, ago(1250));
        assertTrue(model().contains("right_arm angles (0.000, 0.000, 0.000) pivot (-5.00, 2.00, 0.00)"));
        assertFalse(ShinraTenseiClient.pushStartTimes.containsKey(uuid) || ShinraTenseiClient.chargeDurations.containsKey(uuid));
    }

    @Test
    void banshoPoseEasesInAndOut() {
        begin();
        ShinraTenseiClient.banshoStartTimes.put(uuid, ago(1000));
        assertTrue(model().contains("left_arm angles (-1.222, 0.000, 0.000)"));
        ShinraTenseiClient.banshoStartTimes.remove(uuid);
        // 100 ms after release, the left arm sits between raised and rest; by 300 ms it is at rest
        // and the end entry is gone.
        ShinraTenseiClient.banshoEndTimes.put(uuid, ago(100));
        String easing = model();
        assertFalse(easing.contains("left_arm angles (-1.222") || easing.contains("left_arm angles (0.000"), easing);
        ShinraTenseiClient.banshoEndTimes.put(uuid, ago(300));
        assertTrue(model().contains("left_arm angles (0.000, 0.000, 0.000)"));
        assertFalse(ShinraTenseiClient.banshoEndTimes.containsKey(uuid));
    }

    @Test
    void flightPoseBlendsInAndOutAndLeavesAbilityArms() {
        begin();
        ShinraTenseiClient.FLYING_PLAYERS.add(uuid);
        // A second into flight, the arms and legs take the flight pose with moved pivots.
        ShinraTenseiClient.flightStartTimes.put(uuid, ago(1000));
        String flying = model();
        assertTrue(flying.contains("right_arm angles (-0.157, 1.396,") && flying.contains("pivot (-5.40, 0.70, -0.60)"), flying);
        assertTrue(flying.contains("right_leg angles (-0.035, 0.017, 0.070) pivot (-2.10, 11.90, 0.00)"), flying);

        // While flying, an active pull still sets the left arm to the raised pull angle with its
        // plain pivot.
        ShinraTenseiClient.banshoStartTimes.put(uuid, ago(1000));
        assertTrue(model().contains("left_arm angles (-1.222, 0.000, 0.000) pivot (5.00, 2.00, 0.00)"), "the pull keeps its arm");
        ShinraTenseiClient.banshoStartTimes.remove(uuid);

        ShinraTenseiClient.FLYING_PLAYERS.remove(uuid);
        // After landing, the pose blends back to rest. At 200 ms the right leg is not yet at rest;
        // at 500 ms it is, and both flight time entries have been removed.
        ShinraTenseiClient.flightEndTimes.put(uuid, ago(200));
        assertFalse(model().contains("right_leg angles (0.000, 0.000, 0.000) pivot (-1.90, 12.00, 0.00)"), "still blending out");
        ShinraTenseiClient.flightEndTimes.put(uuid, ago(500));
        assertTrue(model().contains("right_leg angles (0.000, 0.000, 0.000) pivot (-1.90, 12.00, 0.00)"));
        assertFalse(ShinraTenseiClient.flightStartTimes.containsKey(uuid) || ShinraTenseiClient.flightEndTimes.containsKey(uuid));
    }

    @Test
    void thirdPersonOffsetsApplyToEveryPlayer() {
        begin();
        // A second player shows that the ThirdPersonConfig offsets apply to every player model,
        // not only the local one.
        class_3222 other = (class_3222) game.spawn(Kinds.PLAYER, 3, 0, 3);
        ThirdPersonConfig.headX = 2;
        // A leg pitch of 90 degrees appears as 1.571 rad, and headX moves the head pivot to x 2.
        ThirdPersonConfig.leftLegPitch = 90;
        type("tick 1");
        assertEquals(2, game.frame.models.size());
        for (String model : game.frame.models) {
            assertTrue(model.contains("pivot (2.00, 0.00, 0.00); body") && model.contains("left_leg angles (1.571, 0.000, 0.000)"), model);
        }
        assertTrue(game.frame.models.get(1).startsWith("player " + other.method_5628() + ": head angles (0.000"));
        // Reset by hand, as ThirdPersonConfig is static and other tests expect zero offsets.
        ThirdPersonConfig.headX = 0;
        ThirdPersonConfig.leftLegPitch = 0;
    }

    @Test
    void firstPersonHandsAnimate() {
        begin();
        // At rest, the main hand takes only the tool translation and rotation, and the bare arm
        // shows none.
        ShinraTenseiClient.toolTx = 0.5f;
        ShinraTenseiClient.toolRy = 30;
        assertEquals("hand: main hand translate (0.500, 0.000, 0.000) rotate (0.0, 30.0, 0.0) holding empty", hand("main"));
        assertEquals("hand: bare arm left translate (0.000, 0.000, 0.000) rotate (0.0, 0.0, 0.0)", hand("bare arm"));

        ShinraTenseiClient.chargeStartTimes.put(uuid, ago(1000));
        // One second into a charge, the main hand moves and turns while the off hand waits. By two
        // seconds the off hand takes the mirrored pose, with x and the last two angles negated.
        assertEquals("hand: main hand translate (-0.300, 0.350, -0.260) rotate (-37.3, 9.2, 31.2) holding empty", hand("main"));
        assertEquals("hand: off hand translate (0.000, 0.000, 0.000) rotate (0.0, 0.0, 0.0) holding empty", hand("off"));
        ShinraTenseiClient.chargeStartTimes.put(uuid, ago(2000));
        assertEquals("hand: off hand translate (0.300, 0.350, -0.260) rotate (-37.3, -9.2, -31.2) holding empty", hand("off"));

        ShinraTenseiClient.chargeStartTimes.remove(uuid);
        // After a 0.5 s charge, 200 ms into the push, the main hand goes from z -0.26 to -0.45.
        // The off hand, which had not joined, stays at rest.
        ShinraTenseiClient.chargeDurations.put(uuid, 0.5f);
        ShinraTenseiClient.pushStartTimes.put(uuid, ago(200));
        assertEquals("hand: main hand translate (-0.300, 0.350, -0.450) rotate (-37.3, 9.2, 31.2) holding empty", hand("main"));
        assertEquals("hand: off hand translate (0.000, 0.000, 0.000) rotate (0.0, 0.0, 0.0) holding empty", hand("off"), "a short charge leaves the off hand");
        ShinraTenseiClient.pushStartTimes.remove(uuid);

        // A pull raises the off hand into the same pose a long charge gives it.
        ShinraTenseiClient.banshoStartTimes.put(uuid, ago(1000));
        assertEquals("hand: off hand translate (0.300, 0.350, -0.260) rotate (-37.3, -9.2, -31.2) holding empty", hand("off"));
        ShinraTenseiClient.banshoStartTimes.remove(uuid);
        // The tool values are static and are set back to 0 for other tests.
        ShinraTenseiClient.toolTx = 0;
        ShinraTenseiClient.toolRy = 0;
    }

    @Test
    void fovFollowsTheChargeAndFallsBackAfterThePush() {
        begin();
        // Each case gives the FOV at that charge time and 100 ms later, as the frame may come late.
        long[][] cases = { { 400, 70000, 70000 }, { 1550, 71909, 72100 }, { 2550, 78050, 78711 }, { 9000, 84000, 84000 } };
        for (long[] c : cases) {
            ShinraTenseiClient.chargeStartTimes.put(uuid, ago(c[0]));
            game.renderFrame();
            // The bounds get 0.001 of slack on each side for rounding.
            assertBetween(c[1] / 1000.0 - 1e-3, c[2] / 1000.0 + 1e-3, game.frame.fov, c[0] + " ms");
        }
        ShinraTenseiClient.chargeStartTimes.remove(uuid);
        // After a 3.2 s charge, 125 ms into the push, the FOV is on its way back, between 71.4 and
        // 77; by 300 ms it is back at 70.
        ShinraTenseiClient.chargeDurations.put(uuid, 3.2f);
        ShinraTenseiClient.pushStartTimes.put(uuid, ago(125));
        game.renderFrame();
        assertBetween(71.4 - 1e-3, 77.0 + 1e-3, game.frame.fov, "125 ms into the push");
        ShinraTenseiClient.pushStartTimes.put(uuid, ago(300));
        game.renderFrame();
        assertEquals(70.0, game.frame.fov, 1e-4);
    }

    @Test
    void flightRingFadesInUnderAFlyingPlayerAndOutAfterLanding() {
        begin();
        ShinraTenseiClient.FLYING_PLAYERS.add(uuid);
        // Ten ticks into flight, the ring is one quad of four vertices, fading in with alpha
        // between 60 and 140.
        type("tick 10");
        List<String> ring = game.frame.find("vertex shinratensei_vortex");
        assertEquals(4, ring.size());
        assertTrue(ring.get(0).contains("Sampler0=shinratensei:textures/effect/gravity_ring.png translucent lightmap"), ring.get(0));
        int alpha = Integer.parseInt(ring.get(0).replaceAll(".*color 255,255,255,(\\d+) .*", "$1"));
        assertTrue(alpha > 60 && alpha < 140, "alpha " + alpha);
        // Each corner lies 1.3 × sqrt(2) from the origin in x and z, so the quad is a square of
        // half-side 1.3, at height 0.1 - 1.62 in the frame's coordinates.
        for (String vertex : ring) {
            String[] at = vertex.replaceAll(".* at \\(([^)]*)\\).*", "$1").split(", ");
            assertEquals(1.3 * Math.sqrt(2), Math.hypot(Double.parseDouble(at[0]), Double.parseDouble(at[2])), 1e-3);
            assertEquals(0.1 - 1.62, Double.parseDouble(at[1]), 1e-3);
        }
        // After landing, the ring is still drawn 10 ticks later but gone after 22, so it fades out
        // over time.
        ShinraTenseiClient.FLYING_PLAYERS.remove(uuid);
        type("tick 10");
        assertFalse(game.frame.find("vertex shinratensei_vortex").isEmpty());
        type("tick 12");
        assertTrue(game.frame.find("vertex shinratensei_vortex").isEmpty());
    }

    @Test
    void gravityLensTexturesDrawWithTheVortexLayer() {
        start();
        // Only the mod's gravity_lens_2 texture is swapped for the vortex core texture; the
        // minecraft lens and other mod textures keep their own.
        assertEquals("entity_translucent [texture shinratensei:core/vortex]", class_12249.method_75980(class_2960.parse("shinratensei:textures/entity/gravity_lens_2.png")).toString());
        assertEquals("entity_translucent [texture minecraft:textures/entity/gravity_lens.png]", class_12249.method_75980(class_2960.parse("minecraft:textures/entity/gravity_lens.png")).toString());
        assertEquals("entity_translucent [texture shinratensei:textures/entity/other.png]", class_12249.method_75980(class_2960.parse("shinratensei:textures/entity/other.png")).toString());
    }

    @Test
    void postEffectIsSetWhileAnEffectNeedsIt() throws InterruptedException {
        begin();
        // The post effect is on only while some effect needs it: a charge turns it on for that
        // frame, and removing the charge turns it off again.
        assertEquals("none", game.frame.postEffect);
        ShinraTenseiClient.chargeStartTimes.put(uuid, ago(0));
        game.renderFrame();
        assertEquals("shinratensei:shinratensei_master", game.frame.postEffect);
        ShinraTenseiClient.chargeStartTimes.remove(uuid);
        game.renderFrame();
        assertEquals("none", game.frame.postEffect);

        // Any id in FLYING_PLAYERS needs the effect, yet the frame right after it was switched off
        // does not load it again; after 550 ms it does.
        ShinraTenseiClient.FLYING_PLAYERS.add(UUID.randomUUID());
        game.renderFrame();
        assertEquals("none", game.frame.postEffect, "tried again at most every 500 ms");
        Thread.sleep(550);
        game.renderFrame();
        assertEquals("shinratensei:shinratensei_master", game.frame.postEffect);
        // FLYING_PLAYERS is static, so it is cleared for other tests.
        ShinraTenseiClient.FLYING_PLAYERS.clear();
    }
}
