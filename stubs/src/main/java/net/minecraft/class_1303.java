// Stand-in for Minecraft's ExperienceOrbEntity (intermediary class_1303): an orb worth some experience.
package net.minecraft;

public class class_1303 extends class_1297 {
    private int amount;

    public class_1303(class_1299<? extends class_1303> type, class_1937 world) { super(type, world); }

    public static void method_31493(class_3218 world, class_243 pos, int amount) {
        // One orb holds all of it; Minecraft splits the amount and merges into nearby orbs.
        class_1303 orb = new class_1303(standin.Kinds.ORB, world);
        orb.setPos(pos.field_1352, pos.field_1351, pos.field_1350);
        orb.amount = amount;
        world.spawnEntity(orb);
    }

    public int amount() { return amount; }
    @Override protected void method_5652(class_11372 view) { view.method_71465("Value", amount); }
    @Override protected void method_5749(class_11368 view) { amount = view.method_71424("Value", 0); }
    @Override public String describe() { return "experience_orb worth " + amount; }
}
