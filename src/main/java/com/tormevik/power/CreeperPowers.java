package com.tormevik.power;

import com.tormevik.power.generic.DamageTypeImmunityPower;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.level.Level;

/**
 * Creeper: imunidade a explosões e explosões ativas.
 */
public final class CreeperPowers
{
	public static final MobPower IMUNE_EXPLOSAO =
			PowerRegistry.register("explosion_immunity", new DamageTypeImmunityPower(DamageTypeTags.IS_EXPLOSION));

	/**
	 * BLOCK interaction breaks terrain at radius 3. The greater version uses NONE instead and
	 * trades block damage for radius 4 and a 100-tick cooldown.
	 */
	public static final MobPower EXPLOSAO_ATIVA =
			PowerRegistry.register("active_explosion",
					LambdaPower.create().cooldown(200).activate((p, t) -> {
						var level = p.level();
						// Raio 3, sem fogo, quebrando blocos.
						level.explode(p, p.getX(), p.getY(), p.getZ(), 3f, false, Level.ExplosionInteraction.BLOCK);
						com.tormevik.power.util.VfxUtil.play(level, com.tormevik.network.VfxEffect.EXPLOSION_BURST, p.getX(), p.getY(), p.getZ(), 1f);
					}));

	/** Explosão ativa aprimorada: cooldown 100, raio maior. */
	public static final MobPower EXPLOSAO_ATIVA_2 = PowerRegistry.register("greater_explosion",
			LambdaPower.create().cooldown(100).activate((p, t) -> {
				var level = p.level();
				// Raio 4, sem fogo, sem quebrar blocos.
				level.explode(p, p.getX(), p.getY(), p.getZ(), 4f, false, Level.ExplosionInteraction.NONE);
				// A VFX scale of 1.3 roughly matches the radius ratio 4/3, about 1.33, against the
				// 1f burst used for radius 3.
				com.tormevik.power.util.VfxUtil.play(level, com.tormevik.network.VfxEffect.EXPLOSION_BURST, p.getX(), p.getY(), p.getZ(), 1.3f);
			}));

	private CreeperPowers() {}

	/** Toca a classe para registrar os poderes deste mob. */
	public static void bootstrap() {}
}
