// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): who runs a command, at what permission level, and where replies go.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_2168 {
    private final class_3222 player;
    private final int permissionLevel;
    private final Consumer<String> output;

    public class_2168(class_3222 player, int permissionLevel, Consumer<String> output) {
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    public boolean method_43737() { return player != null; }
    public class_3222 method_44023() { return player; }
    public int permissionLevel() { return permissionLevel; }
    /**
     * broadcastToOps is ignored; Minecraft also sends such feedback to operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { output.accept(feedback.get().getString()); }
    public void method_9213(class_2561 message) { output.accept("[error] " + message.getString()); }
}
