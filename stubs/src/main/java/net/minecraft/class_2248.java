// Stand-in for Minecraft's Block (intermediary class_2248): a named block kind with one default state.
package net.minecraft;

public class class_2248 implements class_1935 {
    public final String name;
    private final class_2680 defaultState;
    private class_1792 item;

    public class_2248(String name, float hardness) {
        this.name = name;
        this.defaultState = new class_2680(this, hardness);
    }

    public class_2680 method_9564() { return defaultState; }

    /** The block's item, made when first asked for. */
    @Override
    public class_1792 method_8389() {
        if (item == null) item = new class_1792(new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.parse(name))));
        return item;
    }
}
