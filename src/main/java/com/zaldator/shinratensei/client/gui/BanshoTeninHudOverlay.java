/*
 * Draws a two-part "Used Bansho Tenin" notice centered near the bottom of the HUD for 2.5 seconds
 * after ShinraTenseiClient.banshoTextStartTime is set to a current timestamp.
 */
package com.zaldator.shinratensei.client.gui;

import com.zaldator.shinratensei.client.ShinraTenseiClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_11719;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class BanshoTeninHudOverlay implements HudRenderCallback {

    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        long elapsed = System.currentTimeMillis() - ShinraTenseiClient.banshoTextStartTime;

        // A start time of zero or less means nothing to show; otherwise the text stays while under
        // 2500 ms have passed.
        if (ShinraTenseiClient.banshoTextStartTime > 0 && elapsed < 2500) {
            class_310 client = class_310.method_1551();
            int width = client.method_22683().method_4486();
            int height = client.method_22683().method_4502();

            class_5250 usedText = class_2561.method_43470("Used ").method_27692(class_124.field_1080);
            // The name part is green in the mod's own font, while "Used " keeps the default font
            // in gray.
            class_5250 banshoText = class_2561.method_43470("Bansho Tenin").method_10862(
                    class_2583.field_24360.method_10977(class_124.field_1060)
                            .method_27704(new class_11719.class_11721(class_2960.method_60655("shinratensei", "custom_font")))
            );
            class_2561 finalText = usedText.method_10852(banshoText);

            // Width is measured on the combined text so both fonts count toward centering.
            int textWidth = client.field_1772.method_27525(finalText);
            int x = (width - textWidth) / 2;
            // 53 pixels above the bottom, the same offset the charge overlay uses for its strength
            // text.
            int y = height - 53;
            drawContext.method_51439(client.field_1772, finalText, x, y, 0xFFFFFFFF, true);
        }
    }
}
