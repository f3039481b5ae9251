/*
 * Copies each entity's crystal-bearer flag into its render state at the end of method_62355, and
 * for bearers fills that state's extra class_10444 with the chakra crystal stack through
 * method_1551().method_65386().method_65596. The entity and its method_5628 value are passed along
 * with the stack.
 */
package com.zaldator.shinratensei.mixin;

import com.zaldator.shinratensei.client.util.CrystalBearerState;
import com.zaldator.shinratensei.registry.ModItems;
import com.zaldator.shinratensei.util.CrystalBearer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_811;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_922.class)
public class LivingEntityRendererMixin {
    /**
     * One stack shared by every render; it is only passed as an argument here.
     */
    @Unique private static final class_1799 CRYSTAL_STACK = new class_1799(ModItems.CHAKRA_CRYSTAL);

    // Wildcard so the target is matched by method name regardless of descriptor
    @Inject(method = "method_62355*", at = @At("TAIL"))
    private void onUpdateRenderState(class_1309 entity, class_10042 state, float tickDelta, CallbackInfo ci) {
        // The cast to CrystalBearerState relies on LivingEntityRenderStateMixin adding that
        // interface to every class_10042; entities without CrystalBearer leave the state's flag as
        // it was.
        if (entity instanceof CrystalBearer cb) {
            var cbs = (CrystalBearerState) state;
            cbs.setCrystalBearer(cb.isCrystalBearer());
            // Non-bearers only get the flag cleared; their crystal render state is not refilled.
            if (cb.isCrystalBearer()) {
                class_310.method_1551().method_65386().method_65596(
                        cbs.getCrystalRenderState(),
                        CRYSTAL_STACK,
                        class_811.field_4318,
                        entity.method_73183(),
                        entity,
                        entity.method_5628()
                );
            }
        }
    }
}
