// Stand-in for Minecraft's SmallFireball: a blaze's fire charge, heading where it was sent.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Extends Projectile directly, not through the game's Fireball and AbstractHurtingProjectile.
 */
public class SmallFireball extends Projectile {
    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) { super(type, level); }

    public SmallFireball(Level level, LivingEntity owner, Vec3 direction) {
        this(EntityType.SMALL_FIREBALL, level);
        setOwner(owner);
        setPos(owner.getX(), owner.getY(), owner.getZ());
        setDeltaMovement(direction.normalize());
    }
}
