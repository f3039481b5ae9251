// Stand-in for Minecraft's Entity (intermediary class_1297): id, UUID, position, velocity, rotation, gravity, saved data.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 implements class_11566 {
    private static int nextId = 1;

    private int id = nextId++;
    private UUID uuid;
    public final class_1299<?> type;
    private final class_1937 world;
    public class_5819 field_5974;
    public int field_6012;
    public double field_6017;
    public boolean field_64356;
    private double x, y, z, prevX, prevY, prevZ;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    private boolean noGravity, onGround, removed;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_5974 = new class_5819(world.random.nextLong());
        this.uuid = UUID.randomUUID();
    }

    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    /** A client copy or a reloaded entity keeps the id and UUID of the entity it stands for. */
    public void copyIdentity(int id, UUID uuid) { this.id = id; this.uuid = uuid; }
    public class_1937 method_73183() { return world; }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_73189() { return new class_243(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float yaw() { return yaw; }
    public float pitch() { return pitch; }
    public void setRotation(float yaw, float pitch) { this.yaw = yaw; this.pitch = pitch; }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public class_243 method_30950(float delta) { return new class_243(prevX + (x - prevX) * delta, prevY + (y - prevY) * delta, prevZ + (z - prevZ) * delta); }
    public double method_5707(class_243 pos) { return method_73189().method_1020(pos).method_1027(); }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { method_18799(new class_243(x, y, z)); }
    public void method_5762(double x, double y, double z) { method_18799(velocity.method_1019(new class_243(x, y, z))); }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public boolean hasNoGravity() { return noGravity; }

    public float method_17681() { return type.width; }
    public float method_17682() { return type.height; }
    protected float eyeHeight() { return method_17682() * 0.85f; }
    public class_243 method_33571() { return new class_243(x, y + eyeHeight(), z); }
    public class_238 method_5829() {
        double half = method_17681() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
    }

    public class_243 method_5720() {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public boolean method_5805() { return !removed; }
    /**
     * Always false here, whereas Minecraft reads the entity's invisible flag.
     */
    public boolean method_5767() { return false; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; world.removeEntity(this); }

    public class_8109 method_48923() { return world.method_48963(); }
    public boolean method_64397(class_3218 world, class_1282 source, float amount) { return false; }

    public class_1542 method_5706(class_3218 world, class_1935 item) {
        class_1542 drop = new class_1542(world, method_73189(), new class_1799(item));
        world.spawnEntity(drop);
        return drop;
    }

    /** Moves by the velocity, lands on solid blocks, then falls and slows down. Client copies are placed by the server. */
    public void method_5773() {
        field_6012++;
        prevX = x; prevY = y; prevZ = z;
        if (world.method_8608()) return;
        // Minecraft moves entities with collision against block shapes; here only the one block at
        // the new position is tested, and a hit puts the entity on top of it.
        double nx = x + velocity.field_1352, ny = y + velocity.field_1351, nz = z + velocity.field_1350;
        double vy = velocity.field_1351;
        onGround = false;
        if (vy <= 0 && !world.method_8320(class_2338.method_49637(nx, ny, nz)).method_26215()) {
            ny = Math.floor(ny) + 1;
            vy = 0;
            onGround = true;
            field_6017 = 0;
        } else if (vy < 0) {
            field_6017 -= vy;
        }
        setPos(nx, ny, nz);
        if (!noGravity) vy -= 0.08;
        double drag = onGround ? 0.546 : 0.98;
        velocity = new class_243(velocity.field_1352 * drag, vy * 0.98, velocity.field_1350 * drag);
    }

    /** Writes the entity as a save does: its kind, identity and place, then its custom data. */
    public final void save(class_11372 view) {
        view.putString("type", type.name);
        view.putString("UUID", uuid.toString());
        // Minecraft's saves keep the UUID but never the runtime entity id; this stub writes the id
        // and restores it on load.
        view.method_71465("id", id);
        view.putDouble("x", x); view.putDouble("y", y); view.putDouble("z", z);
        view.putDouble("vx", velocity.field_1352); view.putDouble("vy", velocity.field_1351); view.putDouble("vz", velocity.field_1350);
        view.method_71464("yaw", yaw); view.method_71464("pitch", pitch);
        view.method_71472("NoGravity", noGravity);
        method_5652(view);
    }

    public final void load(class_11368 view) {
        copyIdentity(view.method_71424("id", id), UUID.fromString(view.getString("UUID", uuid.toString())));
        setPos(view.getDouble("x", 0), view.getDouble("y", 0), view.getDouble("z", 0));
        method_18800(view.getDouble("vx", 0), view.getDouble("vy", 0), view.getDouble("vz", 0));
        setRotation(view.method_71423("yaw", 0), view.method_71423("pitch", 0));
        noGravity = view.method_71433("NoGravity", false);
        method_5749(view);
    }

    protected void method_5652(class_11372 view) {}
    protected void method_5749(class_11368 view) {}

    public String describe() { return type.name; }
}
