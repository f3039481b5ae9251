/*
 * Calls the registration routines of the mod's message, command, sound, item and loot-table
 * helpers once at startup. It then hooks entity tracking so that a player who begins tracking a
 * `CrystalBearer` whose flag is set is sent a sync packet carrying that entity's id and `true`.
 * Tracking an entity without the flag sends nothing.
 */
package com.zaldator.shinratensei;

import com.zaldator.shinratensei.command.ModCommands;
import com.zaldator.shinratensei.networking.ModMessages;
import com.zaldator.shinratensei.networking.packets.CrystalBearerSyncPayload;
import com.zaldator.shinratensei.registry.ModItems;
import com.zaldator.shinratensei.registry.ModSounds;
import com.zaldator.shinratensei.util.CrystalBearer;
import com.zaldator.shinratensei.util.ModLootTableModifiers;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class ShinraTensei implements ModInitializer {

    @Override
    public void onInitialize() {
        ModMessages.registerC2SPackets();
        ModCommands.register();
        ModSounds.registerSounds();
        ModItems.registerModItems();
        ModLootTableModifiers.modifyLootTables();
        // Tell players who start tracking a crystal bearer about its state
        EntityTrackingEvents.START_TRACKING.register((trackedEntity, player) -> {
            if (trackedEntity instanceof CrystalBearer cb && cb.isCrystalBearer()) {
                // The first argument is the id that the client later reads back as
                // `payload.entityId()` to find the entity in its own world.
                ServerPlayNetworking.send(player, new CrystalBearerSyncPayload(trackedEntity.method_5628(), true));
            }
        });
    }
}
