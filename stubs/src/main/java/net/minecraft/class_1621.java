// Stand-in for Minecraft's SlimeEntity (intermediary class_1621): a slime.
package net.minecraft;

public class class_1621 extends class_1308 {
    public class_1621(class_1299<? extends class_1621> type, class_1937 world) { super(type, world); }
}
