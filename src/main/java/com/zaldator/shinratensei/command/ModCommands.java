/*
 * Registers the /addshinra command, which sets one of three stored values on the source's
 * ShinraUserData. It takes a single-word type and a non-negative float. The type, matched without
 * regard to case, picks chakra, max chakra or chakra regen, and a feedback message echoes the new
 * value.
 */
package com.zaldator.shinratensei.command;

import com.zaldator.shinratensei.util.ShinraUserData;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class ModCommands {
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Only sources that pass both method_43737 and the class_2170.field_31839 permission
            // check can run it.
            dispatcher.register(class_2170.method_9247("addshinra")
                    .requires(source -> source.method_43737() && class_2170.method_71774(class_2170.field_31839).test(source))

                    .then(class_2170.method_9244("type", StringArgumentType.word())

                            .then(class_2170.method_9244("value", FloatArgumentType.floatArg(0))

                                    .executes(ctx -> {
                                        String type = StringArgumentType.getString(ctx, "type");
                                        // floatArg(0) rejects negatives before this point, so
                                        // value is at least 0.
                                        float value = FloatArgumentType.getFloat(ctx, "value");

                                        // The source's method_44023 result is cast to
                                        // ShinraUserData; when it is null, the command returns 0
                                        // and sends no message.
                                        ShinraUserData userData = (ShinraUserData) ctx.getSource().method_44023();
                                        if (userData == null) return 0;

                                        // Lower-casing makes "MaxChakra" and "maxchakra" reach the
                                        // same case.
                                        switch (type.toLowerCase()) {
                                            case "chakra":
                                                userData.setChakra(value);
                                                ctx.getSource().method_9226(() -> class_2561.method_43470("§dUpdated Chakra: " + value), false);
                                                break;
                                            case "maxchakra":
                                                userData.setMaxChakra(value);
                                                ctx.getSource().method_9226(() -> class_2561.method_43470("§dUpdated Max Chakra: " + value), false);
                                                break;
                                            case "chakraregen":
                                                userData.setChakraRegen(value);
                                                ctx.getSource().method_9226(() -> class_2561.method_43470("§dUpdated Chakra Regen: " + value), false);
                                                break;
                                            default:
                                                // An unknown type still falls through to return 1,
                                                // so it gives the same result as a successful update
                                                // even though only an error is shown.
                                                ctx.getSource().method_9213(class_2561.method_43470("Unknown type! Use one of these: chakra, maxchakra, chakraregen"));
                                        }
                                        return 1;
                                    })
                            )
                    )
            );
        });
    }
}
