// Stand-in for Minecraft's VertexFormats (intermediary class_290).
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

public class class_290 {
    public static final VertexFormat field_1580 = new VertexFormat("POSITION_COLOR_TEXTURE_OVERLAY_LIGHT_NORMAL");
}
