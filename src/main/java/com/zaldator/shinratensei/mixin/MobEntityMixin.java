/*
 * Rolls once per hostile mob, at the end of method_5943, whether it becomes a crystal bearer, and
 * if so sets its attribute base values to fixed boss figures. The result and the checked flag live
 * in the CrystalBearer fields that LivingEntityMixin adds. Bearers are also made to return false
 * from method_5972.
 */
package com.zaldator.shinratensei.mixin;

import com.zaldator.shinratensei.util.CrystalBearer;

import net.minecraft.class_1266;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1528;
import net.minecraft.class_1547;
import net.minecraft.class_1548;
import net.minecraft.class_1571;
import net.minecraft.class_1588;
import net.minecraft.class_1621;
import net.minecraft.class_1937;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_7260;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1308.class)
public abstract class MobEntityMixin extends class_1309 {
    /**
     * Gives a 1-in-300 chance, since method_43048(SPAWN_CHANCE) must return exactly 0.
     */
    @Unique private static final int SPAWN_CHANCE = 300;
    @Unique private static final double BOSS_HEALTH = 250.0;
    @Unique private static final double BOSS_SCALE = 1.5;
    @Unique private static final double BOSS_SPEED = 0.2;
    @Unique private static final double MELEE_DAMAGE = 13.0;
    @Unique private static final double SKELETON_DAMAGE = 6.0;
    @Unique private static final double KNOCKBACK_RES = 0.85;

    protected MobEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Inject(method = "method_5972", at = @At("HEAD"), cancellable = true)
    private void onIsAffectedByDaylight(CallbackInfoReturnable<Boolean> cir) {
        // Cancels at HEAD with false for bearers; others get the normal result. The cast holds
        // because LivingEntityMixin adds CrystalBearer to class_1309, this class's parent.
        if (((CrystalBearer) this).isCrystalBearer()) cir.setReturnValue(false);
    }

    @Inject(method = "method_5943", at = @At("RETURN"))
    private void onInitialize(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData, CallbackInfoReturnable<class_1315> cir) {
        // Only class_1588 instances take part, and the five types on the next line are left out.
        if (!((Object) this instanceof class_1588)) return;
        if ((Object) this instanceof class_1548 || (Object) this instanceof class_1528 || (Object) this instanceof class_7260 || (Object) this instanceof class_1621 || (Object) this instanceof class_1571) return;

        CrystalBearer cb = (CrystalBearer) this;
        // The checked flag is set before the roll, so a mob that loses it is not rolled again on a
        // later method_5943 call or after reload.
        if (cb.hasCheckedCrystal()) return;
        cb.setCheckedCrystal(true);

        if (field_5974.method_43048(SPAWN_CHANCE) == 0) {
            cb.setCrystalBearer(true);

            // Any attribute may be absent on a given mob, so each is null-checked and skipped if
            // missing; BOSS_HEALTH is also passed to method_6033 right after the base value is
            // set.
            if (method_5996(class_5134.field_23716) != null) {
                method_5996(class_5134.field_23716).method_6192(BOSS_HEALTH);
                method_6033((float) BOSS_HEALTH);
            }
            if (method_5996(class_5134.field_47760) != null) method_5996(class_5134.field_47760).method_6192(BOSS_SCALE);
            if (method_5996(class_5134.field_23719) != null) method_5996(class_5134.field_23719).method_6192(BOSS_SPEED);
            if (method_5996(class_5134.field_23718) != null) method_5996(class_5134.field_23718).method_6192(KNOCKBACK_RES);

            if (method_5996(class_5134.field_23721) != null) {
                // class_1547 instances get 6 instead of the 13 used for every other bearer.
                if ((Object) this instanceof class_1547) method_5996(class_5134.field_23721).method_6192(SKELETON_DAMAGE);
                else method_5996(class_5134.field_23721).method_6192(MELEE_DAMAGE);
            }
        }
    }
}
