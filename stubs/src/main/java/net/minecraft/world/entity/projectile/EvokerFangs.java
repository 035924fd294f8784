// Stand-in for Minecraft's EvokerFangs: jaws that bite what stands on them once their warm-up is over.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity {
    private int warmupDelayTicks;
    private LivingEntity owner;

    public EvokerFangs(EntityType<? extends EvokerFangs> type, Level level) { super(type, level); }

    /** yRot in radians, as the game takes it. */
    public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
        this(EntityType.EVOKER_FANGS, level);
        this.warmupDelayTicks = warmupDelay;
        this.owner = owner;
        setYRot((float) Math.toDegrees(yRot));
        setPos(x, y, z);
    }

    public LivingEntity getOwner() { return owner; }

    /** Once the warm-up has run out, bites each living entity in its box but the owner for 6 and goes. */
    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide || --warmupDelayTicks >= 0) return;
        for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox(), e -> e.isAlive() && e != owner)) {
            e.hurt(owner == null ? damageSources().magic() : damageSources().indirectMagic(this, owner), 6.0f);
        }
        discard();
    }
}
