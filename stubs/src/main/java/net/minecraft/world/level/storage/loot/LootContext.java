// Stand-in for Minecraft's LootContext: only what this mod calls. Holds the level, a random source and the given parameters.
package net.minecraft.world.level.storage.loot;

import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootContext {
    private final ServerLevel level;
    private final RandomSource random;
    private final Map<LootContextParam<?>, Object> params;
    private final int looting;

    public LootContext(ServerLevel level, RandomSource random, Map<LootContextParam<?>, Object> params) {
        this(level, random, params, 0);
    }

    public LootContext(ServerLevel level, RandomSource random, Map<LootContextParam<?>, Object> params, int looting) {
        this.level = level;
        this.random = random;
        this.params = Map.copyOf(params);
        this.looting = looting;
    }

    public int getLootingModifier() {
        return looting;
    }

    public ServerLevel m_78952_() {
        return level;
    }

    public RandomSource m_230907_() {
        return random;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T m_78953_(LootContextParam<T> param) {
        return (T) params.get(param);
    }

    public enum EntityTarget {
        THIS(LootContextParams.f_81455_),
        /**
         * Only two of the game's targets; DIRECT_KILLER and KILLER_PLAYER are absent.
         */
        KILLER(LootContextParams.f_81458_);

        private final LootContextParam<? extends Entity> param;

        EntityTarget(LootContextParam<? extends Entity> param) {
            this.param = param;
        }

        public LootContextParam<? extends Entity> m_79003_() {
            return param;
        }
    }
}
