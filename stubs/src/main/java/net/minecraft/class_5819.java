// Stand-in for Minecraft's Random (intermediary class_5819): a seeded random source.
package net.minecraft;

import java.util.Random;

/**
 * This is a class over java.util.Random; in Minecraft this type is an interface.
 */
public class class_5819 {
    private final Random random;

    public class_5819(long seed) { random = new Random(seed); }

    public int method_43048(int bound) { return random.nextInt(bound); }
    public double method_43058() { return random.nextDouble(); }
    public float nextFloat() { return random.nextFloat(); }
    public long nextLong() { return random.nextLong(); }
    public void setSeed(long seed) { random.setSeed(seed); }
}
