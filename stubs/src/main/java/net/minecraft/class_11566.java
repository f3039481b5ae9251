// Stand-in for Minecraft's HeldItemContext (intermediary class_11566): the entity an item is shown with.
package net.minecraft;

public interface class_11566 {
}
