/*
 * Registers five Zombie powers: +4 max health, burning in open daylight, Poison immunity,
 * Regeneration while the light at the player's block is 4 or lower, and a Slowness-applying
 * attack. Four of them reuse generic power classes; the sunlight burn is a per-tick LambdaPower.
 */
package com.tormevik.power;

import com.tormevik.power.generic.AttributeBonusPower;
import com.tormevik.power.generic.EffectCurePower;
import com.tormevik.power.generic.OnAttackChanceEffectPower;
import com.tormevik.power.generic.PeriodicEffectPower;

import java.util.UUID;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Zumbi.
 */
public final class ZombiePowers {

    /**
     * Constant for the +4 max-health modifier; distinct from the Zoglin one.
     */
    private static final UUID MAX_HEALTH_MODIFIER_UUID = UUID.fromString("7c1e9a3d-5b2f-4e1a-9d6c-3f8b1a2e4c70");

    /** Aumenta a vida máxima. */
    public static final MobPower MAIS_VIDA_ZUMBI =
            PowerRegistry.register("zombie_vitality", new AttributeBonusPower(
                    MAX_HEALTH_MODIFIER_UUID, "tormevik:mais_vida_zumbi",
                    () -> Attributes.MAX_HEALTH, 4, AttributeModifier.Operation.ADD_VALUE));

    /** Queima sob o sol ao ar livre. */
    public static final MobPower QUEIMA_NO_SOL =
            PowerRegistry.register("sunlight_burn", LambdaPower.create()
                    .tick((player, tier) -> {
                        var level = player.level();
                        // Checked every tick. If the player is already on fire, ignition is
                        // skipped until the flames end. Night, a block with no sky view, rain at
                        // that spot, or invulnerable abilities such as creative mode also skip it.
                        if (player.isOnFire()
                                || !level.isDay()
                                || !level.canSeeSky(player.blockPosition())
                                || level.isRainingAt(player.blockPosition())
                                || player.getAbilities().invulnerable) return;
                        // Sets four seconds of fire; once it burns out, the next tick re-ignites
                        // the player if the conditions still hold.
                        player.igniteForSeconds(4);
                    }));

    /** Imune a veneno. */
    public static final MobPower IMUNE_VENENO =
            PowerRegistry.register("poison_immunity", new EffectCurePower(MobEffects.POISON));

    /** Regenera no escuro. */
    public static final MobPower REGEN_NO_ESCURO =
            PowerRegistry.register("regeneration_in_the_dark", new PeriodicEffectPower(
                    60, MobEffects.REGENERATION, 0,
                    (player, tier) -> player.level().getMaxLocalRawBrightness(player.blockPosition()) <= 4));

    /** Ataque desacelera (infecção). */
    public static final MobPower ATAQUE_INFECCAO =
            PowerRegistry.register("infectious_bite",
                    new OnAttackChanceEffectPower(1.0f, MobEffects.MOVEMENT_SLOWDOWN, 60, 0));

    private ZombiePowers() {}

    /**
     * Calling it initializes the class and runs the register calls.
     */
    public static void bootstrap() {}
}
