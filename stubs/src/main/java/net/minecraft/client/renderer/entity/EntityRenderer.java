// Stand-in for Minecraft's EntityRenderer: draws an entity's model; a player is drawn only when no listener cancels
// RenderPlayerEvent.Pre. What was drawn is recorded in the dispatcher.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.joml.Matrix4f;

public class EntityRenderer<T extends Entity> {
    private final EntityRenderDispatcher dispatcher;

    protected EntityRenderer(EntityRenderDispatcher dispatcher) { this.dispatcher = dispatcher; }

    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (entity instanceof Player player
                && NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, partialTick, poseStack, buffer, packedLight)).isCanceled()) {
            return;
        }
        dispatcher.rendered.add(new EntityRenderDispatcher.Rendered(entity, entityYaw, new Matrix4f(poseStack.last().pose())));
    }
}
