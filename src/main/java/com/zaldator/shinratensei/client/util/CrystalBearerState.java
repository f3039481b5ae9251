/*
 * Lets a render state carry a crystal-bearer flag and the crystal's render state, which
 * CrystalBearerFeatureRenderer reads through a cast.
 */
package com.zaldator.shinratensei.client.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10444;

@Environment(EnvType.CLIENT)
public interface CrystalBearerState {
    boolean isCrystalBearer();
    void setCrystalBearer(boolean value);

    class_10444 getCrystalRenderState();
}
