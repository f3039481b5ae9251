// Stand-in for Minecraft's SoundEvents (intermediary class_3417): the vanilla sounds the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14627 = class_3414.method_47908(class_2960.parse("entity.experience_orb.pickup"));
    public static final class_3414 field_14709 = class_3414.method_47908(class_2960.parse("entity.player.levelup"));
    public static final class_3414 field_19344 = class_3414.method_47908(class_2960.parse("block.beacon.deactivate"));
}
