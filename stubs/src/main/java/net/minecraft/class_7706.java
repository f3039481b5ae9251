// Stand-in for Minecraft's ItemGroups (intermediary class_7706): the creative tab keys.
package net.minecraft;

import java.util.List;

public class class_7706 {
    private static final class_5321<class_2378<class_1761>> ITEM_GROUP = class_5321.ofRegistry(class_2960.parse("item_group"));
    public static final class_5321<class_1761> field_41062 = class_5321.method_29179(ITEM_GROUP, class_2960.parse("ingredients"));
    public static final class_5321<class_1761> COMBAT = class_5321.method_29179(ITEM_GROUP, class_2960.parse("combat"));
    /**
     * ALL holds two keys here; Minecraft has many more creative tabs.
     */
    public static final List<class_5321<class_1761>> ALL = List.of(field_41062, COMBAT);
}
