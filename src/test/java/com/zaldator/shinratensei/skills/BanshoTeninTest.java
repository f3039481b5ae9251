/*
 * Casts Bansho Tenin with the P key and checks what it catches, what it costs, how held targets
 * behave and what ends the pull. The caster faces +z, so spawns at positive z lie ahead. Each test
 * first fills chakra to 40 so the cast is affordable. BanshoTeninManager is queried for pull and
 * caught-target state, and ShinraTenseiClient for the caption and shake flags that reach the
 * client.
 */
package com.zaldator.shinratensei.skills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.shinratensei.GameTest;
import com.zaldator.shinratensei.client.ShinraTenseiClient;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

import standin.Kinds;

class BanshoTeninTest extends GameTest {
    private void rich() { type("/addshinra maxchakra 40", "/addshinra chakra 40", "tick 1"); }

    @Test
    void pullCatchesWhatIsAheadHoldsItAndReleasesOnP() {
        start();
        rich();
        // The zombie, item and arrow lie ahead at z 5 to 8. The second zombie, at x 8 and z 1,
        // lies far to the side and must not be caught.
        class_1297 zombie = game.spawn(Kinds.ZOMBIE, 0, 0, 8);
        class_1297 item = game.spawn(Kinds.ITEM, 1, 0, 6);
        class_1297 arrow = game.spawn(Kinds.ARROW, 0, 1, 5);
        class_1297 aside = game.spawn(Kinds.ZOMBIE, 8, 0, 1);
        type("key P press", "tick 1");
        // After one tick, 40 - 10 + 0.05 - 3 × 0.05 = 29.9, the last term being 0.05 for each of
        // the three caught targets.
        assertEquals(40f - 10f + 0.05f - 3 * 0.05f, server().getChakra(), 1e-4);
        assertTrue(game.world.sounds.stream().anyMatch(s -> s.sound().toString().equals("shinratensei:bansho_pull")));
        assertTrue(ShinraTenseiClient.banshoTextStartTime > 0 && ShinraTenseiClient.isBanshoShakeActive);
        for (class_1297 e : new class_1297[] { zombie, item, arrow }) assertTrue(BanshoTeninManager.isTargetCaught(game.player, e));
        assertFalse(BanshoTeninManager.isTargetCaught(game.player, aside));

        // After 30 ticks the zombie is held within 1.5 of the point 2.5 ahead of the eyes.
        type("tick 30");
        class_243 anchor = game.player.method_33571().method_1019(new class_243(0, 0, 2.5));
        assertTrue(zombie.method_73189().method_1020(anchor).method_1033() < 1.5, "held near the anchor 2.5 ahead");

        // A second P press releases everything and turns the client shake off.
        type("key P press", "tick 1");
        assertFalse(BanshoTeninManager.isPlayerPulling(game.player));
        assertFalse(ShinraTenseiClient.isBanshoShakeActive);
        // Three ticks after release, another press starts nothing, as the pull then waits out a
        // five-second cooldown.
        type("tick 2", "key P press", "tick 1");
        assertFalse(BanshoTeninManager.isPlayerPulling(game.player), "five second cooldown");
    }

    @Test
    void aCastThatCatchesNothingCostsNothingAndWaitsOneSecond() {
        start();
        rich();
        type("key P press", "tick 1");
        // With nothing ahead, the cast ends at once and takes no chakra.
        assertFalse(BanshoTeninManager.isPlayerPulling(game.player));
        assertEquals(40f, server().getChakra(), 1e-4);
        game.spawn(Kinds.ZOMBIE, 0, 0, 5);
        // Even with a target now ahead, calling the toggle directly right after is refused by the
        // one-second wait.
        BanshoTeninManager.handlePullToggle(game.player, true);
        assertFalse(BanshoTeninManager.isPlayerPulling(game.player));
        type("tick 22"); // a second and two ticks: the tick that ran the cast may have started late
        BanshoTeninManager.handlePullToggle(game.player, true);
        // After 22 ticks the wait is over, and the same call starts a pull.
        assertTrue(BanshoTeninManager.isPlayerPulling(game.player));
    }

    @Test
    void heldTargetsAreThrownByAttacksAndFreedWhenTheyHurtTheCaster() {
        start();
        rich();
        class_1309 thrown = (class_1309) game.spawn(Kinds.ZOMBIE, 0, 0, 5);
        class_1309 biter = (class_1309) game.spawn(Kinds.ZOMBIE, 0.5, 0, 7);
        type("key P press", "tick 1");
        // An attack on the held zombie takes it from 20 health to 14, frees it and throws it with
        // z speed above 2.
        type("attack " + thrown.method_5628());
        assertEquals(20f - 5 - 1, thrown.getHealth());
        assertFalse(BanshoTeninManager.isTargetCaught(game.player, thrown));
        assertTrue(thrown.method_18798().field_1350 > 2);

        // A held mob that damages the caster is let go at once.
        game.player.method_64397(game.world, game.world.method_48963().mobAttack(biter), 1);
        assertFalse(BanshoTeninManager.isTargetCaught(game.player, biter));
    }

    @Test
    void aPullEndsWhenTheCasterDies() {
        start();
        rich();
        game.spawn(Kinds.ZOMBIE, 0, 0, 5);
        game.spawn(Kinds.ZOMBIE, 0.5, 0, 6);
        // Killing the caster in the tick after the cast ends the pull and the client shake.
        type("key P press", "tick 1", "hurt " + game.player.method_5628() + " 100", "tick 1");
        assertFalse(BanshoTeninManager.isPlayerPulling(game.player));
        assertFalse(ShinraTenseiClient.isBanshoShakeActive);
        // Chakra must not fall over the next 10 ticks, so the per-target drain stops with the
        // pull.
        float chakra = server().getChakra();
        type("tick 10");
        assertTrue(server().getChakra() >= chakra, "no drain once the caster is dead: " + chakra + " then " + server().getChakra());
    }

    @Test
    void theAnchorStopsShortOfAWall() {
        start();
        rich();
        class_1297 pig = game.spawn(Kinds.PIG, 0, 0, 5);
        // A stone wall fills z 1 between player and pig. The pig must end below z 1.6, short of
        // the 2.5 the unblocked anchor would give.
        type("fill -2 0 1 2 3 1 stone", "key P press", "tick 40");
        assertTrue(pig.method_23321() < 1.6, "kept 0.3 short of the wall: z " + pig.method_23321());
    }
}
