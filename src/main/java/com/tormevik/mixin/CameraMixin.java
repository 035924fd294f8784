/*
 * Scales the third-person camera distance by the size of a player's current transformation. The
 * distance argument that Camera.setup passes to getMaxZoom is rewritten, so getMaxZoom's own
 * limiting acts on the scaled value; non-player camera entities and players with no stored form
 * keep the distance unchanged.
 */
package com.tormevik.mixin;

import com.tormevik.transform.TransformState;

import net.minecraft.client.Camera;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(Camera.class)
public abstract class CameraMixin {

    @Shadow private Entity entity;

    /**
     * Escala a distância da câmara em 3ª pessoa com o tamanho da transformação.
     */
    @ModifyArg(
            method = "setup",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;getMaxZoom(F)F"),
            index = 0)
    private float tormevik$scaleThirdPersonDistance(float distance) {
        if (!(this.entity instanceof Player player)) {
            return distance;
        }
        EntityType<?> form = TransformState.get(player.getUUID());
        if (form == null) {
            return distance;
        }
        EntityDimensions dims = TransformState.dimensionsFor(form);
        // Takes the larger of height and width over 1.8, clamped to 0.5–3.0: a 3.6-tall form gives
        // 2.0 and doubles the distance, while a 0.5-tall form gives about 0.28 and is raised to
        // 0.5.
        float factor = Mth.clamp(Math.max(dims.height(), dims.width()) / 1.8F, 0.5F, 3.0F);
        return distance * factor;
    }
}
