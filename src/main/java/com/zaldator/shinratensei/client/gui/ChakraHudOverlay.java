/*
 * Draws the player's chakra as an icon and a current | max readout to the left of the hotbar each
 * HUD frame, skipping frames with no player.
 */
package com.zaldator.shinratensei.client.gui;

import com.zaldator.shinratensei.util.ShinraUserData;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;
import org.joml.Matrix3x2fStack;

@Environment(EnvType.CLIENT)
public class ChakraHudOverlay implements HudRenderCallback {
    private static final class_2960 CHAKRA_ICON = class_2960.method_60655("shinratensei", "textures/gui/chakra_icon.png");

    @Override
    public void onHudRender(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        // The cast only succeeds if the client player class implements ShinraUserData; both values
        // are truncated to whole numbers for display.
        ShinraUserData userData = (ShinraUserData) client.field_1724;
        int currentChakra = (int) userData.getChakra();
        int maxChakra = (int) userData.getMaxChakra();

        int width = context.method_51421();
        int height = context.method_51443();

        // Half of a 182-pixel hotbar left of center; on a 480-wide screen this is 149, putting the
        // icon at x 95.
        int hotbarLeft = width / 2 - 91;

        int iconX = hotbarLeft - 54;
        int iconY = height - 43;

        context.method_25290(class_10799.field_56883, CHAKRA_ICON, iconX, iconY, 0, 0, 32, 32, 32, 32);

        Matrix3x2fStack matrices = context.method_51448();

        // Push and pop bracket the translate and scale so they do not carry into later HUD
        // drawing.
        matrices.pushMatrix();

        float offsetX = hotbarLeft - 65.5f;
        float offsetY = height - 12.5f;

        matrices.translate(offsetX, offsetY);

        float scale = 1.10f;
        matrices.scale(scale, scale);

        String current = String.valueOf(currentChakra);
        String slash = "|";
        String max = String.valueOf(maxChakra);


        int widthCurrent = client.field_1772.method_1727(current);
        int widthSlash = client.field_1772.method_1727(slash);
        // The slash is centered on the local origin, the current value ends 2 pixels left of it
        // and the maximum starts 2 pixels right, then all three shift by 25. With a 2-pixel slash
        // and a 12-pixel current value, xSlash is -1 and the value starts at -1 - 12 - 2 + 25 =
        // 10.
        int xSlash = -widthSlash / 2;

        int xCurrent = xSlash - widthCurrent - 2;
        int xMax = xSlash + widthSlash + 2;

        // Colors are ARGB with full alpha.
        int colorNum = 0xFF7E38B7;

        int colorSlash = 0xFF3B2051;
        int colorMax = 0xFF663291;

        context.method_51433(client.field_1772, current, xCurrent + 25, 0, colorNum, true);
        context.method_51433(client.field_1772, slash, xSlash + 25, 0, colorSlash, true);
        context.method_51433(client.field_1772, max, xMax + 25, 0, colorMax, true);

        matrices.popMatrix();
    }
}
