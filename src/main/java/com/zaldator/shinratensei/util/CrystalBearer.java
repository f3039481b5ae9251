/*
 * Getter and setter pairs for two flags: whether an object carries a crystal and whether that was
 * checked.
 */
package com.zaldator.shinratensei.util;

public interface CrystalBearer {
    boolean isCrystalBearer();
    void setCrystalBearer(boolean crystalBearer);
    boolean hasCheckedCrystal();
    void setCheckedCrystal(boolean checked);
}
