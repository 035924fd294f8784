// Stand-in for Minecraft's Slime.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;

public class Slime extends Mob {
    public Slime(EntityType<? extends Slime> type, Level level) { super(type, level); }

    private int size = 1;
    /** Squash of the body (negative when flattened), with last tick's value and the value it eases to. */
    public float squish;
    public float oSquish;
    public float targetSquish;

    /** Sets the size (1 is the type's box); the box grows with it. */
    public void setSize(int size, boolean resetHealth) {
        this.size = size;
        refreshDimensions();
        if (resetHealth) setHealth(getMaxHealth());
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) { return super.getDimensions(pose).scale(size); }
}
