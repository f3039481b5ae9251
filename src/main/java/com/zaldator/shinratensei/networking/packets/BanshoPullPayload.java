/*
 * Record sent from client to server with a single boolean. The codec writes it with
 * class_9135.field_48547 and rebuilds the record from the decoded value. ModMessages passes
 * isActive to BanshoTeninManager.handlePullToggle on the server thread.
 */
package com.zaldator.shinratensei.networking.packets;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record BanshoPullPayload(boolean isActive) implements class_8710 {
    public static final class_8710.class_9154<BanshoPullPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("shinratensei", "bansho_pull"));
    public static final class_9139<class_9129, BanshoPullPayload> CODEC = class_9139.method_56434(class_9135.field_48547, BanshoPullPayload::isActive, BanshoPullPayload::new);
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
