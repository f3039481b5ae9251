/*
 * Adds a crystal-bearer flag and a checked flag to every class_1309 through CrystalBearer, saves
 * and loads both with the entity's custom data, and uses the bearer flag to add particles, a
 * CHAKRA_CRYSTAL drop and bonus experience. Each effect also needs the entity to be a class_1588.
 * MobEntityMixin makes the bearer roll and reads the checked flag so it rolls only once.
 */
package com.zaldator.shinratensei.mixin;

import com.zaldator.shinratensei.registry.ModItems;
import com.zaldator.shinratensei.util.CrystalBearer;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 implements CrystalBearer {
    /**
     * Saved with the entity, so a reloaded mob is not rolled again by MobEntityMixin.
     */
    @Unique private boolean hasCheckedCrystal = false;
    @Unique private boolean isCrystalBearer = false;
    @Unique private static final int BONUS_XP = 250;

    public LivingEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Override public boolean isCrystalBearer() { return isCrystalBearer; }
    @Override public void setCrystalBearer(boolean val) { this.isCrystalBearer = val; }

    @Override public boolean hasCheckedCrystal() { return hasCheckedCrystal; }
    @Override public void setCheckedCrystal(boolean val) { this.hasCheckedCrystal = val; }

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void onTick(CallbackInfo ci) {
        if (isCrystalBearer() && (Object) this instanceof class_1588) {
            // Particles spawn only when method_8608 holds on the entity's world, and only on even
            // values of field_6012.
            if (method_73183().method_8608() && field_6012 % 2 == 0) {
                // X and Z are offset by (r - 0.5) * method_17681() * 2, within ±method_17681(),
                // and Y by r * method_17682(); e.g. r = 0.75 with a method_17681 of 0.6 gives an X
                // offset of 0.25 * 0.6 * 2 = 0.3.
                double px = method_23317() + (field_5974.method_43058() - 0.5) * method_17681() * 2.0;
                double py = method_23318() + field_5974.method_43058() * method_17682();
                double pz = method_23321() + (field_5974.method_43058() - 0.5) * method_17681() * 2.0;
                method_73183().method_8406(class_2398.field_22246, px, py, pz, 0.0, 0.05, 0.0);
            }
        }
    }

    @Inject(method = "method_16077", at = @At("TAIL"))
    private void onDropLoot(class_3218 world, class_1282 damageSource, boolean causedByPlayer, CallbackInfo ci) {
        if (isCrystalBearer() && causedByPlayer && (Object) this instanceof class_1588) {
            // Only when causedByPlayer is true is CHAKRA_CRYSTAL passed to method_5706, after the
            // normal loot.
            this.method_5706(world, ModItems.CHAKRA_CRYSTAL);
        }
    }

    @Inject(method = "method_23883", at = @At("TAIL"))
    private void onDropExperience(class_3218 world, @Nullable class_1297 attacker, CallbackInfo ci) {
        if (isCrystalBearer() && attacker != null && (Object) this instanceof class_1588) {
            // Any non-null attacker qualifies, not only players, for the fixed BONUS_XP of 250
            // passed to method_31493.
            class_1303.method_31493(world, method_73189(), BONUS_XP);
        }
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void onWriteCustomData(class_11372 view, CallbackInfo ci) {
        view.method_71472("isCrystalBearer", isCrystalBearer);
        view.method_71472("hasCheckedCrystal", hasCheckedCrystal);
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void onReadCustomData(class_11368 view, CallbackInfo ci) {
        // Each key is read only when present, so data saved without it leaves the field at false.
        if (view.contains("isCrystalBearer")) {
            this.isCrystalBearer = view.method_71433("isCrystalBearer", false);
        }
        if (view.contains("hasCheckedCrystal")) {
            this.hasCheckedCrystal = view.method_71433("hasCheckedCrystal", false);
        }
    }
}
