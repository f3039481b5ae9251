// Stand-in for Minecraft's Uuids (intermediary class_4844): the UUID codec, as two longs.
package net.minecraft;

import java.util.UUID;

public class class_4844 {
    public static final class_9139<class_9129, UUID> field_48453 = class_9139.of(
            (buf, uuid) -> { buf.writeLong(uuid.getMostSignificantBits()); buf.writeLong(uuid.getLeastSignificantBits()); },
            buf -> { long most = buf.readLong(); return new UUID(most, buf.readLong()); });
}
