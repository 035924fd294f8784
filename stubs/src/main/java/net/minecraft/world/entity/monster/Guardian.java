// Stand-in for Minecraft's Guardian.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Guardian extends Monster {
    public Guardian(EntityType<? extends Guardian> type, Level level) { super(type, level); }

    /** Tail swing, with last tick's value. */
    public float clientSideTailAnimation;
    public float clientSideTailAnimationO;
}
