// Stand-in for Minecraft's RaycastContext (intermediary class_3959): the segment a raycast walks.
package net.minecraft;

public class class_3959 {
    public enum class_3960 { field_17558 }
    public enum class_242 { field_1348 }

    public final class_243 start;
    public final class_243 end;

    /**
     * Shape, fluid and entity are dropped; Minecraft uses them to choose what stops the ray.
     */
    public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluid, class_1297 entity) {
        this.start = start;
        this.end = end;
    }
}
