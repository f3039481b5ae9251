/*
 * Sets up the mod's networking. registerC2SPackets registers each payload's ID and codec for the
 * directions it travels in, before the receivers that rely on them. It then attaches server
 * receivers for the three client requests and an end-of-tick hook that drives the skill managers.
 * Each receiver passes its work to the server through execute, which runs it on the server thread
 * that also runs the tick hook.
 */
package com.zaldator.shinratensei.networking;

import com.zaldator.shinratensei.networking.packets.BanshoPullPayload;
import com.zaldator.shinratensei.networking.packets.BanshoSyncPayload;
import com.zaldator.shinratensei.networking.packets.ChakraSyncPayload;
import com.zaldator.shinratensei.networking.packets.CrystalBearerSyncPayload;
import com.zaldator.shinratensei.networking.packets.FlightSyncPayload;
import com.zaldator.shinratensei.networking.packets.FlightToggleC2SPayload;
import com.zaldator.shinratensei.networking.packets.ShinraChargePayload;
import com.zaldator.shinratensei.networking.packets.ShinraPushPayload;
import com.zaldator.shinratensei.skills.BanshoTeninManager;
import com.zaldator.shinratensei.skills.PainFlightManager;
import com.zaldator.shinratensei.skills.ShinraTenseiManager;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public class ModMessages {

    // Delegate to the managers.
    public static boolean isPlayerCharging(class_3222 player) { return ShinraTenseiManager.isPlayerCharging(player); }
    /**
     * Pulling state comes straight from BanshoTeninManager, the same manager that handlePullToggle
     * and tick update.
     */
    public static boolean isPlayerPulling(class_3222 player) { return BanshoTeninManager.isPlayerPulling(player); }

    public static void registerC2SPackets() {
        // C2S
        PayloadTypeRegistry.playC2S().register(ShinraChargePayload.ID, ShinraChargePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(BanshoPullPayload.ID, BanshoPullPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(FlightToggleC2SPayload.ID, FlightToggleC2SPayload.CODEC);

        // S2C
        PayloadTypeRegistry.playS2C().register(ChakraSyncPayload.ID, ChakraSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ShinraPushPayload.ID, ShinraPushPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(BanshoSyncPayload.ID, BanshoSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(FlightSyncPayload.ID, FlightSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(CrystalBearerSyncPayload.ID, CrystalBearerSyncPayload.CODEC);
        // ShinraChargePayload is registered in both directions, so the same record and codec are
        // also allowed to travel from server to client.
        PayloadTypeRegistry.playS2C().register(ShinraChargePayload.ID, ShinraChargePayload.CODEC);

        // Server-side receivers for C2S payloads, run on the server thread
        ServerPlayNetworking.registerGlobalReceiver(FlightToggleC2SPayload.ID, (payload, context) -> {
            // The toggle payload carries no data, so only the sending player from the context
            // matters.
            context.server().execute(() -> PainFlightManager.toggleFlight(context.player()));
        });

        // The acting player comes from the connection context; the payload's playerUuid is not
        // read here, only isActive.
        ServerPlayNetworking.registerGlobalReceiver(ShinraChargePayload.ID, (payload, context) ->
                context.server().execute(() -> ShinraTenseiManager.handleCharge(context.player(), payload.isActive())));

        ServerPlayNetworking.registerGlobalReceiver(BanshoPullPayload.ID, (payload, context) ->
                context.server().execute(() -> BanshoTeninManager.handlePullToggle(context.player(), payload.isActive())));

        // Server Tick — delegates entirely to the managers
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Each tick ends by running the Shinra, Bansho and flight updates in this order.
            ShinraTenseiManager.tick(server);
            BanshoTeninManager.tick(server);
            PainFlightManager.tickFlights(server);
        });
    }
}
