// The stand-in game: one integrated server and one client on one thread at 20 ticks per second, and the console that drives them.
package standin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1266;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_39;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class Game {
    private static Game current;

    public final MinecraftServer server;
    public final class_3218 world;
    public final class_310 client;
    public class_3222 player;
    /** Whether the local player may run operator commands, as the owner of a single-player world with cheats allowed (level 4). */
    public boolean cheats = true;
    public Frame frame = new Frame();
    public final List<String> output = new ArrayList<>();
    private final PrintStream out;
    public final CommandDispatcher<class_2168> serverCommands = new CommandDispatcher<>();
    private final CommandDispatcher<FabricClientCommandSource> clientCommands = new CommandDispatcher<>();
    private final Map<class_5321<class_52>, class_52> lootTables = new LinkedHashMap<>();
    private long nextTickAt;

    public static Game get() { return current; }

    /** Loads the mod (once per JVM), then starts a new server and client with the local player at the origin. */
    public Game(long seed, PrintStream out) {
        Loader.initialize();
        if (current != null) current.player.disconnect();
        current = this;
        this.out = out;
        server = new MinecraftServer(seed);
        world = server.world;
        client = new class_310();
        client.field_1687 = new class_638(new class_5819(seed));
        player = Kinds.PLAYER.create(world);
        world.spawnEntity(player);
        makeClientPlayer();
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) callback.register(serverCommands, null, class_2170.class_5364.INTEGRATED);
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners()) callback.register(clientCommands, null);
        for (class_5321<class_52> key : class_39.ALL) {
            // Each table's builder starts new here, so a table holds only what MODIFY listeners
            // add; in Fabric these listeners get the builder of the table loaded from data.
            class_52.class_53 builder = new class_52.class_53();
            for (LootTableEvents.Modify listener : LootTableEvents.MODIFY.listeners()) listener.modifyLootTable(key, builder, LootTableSource.VANILLA, null);
            lootTables.put(key, builder.build());
        }
        Renderer.buildRenderers();
    }

    private void makeClientPlayer() {
        class_746 copy = new class_746(Kinds.PLAYER, client.field_1687);
        copy.copyIdentity(player.method_5628(), player.method_5667());
        client.field_1724 = copy;
        client.field_1687.addEntity(copy);
    }

    public void deliverToClient(class_3222 target, class_8710 payload) {
        if (target == player) ClientPlayNetworking.receive(client, payload);
    }

    public void deliverToServer(class_8710 payload) { ServerPlayNetworking.receive(player, payload); }

    /** One game tick: server tasks, entities and tick event; client copies; client tasks, entities and tick event; a frame. */
    public void tick() {
        long now = System.nanoTime();
        if (nextTickAt > now) {
            try { Thread.sleep((nextTickAt - now) / 1_000_000, (int) ((nextTickAt - now) % 1_000_000)); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
        nextTickAt = Math.max(now, nextTickAt) + 50_000_000L;
        // Server and client run in turn on this one thread, unlike Minecraft, where the integrated
        // server has its own thread, so the server's whole tick is done before the client's part
        // starts.
        server.runTasks();
        for (class_1297 entity : world.entities()) if (!entity.isRemoved()) entity.method_5773();
        for (ServerTickEvents.EndTick listener : ServerTickEvents.END_SERVER_TICK.listeners()) listener.onEndTick(server);
        // Client copies take server state by direct copy, not through network packets as in
        // Minecraft, so nothing they show lags the server by a packet.
        mirror();
        client.runTasks();
        for (class_1297 entity : client.field_1687.entities()) entity.method_5773();
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) listener.onEndTick(client);
        // A frame is rendered once per tick here, whereas Minecraft renders frames at their own
        // rate between ticks.
        renderFrame();
    }

    public void tick(int n) { for (int i = 0; i < n; i++) tick(); }

    public void renderFrame() {
        frame = new Frame();
        client.gameRenderer.method_3192(client.method_61966(), true);
        Renderer.afterFrame(frame, client.gameRenderer);
    }

    /** Each server entity has a client copy placed where it is; a new copy starts tracking, a removed entity loses its copy. */
    private void mirror() {
        class_638 clientWorld = client.field_1687;
        for (class_1297 entity : world.entities()) {
            class_1297 copy = clientWorld.method_8469(entity.method_5628());
            if (copy == null) {
                copy = entity instanceof class_3222 ? new class_742(Kinds.PLAYER, clientWorld) : entity.type.create(clientWorld);
                copy.copyIdentity(entity.method_5628(), entity.method_5667());
                clientWorld.addEntity(copy);
                if (entity != player) {
                    for (EntityTrackingEvents.StartTracking listener : EntityTrackingEvents.START_TRACKING.listeners()) listener.onStartTracking(entity, player);
                }
            }
            copy.setPos(entity.method_23317(), entity.method_23318(), entity.method_23321());
            copy.method_18799(entity.method_18798());
            copy.setRotation(entity.yaw(), entity.pitch());
        }
        // Removing a copy fires no EntityTrackingEvents.STOP_TRACKING listener, unlike Fabric,
        // which fires it when a player stops tracking an entity; only the start of tracking is
        // reported.
        for (class_1297 copy : clientWorld.entities()) if (world.method_8469(copy.method_5628()) == null) clientWorld.removeEntity(copy);
    }

    /** Saves every server entity, empties both worlds, and makes the entities anew from what was saved. */
    public void reload() {
        List<DataView> saved = new ArrayList<>();
        for (class_1297 entity : world.entities()) {
            DataView view = new DataView();
            entity.save(view);
            saved.add(view);
            world.removeEntity(entity);
        }
        for (class_1297 copy : client.field_1687.entities()) client.field_1687.removeEntity(copy);
        int playerId = player.method_5628();
        player.disconnect();
        for (DataView view : saved) {
            class_1297 entity = Kinds.BY_NAME.get(view.getString("type", "")).create(world);
            entity.load(view);
            world.spawnEntity(entity);
            if (entity instanceof class_3222 p && p.method_5628() == playerId) player = p;
        }
        makeClientPlayer();
    }

    /** Makes a kind's entity at a place; a mob is initialised as a natural spawn before it joins the world. */
    public class_1297 spawn(class_1299<?> kind, double x, double y, double z) {
        class_1297 entity = kind == Kinds.ITEM ? new class_1542(world, new net.minecraft.class_243(x, y, z), new class_1799(class_2246.field_10340)) : kind.create(world);
        entity.setPos(x, y, z);
        if (entity instanceof class_1308 mob) mob.method_5943(world, new class_1266(), class_3730.NATURAL, null);
        world.spawnEntity(entity);
        return entity;
    }

    public class_304 key(String name) {
        for (class_304 key : KeyBindingHelper.KEYS) if (key.keyName().equalsIgnoreCase(name)) return key;
        throw new IllegalArgumentException("No key binding on " + name);
    }

    /** Runs chat input "/x": a client command where one matches, else the server's. */
    public void chat(String input) {
        String first = input.split(" ", 2)[0];
        try {
            if (clientCommands.getRoot().getChild(first) != null) {
                clientCommands.execute(input, () -> client);
            } else {
                serverCommands.execute(input, new class_2168(player, cheats ? 4 : 0, this::print));
            }
        } catch (CommandSyntaxException e) {
            print("[error] " + e.getMessage());
        }
    }

    public Map<String, Integer> rollLoot(class_2960 table, int times) {
        class_52 loot = lootTables.get(class_5321.method_29179(class_5321.ofRegistry(class_2960.parse("loot_table")), table));
        if (loot == null) throw new IllegalArgumentException("No loot table " + table);
        Map<String, Integer> counts = new TreeMap<>();
        for (int i = 0; i < times; i++) for (class_1799 stack : loot.roll(world.random)) counts.merge(stack.method_7909().toString(), stack.method_7947(), Integer::sum);
        return counts;
    }

    public List<class_1799> creativeTab(class_5321<class_1761> tab) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        for (ItemGroupEvents.ModifyEntries listener : ItemGroupEvents.modifyEntriesEvent(tab).listeners()) listener.modifyEntries(entries);
        return entries.stacks;
    }

    public void print(String line) {
        output.add(line);
        out.println(line.replaceAll("§.", ""));
    }

    /** Calls a no-argument method the mod's mixins added, such as getChakra, by name. */
    public static Object prop(Object target, String method) {
        try {
            return target.getClass().getMethod(method).invoke(target);
        } catch (ReflectiveOperationException e) {
            return "?";
        }
    }

    public static void main(String[] args) throws Exception {
        Game game = new Game(System.nanoTime(), System.out);
        System.out.println("entrypoints ran: " + String.join(", ", Loader.RAN));
        System.out.println("mixins applied:");
        for (String line : Loader.appliedMixins()) System.out.println("  " + line);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            if (line.equals("quit") || line.equals("exit")) break;
            try {
                Console.run(game, line);
            } catch (RuntimeException e) {
                game.print("error: " + e.getMessage());
            }
        }
    }
}
