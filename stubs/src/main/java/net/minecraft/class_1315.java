// Stand-in for Minecraft's EntityData (intermediary class_1315): spawn data handed through initialize.
package net.minecraft;

public interface class_1315 {
}
