// Stand-in for Minecraft's LootTables (intermediary class_39): the loot table keys the mod names, and the full list.
package net.minecraft;

import java.util.List;

public class class_39 {
    private static final class_5321<class_2378<class_52>> LOOT_TABLE = class_5321.ofRegistry(class_2960.parse("loot_table"));
    public static final class_5321<class_52> field_274 = of("chests/end_city_treasure");
    public static final class_5321<class_52> field_38438 = of("chests/ancient_city");
    public static final class_5321<class_52> field_356 = of("chests/simple_dungeon");
    public static final class_5321<class_52> field_472 = of("chests/abandoned_mineshaft");
    public static final class_5321<class_52> field_24046 = of("chests/bastion_treasure");
    public static final class_5321<class_52> field_251 = of("chests/buried_treasure");
    public static final class_5321<class_52> field_803 = of("chests/jungle_temple");
    public static final class_5321<class_52> field_662 = of("chests/igloo_chest");
    public static final class_5321<class_52> field_22402 = of("gameplay/piglin_bartering");
    public static final class_5321<class_52> field_484 = of("chests/woodland_mansion");
    public static final class_5321<class_52> field_842 = of("chests/stronghold_corridor");
    public static final class_5321<class_52> field_16593 = of("chests/pillager_outpost");
    public static final class_5321<class_52> field_885 = of("chests/desert_pyramid");
    public static final class_5321<class_52> SPAWN_BONUS_CHEST = of("chests/spawn_bonus_chest");
    public static final class_5321<class_52> SHIPWRECK_TREASURE = of("chests/shipwreck_treasure");
    /**
     * ALL holds only the fifteen keys declared here, while Minecraft has many more built-in loot
     * tables.
     */
    public static final List<class_5321<class_52>> ALL = List.of(field_274, field_38438, field_356, field_472, field_24046, field_251,
            field_803, field_662, field_22402, field_484, field_842, field_16593, field_885, SPAWN_BONUS_CHEST, SHIPWRECK_TREASURE);

    private static class_5321<class_52> of(String path) { return class_5321.method_29179(LOOT_TABLE, class_2960.parse(path)); }
}
