/*
 * Toggles a flight state for players on the server and keeps it going each tick while chakra
 * lasts. Active flyers are held in a static set; toggleFlight flips membership behind a per-UUID
 * debounce, and starting and stopping both broadcast the new state to every player in the flyer's
 * world. tickFlights must run every server tick to charge chakra and damp motion.
 */
package com.zaldator.shinratensei.skills;

import com.zaldator.shinratensei.networking.packets.ChakraSyncPayload;
import com.zaldator.shinratensei.networking.packets.FlightSyncPayload;
import com.zaldator.shinratensei.util.ShinraUserData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class PainFlightManager {

    private static final Set<class_3222> ACTIVE_FLIGHTS = new HashSet<>();

    // Anti-spam tracker by UUID
    private static final Map<UUID, Long> SERVER_COOLDOWNS = new HashMap<>();

    public static void toggleFlight(class_3222 player) {
        long currentTime = System.currentTimeMillis();
        UUID uuid = player.method_5667();

        // A toggle arriving before the debounce ends is dropped, not queued; the new debounce is
        // stamped before the state flips.
        if (SERVER_COOLDOWNS.getOrDefault(uuid, 0L) > currentTime) {
            return;
        }
        // 600ms debounce between toggles
        SERVER_COOLDOWNS.put(uuid, currentTime + 600);

        if (ACTIVE_FLIGHTS.contains(player)) {
            stopFlight(player);
        } else {
            startFlight(player);
        }
    }

    private static void startFlight(class_3222 player) {
        ACTIVE_FLIGHTS.add(player);
        player.method_5875(true);
        player.field_64356 = true;

        if (player.method_51469() instanceof class_3218 world) {
            for (class_3222 target : world.method_18456()) {
                ServerPlayNetworking.send(target, new FlightSyncPayload(player.method_5667(), true));
            }
        }
    }

    /**
     * Public so other code can end a flight; calling it for a player who is not flying still runs
     * the same calls and broadcasts the off state.
     */
    public static void stopFlight(class_3222 player) {
        ACTIVE_FLIGHTS.remove(player);
        player.method_5875(false);
        player.field_64356 = true;

        if (player.method_51469() instanceof class_3218 world) {
            for (class_3222 target : world.method_18456()) {
                ServerPlayNetworking.send(target, new FlightSyncPayload(player.method_5667(), false));
            }
        }
    }

    public static void tickFlights(MinecraftServer server) {
        // Iterates over a copy because stopFlight removes players from ACTIVE_FLIGHTS during the
        // loop.
        for (class_3222 player : new HashSet<>(ACTIVE_FLIGHTS)) {
            ShinraUserData data = (ShinraUserData) player;
            float currentChakra = data.getChakra();
            float costPerTick = 0.25f; // 5.0 Chakra per second

            if (currentChakra < costPerTick) {
                stopFlight(player);
                continue;
            }

            data.setChakra(currentChakra - costPerTick);
            ServerPlayNetworking.send(player, new ChakraSyncPayload(data.getChakra(), data.getMaxChakra(), data.getChakraRegen()));

            // Smooth Coasting Logic
            class_243 vel = player.method_18798();
            // Multiplying velocity by 0.8 every tick makes motion fade geometrically: a speed of
            // 1.0 drops to 0.8, then 0.64, and to about 0.11 after 10 ticks.
            player.method_18800(vel.field_1352 * 0.8, vel.field_1351 * 0.8, vel.field_1350 * 0.8);
            player.field_64356 = true;
            player.field_6017 = 0.0;
        }
    }
}
