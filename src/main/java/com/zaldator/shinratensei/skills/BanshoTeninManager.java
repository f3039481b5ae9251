/*
 * Runs a server-side pull ability: a toggle packet starts a pull that captures living entities,
 * item entities and projectiles inside a cone in front of the caster, and tick then draws them in
 * and holds them near a point just ahead of the caster's eyes. Per-caster state lives in two
 * static maps shared by all calls: active trackers, and cooldown end times in wall-clock
 * milliseconds. New pulls skip any entity already in another caster's tracker, and other managers
 * check and edit trackers through isTargetCaught and removeTarget. tick must run once per server
 * tick for pulling, chakra drain and cleanup to happen.
 */
package com.zaldator.shinratensei.skills;

import com.zaldator.shinratensei.networking.packets.BanshoSyncPayload;
import com.zaldator.shinratensei.networking.packets.ChakraSyncPayload;
import com.zaldator.shinratensei.registry.ModSounds;
import com.zaldator.shinratensei.util.ShinraUserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1676;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.server.MinecraftServer;

public class BanshoTeninManager {

    /**
     * Per-caster pull state: every entity still being pulled is in targetedEntities, and the
     * subset that has come within 3 blocks is also in caughtEntities with a held offset in
     * entityOffsets.
     */
    public static class PullTracker {
        public final List<class_1297> targetedEntities = new ArrayList<>();
        public final List<class_1297> caughtEntities = new ArrayList<>();
        public final Map<class_1297, class_243> entityOffsets = new HashMap<>();
    }

    private static final Map<class_3222, PullTracker> ACTIVE_PULLS = new HashMap<>();
    private static final Map<class_3222, Long> BANSHO_COOLDOWNS = new HashMap<>();

    public static boolean isPlayerPulling(class_3222 player) {
        return ACTIVE_PULLS.containsKey(player);
    }

    /**
     * Checks targetedEntities, so an entity counts while it is still flying in, not only once it
     * is held.
     */
    public static boolean isTargetCaught(class_3222 player, class_1297 target) {
        if (!ACTIVE_PULLS.containsKey(player)) return false;
        return ACTIVE_PULLS.get(player).targetedEntities.contains(target);
    }

    /**
     * Drops the entity from all three collections so tick neither pulls nor holds it; no cooldown
     * starts, and if this empties the tracker the pull ends only on the next tick.
     */
    public static void removeTarget(class_3222 player, class_1297 target) {
        if (ACTIVE_PULLS.containsKey(player)) {
            PullTracker tracker = ACTIVE_PULLS.get(player);
            tracker.targetedEntities.remove(target);
            tracker.caughtEntities.remove(target);
            tracker.entityOffsets.remove(target);
        }
    }

    // Checks if the entity is currently being pulled by any player other than the caster
    private static boolean isEntityCaughtByAnother(class_1297 target, class_3222 currentCaster) {
        // Scans every active tracker, so the cost grows with the number of casters pulling at
        // once.
        for (Map.Entry<class_3222, PullTracker> allEntry : ACTIVE_PULLS.entrySet()) {
            if (allEntry.getKey() != currentCaster && allEntry.getValue().targetedEntities.contains(target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True tries to start a pull and false cancels one. A start needs an expired cooldown, no pull
     * already running and at least 15 chakra; 10 chakra is then charged only if the cone catches
     * something.
     */
    public static void handlePullToggle(class_3222 player, boolean isActive) {
        ShinraUserData data = (ShinraUserData) player;

        if (isActive) {
            long currentTime = System.currentTimeMillis();
            // Expired cooldowns are purged on each start attempt, so the map does not keep entries
            // for players who have stopped casting.
            BANSHO_COOLDOWNS.values().removeIf(end -> end <= currentTime);
            if (BANSHO_COOLDOWNS.getOrDefault(player, 0L) > currentTime) return;

            if (!ACTIVE_PULLS.containsKey(player) && data.getChakra() >= 15.0f) {
                PullTracker tracker = new PullTracker();

                class_3218 world = player.method_51469();
                class_243 eyePos = player.method_33571();
                class_243 lookDir = player.method_5720().method_1029();

                double coneHeight = 13.0;
                double coneRadius = 7.0;

                // A cube of half-size 13 around the eyes bounds the entity query; the exact cone
                // test below trims it.
                class_238 hitBox = new class_238(eyePos.field_1352 - coneHeight, eyePos.field_1351 - coneHeight, eyePos.field_1350 - coneHeight, eyePos.field_1352 + coneHeight, eyePos.field_1351 + coneHeight, eyePos.field_1350 + coneHeight);
                List<class_1297> inCone = world.method_8335(player, hitBox);

                for (class_1297 target : inCone) {
                    // Valid targets: Mobs, Items, Arrows, AND Fireballs/Projectiles
                    boolean isValid = target instanceof class_1309 || target instanceof class_1542 || target instanceof class_1676;

                    // Only catch if valid AND not already being pulled by another player!
                    if (isValid && !isEntityCaughtByAnother(target, player)) {
                        // h is the distance along the unit look direction, and the squared
                        // off-axis distance is the squared length minus h squared. The allowed
                        // radius grows linearly from 0 at the eyes to 7 at h = 13; for example at
                        // h = 6.5 the limit is 3.5, so a target passes when its squared off-axis
                        // distance is at most 12.25.
                        class_243 targetVec = target.method_73189().method_1020(eyePos);
                        double h = targetVec.method_1026(lookDir);

                        if (h >= 0 && h <= coneHeight) {
                            double distSq = targetVec.method_1027() - h * h;
                            double maxRad = (h / coneHeight) * coneRadius;
                            if (distSq <= maxRad * maxRad) {
                                tracker.targetedEntities.add(target);
                            }
                        }
                    }
                }

                // An empty cast costs no chakra but starts a 1 second cooldown and tells only the
                // caster the pull is off; a success charges 10 chakra, syncs it, stores the
                // tracker and tells every player in the world.
                if (tracker.targetedEntities.isEmpty()) {
                    BANSHO_COOLDOWNS.put(player, currentTime + 1000);
                    ServerPlayNetworking.send(player, new BanshoSyncPayload(player.method_5667(), false));
                } else {
                    data.setChakra(data.getChakra() - 10.0f);
                    ServerPlayNetworking.send(player, new ChakraSyncPayload(data.getChakra(), data.getMaxChakra(), data.getChakraRegen()));
                    ACTIVE_PULLS.put(player, tracker);

                    for (class_3222 target : world.method_18456()) {
                        ServerPlayNetworking.send(target, new BanshoSyncPayload(player.method_5667(), true));
                    }

                    world.method_8396(null,
                            player.method_24515(),
                            ModSounds.BANSHO_PULL,
                            class_3419.field_15248,
                            1.0f,
                            1.0f);
                }
            }
        } else {
            cancelPull(player);
        }
    }

    /**
     * Only an active pull is cancelled, so calling this without one sets no cooldown and sends
     * nothing; otherwise the cooldown starts and every player in the caster's world is told the
     * pull is off.
     */
    public static void cancelPull(class_3222 player) {
        if (ACTIVE_PULLS.containsKey(player)) {
            ACTIVE_PULLS.remove(player);
            BANSHO_COOLDOWNS.put(player, System.currentTimeMillis() + 5000); // 5 sec cooldown

            if (player.method_51469() instanceof class_3218 world) {
                for (class_3222 target : world.method_18456()) {
                    ServerPlayNetworking.send(target, new BanshoSyncPayload(player.method_5667(), false));
                }
            }
        }
    }

    public static void tick(MinecraftServer server) {
        // Iterate over a copy, since cancelPull removes entries from ACTIVE_PULLS
        Iterator<Map.Entry<class_3222, PullTracker>> pullIter = new ArrayList<>(ACTIVE_PULLS.entrySet()).iterator();

        while (pullIter.hasNext()) {
            Map.Entry<class_3222, PullTracker> entry = pullIter.next();
            class_3222 player = entry.getKey();
            PullTracker tracker = entry.getValue();
            ShinraUserData data = (ShinraUserData) player;

            // Dead, removed or disconnected players and empty trackers end the pull, which also
            // starts the cooldown.
            if (!player.method_5805() || player.method_14239() || tracker.targetedEntities.isEmpty()) {
                cancelPull(player);
                continue;
            }

            // Drain is one twentieth of a chakra per target per tick, so 4 targets cost 0.2 per
            // tick; if the caster cannot pay the full amount the whole pull is cancelled.
            float drain = tracker.targetedEntities.size() / 20.0f;
            if (data.getChakra() < drain) {
                cancelPull(player);
                continue;
            }

            if (drain > 0.0f) {
                data.setChakra(data.getChakra() - drain);
                ServerPlayNetworking.send(player, new ChakraSyncPayload(data.getChakra(), data.getMaxChakra(), data.getChakraRegen()));
            }

            class_3218 world = player.method_51469();
            class_243 eyePos = player.method_33571();
            class_243 lookDir = player.method_5720().method_1029();

            // --- WALL STOPPER LOGIC ---
            double maxRange = 2.5;
            // A 2.5 block raycast along the look direction keeps the hold point out of walls: when
            // the result type differs from field_1333 the anchor sits 0.3 back from the hit point
            // toward the caster, otherwise it is 2.5 ahead of the eyes.
            class_239 hitResult = world.method_17742(new class_3959(
                    eyePos, eyePos.method_1019(lookDir.method_1021(maxRange)),
                    class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));

            class_243 targetAnchorPos = (hitResult.method_17783() != class_239.class_240.field_1333)
                    ? hitResult.method_17784().method_1020(lookDir.method_1021(0.3))
                    : eyePos.method_1019(lookDir.method_1021(maxRange));
            // --------------------------

            Iterator<class_1297> targetIter = tracker.targetedEntities.iterator();
            while (targetIter.hasNext()) {
                class_1297 target = targetIter.next();

                // Stop pull if entity died OR if someone else already grabbed it!
                if (!target.method_5805() || isEntityCaughtByAnother(target, player)) {
                    // Removal goes through the iterator because removing from targetedEntities
                    // directly inside this loop would break the iteration; the other two
                    // collections are cleared too so no stale offset remains.
                    targetIter.remove();
                    tracker.caughtEntities.remove(target);
                    tracker.entityOffsets.remove(target);
                    continue;
                }

                if (!tracker.caughtEntities.contains(target)) {
                    // Targets not yet held gain 0.4 velocity per tick along the unit vector toward
                    // the caster's eyes, added on top of their existing motion.
                    class_243 pullDir = eyePos.method_1020(target.method_73189()).method_1029();
                    target.method_5762(pullDir.field_1352 * 0.4, pullDir.field_1351 * 0.4, pullDir.field_1350 * 0.4);
                    target.field_64356 = true;
                    target.field_6017 = 0.0;

                    // Capture happens once the squared distance to the eyes is under 9, that is
                    // within 3 blocks; each coordinate of the random offset lies in [-0.75, 0.75),
                    // which spreads held entities around the anchor.
                    if (target.method_5707(eyePos) < 9.0) {
                        tracker.caughtEntities.add(target);
                        tracker.entityOffsets.put(target, new class_243((Math.random() - 0.5) * 1.5, (Math.random() - 0.5) * 1.5, (Math.random() - 0.5) * 1.5));
                    }
                } else {
                    class_243 offset = tracker.entityOffsets.get(target);

                    // Anchor to the calculated wall boundary!
                    class_243 targetPos = targetAnchorPos.method_1019(offset);
                    class_243 diff = targetPos.method_1020(target.method_73189());

                    // Velocity is set, not added, to 0.4 of the gap to the anchor plus offset, so
                    // a target 2 blocks away moves at 0.8 and slows as it closes in.
                    target.method_18799(diff.method_1021(0.4));
                    target.field_64356 = true;
                    target.field_6017 = 0.0;
                }
            }
        }
    }
}
