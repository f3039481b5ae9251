// Stand-in for Minecraft's ServerWorld (intermediary class_3218): the integrated server's one world.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, long seed) {
        super(false, new class_5819(seed));
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    /**
     * Always adds; Minecraft's returns false for a duplicate UUID.
     */
    public void spawnEntity(class_1297 entity) { addEntity(entity); }

    @Override
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities()) if (entity instanceof class_3222 player) players.add(player);
        return players;
    }
}
