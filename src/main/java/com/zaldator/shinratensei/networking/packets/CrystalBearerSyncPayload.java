/*
 * Server-to-client record that names an entity by its int id, not by a UUID, together with a
 * boolean. The codec writes the id with class_9135.field_49675 and then the boolean. Decoding
 * reads them in that same order.
 */
package com.zaldator.shinratensei.networking.packets;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CrystalBearerSyncPayload(int entityId, boolean isBearer) implements class_8710 {
    public static final class_8710.class_9154<CrystalBearerSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("shinratensei", "crystal_bearer_sync"));
    public static final class_9139<class_9129, CrystalBearerSyncPayload> CODEC = class_9139.method_56435(
            class_9135.field_49675, CrystalBearerSyncPayload::entityId,
            class_9135.field_48547, CrystalBearerSyncPayload::isBearer,
            CrystalBearerSyncPayload::new);
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
