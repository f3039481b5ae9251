// Stand-in for Minecraft's RegistryWrapper (intermediary class_7225); its WrapperLookup is handed to loot events.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
