/*
 * Tests the crystal-bearer roll on mobs, read through the CrystalBearer interface that every
 * spawned entity here is cast to. It covers how often a bearer appears for each kind, the stats a
 * bearer gets, what a bearer drops depending on what killed it, whether the flags survive a
 * reload, and how the client shows a tracked bearer. Tests that need a known bearer build their
 * own world through spawnBearer instead of start(), relying on a fixed seed. The other tests call
 * start() and spawn normally.
 */
package com.zaldator.shinratensei.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.shinratensei.GameTest;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.class_1266;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_3730;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

import standin.Game;
import standin.Kinds;

class CrystalBearerTest extends GameTest {
    /**
     * Casts without a check, so every kind passed to it, pig and wither included, must implement
     * CrystalBearer or the test fails with ClassCastException.
     */
    private static boolean bearer(class_1297 e) { return ((CrystalBearer) e).isCrystalBearer(); }

    /**
     * Spawns n mobs along the x axis and counts the bearers among them. It discards each mob right
     * away so that thousands of spawns do not pile up in the world.
     */
    private long bearers(class_1299<?> kind, int n) {
        long count = 0;
        for (int i = 0; i < n; i++) {
            class_1297 e = game.spawn(kind, i, 0, 0);
            if (bearer(e)) count++;
            e.discard();
        }
        return count;
    }

    /** Seed 148 makes the first mob spawned after the player a bearer. */
    private class_1308 spawnBearer(class_1299<? extends class_1308> kind) {
        // Replaces the whole Game with a fresh seeded one whose output goes to a discarded stream,
        // so each call starts from an empty world. That is why a later section of one test sees
        // none of the drops from an earlier section.
        game = new Game(148, new PrintStream(OutputStream.nullOutputStream()));
        class_1308 mob = (class_1308) game.spawn(kind, 0, 0, 4);
        assertTrue(bearer(mob));
        return mob;
    }

    @Test
    void aboutOneHostileMobInThreeHundredBecomesAStrongBearer() {
        start();
        long zombies = bearers(Kinds.ZOMBIE, 6000);
        // At one in three hundred, 6000 zombies give 20 bearers on average; the band from 10 to 30
        // leaves room for chance.
        assertTrue(zombies >= 10 && zombies <= 30, "bearers: " + zombies);
        for (class_1299<?> never : List.of(Kinds.CREEPER, Kinds.WITHER, Kinds.WARDEN, Kinds.SLIME, Kinds.GHAST, Kinds.PIG)) {
            assertEquals(0, bearers(never, 1500), never.name);
        }

        class_1308 zombie = spawnBearer(Kinds.ZOMBIE);
        assertEquals(250f, zombie.getHealth());
        assertEquals(250.0, zombie.method_5996(class_5134.field_23716).method_6201());
        assertEquals(1.5, zombie.method_5996(class_5134.field_47760).method_6201());
        assertEquals(0.2, zombie.method_5996(class_5134.field_23719).method_6201());
        assertEquals(0.85, zombie.method_5996(class_5134.field_23718).method_6201());
        assertEquals(13.0, zombie.method_5996(class_5134.field_23721).method_6201());
        assertFalse(zombie.method_5972(), "a bearer is not affected by daylight");
        assertEquals(6.0, spawnBearer(Kinds.SKELETON).method_5996(class_5134.field_23721).method_6201());
    }

    @Test
    void aMobIsRolledOnlyOnce() {
        start();
        class_1308 zombie = (class_1308) game.spawn(Kinds.ZOMBIE, 0, 0, 4);
        assertFalse(bearer(zombie));
        assertTrue(zombie.method_5972());
        // If each call rolled again, 3000 more calls at one in three hundred would give about ten
        // bearers.
        for (int i = 0; i < 3000; i++) zombie.method_5943(game.world, new class_1266(), class_3730.NATURAL, null);
        assertFalse(bearer(zombie));
        assertTrue(((CrystalBearer) zombie).hasCheckedCrystal());
    }

    @Test
    void aBearerKilledByAPlayerDropsACrystalAndExperience() {
        class_1308 zombie = spawnBearer(Kinds.ZOMBIE);
        // The 300 damage is more than the bearer's 250 health, so the hurt command kills it.
        type("hurt " + zombie.method_5628() + " 300");
        assertTrue(game.world.entities().stream().anyMatch(e -> e instanceof class_1542 item && item.getStack().method_7909().toString().equals("shinratensei:chakra_crystal")));
        assertTrue(game.world.entities().stream().anyMatch(e -> e instanceof class_1303 orb && orb.amount() == 250));

        class_1308 byMob = spawnBearer(Kinds.ZOMBIE);
        // This zombie is killed by another zombie: experience still drops, but no class_1542
        // entity does.
        byMob.method_64397(game.world, game.world.method_48963().mobAttack((class_1308) game.spawn(Kinds.ZOMBIE, 2, 0, 2)), 300);
        assertFalse(game.world.entities().stream().anyMatch(e -> e instanceof class_1542));
        assertTrue(game.world.entities().stream().anyMatch(e -> e instanceof class_1303));

        class_1308 alone = spawnBearer(Kinds.ZOMBIE);
        alone.method_64397(game.world, game.world.method_48963().generic(), 300);
        assertFalse(alone.method_5805());
        assertTrue(game.world.entities().stream().noneMatch(e -> e instanceof class_1542 || e instanceof class_1303));
    }

    @Test
    void bearerFlagsSurviveAReload() {
        class_1308 zombie = spawnBearer(Kinds.ZOMBIE);
        class_1308 plain = (class_1308) game.spawn(Kinds.ZOMBIE, 3, 0, 4);
        type("reload");
        CrystalBearer reloaded = (CrystalBearer) game.world.method_8469(zombie.method_5628());
        assertTrue(reloaded.isCrystalBearer() && reloaded.hasCheckedCrystal());
        CrystalBearer reloadedPlain = (CrystalBearer) game.world.method_8469(plain.method_5628());
        // The plain zombie also keeps hasCheckedCrystal after the reload, so it is not rolled
        // again.
        assertTrue(!reloadedPlain.isCrystalBearer() && reloadedPlain.hasCheckedCrystal());
        assertEquals(250f, ((class_1308) reloaded).getHealth());
    }

    @Test
    void theClientFlagsTrackedBearersWithParticlesAndAHoveringCrystal() {
        class_1308 zombie = spawnBearer(Kinds.ZOMBIE);
        class_1308 plain = (class_1308) game.spawn(Kinds.ZOMBIE, 5, 0, 4);
        type("tick 1");
        assertTrue(bearer(game.client.field_1687.method_8469(zombie.method_5628())));
        assertFalse(bearer(game.client.field_1687.method_8469(plain.method_5628())));
        type("tick 4");
        assertEquals(2, game.client.field_1687.particles.size());
        assertEquals("soul_fire_flame", game.client.field_1687.particles.get(0).type().name());

        List<String> crystals = game.frame.find("item shinratensei:chakra_crystal ground");
        assertEquals(1, crystals.size(), game.frame.all().toString());
        // The crystal sits in the bearer's spawn column, at x 0 and z 4.
        assertTrue(crystals.get(0).contains("at (0.0") && crystals.get(0).contains(", 4.000)"), crystals.get(0));
        type("tick 1");
        // One tick later the frame text for the crystal is different, which the message puts down
        // to turning and hovering.
        assertFalse(crystals.get(0).equals(game.frame.find("item shinratensei:chakra_crystal").get(0)), "it turns and hovers");
    }
}
