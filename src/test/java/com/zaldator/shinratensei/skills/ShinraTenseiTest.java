/*
 * Drives the shinra tensei skill through the GameTest harness with typed lines (chakra commands,
 * ticks, key presses, block fills) and direct calls to ShinraTenseiManager.handleCharge. It then
 * checks ShinraTenseiClient's static charge and push maps keyed by the player's UUID, the chakra
 * left, mob health and velocity, the blocks left in a wall and the dropped class_1542 entities.
 * Each test calls start() first and sets chakra before it charges.
 */
package com.zaldator.shinratensei.skills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.shinratensei.GameTest;
import com.zaldator.shinratensei.client.ShinraTenseiClient;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

import standin.Kinds;

class ShinraTenseiTest extends GameTest {
    /**
     * Counts every class_1542 entity in the world at the moment of the call. It should be 9 when
     * the nine-block stone wall below breaks with drops.
     */
    private long items() { return game.world.entities().stream().filter(e -> e instanceof class_1542).count(); }

    @Test
    void chargingThenReleasingPushesMobsAndBreaksBlocks() {
        start();
        type("/addshinra maxchakra 100", "/addshinra chakra 100", "tick 1");
        class_1309 zombie = (class_1309) game.spawn(Kinds.ZOMBIE, 0, 0, 4);
        class_1309 behind = (class_1309) game.spawn(Kinds.ZOMBIE, 0, 0, -4);
        // This places nine stone blocks at z 6 (x -1..1, y 0..2) with bedrock above them at y 3,
        // so the count over y 0..3 falls from ten to one.
        type("fill -1 0 6 1 2 6 stone", "block 0 3 6 bedrock");
        UUID uuid = game.player.method_5667();

        type("key O down", "tick 2");
        assertTrue(ShinraTenseiClient.chargeStartTimes.containsKey(uuid));
        // Two ticks after the key goes down, chakra has fallen from 100 to 95, an up-front cost of
        // five.
        assertEquals(95f, server().getChakra(), 1e-4);
        type("tick 12", "key O up", "tick 2");
        assertFalse(ShinraTenseiClient.chargeStartTimes.containsKey(uuid));
        assertTrue(ShinraTenseiClient.pushStartTimes.containsKey(uuid));

        type("tick 3");
        assertTrue(zombie.getHealth() < 20, "the zombie ahead is hurt");
        assertTrue(zombie.method_18798().field_1350 > 1, "and thrown away from the caster");
        // The zombie at z -4 keeps its full 20 health, so only the one on the wall's side is hit.
        assertEquals(20f, behind.getHealth());
        assertEquals(1, game.world.countBlocks(new class_2338(-1, 0, 6), new class_2338(1, 3, 6)), "only the bedrock stays");
        assertEquals(class_2246.field_9987, game.world.method_8320(new class_2338(0, 3, 6)).block);
        assertEquals(9, items());
        assertTrue(ShinraTenseiClient.isRippleActive);
        assertTrue(game.client.field_1687.sounds.stream().anyMatch(s -> s.sound().toString().equals("minecraft:block.beacon.deactivate")));
    }

    @Test
    void aLongChargeClearsBlocksWithoutDropsAndEndsTheCastersPull() {
        start();
        type("/addshinra maxchakra 200", "/addshinra chakra 200", "tick 1", "fill -1 0 8 1 2 8 stone");
        class_1297 held = game.spawn(Kinds.PIG, 0, 0, 4);
        type("key P press", "tick 1");
        assertTrue(BanshoTeninManager.isTargetCaught(game.player, held));

        ShinraTenseiManager.handleCharge(game.player, true);
        type("tick 35");
        ShinraTenseiManager.handleCharge(game.player, false);
        type("tick 12");
        assertEquals(0, game.world.countBlocks(new class_2338(-1, 0, 8), new class_2338(1, 2, 8)));
        assertEquals(0, items());
        assertFalse(BanshoTeninManager.isPlayerPulling(game.player));
    }

    @Test
    void withoutFiveChakraAPressPushesAtOnceAndANewChargeWaitsOneSecond() {
        start();
        type("/addshinra chakra 4", "fill -1 0 3 1 2 3 stone");
        class_1309 zombie = (class_1309) game.spawn(Kinds.ZOMBIE, 0, 0, 3.5);
        ShinraTenseiManager.handleCharge(game.player, true);
        assertFalse(ShinraTenseiManager.isPlayerCharging(game.player));
        type("tick 6");
        assertTrue(zombie.getHealth() < 20);
        assertEquals(9, game.world.countBlocks(new class_2338(-1, 0, 3), new class_2338(1, 2, 3)), "a zero charge breaks nothing");

        type("/addshinra chakra 10");
        ShinraTenseiManager.handleCharge(game.player, true);
        assertFalse(ShinraTenseiManager.isPlayerCharging(game.player), "refused within the cooldown");
        // The first press came 6 ticks earlier, which is why the charge was refused just above.
        // After 15 more ticks the gap is 21, which is past one second at Minecraft's 20 ticks per
        // second.
        type("tick 15");
        ShinraTenseiManager.handleCharge(game.player, true);
        assertTrue(ShinraTenseiManager.isPlayerCharging(game.player));
    }
}
