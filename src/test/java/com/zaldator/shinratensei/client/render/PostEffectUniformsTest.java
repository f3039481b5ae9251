/*
 * Reads the float uniforms that the mod sets on its post-effect shader in each frame. Each must
 * carry the seconds since its effect began, or 0 when that effect is off. Ripple and shake are
 * driven by backdating the static start times and flags on ShinraTenseiClient, while charge
 * progress comes from a real O key hold.
 */
package com.zaldator.shinratensei.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zaldator.shinratensei.GameTest;
import com.zaldator.shinratensei.client.ShinraTenseiClient;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class PostEffectUniformsTest extends GameTest {
    /**
     * Takes the first gl line for the named uniform in the last frame and parses the number after
     * its final space.
     */
    private float uniform(String name) {
        String line = game.frame.find("gl: shinratensei:post/master " + name + " = ").get(0);
        return Float.parseFloat(line.substring(line.lastIndexOf(' ') + 1));
    }

    @Test
    void uniformsCarryTheSecondsSinceEachEffectStarted() {
        start();
        // Full chakra lets O start a charge; after 21 ticks neither ripple nor shake has begun, so
        // both read 0.
        type("/addshinra maxchakra 100", "/addshinra chakra 100", "tick 1", "key O down", "tick 21");
        assertEquals(0f, uniform("RippleTime"));
        assertEquals(0f, uniform("ShakeTime"));

        UUID uuid = game.player.method_5667();
        long now = System.currentTimeMillis();
        ShinraTenseiClient.rippleStartTime = now - 700;
        ShinraTenseiClient.isRippleActive = true;
        ShinraTenseiClient.banshoTextStartTime = now - 300;
        ShinraTenseiClient.isBanshoShakeActive = true;
        game.renderFrame();
        // The uniforms are read during the frame, at most this many seconds after now (and rounded to 0.001).
        float late = (System.currentTimeMillis() - now) / 1000f + 0.001f;
        // ChargeProgress is measured from the start time that the O press stored, so the expected
        // value is that start's age at now, in seconds.
        assertEquals((now - ShinraTenseiClient.chargeStartTimes.get(uuid)) / 1000f, uniform("ChargeProgress"), late);
        // Backdated by 700 and 300 ms, the ripple and shake uniforms should read 0.7 and 0.3,
        // within the frame's lateness.
        assertEquals(0.7f, uniform("RippleTime"), late);
        assertEquals(0.3f, uniform("ShakeTime"), late);

        // Releasing O ends the charge. Clearing the shake flag zeroes ShakeTime even though
        // banshoTextStartTime is still set.
        type("key O up", "tick 2");
        ShinraTenseiClient.isBanshoShakeActive = false;
        game.renderFrame();
        assertEquals(0f, uniform("ChargeProgress"));
        assertEquals(0f, uniform("ShakeTime"));
    }
}
