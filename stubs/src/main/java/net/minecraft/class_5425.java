// Stand-in for Minecraft's ServerWorldAccess (intermediary class_5425): the world a mob is initialised in.
package net.minecraft;

public interface class_5425 {
}
