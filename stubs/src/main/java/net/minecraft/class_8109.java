// Stand-in for Minecraft's DamageSources (intermediary class_8109): builds damage sources.
package net.minecraft;

public class class_8109 {
    public class_1282 method_48802(class_1657 player) { return new class_1282(player); }
    public class_1282 mobAttack(class_1309 attacker) { return new class_1282(attacker); }
    public class_1282 generic() { return new class_1282(null); }
}
