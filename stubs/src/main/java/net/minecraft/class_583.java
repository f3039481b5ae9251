// Stand-in for Minecraft's EntityModel (intermediary class_583): the model a living entity renderer poses.
package net.minecraft;

public class class_583<T extends class_10017> {
}
