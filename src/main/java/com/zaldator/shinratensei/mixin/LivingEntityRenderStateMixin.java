/*
 * Gives each class_10042 render state its own crystal-bearer flag and a class_10444 created with
 * the state, both filled by LivingEntityRendererMixin on each update.
 */
package com.zaldator.shinratensei.mixin;

import com.zaldator.shinratensei.client.util.CrystalBearerState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_10444;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Environment(EnvType.CLIENT)
@Mixin(class_10042.class)
public class LivingEntityRenderStateMixin implements CrystalBearerState {
    @Unique private boolean isCrystalBearer;
    /**
     * Final, so the same instance is refilled on every update rather than replaced.
     */
    @Unique private final class_10444 crystalRenderState = new class_10444();

    @Override public boolean isCrystalBearer() { return isCrystalBearer; }
    @Override public void setCrystalBearer(boolean val) { isCrystalBearer = val; }
    @Override public class_10444 getCrystalRenderState() { return crystalRenderState; }
}
