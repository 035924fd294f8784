package com.tormevik.mixin;

import com.tormevik.power.util.ElytraGlide;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerMixin {

    /**
     * The game starts a glide only with an elytra worn. A DNA that grants glide starts one without,
     * under the game's own airborne conditions. Both the jump on the client and the server's answer
     * to START_FALL_FLYING come through here.
     */
    @Inject(method = "tryToStartFallFlying", at = @At("RETURN"), cancellable = true)
    private void tormevik$glideWithoutElytra(CallbackInfoReturnable<Boolean> cir) {
        Player self = (Player) (Object) this;
        if (!cir.getReturnValueZ() && !self.onGround() && !self.isFallFlying() && !self.isInWater()
                && !self.hasEffect(MobEffects.LEVITATION) && ElytraGlide.canGlide(self)) {
            self.startFallFlying();
            cir.setReturnValue(true);
        }
    }
}
