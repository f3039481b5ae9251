// The stand-in's console commands: each typed line drives the game and prints what it shows.
package standin;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class Console {
    private Console() {}

    public static void run(Game g, String line) {
        if (line.startsWith("/")) { g.chat(line.substring(1)); return; }
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "tick" -> g.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "key" -> {
                class_304 key = g.key(a[1]);
                if (a[2].equals("press")) { key.setPressed(true); g.tick(); key.setPressed(false); } else key.setPressed(a[2].equals("down"));
            }
            case "tp" -> g.player.setPos(d(a[1]), d(a[2]), d(a[3]));
            case "look" -> g.player.setRotation((float) d(a[1]), (float) d(a[2]));
            case "player" -> player(g);
            case "reload" -> { g.reload(); g.print("reloaded " + g.world.entities().size() + " entities"); }
            case "seed" -> g.world.random.setSeed(Long.parseLong(a[1]));
            case "block" -> g.world.method_8652(pos(a, 1), block(a[4]).method_9564(), 3);
            case "fill" -> { for (class_2338 p : class_2338.method_10097(pos(a, 1), pos(a, 4))) g.world.method_8652(p, block(a[7]).method_9564(), 3); }
            case "count" -> g.print("non-air blocks: " + g.world.countBlocks(pos(a, 1), pos(a, 4)));
            case "spawn" -> {
                class_1299<?> kind = Kinds.BY_NAME.get(a[1]);
                if (kind == null) throw new IllegalArgumentException("unknown kind " + a[1] + "; kinds: " + Kinds.BY_NAME.keySet());
                for (int i = 0; i < (a.length > 5 ? Integer.parseInt(a[5]) : 1); i++) {
                    class_1297 e = g.spawn(kind, d(a[2]), d(a[3]), d(a[4]));
                    g.print("spawned " + e.method_5628() + " " + e.describe());
                }
            }
            case "entities" -> entities(g);
            case "attack" -> g.player.method_7324(entity(g, a[1]));
            case "hurt" -> entity(g, a[1]).method_64397(g.world, g.world.method_48963().method_48802(g.player), Float.parseFloat(a[2]));
            case "hold" -> {
                class_1792 item = class_7923.field_41178.get(class_2960.parse(a[1]));
                if (item == null) throw new IllegalArgumentException("unknown item " + a[1]);
                g.player.setStackInHand(class_1268.field_5808, new class_1799(item, a.length > 2 ? Integer.parseInt(a[2]) : 1));
                g.print("holding " + g.player.method_5998(class_1268.field_5808));
            }
            case "use" -> {
                class_1799 stack = g.player.method_5998(class_1268.field_5808);
                if (stack.method_7960()) { g.print("nothing in hand"); return; }
                int before = g.player.messages.size();
                class_1269 result = stack.method_7909().method_7836(g.world, g.player, class_1268.field_5808);
                g.print("use: " + result + ", holding " + stack);
                for (String message : g.player.messages.subList(before, g.player.messages.size())) g.print(message);
            }
            case "gamemode" -> { g.player.setCreative(a[1].equals("creative")); g.print("game mode " + a[1]); }
            case "cheats" -> { g.cheats = a[1].equals("on"); g.print("cheats " + a[1]); }
            case "tab" -> {
                for (class_5321<class_1761> tab : class_7706.ALL) {
                    if (tab.method_29177().equals(class_2960.parse(a[1]))) { g.print("tab " + a[1] + ": " + g.creativeTab(tab)); return; }
                }
                throw new IllegalArgumentException("unknown tab " + a[1]);
            }
            case "loot" -> {
                int n = a.length > 2 ? Integer.parseInt(a[2]) : 1;
                Map<String, Integer> counts = g.rollLoot(class_2960.parse(a[1]), n);
                g.print("loot " + a[1] + " x" + n + ": " + (counts.isEmpty() ? "nothing" : counts));
            }
            case "keys" -> {
                for (class_304 key : KeyBindingHelper.KEYS) {
                    g.print(Lang.translate(key.translationKey) + " [" + key.keyName() + "] in " + Lang.translate(key.category.translationKey()));
                }
            }
            case "frame" -> { for (String l : g.frame.all()) g.print(l); }
            case "screen" -> screen(g);
            case "click" -> {
                class_437 screen = g.client.currentScreen;
                if (screen == null) { g.print("no screen open"); return; }
                if (!screen.click(d(a[1]), d(a[2]))) g.print("nothing there");
                g.renderFrame();
                screen(g);
            }
            case "esc" -> {
                if (g.client.currentScreen != null) g.client.currentScreen.method_25419();
                g.renderFrame();
                screen(g);
            }
            default -> g.print("unknown command " + a[0]);
        }
    }

    private static double d(String s) { return Double.parseDouble(s); }
    private static class_2338 pos(String[] a, int i) { return class_2338.method_49637(d(a[i]), d(a[i + 1]), d(a[i + 2])); }

    private static class_2248 block(String name) {
        class_2248 block = class_2246.BY_NAME.get(name);
        if (block == null) throw new IllegalArgumentException("unknown block " + name);
        return block;
    }

    private static class_1297 entity(Game g, String id) {
        class_1297 e = g.world.method_8469(Integer.parseInt(id));
        if (e == null) throw new IllegalArgumentException("no entity " + id);
        return e;
    }

    private static void player(Game g) {
        for (var p : List.of(g.player, g.client.field_1724)) {
            g.print(String.format("%s: chakra %.2f max %.2f regen %.3f rinnegan uses %s pos %s vel %s no-gravity %s",
                    p.method_73183().method_8608() ? "client" : "server", Game.prop(p, "getChakra"), Game.prop(p, "getMaxChakra"),
                    Game.prop(p, "getChakraRegen"), Game.prop(p, "getRinneganUses"), p.method_73189(), p.method_18798(), p.hasNoGravity()));
        }
        g.print("client lists the player as flying: " + Renderer.clientStatic("FLYING_PLAYERS").toString().contains(g.player.method_5667().toString()));
    }

    private static void entities(Game g) {
        for (class_1297 e : g.world.entities()) {
            g.print(String.format("%d %s pos %s vel %s", e.method_5628(), e.describe(), e.method_73189(), e.method_18798()));
        }
        lastSounds(g, "sound", g.world);
        lastSounds(g, "client sound", g.client.field_1687);
        g.print("client particles so far: " + g.client.field_1687.particles.size());
    }

    /** The last five sounds a world played. */
    private static void lastSounds(Game g, String label, class_1937 world) {
        List<class_1937.Sound> sounds = world.sounds;
        for (class_1937.Sound s : sounds.subList(Math.max(0, sounds.size() - 5), sounds.size())) {
            g.print(String.format("%s %s at %s volume %.1f pitch %.1f", label, s.sound(), s.pos(), s.volume(), s.pitch()));
        }
    }

    private static void screen(Game g) {
        class_437 screen = g.client.currentScreen;
        if (screen == null) { g.print("no screen open"); return; }
        g.print("screen: " + screen.field_22785.getString());
        for (class_339 w : screen.children) {
            g.print(String.format("  [%d,%d %dx%d] %s %s", w.x, w.y, w.width, w.height, w.method_25369().getString(), w.value()));
        }
    }
}
