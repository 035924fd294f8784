/*
 * Extends climbing and gliding for living entities. onClimbable can only go from false to true,
 * when SpiderClimb allows it. updateFallFlying is bracketed: its start saves whether the entity
 * was gliding, and its end restarts a glide that the update just ended, on the server, while the
 * conditions and ElytraGlide still permit it.
 */
package com.tormevik.mixin;

import com.tormevik.power.util.ElytraGlide;
import com.tormevik.power.util.SpiderClimb;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    /**
     * Written at HEAD and read at TAIL of the same updateFallFlying call, so it only means
     * something between those two hooks.
     */
    @Unique private boolean tormevik$wasFallFlying;

    @Inject(method = "onClimbable", at = @At("RETURN"), cancellable = true)
    private void tormevik$canClimb(CallbackInfoReturnable<Boolean> cir) {
        // A true vanilla result is left alone, so this can add climbing but never take it away.
        if (!cir.getReturnValueZ() && SpiderClimb.canClimb((LivingEntity) (Object) this)) {
            cir.setReturnValue(true);
        }
    }

    /** Guarda se já planava antes do update. */
    @Inject(method = "updateFallFlying", at = @At("HEAD"))
    private void tormevik$rememberFallFlying(CallbackInfo ci) {
        this.tormevik$wasFallFlying = ((LivingEntity) (Object) this).isFallFlying();
    }

    /**
     * Se o update acabou de desligar a planagem, religa no mesmo tick enquanto
     * as regras ainda permitirem planar.
     */
    @Inject(method = "updateFallFlying", at = @At("TAIL"))
    private void tormevik$keepGliding(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (!(self instanceof Player player)) {
            return;
        }
        // Client side is skipped, so the restart happens only on the server; landing, riding and
        // levitation still end the glide normally.
        if (tormevik$wasFallFlying && !self.isFallFlying()
                && !self.level().isClientSide
                && !self.onGround() && !self.isPassenger()
                && !self.hasEffect(MobEffects.LEVITATION)
                && ElytraGlide.canGlide(self)) {
            player.startFallFlying();
        }
    }
}
