// Stand-in for Minecraft's Level: a dimension's entities, a sparse map of block states (air elsewhere), time and weather.
// Sounds, particles and level events are recorded in public lists for tests to read.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;

public class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> NETHER = key("the_nether");
    public static final ResourceKey<Level> END = key("the_end");

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    private long dayTime = 1000;
    private boolean raining;
    private Holder<Biome> biome = Biome.PLAINS;

    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<SpawnedParticle> particles = new ArrayList<>();
    public final List<LevelEventRecord> levelEvents = new ArrayList<>();
    public final List<ExplosionRecord> explosions = new ArrayList<>();

    public record PlayedSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public record SpawnedParticle(ParticleOptions options, double x, double y, double z, int count) {}

    public record LevelEventRecord(int type, BlockPos pos, int data) {}

    public record ExplosionRecord(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {}

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT, TRIGGER }

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.isClientSide = clientSide;
        this.dimension = dimension;
    }

    private static ResourceKey<Level> key(String path) {
        return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(path));
    }

    public ResourceKey<Level> dimension() { return dimension; }

    public boolean isClientSide() { return isClientSide; }

    public RandomSource getRandom() { return random; }

    /**
     * Always null, where a server-side level in Minecraft returns its server.
     */
    public MinecraftServer getServer() { return null; }

    // ---- time and weather

    public long getGameTime() { return gameTime; }

    public long getDayTime() { return dayTime; }

    /** Advances game and day time by one tick. */
    public void tickTime() { gameTime++; dayTime++; }

    /**
     * Goes by day time alone in every dimension, where Minecraft has no day in fixed-time
     * dimensions such as the Nether and End and reads sky darkening, which rain raises.
     */
    public boolean isDay() { long t = dayTime % 24000; return t < 12542 || t > 23460; }

    public boolean isRaining() { return raining; }

    public boolean isRainingAt(BlockPos pos) { return raining && canSeeSky(pos) && !biome.value().coldEnoughToSnow(pos); }

    public Holder<Biome> getBiome(BlockPos pos) { return biome; }

    /**
     * Fixed for every dimension, whereas Minecraft's Nether and End span 0 to 256.
     */
    public int getMinBuildHeight() { return -64; }

    public int getMaxBuildHeight() { return 320; }

    /** Open sky: no block with collision above the position. */
    public boolean canSeeSky(BlockPos pos) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() > pos.getY() && !e.getValue().isAir()) return false;
        }
        return true;
    }

    /** Sky light under open sky (15 by day, 4 by night), 0 under cover. */
    public int getMaxLocalRawBrightness(BlockPos pos) { return canSeeSky(pos) ? (isDay() ? 15 : 4) : 0; }

    // ---- blocks

    @Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /** The positions that hold a block other than air. */
    public Set<BlockPos> nonAirPositions() { return Collections.unmodifiableSet(blocks.keySet()); }

    /**
     * The flags are ignored and no neighbour update or onPlace call happens, unlike Minecraft,
     * where setting a state runs the new block's onPlace and, by flag, updates neighbours and
     * clients.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        if (old.getBlock() != state.getBlock()) {
            old.getBlock().removed(old, this, pos, state);
            if (state.getBlock() instanceof EntityBlock eb) {
                BlockEntity be = eb.newBlockEntity(pos, state);
                if (be != null) setBlockEntity(be);
            }
        } else {
            BlockEntity be = blockEntities.get(pos);
            if (be != null) be.setBlockState(state);
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

    public boolean removeBlock(BlockPos pos, boolean moving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    /**
     * The drop flag is ignored: nothing drops and no break effect is recorded, where Minecraft
     * plays the break effect and, when asked, drops the block's loot.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop) { return removeBlock(pos, false); }

    @Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        be.clearRemoved();
        blockEntities.put(be.getBlockPos(), be);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    /** What the block at the position offers of the capability, for the side or other context; null when nothing. */
    public <T, C> T getCapability(net.neoforged.neoforge.capabilities.BlockCapability<T, C> cap, BlockPos pos, C context) {
        return cap.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }

    /** Runs each block entity's ticker, as the game does once a tick. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            BlockState state = getBlockState(be.getBlockPos());
            if (be.isRemoved() || !(state.getBlock() instanceof EntityBlock eb)) continue;
            BlockEntityTicker ticker = eb.getTicker(this, state, be.getType());
            if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
        }
    }

    /** Where a ray first meets a block with collision, or a miss at its end. */
    public BlockHitResult clip(ClipContext ctx) {
        Vec3 from = ctx.getFrom(), to = ctx.getTo();
        Vec3 delta = to.subtract(from);
        // Samples the ray eight times a block, ignores the context's block and fluid modes and
        // always reports UP as the face, where Minecraft walks every block crossed, tests the
        // shape the mode picks and gives the face entered.
        int steps = Math.max(1, (int) Math.ceil(delta.length() * 8));
        for (int i = 0; i <= steps; i++) {
            Vec3 p = from.add(delta.scale((double) i / steps));
            BlockPos pos = BlockPos.containing(p);
            if (getBlockState(pos).isSolid()) {
                Vec3 hit = new net.minecraft.world.phys.AABB(pos).clip(from, to).orElse(p);
                return new BlockHitResult(hit, Direction.UP, pos, false);
            }
        }
        return BlockHitResult.miss(to, Direction.UP, BlockPos.containing(to));
    }

    /** True when no block with collision overlaps the box. */
    public boolean noCollision(AABB box) {
        // Each solid block counts as a full cube and no entity is checked, where Minecraft tests
        // real collision shapes.
        return BlockPos.betweenClosedStream(box.deflate(1.0E-7)).noneMatch(p -> getBlockState(p).isSolid());
    }

    public boolean noCollision(Entity entity) { return noCollision(entity.getBoundingBox()); }

    public boolean noCollision(Entity entity, AABB box) { return noCollision(box); }

    // ---- entities

    public boolean addFreshEntity(Entity entity) {
        // No join event is posted, where NeoForge's server level posts one that can cancel the
        // spawn.
        if (entities.contains(entity)) return false;
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
    }

    public List<Entity> getAllEntities() { return Collections.unmodifiableList(entities); }

    public Entity getEntity(int id) {
        for (Entity e : entities) if (e.getId() == id) return e;
        return null;
    }

    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p) out.add(p);
        return out;
    }

    public Player getPlayerByUUID(UUID uuid) {
        for (Player p : players()) if (p.getUUID().equals(uuid)) return p;
        return null;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : getEntitiesOfClass(Entity.class, box, filter)) if (e != except) out.add(e);
        return out;
    }

    public List<Entity> getEntities(Entity except, AABB box) { return getEntities(except, box, e -> true); }

    // ---- what players see and hear

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }

    public void playSound(Player except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
        playSound(except, x, y, z, sound.value(), source, volume, pitch);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player except, Entity at, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, at.getX(), at.getY(), at.getZ(), sound, source, volume, pitch);
    }

    public void levelEvent(Player except, int type, BlockPos pos, int data) { levelEvents.add(new LevelEventRecord(type, pos, data)); }

    public void levelEvent(int type, BlockPos pos, int data) { levelEvent(null, type, pos, data); }

    /**
     * Records the explosion, hurts living entities within twice the radius (less with distance) and, unless the
     * interaction is NONE, removes the blocks within the radius.
     */
    public void explode(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        explosions.add(new ExplosionRecord(source, x, y, z, radius, fire, interaction));
        Vec3 center = new Vec3(x, y, z);
        double reach = radius * 2.0;
        for (LivingEntity e : getEntitiesOfClass(LivingEntity.class, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach))) {
            double dist = e.position().distanceTo(center) / reach;
            if (dist > 1.0) continue;
            double impact = 1.0 - dist;
            // Minecraft's damage formula with exposure fixed at 1, so no block shields an entity
            // and no knockback follows; at radius 4 an entity 4 away takes 22.
            e.hurt(e.damageSources().explosion(source, source), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
        }
        if (interaction != ExplosionInteraction.NONE) {
            int r = (int) Math.ceil(radius);
            for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(x - r, y - r, z - r), BlockPos.containing(x + r, y + r, z + r))) {
                // Removes each non-air block in the sphere regardless of blast resistance, with no
                // drops or fire, even for TRIGGER, which in Minecraft breaks nothing.
                if (p.distToCenterSqr(x, y, z) <= radius * radius && !getBlockState(p).isAir()) removeBlock(p, false);
            }
        }
    }

    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        explode(source, x, y, z, radius, false, interaction);
    }
}
