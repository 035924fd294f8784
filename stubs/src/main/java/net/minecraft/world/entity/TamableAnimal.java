// Stand-in for Minecraft's TamableAnimal: an animal with an owner once tamed.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TamableAnimal extends Animal {
    private UUID ownerId;

    public TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    public boolean isTame() { return ownerId != null; }

    public void tame(Player player) { ownerId = player.getUUID(); }

    public LivingEntity getOwner() { return ownerId == null ? null : level().getPlayerByUUID(ownerId); }

    /**
     * Matches by UUID here; the game compares the entity with getOwner().
     */
    public boolean isOwnedBy(LivingEntity entity) { return entity != null && entity.getUUID().equals(ownerId); }
}
