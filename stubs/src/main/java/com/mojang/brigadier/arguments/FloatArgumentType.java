// Stand-in for Brigadier's FloatArgumentType: a float argument with a lower bound.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;

    private FloatArgumentType(float minimum) { this.minimum = minimum; }

    public static FloatArgumentType floatArg(float min) { return new FloatArgumentType(min); }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        float result = reader.readFloat();
        // Brigadier also rejects values above a Float.MAX_VALUE maximum; this stub accepts an
        // overflowing Infinity.
        if (result < minimum) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Float must not be less than " + minimum + ", found " + result,
                    reader.getString(), start);
        }
        return result;
    }
}
