/*
 * Server-to-client record that carries three floats. The codec encodes them with the same codec in
 * the order chakra, maxChakra, chakraRegen. Because all three share one type, swapping two entries
 * would still compile, but the values would arrive in the wrong fields.
 */
package com.zaldator.shinratensei.networking.packets;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ChakraSyncPayload(float chakra, float maxChakra, float chakraRegen) implements class_8710 {
    public static final class_8710.class_9154<ChakraSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("shinratensei", "chakra_sync"));

    public static final class_9139<class_9129, ChakraSyncPayload> CODEC = class_9139.method_56436(
            class_9135.field_48552, ChakraSyncPayload::chakra,
            class_9135.field_48552, ChakraSyncPayload::maxChakra,
            class_9135.field_48552, ChakraSyncPayload::chakraRegen,
            ChakraSyncPayload::new
    );
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
