// Stand-in for Minecraft's LootTable (intermediary class_52): pools rolled with the world's random.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) { this.pools = pools; }

    /**
     * This rolls with a bare random source; Minecraft rolls a table through a loot context.
     */
    public List<class_1799> roll(class_5819 random) {
        List<class_1799> out = new ArrayList<>();
        for (class_55 pool : pools) pool.roll(random, out);
        return out;
    }

    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        public class_53 method_336(class_55.class_56 pool) { pools.add(pool.build()); return this; }
        public class_52 build() { return new class_52(List.copyOf(pools)); }
    }
}
