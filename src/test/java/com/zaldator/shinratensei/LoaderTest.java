/*
 * Builds one Game and checks what loading left behind. The common entrypoint ran and then the
 * client one. The player object carries the mod's player data at its starting values of 10 chakra,
 * 10 maximum and 0.05 regen. Exactly fifteen mixins were applied, one of them onto class_1657.
 */
package com.zaldator.shinratensei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.shinratensei.util.ShinraUserData;

import java.io.PrintStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.Game;
import standin.Loader;

class LoaderTest {
    @Test
    void bothEntrypointsRunAndTheMixinsApply() {
        Game game = new Game(1, new PrintStream(OutputStream.nullOutputStream()));

        // The list is compared in order, so the client entrypoint must run after the common one.
        assertEquals(List.of(ShinraTensei.class.getName(), "com.zaldator.shinratensei.client.ShinraTenseiClient"), Loader.RAN);
        ShinraUserData data = assertInstanceOf(ShinraUserData.class, game.player);
        assertEquals(10f, data.getChakra());
        assertEquals(10f, data.getMaxChakra());
        assertEquals(0.05f, data.getChakraRegen());
        assertEquals(15, Loader.appliedMixins().size());
        assertTrue(Loader.appliedMixins().contains("net.minecraft.class_1657 <- com.zaldator.shinratensei.mixin.PlayerEntityMixin"));
    }
}
