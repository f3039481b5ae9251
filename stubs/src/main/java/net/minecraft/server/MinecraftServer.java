// Stand-in for Minecraft's MinecraftServer: the integrated server's world and task queue.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.class_3218;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    public final class_3218 world;

    public MinecraftServer(long seed) { world = new class_3218(this, seed); }

    /**
     * Always queued; Minecraft runs a task at once when called on the server thread.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }
}
