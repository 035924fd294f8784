// Stand-in for Minecraft's LootParams: the level and values a loot roll is made with.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/**
 * create accepts any parameters here and never uses the set; Minecraft checks the parameters
 * against the set's required and allowed ones and throws on a mismatch.
 */
public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;
    private final LootContextParamSet set;

    private LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params, LootContextParamSet set) {
        this.level = level;
        this.params = Map.copyOf(params);
        this.set = set;
    }

    public ServerLevel getLevel() { return level; }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) { this.level = level; }

        public <T> Builder withParameter(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        public LootParams create(LootContextParamSet set) { return new LootParams(level, params, set); }
    }
}
