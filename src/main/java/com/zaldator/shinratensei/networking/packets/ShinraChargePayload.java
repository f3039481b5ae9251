/*
 * Record carrying a player's UUID and an active flag. ModMessages registers it in both directions.
 * The server receiver reads only isActive and takes the player from the connection, so the UUID
 * matters only for traffic that goes to the client.
 */
package com.zaldator.shinratensei.networking.packets;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ShinraChargePayload(UUID playerUuid, boolean isActive) implements class_8710 {
    public static final class_8710.class_9154<ShinraChargePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("shinratensei", "shinra_charge"));
    public static final class_9139<class_9129, ShinraChargePayload> CODEC = class_9139.method_56435(
            class_4844.field_48453, ShinraChargePayload::playerUuid,
            class_9135.field_48547, ShinraChargePayload::isActive,
            ShinraChargePayload::new
    );
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
