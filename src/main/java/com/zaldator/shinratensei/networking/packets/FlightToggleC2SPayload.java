/*
 * Client-to-server record with no fields. Its codec is built around one fixed instance, so nothing
 * is written to the buffer. ModMessages only needs the sending player, so it toggles flight for
 * that player.
 */
package com.zaldator.shinratensei.networking.packets;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record FlightToggleC2SPayload() implements class_8710 {
    public static final class_8710.class_9154<FlightToggleC2SPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("shinratensei", "flight_toggle_c2s"));
    public static final class_9139<class_9129, FlightToggleC2SPayload> CODEC = class_9139.method_56431(new FlightToggleC2SPayload());
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
