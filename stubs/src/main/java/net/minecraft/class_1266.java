// Stand-in for Minecraft's LocalDifficulty (intermediary class_1266): the spawn difficulty; the mod reads nothing of it.
package net.minecraft;

public class class_1266 {
}
