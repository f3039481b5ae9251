/*
 * Checks what the mod draws and opens on the client by reading the recorded frame, the HUD lines
 * and the current screen after typed console input. The chakra readout and charge bar are checked
 * as drawn quads and text, and the Bansho caption by how long it lasts. The two tool screens are
 * checked by clicking their sliders and reading back the static values they write. Client timing
 * state lives in static fields of ShinraTenseiClient, so tests set or backdate those fields
 * directly instead of waiting.
 */
package com.zaldator.shinratensei.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.shinratensei.GameTest;
import com.zaldator.shinratensei.client.gui.helper.ThirdPersonConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_357;

import org.junit.jupiter.api.Test;

class HudAndScreensTest extends GameTest {
    /**
     * HUD lines of the last rendered frame, in draw order; the chakra readout is drawn first, so
     * subList(0, 4) is its icon and three texts.
     */
    private List<String> hud() { return game.frame.hud; }

    @Test
    void chakraReadoutShowsWholeNumbersLeftOfTheHotbar() {
        start();
        // Chakra 7.6 plus two ticks of 0.05 regen is 7.7, yet the readout shows '7': the value is
        // cut to a whole number, not rounded.
        type("/addshinra chakra 7.6", "tick 2");
        assertEquals(List.of(
                "quad minecraft:pipeline/gui_textured shinratensei:textures/gui/chakra_icon.png at (175.0, 317.0) size 32x32 uv (0.0, 0.0) of 32x32 color FFFFFFFF",
                "text '7' at (178.9, 347.5) scale 1.10 color FF7E38B7 shadow",
                "text '|' at (187.7, 347.5) scale 1.10 color FF3B2051 shadow",
                "text '10' at (196.5, 347.5) scale 1.10 color FF663291 shadow"), hud().subList(0, 4));
    }

    @Test
    void chargeBarMarkerAndStrengthFollowTheChargeTime() {
        start();
        UUID uuid = game.player.method_5667();
        // Each case gives the marker at that charge time and 100 ms later, as the frame may come late.
        String[][] cases = { { "200", "268", "269", "Safe' at (359.0", "FF55FF55" }, { "784", "284", "287", "Hazard' at (353.0", "FFFFAA00" },
                { "1684", "311", "314", "Annihilation' at (335.0", "FFFF5555" }, { "9000", "364", "364", "Annihilation'", "FFFF5555" } };
        // Each case backdates the charge start by c[0] ms and renders. It expects the marker's x
        // within c[1] to c[2] and the label to hold text c[3] and colour c[4]. By 9000 ms the
        // marker is pinned at 364.
        for (String[] c : cases) {
            ShinraTenseiClient.chargeStartTimes.put(uuid, System.currentTimeMillis() - Long.parseLong(c[0]));
            game.renderFrame();
            // The bar quad is drawn exactly once per frame while a charge is in the map.
            assertEquals(1, game.frame.find("shinra_tensei_bar.png at (272.0, 290.0) size 97x7").size());
            String marker = game.frame.find("shinra_tensei_marker.png at (").get(0);
            assertTrue(marker.contains(", 286.0)"), marker);
            // The regex keeps the text between 'at (' and the first comma, which is the marker's
            // x.
            assertBetween(Double.parseDouble(c[1]), Double.parseDouble(c[2]), Double.parseDouble(marker.replaceAll(".* at \\(([^,]*),.*", "$1")), c[0] + " ms");
            String state = game.frame.find("font shinratensei:shinra_font").get(0);
            assertTrue(state.contains(c[3]) && state.contains(c[4]), state);
        }
        // With no charge entry for the player, the bar, marker and label all disappear in the next
        // frame.
        ShinraTenseiClient.chargeStartTimes.remove(uuid);
        game.renderFrame();
        assertTrue(game.frame.find("shinra_tensei").isEmpty());
        assertTrue(hud().stream().noneMatch(line -> line.contains("missing")));
    }

    @Test
    void banshoCaptionShowsForTwoAndAHalfSeconds() {
        start();
        // Chakra is raised to 20 first so the cast is affordable, and a pig 4 blocks ahead gives
        // the pull a target.
        type("/addshinra maxchakra 20", "/addshinra chakra 20", "tick 1");
        game.spawn(standin.Kinds.PIG, 0, 0, 4);
        type("key P press", "tick 1");
        assertTrue(hud().contains("text 'Used ' at (269.0, 307.0) color FFAAAAAA shadow"));
        assertTrue(hud().contains("text 'Bansho Tenin' at (299.0, 307.0) color FF55FF55 shadow font shinratensei:custom_font"));
        // Backdating the caption start by 2500 ms makes it 2.5 s old, so the next frame draws no
        // Bansho text.
        ShinraTenseiClient.banshoTextStartTime -= 2500;
        game.renderFrame();
        assertTrue(game.frame.find("Bansho").isEmpty());
    }

    @Test
    void armToolSlidersMoveTheToolValuesAndClosingPrintsThem() {
        start();
        // Set before the screen opens, since the screen builds its sliders from the current tool
        // values; child 1 then sits at slider position 0.75 for a value of 1.5.
        ShinraTenseiClient.toolTy = 1.5f;
        type("/armtool", "tick 1");
        assertEquals("Arm Positioning Tool", game.client.currentScreen.field_22785.getString());
        assertEquals(6, game.client.currentScreen.children.size());
        assertEquals(0.75, ((class_357) game.client.currentScreen.children.get(1)).field_22753, 1e-6);
        assertEquals("Rotate Z: 0.00", game.client.currentScreen.children.get(5).method_25369().getString());

        // Screen points that land on the first slider and on the Rotate Z slider; the values they
        // set, -3 and 180, are read back from the static fields.
        type("click 224 30");
        assertEquals(-3f, ShinraTenseiClient.toolTx);
        type("click 419 160");
        assertEquals(180f, ShinraTenseiClient.toolRz);

        // Closing the screen prints the tool values as Java lines to System.out. Output is
        // captured here and restored in finally even if esc throws, so later tests print normally.
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            type("esc");
        } finally {
            System.setOut(stdout);
        }
        assertTrue(game.client.currentScreen == null);
        assertTrue(printed.toString().contains("matrices.translate(-3.00f, 1.50f, 0.00f);"), printed.toString());
        assertTrue(printed.toString().contains("matrices.multiply(RotationAxis.POSITIVE_Z.rotationDegrees(180.00f));"));
    }

    @Test
    void thirdPersonToolWritesTheConfigAndResetsIt() {
        start();
        type("/thirdpersontool", "tick 1");
        assertEquals(37, game.client.currentScreen.children.size());
        // Three clicks at fixed positions set right arm pitch 180, right arm Z -10 and body Z 10
        // in the static ThirdPersonConfig; child 35's label shows the body value.
        type("click 169 40", "click 24 150", "click 489 295");
        assertEquals(180f, ThirdPersonConfig.rightArmPitch);
        assertEquals(-10f, ThirdPersonConfig.rightArmZ);
        assertEquals(10f, ThirdPersonConfig.bodyZ);
        assertEquals("Body Z: 10.0", game.client.currentScreen.children.get(35).method_25369().getString());

        // This click resets every value to 0 and rebuilds the screen, so child 35 is a new slider
        // whose label carries no number. The reset also keeps these static values from leaking
        // into other tests.
        type("click 540 15");
        assertEquals(0f, ThirdPersonConfig.rightArmPitch);
        assertEquals(0f, ThirdPersonConfig.bodyZ);
        assertEquals("Body Z", game.client.currentScreen.children.get(35).method_25369().getString(), "a fresh screen");
        // The title is drawn exactly once, at (236, 10), in the frame after the reset.
        assertTrue(game.frame.find("text 'Third Person Master Adjuster' at (236.0, 10.0)").size() == 1);
    }

    @Test
    void keyBindingsAreListedUnderAbilities() {
        start();
        type("keys");
        // The keys command prints the bindings last, so the final three output lines are the mod's
        // three abilities with their keys and category.
        assertEquals(List.of("Shinra Tensei [O] in Abilities", "Bansho Tenin [P] in Abilities", "Flight [G] in Abilities"),
                game.output.subList(game.output.size() - 3, game.output.size()));
    }
}
