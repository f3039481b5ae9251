// Stand-in for Minecraft's ClientWorld (intermediary class_638): the client's copies of the server's entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    public class_638(class_5819 random) { super(true, random); }

    @Override
    public List<class_742> method_18456() {
        List<class_742> players = new ArrayList<>();
        for (class_1297 entity : entities()) if (entity instanceof class_742 player) players.add(player);
        return players;
    }
}
