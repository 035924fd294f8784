// Stand-in for Minecraft's Projectile: a thrown or shot entity with an owner.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public Entity getOwner() { return owner; }

    public void setOwner(Entity owner) { this.owner = owner; }

    /** Sends it off at the given rotation and speed; the stand-in leaves out the inaccuracy's spread. */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        setDeltaMovement(net.minecraft.world.phys.Vec3.directionFromRotation(xRot, yRot).scale(velocity));
        setXRot(xRot);
        setYRot(yRot);
    }
}
