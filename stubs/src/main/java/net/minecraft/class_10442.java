// Stand-in for Minecraft's ItemModelManager (intermediary class_10442): resolves a stack's item model file.
package net.minecraft;

import standin.Resources;

public class class_10442 {
    public void method_65596(class_10444 state, class_1799 stack, class_811 context, class_1937 world, class_11566 holder, int seed) {
        state.model = stack.method_7960() ? null : Resources.check(stack.method_7909().id(), "items/", ".json") + " " + context;
    }
}
