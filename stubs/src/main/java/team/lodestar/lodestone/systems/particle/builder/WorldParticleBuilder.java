// Stand-in for Lodestone's WorldParticleBuilder: collects particle settings, then spawns particles, recorded in SPAWNED.
package team.lodestar.lodestone.systems.particle.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import team.lodestar.lodestone.standin.ParticleSpawn;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.world.type.LodestoneWorldParticleType;

/**
 * Nothing is drawn: every {@code repeat} and {@code repeatCircle} call adds one {@link ParticleSpawn}
 * to {@link #SPAWNED}, which tests read and empty with {@link #clearSpawned()}.
 */
public class WorldParticleBuilder {

    /** Every spawn call so far, oldest first. */
    public static final List<ParticleSpawn> SPAWNED = Collections.synchronizedList(new ArrayList<>());

    private final LodestoneWorldParticleType type;
    private GenericParticleData scaleData;
    private GenericParticleData transparencyData;
    private ColorParticleData colorData;
    private int lifetime = 20;
    private int lifeDelay;
    private boolean noClip;
    private double motionHorizontal;
    private double motionVertical;
    private double offsetHorizontal;
    private double offsetVertical;

    protected WorldParticleBuilder(LodestoneWorldParticleType type) {
        this.type = type;
    }

    public static WorldParticleBuilder create(Supplier<? extends LodestoneWorldParticleType> type) {
        return new WorldParticleBuilder(type.get());
    }

    public static void clearSpawned() {
        SPAWNED.clear();
    }

    public WorldParticleBuilder setScaleData(GenericParticleData data) {
        this.scaleData = data;
        return this;
    }

    public WorldParticleBuilder setTransparencyData(GenericParticleData data) {
        this.transparencyData = data;
        return this;
    }

    public WorldParticleBuilder setColorData(ColorParticleData data) {
        this.colorData = data;
        return this;
    }

    /** How many ticks each particle lives. */
    public WorldParticleBuilder setLifetime(int lifetime) {
        this.lifetime = lifetime;
        return this;
    }

    /** How many ticks each particle waits before it appears. */
    public WorldParticleBuilder setLifeDelay(int lifeDelay) {
        this.lifeDelay = lifeDelay;
        return this;
    }

    /** Particles pass through blocks. */
    public WorldParticleBuilder enableNoClip() {
        this.noClip = true;
        return this;
    }

    /** Each particle starts with a random motion of up to this much on every axis. */
    public WorldParticleBuilder setRandomMotion(double max) {
        return setRandomMotion(max, max);
    }

    public WorldParticleBuilder setRandomMotion(double horizontal, double vertical) {
        this.motionHorizontal = horizontal;
        this.motionVertical = vertical;
        return this;
    }

    /** Each particle starts up to this far from the spawn position. */
    public WorldParticleBuilder setRandomOffset(double horizontal, double vertical) {
        this.offsetHorizontal = horizontal;
        this.offsetVertical = vertical;
        return this;
    }

    /** Spawns count particles at (x, y, z), each moved by the random offset. */
    public WorldParticleBuilder repeat(Level level, double x, double y, double z, int count) {
        return spawn(level, x, y, z, count, 0.0);
    }

    /**
     * Spawns count particles evenly spaced on a level ring of the given radius around (x, y, z),
     * particle i at angle i * 2 pi / count, each moved by the random offset.
     */
    public WorldParticleBuilder repeatCircle(Level level, double x, double y, double z, double radius, int count) {
        return spawn(level, x, y, z, count, radius);
    }

    private WorldParticleBuilder spawn(Level level, double x, double y, double z, int count, double radius) {
        RandomSource random = level.getRandom();
        int n = Math.max(0, count);
        List<Vec3> positions = new ArrayList<>(n);
        List<Vec3> motions = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            double px = x;
            double pz = z;
            if (radius > 0) {
                double angle = i * 2 * Math.PI / n;
                px += Math.cos(angle) * radius;
                pz += Math.sin(angle) * radius;
            }
            positions.add(new Vec3(
                    px + spread(random, offsetHorizontal),
                    y + spread(random, offsetVertical),
                    pz + spread(random, offsetHorizontal)));
            motions.add(new Vec3(
                    spread(random, motionHorizontal),
                    spread(random, motionVertical),
                    spread(random, motionHorizontal)));
        }
        SPAWNED.add(new ParticleSpawn(type, level, new Vec3(x, y, z), n, Math.max(0.0, radius),
                lifetime, lifeDelay, noClip, scaleData, transparencyData, colorData,
                motionHorizontal, motionVertical, offsetHorizontal, offsetVertical,
                List.copyOf(positions), List.copyOf(motions)));
        return this;
    }

    /** A uniform value in [-max, max]; 0 when max is 0. */
    private static double spread(RandomSource random, double max) {
        return max == 0 ? 0 : (random.nextDouble() * 2 - 1) * max;
    }
}
