// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the client's world, player, screen and task queue.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
    private static class_310 instance;
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    public class_437 currentScreen;
    public final class_757 gameRenderer;
    private final class_1041 window = new class_1041(640, 360);
    private final class_9779 tickCounter = new class_9779();
    private final class_10442 itemModelManager = new class_10442();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_310() {
        instance = this;
        gameRenderer = new class_757(this);
    }

    public static class_310 method_1551() { return instance; }

    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    /** Closes the open screen and opens the given one, sized to the window, then initialises it. */
    public void method_1507(class_437 screen) {
        // The old screen is only replaced; Minecraft first tells it it is being removed.
        currentScreen = screen;
        if (screen != null) screen.open(this, window.method_4486(), window.method_4502());
    }

    public class_1041 method_22683() { return window; }
    public class_9779 method_61966() { return tickCounter; }
    public class_10442 method_65386() { return itemModelManager; }
}
