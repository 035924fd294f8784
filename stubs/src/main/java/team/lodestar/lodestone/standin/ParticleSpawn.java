// Stand-in-only class (not part of Lodestone): one spawn call of a WorldParticleBuilder as recorded for tests.
package team.lodestar.lodestone.standin;

import java.util.List;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.world.type.LodestoneWorldParticleType;

/**
 * One call of {@code repeat} or {@code repeatCircle}: the particle type, the level and centre it
 * was called with, how many particles it made, the ring radius (0 for {@code repeat}), the
 * builder's settings at that moment, and each particle's start position and motion.
 * Each "random" pair is (horizontal, vertical): a particle's x and z lie within plus or minus the
 * first, its y within plus or minus the second.
 */
public record ParticleSpawn(
        LodestoneWorldParticleType type,
        Level level,
        Vec3 center,
        int count,
        double radius,
        int lifetime,
        int lifeDelay,
        boolean noClip,
        GenericParticleData scaleData,
        GenericParticleData transparencyData,
        ColorParticleData colorData,
        double randomMotionHorizontal,
        double randomMotionVertical,
        double randomOffsetHorizontal,
        double randomOffsetVertical,
        List<Vec3> positions,
        List<Vec3> motions) {
}
