// Stand-in for Minecraft's GameEvent: only what this mod calls.
package net.minecraft.world.level.gameevent;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class GameEvent {
    /**
     * Plain objects, not entered in a game event registry as Minecraft's are.
     */
    public static final GameEvent f_157778_ = new GameEvent("projectile_shoot", 16);
    public static final GameEvent f_157792_ = new GameEvent("block_change", 16);
    public static final GameEvent f_157793_ = new GameEvent("block_close", 16);
    public static final GameEvent f_157794_ = new GameEvent("block_destroy", 16);
    public static final GameEvent f_157796_ = new GameEvent("block_open", 16);
    public static final GameEvent f_157797_ = new GameEvent("block_place", 16);
    public static final GameEvent f_157803_ = new GameEvent("entity_interact", 16);
    public static final GameEvent f_157810_ = new GameEvent("entity_place", 16);
    public static final GameEvent f_157812_ = new GameEvent("explode", 16);
    public static final GameEvent f_223702_ = new GameEvent("block_activate", 16);
    public static final GameEvent f_223707_ = new GameEvent("entity_die", 16);

    private final String name;
    private final int notificationRadius;

    public GameEvent(String name, int notificationRadius) {
        this.name = name;
        this.notificationRadius = notificationRadius;
    }

    @Override
    public String toString() {
        return "Game Event{ " + name + " , " + notificationRadius + "}";
    }

    public record Context(@Nullable Entity f_223711_, @Nullable BlockState f_223712_) {
        public static Context m_223719_(@Nullable Entity sourceEntity, @Nullable BlockState affectedState) {
            return new Context(sourceEntity, affectedState);
        }
    }
}
