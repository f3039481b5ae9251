// Stand-in for Minecraft's World (intermediary class_1937): entities, blocks, raycasts, sounds and particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 {
    public record Sound(class_3414 sound, class_2338 pos, float volume, float pitch) {}
    public record Particle(class_2394 type, double x, double y, double z, double vx, double vy, double vz) {}

    public final class_5819 random;
    private final boolean client;
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_8109 damageSources = new class_8109();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();

    protected class_1937(boolean client, class_5819 random) { this.client = client; this.random = random; }

    public boolean method_8608() { return client; }

    /**
     * Only recorded; the source player and category are ignored, where Minecraft plays it to
     * nearby players except the source.
     */
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(sound, pos, volume, pitch));
    }

    public void method_8406(class_2394 type, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new Particle(type, x, y, z, vx, vy, vz));
    }

    public class_1297 method_8469(int id) { return entities.get(id); }
    public List<class_1297> entities() { return new ArrayList<>(entities.values()); }
    public void addEntity(class_1297 entity) { entities.put(entity.method_5628(), entity); }
    public void removeEntity(class_1297 entity) { entities.remove(entity.method_5628(), entity); }

    public abstract List<? extends class_1657> method_18456();

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities.values()) {
            // Filters on being alive, where Minecraft's version filters out spectators.
            if (entity != except && entity.method_5805() && entity.method_5829().intersects(box)) found.add(entity);
        }
        return found;
    }

    /** A flat world: bedrock fills everything below y = 0, and every other place is air until set. */
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, (pos.y() < 0 ? class_2246.field_9987 : class_2246.field_10124).method_9564());
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (pos.y() < 0) return false;
        // Flags are ignored, so there are no neighbour updates or syncing as in Minecraft.
        if (state.method_26215()) blocks.remove(pos); else blocks.put(pos, state);
        return true;
    }

    /** Sets the block to air; with drop, an item entity of that block appears at its centre. */
    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        method_8652(pos, class_2246.field_10124.method_9564(), 3);
        // Drops the block itself rather than its loot, with no break effects.
        if (drop && this instanceof class_3218 world) world.spawnEntity(new class_1542(world, pos.method_46558(), new class_1799(state.block)));
        return true;
    }

    public int countBlocks(class_2338 from, class_2338 to) {
        int count = 0;
        for (class_2338 pos : class_2338.method_10097(from, to)) if (!method_8320(pos).method_26215()) count++;
        return count;
    }

    /** Walks the segment in small steps and answers the first solid block met, or a miss at the end. */
    public class_239 method_17742(class_3959 context) {
        class_243 delta = context.end.method_1020(context.start);
        int steps = Math.max(1, (int) Math.ceil(delta.method_1033() * 64));
        for (int i = 0; i <= steps; i++) {
            class_243 point = context.start.method_1019(delta.method_1021(i / (double) steps));
            // Any non-air block hits, with no block-shape test as in Minecraft.
            if (!method_8320(class_2338.method_49637(point.field_1352, point.field_1351, point.field_1350)).method_26215()) {
                return new class_239(class_239.class_240.field_1332, point);
            }
        }
        return new class_239(class_239.class_240.field_1333, context.end);
    }

    public class_8109 method_48963() { return damageSources; }
}
