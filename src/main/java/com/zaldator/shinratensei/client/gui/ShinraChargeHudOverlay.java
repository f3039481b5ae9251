/*
 * While ShinraTenseiClient.chargeStartTimes holds an entry for the local player's UUID, draws a
 * charge bar with a sliding marker above the hotbar and, below it, an output strength label whose
 * state name and color step up with charge time. Charge time is the seconds held minus a 0.25
 * second lead-in, capped at 3.2. The bar is drawn in a pushed frame translated to the screen
 * center, and the text afterwards in plain screen coordinates.
 */
package com.zaldator.shinratensei.client.gui;

import com.zaldator.shinratensei.client.ShinraTenseiClient;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_10799;
import net.minecraft.class_11719;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import net.minecraft.class_9779;
import org.joml.Matrix3x2fStack;

@Environment(EnvType.CLIENT)
public class ShinraChargeHudOverlay implements HudRenderCallback {

    private static final class_2960 SHINRA_BAR = class_2960.method_60655("shinratensei", "textures/gui/shinra_tensei_bar.png");
    private static final class_2960 SHINRA_MARKER = class_2960.method_60655("shinratensei", "textures/gui/shinra_tensei_marker.png");


    @Override
    public void onHudRender(class_332 context, class_9779 renderTickCounter) {
        class_310 client = class_310.method_1551();

        if (client == null || client.field_1724 == null) return;

        UUID uuid = client.field_1724.method_5667();


        if (ShinraTenseiClient.chargeStartTimes.containsKey(uuid)) {
            long startTime = ShinraTenseiClient.chargeStartTimes.get(uuid);
            long currentTime = System.currentTimeMillis();

            float elapsedTotal = (currentTime - startTime) / 1000f;
            // Holding for 1.0 second gives 0.75 seconds of charge; anything under 0.25 seconds
            // stays at 0.
            float chargeTime = Math.max(0, elapsedTotal - 0.25f);
            if (chargeTime > 3.2f) chargeTime = 3.2f;

            int screenWidth = context.method_51421();
            int screenHeight = context.method_51443();

            float scale = 1.0f;


            int barY = screenHeight - 70;


            Matrix3x2fStack matrices = context.method_51448();
            matrices.pushMatrix();
            matrices.translate(screenWidth / 2f, barY);
            matrices.scale(scale, scale);

            int barWidth = 97;
            int barHeight = 7;
            // Integer division truncates, so the 97-pixel bar spans -48 to 49 around the screen
            // center.
            int barX = -barWidth / 2;
            int barYLocal = 0;

            // 30 pixels per second of charge; at the 3.2 cap this is 96, one short of the bar
            // width. With 0.75 seconds the marker sits at -48 - 4 + 22 = -30.
            int pixelOffset = (int) (chargeTime * 30.0f);
            if (pixelOffset > 96) pixelOffset = 96;

            int markerWidth = 10;
            int markerHeight = 6;
            int markerX = barX - 4 + pixelOffset;
            int markerY = barYLocal - 4;

            int barColor = 0xAAFFFFFF;
            int markerColor = 0xDDFFFFFF;

            // The bar is tinted with a partly transparent white, while the marker is drawn
            // untinted.
            context.method_25291(class_10799.field_56883, SHINRA_BAR, barX, barYLocal, 0, 0, barWidth, barHeight, barWidth, barHeight, barColor);

            context.method_25290(class_10799.field_56883, SHINRA_MARKER, markerX, markerY, 0, 0, markerWidth, markerHeight, markerWidth, markerHeight);

            matrices.popMatrix();



            class_2960 shinraFont = class_2960.method_60655("shinratensei", "shinra_font");

            String prefix = "hud.shinratensei.output_strength";
            String stateName = "hud.shinratensei.safe";
            int stateColor = 0xFF55FF55;

            // Under 0.3 seconds is safe, 0.3 to under 1.4 hazard, 1.4 or more annihilation; 0.75
            // seconds shows hazard.
            if (chargeTime >= 1.4f) {
                stateName = "hud.shinratensei.annihilation";
                stateColor = 0xFFFF5555;
            } else if (chargeTime >= 0.3f) {
                stateName = "hud.shinratensei.hazard";
                stateColor = 0xFFFFAA00;
            }

            class_2561 prefixText = class_2561.method_43471(prefix);
            class_5250 stateText = class_2561.method_43471(stateName)
                    .method_10862(class_2583.field_24360.method_27704(new class_11719.class_11721(shinraFont)));


            int prefixWidth = client.field_1772.method_27525(prefixText);
            int stateWidth = client.field_1772.method_27525(stateText);
            // Both parts are measured with their own fonts so the joined line can be centered as
            // one.
            int totalTextWidth = prefixWidth + stateWidth;

            int textX = (screenWidth - totalTextWidth) / 2;

            // Bar height plus a 10-pixel gap below the bar top: screenHeight - 70 + 7 + 10 =
            // screenHeight - 53.
            int textY = barY + (int)(barHeight * scale) + 10;

            context.method_51439(client.field_1772, prefixText, textX, textY, 0xFFAAAAAA, true);

            context.method_51439(client.field_1772, stateText, textX + prefixWidth, textY, stateColor, true);
        }
    }
}
