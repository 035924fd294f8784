// Stand-in for Minecraft's Squid.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Squid extends PathfinderMob {
    public Squid(EntityType<? extends Squid> type, Level level) { super(type, level); }

    /** Body pitch and the tentacle swing (phase and angle), with last tick's values. */
    public float xBodyRot;
    public float xBodyRotO;
    public float tentacleMovement;
    public float tentacleAngle;
    public float oldTentacleAngle;
}
