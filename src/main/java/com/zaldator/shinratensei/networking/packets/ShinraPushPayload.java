/*
 * Server-to-client record holding a single UUID. Its codec is built with method_56434 over the
 * UUID codec, so the payload holds nothing but the player's UUID.
 */
package com.zaldator.shinratensei.networking.packets;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ShinraPushPayload(UUID playerUuid) implements class_8710 {
    public static final class_8710.class_9154<ShinraPushPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("shinratensei", "shinra_push"));
    public static final class_9139<class_9129, ShinraPushPayload> CODEC = class_9139.method_56434(
            class_4844.field_48453, ShinraPushPayload::playerUuid, ShinraPushPayload::new
    );
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
