/*
 * Limited-use item that gives a large one-time boost to max chakra and regen, capped at two uses
 * per player by a counter stored on ShinraUserData. Past the cap it shows a formatted translated
 * message and returns field_5814 without changing stats or the stack. Otherwise it raises the
 * stats and increments the counter. It also takes one item unless method_68878 is true, plays a
 * sound and syncs chakra, max and regen to the player.
 */
package com.zaldator.shinratensei.item;

import com.zaldator.shinratensei.networking.packets.ChakraSyncPayload;
import com.zaldator.shinratensei.util.ShinraUserData;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class RinneganItem extends class_1792 {
    public RinneganItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (!world.method_8608()) {
            ShinraUserData data = (ShinraUserData) user;
            int uses = data.getRinneganUses();

            // The counter is read before it is incremented, so uses 0 and 1 succeed and the third
            // attempt (uses == 2) is refused. The check comes before any stat change or stack
            // consumption.
            if (uses >= 2) {
                user.method_7353(class_2561.method_43471("message.shinratensei.rinnegan_limit").method_27692(class_124.field_1061), true);
                return class_1269.field_5814;
            }

            // Each accepted use adds 40 max chakra and 0.15 regen, so the two allowed uses
            // together add 80 and 0.30.
            data.setMaxChakra(data.getMaxChakra() + 40.0f);
            data.setChakraRegen(data.getChakraRegen() + 0.15f);
            data.setRinneganUses(uses + 1);

            if (!user.method_68878()) stack.method_7934(1);
            // The sound plays at pitch 0.5, compared with 1.0 for the crystal item.
            world.method_8396(null, user.method_24515(), class_3417.field_14709, class_3419.field_15248, 1.0f, 0.5f);

            ServerPlayNetworking.send((class_3222) user,
                    new ChakraSyncPayload(data.getChakra(), data.getMaxChakra(), data.getChakraRegen()));
        }
        return class_1269.field_5812;
    }
}
