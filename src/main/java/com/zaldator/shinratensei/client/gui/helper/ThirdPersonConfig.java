/*
 * Holds mutable, client-only offsets for six body parts (right arm, left arm, right leg, left leg,
 * head and body). Each part has three rotation values (pitch, yaw, roll) and three position values
 * (X, Y, Z). The fields are public and static, so any client code reads and writes them directly,
 * with no instance, no copy and no synchronisation, and every one starts at zero.
 */
package com.zaldator.shinratensei.client.gui.helper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Marked client-only for Fabric, so these fields should be referenced only from code that runs on
 * the client side.
 */
@Environment(EnvType.CLIENT)
public class ThirdPersonConfig {
    // Right Arm
    public static float rightArmPitch = 0.0f;
    public static float rightArmYaw = 0.0f;
    public static float rightArmRoll = 0.0f;
    public static float rightArmX = 0.0f;
    public static float rightArmY = 0.0f;
    public static float rightArmZ = 0.0f;
    // Left Arm
    public static float leftArmPitch = 0.0f;
    public static float leftArmYaw = 0.0f;
    public static float leftArmRoll = 0.0f;
    public static float leftArmX = 0.0f;
    public static float leftArmY = 0.0f;
    public static float leftArmZ = 0.0f;
    // Right Leg
    public static float rightLegPitch = 0.0f;
    public static float rightLegYaw = 0.0f;
    public static float rightLegRoll = 0.0f;
    public static float rightLegX = 0.0f;
    public static float rightLegY = 0.0f;
    public static float rightLegZ = 0.0f;
    // Left Leg
    public static float leftLegPitch = 0.0f;
    public static float leftLegYaw = 0.0f;
    public static float leftLegRoll = 0.0f;
    public static float leftLegX = 0.0f;
    public static float leftLegY = 0.0f;
    public static float leftLegZ = 0.0f;
    // Head
    public static float headPitch = 0.0f;
    public static float headYaw = 0.0f;
    public static float headRoll = 0.0f;
    public static float headX = 0.0f;
    public static float headY = 0.0f;
    public static float headZ = 0.0f;
    // Body
    public static float bodyPitch = 0.0f;
    public static float bodyYaw = 0.0f;
    public static float bodyRoll = 0.0f;
    public static float bodyX = 0.0f;
    public static float bodyY = 0.0f;
    public static float bodyZ = 0.0f;
}
