/*
 * Stores chakra, its maximum, a regen step and a Rinnegan use count on every class_1657 through
 * ShinraUserData, and saves and loads them with the player's custom data. Each tick where
 * method_8608 is false, chakra regenerates unless ModMessages reports the player charging, and the
 * three chakra values are sent to that player. Attacks and incoming damage are checked against
 * BanshoTeninManager, so a caught target is hit and flung when attacked, or released when it deals
 * damage.
 */
package com.zaldator.shinratensei.mixin;

import com.zaldator.shinratensei.networking.ModMessages;
import com.zaldator.shinratensei.networking.packets.ChakraSyncPayload;
import com.zaldator.shinratensei.skills.BanshoTeninManager;
import com.zaldator.shinratensei.util.ShinraUserData;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements ShinraUserData {
    /**
     * These defaults match the fallbacks used when loading, so a player without saved data starts
     * the same either way.
     */
    @Unique private float chakra = 10.0F;
    @Unique private float maxChakra = 10.0F;
    @Unique private float chakraRegen = 0.05F;
    @Unique private int rinneganUses = 0;

    @Override public float getChakra() { return this.chakra; }
    /**
     * Clamps into [0, maxChakra]; e.g. 10.03 with a max of 10 becomes 10, and -1 becomes 0.
     */
    @Override public void setChakra(float chakra) { this.chakra = Math.max(0, Math.min(chakra, this.maxChakra)); }
    @Override public float getMaxChakra() { return this.maxChakra; }
    /**
     * Lowering the maximum does not clamp current chakra here; the else branch of the next
     * non-charging tick does, through setChakra(maxChakra).
     */
    @Override public void setMaxChakra(float maxChakra) { this.maxChakra = maxChakra; }
    @Override public float getChakraRegen() { return this.chakraRegen; }
    @Override public void setChakraRegen(float chakraRegen) { this.chakraRegen = chakraRegen; }
    @Override public int getRinneganUses() { return this.rinneganUses; }
    @Override public void setRinneganUses(int uses) { this.rinneganUses = uses; }

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void onTick(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        if (!player.method_73183().method_8608()) {
            if (!ModMessages.isPlayerCharging((class_3222) player)) {
                // Example: 9.98 + 0.05 = 10.03 is clamped to 10. While charging, chakra gets no
                // regen.
                if (chakra < maxChakra) {
                    this.setChakra(chakra + chakraRegen);
                } else {
                    this.setChakra(maxChakra);
                }
            }
            // Sent every tick on that side, whether or not the values changed, and also while
            // charging.
            ServerPlayNetworking.send((class_3222) player, new ChakraSyncPayload(chakra, maxChakra, chakraRegen));
        }
    }

    /**
     * At HEAD, so the normal attack still runs after this.
     */
    @Inject(method = "method_7324", at = @At("HEAD"))
    private void onAttackEntity(class_1297 target, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        if (!player.method_73183().method_8608() && player instanceof class_3222 serverPlayer) {
            if (BanshoTeninManager.isTargetCaught(serverPlayer, target)) {
                // A caught target takes 5 damage from the source built by
                // method_48923().method_48802(player); method_5762 then gets the normalized look
                // vector times 2.5 with 0.5 added to Y, e.g. looking along +X gives (2.5, 0.5, 0).
                target.method_64397((class_3218) player.method_73183(), player.method_48923().method_48802(player), 5.0F);

                class_243 lookDir = player.method_5720().method_1029();
                target.method_5762(lookDir.field_1352 * 2.5, lookDir.field_1351 * 2.5 + 0.5, lookDir.field_1350 * 2.5);

                target.field_64356 = true;
                // Removing the target afterwards means each catch yields this hit only once.
                BanshoTeninManager.removeTarget(serverPlayer, target);
            }
        }
    }

    @Inject(method = "method_64397", at = @At("HEAD"))
    private void onTakeDamage(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;

        if (!player.method_73183().method_8608() && player instanceof class_3222 serverPlayer) {
            // At HEAD, so a caught attacker is released whether or not the damage goes on to
            // apply.
            class_1297 attacker = source.method_5529();
            if (attacker != null && BanshoTeninManager.isTargetCaught(serverPlayer, attacker)) {
                BanshoTeninManager.removeTarget(serverPlayer, attacker);
            }
        }
    }

    @Inject(method = "method_5652", at = @At("RETURN"))
    protected void onWriteCustomData(class_11372 view, CallbackInfo ci) {
        view.method_71464("ShinraChakra", chakra);
        view.method_71464("ShinraMaxChakra", maxChakra);
        view.method_71464("ShinraChakraRegen", chakraRegen);
        view.method_71465("shinra_rinnegan_uses", rinneganUses);
    }

    @Inject(method = "method_5749", at = @At("RETURN"))
    protected void onReadCustomData(class_11368 view, CallbackInfo ci) {
        // Values are assigned directly, without setChakra's clamp; each missing key falls back to
        // the same defaults as the fields.
        this.chakra = view.method_71423("ShinraChakra", 10.0F);
        this.maxChakra = view.method_71423("ShinraMaxChakra", 10.0F);
        this.chakraRegen = view.method_71423("ShinraChakraRegen", 0.05F);
        this.rinneganUses = view.method_71424("shinra_rinnegan_uses", 0);
    }
}
