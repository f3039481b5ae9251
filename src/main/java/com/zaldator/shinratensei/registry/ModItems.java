/*
 * Registers the mod's two items as static fields under the shinratensei namespace and lists both
 * in one creative inventory tab through a Fabric item group event.
 */
package com.zaldator.shinratensei.registry;

import com.zaldator.shinratensei.item.ChakraCrystalItem;
import com.zaldator.shinratensei.item.RinneganItem;

import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {

    // Chakra Crystal
    public static final class_1792 CHAKRA_CRYSTAL = registerItem(
            "chakra_crystal",
            settings -> new ChakraCrystalItem(settings)
    );

    // Rinnegan
    public static final class_1792 RINNEGAN = registerItem(
            "rinnegan",
            // Max stack size of 1
            settings -> new RinneganItem(settings.method_7889(1))
    );

    /**
     * The factory receives settings that already carry the registry key, so each item is built
     * with the same key it is then registered under; the registered item is returned and stored in
     * the field.
     */
    private static class_1792 registerItem(String name, Function<class_1792.class_1793, class_1792> itemFactory) {
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("shinratensei", name));

        class_1792.class_1793 settings = new class_1792.class_1793().method_63686(itemKey);
        class_1792 item = itemFactory.apply(settings);

        return class_2378.method_39197(class_7923.field_41178, itemKey, item);
    }

    /**
     * Calling this static method initializes the class if that has not happened yet, which runs
     * both registerItem calls before the tab listener is added.
     */
    public static void registerModItems() {
        addItemsToCreativeTab();
    }

    private static void addItemsToCreativeTab() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
            entries.method_45421(CHAKRA_CRYSTAL);
            entries.method_45421(RINNEGAN); // Adds Rinnegan to the creative inventory
        });
    }
}
