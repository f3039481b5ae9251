// Stand-in for Minecraft's ItemEntity (intermediary class_1542): a dropped item stack.
package net.minecraft;

import standin.Kinds;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, class_243 pos, class_1799 stack) {
        this(Kinds.ITEM, world);
        setPos(pos.field_1352, pos.field_1351, pos.field_1350);
        this.stack = stack;
    }

    public class_1799 getStack() { return stack; }
    /**
     * Saves only id and count; Minecraft also saves components, age and pickup delay.
     */
    @Override protected void method_5652(class_11372 view) { if (!stack.method_7960()) { view.putString("item", stack.method_7909().id().toString()); view.method_71465("count", stack.method_7947()); } }
    @Override protected void method_5749(class_11368 view) {
        class_1792 item = class_7923.field_41178.get(class_2960.parse(view.getString("item", "air")));
        stack = item == null ? class_1799.field_8037 : new class_1799(item, view.method_71424("count", 1));
    }
    @Override public String describe() { return "item " + stack; }
}
