// Stand-in for Minecraft's LevelRenderer: draws a box outline as its twelve edges.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.world.phys.AABB;

public class LevelRenderer {
    public static void renderLineBox(PoseStack pose, VertexConsumer consumer, AABB box, float r, float g, float b, float a) {
        double[] xs = {box.minX, box.maxX}, ys = {box.minY, box.maxY}, zs = {box.minZ, box.maxZ};
        for (int i = 0; i < 2; i++) for (int j = 0; j < 2; j++) {
            line(pose, consumer, xs[0], ys[i], zs[j], xs[1], ys[i], zs[j], r, g, b, a);
            line(pose, consumer, xs[i], ys[0], zs[j], xs[i], ys[1], zs[j], r, g, b, a);
            line(pose, consumer, xs[i], ys[j], zs[0], xs[i], ys[j], zs[1], r, g, b, a);
        }
    }

    private static void line(PoseStack pose, VertexConsumer c, double x1, double y1, double z1, double x2, double y2, double z2,
            float r, float g, float b, float a) {
        // The normal is the unnormalised edge vector, so its length equals the edge's; Minecraft
        // gives each edge a unit axis normal.
        float nx = (float) (x2 - x1), ny = (float) (y2 - y1), nz = (float) (z2 - z1);
        c.addVertex(pose.last(), (float) x1, (float) y1, (float) z1).setColor(r, g, b, a).setNormal(pose.last(), nx, ny, nz);
        c.addVertex(pose.last(), (float) x2, (float) y2, (float) z2).setColor(r, g, b, a).setNormal(pose.last(), nx, ny, nz);
    }
}
