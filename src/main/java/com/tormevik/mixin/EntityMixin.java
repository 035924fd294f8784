package com.tormevik.mixin;

import com.tormevik.client.ClientGlow;
import com.tormevik.power.util.CobwebImmunity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class EntityMixin {

    /**
     * Entities highlighted by a power glow on this client. This only turns a false result into
     * true, so vanilla glowing is never taken away. ClientGlow is client-only, so it is asked only
     * for entities of a client level.
     */
    @Inject(method = "isCurrentlyGlowing", at = @At("RETURN"), cancellable = true)
    private void tormevik$highlightGlow(CallbackInfoReturnable<Boolean> cir) {
        Entity self = (Entity) (Object) this;
        if (!cir.getReturnValueZ() && self.level().isClientSide && ClientGlow.isGlowing(self)) {
            cir.setReturnValue(true);
        }
    }

    /** A cobweb does not slow an entity that is immune to it; other blocks still do. */
    @Inject(method = "makeStuckInBlock", at = @At("HEAD"), cancellable = true)
    private void tormevik$ignoreCobweb(BlockState state, Vec3 motionMultiplier, CallbackInfo ci) {
        if (state.is(Blocks.COBWEB) && CobwebImmunity.isImmune((Entity) (Object) this)) {
            ci.cancel();
        }
    }
}
