// Stand-in for Blaze3D's GlStateManager: binds a GL program.
package com.mojang.blaze3d.opengl;

import org.lwjgl.opengl.GL20;

public class GlStateManager {
    public static void _glUseProgram(int program) {
        GL20.glUseProgram(program);
    }
}
