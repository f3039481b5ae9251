// Stand-in for Minecraft's HeldItemRenderer (intermediary class_759): draws the first-person hands into the frame.
package net.minecraft;

import java.util.List;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_759 {
    private final List<String> out;

    public class_759(List<String> out) { this.out = out; }

    private static String transform(class_4587 matrices) {
        Matrix4f m = matrices.method_23760().method_23761();
        Vector3f t = m.getTranslation(new Vector3f());
        Vector3f r = m.getNormalizedRotation(new Quaternionf()).getEulerAnglesXYZ(new Vector3f());
        return String.format("translate (%.3f, %.3f, %.3f) rotate (%.1f, %.1f, %.1f)", t.x, t.y, t.z,
                Math.toDegrees(r.x), Math.toDegrees(r.y), Math.toDegrees(r.z));
    }

    /**
     * Tick progress, pitch, swing and equip progress are ignored here; Minecraft's hand renderer
     * moves and turns the hand by them.
     */
    public void method_3228(class_742 player, float tickProgress, float pitch, class_1268 hand, float swingProgress, class_1799 item,
                            float equipProgress, class_4587 matrices, class_11659 queue, int light) {
        matrices.method_22903();
        out.add(hand + " " + transform(matrices) + " holding " + item);
        matrices.method_22909();
    }

    protected void method_3219(class_4587 matrices, class_11659 queue, int light, float equipProgress, float swingProgress, class_1306 arm) {
        out.add("bare arm " + arm + " " + transform(matrices));
    }
}
