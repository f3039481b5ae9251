/*
 * Server-to-client record that pairs a player's UUID with a boolean. The codec writes the UUID and
 * then the boolean, and it decodes them in the same order into the constructor. Reordering either
 * side alone would break decoding.
 */
package com.zaldator.shinratensei.networking.packets;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record BanshoSyncPayload(UUID playerUuid, boolean isActive) implements class_8710 {
    public static final class_8710.class_9154<BanshoSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("shinratensei", "bansho_sync"));
    public static final class_9139<class_9129, BanshoSyncPayload> CODEC = class_9139.method_56435(class_4844.field_48453, BanshoSyncPayload::playerUuid, class_9135.field_48547, BanshoSyncPayload::isActive, BanshoSyncPayload::new);
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
