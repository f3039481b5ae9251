// Stand-in for Minecraft's BlockState (intermediary class_2680): a block's state with air-ness and hardness.
package net.minecraft;

public class class_2680 {
    public final class_2248 block;
    private final float hardness;

    class_2680(class_2248 block, float hardness) { this.block = block; this.hardness = hardness; }

    public boolean method_26215() { return block == class_2246.field_10124; }
    public float method_26214(class_1937 world, class_2338 pos) { return hardness; }
    @Override public String toString() { return block.name; }
}
