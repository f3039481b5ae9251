/*
 * Adds extra item pools to chosen loot tables through a Fabric loot-table modify listener,
 * matching each table by its key.
 */
package com.zaldator.shinratensei.util;

import com.zaldator.shinratensei.registry.ModItems;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_219;
import net.minecraft.class_39;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_77;

public class ModLootTableModifiers {
    /**
     * Registers the listener, so this belongs in one-time setup; each further call would register
     * another listener and append the same pools again.
     */
    public static void modifyLootTables() {
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // 4% chance of a Rinnegan in these loot tables
            if (class_39.field_274.equals(key) || class_39.field_38438.equals(key)) {
                // A new pool is built for each matching table, using a constant of 1.0 and the
                // 0.04f chance, and holding the single item entry; it is then appended to that
                // table's builder.
                class_55.class_56 poolBuilder = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.04f))
                        .method_351(class_77.method_411(ModItems.RINNEGAN));
                tableBuilder.method_336(poolBuilder);
            }

            // 15% chance of a Chakra Crystal in these loot tables
            if (class_39.field_356.equals(key) || class_39.field_472.equals(key) || class_39.field_24046.equals(key) || class_39.field_251.equals(key) || class_39.field_803.equals(key) || class_39.field_662.equals(key) || class_39.field_22402.equals(key) || class_39.field_484.equals(key) || class_39.field_842.equals(key) || class_39.field_16593.equals(key) || class_39.field_885.equals(key)) {
                // The two key checks are separate ifs, so a table key found in both lists would
                // get both pools.
                class_55.class_56 poolBuilder = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.15f))
                        .method_351(class_77.method_411(ModItems.CHAKRA_CRYSTAL));
                tableBuilder.method_336(poolBuilder);
            }
        });
    }
}
