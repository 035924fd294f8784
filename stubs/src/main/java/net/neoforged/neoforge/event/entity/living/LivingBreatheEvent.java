// Stand-in for NeoForge's LivingBreatheEvent: posted each tick to decide whether a living entity breathes.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingBreatheEvent extends LivingEvent {
    private boolean canBreathe;
    private int consumeAirAmount;
    private int refillAirAmount;

    public LivingBreatheEvent(LivingEntity entity, boolean canBreathe, int consumeAirAmount, int refillAirAmount) {
        super(entity);
        this.canBreathe = canBreathe;
        this.consumeAirAmount = consumeAirAmount;
        this.refillAirAmount = refillAirAmount;
    }

    public boolean canBreathe() { return canBreathe; }
    public void setCanBreathe(boolean b) { canBreathe = b; }
    /**
     * No setter follows, unlike NeoForge, whose setConsumeAirAmount lets listeners change the air
     * used.
     */
    public int getConsumeAirAmount() { return consumeAirAmount; }
    public int getRefillAirAmount() { return refillAirAmount; }
    public void setRefillAirAmount(int a) { refillAirAmount = a; }
}
