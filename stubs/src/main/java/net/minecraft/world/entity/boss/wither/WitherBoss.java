// Stand-in for Minecraft's WitherBoss.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class WitherBoss extends Monster {
    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) { super(type, level); }

    /** Pitch and yaw of the two side heads, with last tick's values. */
    public final float[] xRotHeads = new float[2];
    public final float[] yRotHeads = new float[2];
    public final float[] xRotOHeads = new float[2];
    public final float[] yRotOHeads = new float[2];
}
