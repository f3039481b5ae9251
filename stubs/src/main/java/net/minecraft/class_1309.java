// Stand-in for Minecraft's LivingEntity (intermediary class_1309): health, attributes, hands, damage and death.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new LinkedHashMap<>();
    private float health;
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        type.attributes.forEach((attribute, base) -> attributes.put(attribute, new class_1324(base)));
        health = getMaxHealth();
    }

    public class_1324 method_5996(class_1320 attribute) { return attributes.get(attribute); }
    public Map<class_1320, class_1324> attributes() { return attributes; }
    public float getMaxHealth() { return (float) attributes.get(class_5134.field_23716).method_6194(); }
    public float getHealth() { return health; }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }

    private float scale() { class_1324 scale = method_5996(class_5134.field_47760); return scale == null ? 1 : (float) scale.method_6194(); }
    @Override public float method_17681() { return super.method_17681() * scale(); }
    @Override public float method_17682() { return super.method_17682() * scale(); }
    @Override public boolean method_5805() { return super.method_5805() && health > 0; }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? mainHand : offHand; }
    public void setStackInHand(class_1268 hand, class_1799 stack) { if (hand == class_1268.field_5808) mainHand = stack; else offHand = stack; }
    /**
     * A fixed arm here; in Minecraft, each entity reports its own main arm.
     */
    public class_1306 method_6068() { return class_1306.field_6183; }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    /** Lowers health; at 0 the entity drops its loot and experience and is removed. */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // No armour, resistance or invulnerability time apply here, unlike Minecraft.
        if (!method_5805() || amount <= 0) return false;
        method_6033(health - amount);
        if (health <= 0) {
            class_1297 attacker = source.method_5529();
            method_16077(world, source, attacker instanceof class_1657);
            method_23883(world, attacker);
            // Removed at once, unlike Minecraft, which first plays a death animation.
            discard();
        }
        return true;
    }

    /**
     * Empty, so nothing drops; Minecraft rolls the loot table here.
     */
    protected void method_16077(class_3218 world, class_1282 source, boolean causedByPlayer) {}
    protected void method_23883(class_3218 world, class_1297 attacker) {}

    @Override
    protected void method_5652(class_11372 view) {
        view.method_71464("Health", health);
        attributes.forEach((attribute, instance) -> view.putDouble("attribute." + attribute.name(), instance.method_6201()));
    }

    @Override
    protected void method_5749(class_11368 view) {
        attributes.forEach((attribute, instance) -> instance.method_6192(view.getDouble("attribute." + attribute.name(), instance.method_6201())));
        health = view.method_71423("Health", getMaxHealth());
    }

    @Override
    public String describe() {
        StringBuilder out = new StringBuilder(String.format("%s health %.1f/%.1f", type.name, health, getMaxHealth()));
        attributes.forEach((attribute, instance) -> out.append(' ').append(attribute.name()).append('=').append(instance.method_6194()));
        return out.toString();
    }
}
