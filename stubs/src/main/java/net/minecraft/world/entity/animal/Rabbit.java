// Stand-in for Minecraft's Rabbit.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Rabbit extends Animal {
    public Rabbit(EntityType<? extends Rabbit> type, Level level) { super(type, level); }

    /** Hop animation: ticks into the current hop and its length (0 when not hopping). */
    public int jumpTicks;
    public int jumpDuration;

    /** Starts a hop, which lasts 10 ticks. */
    public void startJumping() {
        jumpDuration = 10;
        jumpTicks = 0;
    }
}
