/*
 * Uses the two items through typed commands and checks the stats they change in ShinraUserData. It
 * also checks their stack counts in survival and creative, their place in creative tabs and loot
 * tables, and the addshinra command that sets stats directly. Loot checks roll each table 4000
 * times under a fixed seed and compare the share of rolls that yield the item.
 */
package com.zaldator.shinratensei.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.zaldator.shinratensei.GameTest;
import com.zaldator.shinratensei.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_7706;

import org.junit.jupiter.api.Test;

class ItemsTest extends GameTest {
    /**
     * The stack in the player's main hand.
     */
    private class_1799 hand() { return game.player.method_5998(class_1268.field_5808); }

    @Test
    void chakraCrystalRaisesMaxAndRegenAndIsUsedUp() {
        start();
        // One crystal adds 1 to max chakra (10 to 11) and 0.005 to regen (0.05 to 0.055). It uses
        // up one of the three and plays the experience pickup sound in the world.
        type("hold shinratensei:chakra_crystal 3", "use");
        assertEquals(11f, server().getMaxChakra());
        assertEquals(0.055f, server().getChakraRegen(), 1e-6);
        assertEquals(2, hand().method_7947());
        assertTrue(game.world.sounds.stream().anyMatch(s -> s.sound().toString().equals("minecraft:entity.experience_orb.pickup")));
        // The client copy changes only after a tick sends the update.
        type("tick 1");
        assertEquals(11f, client().getMaxChakra());

        // In creative the stack stays at 2, but the stats still grow: max goes from 11 to 12.
        type("gamemode creative", "use");
        assertEquals(2, hand().method_7947());
        assertEquals(12f, server().getMaxChakra());
    }

    @Test
    void rinneganWorksTwiceThenRefuses() {
        start();
        assertEquals(1, ModItems.RINNEGAN.getMaxCount());
        // Each of the two uses adds 40 max chakra and 0.15 regen: 10 + 80 = 90, and 0.05 + 0.30 =
        // 0.35.
        type("hold shinratensei:rinnegan 3", "use", "use");
        assertEquals(90f, server().getMaxChakra());
        assertEquals(0.35f, server().getChakraRegen(), 1e-6);
        assertEquals(1, hand().method_7947());
        // A third use fails with a red action bar message, shown in the second-to-last output
        // line, and leaves max at 90 and the use count at 2.
        type("use");
        assertEquals("use: FAIL, holding 1 shinratensei:rinnegan", game.output.get(game.output.size() - 2));
        assertTrue(lastOutput().startsWith("[action bar] [red] "), lastOutput());
        assertEquals(90f, server().getMaxChakra());
        assertEquals(2, server().getRinneganUses());
    }

    @Test
    void rinneganInCreativeStaysButCounts() {
        start();
        // Creative keeps the stack, but the use still counts toward the limit of two.
        type("gamemode creative", "hold shinratensei:rinnegan", "use");
        assertEquals(1, hand().method_7947());
        assertEquals(1, server().getRinneganUses());
    }

    @Test
    void bothItemsAreInTheIngredientsTab() {
        start();
        // The tab class_7706.field_41062 lists exactly the two mod items, crystal first; the
        // COMBAT tab lists none.
        List<String> items = game.creativeTab(class_7706.field_41062).stream().map(s -> s.method_7909().toString()).toList();
        assertEquals(List.of("shinratensei:chakra_crystal", "shinratensei:rinnegan"), items);
        assertTrue(game.creativeTab(class_7706.COMBAT).isEmpty());
    }

    @Test
    void lootTablesRollTheItemsAtTheirChances() {
        start();
        // A fixed seed makes the 4000-roll counts repeat from run to run.
        type("seed 7");
        for (String table : new String[] { "chests/end_city_treasure", "chests/ancient_city" }) {
            assertRolls(table, "shinratensei:rinnegan", 0.04);
        }
        for (String table : new String[] { "chests/simple_dungeon", "chests/abandoned_mineshaft", "chests/bastion_treasure",
                "chests/buried_treasure", "chests/jungle_temple", "chests/igloo_chest", "gameplay/piglin_bartering",
                "chests/woodland_mansion", "chests/stronghold_corridor", "chests/pillager_outpost", "chests/desert_pyramid" }) {
            assertRolls(table, "shinratensei:chakra_crystal", 0.15);
        }
        // The spawn bonus chest yields neither item in 4000 rolls.
        assertEquals(Map.of(), game.rollLoot(class_2960.parse("chests/spawn_bonus_chest"), 4000));
    }

    /** Over 4000 rolls the table yields only that item, at about the given chance. */
    private void assertRolls(String table, String item, double chance) {
        // The 0.02 tolerance is absolute: at 0.15 the count must fall between 520 and 680 of 4000,
        // and at 0.04 between 80 and 240.
        Map<String, Integer> counts = game.rollLoot(class_2960.parse(table), 4000);
        assertEquals(java.util.Set.of(item), counts.keySet(), table);
        assertEquals(chance, counts.get(item) / 4000.0, 0.02, table);
    }

    @Test
    void addshinraSetsAStatAndRejectsBadInput() throws CommandSyntaxException {
        start();
        // Success is reported with the section-sign colour prefix and the new value as a float.
        type("/addshinra maxchakra 50");
        assertEquals("§dUpdated Max Chakra: 50.0", lastOutput());
        assertEquals(50f, server().getMaxChakra());
        type("/addshinra chakra 30");
        assertEquals(30f, server().getChakra());
        type("/addshinra chakraregen 0.2");
        assertEquals(0.2f, server().getChakraRegen());
        // An unknown stat name and a negative value are both refused and leave the stat as it was.
        type("/addshinra foo 3");
        assertEquals("[error] Unknown type! Use one of these: chakra, maxchakra, chakraregen", lastOutput());
        type("/addshinra chakra -1");
        assertTrue(lastOutput().startsWith("[error] Float must not be less than 0.0, found -1.0"), lastOutput());
        assertEquals(30f, server().getChakra());
        // With cheats off the player is not an operator, so the command is hidden and reported as
        // unknown.
        type("cheats off", "/addshinra chakra 5");
        assertTrue(lastOutput().startsWith("[error] Unknown command"), "a player who is no operator: " + lastOutput());
        assertEquals(30f, server().getChakra());

        // A source built directly with level 4 and output sent to a list is still refused; the
        // dispatcher throws Unknown command instead of printing it.
        List<String> console = new ArrayList<>();
        CommandSyntaxException e = org.junit.jupiter.api.Assertions.assertThrows(CommandSyntaxException.class,
                () -> game.serverCommands.execute("addshinra chakra 1", new class_2168(null, 4, console::add)));
        assertTrue(e.getMessage().startsWith("Unknown command"));
    }
}
