/*
 * Accessor pairs for a holder's current chakra, its maximum, its regeneration value and its
 * Rinnegan use count.
 */
package com.zaldator.shinratensei.util;

public interface ShinraUserData {
    float getChakra();
    void setChakra(float chakra);
    float getMaxChakra();
    void setMaxChakra(float maxChakra);
    float getChakraRegen();
    void setChakraRegen(float chakraRegen);
    int getRinneganUses();
    void setRinneganUses(int rinneganUses);
}
