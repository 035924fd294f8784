package com.tormevik.power;

import com.tormevik.TestHost;
import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.capability.IDnaData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;

/** Players with a DNA set on their capability, each far from the others, logged out after each test. */
public final class PowerFixture {
    private static final List<ServerPlayer> PLAYERS = new ArrayList<>();
    private static int next;

    private PowerFixture() {}

    /** Logs a player in at its own spot (y 64, looking along +z) with the DNA active at the tier. */
    public static ServerPlayer player(String name, String dna, int tier) {
        ServerPlayer p = TestHost.host().login(name);
        PLAYERS.add(p);
        p.setPos(++next * 1000 + 0.5, 64, 0.5);
        p.setOnGround(true);
        IDnaData data = data(p);
        data.setActiveDna(dna);
        data.setTier(dna, tier);
        return p;
    }

    public static IDnaData data(ServerPlayer p) { return CapabilityRegistry.of(p).orElseThrow(); }

    /** A stone floor under the player, radius r. */
    public static void floor(ServerPlayer p, int r) {
        BlockPos c = p.blockPosition().below();
        for (int x = -r; x <= r; x++) for (int z = -r; z <= r; z++) p.level().setBlockAndUpdate(c.offset(x, 0, z), Blocks.STONE.defaultBlockState());
    }

    public static <T extends Mob> T mob(EntityType<T> type, ServerPlayer p, double dx, double dz) {
        return TestHost.host().spawn(type, p.serverLevel(), p.getX() + dx, p.getY(), p.getZ() + dz);
    }

    public static void logoutAll() {
        PLAYERS.forEach(TestHost.host()::logout);
        PLAYERS.clear();
        TestHost.host().resetConfigs();
    }
}
