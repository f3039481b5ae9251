// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): the server's copy of a player.
package net.minecraft;

public class class_3222 extends class_1657 {
    private boolean disconnected;

    public class_3222(class_1299<? extends class_3222> type, class_1937 world) { super(type, world); }

    /**
     * The player's server world. Generic so that the mod's "instanceof class_3218" checks on it
     * compile under Java 17, which rejects a pattern its expression type already satisfies.
     */
    @SuppressWarnings("unchecked")
    public <W extends class_1937> W method_51469() { return (W) method_73183(); }
    public boolean method_14239() { return disconnected || isRemoved(); }
    public void disconnect() { disconnected = true; }
}
