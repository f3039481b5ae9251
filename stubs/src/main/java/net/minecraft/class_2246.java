// Stand-in for Minecraft's Blocks (intermediary class_2246): the block kinds the stand-in world knows.
package net.minecraft;

import java.util.Map;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", 0.0f);
    public static final class_2248 field_10340 = new class_2248("stone", 1.5f);
    public static final class_2248 field_9987 = new class_2248("bedrock", -1.0f);
    public static final Map<String, class_2248> BY_NAME = Map.of("air", field_10124, "stone", field_10340, "bedrock", field_9987);
}
