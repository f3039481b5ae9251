package com.zaldator.shinratensei.registry;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {

    // Bansho Tenin pull
    public static final class_3414 BANSHO_PULL = registerSoundEvent("bansho_pull");

    /**
     * The id takes the mod's namespace, so the name "bansho_pull" becomes
     * shinratensei:bansho_pull, the sound the pull test looks for.
     */
    private static class_3414 registerSoundEvent(String name) {
        class_2960 id = class_2960.method_60655("shinratensei", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /**
     * Sounds register when the class loads, through the static fields; calling this forces that
     * class load.
     */
    public static void registerSounds() {
    }
}
