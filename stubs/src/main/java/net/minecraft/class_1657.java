// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): attacking, messages and game mode.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
    private boolean creative;
    /** Messages shown to this player; action-bar lines are marked as such. */
    public final List<String> messages = new ArrayList<>();

    protected class_1657(class_1299<? extends class_1657> type, class_1937 world) { super(type, world); }

    @Override protected float eyeHeight() { return 1.62f; }

    @Override public void method_5773() { super.method_5773(); }

    /** Hits the target with this player's attack damage. */
    public void method_7324(class_1297 target) {
        if (method_73183() instanceof class_3218 world) {
            // Only the attack damage value; Minecraft also weighs cooldown, critical hits and
            // enchantments.
            target.method_64397(world, method_48923().method_48802(this), (float) method_5996(class_5134.field_23721).method_6194());
        }
    }

    @Override public boolean method_64397(class_3218 world, class_1282 source, float amount) { return super.method_64397(world, source, amount); }

    public void method_7353(class_2561 text, boolean overlay) {
        class_124 color = text.method_10866().color();
        messages.add((overlay ? "[action bar] " : "") + (color == null ? "" : "[" + color.colorName + "] ") + text.getString());
    }

    public boolean method_68878() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }

    /** Players are not removed on death here; they keep their place at no health. */
    @Override public void discard() {}

    @Override protected void method_5652(class_11372 view) { super.method_5652(view); }
    @Override protected void method_5749(class_11368 view) { super.method_5749(view); }
}
