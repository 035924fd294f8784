/*
 * Lets the local player start gliding by pressing jump in mid-air when ElytraGlide allows it. The
 * HEAD hook of aiStep records whether the tick began on the ground; the TAIL hook detects a fresh
 * jump press and, when the glide starts, tells the server with START_FALL_FLYING.
 */
package com.tormevik.mixin;

import com.tormevik.power.util.ElytraGlide;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public abstract class LocalPlayerMixin {

    @Unique private boolean tormevik$jumpedLastTick;
    /**
     * Captured before aiStep moves the player, so a jump taken from the ground, which may leave
     * the ground in that same tick, is not treated as a mid-air press.
     */
    @Unique private boolean tormevik$groundedAtStart;

    @Inject(method = "aiStep", at = @At("HEAD"))
    private void tormevik$rememberGround(CallbackInfo ci) {
        this.tormevik$groundedAtStart = ((LocalPlayer) (Object) this).onGround();
    }

    @Inject(method = "aiStep", at = @At("TAIL"))
    private void tormevik$glideOnJump(CallbackInfo ci) {
        LocalPlayer self = (LocalPlayer) (Object) this;
        boolean jumping = self.input.jumping;
        // Rising edge only: holding jump is true on the first tick, then false until released. The
        // stored value updates every tick, even when no glide starts.
        boolean jumpedNow = jumping && !this.tormevik$jumpedLastTick;
        this.tormevik$jumpedLastTick = jumping;

        // Pulo apertado no ar: tenta começar a planar e avisa o servidor.
        if (jumpedNow && !this.tormevik$groundedAtStart && !self.onGround()
                && !self.isFallFlying() && !self.getAbilities().mayfly
                && !self.getAbilities().flying && !self.isPassenger() && !self.onClimbable()
                && ElytraGlide.canGlide(self)
                && self.tryToStartFallFlying()) {
            // tryToStartFallFlying is the last condition, so it runs only after every other check
            // passes, and the packet goes out only when it returned true.
            self.connection.send(new ServerboundPlayerCommandPacket(
                    self, ServerboundPlayerCommandPacket.Action.START_FALL_FLYING));
        }
    }
}
