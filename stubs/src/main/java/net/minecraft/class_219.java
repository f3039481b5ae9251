// Stand-in for Minecraft's RandomChanceLootCondition (intermediary class_219): passes with a fixed chance.
package net.minecraft;

public record class_219(float chance) {
    public static class_219 method_932(float chance) { return new class_219(chance); }

    public boolean test(class_5819 random) { return random.nextFloat() < chance; }
}
