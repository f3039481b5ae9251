// Stand-in for Minecraft's HostileEntity (intermediary class_1588): a hostile mob (the stand-in's plain zombie).
package net.minecraft;

public class class_1588 extends class_1308 {
    public class_1588(class_1299<? extends class_1588> type, class_1937 world) { super(type, world); }
}
