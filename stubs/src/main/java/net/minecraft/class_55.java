// Stand-in for Minecraft's LootPool (intermediary class_55): rolls, conditions and entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_55 {
    private final class_44 rolls;
    private final List<class_219> conditions;
    private final List<class_77> entries;

    private class_55(class_56 builder) {
        rolls = builder.rolls;
        conditions = List.copyOf(builder.conditions);
        entries = List.copyOf(builder.entries);
    }

    public static class_56 method_347() { return new class_56(); }

    /** Each roll passes every condition or yields nothing; a passing roll yields one entry's item. */
    public void roll(class_5819 random, List<class_1799> out) {
        for (int i = 0; i < (int) rolls.value(); i++) {
            boolean pass = true;
            // Conditions are tested on every roll here; Minecraft tests a pool's conditions once
            // and skips all of its rolls when they fail.
            for (class_219 condition : conditions) pass &= condition.test(random);
            if (pass && !entries.isEmpty()) out.add(new class_1799(entries.get(random.method_43048(entries.size())).item()));
        }
    }

    public static class class_56 {
        private class_44 rolls = class_44.method_32448(1);
        private final List<class_219> conditions = new ArrayList<>();
        private final List<class_77> entries = new ArrayList<>();

        public class_56 method_352(class_44 rolls) { this.rolls = rolls; return this; }
        public class_56 method_356(class_219 condition) { conditions.add(condition); return this; }
        public class_56 method_351(class_77 entry) { entries.add(entry); return this; }
        public class_55 build() { return new class_55(this); }
    }
}
