// Stand-in for Minecraft's ProjectileUtil: the nearest entity whose box a segment crosses.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {}

    /** The nearest entity in the box, passing the filter, hit by start to end closer than maxDistanceSqr; null if none. */
    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 start, Vec3 end, AABB box, Predicate<Entity> filter,
            double maxDistanceSqr) {
        return nearest(shooter.level(), shooter, start, end, box, filter, maxDistanceSqr);
    }

    public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 start, Vec3 end, AABB box,
            Predicate<Entity> filter) {
        return nearest(level, projectile, start, end, box, filter, Double.MAX_VALUE);
    }

    private static EntityHitResult nearest(Level level, Entity except, Vec3 start, Vec3 end, AABB box, Predicate<Entity> filter,
            double maxDistanceSqr) {
        EntityHitResult best = null;
        double bestSqr = maxDistanceSqr;
        for (Entity e : level.getEntities(except, box, filter)) {
            // Boxes are not grown here; the game widens each one by a margin before clipping, 0.3
            // in the Level overload.
            Optional<Vec3> hit = e.getBoundingBox().contains(start) ? Optional.of(start) : e.getBoundingBox().clip(start, end);
            if (hit.isPresent() && start.distanceToSqr(hit.get()) < bestSqr) {
                bestSqr = start.distanceToSqr(hit.get());
                best = new EntityHitResult(e, hit.get());
            }
        }
        return best;
    }
}
