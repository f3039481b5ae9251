// Stand-in for Minecraft's MobEntity (intermediary class_1308): spawn initialisation and the daylight answer.
package net.minecraft;

import standin.Game;

public class class_1308 extends class_1309 {
    public class_1308(class_1299<? extends class_1308> type, class_1937 world) { super(type, world); }

    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData) {
        return entityData;
    }

    /** Whether this mob kind burns in daylight. */
    public boolean method_5972() { return type.burnsInDaylight; }

    @Override
    public String describe() {
        return super.describe() + " daylight=" + method_5972() + " bearer=" + Game.prop(this, "isCrystalBearer");
    }
}
