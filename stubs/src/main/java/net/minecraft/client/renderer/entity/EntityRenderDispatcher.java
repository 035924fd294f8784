// Stand-in for Minecraft's EntityRenderDispatcher: hands out the renderer for an entity; records what was drawn.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;
import org.joml.Matrix4f;

public class EntityRenderDispatcher {
    /** One entity model drawn: the entity, its yaw and the pose (scale, offset) it was drawn with. */
    public record Rendered(Entity entity, float yaw, Matrix4f pose) {}

    /** Every entity model drawn, in order. */
    public final List<Rendered> rendered = new ArrayList<>();
    private final EntityRenderer<Entity> renderer = new EntityRenderer<>(this);

    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) { return renderer; }
}
