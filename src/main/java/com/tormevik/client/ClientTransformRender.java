package com.tormevik.client;

import com.tormevik.transform.TransformState;
import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.Slime;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.slf4j.Logger;

/**
 * Client-side rendering of transformed players as their transform mob.
 *
 * For every transformed player a client-only "puppet" entity of the
 * transform mob type is kept per player UUID (created on demand, recreated
 * if the transform's entity type changes). On {@link RenderPlayerEvent.Pre}
 * the puppet is synced with the player (position, rotation, animation
 * state), rendered in the player's place scaled by the player's own scale,
 * and the player render is canceled.
 *
 * Puppets are never ticked, so their animation state (walk cycle, wing
 * flaps, hops, attack swing, tentacles, squish) is driven manually here.
 */
@EventBusSubscriber(modid = "tormevik", value = Dist.CLIENT)
public final class ClientTransformRender {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static final Map<UUID, Entity> PUPPETS = new HashMap<>();
    private static final Map<UUID, Double> LAST_X = new HashMap<>();
    private static final Map<UUID, Double> LAST_Z = new HashMap<>();
    private static final Map<UUID, Integer> LAST_TICK = new HashMap<>();

    // Scales the Ender Dragon model down to the Wither's height.
    private static final float DRAGON_MODEL_SCALE = computeDragonScale();

    /** Render scale applied to the Wither model. */
    private static final float WITHER_MODEL_SCALE = 0.8f;

    /** Tracks the last onGround state per player for the SLIME/MAGMA_CUBE squish
     * animation (detect the moment of landing). */
    private static final Map<UUID, Boolean> LAST_ON_GROUND = new HashMap<>();

    private ClientTransformRender() {}

    private static float computeDragonScale() {
        var d = EntityType.ENDER_DRAGON.getDimensions();
        var w = EntityType.WITHER.getDimensions();
        return w.height() / d.height();
    }

    /**
     * Runs before other listeners because this handler cancels the event and draws the player
     * itself.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        AbstractClientPlayer player = (AbstractClientPlayer) event.getEntity();
        EntityType<?> type = TransformState.get(player.getUUID());
        if (type == null) {
            // Transform ended (or never started): drop the puppet.
            UUID id = player.getUUID();
            PUPPETS.remove(id);
            LAST_X.remove(id); LAST_Z.remove(id); LAST_TICK.remove(id); LAST_ON_GROUND.remove(id);
            return;
        }

        // Lazily (re)create the puppet for the current transform type.
        UUID id = player.getUUID();
        Entity puppet = PUPPETS.get(id);
        // A type change builds a new puppet and reseeds the last position and tick, so the walk
        // animation starts from zero movement.
        if (puppet == null || puppet.getType() != type) {
            puppet = type.create(player.level());
            // If the entity can't be created, the event is not canceled and the normal player
            // model renders.
            if (puppet == null) return;
            // Slime puppets use a fixed size.
            if (puppet instanceof Slime sl) sl.setSize(2, false);
            PUPPETS.put(id, puppet);
            // Seeding LAST_TICK with the current tick makes this first frame's updateWalkAnimation
            // return false, so per-tick animations start on the next tick.
            LAST_X.put(id, player.getX()); LAST_Z.put(id, player.getZ()); LAST_TICK.put(id, player.tickCount);
        }

        // Sync the puppet to the player's real state so animation/yaw
        // track the transform instead of freezing.
        puppet.setPos(player.getX(), player.getY(), player.getZ());
        // Tick-based model motion, including the guardian tail, follows the player's clock.
        puppet.tickCount = player.tickCount;
        // Old rotations equal the current ones, so head and body pitch and yaw are not
        // interpolated between frames.
        puppet.xRotO = player.getXRot(); puppet.yRotO = player.getYRot();
        puppet.setYRot(player.getYRot()); puppet.setXRot(player.getXRot());
        puppet.setDeltaMovement(player.getDeltaMovement());
        puppet.setOnGround(player.onGround());
        puppet.wasTouchingWater = player.isInWater();
        puppet.setInvisible(player.isInvisible());
        if (puppet instanceof net.minecraft.world.entity.LivingEntity lp) {
            lp.yBodyRot = player.yBodyRot; lp.yHeadRot = player.yHeadRot;
            lp.yBodyRotO = player.yBodyRotO; lp.yHeadRotO = player.yHeadRotO;
            lp.attackAnim = player.attackAnim; lp.oAttackAnim = player.oAttackAnim;
            lp.swingTime = player.swingTime; lp.swinging = player.swinging;
            lp.hurtTime = player.hurtTime;
            // Walk animation is driven here since the puppet is never ticked.
            boolean newTick = updateWalkAnimation(lp, player, id);
            if (newTick) updateMobSpecificAnimation(lp, player);
            if (puppet instanceof Squid sq) {
                sq.xBodyRotO = sq.xBodyRot;
                // Looking level (pitch 0) gives a body pitch of -90.
                sq.xBodyRot = -90f - player.getXRot();
                if (newTick) updateSquidTentacles(sq);
            }
            if (puppet instanceof EnderDragon dragon) { updateDragonFlap(dragon, player, newTick); updateDragonPositions(dragon, newTick); }
        }
        // 3-head model: every head must follow the player's view.
        if (puppet instanceof WitherBoss wither) syncWitherHeads(wither, player.yHeadRot, player.getXRot());
        // SLIME/MAGMA_CUBE landing squish.
        if (puppet instanceof Slime sl) { updateSlimeSquish(sl, player, id); }
        if (puppet instanceof Guardian gu) syncGuardianTail(gu, puppet.tickCount);

        boolean isDragon = type == EntityType.ENDER_DRAGON;
        boolean isWither = type == EntityType.WITHER;
        // Example with vanilla heights (Wither 3.5, dragon 8.0): a dragon puppet renders at 0.4375
        // and a Wither at 0.8, each times the player's scale.
        float mobScale = isDragon ? DRAGON_MODEL_SCALE : isWither ? WITHER_MODEL_SCALE : 1.0f;
        // Combine the per-mob normalization with the player's own scale.
        float scale = mobScale * player.getScale();
        // popPose sits in finally so an exception in the renderer can't leave the pose stack
        // unbalanced.
        event.getPoseStack().pushPose();
        try {
            event.getPoseStack().scale(scale, scale, scale);
            Minecraft.getInstance().getEntityRenderDispatcher()
                    .getRenderer(puppet)
                    .render(puppet, puppet.getYRot(), event.getPartialTick(),
                            event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
        } finally {
            event.getPoseStack().popPose();
        }
        // Only reached after the puppet has rendered, so the player model is hidden only when the
        // puppet was drawn.
        event.setCanceled(true);
    }

    /** A player that leaves the client's level (disconnect, out of range) no longer renders: drop its entries. */
    @SubscribeEvent
    public static void onEntityLeaveLevel(EntityLeaveLevelEvent event) {
        if (!event.getLevel().isClientSide()) return;
        UUID id = event.getEntity().getUUID();
        PUPPETS.remove(id);
        LAST_X.remove(id); LAST_Z.remove(id); LAST_TICK.remove(id); LAST_ON_GROUND.remove(id);
    }

    /** The client leaving its level (the world, or for another dimension) drops every puppet made in it. */
    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (!event.getLevel().isClientSide()) return;
        PUPPETS.clear();
        LAST_X.clear(); LAST_Z.clear(); LAST_TICK.clear(); LAST_ON_GROUND.clear();
    }

    /** Fill every WITHER head angle (current and previous) with {@code xRot}
     * (head pitch) and {@code yRot} (horizontal head turn), so all heads follow
     * the player's view. */
    private static void syncWitherHeads(WitherBoss w, float yRot, float xRot) {
        fillHeadArray(w.xRotHeads, xRot);
        fillHeadArray(w.yRotHeads, yRot);
        fillHeadArray(w.xRotOHeads, xRot);
        fillHeadArray(w.yRotOHeads, yRot);
    }

    /** Drive the per-mob animations the unticked puppet never advances itself:
     * CHICKEN/PARROT wing flap (ramping up in the air), RABBIT hop and
     * IRON_GOLEM attack swing. Called once per new player tick. */
    private static void updateMobSpecificAnimation(net.minecraft.world.entity.LivingEntity puppet, AbstractClientPlayer player) {
        // In the air, flapSpeed rises by 1.2 per tick and reaches the 1.0 cap in one tick. On the
        // ground it drops by 0.3, reaching 0 after 4 ticks.
        boolean airborne = !player.onGround();
        double horizSpeed = player.getDeltaMovement().horizontalDistance();
        if (puppet instanceof Chicken ch) {
            ch.oFlap = ch.flap; ch.oFlapSpeed = ch.flapSpeed;
            ch.flapSpeed += (airborne ? 4.0f : -1.0f) * 0.3f;
            ch.flapSpeed = Mth.clamp(ch.flapSpeed, 0.0f, 1.0f);
            // Flapping is held at 1 while airborne and decays by 10% per tick after landing.
            if (airborne && ch.flapping < 1.0f) ch.flapping = 1.0f;
            ch.flapping *= 0.9f;
            ch.flap += ch.flapping * 2.0f;
        } else if (puppet instanceof Parrot pa) {
            pa.oFlap = pa.flap; pa.oFlapSpeed = pa.flapSpeed;
            pa.flapSpeed += (airborne ? 4.0f : -1.0f) * 0.3f;
            pa.flapSpeed = Mth.clamp(pa.flapSpeed, 0.0f, 1.0f);
            if (airborne && pa.flapping < 1.0f) pa.flapping = 1.0f;
            pa.flapping *= 0.9f;
            pa.flap += pa.flapping * 2.0f;
        } else if (puppet instanceof Rabbit rb) {
            // Start a hop when moving on the ground, then run the jump
            // counter to its end.
            if (rb.jumpDuration == 0) {
                // A hop starts only at more than 0.02 blocks per tick of horizontal motion.
                if (horizSpeed > 0.02 && player.onGround()) rb.startJumping();
            } else if (rb.jumpTicks != rb.jumpDuration) {
                rb.jumpTicks++;
            } else {
                rb.jumpTicks = 0; rb.jumpDuration = 0;
            }
        } else if (puppet instanceof IronGolem ig) {
            // Count down a running attack animation; otherwise start one
            // when the player begins a swing.
            if (ig.attackAnimationTick > 0) {
                ig.attackAnimationTick--;
            } else if (player.swinging && player.swingTime == 0) {
                ig.handleEntityEvent((byte) 4);
            }
        }
    }

    private static void fillHeadArray(float[] arr, float value) {
        for (int i = 0; i < arr.length; i++) arr[i] = value;
    }

    /**
     * A single value shared by all callers; only the local player ever hops.
     */
    private static int lastAutoHopTick = 0;

    /**
     * SLIME / MAGMA_CUBE transform: the local player hops automatically while
     * moving on the ground (not flying, not in water or lava), at most once
     * every 8 ticks.
     */
    @SubscribeEvent
    public static void onClientPlayerTick(PlayerTickEvent.Pre event) {
        // Runs only for the client's own LocalPlayer, because the jump is applied to local
        // movement input.
        if (!event.getEntity().level().isClientSide || !(event.getEntity() instanceof LocalPlayer lp)) return;
        EntityType<?> t = TransformState.get(lp.getUUID());
        if (t != EntityType.SLIME && t != EntityType.MAGMA_CUBE) return;
        if (!lp.onGround() || lp.getAbilities().flying || lp.isInWater() || lp.isInLava()) return;
        // Only hop while moving.
        if (lp.input.forwardImpulse == 0 && lp.input.leftImpulse == 0) return;
        // At least 8 ticks between hops. A new player (respawn, dimension change) counts from zero
        // again, so a stored tick above its count no longer holds it back.
        if (lp.tickCount >= lastAutoHopTick && lp.tickCount - lastAutoHopTick < 8) return;
        lastAutoHopTick = lp.tickCount;
        // Vanilla jump.
        lp.jumpFromGround();
    }

    /** SLIME / MAGMA_CUBE "squish" animation: compress the model when landing, then
     * ease back to normal, driven manually on the unticked puppet. The render
     * interpolates between {@code oSquish} and {@code squish}, so we must update
     * {@code oSquish} <- {@code squish} before advancing {@code squish} and
     * applying the decay. */
    private static void updateSlimeSquish(Slime sl, AbstractClientPlayer player, UUID id) {
        boolean nowGround = sl.onGround();
        Boolean wasGround = LAST_ON_GROUND.put(id, nowGround);
        // Only a false-to-true ground change squishes. The first call per player (no stored value)
        // never does.
        if (wasGround != null && !wasGround && nowGround) sl.targetSquish = -0.5f;
        // This runs every frame, not once per tick, so the ease and decay speed follow the frame
        // rate. Example: target -0.5, squish 0 gives squish -0.25 and target -0.3.
        sl.oSquish = sl.squish;                             // render interpolates oSquish -> squish
        sl.squish += (sl.targetSquish - sl.squish) * 0.5f;  // Animation values are vanilla's.
        sl.targetSquish *= 0.6f;
    }

    /** GUARDIAN tail: cycle the tail animation between 0 and 1 on a simple
     * sine of the tick count, since the puppet never runs the vanilla
     * animation. */
    private static void syncGuardianTail(Guardian gu, int tickCount) {
        gu.clientSideTailAnimationO = gu.clientSideTailAnimation;
        // Ranges over 0..1 with a period of about 63 ticks (2π / 0.1). Since it depends only on
        // tickCount, the value stays the same within a tick.
        gu.clientSideTailAnimation = (float) (Math.sin(tickCount * 0.1) * 0.5 + 0.5);
    }

    /** Update {@code walkAnimation} from the player's horizontal movement since
     * the last tick. Returns {@code true} only when the player's tick count has
     * advanced since the previous call. */
    private static boolean updateWalkAnimation(net.minecraft.world.entity.LivingEntity puppet, AbstractClientPlayer player, UUID id) {
        int t = player.tickCount;
        Integer lastTick = LAST_TICK.get(id);
        // Returns false on repeated frames within the same tick.
        if (lastTick != null && t == lastTick) return false;
        LAST_TICK.put(id, t);
        // Defaulting to the current position gives zero movement when no earlier position is
        // stored.
        double px = LAST_X.getOrDefault(id, player.getX());
        double pz = LAST_Z.getOrDefault(id, player.getZ());
        double dx = player.getX() - px, dz = player.getZ() - pz;
        LAST_X.put(id, player.getX()); LAST_Z.put(id, player.getZ());
        float spd = (float) Math.sqrt(dx * dx + dz * dz);
        // Speed is multiplied by 4 and capped at 1. Example: 0.1 blocks per tick gives 0.4, and
        // 0.25 or more gives a full walk.
        puppet.walkAnimation.update(Math.min(spd * 4.0F, 1.0F), 0.4F);
        return true;
    }

    /** The Ender Dragon's flapTime is only advanced from {@code aiStep()},
     * which never runs on a puppet: advance it here once per new tick, faster
     * with the player's horizontal speed. */
    private static void updateDragonFlap(EnderDragon dragon, AbstractClientPlayer player, boolean newTick) {
        if (!newTick) return;
        dragon.oFlapTime = dragon.flapTime;
        net.minecraft.world.phys.Vec3 dm = player.getDeltaMovement();
        float hs = (float) dm.horizontalDistance();
        // The step ranges from 0.05 at rest to 0.125 at 0.75 or more blocks per tick. Example: 0.3
        // gives 0.05 × 1.6 = 0.08.
        dragon.flapTime += 0.05f * (1.0f + Math.min(hs * 2.0f, 1.5f));
    }

    /** The dragon's {@code positions[]} / {@code posPointer} history is only
     * recorded from {@code aiStep()}, which never runs on a puppet. Record the
     * yaw and height here once per new tick, filling the whole buffer on first
     * use. */
    private static void updateDragonPositions(EnderDragon dragon, boolean newTick) {
        double[][] positions = dragon.positions;
        float yRot = dragon.getYRot() + 180f;
        // A negative pointer means the history was never written. Filling every slot makes the
        // trailing body segments start at the head's yaw and height.
        if (dragon.posPointer < 0) {
            for (double[] arr : positions) { arr[0] = yRot; arr[1] = dragon.getY(); }
            dragon.posPointer = 0;
            return;
        }
        if (newTick) {
            dragon.posPointer++;
            // Ring buffer: the pointer wraps to slot 0.
            if (dragon.posPointer >= positions.length) dragon.posPointer = 0;
            positions[dragon.posPointer][0] = yRot;
            positions[dragon.posPointer][1] = dragon.getY();
        }
    }

    /** Squid tentacles: {@code tentacleAngle} is only updated from
     * {@code aiStep()}, which never runs on a puppet: reproduce it here
     * (oldTentacleAngle, tentacleMovement +0.2/tick loop, tentacleAngle as a
     * function of sin). */
    private static void updateSquidTentacles(Squid sq) {
        sq.oldTentacleAngle = sq.tentacleAngle;
        sq.tentacleMovement += 0.2f;
        // Keeps the phase within 0..2π. At 0.2 per tick, one cycle is about 31 ticks.
        if (sq.tentacleMovement > (float) Math.PI * 2f) sq.tentacleMovement -= (float) Math.PI * 2f;
        // Tentacles swing only in the first half of the cycle, peaking at π/4 where f is about
        // 0.707, and rest at 0 for the second half.
        if (sq.tentacleMovement < (float) Math.PI) {
            float f = sq.tentacleMovement / (float) Math.PI;
            sq.tentacleAngle = Mth.sin(f * f * (float) Math.PI) * (float) Math.PI * 0.25f;
        } else {
            sq.tentacleAngle = 0.0f;
        }
    }

}
