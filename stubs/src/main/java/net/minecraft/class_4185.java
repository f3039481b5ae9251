// Stand-in for Minecraft's ButtonWidget (intermediary class_4185): a labelled button that runs its action when clicked.
package net.minecraft;

public class class_4185 extends class_339 {
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 action;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4241 action) { this.message = message; this.action = action; }

        public class_7840 method_46434(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; }
        public class_4185 method_46431() { return new class_4185(this); }
    }

    private final class_4241 action;

    private class_4185(class_7840 builder) {
        super(builder.x, builder.y, builder.width, builder.height, builder.message);
        this.action = builder.action;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 action) { return new class_7840(message, action); }

    /**
     * A click runs the action at once here, with no active check or click sound as in Minecraft's
     * button.
     */
    @Override public void onClick(double px, double py) { action.onPress(this); }
}
