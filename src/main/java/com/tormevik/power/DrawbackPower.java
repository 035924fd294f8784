package com.tormevik.power;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Marca um poder como drawback. NÃO é um poder novo: delega tudo ao {@code inner} e apenas
 * responde {@code true} em {@link #isDrawback()}, para que drawbacks sejam reconhecidos pelo
 * TIPO em vez de pela chave.
 */
public final class DrawbackPower implements MobPower
{
	/**
	 * of() does not check for null. A null inner fails on the first delegated call.
	 */
	private final MobPower inner;

	private DrawbackPower(MobPower inner)
	{
		this.inner = inner;
	}

	public static DrawbackPower of(MobPower inner)
	{
		return new DrawbackPower(inner);
	}

	/**
	 * This is the only method not forwarded, so the wrapper reports true whatever
	 * inner.isDrawback() returns.
	 */
	@Override public boolean isDrawback() { return true; }

	// ===== delegação total =====
	@Override public void onTick(Player player, int tier) { inner.onTick(player, tier); }
	/**
	 * Any method later added to MobPower must be forwarded here too. Otherwise the wrapper falls
	 * back to the interface default instead of using inner's override.
	 */
	@Override public void onAttack(Player player, LivingIncomingDamageEvent e, int tier) { inner.onAttack(player, e, tier); }
	@Override public void onDamaged(Player player, LivingIncomingDamageEvent e, int tier) { inner.onDamaged(player, e, tier); }
	@Override public void onFall(Player player, LivingFallEvent e, int tier) { inner.onFall(player, e, tier); }
	@Override public void onActivate(Player player, int tier) { inner.onActivate(player, tier); }
	@Override public void onRemove(Player player, int tier) { inner.onRemove(player, tier); }
	@Override public boolean isActive() { return inner.isActive(); }
	@Override public int getActiveCooldownTicks(int tier) { return inner.getActiveCooldownTicks(tier); }
	@Override public boolean neutralizesAttacker(net.minecraft.world.entity.Entity a) { return inner.neutralizesAttacker(a); }
	@Override public boolean grantsGlide() { return inner.grantsGlide(); }
}
