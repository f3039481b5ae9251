// Stand-in for Minecraft's KeyBinding (intermediary class_304): a named key with its pressed state and press count.
package net.minecraft;

public class class_304 {
    public record class_11900(class_2960 id) {
        public String translationKey() { return "key.category." + id.method_12836() + "." + id.method_12832(); }
    }

    public final String translationKey;
    public final class_3675.class_307 type;
    public final int code;
    public final class_11900 category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    public boolean method_1434() { return pressed; }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** Typed key input: going down counts one press. */
    public void setPressed(boolean down) {
        if (down && !pressed) timesPressed++;
        pressed = down;
    }

    /** The key's printed name: GLFW letter and digit codes are their ASCII characters. */
    public String keyName() { return String.valueOf((char) code); }
}
