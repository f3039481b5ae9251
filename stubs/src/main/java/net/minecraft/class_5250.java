// Stand-in for Minecraft's MutableText (intermediary class_5250): text with a style and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import standin.Lang;

public class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;
    private class_2583 style = class_2583.field_24360;
    public final List<class_2561> siblings = new ArrayList<>();

    class_5250(String content, boolean translatable) { this.content = content; this.translatable = translatable; }

    public class_5250 method_10862(class_2583 style) { this.style = style; return this; }
    public class_5250 method_10852(class_2561 sibling) { siblings.add(sibling); return this; }
    public class_5250 method_27692(class_124 formatting) { this.style = style.method_10977(formatting); return this; }
    @Override public class_2583 method_10866() { return style; }

    /** This text alone, translated, without siblings. */
    public String ownString() { return translatable ? Lang.translate(content) : content; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(ownString());
        for (class_2561 sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    /**
     * Gives the plain string; Minecraft's toString prints a debug form.
     */
    @Override public String toString() { return getString(); }
}
