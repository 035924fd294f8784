// Stand-in for Minecraft's EnderDragon.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class EnderDragon extends Mob {
    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) { super(type, level); }

    /** Wing phase, with last tick's value. */
    public float flapTime;
    public float oFlapTime;
    /** The last 64 ticks' yaw and height (ring buffer) the body segments trail; -1 until first written. */
    public final double[][] positions = new double[64][3];
    public int posPointer = -1;
}
