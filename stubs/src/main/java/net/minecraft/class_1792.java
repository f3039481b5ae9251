// Stand-in for Minecraft's Item (intermediary class_1792): an item kind with its registry key and stack size.
package net.minecraft;

public class class_1792 implements class_1935 {
    public static class class_1793 {
        class_5321<class_1792> key;
        int maxCount = 64;

        public class_1793 method_63686(class_5321<class_1792> key) { this.key = key; return this; }
        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
    }

    private final class_5321<class_1792> key;
    private final int maxCount;

    public class_1792(class_1793 settings) {
        if (settings.key == null) throw new NullPointerException("Item id not set");
        this.key = settings.key;
        this.maxCount = settings.maxCount;
    }

    /**
     * Always passes here; Minecraft's Item.use can eat or equip items with those components.
     */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1269.field_5811; }

    public int getMaxCount() { return maxCount; }
    public class_2960 id() { return key.method_29177(); }
    @Override public class_1792 method_8389() { return this; }
    @Override public String toString() { return id().toString(); }
}
