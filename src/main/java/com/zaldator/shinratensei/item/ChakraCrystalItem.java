/*
 * Consumable item whose use permanently raises the user's chakra capacity and regeneration, then
 * sends the new values to that player. The use hook casts the player to ShinraUserData and bumps
 * both stats. It then takes one item from the stack unless method_68878 is true, plays a sound,
 * and sends a ChakraSyncPayload with current chakra, max and regen.
 */
package com.zaldator.shinratensei.item;

import com.zaldator.shinratensei.networking.packets.ChakraSyncPayload;
import com.zaldator.shinratensei.util.ShinraUserData;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ChakraCrystalItem extends class_1792 {
    public ChakraCrystalItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // The stat changes and the sync packet run only when method_8608 returns false, but both
        // branches return field_5812.
        if (!world.method_8608()) {
            ShinraUserData data = (ShinraUserData) user;
            // Each use adds 1.0 max chakra and 0.005 regen with no upper bound here, so five uses
            // turn a max of 100 into 105.
            data.setMaxChakra(data.getMaxChakra() + 1.0f);
            data.setChakraRegen(data.getChakraRegen() + 0.005f);

            if (!user.method_68878()) {
                stack.method_7934(1);
            }

            world.method_8396(null, user.method_24515(), class_3417.field_14627, class_3419.field_15248, 1.0f, 1.0f);

            // The cast assumes the user is a class_3222 whenever this branch runs. The payload
            // carries the unchanged current chakra together with the raised max and regen.
            ServerPlayNetworking.send((class_3222) user,
                    new ChakraSyncPayload(data.getChakra(), data.getMaxChakra(), data.getChakraRegen()));
        }
        return class_1269.field_5812;
    }
}
