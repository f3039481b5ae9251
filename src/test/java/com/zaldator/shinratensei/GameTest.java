package com.zaldator.shinratensei;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.shinratensei.util.ShinraUserData;

import java.io.OutputStream;
import java.io.PrintStream;

import standin.Console;
import standin.Game;

/** Starts a stand-in game for a test and feeds it console lines, as a player types them. */
public abstract class GameTest {
    protected Game game;

    protected Game start() {
        // Every test builds its game from the same first argument, 42, and discards printed
        // output, so assertions read game.output instead.
        game = new Game(42, new PrintStream(OutputStream.nullOutputStream()));
        return game;
    }

    protected void type(String... lines) {
        for (String line : lines) Console.run(game, line);
    }

    /**
     * Both casts hold only while the mixins are applied. The server and client players are
     * separate objects, so a sync test compares the two.
     */
    protected ShinraUserData server() { return (ShinraUserData) game.player; }
    protected ShinraUserData client() { return (ShinraUserData) game.client.field_1724; }

    /**
     * Throws IndexOutOfBoundsException when nothing has been output yet.
     */
    protected String lastOutput() { return game.output.get(game.output.size() - 1); }

    /** For a value the mod takes from the wall clock during a frame that may come late: it lies from low to high. */
    protected static void assertBetween(double low, double high, double actual, String message) {
        assertTrue(actual >= low && actual <= high, message + ": " + actual + " is not from " + low + " to " + high);
    }
}
