/*
 * Checks chakra regeneration and its sync to the client, the pause in regeneration while charging,
 * and the G-key flight toggle with its upkeep. It also checks that player data is saved and
 * loaded. Server and client copies are read through ShinraUserData. Flight state is read through
 * the player's gravity flag and the static flight set and maps on ShinraTenseiClient.
 */
package com.zaldator.shinratensei.skills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.shinratensei.GameTest;
import com.zaldator.shinratensei.client.ShinraTenseiClient;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import standin.DataView;

class ChakraAndFlightTest extends GameTest {
    @Test
    void chakraRegeneratesUpToTheMaximumAndReachesTheClient() {
        start();
        // Twenty ticks of 0.05 regen give 3 + 1 = 4.0, and the client copy matches after the sync.
        type("/addshinra chakra 3", "tick 20");
        assertEquals(4.0f, server().getChakra(), 1e-4);
        assertEquals(server().getChakra(), client().getChakra());

        // 9.98 + 2 × 0.05 = 10.08, which is capped at the maximum of 10.
        type("/addshinra chakra 9.98", "tick 2");
        assertEquals(10f, server().getChakra());
        assertEquals(10f, client().getMaxChakra());

        type("/addshinra maxchakra 30", "/addshinra chakra 30", "tick 1");
        assertEquals(30f, client().getMaxChakra());
        assertEquals(30f, client().getChakra(), "a sync that raises both is not cut to the old maximum");
    }

    @Test
    void chakraDoesNotRegenerateWhileCharging() {
        start();
        // Starting a charge takes 5 of the 10 and stops regen for those three ticks. The two ticks
        // after release add only 0.05, one tick's worth.
        type("key O down", "tick 3");
        assertEquals(5f, server().getChakra(), 1e-4);
        type("key O up", "tick 2");
        assertEquals(5.05f, server().getChakra(), 1e-4);
    }

    @Test
    void flightTogglesWithGAndCostsChakra() throws InterruptedException {
        start();
        Thread.sleep(650); // the client's toggle debounce is static across games
        UUID uuid = game.player.method_5667();
        type("key G press", "tick 1");
        assertTrue(game.player.hasNoGravity());
        assertTrue(ShinraTenseiClient.FLYING_PLAYERS.contains(uuid));
        assertTrue(ShinraTenseiClient.flightStartTimes.containsKey(uuid));

        // Placed mid-air with x speed 1 and a fall distance of 3, to see one tick of flight
        // handling.
        game.player.setPos(0, 10, 0);
        game.player.method_18800(1, 0, 0);
        game.player.field_6017 = 3;
        float before = server().getChakra();
        type("tick 1");
        // One tick leaves x speed at 0.98 × 0.8 = 0.784, clears the fall distance and changes
        // chakra by -0.25 + 0.05.
        assertEquals(0.98 * 0.8, game.player.method_18798().field_1352, 1e-6);
        assertEquals(0.0, game.player.field_6017);
        assertEquals(before - 0.25f + 0.05f, server().getChakra(), 1e-4);

        type("key G press", "tick 1");
        assertTrue(ShinraTenseiClient.FLYING_PLAYERS.contains(uuid), "a second G within 600 ms is ignored");

        // After 12 more ticks the debounce has passed, so G turns flight off, restores gravity and
        // stores an end time for the landing blend.
        type("tick 12", "key G press", "tick 1");
        assertFalse(game.player.hasNoGravity());
        assertFalse(ShinraTenseiClient.FLYING_PLAYERS.contains(uuid));
        assertTrue(ShinraTenseiClient.flightEndTimes.containsKey(uuid));
    }

    @Test
    void flightStopsWhenChakraRunsOut() throws InterruptedException {
        start();
        Thread.sleep(650);
        // At 0.6 chakra, flight nets -0.2 a tick. That leaves 0.4 after the next tick, still
        // flying, then 0.2 and 0.0 within three more ticks, which ends flight.
        type("key G press", "tick 1", "/addshinra chakra 0.6", "tick 1");
        assertTrue(game.player.hasNoGravity());
        type("tick 3");
        assertFalse(game.player.hasNoGravity());
        assertFalse(ShinraTenseiClient.FLYING_PLAYERS.contains(game.player.method_5667()));
    }

    @Test
    void playerDataSurvivesAReload() {
        start();
        type("/addshinra maxchakra 33", "/addshinra chakraregen 0.5", "/addshinra chakra 12");
        server().setRinneganUses(2);
        // A reload saves all four values and reads them back.
        type("reload");
        assertEquals(12f, server().getChakra());
        assertEquals(33f, server().getMaxChakra());
        assertEquals(0.5f, server().getChakraRegen());
        assertEquals(2, server().getRinneganUses());

        // Loading from empty data gives the defaults: 10, 10, 0.05 and 0 uses.
        game.player.load(new DataView());
        assertEquals(10f, server().getChakra());
        assertEquals(10f, server().getMaxChakra());
        assertEquals(0.05f, server().getChakraRegen());
        assertEquals(0, server().getRinneganUses());
    }
}
