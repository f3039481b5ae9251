// Stand-in for Minecraft's CommandRegistryAccess (intermediary class_7157); the mod reads nothing of it.
package net.minecraft;

public interface class_7157 {
}
