/*
 * Runs a charged push ability on the server. A start packet charges 5 chakra and begins counting
 * ticks from a negative buffer; tick then drains chakra by tier until release, exhaustion or the
 * 64-tick cap, and each of these fires triggerPushAndDestruction. That broadcasts the push and
 * queues a DelayedTask, which later damages and knocks back living entities in a cone and may
 * queue a DestructionTask that clears blocks over one or more ticks. All state sits in static
 * lists and maps shared across players, so tick must run once per server tick.
 */
package com.zaldator.shinratensei.skills;

import com.zaldator.shinratensei.networking.packets.ChakraSyncPayload;
import com.zaldator.shinratensei.networking.packets.ShinraChargePayload;
import com.zaldator.shinratensei.networking.packets.ShinraPushPayload;
import com.zaldator.shinratensei.util.ShinraUserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class ShinraTenseiManager {

    private static final List<DelayedTask> TASKS = new ArrayList<>();
    private static final List<DestructionTask> DESTRUCTION_TASKS = new ArrayList<>();
    private static final Map<class_3222, Integer> CHARGING_PLAYERS = new HashMap<>();
    private static final Map<class_3222, Long> SERVER_COOLDOWNS = new HashMap<>();

    public static boolean isPlayerCharging(class_3222 player) {
        return CHARGING_PLAYERS.containsKey(player);
    }

    /**
     * With under 5 chakra, a start request skips charging and fires an uncharged push at once; a
     * release fires only while a charge is in progress, clamping a still-negative buffer to 0.
     */
    public static void handleCharge(class_3222 player, boolean isStarting) {
        ShinraUserData data = (ShinraUserData) player;
        class_3218 world = player.method_51469();

        if (isStarting) {
            long currentTime = System.currentTimeMillis();
            SERVER_COOLDOWNS.values().removeIf(end -> end <= currentTime);
            if (SERVER_COOLDOWNS.getOrDefault(player, 0L) > currentTime) return;

            if (data.getChakra() >= 5.0f) {
                data.setChakra(data.getChakra() - 5.0f);
                ServerPlayNetworking.send(player, new ChakraSyncPayload(data.getChakra(), data.getMaxChakra(), data.getChakraRegen()));

                // Starting at -5 gives five ticks with no drain before the tier count begins at 0.
                CHARGING_PLAYERS.put(player, -5); // Negative buffer

                for (class_3222 target : world.method_18456()) {
                    ServerPlayNetworking.send(target, new ShinraChargePayload(player.method_5667(), true));
                }
            } else {
                triggerPushAndDestruction(player, 0);
            }
        } else {
            if (CHARGING_PLAYERS.containsKey(player)) {
                int ticks = CHARGING_PLAYERS.remove(player);
                triggerPushAndDestruction(player, Math.max(0, ticks));
            }
        }
    }

    public static void tick(MinecraftServer server) {
        Iterator<Map.Entry<class_3222, Integer>> chargeIter = CHARGING_PLAYERS.entrySet().iterator();
        while (chargeIter.hasNext()) {
            Map.Entry<class_3222, Integer> entry = chargeIter.next();
            class_3222 player = entry.getKey();
            int ticks = entry.getValue();
            ShinraUserData data = (ShinraUserData) player;

            if (player.method_14239()) {
                chargeIter.remove();
                continue;
            }

            if (ticks < 0) {
                entry.setValue(ticks + 1); // Ignores drain during initial 0.25s cast
                continue;
            }

            // Drain grows with the charge tier
            float drainAmount = (ticks >= 28) ? 2.0f : (ticks >= 6 ? 1.0f : 0.5f);

            // Ticks 0 to 5 cost 0.5, 6 to 27 cost 1.0 and 28 onward cost 2.0, so a full charge to
            // the cap drains 3 + 22 + 72 = 97 chakra on top of the 5 paid to start; at the cap the
            // push fires with 64 ticks.
            if (data.getChakra() >= drainAmount && ticks < 64) {
                data.setChakra(data.getChakra() - drainAmount);
                entry.setValue(ticks + 1);
                ServerPlayNetworking.send(player, new ChakraSyncPayload(data.getChakra(), data.getMaxChakra(), data.getChakraRegen()));
            } else {
                chargeIter.remove();
                triggerPushAndDestruction(player, ticks);
            }
        }

        // Each task counts down once per tick call and runs at zero; a task queued by the charge
        // loop above is decremented in the same call, so a delay of 5 runs four calls later.
        // Actions run inside this iterator and must not add to TASKS; executeShinraTensei only
        // adds to DESTRUCTION_TASKS, which is walked afterward, so its first slice runs in the
        // same tick.
        Iterator<DelayedTask> taskIter = TASKS.iterator();
        while (taskIter.hasNext()) {
            DelayedTask task = taskIter.next();
            task.ticksLeft--;
            if (task.ticksLeft <= 0) {
                task.action.run();
                taskIter.remove();
            }
        }

        Iterator<DestructionTask> destIter = DESTRUCTION_TASKS.iterator();
        while (destIter.hasNext()) {
            DestructionTask task = destIter.next();
            if (task.processTick()) {
                destIter.remove();
            }
        }
    }

    private static void triggerPushAndDestruction(class_3222 player, int ticks) {
        // 1 second cooldown: the server rejects charge attempts until it expires
        SERVER_COOLDOWNS.put(player, System.currentTimeMillis() + 1000);

        class_3218 world = player.method_51469();
        for (class_3222 target : world.method_18456()) {
            ServerPlayNetworking.send(target, new ShinraPushPayload(player.method_5667()));
        }

        // A charge that reaches the top tier also ends the caster's own pull, which starts that
        // pull's cooldown.
        if (ticks >= 28) {
            BanshoTeninManager.cancelPull(player);
        }

        // Short charges fire after 5 ticks, longer ones after 2
        int delayTicks = (ticks <= 6) ? 5 : 2;
        // The lambda captures only the player and the tick count, so the push uses the caster's
        // eye position and look direction at execution time, not at release.
        TASKS.add(new DelayedTask(delayTicks, () -> executeShinraTensei(player, ticks)));
    }

    /**
     * The tiers meet at 28 ticks with range 14, cone base 8, damage 25 and knockback 10.5. For
     * example, at 14 ticks p is 0.5, giving range 9.5, base 5.5, damage 17.5 and knockback 7.75,
     * while 0 ticks gives range 5, damage 10 and no block breaking.
     */
    private static void executeShinraTensei(class_3222 player, int chargeTicks) {
        class_3218 world = player.method_51469();

        double rOut, rBase, rIn, maxDamage, maxKnockback;

        if (chargeTicks <= 28) {
            float p = chargeTicks / 28.0f;
            rOut = 5.0 + (9.0 * p);       // 5 to 14 range
            rBase = 3.0 + (5.0 * p);      // 3 to 8 cone base
            rIn = 2.0;                    // center hole size of 2
            maxDamage = 10.0 + (15.0 * p);
            maxKnockback = 5.0 + (5.5 * p);
            // Note: Block breaking begins at >= 6 ticks in this tier
        } else {
            // Higher tiers grow on from the end of the first tier
            float p = (chargeTicks - 28) / 36.0f;
            rOut = 14.0 + (69.0 * p);      // Scaling up to 83 range
            rBase = 8.0 + (87.0 * p);      // Deep cone base cross-section up to 95
            rIn = 2.0 + (2.5 * p);        // Slightly larger inner safe zone for distant survival
            maxDamage = 25.0 + (99.0 * p); // Powerful increase, up to 124 damage!
            maxKnockback = 10.5 + (9.5 * p); // Strengthen knockback, up to 20 launch velocity
        }

        boolean breakBlocks = chargeTicks >= 6; // No blocks break below 6 ticks of charge
        boolean dropItems = chargeTicks < 29;   // Charges above 28 ticks remove blocks without dropping items

        class_243 apex = player.method_33571();
        class_243 direction = player.method_5720().method_1029();

        class_238 bounds = new class_238(
                apex.field_1352 - rOut, apex.field_1351 - rOut, apex.field_1350 - rOut,
                apex.field_1352 + rOut, apex.field_1351 + rOut, apex.field_1350 + rOut);

        List<class_1297> entities = world.method_8335(player, bounds);
        // Cosine of the cone's half-angle, from a right triangle with height rOut and base radius
        // rBase; at 14 ticks it is 9.5 / sqrt(120.5), about 0.865, roughly a 30 degree half-angle.
        double minCosTheta = rOut / Math.sqrt(rOut * rOut + rBase * rBase);

        for (class_1297 target : entities) {
            if (target instanceof class_1309 livingTarget) {
                class_243 targetCenter = target.method_5829().method_1005();
                class_243 targetVector = targetCenter.method_1020(apex);

                double d = targetVector.method_1033();
                double h = targetVector.method_1026(direction);
                double distToAxisSq = targetVector.method_1027() - h * h;

                // 1. Math the core cone shape
                boolean inMainShape = d >= rIn && d <= rOut && (h / d) >= minCosTheta;

                // 2. GUARANTEED HIT ZONE
                // Ensures anyone right in front of you gets hit, regardless of the cone's "hole"
                boolean inGuaranteedZone = h > 0 && h <= 3.5 && distToAxisSq <= 2.25; // 1.5 block radius in front

                // Only apply damage if they are in the main shape OR right in front of you
                if (inMainShape || inGuaranteedZone) {

                    // A hit target is taken out of the caster's own pull, so the pull's tick no
                    // longer sets or adds to its velocity after the knockback.
                    if (BanshoTeninManager.isTargetCaught(player, livingTarget)) {
                        BanshoTeninManager.removeTarget(player, livingTarget);
                    }

                    double multiplier = 1.0;

                    // Distance falloff beyond the inner radius; closer targets keep the full multiplier
                    if (d > rIn) {
                        // Damage and knockback fall off linearly from full at rIn to a floor of
                        // 10% at rOut; at 14 ticks a target 5.75 away gets p = 3.75 / 7.5 = 0.5,
                        // so 8.75 damage and 3.875 knockback.
                        double p = (d - rIn) / (rOut - rIn);
                        multiplier = Math.max(0.1, 1.0 - p);
                    }

                    livingTarget.method_64397(world, world.method_48963().method_48802(player), (float) (maxDamage * multiplier));
                    // Knockback is added along the full look direction, including its vertical
                    // part, so aiming upward launches targets upward.
                    livingTarget.method_5762(direction.field_1352 * maxKnockback * multiplier,
                            direction.field_1351 * maxKnockback * multiplier,
                            direction.field_1350 * maxKnockback * multiplier);
                    livingTarget.field_64356 = true;
                }
            }
        }

        if (breakBlocks && rOut > 0.1) {
            DESTRUCTION_TASKS.add(new DestructionTask(world, apex, direction, rOut, rBase, rIn, dropItems));
        }
    }

    /**
     * A countdown in tick calls, plus the action to run when it reaches zero.
     */
    private static class DelayedTask {
        int ticksLeft;
        Runnable action;

        DelayedTask(int ticksLeft, Runnable action) {
            this.ticksLeft = ticksLeft;
            this.action = action;
        }
    }

    /**
     * Clears blocks in the same cone as the damage, sweeping outward from the apex in spherical
     * shells of width rStep, one shell per processTick call; processTick returns true once the
     * sweep has passed rOut.
     */
    private static class DestructionTask {
        class_3218 world;
        class_243 apex;
        class_243 direction;
        double rOut, rIn, tanTheta, minCosTheta;
        boolean dropItems;

        double currentR;
        double rStep;

        DestructionTask(class_3218 world, class_243 apex, class_243 direction, double rOut, double rBase, double rIn, boolean dropItems) {
            this.world = world;
            this.apex = apex;
            this.direction = direction;
            this.rOut = rOut;
            this.rIn = rIn;
            this.dropItems = dropItems;

            this.tanTheta = rBase / rOut;
            this.minCosTheta = rOut / Math.sqrt(rOut * rOut + rBase * rBase);

            this.currentR = 0.0;

            if (dropItems) {
                // With drops on, one step covers the whole range, so the cone is cleared in a
                // single tick.
                this.rStep = rOut;
            } else {
                // Spread the destruction over segments of at most 5 blocks
                this.rStep = Math.min((rOut - rIn) / 10.0, 5.0);
            }
        }

        boolean processTick() {
            if (currentR >= rOut) return true;

            double nextR = Math.min(currentR + rStep, rOut);

            class_243 c1 = apex.method_1019(direction.method_1021(currentR));
            class_243 c2 = apex.method_1019(direction.method_1021(nextR));
            double rad1 = currentR * tanTheta;
            double rad2 = nextR * tanTheta;

            // Ensure the bounding box size doesn't shrink to 0 when currentR is 0
            double searchRad1 = Math.max(rad1, 2.0);
            double searchRad2 = Math.max(rad2, 2.0);

            // The box spans both end circles of this shell's slice of the cone plus one block of
            // margin, using a radius of at least 2; blocks outside it are never tested, and the
            // distance check below then limits work to the shell.
            class_2338 pos1 = class_2338.method_49637(Math.min(c1.field_1352 - searchRad1, c2.field_1352 - searchRad2) - 1, Math.min(c1.field_1351 - searchRad1, c2.field_1351 - searchRad2) - 1, Math.min(c1.field_1350 - searchRad1, c2.field_1350 - searchRad2) - 1);
            class_2338 pos2 = class_2338.method_49637(Math.max(c1.field_1352 + searchRad1, c2.field_1352 + searchRad2) + 1, Math.max(c1.field_1351 + searchRad1, c2.field_1351 + searchRad2) + 1, Math.max(c1.field_1350 + searchRad1, c2.field_1350 + searchRad2) + 1);

            for (class_2338 pos : class_2338.method_10097(pos1, pos2)) {
                class_243 blockCenter = pos.method_46558();
                class_243 blockVector = blockCenter.method_1020(apex);
                double d = blockVector.method_1033();

                // Skips a block whose center sits on the apex, where dividing by d for the cosine
                // would be unstable.
                if (d < 0.1) continue;
                if (d >= currentR && d <= nextR) {
                    double h = blockVector.method_1026(direction);
                    double cosTheta = h / d;
                    double distToAxisSq = blockVector.method_1027() - (h * h);

                    // A tunnel guarantees blocks right in front of you break,
                    // alongside the main cone sweep.
                    boolean inMainShape = d >= rIn && cosTheta >= minCosTheta;
                    boolean inTunnel = d < 5.0 && distToAxisSq <= 2.5 && h > 0; // Breaks a 3x3 area right in front

                    if (inMainShape || inTunnel) {
                        class_2680 state = world.method_8320(pos);
                        // Blocks whose method_26214 result is negative are left alone.
                        if (!state.method_26215() && state.method_26214(world, pos) >= 0) {
                            if (dropItems) {
                                world.method_22352(pos, true);
                            } else {
                                world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
                            }
                        }
                    }
                }
            }

            // Advancing currentR after the scan makes the next call start at this shell's outer
            // edge; once it equals rOut the next call returns true and the task is removed.
            currentR = nextR;
            return false;
        }
    }
}
