// Stand-in for Minecraft's CommandManager (intermediary class_2170): builders for server command trees and permission requirements.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.util.function.Predicate;

public class class_2170 {
    public enum class_5364 { ALL, DEDICATED, INTEGRATED }

    /** The game masters' permission level; here a plain level number, which is all a requirement compares. */
    public static final int field_31839 = 2;

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    /** A requirement met by a source whose permission level is at least the given one. */
    public static <T extends class_2168> Predicate<T> method_71774(int level) { return source -> source.permissionLevel() >= level; }
}
