// Stand-in for Minecraft's IronGolem.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class IronGolem extends PathfinderMob {
    public IronGolem(EntityType<? extends IronGolem> type, Level level) { super(type, level); }

    /** Ticks left of the arm-swing attack animation. */
    public int attackAnimationTick;

    /** Event 4 starts the 10-tick attack animation. */
    @Override
    public void handleEntityEvent(byte id) {
        if (id == 4) attackAnimationTick = 10;
        else super.handleEntityEvent(id);
    }
}
