// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): the local player on the client.
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(class_1299<? extends class_1657> type, class_1937 world) { super(type, world); }
}
