// Stand-in for Minecraft's EntityRendererFactory (intermediary class_5617); its Context is handed to feature registration.
package net.minecraft;

public interface class_5617 {
    class class_5618 {
    }
}
