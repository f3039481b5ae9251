/*
 * Server-to-client record that carries a player's UUID and a flying flag. Its codec has the same
 * UUID-then-boolean layout as BanshoSyncPayload but a different ID. This keeps the two messages
 * apart even though their bytes look alike.
 */
package com.zaldator.shinratensei.networking.packets;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record FlightSyncPayload(UUID playerUuid, boolean isFlying) implements class_8710 {
    public static final class_8710.class_9154<FlightSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("shinratensei", "flight_sync"));
    public static final class_9139<class_9129, FlightSyncPayload> CODEC = class_9139.method_56435(
            class_4844.field_48453, FlightSyncPayload::playerUuid,
            class_9135.field_48547, FlightSyncPayload::isFlying,
            FlightSyncPayload::new
    );
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
